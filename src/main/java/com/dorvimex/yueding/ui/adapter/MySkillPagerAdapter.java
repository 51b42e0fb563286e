/*
 * Serves a two-page ViewPager of the user's skills: page 0 lists online skills and page 1 offline
 * ones, each as a pull-to-refresh list with loading and no-data overlays. Building a page starts a
 * list request, and that request's callback fills or empties the page. Item taps open option
 * dialogs, and their button listeners reach back into this adapter's package-private fields for
 * the context, the views and the two dialog slots. Status changes go through updateSkillStatus,
 * and a successful change sends message 1 to the handler, which reloads both lists. The handler is
 * registered with MessageCenter at construction, and release unregisters it and detaches the
 * lists.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * my skill
 */
public class MySkillPagerAdapter extends PagerAdapter {

    /**
     * online
     */
    public static final int		TAB_ONLINE			= 0;
    /**
     * offline
     */
    public static final int		TAB_OFFLINE			= 1;
    /**
     * Prefix for the tag set on each built page, followed by its position, e.g. "my_skill_key_1"
     * for the offline page.
     */
    private static final String	TAG_KEY_PREFIX		= "my_skill_key_";
    private static final int	DEFAULT_TAB_INDEX	= TAB_OFFLINE;
    private List<String> 		tabTitles 			= new ArrayList<String>();
    private LayoutInflater 		inflater;
    /**
     * Shared with the listeners and callbacks in this package, which use it for strings, toasts
     * and dialogs.
     */
    Context 					context;
    private int 				currentTab 			= TAB_ONLINE;

    /**
     * The view fields of each page are assigned only when that page is built while a network is
     * available. Otherwise they keep their previous values.
     */
    View 						onlineLoading;
    private RelativeLayout 		onlineLayout;
    PullListView 				onlineList;
    View 						onlineNoData;

    View 						offlineLoading;
    private RelativeLayout 		offlineLayout;
    PullListView 				offlineList;
    View 						offlineNoData;

    /**
     * Created by the list callbacks on the first non-empty response and reused afterwards through
     * setSkills.
     */
    SkillAdapter 				onlineAdapter;
    SkillAdapter 				offlineAdapter;

    List<VideoUseInfo> 			onlineSkills;
    List<VideoUseInfo> 			offlineSkills;

    /**
     * dialog holds the three-option dialog opened by an item tap, and confirmDialog holds the
     * confirmation opened from it. The cancel and confirm buttons dismiss both.
     */
    Dialog 						dialog;
    Dialog 						confirmDialog;

    /**
     * Pull-to-refresh listeners; release sets both to null.
     */
    private PullListView.OnRefreshListener 	onlineListener 	= new OnlineRefreshListener(this);

    private PullListView.OnRefreshListener 	offlineListener = new OfflineRefreshListener(this);

    /**
     * Receives message 1 after a successful status change and reloads both lists through
     * MySkillHandlerCallback.
     */
    Handler 					handler;


    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * Creates the inflater, registers the handler and fills the two tab titles. The pages
     * themselves are built later, in instantiateItem.
     */
    public MySkillPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        initHandler();
        initTabs();
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the adapter. The
     * MessageCenter registration made here is undone in release.
     */
    private void initHandler() {
        handler = new Handler(new MySkillHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    /**
     * Without a network, returns a plain no-data view and skips both the list and its request.
     * Otherwise it inflates the shared pull-list layout, stores its parts in the online fields and
     * starts the first load.
     */
    private View createOnlineView() {
        View view;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view = AppUtils.createNoDataView(context, context.getString(R.string.default_net_uncontect_tips));
            return view;
        }
        onlineLayout = (RelativeLayout) inflater.inflate(R.layout.default_pulllistview, null);
        onlineLoading = onlineLayout.findViewById(R.id.default_pulllistview_loading);
        onlineList = (PullListView) onlineLayout.findViewById(R.id.default_pulllistview);
        onlineNoData = onlineLayout.findViewById(R.id.default_pulllistview_nodata);
        
        // Load-more is switched off; only the pull-down refresh reloads this list.
        onlineList.setLoadMoreEnabled(false);
        onlineList.setBackgroundResource(R.drawable.white_bg);
        onlineList.setOnRefreshListener(onlineListener);
        // Online items open the edit/open/close dialog.
        onlineList.setOnItemClickListener(new SkillItemClickListener(this));
        loadOnlineSkills();
        return onlineLayout;
    }
    
    /**
     * Sends the status request for one skill: action 1 closes, 2 opens and 3 deletes. type decides
     * which page's loading view SkillToggleCallback hides afterwards.
     */
    final void updateSkillStatus(int skillId, int action, int type) {
        ApiManager.getInstance().loadIndexed(new SkillToggleCallback(this, type), skillId, action);
    }

    /**
     * Works like createOnlineView, but stores into the offline fields, and its items open the
     * edit/delete dialog instead.
     */
    private View createOfflineView() {
        View view;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view = AppUtils.createNoDataView(context, context.getString(R.string.default_net_uncontect_tips));
            return view;
        }

        offlineLayout = (RelativeLayout) inflater.inflate(R.layout.default_pulllistview, null);
        offlineLoading = offlineLayout.findViewById(R.id.default_pulllistview_loading);
        offlineList = (PullListView) offlineLayout.findViewById(R.id.default_pulllistview);
        offlineNoData = offlineLayout.findViewById(R.id.default_pulllistview_nodata);
        
        offlineList.setLoadMoreEnabled(false);
        offlineList.setBackgroundResource(R.drawable.white_bg);
        offlineList.setOnRefreshListener(offlineListener);
        offlineList.setOnItemClickListener(new SkillDeleteItemClickListener(this));
        loadOfflineSkills();
        return offlineLayout;
    }
    
    /**
     * Requests the list with argument 1, and OnlineSkillListCallback fills the online page with
     * the result.
     */
    final void loadOnlineSkills() {
        ApiManager.getInstance().loadBySize(new OnlineSkillListCallback(this), 1);// 上线
    }
    
    /**
     * Requests the list with argument 2, and OfflineSkillListCallback fills the offline page with
     * the result.
     */
    final void loadOfflineSkills() {
        ApiManager.getInstance().loadBySize(new OfflineSkillListCallback(this), 2);// 下线
    }

    /**
     * Titles are added in tab order, so index 0 holds the online title and index 1 the offline
     * one, matching TAB_ONLINE and TAB_OFFLINE.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<String>();
        
        titles.add(context.getString(R.string.my_skill_online));
        titles.add(context.getString(R.string.my_skill_not_online));

        if (titles != null) {
            setTabTitles(titles);
        }
    }

    private void setTabTitles(List<String> tabTitles2) {
        if (tabTitles2 != null) {
            tabTitles = tabTitles2;
        }
    }

    /**
     * This is 2, since the private setTabTitles is only called from initTabs, which passes two
     * titles.
     */
    @Override
    public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
    }

    /**
     * Positions past the last title return an empty string.
     */
    public String getTitle(int position) {
        return position >= tabTitles.size() ? "" : tabTitles.get(position);
    }

    /**
     * instantiateItem returns the page view itself as its key, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Removes the page view from the container; keys that are not views are ignored.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * Position 0 builds the online page and position 1 the offline page, and both are tagged; any
     * other position builds an untagged offline page. Each call builds a fresh page, overwrites
     * that page's stored view fields and starts a new request.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == TAB_OFFLINE) {
            view = createOfflineView();
            view.setTag(TAG_KEY_PREFIX + position);
        } else if (position == TAB_ONLINE) {
            view = createOnlineView();
            view.setTag(TAG_KEY_PREFIX + position);
        } else {
            view = createOfflineView();
        }

        if (view != null) {
            container.addView(view);
        }

        return view;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    /**
     * Tears down in this order: drop the refresh listeners, detach the list adapters, release the
     * skill adapters, and unregister the handler so no further reload messages arrive. It then
     * clears OrderMsgManager messages of type 3.
     */
    public void release() {
        onlineListener = null;

        offlineListener = null;

        // A list is null if its page was never built or was built without a network.
        if (onlineList != null) {
            onlineList.setOnRefreshListener(null);
            onlineList.setAdapter(null);
        }

        if (offlineList != null) {
            offlineList.setOnRefreshListener(null);
            offlineList.setAdapter(null);
        }

        if (offlineAdapter != null) {
            offlineAdapter.release();
        }

        if (onlineAdapter != null) {
            onlineAdapter.release();
        }

        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        resetModelState();
    }

    private void resetModelState() {
        OrderMsgManager.clearMsgsOfType(3);
    }
}
