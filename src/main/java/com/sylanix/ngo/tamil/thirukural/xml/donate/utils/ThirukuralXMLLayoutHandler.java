/*
 * Builds a ThirukuralVO tree from a SAX stream, in which paul elements hold pages, pages hold
 * subpages and subpages hold kurals. Each nested object is created in startElement and attached to
 * the parent of that level that was opened most recently. The five flags record which kural field
 * the current character data belongs to: startElement sets one, characters() copies the text
 * gathered so far into the current KuralVO, and endElement clears them all. The result is read
 * with getThirukuralVO once the parse ends.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.utils;

import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.PageVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.PaulVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.SubpageVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ThirukuralXMLLayoutHandler extends DefaultHandler {

	/**
	 * The root of the tree, replaced by a new object at each startDocument.
	 */
	private ThirukuralVO thirukuralVO;
	/**
	 * Hold the most recently opened element of each level, so a child is attached to whichever
	 * parent was set last; a kural that comes before any subpage has no parent to attach to.
	 */
	private PaulVO paulVO;
	private PageVO pageVO;
	private SubpageVO subpageVO;
	private KuralVO kuralVO;
	private boolean line1Scanned;
	private boolean line2Scanned;
	private boolean descScanned;
	private boolean lineEnScanned;
	private boolean descEnScanned;
	private StringBuilder text = new StringBuilder();

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// Clearing every flag on any end tag stops whitespace between elements from being stored
		// as kural text.
		line1Scanned = false;
		line2Scanned = false;
		descScanned = false;
		lineEnScanned = false;
		descEnScanned = false;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		thirukuralVO = new ThirukuralVO();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		// A parser without namespace support may leave localName empty, so the qualified name is
		// used instead.
		String tagName = ((localName != null && localName.length() > 0) ? localName
				: qName);
		// Each element's text starts empty; characters() adds every piece that the parser hands
		// over.
		text.setLength(0);

		if (tagName.equals("kural")) {
			// The id attribute must be present and numeric; otherwise parseInt throws
			// NumberFormatException, for example on a missing attribute (null).
			kuralVO = new KuralVO(Integer.parseInt(attributes.getValue("id")));
			subpageVO.addKural(kuralVO);
		} else if (tagName.equals("subpage")) {
			subpageVO = new SubpageVO();
			subpageVO.setName(attributes.getValue("name"));
			subpageVO.setDesc(attributes.getValue("desc"));
			pageVO.addSubpage(subpageVO);
		} else if (tagName.equals("page")) {
			pageVO = new PageVO();
			pageVO.setName(attributes.getValue("name"));
			paulVO.addPage(pageVO);
		} else if (tagName.equals("paul")) {
			paulVO = new PaulVO();
			paulVO.setName(attributes.getValue("name"));
			thirukuralVO.addPaul(paulVO);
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

		// The parser may split one element's text across several calls. Because text holds every
		// piece so far, each call overwrites the field with the longer string, so chunks "ab" and
		// then "cd" leave "abcd".
		if (line1Scanned) {
			kuralVO.setKuralLine1(text.toString());
		} else if (line2Scanned) {
			kuralVO.setKuralLine2(text.toString());
		} else if (descScanned) {
			kuralVO.setKuralDesc(text.toString());
		} else if (lineEnScanned) {
			kuralVO.setKuralLineEn(text.toString());
		} else if (descEnScanned) {
			kuralVO.setKuralDescEn(text.toString());
		}

	}

	public ThirukuralVO getThirukuralVO() {
		return thirukuralVO;
	}

	/**
	 * startDocument replaces any value set here.
	 */
	public void setThirukuralVO(ThirukuralVO thirukuralVO) {
		this.thirukuralVO = thirukuralVO;
	}
}
