package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.utils.Logger;

import java.io.File;

/**
 * Handles the record-finish message and the auto-focus message for a MovieRecorderView.
 */
class MovieRecorderHandler extends Handler {
	final MovieRecorderView view;
	
	MovieRecorderHandler(MovieRecorderView view) {
		this.view = view;
	}
	
	@Override
    public void handleMessage(Message msg) {
    	if (msg.what == 1000001) {
            Logger.debug("MovieRecorderView", "HandleMessage RecordDataThread.MSG_RECORD_FINISHED isCancel = " + 
            		msg.arg1 + " mIsCancel: " + view.mIsCancel);
            // mIsPause lets only the first finish message release the recorder and notify the
            // listener. Repeats are logged and dropped.
            if (view.mIsPause) {
            	Logger.e("MovieRecorderView", " RecordDataThread.MSG_RECORD_FINISHED 重复!!");
            	return;
            }
            view.mIsPause = true;
            int isCancel = msg.arg1;
            view.release();
            
            if (view.mListener != null) {
            	// A nonzero arg1 means the recording was cancelled. The output file is deleted
            	// before onRecordAborted.
            	if (isCancel != 0) {
            		if (view.outputPath != null) {
            			new File(view.outputPath).delete();
            		}
            		view.mListener.onRecordAborted();
            	}else {
            		view.mListener.onProgressChanged(view.mTimeCount);
            	}
            }
        } else if (msg.what == 20004) {
            if (view.mCamera != null) { // 自动聚焦
                // Focus errors are only printed, so the handler keeps running.
                try {
					view.mCamera.cancelAutoFocus();
					view.mCamera.autoFocus(view);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
    }
}
