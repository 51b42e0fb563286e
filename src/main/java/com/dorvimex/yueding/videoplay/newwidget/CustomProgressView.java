/*
 * Draws a fixed-size horizontal bar that fills from the left in proportion to a 0–100 progress
 * value. The size and colours come from `init`, either as density-scaled defaults or from XML
 * attributes. `onMeasure` reports that size regardless of the parent's constraints. `setProgress`
 * stores the value and triggers a redraw, and `onDraw` derives the filled width from it.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.ScreenUtils;

public class CustomProgressView extends View {
    private Paint paint;
    private int backgroundColor;
    private int progressColor;
    private int width;
    private int height;
    private Rect backgroundRect;
    private Rect progressRect;
    private int progress;
    private final static int defaultWidth = 184;
    private final static int defaultHeight = 3;

    public CustomProgressView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public int getProgress() {
        return progress;
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Called by every constructor. Without attributes the background stays transparent; with
     * attributes the colours fall back to different parsed defaults.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        progress = 0;
        width = dpToPx(context, defaultWidth);
        height = dpToPx(context, defaultHeight);
        backgroundColor = Color.TRANSPARENT;
        progressColor = 0xff3e90d9;

        if (attrs != null) {
            // Attribute indexes 0–3 are read positionally as width, height, background colour and
            // progress colour.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.customProgressViewAttrs, defStyleAttr, 0);
            width = (int) array.getDimension(0, width);
            // A width attribute that resolves to 0 means the bar spans the full screen width held
            // by `ScreenUtils`.
            if (width == 0) {
                width = ScreenUtils.screenWidth;
            }
            height = (int) array.getDimension(1, height);
            backgroundColor = array.getColor(2, Color.parseColor("#80000000"));
            progressColor = array.getColor(3, Color.parseColor("#0098fe"));
            array.recycle();
        }

        backgroundRect = new Rect(0, 0, width, height);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A copy of the background rectangle, so `onDraw` only has to move its right edge.
        progressRect = new Rect(backgroundRect);

        // The visible track comes from this view background, because `onDraw` paints the track
        // rectangle invisibly.
        setBackgroundColor(backgroundColor);
    }

    public static int dpToPx(final Context context, final float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 3dp at density
        // 2.75 gives 8.25 + 0.5, which truncates to 8.
        return (int) (0.5f + (dp * context.getResources().getDisplayMetrics().density));
    }

    public void setProgress(int progress) {
        // Redraws only when the value actually changes.
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // white with zero alpha
        paint.setColor(0x00ffffff);
        canvas.drawRect(backgroundRect, paint);

        if (progress > 0) {
            paint.setColor(progressColor);
            // Multiplying before dividing keeps integer precision; for example a width of 300 at
            // progress 40 gives 12000 / 100 = 120 pixels filled.
            progressRect.right = width * progress / 100;
            canvas.drawRect(progressRect, paint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the size fixed in `init` is always used.
        setMeasuredDimension(width, height);
    }

}
