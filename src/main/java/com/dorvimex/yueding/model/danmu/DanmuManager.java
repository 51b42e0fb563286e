/*
 * Scrolls short texts right to left across a container, one TextView per text, each on a random
 * free row. setup must run first. start then schedules a self-repeating handler message that walks
 * the StyleConfig tags by index, shows one tag and reschedules the next. Rows are pixel offsets in
 * occupiedRows: showText reserves one through findFreeRow, and DanmuAnimationListener frees it
 * when the slide ends. When paused is true the handler shows texts; when it is false the handler
 * only re-checks each second.
 */
package com.dorvimex.yueding.model.danmu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.ScreenUtils;

import com.dorvimex.yueding.model2.StyleConfig;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class DanmuManager {

	private static final String TAG = DanmuManager.class.getSimpleName();
	private static int sCounter = 0;

	private static final int MSG_SHOW_NEXT = 20001;

	private static final int DELAY_INITIAL = 1000;

	private static final int DELAY_STEP_SHORT = 200;

	private static final int DELAY_STEP_MEDIUM = 400;

	private static final int DELAY_STEP_LONG = 500;

	private static final int DELAY_STEP_XLONG = 700;

	private static final int DURATION_SLOW = 6000;

	private static final int DURATION_NORMAL = 5000;

	private static final int DURATION_FAST = 4000;

	private StyleConfig dataSource;
	private Context context;
	RelativeLayout container;

	private int areaHeight;
	private int rowCount;

	private int shownCount = 0;

	private Random random = new Random();

	/**
	 * Top offsets in pixels of rows in use, shared with DanmuAnimationListener, which removes an
	 * offset when its text's slide ends.
	 */
	Set<Integer> occupiedRows = new HashSet<Integer>();

	private DanmuHandler handler;
	private boolean paused = false;

	public void setup(Context context, RelativeLayout container, StyleConfig field, int danmuAreaHeight) {

		this. context = context;
		this.container = container;
		this.dataSource = field;

		 ViewGroup.LayoutParams lp = this.container.getLayoutParams();
		 // The widened container's width becomes the start offset x of every slide in showText.
		 lp.width = ScreenUtils.getScreenWidth(this.context) * 10;
		 this.container.setLayoutParams(lp);

		 handler = new DanmuHandler();
		 areaHeight = danmuAreaHeight;
	}

	public void start() {

		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}

		// Returns without scheduling when paused is already true, so a second start adds no second
		// message chain. It also returns when setup has not created the handler.
		if (paused || handler == null) {
			return;
		}
		occupiedRows.clear();

		paused = true;
		// 设置第一个弹幕
		Message message = handler.obtainMessage();
		message.what = MSG_SHOW_NEXT;
		message.arg1 = 0;

		handler.sendMessageDelayed(message, DELAY_INITIAL);
	}

	public void pause() {
		paused = false;
	}

	public void resume() {
		paused = true;

	}

	/**
	 * Clearing paused and the handler ends the message chain, because the next pending message can
	 * only be re-posted through handler, which is now null.
	 */
	public void release() {
		paused = false;
		if (this.handler != null) {
			handler = null;
		}

		if (this.container != null) {
			if (this.container.getChildCount() > 0 && this.dataSource != null) {
				this.container.removeAllViews();
			}
		}

	}

	public void addDanmu(String msg) {

		// Bypasses the tag queue: the text shows at once in white with the slow duration and
		// competes for rows with the queued texts.
		showText(msg, (float) ((1 + Math.random() * dataSource.getAlpha()) * dataSource.getTextSize()), Color.parseColor("#ffffff"), DURATION_SLOW);

	}

	private class DanmuHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (msg.what != MSG_SHOW_NEXT) {
				return;
			}

			if (!paused) {
				// While paused, keep the current index and check again later without showing.
				if (handler != null) {
					handler.sendMessageDelayed(handler.obtainMessage(MSG_SHOW_NEXT, msg.arg1, 0), DELAY_INITIAL);
				}
				return;
			}

			if (dataSource != null && dataSource.getTags() != null) {

				// arg1 carries the index of the tag to show. Afterwards the index wraps through %
				// len, so the tags repeat until release. An empty tag array ends the chain.
				int i = msg.arg1;
				int len = dataSource.getTags().length;

				if (i < len) {
					// The value named alpha is passed to showText as the text size. With getAlpha
					// 0.5 and getTextSize 16, it lies between 16 and 24.
					float alpha = (float)((1.0 + Math.random() * dataSource.getAlpha()) * dataSource.getTextSize());
					int color = dataSource.getBackgroundColor();
					String text = dataSource.getTags()[i];

					int duration;
					// Shorter texts move slower: under 10 chars take 6 s, 10 to 19 chars take 5 s,
					// and 20 or more take 4 s.
					if (text.length() < 10) {
						duration = DURATION_SLOW;
					} else if (text.length() >= 10 && text.length() < 20) {
						duration = DURATION_NORMAL;
					} else {
						duration = DURATION_FAST;
					}

					if (handler != null) {

						Message message = handler.obtainMessage();
						message.arg1 =  msg.arg1;
						message.what = MSG_SHOW_NEXT;

						long delay;
						// With more than 10 tags, the gap after index 0 is 1 s. After index 1, 2,
						// 3, and 4 or more, it counts in 200, 400, 500 and 700 ms steps.
						// random.nextInt() % 3 lies in -2..2, so the multiplier is 0..4. For
						// example, index 3 with remainder 1 waits 3 × 500 = 1500 ms.
						if (len > 10) {

							if(i == 1){
								delay = (random.nextInt() % 3 + 2) * DELAY_STEP_SHORT;
								message.arg1 = ++i % len;
								shownCount++;
								showText(text, alpha, color, duration);
							} else if(i == 2){
								delay = (random.nextInt() %3 + 2) * DELAY_STEP_MEDIUM;
								message.arg1 = ++i % len;
								shownCount++;
								showText(text, alpha, color, duration);
							} else if(i == 3){
								delay = (random.nextInt() % 3 + 2) * DELAY_STEP_LONG;
								message.arg1 = ++i % len;
								shownCount++;
								showText(text, alpha, color, duration);
							} else if(i >= 4){
								delay = (random.nextInt() % 3 + 2) * DELAY_STEP_XLONG;
								message.arg1 = ++i % len;
								shownCount++;
								showText(text, alpha, color, duration);
							}else {
								delay = DELAY_INITIAL;
								message.arg1 = ++i % len;
								shownCount++;
								showText(text, alpha, color, duration);
							}

						} else {
							// With 10 or fewer tags, every gap is a fixed 2 s.
							delay = DELAY_INITIAL * 2;

							message.arg1 = ++i % len;
							shownCount++;

							showText(text, alpha, color, duration);
						}
						handler.sendMessageDelayed(message, (long) delay);
					}


				}

			}

		}

	}

	private void showText(String danmu , float alpha, int color, int duration) {
		TextView tv = new TextView(context);
		StringBuffer sb = new StringBuffer().append(danmu);

		tv.setTextSize(alpha);
		tv.setText(sb);
		tv.setSingleLine();

		tv.setTextColor(color);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		// The slide starts x pixels right of the laid-out position, where x is the container's
		// width minus its left padding. It ends one screen width left of that position.
		int x = container.getRight() - container.getLeft() - container.getPaddingLeft();

		int row = findFreeRow();
		if (row == -1) {
			// 找不到空间了, 输出日志, 无法显示该条弹幕, 等待正在显示的弹幕退出后在显示.
			// 如有需要, 可以将该条弹幕放入等待队列.
			Logger.e(TAG, "未找到合适的新弹幕位置 !");
			return;
		}

		// The row offset is kept in the tag so DanmuAnimationListener can free it, and it also
		// serves directly as the top margin.
		tv.setTag(row);
		tv.setSingleLine(true);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.topMargin = row;

		tv.setLayoutParams(lp);

		Animation anim = AnimationFactory.createHorizontalSlide(context, x, -ScreenUtils.getScreenWidth(context), duration);
		anim.setAnimationListener(new DanmuAnimationListener(this, tv));
		tv.startAnimation(anim);

		container.addView(tv);

	}

	/**
	 * 查找一个空闲的显示弹幕文字的行, 找不到时返回 -1.
	 */
	private int findFreeRow() {
		// A zero height from setup is replaced once by the container's inner height. This value
		// and rowCount are then cached.
		if (areaHeight == 0) {
			areaHeight = container.getBottom() - container.getTop() - container.getPaddingTop() - container.getPaddingBottom();
		}

		if (rowCount == 0) {
			float alpha = dataSource.getAlpha();
			// Each row is (1 + alpha) × text size dp tall. For example, a 600 px area over 100 px
			// rows gives 6 rows.
			rowCount = areaHeight / ScreenUtils.dpToPx((1 + alpha) * dataSource.getTextSize());
			if (rowCount == 0) {
				Logger.debug("DanmuAnimation", "Not enough space to show text");
				return -1;
			}
		}
		
		int result = -1;
		// Makes rowCount + 1 random draws, so -1 comes back if every draw hits an occupied row,
		// even when another row is free. With 6 rows over 600 px, the offsets are 0, 100, …, 500.
		for (int i = 0; i <= rowCount; i++) {
			
			int row = (int) (Math.random() * rowCount) * (areaHeight / rowCount);

			if (!occupiedRows.contains(row)) {
				result = row;
				occupiedRows.add(result);
				break;
			}
		}

		return result;

	}

}
