/*
 * Draws a circular loading indicator: a translucent white ring, plus a filled wedge over whatever
 * share of the circle is not yet loaded. All geometry is fixed once in `init` from a 64dp size and
 * a 2dp stroke. `setProgress` stores a 0–100 value and redraws.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class NewCircleProgressView extends View {
    private Paint paint;
    private int strokeWidth;
    private int progress;
    private RectF outerBounds;
    private RectF progressBounds;
    private int size;

    public NewCircleProgressView(Context context) {
        this(context, null);
    }

    /**
     * Passes null to `init` instead of `attrs`, and `init` does not read attributes either, so XML
     * attributes have no effect here.
     */
    public NewCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        progress = 0;
        // This local shadows the `size` field; the field is set later to this value plus two
        // stroke widths.
        int size =  dpToPx(context, 64);
        strokeWidth = 2;
        strokeWidth = dpToPx(context, strokeWidth);
        // Insetting by half the stroke keeps the stroke inside the view. At density 2 (stroke 4,
        // size 128) the bounds are 2, 2, 128, 128, and the view measures 136.
        outerBounds = new RectF(strokeWidth / 2, strokeWidth / 2, size , size);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        this.size = size + strokeWidth * 2;

        int progressSize = size - strokeWidth * 3;
        // With those same numbers, the inner bounds are 8, 8, 122, 122, which sits inside the
        // ring.
        progressBounds = new RectF(outerBounds.left + strokeWidth + strokeWidth / 2, outerBounds.top + strokeWidth + strokeWidth / 2,
                outerBounds.left + strokeWidth + progressSize, outerBounds.top + strokeWidth + progressSize);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public static int dpToPx(final Context context, final float dp) {
        return (int) (0.5f + (dp * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setAlpha(128);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Canvas angles run clockwise from 3 o'clock, so 270 starts the ring at the top.
        canvas.drawArc(outerBounds, 270, 360, false, paint);

        if (progress > 0) {
            // fill the part of the circle that is not yet loaded
            paint.setStyle(Paint.Style.FILL);
            // Progress 25 starts at 360 and sweeps 270°, which leaves the first quarter clockwise
            // from the top empty. This call leaves the paint in FILL, which is why `onDraw` sets
            // STROKE again before drawing the ring.
            canvas.drawArc(progressBounds, 270 + progress * 360 / 100, 360 - progress * 360 / 100, true, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    public void setProgress(int progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidate();
        }
    }
}
