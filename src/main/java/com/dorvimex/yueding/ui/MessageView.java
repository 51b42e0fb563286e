/*
 * Message-center list: a PullListView with comment and like header rows above records that
 * MsgCenterManager loads into MessageListAdapter2. The handler, pull-to-refresh, touch and dialog
 * listeners are separate classes, each handed this view. refresh reloads the first batch, resets
 * paging and updates the header badges, while finishRefresh stops both pull indicators. release
 * detaches the adapter and listener and cancels the adapter's requests, so it belongs at the end
 * of the view's life.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.ui.adapter.MessageListAdapter2;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

public class MessageView extends LinearLayout {
	Context context;
	private LayoutInflater inflater;
	Handler handler;
	private View contentView;
	PullListView listView;
	@SuppressWarnings("rawtypes")
	MessageListAdapter2 adapter;
	private View noDataView;
	private TextView noDataText;
	RightMenuHeadView commentHead;
	RightMenuHeadView likeHead;
	private RightMenuHeadView.OnHeadClickListener commentListener;
	private RightMenuHeadView.OnHeadClickListener likeListener;
	
	Dialog dialog;
	
	/**
	 * Paging state; refresh recomputes hasMore and resets page to 0 when an adapter already
	 * exists.
	 */
	boolean hasMore = false;
	int page = 0;
	
	/**
	 * Created during field initialization, before the constructor body runs, so it is ready when
	 * initViews registers it.
	 */
	PullListView.OnRefreshListener pullListener = new PullListener(this);
	
	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}
	
	private void initHandler() {
		handler = new Handler(new MessageViewHandlerCallback(this));
	}
	
	private void initViews() {
		contentView = inflater.inflate(R.layout.message_view, this);
		noDataView = contentView.findViewById(R.id.message_view_no_data);
		noDataText = (TextView) contentView.findViewById(R.id.default_no_data_text);
		
		listView = (PullListView) contentView.findViewById(R.id.message_view_listview);
		listView.setOnRefreshListener(pullListener);
		listView.setLoadMoreEnabled(true);
		initCommentHead();
		initLikeHead();
		if(commentHead != null) listView.addHeaderView(commentHead);
		if(likeHead != null) listView.addHeaderView(likeHead);

		List<PushMessage.MsgEntity> list = MsgCenterManager.loadRecords(0, 10, 6);
		adapter = new MessageListAdapter2(context, list);
		listView.setAdapter(adapter);
		noDataView.setOnTouchListener(new MessageViewTouchListener(MessageView.this));
	}
	
	private void initCommentHead() {
		commentHead = new RightMenuHeadView(context);
		commentHead.setTitle(getResources().getString(R.string.operate_item_comment));
		commentHead.setIconResource(R.drawable.right_menu_comment);
		commentListener = new CommentMenuListener(this);
		commentHead.setOnHeadClickListener(commentListener);
		// A badge is set only when the stored red-dot flag for comments is on and the count is
		// positive; with a count of 0 the head is left unchanged.
		if (AppUtils.getRedDotState(context, "comment_msg_label", false)){
			int count = MsgCenterManager.countRecords(8, 2, -1L);
			if (count > 0) commentHead.setMessageCount(count, 0);
		}
	}
	
	private void initLikeHead() {
		likeHead = new RightMenuHeadView(context);
		likeHead.setTitle(getResources().getString(R.string.operate_item_like));
		likeHead.setIconResource(R.drawable.right_menu_like);
		likeListener = new LikeMenuListener(this);
		likeHead.setOnHeadClickListener(likeListener);
		if (AppUtils.getRedDotState(context, "like_msg_label", false)){
			int count = MsgCenterManager.countRecords(9, 2, -1L);
			if (count > 0) likeHead.setMessageCount(count, 0);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void refresh() {
		List<PushMessage.MsgEntity> list = MsgCenterManager.loadRecords(0, 10, 6);
		if (adapter != null) {
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
			page = 0;
		} else {
			adapter = new MessageListAdapter2(context, list);
			listView.setAdapter(adapter);
		}
		// hasMore is true when the batch size is a multiple of 10; for example, 10 records gives
		// true and 7 gives false.
		if (list != null && list.size() % 10 == 0) hasMore = true;
		else hasMore = false;

		// Unlike the init methods, this passes the count to the head even when it is 0.
		if (AppUtils.getRedDotState(context, "comment_msg_label", false)){
			int count = MsgCenterManager.countRecords(8, 2, -1L);
			commentHead.setMessageCount(count, 0);
		}
		
		if (AppUtils.getRedDotState(context, "like_msg_label", false)){
			int count = MsgCenterManager.countRecords(9, 2, -1L);
			likeHead.setMessageCount(count, 0);
		}
		// Notifies again after the header updates; when the adapter was newly created above, this
		// is its only notify in this method.
		if(adapter != null) adapter.notifyDataSetChanged();
	}
	
	public void showDialog() {
		// The returned dialog is kept in the dialog field, and both listeners receive this view.
		dialog = DialogHelper.showClearAllDialog(context, new MessageViewClickListener(this), new MessageViewOpenListener(MessageView.this));
	}
	
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * Call when the view is discarded: once the adapter and refresh listener are cleared, the list
	 * no longer references them, and the adapter's pending requests are cancelled.
	 */
	public void release(){
		if (listView != null){
			listView.setAdapter(null);
			// The cast selects the OnRefreshListener overload for the null argument.
			listView.setOnRefreshListener((PullListView.OnRefreshListener)null);
		}
		if (adapter != null) adapter.cancelRequests();
	}
}
