/*
 * Draws a fixed-size circular progress ring: a faint black full circle as the track, with a white
 * arc on top that starts at the top and covers the given percentage. Its sizes are fixed in dp
 * when it is built, and each setProgress call redraws it.
 */
package com.dorvimex.yueding.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
	private Paint paint;
	private RectF bounds;
	private int strokeWidth;
	private int progress;
	private int size;
	
	public CircleProgressView(Context context) {
		this(context,null);
	}
	
	public CircleProgressView(Context context, AttributeSet attrs) { 
		super(context, attrs);
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		progress = 0;
		strokeWidth = dpToPx(context, 4);
		// The left and top edges are inset by half the stroke so the stroke is not clipped. For
		// example, at density 2 the stroke is 8px and the bounds are (4, 4, 98, 98).
		bounds = new RectF(
				strokeWidth/2, 
				strokeWidth/2, 
				dpToPx(context, 49), 
				dpToPx(context, 49));
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE); 
		paint.setStrokeWidth(strokeWidth);
		// Half the stroke is added so the outer part of the stroke at the right and bottom edges
		// fits inside the view, giving 98 + 4 = 102px at density 2.
		size = dpToPx(context, 49) + strokeWidth/2;
		this.setBackgroundColor(Color.TRANSPARENT);
	}
	
	public static int dpToPx(Context context, float dp)
	{
	    // Adding 0.5 before truncating rounds to the nearest pixel, so 49dp at density 1.5 gives
	    // 73.5 + 0.5 = 74px.
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.BLACK);
		
		// Alpha is applied after setColor because setColor also replaces the alpha. A value of 80
		// out of 255 keeps the track faint.
		paint.setAlpha(80);
		canvas.drawArc(bounds, 270, 360, false, paint); 

		if(progress>0){
			paint.setAlpha(200);
			paint.setColor(Color.WHITE);
			// Angle 270 is the top of the circle and the sweep uses integer math, so progress 25
			// sweeps 360*25/100 = 90 degrees clockwise.
			canvas.drawArc(bounds, 270, 360*progress/100, false, paint); 
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, so the view is always a square of the fixed size.
		setMeasuredDimension(size, size);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		this.invalidate();
	}
	
}
