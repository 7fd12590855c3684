package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A named subpage (athigaram) with its description and an ordered list of kurals.
 */
public class SubpageVO {

	private String			name;
	private String			desc;
	private List<KuralVO>	kurals;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * The kural list starts empty and is never null, so addKural works on a new subpage at once.
	 */
	public SubpageVO() {
		kurals = new ArrayList<KuralVO>();
	}

	public void addKural(KuralVO kuralVO) {
		kurals.add(kuralVO);
	}

	/**
	 * Hands out the list itself, not a copy, so changes through it change this subpage.
	 */
	public List<KuralVO> getKurals() {
		return kurals;
	}
}
