/*
 * Adapter row click handler. When a listener is set, it requests comments and passes the loaded
 * videos, the clicked position and the current comments to onVideoSelected.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.ui.adapter.CompetitionListAdapter2;

class VideoItemClickListener implements CompetitionListAdapter2.OnItemClickListener {

    final CompetitionVideoListView view;

    VideoItemClickListener(CompetitionVideoListView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int pos) {
        if (view.listener != null) {
            view.loadComments();
            view.listener.onVideoSelected(view.matchVideoList, pos, view.comments);
        }
    }

}
