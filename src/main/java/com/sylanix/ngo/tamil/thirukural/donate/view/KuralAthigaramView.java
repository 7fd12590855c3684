/*
 * Draws one list row for a chapter. The chapter name is a header at the top left, the range of
 * kural IDs it holds is at the top right, and the description sits below, cut with "..." when it
 * does not fit the canvas width. The caller sets the SubpageVO, and optionally a typeface and a
 * color, before the view draws, and onDraw reads them on every pass. Both Paint objects and the
 * font color are static, so every instance shares them and the latest setFontColor call applies to
 * all rows.
 */
package com.sylanix.ngo.tamil.thirukural.donate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sylanix.ngo.tamil.thirukural.donate.R;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.SubpageVO;

public class KuralAthigaramView extends View{

	private Typeface typeface;
	private SubpageVO subpageVO;
	private final Rect textBounds = new Rect();
	
	private static final Paint paintHeader = new Paint();
	private static final Paint paintNormal = new Paint();
	/**
	 * Static, so one value is shared by every KuralAthigaramView; setFontColor on any instance
	 * recolors all of them on their next draw.
	 */
	private static int fontColor;
	
	static
	{
		// Setting Paint Settings for Header
		paintHeader.setAntiAlias(true);
		paintHeader.setColor(fontColor);
		
		// Setting Paint Settings for Normal
		paintNormal.setAntiAlias(true);
		paintNormal.setColor(fontColor);
	}
	
	public KuralAthigaramView(Context context) {
		super(context);
	}
	
	public KuralAthigaramView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public KuralAthigaramView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public SubpageVO getSubpageVO() {
		return subpageVO;
	}

	public void setSubpageVO(SubpageVO subpageVO) {
		this.subpageVO = subpageVO;
	}
	
	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		KuralAthigaramView.fontColor = fontColor;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// The paints are shared and the static block ran before any color was set, so the color is
		// reapplied on every draw.
		paintHeader.setColor(fontColor);
		paintNormal.setColor(fontColor);
		
		float scale = getContext().getResources().getDisplayMetrics().density;
		
		// A null typeface leaves the shared paints with whichever typeface they last held.
		if(typeface != null)
		{
			paintHeader.setTypeface(typeface);
			paintNormal.setTypeface(typeface);
		}
		
		paintHeader.setTextSize(getResources().getDimension(R.dimen.fontSizeHeader));
		paintHeader.getTextBounds(subpageVO.getName(), 0, subpageVO.getName().length(), textBounds);
		canvas.drawText(subpageVO.getName(), 5 * scale + 0.5f, 15 * scale + 0.5f, paintHeader);
		
		paintNormal.setTextSize(getResources().getDimension(R.dimen.fontSizeNormal));
		// Needs a non-empty kural list and uses its first and last IDs, so kurals 11 through 20
		// give "(11-20)".
		String kuralNoText = "(" + subpageVO.getKurals().get(0).getKuralID() + "-" + subpageVO.getKurals().get(subpageVO.getKurals().size() - 1).getKuralID() + ")";
		paintNormal.getTextBounds(kuralNoText, 0, kuralNoText.length(), textBounds);
		// Right-aligned with an unscaled 10-pixel margin, on a 20dp baseline.
		canvas.drawText(kuralNoText, canvas.getWidth() - (textBounds.width() + 10) , 20 * scale + 0.5f, paintNormal);
		
		// Counts how many leading characters of the description fit in the full canvas width.
		int measuredCharCount = paintNormal.breakText(subpageVO.getDesc(), true, canvas.getWidth(), null);
		
		// textBounds still holds the kural range's bounds here, so the description's baseline is
		// 10dp plus that text's height plus another 10dp.
		if(measuredCharCount == subpageVO.getDesc().length())
		{
			canvas.drawText(subpageVO.getDesc(), 5 * scale + 0.5f, 10 * scale + 0.5f + textBounds.height() + (10 * scale + 0.5f), paintNormal);	
		}
		else
		{
			// Drops the last two characters that fit and appends "..."; if 30 of 50 characters
			// fit, the first 28 plus "..." are drawn.
			canvas.drawText(subpageVO.getDesc().substring(0, measuredCharCount-2) + "...", 5 * scale + 0.5f, 10 * scale + 0.5f + textBounds.height() + (10 * scale + 0.5f), paintNormal);
		}
	}
}
