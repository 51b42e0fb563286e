/*
 * Selects a tapped row only when its track is on disk, which the row's selected flag records. It
 * checks the box, which can start playback, stores the position, tells the listener and redraws so
 * the other boxes clear.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.itemview.ChoiceMusicItemView;

class MusicSelectClickListener implements View.OnClickListener {
    final MusicListAdapter adapter;
    final ChoiceMusicItemView itemView;
    final int position;

    MusicSelectClickListener(MusicListAdapter adapter, ChoiceMusicItemView itemView, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (itemView.selected) {
            itemView.checkBox.setChecked(true);
            adapter.selectedPosition = position;
            if (adapter.listener != null)
                adapter.listener.onMusicSelected(itemView, position);
            adapter.notifyDataSetChanged();
        }
    }
}
