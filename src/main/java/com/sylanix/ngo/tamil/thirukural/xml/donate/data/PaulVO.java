package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A named paul that holds an ordered list of pages.
 */
public class PaulVO {

	private String			name;
	private List<PageVO>	pages;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The list starts empty and is never null, so addPage works on a new paul at once.
	 */
	public PaulVO() {
		pages = new ArrayList<PageVO>();
	}

	public void addPage(PageVO pageVO) {
		pages.add(pageVO);
	}

	public List<PageVO> getPages() {
		return pages;
	}
}
