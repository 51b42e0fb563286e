/*
 * Process-wide singleton that creates MediaPlayer instances and tracks which playback callback is
 * active, so that releasing stops the previous view. createPlayer keeps a strong callback.
 * onStateChanged records the active callback through a SoftReference, and onDetach clears that
 * reference only when the same instance detaches. release tells the registered callbacks to stop,
 * then resets and frees the player.
 */
package com.dorvimex.yueding.video.widget;

import android.media.MediaPlayer;

import java.lang.ref.SoftReference;

public class PlaybackManager implements PlaybackObserver {

    private static PlaybackManager sInstance;
    private MediaPlayer mPlayer = null;

    private SoftReference<PlaybackCallback> mCallbackRef;
    private PlaybackCallback mCallback;

    public static PlaybackManager getInstance() {
        if (sInstance == null) {
            synchronized (PlaybackManager.class) {
                if (sInstance == null) {
                    sInstance = new PlaybackManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 创建播放器
     * @param cb 当前播放的实例回调
     * @return 新建的播放器
     */
    public synchronized MediaPlayer createPlayer(PlaybackCallback cb) {
        mPlayer = new MediaPlayer();
        mCallback = cb;
        return mPlayer;
    }

    public void release() {
        // The softly referenced callback gets onStop first. The one passed to createPlayer gets it
        // only if a player still existed.
        clearCallback();
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            if (mCallback != null) {
                mCallback.onStop();
            }
        }
    }

    private void clearCallback() {
        if (mCallbackRef != null) {
            PlaybackCallback cb = mCallbackRef.get();
            // The reference is dropped before onStop runs, so a callback that calls onDetach from
            // its onStop finds nothing to clear.
            mCallbackRef = null;
            if (cb != null) {
                cb.onStop();
            }
        }
    }

    @Override
    public void onStateChanged(PlaybackCallback cb, int state, long videoId) {
        mCallbackRef = new SoftReference<PlaybackCallback>(cb);
    }

    @Override
    public void onDetach(PlaybackCallback cb) {
        if (mCallbackRef != null) {
            if (cb == mCallbackRef.get()) {
                mCallbackRef = null;
            }
        }
    }

    public interface PlaybackCallback {
        void onStop();
        void onDrawFirst();
        void onProgress();
        void onSurfaceDestroy();
    }
}
