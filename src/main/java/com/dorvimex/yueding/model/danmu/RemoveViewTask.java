/*
 * Removes one finished danmu TextView from the manager's container when the posted task runs.
 */
package com.dorvimex.yueding.model.danmu;

// 移除播放完毕的弹幕TextView
class RemoveViewTask implements Runnable {

	final DanmuAnimationListener listener;

	RemoveViewTask(DanmuAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.danmu.container.removeView(listener.view);
	}
}
