/*
 * Imports the video at the given path into the recorder's outputPath through FFmpegHelpers' import
 * helper, passing the activity as the third argument. The import runs on whichever thread executes
 * this Runnable.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.model.capture.FFmpegHelpers;

class RecorderImportTask implements Runnable {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * 视频导入的路径
     */
    final String path;
    
    /**
     * @param activity
     * @param path
     */
    RecorderImportTask(final FFmpegRecorderActivity activity,
        final String path) {
        this.activity = activity;
        this.path = path;
    }
    
    @Override
    public void run() {
        FFmpegHelpers
            .getImportHelper()
            .startImport(this.path, this.activity.outputPath,
                this.activity);
    }
}
