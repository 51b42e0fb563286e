/*
 * Runnable that replays the guide view's current step by calling playCurrentStep.
 */
package com.dorvimex.yueding.ui;

class GuideRefreshTask implements Runnable {
	final GuideViewShiping owner;

	GuideRefreshTask(GuideViewShiping guideViewShiping) {
		this.owner = guideViewShiping;
	}

	@Override
	public void run() {
		owner.playCurrentStep();
	}
}
