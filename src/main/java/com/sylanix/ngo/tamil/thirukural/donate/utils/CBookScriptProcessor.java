/*
 * Lays out paragraph text for drawing. It breaks a paragraph into lines that fit a width measured
 * by an Android Paint, and it pads short lines with extra spaces between words. Line breaking
 * measures with Paint.breakText, then intersectSentence moves the cut back to a nearby space or,
 * if there is none, hyphenates the word across both lines.
 */
package com.sylanix.ngo.tamil.thirukural.donate.utils;

import android.graphics.Paint;

import java.util.ArrayList;

public class CBookScriptProcessor {
	
	public static ArrayList<String> generateLinesFromParaScript(String paraScript,float lineWidth, Paint paint){
		ArrayList<String> resultArrayList = new ArrayList<String>();
		int indexOfIntersectedSentence, maximumNumberOfCharacters;
		String[] scriptArray;
		// Texts of four characters or fewer are returned as one line without measuring, because
		// intersectSentence looks up to four characters back from the break point.
		while (paraScript.length() > 4) {
			// breakText counts how many leading characters fit within lineWidth. After a split,
			// the remainder is added whole once it is no longer than that count, which ends the
			// loop.
			maximumNumberOfCharacters = paint.breakText(paraScript, true, lineWidth, null);
			indexOfIntersectedSentence = maximumNumberOfCharacters;
			if (paraScript.length() <= indexOfIntersectedSentence) {
				resultArrayList.add(paraScript);
				return resultArrayList;
			}
			scriptArray = intersectSentence(paraScript, indexOfIntersectedSentence);
			resultArrayList.add(scriptArray[0]);
			paraScript = scriptArray[1];
			if (paraScript.length() <= indexOfIntersectedSentence) {
				resultArrayList.add(paraScript);
				return resultArrayList;
			}
		}
		resultArrayList.add(paraScript);
		return resultArrayList;
	}

	public static String alignCharactersInALine(String line, float lineWidth, Paint paint, float space){
		float scriptSpace = paint.measureText(line);
		int numberOfSpaces;
		if (lineWidth <= scriptSpace) {
			return line;
		}
		String updatedLine = "";
		line = line.trim();
		// Example: lineWidth 100, measured width 90 and space 3 give ceil(10 / 3) = 4 spaces. The
		// width is measured before trimming.
		numberOfSpaces = (int) Math.ceil((lineWidth - scriptSpace) / space);
		String[] lineArray = line.split(" ");
		int number = lineArray.length - 1;
		for (int index = 0; index < numberOfSpaces; index++) {
			// Pads words from the last one backwards, so for three words and 4 spaces the last and
			// middle words get two spaces each.
			lineArray[number] = ' ' + lineArray[number];
			--number;
			// Wraps before index 0, so padding goes in front of the first word only when it is the
			// only word.
			if (number <= 0) {
				number = lineArray.length - 1;
			}
		}
		for (int index = 0; index < lineArray.length - 1; index++) {
			updatedLine += lineArray[index] + ' ';
		}
		updatedLine += lineArray[lineArray.length - 1];
		return updatedLine;
	}

	public static String[] intersectSentence(String line, int position) {
		// Reads up to four characters before position, so position must be at least 4. Example: on
		// "the quick brown" at position 8 there is no space at 8 or in the four characters before
		// it, so the text splits at 7 into "the qui-" and "-ck brown".
		if (line.charAt(position) == ' ') {
			return splitStringByIndexWithoutIntersection(line, position);
		} else {
			if (line.charAt(position - 1) == ' ' || line.charAt(position - 2) == ' ') {
				return splitStringByIndexWithoutIntersection(line, position - 1);
			} else if (line.charAt(position - 3) == ' ') {
				return splitStringByIndexWithoutIntersection(line, position - 2);
			} else if (line.charAt(position - 4) == ' ') {
				return splitStringByIndexWithoutIntersection(line, position - 3);
			} else {
				return splitStringByIndexWithIntersection(line, position - 1);
			}
		}
	}

	public static String[] splitStringByIndexWithIntersection(String line, int position) {
		String[] stringArray = { "", "" };
		// The hyphen is added to both pieces, marking the cut at the end of one line and at the
		// start of the next.
		stringArray[0] = line.substring(0, position) + "-";
		stringArray[1] = "-" + line.substring(position);
		return stringArray;
	}

	public static String[] splitStringByIndexWithoutIntersection(String line, int position) {
		String[] stringArray = { "", "" };
		stringArray[0] = line.substring(0, position);
		// Only the remainder is trimmed, so the first piece can keep a trailing space.
		stringArray[1] = line.substring(position).trim();
		return stringArray;
	}
	
}
