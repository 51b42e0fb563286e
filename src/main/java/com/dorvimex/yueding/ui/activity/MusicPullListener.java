/*
 * Pages music templates into the picker's adapter in blocks of 20, using the activity's count as
 * the offset. A refresh rebuilds the list from offset 0 with a leading no-music item, and
 * load-more appends the next block. Both paths check the network first and post a runnable 800 ms
 * later to end the pull, using a no-network variant that also shows a toast.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model.MusicTemplateManager;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

class MusicPullListener implements PullListView.OnRefreshListener {
    final ChoiceMusicActivity activity;

    MusicPullListener(ChoiceMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.handler.postDelayed(new MusicNoNetworkRetryRunnable(this), 800L);
            return;
        }
        activity.handler.postDelayed(new MusicRefreshRunnable(this), 800L);
        // count is reset before the query and counts only templates, not the no-music item. For
        // example, 20 loaded templates give count 20, so the next page starts at offset 20.
        activity.count = 0;
        List musicList = new ArrayList();
        musicList.add(activity.createNoMusicItem());
        List<Template> templates = MusicTemplateManager.queryTemplates(0, 20, 3);
        if (templates != null && templates.size() > 0) {
            activity.count += templates.size();
            musicList.addAll(templates);
        }
        // setMusic runs even when no templates come back, which leaves only the no-music item.
        activity.adapter.setMusic(musicList);
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.handler.postDelayed(new MusicNoNetworkRunnable(this), 800L);
            return;
        }
        activity.handler.postDelayed(new MusicLoadRunnable(this), 800L);
        // A null or empty page leaves count and the adapter unchanged, so the next load-more
        // repeats the same offset.
        List<Template> templates = MusicTemplateManager.queryTemplates(activity.count, 20, 3);
        if (templates != null && templates.size() > 0) {
            activity.count += templates.size();
            activity.adapter.addAllMusic(templates);
        }
    }
}
