/*
 * Callbacks a video view fires when its play button asks to load, resume or pause.
 */
package com.dorvimex.yueding.video.widget;

public interface PlayControlListener {

    void onPlayRequested(int state); // 进入加载或加载暂停状态
    void onResumeRequested(); // 恢复播放
    void onPauseRequested(); // 暂停播放
}
