/*
 * Runnable that calls the guide view's showActors when run.
 */
package com.dorvimex.yueding.ui;

class GuideDelayTask implements Runnable {
	final GuideViewShiping owner;

	GuideDelayTask(GuideViewShiping guideViewShiping) {
		this.owner = guideViewShiping;
	}

	@Override
	public void run() {
		owner.showActors();
	}
}
