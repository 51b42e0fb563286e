/*
 * Groups small listener interfaces through which other code receives results, state changes and
 * playback progress. Each one only declares methods, so the code that calls them sets the meaning
 * of every argument.
 */
package com.dorvimex.yueding.callback;

import com.dorvimex.yueding.video.widget.PlaybackManager;

public class Callbacks {
    public interface OnPlayProgressListener {
        void onPlayProgress(PlaybackManager.PlaybackCallback callback, int what, long data);
    }
    public interface OnErrorResultListener{
    	void onErrorResult(boolean result, String error);
    }
    public interface OnTextResultListener {
        void onTextResult(boolean result, String text);
    }
    /**
     * Implementers must handle both a visibility change and a cancel, because the two methods are
     * declared together.
     */
    public interface OnCancelVisibilityListener {
        void onVisibilityChanged(boolean visibile);
        void onCancel();
    }
    public interface OnSelectedListener {
        void onSelectedChanged(boolean selected);
    }
    public interface OnEnabledListener {
        void onEnabledChanged(boolean enabled);
    }
    public interface OnResultListener {
        void onResult(boolean result, String path, String thumbPath);
    }
    public interface OnStartStopListener {
        void onStart();
        void onStop();
    }
}
