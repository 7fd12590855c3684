/*
 * Draws one list row for a tag: the tag name at the left and a count label toward the right, both
 * on a 30dp baseline in white header-size text. The Paint is static, so every constructor
 * reapplies the same anti-alias and white settings, and onDraw resets the text size on each pass.
 * The caller sets the name, count text and typeface before drawing.
 */
package com.sylanix.ngo.tamil.thirukural.donate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sylanix.ngo.tamil.thirukural.donate.R;

public class KuralTagsView extends View {

	private String tagName;
	private String countText;
	private Typeface typeface;
	
	private static final Paint paint = new Paint();
	
	public KuralTagsView(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	
	public KuralTagsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	
	public KuralTagsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	
	public String getCountText() {
		return countText;
	}

	public void setCountText(String countText) {
		this.countText = countText;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		float scale = getContext().getResources().getDisplayMetrics().density;
		
		// With a null typeface the shared paint keeps whichever typeface it last held.
		if(typeface != null)
		{
			paint.setTypeface(typeface);
		}
		
		paint.setTextSize(getContext().getResources().getDimension(R.dimen.fontSizeHeader));
		
		canvas.drawText(tagName, 5 * scale + 0.5f, 30 * scale + 0.5f, paint);
		// The 0.5 is added after the subtraction: width 720 at density 2 gives 720 - 200 + 0.5 =
		// 520.5.
		canvas.drawText(getCountText()+"", canvas.getWidth() - 100 * scale + 0.5f, 30 * scale + 0.5f, paint);
	}
}
