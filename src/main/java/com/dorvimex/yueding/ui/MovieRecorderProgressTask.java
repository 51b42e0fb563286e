/*
 * Timer tick for a video recording that advances the elapsed count, shows it on the progress bar
 * and stops recording at the length limit.
 */
package com.dorvimex.yueding.ui;

import java.util.TimerTask;

class MovieRecorderProgressTask extends TimerTask {
	final MovieRecorderView view;
	
	MovieRecorderProgressTask(MovieRecorderView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		// Each tick adds 100 to mTimeCount. Reaching maxDuration calls
		// stopRecordInternal(false).
		view.mTimeCount += 100;
		view.mProgressBar.setProgress(view.mTimeCount);
		// The >= test still stops when the count steps past the limit, e.g. maxDuration 10050
		// stops on the tick that reaches 10100.
		if (view.mTimeCount >= view.maxDuration) {
			view.stopRecordInternal(false);
		}
	}
}
