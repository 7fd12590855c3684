/*
 * Holds one kural: its numeric ID, two Tamil lines and a Tamil description, an English line and
 * description, and the names of the paul, page and subpage it belongs to. Only the ID is set by
 * the constructor; every other field stays null until its setter runs.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

public class KuralVO {

	private int kuralID;
	private String paulName;
	private String pageName;
	/**
	 * Filled in by ThirukuralVO from the enclosing subpage's name whenever its navigation methods
	 * return this kural.
	 */
	private String subPageName;
	private String subPageDesc;
	/**
	 * The two lines drawn by KuralTextView; together with kuralDesc they are what Tamil search
	 * matches.
	 */
	private String kuralLine1;
	private String kuralLine2;
	private String kuralDesc;

	/**
	 * Matched, lower-cased, by English search along with kuralDescEn.
	 */
	private String kuralLineEn;
	private String kuralDescEn;

	public KuralVO(int kuralID) {
		this.kuralID = kuralID;
	}

	public int getKuralID() {
		return kuralID;
	}

	public void setKuralID(int kuralID) {
		this.kuralID = kuralID;
	}

	public String getPaulName() {
		return paulName;
	}

	public void setPaulName(String paulName) {
		this.paulName = paulName;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getSubPageName() {
		return subPageName;
	}

	public void setSubPageName(String subPageName) {
		this.subPageName = subPageName;
	}

	public String getSubPageDesc() {
		return subPageDesc;
	}

	public void setSubPageDesc(String subPageDesc) {
		this.subPageDesc = subPageDesc;
	}

	public String getKuralLine1() {
		return kuralLine1;
	}

	public void setKuralLine1(String kuralLine1) {
		this.kuralLine1 = kuralLine1;
	}

	public String getKuralLine2() {
		return kuralLine2;
	}

	public void setKuralLine2(String kuralLine2) {
		this.kuralLine2 = kuralLine2;
	}

	public String getKuralDesc() {
		return kuralDesc;
	}

	public void setKuralDesc(String kuralDesc) {
		this.kuralDesc = kuralDesc;
	}

	public String getKuralLineEn() {
		return kuralLineEn;
	}

	public void setKuralLineEn(String kuralLineEn) {
		this.kuralLineEn = kuralLineEn;
	}

	public String getKuralDescEn() {
		return kuralDescEn;
	}

	public void setKuralDescEn(String kuralDescEn) {
		this.kuralDescEn = kuralDescEn;
	}

}
