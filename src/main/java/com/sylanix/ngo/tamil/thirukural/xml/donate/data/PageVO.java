/*
 * Groups the subpages of one page in insertion order; both constructors start with an empty list
 * so addSubpage works at once, and setSubpages swaps in the caller's own list.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

import java.util.ArrayList;
import java.util.List;

public class PageVO {

	private String				name;
	private List<SubpageVO>	subpages;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PageVO() {
		subpages = new ArrayList<SubpageVO>();
	}

	public PageVO(String name) {
		this.name = name;
		subpages = new ArrayList<SubpageVO>();
	}

	public void addSubpage(SubpageVO subpageVO) {
		subpages.add(subpageVO);
	}

	public List<SubpageVO> getSubpages() {
		return subpages;
	}

	public void setSubpages(List<SubpageVO> subpages) {
		this.subpages = subpages;
	}
}
