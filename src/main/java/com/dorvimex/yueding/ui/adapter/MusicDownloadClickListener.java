/*
 * Starts downloading a track into the music template directory, with its temp directory, when the
 * row's download area is tapped. Nothing happens if the row is already marked selected, which
 * getView and showDownloaded set once the file is on disk.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.itemview.ChoiceMusicItemView;
import com.dorvimex.yueding.main.AppConfig;

class MusicDownloadClickListener implements View.OnClickListener {
    final MusicListAdapter adapter;
    final ChoiceMusicItemView itemView;
    final Template music;

    MusicDownloadClickListener(MusicListAdapter adapter, ChoiceMusicItemView itemView, Template music) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.music = music;
    }

    @Override
    public void onClick(View view) {
        if (!itemView.selected) {
            adapter.downloadMusic(itemView, music, music.getDownloadUrl(), AppConfig.StoragePath.musicTemplateDir,
                    AppConfig.StoragePath.musicTemplateTempDir);
        }
    }
}
