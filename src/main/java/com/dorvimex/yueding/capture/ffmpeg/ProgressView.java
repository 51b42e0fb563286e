/*
 * A self-animating recording progress bar. Finished segments are drawn with separators, a marker
 * shows the minimum duration, a bar grows while recording and a playhead blinks at the current
 * end. onDraw ends with invalidate(), so it redraws continuously and adds wall-clock time between
 * frames to elapsedTime. setState(PAUSE) closes the running part by storing elapsedTime in
 * segments, which the next frame draws; reset clears both.
 */
package com.dorvimex.yueding.capture.ffmpeg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.LinkedList;

public class ProgressView extends View {
    private Paint progressPaint,    // 画已处理好的内容
            playheadPaint,          // 画中断处的游标
            pendingPaint,           // 画最短录制时间的标记
            separatorPaint;         // 画中断处的分隔线，示意上一个内容已处理完成可以开始新工作

    // 游标长度
    private float playheadWidth = 4;

    // 分隔线宽度
    private float separatorWidth = 2;

    // 记录中断点的集合
    private LinkedList<Integer> segments = new LinkedList<>();

    // 单位时间所占的像素数
    private float pixelsPerMs = 0;

    // 视频录制最长时间
    private float maxDuration = 45000;

    // 最短的素材时间
    private int minSegmentDuration = 15000;

    /**
     * Volatile so that a write from another thread is seen by the next onDraw.
     */
    private volatile State state = State.PAUSE;

    private boolean playheadVisible = true;

    // 已处理部分的长度
    private float segmentsWidth = 0;

    // 当前处理部分的长度
    private float pendingWidth = 0;

    /**
     * Copy of pixelsPerMs taken at construction; the running bar grows at this rate.
     */
    private float basePixelsPerMs = 0;

    // 视频生成的时间
    private long elapsedTime = 0;

    /**
     * Time at the end of the previous frame; a START frame adds the gap since then to elapsedTime.
     */
    private long lastFrameTime;

    private long lastBlinkTime = 0;

    public ProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public void setMaxDuration(float duration) {
        maxDuration = duration;
    }

    @SuppressWarnings("deprecation")
    private void initPaints(Context context) {
        progressPaint = new Paint();
        playheadPaint = new Paint();
        pendingPaint = new Paint();
        separatorPaint = new Paint();

        this.setBackgroundColor(Color.parseColor("#19000000"));
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(Color.parseColor("#3E9BE5"));
        playheadPaint.setStyle(Paint.Style.FILL);
        playheadPaint.setColor(Color.parseColor("#ddffffff"));
        pendingPaint.setStyle(Paint.Style.FILL);
        pendingPaint.setColor(Color.parseColor("#4cffffff"));
        separatorPaint.setStyle(Paint.Style.FILL);
        separatorPaint.setColor(Color.parseColor("#000000"));

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        pixelsPerMs = dm.widthPixels / maxDuration;
        basePixelsPerMs = pixelsPerMs;
    }

    /**
     * Returns to PAUSE and clears the pause points, running bar and elapsed time, so the next
     * frame shows an empty bar with the minimum marker.
     */
    public void reset() {
        state = State.PAUSE;
        segments.clear();
        pendingWidth = 0;
        elapsedTime = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long currentTime = System.currentTimeMillis();

        segmentsWidth = 0;          // 已处理部分的长度
        if (!segments.isEmpty()) {  // 如果曾中断过
            int previousTimeMs = 0;
            // Entries are cumulative times, so each width comes from the difference with the
            // previous entry. With [5000, 12000] at 0.024 px per ms this draws 120 px, a 2 px
            // separator, 168 px and another separator, ending at 292 px.
            for (int timeMs : segments) {
                float startX = segmentsWidth;
                segmentsWidth += (timeMs - previousTimeMs) * pixelsPerMs;
                // 已处理部分
                canvas.drawRect(startX, 0, segmentsWidth, getMeasuredHeight(), progressPaint);

                // 已处理部分的分隔线
                canvas.drawRect(segmentsWidth, 0, segmentsWidth + separatorWidth, getMeasuredHeight(), separatorPaint);
                segmentsWidth += separatorWidth;
                previousTimeMs = timeMs;
            }

            // 如果已处理部分小于最短录制时间，在显示最短录制时间的位置画标记
            if (segments.getLast() <= minSegmentDuration) {
                canvas.drawRect(minSegmentDuration * pixelsPerMs, 0, minSegmentDuration * pixelsPerMs + separatorWidth, getMeasuredHeight(), pendingPaint);
            }
        } else {                   // 如果未中断过，则在第一次显示最短录制时间的位置画标记
            canvas.drawRect(minSegmentDuration * pixelsPerMs, 0, minSegmentDuration * pixelsPerMs + separatorWidth, getMeasuredHeight(), pendingPaint);
        }

        // 加入正在处理部分的长度
        if (state == State.START) {
            // Time therefore advances only while the state is START and frames keep being drawn.
            long timeDelta = currentTime - lastFrameTime;
            elapsedTime += timeDelta;
            pendingWidth += timeDelta * basePixelsPerMs;
            if (segmentsWidth + pendingWidth <= getMeasuredWidth()) {
                // 画处理中部分
                canvas.drawRect(segmentsWidth, 0, segmentsWidth + pendingWidth, getMeasuredHeight(), progressPaint);
            } else {
                // 处理中部分已达剩余录制时间的最大长度
                canvas.drawRect(segmentsWidth, 0, getMeasuredWidth(), getMeasuredHeight(), progressPaint);
            }
        }

        // 以一半时间是显示游标
        if (lastBlinkTime == 0 || currentTime - lastBlinkTime >= 500) {
            playheadVisible = !playheadVisible;
            lastBlinkTime = System.currentTimeMillis();
        }
        if (playheadVisible) {
            if (state == State.START) {
                // 游标（录制中）
                canvas.drawRect(segmentsWidth + pendingWidth, 0, segmentsWidth + playheadWidth + pendingWidth, getMeasuredHeight(), playheadPaint);
            } else {
                // 游标（暂停录制）
                canvas.drawRect(segmentsWidth, 0, playheadWidth + segmentsWidth, getMeasuredHeight(), playheadPaint);
            }
        }
        lastFrameTime = System.currentTimeMillis();

        // Schedules the next frame at once, which keeps both the animation and the time accounting
        // running.
        invalidate();
    }

    /**
     * 设置视频录制状态
     */
    public void setState(State state) {
        this.state = state;

        // 如果当前中断，记录之前处理完的时间
        if (state == State.PAUSE) {
            // Appends the total so far as a pause point, then restarts the running bar at one
            // millisecond's width because its length now lives in segments. Two PAUSE calls in a
            // row append the same time, giving a zero-width segment plus an extra separator.
            addSegment((int) elapsedTime);
            pendingWidth = basePixelsPerMs;
        }
    }

    // 记录中断点
    private void addSegment(int timeMs) {
        segments.add(timeMs);
    }

    public enum State {

        START(1),
        PAUSE(2);

        private int value;

        /**
         * Finds a state by its number and falls back to PAUSE for any unknown value.
         */
        static State fromValue(int value) {
            for (State state : State.values()) {
                if (value == state.getValue()) {
                    return state;
                }
            }

            return PAUSE;
        }

        State(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }
    }
}
