/*
 * Pull-to-refresh list of detail entries for one StarSkill, paged 10 at a time by the skill's id.
 * The constructor reads typeId from the skill and issues the first request with
 * StarSkillRequestCallback, which fills the header, hasMore and the adapter.
 * StarSkillRefreshListener handles pull and load-more by issuing further requests and posting
 * delayed tasks to handler that end the refresh animations. offset, hasMore and adapter are the
 * state these classes share.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.SkillStarListAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 档片列表
 */
public class StarSkillListView extends FrameLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private View rootView;
    PullListView listView;
    View loadingView;
    View emptyView;
    TextView emptyText;
    Context context;
    SkillStarListAdapter adapter;
    /**
     * Set by the request callbacks to true when the last page size was a multiple of 10.
     * StarSkillStopRefreshTask reads it to mark the end of the list.
     */
    boolean hasMore = false;
    /**
     * Start index for the next load-more; StarSkillRefreshListener adds 10 before each load-more
     * request.
     */
    int offset = 0;

    /**
     * The skill's id, passed as the tag in every loadTagged request.
     */
    int typeId = 0;

    /**
     * Runs the delayed stop-refresh tasks; its callback, StarSkillMessageHandler, acts on no
     * message code.
     */
    Handler handler;
    private static final int PAGE_SIZE = 10;
    StarSkill skillInfo;

    // region callbacks
    /**
     * list view refresh listener
     */
    PullListView.OnRefreshListener refreshListener = new StarSkillRefreshListener(this);


    public StarSkillListView(Context context, AttributeSet attrs, StarSkill skill) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        skillInfo = skill;
        // The skill must be non-null, because its id is read here.
        typeId = skillInfo.getId();
        initHandler();
        // The handler is created before the list exists, so refresh callbacks that post to it
        // always find it set.
        initListView();
    }

    private void initHandler() {
        handler = new Handler(new StarSkillMessageHandler(this));
    }

    /**
     * Builds the header text as the prefix string, then the count in red, then the suffix string.
     * For a count of 25, the red span covers the two characters "25".
     */
    public View createHeaderView(int count) {
        TextView headerView = new TextView(context);
        headerView.setTextColor(Color.parseColor("#979797"));
        headerView.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_bg));
        headerView.setTextSize(14f);
        // 12 dp of horizontal and 14 dp of vertical padding, converted to pixels.
        int padding = ScreenUtils.dpToPx(12f);
        int vPadding = ScreenUtils.dpToPx(14f);
        headerView.setPadding(padding, vPadding, padding, vPadding);
        headerView.setText(context.getString(R.string.book_type_current_pref));
        String countNumber = "" + count;
        SpannableStringBuilder builder = new SpannableStringBuilder(countNumber);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ea3a21")), 0, countNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerView.append(builder);
        headerView.append(context.getString(R.string.book_type_current_suf));
        return headerView;
    }

    void initListView() {
        rootView = inflater.inflate(R.layout.default_pulllistview, this);
        loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
        emptyView = rootView.findViewById(R.id.default_pulllistview_nodata);
        emptyText = (TextView)rootView.findViewById(R.id.default_no_data_text);

        listView = (PullListView)rootView.findViewById(R.id.default_pulllistview);
        listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
        listView.setOnRefreshListener(refreshListener);
        listView.setLoadMoreEnabled(true);
        listView.setDivider(new ColorDrawable(Color.parseColor("#cacaca")));
        // A height of 0 means the divider drawable set just above takes no space.
        listView.setDividerHeight(0);

        // Requests the first page at offset 0 with PAGE_SIZE 10; the refresh listener uses a
        // literal 10 that matches it.
        ApiManager.getInstance().loadTagged(new StarSkillRequestCallback(this), typeId, 0, PAGE_SIZE);
    }

    /**
     * refresh finish
     */
    final void onRefreshFinished() {
        // Ends both pull animations whatever the result, and shows a toast only when the network
        // is unavailable.
        listView.stopRefresh();
        listView.stopLoadMore();
        if(!NetworkUtils.isNetworkAvailable(context)) {
            AppUtils.showToast(context, context.getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
        }
    }

    // region life circle


    public void release() {
        // Releases and drops the adapter, then detaches the refresh listener and the adapter from
        // the list.
        if(adapter!=null) {
            adapter.release();
            adapter = null;
        }
        if(listView!=null) {
            listView.setOnRefreshListener(null);
            listView.setAdapter(null);
        }
    }

    // region view listener

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            default:
                break;
        }
    }

}
