/*
 * Holds the whole text as a four-level tree, pauls to pages to subpages to kurals, and keeps a
 * cursor of four indices into it. getRandomKural and setIndices place the cursor by kural ID;
 * getNextKural and getPrevKural look at the neighbouring kural without moving it, while
 * moveNextKural and movePrevKural move it, carrying or borrowing between levels like the digits of
 * a counter. Going past either end wraps round to the other end of the tree. The lookup and search
 * methods scan the tree depth-first and do not touch the cursor.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ThirukuralVO {

	private String		name;
	private List<PaulVO>	pauls;

	/**
	 * The cursor: all four start at 0, and navigation assumes they point at an existing kural.
	 */
	private int			currentPaulIndex;
	private int			currentPageIndex;
	private int			currentSubpageIndex;
	private int			currentKuralIndex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ThirukuralVO() {
		pauls = new ArrayList<PaulVO>();
	}

	public void addPaul(PaulVO paulVO) {
		pauls.add(paulVO);
	}

	public List<PaulVO> getPauls() {
		return pauls;
	}

	public void setPauls(List<PaulVO> pauls) {
		this.pauls = pauls;
	}

	/**
	 * Walks down the four levels with List.get, so an index out of range throws; it also writes
	 * the subpage name into the returned KuralVO, changing the stored object.
	 */
	public KuralVO updateKuralVOWithAthigaramName(int paulIndex,
			int pageIndex, int subpageIndex, int kuralIndex) {

		SubpageVO retSubpageVO = pauls.get(paulIndex)
				.getPages().get(pageIndex).getSubpages()
				.get(subpageIndex);
		KuralVO retKuralVO = retSubpageVO.getKurals().get(kuralIndex);
		retKuralVO.setSubPageName(retSubpageVO.getName());
		return retKuralVO;
	}

	/**
	 * Scans in tree order for the random ID and moves the cursor to it; if no kural has that ID,
	 * the cursor is left as it was and the last kural scanned is returned, or null for an empty
	 * tree, without a subpage name set.
	 */
	public KuralVO getRandomKural() {
		// nextInt(1330) gives 0..1329, and + 1 turns it into 1..1330.
		int randomNo = new Random().nextInt(1330) + 1;
		KuralVO kuralVO = null;
		for (int paulIndex = 0; paulIndex < pauls.size(); paulIndex++) {
			PaulVO paulVO = pauls.get(paulIndex);
			for (int pageIndex = 0; pageIndex < paulVO.getPages().size(); pageIndex++) {
				PageVO pageVO = paulVO.getPages().get(pageIndex);
				for (int subpageIndex = 0; subpageIndex < pageVO.getSubpages().size(); subpageIndex++) {
					SubpageVO subpageVO = pageVO.getSubpages().get(subpageIndex);
					for (int kuralIndex = 0; kuralIndex < subpageVO.getKurals().size(); kuralIndex++) {
						kuralVO = subpageVO.getKurals().get(kuralIndex);
						if (kuralVO.getKuralID() == randomNo) {
							currentKuralIndex = kuralIndex;
							currentSubpageIndex = subpageIndex;
							currentPageIndex = pageIndex;
							currentPaulIndex = paulIndex;
							return kuralVO;
						}
					}
				}
			}
		}
		return kuralVO;
	}

	public KuralVO getCurrentKural() {
		return updateKuralVOWithAthigaramName(currentPaulIndex,
				currentPageIndex, currentSubpageIndex, currentKuralIndex);
	}

	/**
	 * Looks one step ahead at the lowest level that still has room. For example, with 10 kurals in
	 * the current subpage and currentKuralIndex 9, 10 - 1 > 9 is false, so it returns kural 0 of
	 * the next subpage; from the last kural of the last paul it returns the very first kural.
	 */
	public KuralVO getNextKural() {
		if (pauls.get(currentPaulIndex)
				.getPages()
				.get(currentPageIndex)
				.getSubpages()
				.get(currentSubpageIndex)
				.getKurals().size() - 1 > currentKuralIndex) {
			return updateKuralVOWithAthigaramName(currentPaulIndex,
					currentPageIndex, currentSubpageIndex, currentKuralIndex + 1);
		} else if (pauls.get(currentPaulIndex)
				.getPages()
				.get(currentPageIndex)
				.getSubpages()
				.size() - 1 > currentSubpageIndex) {
			return updateKuralVOWithAthigaramName(currentPaulIndex,
					currentPageIndex, currentSubpageIndex + 1, 0);
		} else if (pauls.get(currentPaulIndex)
				.getPages()
				.size() - 1 > currentPageIndex) {
			return updateKuralVOWithAthigaramName(currentPaulIndex,
					currentPageIndex + 1, 0, 0);
		} else if (pauls.size() - 1 > currentPaulIndex) {
			return updateKuralVOWithAthigaramName(currentPaulIndex + 1, 0, 0, 0);

		} else {
			return updateKuralVOWithAthigaramName(0, 0, 0, 0);
		}

	}

	/**
	 * Moves the cursor forward one kural: the kural index is reset to 0 before the carry into the
	 * subpage level, then the new position is read back with its subpage name.
	 */
	public KuralVO moveNextKural() {
		if (pauls.get(currentPaulIndex)
				.getPages()
				.get(currentPageIndex)
				.getSubpages()
				.get(currentSubpageIndex)
				.getKurals().size() - 1 > currentKuralIndex) {
			currentKuralIndex++;
		} else {
			currentKuralIndex = 0;
			moveNextSubpage();
		}
		return getCurrentKural();
	}

	/**
	 * Resets its own index and carries to the page level once the subpage list is used up.
	 */
	private void moveNextSubpage() {
		if (pauls.get(currentPaulIndex)
				.getPages()
				.get(currentPageIndex)
				.getSubpages()
				.size() - 1 > currentSubpageIndex) {
			currentSubpageIndex++;
		} else {
			currentSubpageIndex = 0;
			moveNextPage();
		}
	}

	/**
	 * Resets its own index and carries to the paul level once the page list is used up.
	 */
	private void moveNextPage() {
		if (pauls.get(currentPaulIndex)
				.getPages()
				.size() - 1 > currentPageIndex) {
			currentPageIndex++;
		} else {
			currentPageIndex = 0;
			moveNextPaul();
		}
	}

	/**
	 * Wraps from the last paul back to the first, so forward movement never runs off the end.
	 */
	private void moveNextPaul() {
		if (pauls.size() - 1 > currentPaulIndex) {
			currentPaulIndex++;
		} else {
			currentPaulIndex = 0;
		}
	}

	/**
	 * Returns matches in tree order. Tamil search is case-sensitive over both lines and the
	 * description; English search lower-cases both sides and checks kuralLineEn and kuralDescEn.
	 * An empty search word matches every kural, since indexOf("") returns 0, and a null field that
	 * gets checked throws.
	 */
	public List<KuralVO> searchThirukural(String searchWord, boolean isTamilSearch) {

		List<KuralVO> kurals = new ArrayList<KuralVO>();
		for (int paulIndex = 0; paulIndex < pauls.size(); paulIndex++) {
			PaulVO paulVO = pauls.get(paulIndex);
			for (int pageIndex = 0; pageIndex < paulVO.getPages().size(); pageIndex++) {
				PageVO pageVO = paulVO.getPages().get(pageIndex);
				for (int subpageIndex = 0; subpageIndex < pageVO.getSubpages().size(); subpageIndex++) {
					SubpageVO subpageVO = pageVO.getSubpages().get(subpageIndex);
					for (int kuralIndex = 0; kuralIndex < subpageVO.getKurals().size(); kuralIndex++) {
						KuralVO kuralVO = subpageVO.getKurals().get(kuralIndex);
						if (isTamilSearch) {
							if (kuralVO.getKuralLine1().indexOf(searchWord) > -1
									|| kuralVO.getKuralLine2().indexOf(searchWord) > -1
									|| kuralVO.getKuralDesc().indexOf(searchWord) > -1) {
								kurals.add(kuralVO);
							}
						} else {
							if (kuralVO.getKuralLineEn().toLowerCase()
									.indexOf(searchWord.toLowerCase()) > -1
									|| kuralVO.getKuralDescEn().toLowerCase()
											.indexOf(searchWord.toLowerCase()) > -1) {
								kurals.add(kuralVO);
							}
						}
					}
				}
			}
		}
		return kurals;
	}

	/**
	 * Looks one step back without moving the cursor; at the first kural of a subpage it picks the
	 * last kural of the previous subpage, or of the last subpage of the previous page or paul, and
	 * before the very first kural it wraps to the last kural of the tree.
	 */
	public KuralVO getPrevKural() {
		if (currentKuralIndex > 0) {
			return updateKuralVOWithAthigaramName(currentPaulIndex,
					currentPageIndex, currentSubpageIndex, currentKuralIndex - 1);
		} else {
			List<KuralVO> tempKuralList = null;
			SubpageVO retSubpageVO = null;
			if (currentSubpageIndex > 0) {
				retSubpageVO = pauls.get(currentPaulIndex).getPages()
						.get(currentPageIndex).getSubpages()
						.get(currentSubpageIndex - 1);
				tempKuralList = retSubpageVO.getKurals();

			} else if (currentPageIndex > 0) {
				List<SubpageVO> tempSubpageList = pauls.get(currentPaulIndex)
						.getPages().get(currentPageIndex - 1).getSubpages();
				retSubpageVO = tempSubpageList.get(tempSubpageList.size() - 1);
				tempKuralList = retSubpageVO.getKurals();
			} else if (currentPaulIndex > 0) {
				List<PageVO> tempPageList = pauls.get(currentPaulIndex - 1)
						.getPages();
				List<SubpageVO> tempSubpageList = tempPageList.get(
						tempPageList.size() - 1).getSubpages();
				retSubpageVO = tempSubpageList.get(tempSubpageList.size() - 1);
				tempKuralList = retSubpageVO.getKurals();

			} else {
				List<PageVO> tempPageList = pauls.get(pauls.size() - 1)
						.getPages();
				List<SubpageVO> tempSubpageList = tempPageList.get(
						tempPageList.size() - 1).getSubpages();
				retSubpageVO = tempSubpageList.get(tempSubpageList.size() - 1);
				tempKuralList = retSubpageVO.getKurals();

			}
			// Whichever branch ran, this takes the last kural of the chosen subpage and names it
			// as updateKuralVOWithAthigaramName would.
			KuralVO retKuralVO = tempKuralList.get(tempKuralList.size() - 1);
			retKuralVO.setSubPageName(retSubpageVO.getName());
			return retKuralVO;
		}
	}

	/**
	 * Moves the cursor back one kural; movePrevSubpage runs first so that the kural index is set
	 * from the size of the subpage it lands in.
	 */
	public KuralVO movePrevKural() {
		if (currentKuralIndex > 0) {
			currentKuralIndex--;
		} else {
			movePrevSubpage();
			currentKuralIndex = pauls.get(currentPaulIndex).getPages()
					.get(currentPageIndex).getSubpages()
					.get(currentSubpageIndex).getKurals().size() - 1;
		}
		return getCurrentKural();
	}

	private void movePrevSubpage() {
		if (currentSubpageIndex > 0) {
			currentSubpageIndex--;
		} else {
			movePrevPage();
			// Set after movePrevPage so it reads the subpage count of the page just moved to.
			currentSubpageIndex = pauls.get(currentPaulIndex).getPages()
					.get(currentPageIndex).getSubpages().size() - 1;
		}
	}

	private void movePrevPage() {
		if (currentPageIndex > 0) {
			currentPageIndex--;
		} else {
			movePrevPaul();
			// Set after movePrevPaul so it reads the page count of the paul just moved to.
			currentPageIndex = pauls.get(currentPaulIndex).getPages().size() - 1;
		}
	}

	private void movePrevPaul() {
		if (currentPaulIndex > 0) {
			currentPaulIndex--;
		} else {
			// Wraps from the first paul to the last.
			currentPaulIndex = pauls.size() - 1;
		}
	}

	public String getCurrentAthigaramName() {
		return pauls.get(currentPaulIndex).getPages().get(currentPageIndex)
				.getSubpages().get(currentSubpageIndex).getName();
	}

	/**
	 * Resets the cursor first, so an ID that is not found leaves it on the first kural. The break
	 * leaves only the innermost loop, so scanning goes on; with a duplicate ID, the last match in
	 * tree order sets the cursor.
	 */
	public void setIndices(int kuralID) {
		currentKuralIndex = 0;
		currentPageIndex = 0;
		currentPaulIndex = 0;
		currentSubpageIndex = 0;

		for (int paulIndex = 0; paulIndex < pauls.size(); paulIndex++) {
			PaulVO paulVO = pauls.get(paulIndex);
			for (int pageIndex = 0; pageIndex < paulVO.getPages().size(); pageIndex++) {
				PageVO pageVO = paulVO.getPages().get(pageIndex);
				for (int subpageIndex = 0; subpageIndex < pageVO.getSubpages().size(); subpageIndex++) {
					SubpageVO subpageVO = pageVO.getSubpages().get(subpageIndex);
					for (int kuralIndex = 0; kuralIndex < subpageVO.getKurals().size(); kuralIndex++) {
						KuralVO kuralVO = subpageVO.getKurals().get(kuralIndex);
						if (kuralVO.getKuralID() == kuralID) {
							currentKuralIndex = kuralIndex;
							currentSubpageIndex = subpageIndex;
							currentPageIndex = pageIndex;
							currentPaulIndex = paulIndex;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the first kural with this ID without moving the cursor; with no match it returns the
	 * last kural scanned, or null for an empty tree.
	 */
	public KuralVO getKural(int kuralID) {
		KuralVO kuralVO = null;
		for (int paulIndex = 0; paulIndex < pauls.size(); paulIndex++) {
			PaulVO paulVO = pauls.get(paulIndex);
			for (int pageIndex = 0; pageIndex < paulVO.getPages().size(); pageIndex++) {
				PageVO pageVO = paulVO.getPages().get(pageIndex);
				for (int subpageIndex = 0; subpageIndex < pageVO.getSubpages().size(); subpageIndex++) {
					SubpageVO subpageVO = pageVO.getSubpages().get(subpageIndex);
					for (int kuralIndex = 0; kuralIndex < subpageVO.getKurals().size(); kuralIndex++) {
						kuralVO = subpageVO.getKurals().get(kuralIndex);
						if (kuralID == kuralVO.getKuralID()) {
							return kuralVO;
						}
					}
				}
			}
		}
		return kuralVO;
	}

	/**
	 * Results come in tree order, not tag order, and each kural is added once. For tags with IDs
	 * 5, 3 and 5, the kurals 3 and 5 come back in their tree order and the caller's list keeps one
	 * tag for 5, along with any tag whose ID matched no kural.
	 */
	public List<KuralVO> getKurals(List<ThirukuralTag> kuralTags) {

		List<KuralVO> kurals = new ArrayList<KuralVO>();

		for (int paulIndex = 0; paulIndex < pauls.size(); paulIndex++) {
			PaulVO paulVO = pauls.get(paulIndex);
			for (int pageIndex = 0; pageIndex < paulVO.getPages().size(); pageIndex++) {
				PageVO pageVO = paulVO.getPages().get(pageIndex);
				for (int subpageIndex = 0; subpageIndex < pageVO.getSubpages().size(); subpageIndex++) {
					SubpageVO subpageVO = pageVO.getSubpages().get(subpageIndex);
					for (int kuralIndex = 0; kuralIndex < subpageVO.getKurals().size(); kuralIndex++) {
						KuralVO kuralVO = subpageVO.getKurals().get(kuralIndex);
						// each matched tag is removed from the caller's list
						for(int index=0;index<kuralTags.size();index++) {
							if (kuralVO.getKuralID() == kuralTags.get(index).getKuralID()) {
								kurals.add(kuralVO);
								// The break right after the removal keeps the shifted indices of
								// the list from being read.
								kuralTags.remove(index);
								break;
							}
						}
					}
				}
			}
		}
		return kurals;
	}
}
