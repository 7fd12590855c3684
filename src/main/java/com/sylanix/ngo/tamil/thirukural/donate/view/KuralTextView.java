/*
 * Draws one kural centred on an ImageView, with its number in parentheses at the right edge of the
 * second line. A KuralVO must be given through setKuralVO before the view is drawn, because onDraw
 * reads it with no null check; the constructors only load the typeface. onDraw measures the first
 * line, shrinking through four dimension sizes until it fits the canvas width, and then places
 * both lines from that one measurement.
 */
package com.sylanix.ngo.tamil.thirukural.donate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sylanix.ngo.tamil.thirukural.donate.R;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;

public class KuralTextView extends ImageView {

	/**
	 * Reused on every draw; each getTextBounds call overwrites it, so it holds only the most
	 * recent measurement.
	 */
	private final Rect	textBounds	= new Rect();
	private Context		mContext;
	private KuralVO		kuralVO;
	private Typeface	typeface;
	/**
	 * One Paint is shared by every instance and set up once below, so onDraw must set the typeface
	 * and size itself before each measurement.
	 */
	private static final Paint paint = new Paint();
	static {
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
	}
	public KuralTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initializeTextView();
	}

	public KuralTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initializeTextView();
	}

	public KuralTextView(Context context) {
		super(context);
		mContext = context;
		initializeTextView();
	}

	public KuralVO getKuralVO() {
		return kuralVO;
	}

	/**
	 * The new kural is shown on the next draw.
	 */
	public void setKuralVO(KuralVO kuralVO) {
		this.kuralVO = kuralVO;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
	
		paint.setTypeface(typeface);
		paint.setTextSize(getResources().getDimension(R.dimen.fontSizeHomeScreen4));
		// Measured at the largest size first; each smaller size is tried only if the line is still
		// wider than the canvas.
		paint.getTextBounds(kuralVO.getKuralLine1(), 0, kuralVO.getKuralLine1().length(), textBounds);
		// shrink the font step by step until the first line fits the width
		if (textBounds.width() > canvas.getWidth()) {
			paint.setTextSize(getResources().getDimension(R.dimen.fontSizeHomeScreen3));
			paint.getTextBounds(kuralVO.getKuralLine1(), 0,
					kuralVO.getKuralLine1().length(), textBounds);
			if (textBounds.width() > canvas.getWidth()) {
				paint.setTextSize(getResources().getDimension(R.dimen.fontSizeHomeScreen2));
				paint.getTextBounds(kuralVO.getKuralLine1(), 0,
						kuralVO.getKuralLine1().length(), textBounds);
				if (textBounds.width() > canvas.getWidth()) {
					paint.setTextSize(getResources().getDimension(R.dimen.fontSizeHomeScreen1));
					paint.getTextBounds(kuralVO.getKuralLine1(), 0,
							kuralVO.getKuralLine1().length(), textBounds);
				}
			}
		}
		// Both operands are ints, so the halving truncates before the float conversion: a canvas
		// 481 wide with text 300 wide gives 181 / 2 = 90.
		float kuralX = (canvas.getWidth() - textBounds.width()) / 2;
		// drawText takes y as the text baseline, so the first line's glyphs sit above this point.
		float kuralY = (canvas.getHeight() - textBounds.height()) / 2;

		
		canvas.drawText(kuralVO.getKuralLine1(),
				kuralX , kuralY, paint);
		// The second line reuses the first line's height and x; its own bounds are never measured.
		kuralY += textBounds.height() + 1;
	
		canvas.drawText(kuralVO.getKuralLine2(),
				kuralX, kuralY, paint);
		// For kural ID 42 this is "(42)".
		String kuralNoText = "("+kuralVO.getKuralID()+")";
		paint.getTextBounds(kuralNoText, 0, kuralNoText.length(), textBounds);
		
		// Right-aligned with a 10-pixel gap on the second line's baseline: on a canvas 480 wide
		// with bounds 40 wide, x = 480 - 50 = 430.
		canvas.drawText(kuralNoText,
				(canvas.getWidth() - (textBounds.width() + 10)), kuralY, paint);
	}

	/**
	 * Loads a new Typeface from the asset path held in a string resource, once for each view
	 * constructed.
	 */
	private void initializeTextView() {
		
		typeface = Typeface.createFromAsset(mContext.getAssets(),
				mContext.getResources().getString(R.string.fontFaceURL));

	}
}
