/*
 * Cleans up after one danmu text finishes sliding. It posts the TextView's removal through a
 * Handler on the current thread's Looper, so the removal runs after this callback returns, and it
 * frees the row offset held in the view's tag.
 */
package com.dorvimex.yueding.model.danmu;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.TextView;

// 弹幕动画帧监听类
class DanmuAnimationListener implements Animation.AnimationListener {

	final DanmuManager danmu;
	final TextView view;

	DanmuAnimationListener(DanmuManager danmu, TextView view) {
		this.danmu = danmu;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		Handler handler = new Handler();
		handler.post(new RemoveViewTask(this));
		// The tag is the Integer row offset set in showText.
		int row = (Integer) view.getTag();
		danmu.occupiedRows.remove(row);

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
