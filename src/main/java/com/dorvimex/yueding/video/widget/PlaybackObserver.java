/*
 * Receives a playback callback when its view starts loading or playing again, and when that view
 * detaches.
 */
package com.dorvimex.yueding.video.widget;

public interface PlaybackObserver {

    // 状态切换
    void onStateChanged(PlaybackManager.PlaybackCallback cb, int state, long videoId);

    // 播放前或播放完毕释放
    void onDetach(PlaybackManager.PlaybackCallback cb);
}
