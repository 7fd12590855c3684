/*
 * Links a tag, known by tagID and tagName, to one kural through kuralID, the value
 * ThirukuralVO.getKurals matches on.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

public class ThirukuralTag {

	private long tagID;
	private String tagName;
	private int kuralID;
	
	public ThirukuralTag() {
		
	}
	
	public ThirukuralTag(long tagID) {
		this.tagID = tagID;
	}
	public ThirukuralTag(long tagID, String tagName, int kuralID) {
		this.tagID = tagID;
		this.tagName = tagName;
		this.kuralID = kuralID;
	}
	
	public long getTagID() {
		return tagID;
	}

	public void setTagID(long tagID) {
		this.tagID = tagID;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getKuralID() {
		return kuralID;
	}

	public void setKuralID(int kuralID) {
		this.kuralID = kuralID;
	}

	/**
	 * Returns only the tag name, which is null for a tag built with the no-argument or ID-only
	 * constructor.
	 */
	@Override
	public String toString() {
		return getTagName();
	}
}
