/*
 * Plays a track from its local save path when its row's check box turns checked; unchecking does
 * nothing. getView clears this listener before setting the box, so a redraw does not start
 * playback.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.CompoundButton;

import com.dorvimex.yueding.bean.Template;

class MusicCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MusicListAdapter adapter;
    final Template music;

    MusicCheckedChangeListener(MusicListAdapter adapter, Template music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b)
            adapter.playMusic(music.getLocalSavePath());
    }
}
