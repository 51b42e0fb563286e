/*
 * Custom layout that lists a competition's videos in a pull-to-refresh list. The constructor
 * copies comments, videos and competition info from an initial response, then setupList installs
 * the adapter and requests the first PAGE_SIZE videos. The package-level callback classes write
 * their results back into the package-private fields. Refresh, load more, refreshData and
 * loadComments each request data by the competition's id, and release detaches the adapter and the
 * listeners.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.bean2.CompetitionInfo;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.CompetitionListAdapter2;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionVideoListView extends RelativeLayout {

    /**
     * Row count for the first page and for every full reload; load-more pages request
     * LOAD_MORE_PAGE_SIZE rows instead.
     */
    public static final int PAGE_SIZE = 30;
    public static final int LOAD_MORE_PAGE_SIZE = 10;

    Handler handler;
    CompetitionListener listener;
    Context context;
    PullListView listView;
    CompetitionListAdapter2 adapter;
    View loadingView;
    private View rootView;
    private RelativeLayout listLayout;
    CompetitionInfo competitionInfo;
    CompetitionNoDataView noDataView;
    List<RankInfo> matchVideoList;
    String[] comments;
    private LayoutInflater inflater;
    /**
     * Start index of the last paged request. It is reset to 0 on refresh and set to the adapter's
     * count before a load more.
     */
    int offset = 0;

    private PullListView.OnRefreshListener refreshListener = new CompetitionRefreshListener(
            this);
    private CompetitionResponse competitionData;

    /**
     * setupList reads competitionInfo without a check, so the response passed in must carry
     * competition info.
     */
    public CompetitionVideoListView(Context context, AttributeSet attrs, CompetitionResponse competitionData) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.competitionData = competitionData;

        if (competitionData != null) {
            comments = competitionData.getComments();
            matchVideoList = competitionData.getMatchVideoBeanList();
            // A missing list becomes an empty one, so the size check in setupList sees zero rows.
            if (matchVideoList == null) {
                matchVideoList = new ArrayList<RankInfo>();
            }

            competitionInfo = competitionData.getCompetitionInfo();
        }
        initHandler();
        initView();

    }

    public CompetitionVideoListView(Context context, CompetitionResponse competitionData) {
        this(context, null, competitionData);
    }

    private void initHandler() {
        handler = new Handler(new CompetitionMessageCallback(this));
    }

    /**
     * 初始化相关
     */
    private void initView() {
        this.rootView = inflater.inflate(R.layout.default_pulllistview, this);
        listLayout = (RelativeLayout) rootView.findViewById(R.id.default_pulllistview_layout);
        listLayout.setBackgroundResource(R.drawable.transparent_bg);
        listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
        loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
        noDataView = new CompetitionNoDataView(context);

        // 隐藏分隔线
        listView.setDividerHeight(0);
        // enable pull up to refresh
        listView.setLoadMoreEnabled(true);

        listView.setOnRefreshListener(refreshListener);

        listView.setBackgroundColor(Color.parseColor("#80000000"));

        initHandler();
        setupList();
    }

    private void setupList() {

        // The adapter starts with no items; rows arrive only through the callbacks' setItems and
        // addItems.
        adapter = new CompetitionListAdapter2(context, null);
        adapter.setDisplayMode(competitionInfo.getIsExpire());

        // The no-data header is added only when the initial response had no videos. Whichever
        // callback later receives a non-empty list removes it again.
        if (matchVideoList == null || matchVideoList.size() <= 0) {

            if (noDataView != null) {
                listView.removeHeaderView(noDataView);
            }
            noDataView = new CompetitionNoDataView(context);
            // The header is 240 dp wide and as tall as the screen less 56 dp, both converted to
            // pixels by ScreenUtils.
            noDataView.setLayoutParams(new AbsListView.LayoutParams(
                    ScreenUtils.dpToPx(240f), ScreenUtils.getScreenHeight(context)
                    - ScreenUtils.dpToPx(56f)));

            listView.addHeaderView(noDataView);
        }

        adapter.setOnItemClickListener(new VideoItemClickListener(this));
        listView.setAdapter(adapter);

        ApiManager.getInstance().loadSpan(new CompetitionInfoCallback(this), competitionInfo.getId(), 0L, PAGE_SIZE, 2);
    }

    /**
     * Called from the delayed done tasks to end whichever pull state is active.
     */
    final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 刷新竞赛信息
     */
    public void refreshData() {

        // Reloads from offset 0 without touching the offset field, so a later load more still
        // counts from the adapter.
        ApiManager.getInstance().loadSpan(
                new CompetitionInfoRefreshCallback(this), competitionInfo.getId(), 0L, PAGE_SIZE, 2);

    }

    public void setListener(CompetitionListener listener) {
        this.listener = listener;
    }

    public void loadComments() {
        ApiManager.getInstance().loadAfter(new CommentsCallback(this),
                competitionInfo.getId());
    }

    /**
     * Cancels the adapter's requests and clears the click, refresh and adapter links, so the list
     * stops calling back into this view.
     */
    public void release() {

        if (adapter != null) {
            adapter.cancelRequests();
            adapter.setOnItemClickListener(null);
        }
        if (listView != null) {
            listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
            listView.setAdapter(null);
        }
    }

    public interface CompetitionListener {

        /**
         * 体育场状态改变时回调(主要决定是否可投票)
         * @param canVote 是否可投票
         * @param canJoin 是否可参加
         */
        void onVoteStateChanged(int canVote, int canJoin);


        /**
         * Receives the full loaded list, the clicked position and the comments held at the moment
         * of the click.
         */
        void onVideoSelected(List<RankInfo> matchVideoList, int position, String[] comments);
    }

}
