/*
 * Renders the full page for one kural onto a canvas. It draws a header with the chapter name, an
 * ID label and an underline, then the two Tamil lines, the English rendering, the Tamil and
 * English explanations, and finally the tags as rounded badges that wrap onto new rows. onDraw
 * runs these steps in a fixed order, and each step moves the shared vertical cursor paintY down,
 * so the call order sets the layout from top to bottom. Long texts go through drawSplitText, which
 * breaks them into width-limited lines with CBookScriptProcessor. The static Paint is shared by
 * all instances, so onDraw reapplies size, color and typeface first; nothing is drawn until a
 * KuralVO is set, and the header also needs kuralIDDesc.
 */
package com.sylanix.ngo.tamil.thirukural.donate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sylanix.ngo.tamil.thirukural.donate.R;
import com.sylanix.ngo.tamil.thirukural.donate.utils.CBookScriptProcessor;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralTag;

import java.util.List;

public class KuralDetailedView extends View {

	private KuralVO kuralVO;
	private String kuralIDDesc;
	private List<ThirukuralTag> tags;
	/**
	 * Scratch rectangle reused by every measuring step; its contents hold only until the next
	 * getTextBounds call.
	 */
	private final Rect bounds;
	
	/**
	 * Baseline of the text most recently placed, reset to 0 at the start of each draw.
	 */
	private float paintY;
	private float leftSpacing;
	private float rightSpacing;
	private Typeface typeface;
	private float fontSize;
	private int fontColor;
	
	private static final Paint paint = new Paint();
	
	public KuralDetailedView(Context context) {
		super(context);
		initializeViewSettings();
		bounds = new Rect();
	}
	
	public KuralDetailedView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initializeViewSettings();
		bounds = new Rect();
	}
	
	public KuralDetailedView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initializeViewSettings();
		bounds = new Rect();
	}
	

	/**
	 * The defaults are the fontSize dimension resource and black; the setters can replace both
	 * before drawing.
	 */
	private void initializeViewSettings()
	{
		fontSize = getContext().getResources().getDimension(R.dimen.fontSize);
		fontColor = Color.BLACK;
	}
	
	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontColor() {
		return fontColor;
	}

	public void setFontColor(int fontColor) {
		this.fontColor = fontColor;
	}

	public KuralVO getKuralVO() {
		return kuralVO;
	}

	public void setKuralVO(KuralVO kuralVO) {
		this.kuralVO = kuralVO;
	}

	public String getKuralIDDesc() {
		return kuralIDDesc;
	}

	public void setKuralIDDesc(String kuralIDDesc) {
		this.kuralIDDesc = kuralIDDesc;
	}

	public List<ThirukuralTag> getTags() {
		return tags;
	}

	public void setTags(List<ThirukuralTag> tags) {
		this.tags = tags;
	}

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
                
        if(kuralVO != null)
        {
	        // Preparing the Paint to be used for drawing
	        paint.setTextSize(fontSize);
	        paint.setColor(fontColor);
	        paint.setTypeface(typeface);
	        paint.setAntiAlias(true);
	        
	        // Reset so each redraw starts from the top instead of continuing below the previous
	        // pass.
	        paintY = 0;
	        
	        setIndentSpacing(canvas);
	        	    	
			drawKuralHeader(paint, canvas);
			
			drawKural(paint, canvas);
						
			drawKuralEnglish(paint, canvas);

			drawKuralExplanation(paint, canvas);

			drawKuralExplanationEnglish(paint, canvas);
			
			drawKuralTags(paint, canvas);
        }
    }
    
    /**
     * Uses integer division of the canvas width, so a 720-pixel canvas gives 20-pixel margins on
     * each side.
     */
    private void setIndentSpacing(Canvas canvas)
    {
        leftSpacing = canvas.getWidth()/36;
        rightSpacing = canvas.getWidth()/36;    	
    }
    
    /**
     * Moves the cursor down by the ID label's height plus 10 and draws the chapter name at the
     * left with the label right-aligned on the same baseline. It then underlines 2% of the canvas
     * height below that baseline.
     */
    private void drawKuralHeader(Paint paint, Canvas canvas)
    {
        paint.getTextBounds(kuralIDDesc, 0, kuralIDDesc.length(), bounds);
        paintY = paintY + bounds.height() + 10;
        
        canvas.drawText(kuralVO.getSubPageName(), leftSpacing, paintY, paint);
        canvas.drawText(kuralIDDesc, canvas.getWidth() - (rightSpacing + bounds.width()), paintY, paint);
        
        // This stroke width stays on the shared paint for the rest of the draw.
        paint.setStrokeWidth(2);
        canvas.drawLine(leftSpacing, paintY + (canvas.getHeight() * 2) / 100, canvas.getWidth() - rightSpacing, paintY + (canvas.getHeight() * 2) / 100, paint);        
    }
    
    private void drawKural(Paint paint, Canvas canvas)
    {
		// Each section starts 5% of the canvas height below the previous one; on a 1000-pixel
		// canvas that is 50 pixels.
		paintY = paintY + ((canvas.getHeight() * 5) / 100);
		
		float bodyHeight = drawSplitText(kuralVO.getKuralLine1(), paint, canvas);
		
		// Adds the last line height of the first text so the second line does not overlap it.
		paintY = paintY + bodyHeight;
		
		drawSplitText(kuralVO.getKuralLine2(), paint, canvas);
    }

    private void drawKuralEnglish(Paint paint, Canvas canvas)
    {
    	paintY = paintY + ((canvas.getHeight() * 5) / 100);
    	drawSplitText(kuralVO.getKuralLineEn(), paint, canvas);
	}
	
	private void drawKuralExplanation(Paint paint, Canvas canvas) {
		paintY = paintY + ((canvas.getHeight() * 5) / 100);
		drawSplitText(kuralVO.getKuralDesc(), paint, canvas);
	}
	
	private void drawKuralExplanationEnglish(Paint paint, Canvas canvas)
	{
		paintY = paintY + ((canvas.getHeight() * 5) / 100);
		drawSplitText("Explanation: " + kuralVO.getKuralDescEn(), paint, canvas);
	}
	
	/**
	 * Lays out tags left to right from a 15dp margin and starts a new row when the next badge plus
	 * 5 pixels would pass the canvas width.
	 */
	private void drawKuralTags(Paint paint, Canvas canvas)
	{
		float scale = getContext().getResources().getDisplayMetrics().density;
		
		if(tags != null)
		{
			float rowX = 15 * scale + 0.5f;
			int i = 0;
			
			while(i < tags.size())
			{
				// Measures the badge box: text width plus text height plus 20, at the text's
				// height.
				setTagBounds(tags.get(i).getTagName(), 10, paint);
				
				if((rowX + bounds.width() + 5) > canvas.getWidth())
				{
					// New row: drop by the badge height plus 15dp and return to the left margin.
					paintY = paintY + bounds.height() + (15 * scale + 0.5f);
					rowX = 15 * scale + 0.5f;
					drawTag(tags.get(i).getTagName(), Color.WHITE, Color.parseColor("#811602"), rowX, paintY + 20 * scale + 0.5f, 10 * scale + 0.5f, paint, canvas);
				}
				else
				{
					drawTag(tags.get(i).getTagName(), Color.WHITE, Color.parseColor("#811602"), rowX, paintY + 20 * scale + 0.5f, 10 * scale + 0.5f, paint, canvas);
				}
				
				// bounds now holds drawTag's raw text measurement, not the widened badge, so the
				// step is the text width plus 35dp.
				rowX = rowX + bounds.width() + (35 * scale + 0.5f);
				i++;
			}
		}
	}
    
    /**
     * Draws each wrapped line at the left margin, moving paintY down by 5 plus the height of the
     * line before it (just 5 for the first line). It returns the last line's height so callers can
     * step past it.
     */
    private float drawSplitText(String text, Paint paint, Canvas canvas)
    {
    	List<String> lines = CBookScriptProcessor.generateLinesFromParaScript(text, canvas.getWidth() - (rightSpacing + leftSpacing), paint);
    	int j = 0;
        float h = 0;
        
        while(j < lines.size())
        {
        	String message = lines.get(j);
        	paintY = paintY + 5 + h;
        	canvas.drawText(message, leftSpacing, paintY, paint);
        	paint.getTextBounds(message, 0, message.length(), bounds);
        	h = bounds.bottom - bounds.top;
        	j++;
        }
        
        return h; 
    }
    
    private void setTagBounds(String tagName, int boundary, Paint paint)
    {
    	paint.getTextBounds(tagName, 0, tagName.length(), bounds);
    	// Widens bounds by its own height plus padding on both sides; e.g. 40x12 text with boundary
    	// 10 becomes 72x12.
    	bounds.set(0, 0, bounds.width() + bounds.height() + (boundary * 2), bounds.height());
    }
    
    /**
     * Draws a pill: a filled rectangle padded by tagBoundary, plus a circle at each end with a
     * radius of half the padding plus half the text height to round it. It then draws the
     * lowercased text inset by half the padding.
     */
    private void drawTag(String tagCode, int textColor, int tagBgColor, float tagX, float tagY, float tagBoundary, Paint paint, Canvas canvas)
	{
		paint.getTextBounds(tagCode, 0, tagCode.length(), bounds);
		
		paint.setColor(tagBgColor);
		paint.setStyle(Paint.Style.FILL);
		
		// Draw Initial Background Rectangle
		canvas.drawRect(tagX, tagY, tagX + bounds.width() + tagBoundary, tagY + bounds.height() + tagBoundary, paint);
		
		// Add the Rounded Corners
		canvas.drawCircle(tagX, tagY + tagBoundary/2 + bounds.height()/2, tagBoundary/2 + bounds.height()/2, paint);
		canvas.drawCircle(tagX + bounds.width() + tagBoundary, tagY + tagBoundary/2 + bounds.height()/2, tagBoundary/2 + bounds.height()/2, paint);
		
		// The shared paint keeps this text color afterwards, and onDraw resets it on the next
		// pass.
		paint.setColor(textColor);
		
		// Add the Tag Text
		canvas.drawText(tagCode.toLowerCase(), tagX + tagBoundary/2, tagY + bounds.height() + tagBoundary/2, paint);
	}
	
}
