/*
 * Lists music templates for selection, each row a ChoiceMusicItemView with a name, a check box and
 * a download area. getView shows the download area only for tracks not on disk and checks the box
 * at selectedPosition. Per-row listeners drive playback, downloads and selection through this
 * adapter. One MediaPlayer plays the checked track, and CachePaths reports download progress back
 * through MusicDownloadCallback.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.itemview.ChoiceMusicItemView;
import com.dorvimex.yueding.model.download.CachePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    OnMusicSelectedListener listener;
    private MediaPlayer mediaPlayer;
    private List<Template> musicList;

    Context context;

    /**
     * The index of the checked row; a negative value leaves every box unchecked.
     */
    int selectedPosition = 0;
    private String tag = MusicListAdapter.class.toString();


    /**
     * addMusic copies the given tracks into a new internal list, so later changes to the caller's
     * list are not seen here.
     */
    public MusicListAdapter(Context context, List<Template> musicList, int selected) {
        this.context = context;
    	mediaPlayer = new MediaPlayer();
        selectedPosition = selected;
        addMusic(musicList);
    }

    /**
     * Appends without redrawing, so call notifyDataSetChanged or use addAllMusic once the list is
     * on screen; a null argument is ignored.
     */
    public void addMusic(List<Template> musicList) {
        if (this.musicList == null)
            this.musicList = new ArrayList<>();
        if (musicList != null)
            this.musicList.addAll(musicList);
    }

    /**
     * Replaces the contents in place and redraws; unlike addMusic, the argument must not be null.
     */
    public void setMusic(List<Template> musicList) {
        if (this.musicList == null)
            this.musicList = new ArrayList<>();
    	this.musicList.clear();
    	this.musicList.addAll(musicList);
    	this.notifyDataSetChanged();
    }

    /**
     * Appends and redraws; the argument must not be null.
     */
    public void addAllMusic(List<Template> musicList) {
        if (this.musicList == null)
            this.musicList = new ArrayList<>();
    	this.musicList.addAll(musicList);
    	this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (musicList == null) return 0;
        else {
            return musicList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (musicList == null) return null;
        else if (position < 0 || position >= getCount())
            return null;
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Template> getMusicList() {
        return musicList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceMusicItemView itemView = null;
        if (convertView == null) {
            itemView = new ChoiceMusicItemView(context, null);
        } else itemView = (ChoiceMusicItemView) convertView;

        Template musicInfo = (Template) getItem(position);

        if (musicInfo != null) {
            // The row's item, so a download's late progress does not reach a recycled row.
            itemView.setTag(musicInfo);
            // download state 1 means the music file is already on disk
            if (musicInfo.getDownloadState() == 1) {
                itemView.downloadLayout.setVisibility(View.GONE);
                itemView.selected = true;
            } else {
                itemView.downloadLayout.setVisibility(View.VISIBLE);
                itemView.selected = false;
            }
            itemView.nameText.setText(musicInfo.getName());
            // The old listener is removed first so that setChecked below does not start playback
            // for a recycled row.
            itemView.checkBox.setOnCheckedChangeListener(null);
            if (selectedPosition >= 0 && selectedPosition == position)
                itemView.checkBox.setChecked(true);
            else itemView.checkBox.setChecked(false);

            itemView.checkBox.setOnCheckedChangeListener(new MusicCheckedChangeListener(this, musicInfo));
            itemView.downloadLayout.setOnClickListener(new MusicDownloadClickListener(this, itemView, musicInfo));
            // The position is captured at each bind, so a tap selects the row this view currently
            // shows.
            itemView.rootLayout.setOnClickListener(new MusicSelectClickListener(this, itemView, position));
        }

        return itemView;
    }

    /**
     * Resets the player before each track so it can accept a new data source. With a null path
     * only an empty source is set and nothing plays. Any failure, such as a missing file in
     * prepare, is printed and swallowed.
     */
    void playMusic(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (path == null) {
                mediaPlayer.setDataSource("");
            } else {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only while playing; the player stays usable for playMusic.
     */
    public void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
    }

    /**
     * Releases the player and drops the reference.
     */
    public void releasePlayer() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Creates the target and temp directories when missing, then hands the url to CachePaths. The
     * url also serves as the file name key for the callback.
     */
    public void downloadMusic(ChoiceMusicItemView itemView, Template musicInfo, String url,
                              String path, String tmpPath) {
        File musicDirFile = new File(path);
        if (!musicDirFile.exists())
            musicDirFile.mkdirs();
        File musicDirFile2 = new File(tmpPath);
        if (!musicDirFile2.exists())
            musicDirFile2.mkdirs();

        if (musicInfo != null) {
            CachePaths.getInstance().download(url, new MusicDownloadCallback(this, itemView, musicInfo, url), path, tmpPath);
        }
    }

    /**
     * For example, progress 42 shows "42%" on a grey background.
     */
    public void showDownloadProgress(ChoiceMusicItemView itemView, int progress) {
        itemView.downloadValueText.setText(progress + "%");
        itemView.downloadValueText.setBackgroundColor(Color.parseColor("#979797"));
    }

    /**
     * Marks the row selected, which lets MusicSelectClickListener select it and stops
     * MusicDownloadClickListener from starting another download, then hides the download area.
     */
    public void showDownloaded(ChoiceMusicItemView itemView) {
        itemView.selected = true;
        itemView.downloadValueText.setText("已下载");
        itemView.downloadValueText.setBackgroundColor(Color.parseColor("#979797"));
        itemView.downloadLayout.setVisibility(View.GONE);
    }

    /**
     * Puts back the idle text and the red background after a failed download.
     */
    public void showDownloadButton(ChoiceMusicItemView itemView) {
        itemView.downloadValueText.setText("下载");
        itemView.downloadValueText.setBackgroundColor(Color.parseColor("#e53a21"));
    }

    public void setListener(OnMusicSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Stops and releases the player in one call, leaving it null as releasePlayer does.
     */
    public void stopAndReleasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnMusicSelectedListener {
        void onMusicSelected(ChoiceMusicItemView itemView, int position);
    }

}
