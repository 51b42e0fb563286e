/*
 * Lists stored push messages of one kind, comments or likes, chosen through MENU_TYPE_KEY.
 * onCreate finds the views, registers a MessageCenter handler, sets the title by type, loads the
 * first page from MsgCenterManager and hands off a task that marks that kind as read. refreshList
 * later reloads the same first page, reuses the adapter when one exists, and switches between the
 * list and the no-data view. finish cancels adapter requests, unregisters the handler, and
 * detaches the adapter and refresh listener from the list.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.MessageListAdapter2;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

public class RightMenuChildActivity extends Activity {
    public static final String MENU_TYPE_KEY = "right_menu_type";
    /**
     * Each type maps to a MsgCenterManager record kind: comments use 8 and likes use 9, both when
     * loading and when marking as read.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_LIKE = 2;

    Handler handler;

    private TitleBar titleBar;
    PullListView listView;
    private View loadingView;
    private View noDataView;
    private TextView noDataText;
    MessageListAdapter2 adapter;
    int menuType;
    /**
     * Reset to 0 whenever refreshList reuses the adapter.
     */
    int pageOffset=0;

    /**
     * Kept in a field so that finish can null it after detaching it from the list.
     */
    PullListView.OnRefreshListener refreshListener = new PullRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        setContentView(R.layout.right_menu_child_layout);
        // A missing extra falls back to TYPE_COMMENT.
        menuType = getIntent().getIntExtra(MENU_TYPE_KEY, TYPE_COMMENT);
        titleBar = (TitleBar) findViewById(R.id.right_menu_child_layout_bar);
        listView = (PullListView) findViewById(R.id.right_menu_child_layout_listview);
        listView.setOnRefreshListener(refreshListener);
        listView.setLoadMoreEnabled(true);
        loadingView = findViewById(R.id.right_menu_child_layout_loading);
        noDataView = findViewById(R.id.right_menu_child_layout_nodata);
        noDataText = (TextView) noDataView.findViewById(R.id.default_no_data_text);
        initHandler();
        initTitleBar();
        initListData();
    }

    private void initHandler() {
        handler = new Handler(new RightMenuMessageCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }
    
    public void refreshList(){
    	List<PushMessage.MsgEntity> items = null;
    	switch (menuType) {
		case TYPE_COMMENT:
			// Loads 10 records from offset 0. An unknown menuType leaves items null, which leads
			// to the no-data view.
			items = MsgCenterManager.loadRecords(0, 10, 8);
			break;
		case TYPE_LIKE:
			items = MsgCenterManager.loadRecords(0, 10, 9);
			break;
		}
    	// Reusing the adapter swaps its items in place. A new adapter is built only when none
    	// exists, for example when initListData found no records.
    	if(adapter!=null){
    		adapter.setItems(items);
    		adapter.notifyDataSetChanged();
    		pageOffset = 0;
    	}else{
    		adapter = new MessageListAdapter2(this,items);
    		listView.setAdapter(adapter);
    	}
    	// A null or empty result hides the list and shows the no-data text.
    	if(items==null || items.size()==0){
    		listView.setVisibility(View.GONE);
    		noDataView.setVisibility(View.VISIBLE);
    		noDataText.setText("暂无消息");
    	}else{
    		listView.setVisibility(View.VISIBLE);
    		noDataView.setVisibility(View.GONE);
    	}
    }

    private void markRead(final int type) {
        // Hands the mark-read work for the given kind to ThreadHelper.
        ThreadHelper.post(new ModelRequestTask(this, type));
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    public void closeActivity() {
        finish();
    }

    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new RightMenuTitleBarListener(this));
        switch (menuType) {
            case TYPE_COMMENT:
                titleBar.setModeWithTitle(1005,
                        getString(R.string.operate_item_comment));
                break;
            case TYPE_LIKE:
                titleBar.setModeWithTitle(1005,
                        getString(R.string.operate_item_like));
                break;
        }
    }

    private void initListData() {
    	// The loading view is hidden at once because the records are loaded directly in this
    	// method.
    	loadingView.setVisibility(View.GONE);
    	List<PushMessage.MsgEntity> items = null;
    	switch (menuType) {
		case TYPE_COMMENT:
			items = MsgCenterManager.loadRecords(0, 10, 8);
			markRead(8);
			break;
		case TYPE_LIKE:
			items = MsgCenterManager.loadRecords(0, 10, 9);
			markRead(9);
			break;
		}
    	// Unlike refreshList, the empty case here does not hide the list view and sets no adapter.
    	if(items==null || items.size()==0){
    		noDataView.setVisibility(View.VISIBLE);
    		noDataText.setText("暂无消息");
    	}else{
    		listView.setVisibility(View.VISIBLE);
            adapter = new MessageListAdapter2(this, items);
            listView.setAdapter(adapter);
    	}
    }
    
    @Override
    public void finish() {
        // Cancels adapter requests, unregisters the handler, then detaches the adapter and the
        // refresh listener so the list keeps no reference back to this activity.
        if (adapter != null) {
            adapter.cancelRequests();
            adapter = null;
        }
        if (handler != null)
            MessageCenter.getInstance().removeHandler(handler);
        if (listView != null) {
            listView.setAdapter(null);
            listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
        }
        refreshListener = null;
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }

    @Override
    protected void onDestroy() {
        // Nulling handler after removing it means any later teardown skips it.
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
            handler = null;
        }
        super.onDestroy();
    }

}
