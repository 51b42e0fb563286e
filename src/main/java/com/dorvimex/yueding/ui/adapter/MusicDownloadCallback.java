/*
 * Turns download events for one track into row updates and saved track state. On completion it
 * points the track at its file in the music template directory and stores the track through
 * MusicTemplateManager. At 100 percent it records the track as downloaded, and on failure it
 * restores the button and shows a toast.
 */
package com.dorvimex.yueding.ui.adapter;

import android.widget.Toast;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.itemview.ChoiceMusicItemView;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.model.MusicTemplateManager;
import com.dorvimex.yueding.model.download.CachePaths;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Download progress for one track. The fileName field holds the download url, from which the saved
 * name is derived. The row is updated only while it still shows the track.
 */
class MusicDownloadCallback implements CachePaths.DownloadListener {
    final MusicListAdapter adapter;
    final ChoiceMusicItemView itemView;
    final Template music;
    final String fileName;

    MusicDownloadCallback(MusicListAdapter adapter, ChoiceMusicItemView itemView, Template music, String fileName) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.music = music;
        this.fileName = fileName;
    }

    // status 1: progress, 2: finished, 4: failed
    @Override
    public void onDownloadEvent(int status, int process, Object e, Object extra) {
        // Rows are recycled, so the view is touched only while its tag is still this track; the
        // track's own state is updated either way.
        boolean rowShowsMusic = itemView.getTag() == music;
        switch (status) {
            case 2: {
                if (rowShowsMusic)
                    adapter.showDownloaded(itemView);
                // Rebuilds the saved path from the url through CachePaths, then records that path
                // on the track before storing it.
                String fName = CachePaths.getInstance().getFileName(fileName);
                String path = AppConfig.StoragePath.musicTemplateDir + fName;
                music.setLocalSavePath(path);
                music.setTemplateType(3);
                MusicTemplateManager.updateTemplate(music.getTemplateId(), music, null);
            }
            break;

            case 1: {
                // Progress is drawn only when the row has its progress text and still shows this
                // track.
                if (itemView.downloadValueText != null && rowShowsMusic)
                    adapter.showDownloadProgress(itemView, process);
                // At 100 the manager records download state 1 and the percent, separately from the
                // completion event.
                if (process == 100) {
                    if (rowShowsMusic)
                        adapter.showDownloaded(itemView);

                    music.setDownloadPercent(process);
                    music.setDownloadState(1);
                    MusicTemplateManager.updateDownloadProgress(music.getTemplateId(), 1, process);
                }
            }
            break;

            case 4: {
                if (rowShowsMusic)
                    adapter.showDownloadButton(itemView);
                AppUtils.showToast(adapter.context, "下载音乐出错，检查网络后重试~", Toast.LENGTH_SHORT);
            }
            break;

        }

    }
}
