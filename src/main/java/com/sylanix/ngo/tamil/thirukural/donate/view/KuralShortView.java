/*
 * Draws one list row for a kural: its two lines stacked at the left and its ID in parentheses,
 * right-aligned on the second line's baseline. The caller must set the KuralVO, and normally the
 * typeface and color, before it draws. The Paint is static and shared by every instance, so it is
 * reconfigured at the start of each onDraw.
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

public class KuralShortView extends View{

	private Typeface typeface;
	private KuralVO kuralVO;
	/**
	 * Stays 0, which Android treats as fully transparent, until setFontColor is called.
	 */
	private int fontColor;
	private final Rect textBounds = new Rect();

	private static final Paint paint = new Paint();
	
	public KuralShortView(Context context) {
		super(context);
	}
	
	public KuralShortView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public KuralShortView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public KuralVO getKuralVO() {
		return kuralVO;
	}

	public void setKuralVO(KuralVO kuralVO) {
		this.kuralVO = kuralVO;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
	
	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		float scale = getContext().getResources().getDisplayMetrics().density;
		
		// Setting Paint for Normal Text
		paint.setTypeface(typeface);
		paint.setAntiAlias(true);
		paint.setColor(fontColor);
		paint.setTextSize(getResources().getDimension(R.dimen.fontSizeNormal));
		
		// Setting First Line
		paint.getTextBounds(kuralVO.getKuralLine1(), 0, kuralVO.getKuralLine1().length(), textBounds);
		canvas.drawText(kuralVO.getKuralLine1(), 10 * scale + 0.5f, 15 * scale + 0.5f, paint);
		
		// Setting Second Line
		float secondLineY = 15 * scale + 0.5f + textBounds.height() + (5 * scale + 0.5f);
		canvas.drawText(kuralVO.getKuralLine2(), 10 * scale + 0.5f, secondLineY, paint);
		
		// Setting the Kural No
		String kuralNoText = "(" + kuralVO.getKuralID() + ")";
		paint.getTextBounds(kuralNoText, 0, kuralNoText.length(), textBounds);
		// Right-aligned with a 10dp margin on the second line's baseline.
		canvas.drawText(kuralNoText, canvas.getWidth() - (textBounds.width() + (10 * scale + 0.5f)), secondLineY, paint);
	}	
}
