/*
 * Draws a row of bars that show a scrolling history of level values: each tick, the newest level
 * enters at index 0 and older ones shift toward the end. The first onDraw starts a DrawThread,
 * which builds the bars from the view's size and then loops: it posts an invalidate and updates
 * the bars every refreshInterval ms while running stays true. setCurrentLevel and setBaseHeight
 * supply the values, and stop or detaching ends the loop.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dorvimex.yueding.R;

import java.util.ArrayList;

public class VolumeBar extends View {
	private ArrayList<SpectrumDrawer> bars = new ArrayList<SpectrumDrawer>();
	private DrawThread drawThread;

	public int barCount = 20;
	public int barWidth = 20;
	public long refreshInterval = 100;
	public float[] levels;
	private float baseHeight;
	private float currentLevel;
	private boolean running = true;

	public int startOffset = 0;
	public float decayRate = 0f;
	public int barSpacing = 6;
	public int barColor;
	public boolean roundCorners;
	public int barStyle;

	public VolumeBar(Context context) {
		super(context);
	}

	public VolumeBar(Context context, AttributeSet attr) {
		super(context, attr);
		// Attributes are read by index: count (default 20), width (20 px), color (0xff0000ff),
		// rounded corners (false) and style (1).
		TypedArray a = context.obtainStyledAttributes(attr, R.styleable.VolumeBar);
		barCount = a.getInteger(0,
				20);
		barWidth = a.getDimensionPixelSize(
				1, 20);
		barColor = a.getColor(
				2, 0xff0000ff);
		roundCorners = a.getBoolean(
				3, false);
		barStyle = a.getInteger(4,
				1);
		a.recycle();
	}

	protected void createBars() {
		refreshInterval = 100;
		for (int i = 0; i < barCount; i++) {
			// Bar i starts at width*i/barCount + barSpacing using integer math. A 400 px view with
			// 20 bars puts bar 3 at 60+6 = 66.
			bars.add(new SpectrumDrawer(getWidth() * i / barCount + barSpacing,
					barWidth, getHeight(), barColor, roundCorners, barStyle));
		}
		levels = new float[barCount];
	}

	protected void drawBars(Canvas canvas) {
		for (final SpectrumDrawer bar : bars) {
			bar.draw(canvas);
		}
	}
	
	protected void pushLevel(float level){
		// Shifts the history one slot toward the end, dropping the oldest, then stores
		// currentLevel at slot 0: [a,b,c] becomes [current,a,b].
		for(int i=barCount-1; i>0; --i){
			levels[i] = levels[i-1];
		}
		levels[0] = currentLevel;
	}

	protected void updateBars() {
		pushLevel(currentLevel);
		for (int i = 0; i < barCount; i++) {
			// Every bar shares one base height as its progress and takes its own history slot as
			// its maximum.
			bars.get(i).setProgress(baseHeight);
			bars.get(i).setMaxProgress(levels[i]);
			bars.get(i).update();
		}
	}

	class DrawThread extends Thread {
		@Override
		public void run() {
			createBars();
			while (running) {
				final long start = System.currentTimeMillis();
				postInvalidate();
				updateBars();
				// The thread sleeps only the rest of the interval; an update longer than 100 ms
				// starts the next tick at once. An interrupt is printed, and the loop goes on.
				final long duration = System.currentTimeMillis() - start;
				try {
					if (duration < refreshInterval) {
						Thread.sleep(refreshInterval - duration);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}

	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// The thread starts on the first draw, once the view has a size, so createBars sees the
		// real width and height.
		if (drawThread == null) {
			drawThread = new DrawThread();
			drawThread.start();
		} else {
			// the first call only starts the update thread
			drawBars(canvas);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The loop exits after its current sleep. drawThread stays non-null, so a later draw does
		// not start a new thread.
		running = false;
		super.onDetachedFromWindow();
	}

	public void setBaseHeight(float h){
		baseHeight = h;
	}
	
	public void setCurrentLevel(float l){
		currentLevel = l;
	}

	public void stop(){
		running = false;
	}
}
