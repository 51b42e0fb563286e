package com.dorvimex.yueding.ui;

import java.util.TimerTask;

class MovieRecorderProgressTask extends TimerTask {
	final MovieRecorderView view;
	
	MovieRecorderProgressTask(MovieRecorderView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		// Each tick adds 100 to recordedTime. Reaching maxDuration calls
		// stopRecordInternal(false).
		view.recordedTime += 100;
		view.progressBar.setProgress(view.recordedTime);
		if (view.recordedTime >= view.maxDuration) {
			view.stopRecordInternal(false);
		}
	}
}
