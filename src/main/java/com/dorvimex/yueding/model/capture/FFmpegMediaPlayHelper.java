/*
 * Singleton front end to a native player. Play, pause, stop, release, state query, music level and
 * track change are each one native call that returns the native result. setListener() stores the
 * listener statically and registers this instance through naInit. State changes come back through
 * onPlayStateChange(), which logs them and passes them, with this helper, to the listener.
 */
package com.dorvimex.yueding.model.capture;

import com.dorvimex.yueding.utils.Logger;

import org.libsdl.app.SDLActivity;

/**
 * 视频播放器
 */

public class FFmpegMediaPlayHelper {

    private static final String logTag = FFmpegMediaPlayHelper.class.getSimpleName();

    private static FFmpegMediaPlayHelper instance = null;

    public static FFmpegMediaPlayHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new FFmpegMediaPlayHelper();
            return instance;
        }
    }

    /**
     * Static, so one listener is shared across instances; each setListener() replaces it.
     */
    private static PlayStateListener listener = null;

    private boolean initialized = false;


    public void setListener(PlayStateListener listener) {
        FFmpegMediaPlayHelper.listener = listener;
        if (!initialized) {
            naInit(this);
        }
    }

    /**
     * percent goes to native code unchecked; no range is enforced on this side.
     */
    public void setMusicPercent(int percent) {
        naChangeMusicPercent(percent);
    }

    public int pause() {
        return naPause();
    }

    public int play() {
        return naPlay();
    }

    public int getPlayState() {
        return naGetPlayState();
    }

    /**
     * Forwards the fields a to e of data in order as naChangePlay's five arguments, so reordering
     * either side changes which value native code receives.
     */
    public int changePlay(SDLActivity.a data) {
        return naChangePlay(data.a, data.b, data.c, data.d, data.e);
    }

    public void onPlayStateChange(int state, int param) {
        Logger.i(logTag, "state: " + state + " param: " + param);
        if (listener != null) {
            listener.onStateChange(state, param, this);
        }
    }

    public int stop() {
        return naStop();
    }

    public int release() {
        return naRelease();
    }

    // 回调
    public interface PlayStateListener {
        /**
         * Codes delivered as onStateChange's state argument, numbered 0 to 13.
         */
        int STATE_IDLE = 0;
        int STATE_PREPARED = 1, STATE_PLAYING = 2, STATE_PAUSED = 3, STATE_STOPPED = 4, STATE_COMPLETED = 5,
                STATE_ERROR = 6, STATE_SEEKING = 7, STATE_BUFFERING = 8, STATE_RESUMED = 9, STATE_MUTED = 10,
                STATE_VOLUME_CHANGED = 11, STATE_PROGRESS = 12, STATE_RELEASED = 13;

        void onStateChange(int state, int param, FFmpegMediaPlayHelper helper);
    }

    private native static int naInit(FFmpegMediaPlayHelper helper);

    private native static int naPause();

    private native static int naPlay();

    private native static int naGetPlayState();

    private native static int naChangePlay(String coverPath, String audioPath, String txtPath, String lrcPath, int txtStartTime);

    private native static int naChangeMusicPercent(int percent);

    private native static int naStop();

    private native static int naRelease();

}
