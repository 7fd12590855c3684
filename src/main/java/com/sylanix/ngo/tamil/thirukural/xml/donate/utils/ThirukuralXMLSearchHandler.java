/*
 * Scans the same kural XML as a flat stream and rebuilds each kural's fields. It keeps either the
 * kurals whose English text contains a word or the kural with a given id. The constructor that is
 * used sets the mode: with a word, kuralID stays 0 and matches go into the list from getKurals;
 * with an id, searchWord stays null, so no text match happens and only getKural gives a result.
 * startDocument resets the results before each parse.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.utils;

import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ThirukuralXMLSearchHandler extends DefaultHandler {

	private List<KuralVO> kurals;
	private KuralVO searchKuralVO;
	private KuralVO kuralVO;
	private boolean line1Scanned;
	private boolean line2Scanned;
	private boolean descScanned;
	private boolean lineEnScanned;
	private boolean descEnScanned;
	/**
	 * Set by a hit in the English line or description of the current kural and cleared at its end
	 * tag, so a kural is added only once even if both fields match.
	 */
	private boolean matchFound;
	private int kuralID;
	private String searchWord;
	private StringBuilder text = new StringBuilder();

	public ThirukuralXMLSearchHandler(String searchWord) {
		this.searchWord = searchWord;
	}

	public ThirukuralXMLSearchHandler(int kuralID) {
		this.kuralID = kuralID;
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// Clearing the flags on any end tag keeps whitespace between elements out of the fields.
		line1Scanned = false;
		line2Scanned = false;
		descScanned = false;
		lineEnScanned = false;
		descEnScanned = false;

		String tagName = ((localName != null && localName.length() > 0) ? localName
				: qName);
		// The kural is added only at its end tag, after all of its children have been read, so the
		// stored object holds every field.
		if (tagName.equals("kural")) {
			if (matchFound) {
				kurals.add(kuralVO);
			}
			matchFound = false;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		kurals = new ArrayList<KuralVO>();
		searchKuralVO = null;
		matchFound = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		String tagName = ((localName != null && localName.length() > 0) ? localName
				: qName);
		// Each element's text starts empty; characters() adds every piece that the parser hands
		// over.
		text.setLength(0);

		if (tagName.equals("kural")) {
			int kuralID = Integer.parseInt(attributes.getValue("id"));
			kuralVO = new KuralVO(kuralID);
			// If several kurals share the id, the last one read is kept.
			if (kuralID == this.kuralID) {
				searchKuralVO = kuralVO;
			}
		} else if (tagName.equals("line1")) {
			line1Scanned = true;
		} else if (tagName.equals("line2")) {
			line2Scanned = true;
		} else if (tagName.equals("desc")) {
			descScanned = true;
		} else if (tagName.equals("line_en")) {
			lineEnScanned = true;
		} else if (tagName.equals("desc_en")) {
			descEnScanned = true;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		text.append(ch, start, length);

		if (line1Scanned) {
			kuralVO.setKuralLine1(text.toString());
		} else if (line2Scanned) {
			kuralVO.setKuralLine2(text.toString());
		} else if (descScanned) {
			kuralVO.setKuralDesc(text.toString());
		} else if (lineEnScanned) {
			// only the English text is matched against the search word, case-insensitively
			String lineEn = text.toString();
			// Matching uses the text accumulated so far, so a word split across two parser chunks
			// is still found. For example, searchWord "Rain" and line_en "The rain falls" are
			// lowercased, indexOf returns 4, and matchFound is set.
			if (searchWord != null
					&& lineEn.toLowerCase().indexOf(searchWord.toLowerCase()) > -1) {
				matchFound = true;
			}
			kuralVO.setKuralLineEn(lineEn);
		} else if (descEnScanned) {
			String descEn = text.toString();
			if (searchWord != null
					&& descEn.toLowerCase().indexOf(searchWord.toLowerCase()) > -1) {
				matchFound = true;
			}
			kuralVO.setKuralDescEn(descEn);
		}

	}

	public List<KuralVO> getKurals() {
		return kurals;
	}

	/**
	 * Null unless a kural with the id given to the constructor has been read.
	 */
	public KuralVO getKural() {
		return searchKuralVO;
	}

	/**
	 * startDocument replaces any list set here with a new empty one.
	 */
	public void setKurals(List<KuralVO> kurals) {
		this.kurals = kurals;
	}
}
