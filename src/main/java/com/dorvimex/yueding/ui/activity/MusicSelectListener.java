/*
 * Records the tapped row's position as the activity's selected position, which the picker later
 * reads when returning its result. The item view argument is not used.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.itemview.ChoiceMusicItemView;
import com.dorvimex.yueding.ui.adapter.MusicListAdapter;

class MusicSelectListener implements MusicListAdapter.OnMusicSelectedListener {
    final ChoiceMusicActivity activity;

    MusicSelectListener(ChoiceMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicSelected(ChoiceMusicItemView itemView, int position) {
        activity.selectedPosition = position;
    }
}
