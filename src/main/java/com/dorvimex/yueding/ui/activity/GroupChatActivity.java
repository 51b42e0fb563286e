/*
 * Runs the chat screen for one club: it reads the group id and name from the launching intent,
 * builds the gift table from the app config, sets up the title bar, then inflates the chat layout
 * and requests the club's detail data. Text and gift messages the user sends are added to the chat
 * adapter at once and then posted to the server through ApiManager; failed requests are resent by
 * the retry methods, which share one counter. A Handler built in onCreate is registered with both
 * MsgDispatcher and MessageCenter, and onDestroy takes it back out of MessageCenter and cancels
 * pending image loads. The gift panel swaps places with the text input bar and owns the selected
 * gift id and the gift count the user picks.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean.ConfigResponse.PriceItem;
import com.dorvimex.yueding.bean.DevoteRankResponse;
import com.dorvimex.yueding.bean.StarRoomResponse;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.score.FloatScoreAnimator;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.GiftAdapter;
import com.dorvimex.yueding.ui.adapter.GiftNumAdapter;
import com.dorvimex.yueding.ui.adapter.GroupChatAdapter;
import com.dorvimex.yueding.ui.adapter.GroupFeedAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName GroupChatActivity.java
 * @Description  俱乐部聊天界面
 * 
 */
public class GroupChatActivity extends Activity implements View.OnClickListener{
	
	public final static String GROUP_ID_KEY = "star_group_id_key";
	public final static String GROUP_NAME_KEY = "star_group_name_key";
	public final static int GIFT_NONE = 0;
	/**
	 * Id of the extra row that openGiftPanel puts at the top of the gift count list, ahead of the
	 * configured counts.
	 */
	public final static int NEW_FEED_ID = -1000;
	private TitleBar titleBar;
	private Intent intent;
	/**
	 * Read from an int extra and widened to long; it is cast back to int for loadDetail,
	 * leaveCircleChat and in isCurrentGroupMessage compares.
	 */
	long groupId;
	private String groupName;
	private LayoutInflater inflater;
	private View contentView;
	private FrameLayout contentFrame;
	PullListView recordListView;
	EditText inputEdit;
	private GroupFeedAdapter feedAdapter;
	
	GroupChatAdapter chatAdapter;

	private int loadState = 0;
	private TextView sendButton;
	private HorizontalScrollView feedScroll;
	private LinearLayout feedLayout;
	private ImageView giftButton;
	private View operateView;
	Handler handler; 
	
	/**
	 * Last text that sendTextMessage read, kept so retrySendText can post the same content again.
	 */
	String inputText =null;
	/**
	 * Count for the next gift; sendGift overwrites it from giftNumView, and retrySendGift resends
	 * with this stored value.
	 */
	int giftNum = 1;
	private View giftPanelView;
	FloatScoreAnimator sessionModel = null;
	UserProfile currentUser;
		 
	private View giftOverlay;
	private TextView giftTitleView;
	TextView giftNumView;
	private TextView giftSendView;
	private ImageView giftCloseView;
	private View selGiftView;
	GridView giftGridView;
	GiftAdapter giftAdapter;
	private ListView giftNumListView;
	private GiftNumAdapter giftNumAdapter;
	private List<PriceItem> giftGiveCounts;
	List<ShopItem> giftList;
	private ImageRequestQueue imageQueue = new ImageRequestQueue();
	/**
	 * Maps gift id to its ShopItem; filled once by loadGiftList and read by sendGift for price and
	 * name, so an id missing here makes sendGift return without doing anything.
	 */
	HashMap<Integer,ShopItem> giftMap = new HashMap<Integer,ShopItem>();
 
	/**
	 * Stays GIFT_NONE until openGiftPanel picks the first configured gift; the grid's item
	 * listener may change it after that.
	 */
	int selectedGiftId = GIFT_NONE;
	
	Dialog insufficientDialog; 
	Dialog customNumDialog;
	
	/** 发送失败后的重试次数 */
	 int retryCount = 0;
	 
	 ArrayList<UserProfile> members;
	 
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.defalut_activity_layout);
		inflater = LayoutInflater.from(this);
		// Registered before init so the handler already exists when the detail request started in
		// initContentView can report back.
		registerHandlers();
		init();
	}
	
	private void init(){
		intent = getIntent();
		intent.getExtras();
		// A missing extra gives 0, and the rest of the screen then works with group 0.
		groupId = intent.getIntExtra(GROUP_ID_KEY, 0);
		groupName = intent.getStringExtra(GROUP_NAME_KEY);
		 
		titleBar = (TitleBar)findViewById(R.id.default_action_bar);
		contentFrame = (FrameLayout)findViewById(R.id.default_content_frame);
		
		// Runs before initContentView, so giftMap and giftList are filled before the gift panel
		// can be opened.
		loadGiftList();
		
		initTitleBar();//初始化标题栏
		
		initContentView();
		
	}
	
	
	
	/**
	 * 设置键盘输入模式
	 */
	private void setupSoftInputMode() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	
	/**
	 * 初始化聊天界面并请求俱乐部数据
	 */
	final void initContentView() {
		// Reset each time the chat view is rebuilt.
		loadState = 0;
		contentView = inflater.inflate(R.layout.group_chat_activity, null);
		recordListView = (PullListView)contentView.findViewById(R.id.group_chat_record_listview);
		inputEdit = (EditText)contentView.findViewById(R.id.group_chat_edittext);
		sendButton = (TextView)contentView.findViewById(R.id.group_chat_send_btn);
		sendButton.setOnClickListener(this);
		feedScroll = (HorizontalScrollView)contentView.findViewById(R.id.group_chat_hor_scrollview); 
		feedLayout = (LinearLayout)contentView.findViewById(R.id.group_chat_feed);
		giftButton = (ImageView)contentView.findViewById(R.id.group_chat_gift_btn);
		giftButton.setOnClickListener(this);
		operateView = contentView.findViewById(R.id.group_chat_operate);
		giftPanelView = contentView.findViewById(R.id.group_chat_gift);
		
		selGiftView = contentView.findViewById(R.id.group_chat_sel_gift);
		giftNumListView = (ListView)contentView.findViewById(R.id.group_sel_gift_num_listview);
		// The list is set to load more and not to pull-refresh, so only the load-more gesture
		// reaches refreshListener.
		recordListView.setOnRefreshListener(refreshListener);//设置下拉刷新的代理实现
		recordListView.setLoadMoreEnabled(true);
		recordListView.setPullRefreshEnabled(false);
		setupSoftInputMode();
		// The detail request is sent before contentView is attached to contentFrame;
		// GroupChatDataCallback receives this activity so it can fill the views found above.
		ApiManager.getInstance().loadDetail(new GroupChatDataCallback(this),(int)groupId);
		contentFrame.addView(contentView);
	}
	
	final void finishPullLoading(){
		// Stops both the refresh and the load-more indicators, so callers do not need to know
		// which gesture started the load.
		recordListView.stopRefresh();
		recordListView.stopLoadMore(); 
	}
	
	void showFeeds(final StarRoomResponse response) {
		// With a null response, a null news list or an empty one, the whole feed strip is hidden.
		if (response != null && response.getNewsList() != null && response.getNewsList().size() != 0) {
			feedScroll.setVisibility(View.VISIBLE);
			// The adapter is built from the first response only and starts with position 0
			// selected; later calls reuse it and rebuild rows from its data.
			if (feedAdapter == null) {
				feedAdapter = new GroupFeedAdapter(this, response);
				feedAdapter.setOnFeedItemClickListener(feedListener);
				feedAdapter.setSelectedPosition(0);
			}
			int count = feedAdapter.getCount();
			View v;
			// Row views are created straight from the adapter and added to the LinearLayout,
			// because a HorizontalScrollView has no adapter of its own.
			for (int i = 0; i < count; i++) {
				v = feedAdapter.getView(i, null, feedLayout);
				feedLayout.addView(v);
			}
			// A trailing item with its text shown is added after the feed rows; clicking it goes
			// to GroupChatHomepageClickListener.
			v = inflater.inflate(R.layout.group_chat_feed_item, null);
			TouchMaskRelativeLayout viewLayout = (TouchMaskRelativeLayout) v.findViewById(R.id.group_chat_feed_item_view);
			TextView txtView = (TextView) v.findViewById(R.id.group_chat_feed_item_text); 
			txtView.setVisibility(View.VISIBLE); 
			viewLayout.setOnClickListener(new GroupChatHomepageClickListener(this));  
			feedLayout.addView(v);
		} else {
			feedScroll.setVisibility(View.GONE);
		}
		
	}
	
	
	 
	

	//判断是否是当前俱乐部消息
	private boolean isCurrentGroupMessage(List<ChatMessage> messages) {
		// Returns true as soon as any non-null message in the batch has this club's id; a null or
		// empty list gives false.
		if (messages != null) {
			int size = messages.size();
			for (int i = 0; i < size; i++) {
				ChatMessage message = messages.get(i);
				if (message != null && message.getCircleid() == groupId) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 注册各种handler的监听
	 */
	private void registerHandlers(){
		handler = new Handler(new GroupChatMessageCallback(this));
		// The same handler listens for code 102 from MsgDispatcher and for MessageCenter
		// broadcasts.
		MsgDispatcher.getInstance().registerHandler(102, handler);
		MessageCenter.getInstance().addHandler(handler);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar(){
		titleBar.setHomeListener(new GroupChatTitleBarListener(this));
		// Mode 1004 with the group name plus a localized suffix as the title.
		titleBar.setModeWithTitle(1004, groupName + getString(R.string.titlebar_chat_detail_suffix));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	 
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Only the MessageCenter registration is undone here, together with leaving the circle
			// chat through MsgDispatcher.
			MessageCenter.getInstance().removeHandler(handler);
		}
		
		MsgDispatcher.getInstance().leaveCircleChat((int)groupId);
		// Broadcasts message 10001 with zero arguments and no object to the other MessageCenter
		// handlers when the chat closes.
		MessageCenter.getInstance().sendMessage(10001,0,0,null);
		
		if (imageQueue != null) {
			// Cancels image loads that loadImage queued, so their listeners do not run after the
			// activity is gone.
			imageQueue.cancelAll();
		}
		if (titleBar != null) {
			titleBar.setHomeListener(null);
		}
		finish();
	}
	
	/**
	 * 发送消息
	 */
	private void sendTextMessage() {
		
		inputText = inputEdit.getText().toString();
		// Text of only whitespace counts as empty and shows a toast; otherwise the message is
		// shown locally first and then sent with 0L as the last argument.
		if (inputText != null && inputText.trim().length() > 0) {
			addTextMessage(inputText);
			ApiManager.getInstance().sendTextMessage(new GroupChatTextCallback(this),groupId, inputText,0L);
		} else {
			AppUtils.showToast(this, "输入不能为空", Toast.LENGTH_SHORT);
		}
	}
	
	
	
	/**
	 * 接口调用失败时重试发送文字消息，最多重试5次
	 */
	final void retrySendText(){
		// Each call adds one to retryCount; the call that brings it to 6 resets it to 0 and sends
		// nothing. Starting from 0, five resends go out before the counter wraps.
		if(inputText != null){
			retryCount ++;
			if(retryCount > 5){
				retryCount = 0;
			}else{
				// Retries go through the shared chatSendCallback field, not a new
				// GroupChatTextCallback like the first send.
				ApiManager.getInstance().sendTextMessage(chatSendCallback, groupId, inputText,0L);
			}
		}
	}
	/**
	 * 把用户发送的文字消息加入消息列表
	 * @param content
	 */
	private void addTextMessage(String content) {
		ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
		ChatMessage message = new ChatMessage();
		// Type 1 marks a text message; the sender is the current wallet user and the recipient is
		// null, which means a message to the group.
		message.setCircleid(groupId);
		message.setTs(System.currentTimeMillis());
		message.setType(1);
		ChatMessage.TextMessage textMsg = new ChatMessage.TextMessage();
		textMsg.setmMsg(content);
		textMsg.setTo(null); 
		textMsg.setFrom(MainApp.getInstance().getMainModel().getWallet());
		message.setTxtmsg(textMsg);
		messages.add(message);
		if(chatAdapter != null){
			chatAdapter.appendItems(messages); 
		}
		 
		// Clearing the input and hint here means the text is gone from the box even if the server
		// send later fails.
		inputEdit.setText("");
		inputEdit.setHint("");
		scrollToBottom();
		
	}
	
	
	
	
	private void selectFeed(int feedId) {
	}
	
	private void sendGift() {
		// Does nothing until currentUser is set, and also does nothing for a selected id that has
		// no entry in giftMap.
		if (currentUser != null) {
			int amount = 0;
			if (giftMap.get(selectedGiftId) == null) {
				return;
			}
			amount = giftMap.get(selectedGiftId).getPrice();
			// Integer.parseInt throws on text that is not a plain integer, so giftNumView must
			// only ever show digits.
			giftNum = Integer.parseInt(giftNumView.getText().toString());
			giftMap.get(selectedGiftId).getLimit();
			
			int count = 0;
			// A price of 0 marks a free gift, limited by a per-club, per-gift count in
			// preferences. Example: 2 left and 3 chosen shows "2 remaining"; 0 left shows the
			// "none remaining" toast.
			if (amount == 0) {
				
				PreferenceUtil.getLong(this, "zero_free_gift_key" + "_" + groupId + "_" + selectedGiftId, 0L);
				count = PreferenceUtil.getInt(this, "free_gift_key" + "_" + groupId + "_" + selectedGiftId, 0);
				if (giftNum > count && count > 0) {
					AppUtils.showToast(this, getString(R.string.free_gift_remain) + count + getString(R.string.gift_unit),Toast.LENGTH_SHORT);
					return;
				} else if (count <= 0) {
					String giftName = giftMap.get(selectedGiftId).getName();
					AppUtils.showToast(this, getString(R.string.free_gift_no_remain_prefix) + giftName + getString(R.string.free_gift_no_remain_suffix),
							Toast.LENGTH_SHORT);
					return;
				}
				
			}
			
			UserProfile userFrom = MainApp.getInstance().getMainModel().getWallet();
			
			// The balance dialog opens when the wallet is zero or below, or below price times
			// count; price 10 with count 3 needs 30, so a balance of 25 blocks the send. A wallet
			// at 0 also blocks free gifts.
			if ((userFrom != null && userFrom.getAmount() <= 0) || (userFrom != null && userFrom.getAmount() < giftNum * amount)) {
				showBalanceDialog();
			} else {
				if (amount == 0) {
					// Free stock is taken off before the request goes out; when it reaches 0, the
					// time is stored under the zero_free_gift key.
					count = count - giftNum;
					PreferenceUtil.putInt(this, "free_gift_key" + "_" + groupId + "_" + selectedGiftId, count);
					
					if (count == 0) {
						PreferenceUtil.saveLong(this, "zero_free_gift_key" + "_" + groupId + "_" + selectedGiftId, System.currentTimeMillis());
					}
				}
                if(amount == 0 && giftAdapter != null){
                	giftAdapter.notifyDataSetChanged();
                }
				// The gift appears in the chat and the panel closes before the server call, so the
				// user sees it at once.
				addGiftMessage(selectedGiftId, giftNum);
				closeGiftPanel();
				ApiManager.getInstance().loadRegion(new GiftSendCallback(this,userFrom,amount),currentUser.getUserId(),selectedGiftId,giftNum);
			}
		}
	}
	
	private void showBalanceDialog() {
		insufficientDialog = DialogHelper.showBalanceNotEnoughDialog(this, new GroupChatProfileClickListener(this), new GroupChatClickListener(this));
	}
	
	
	/**
	 * 礼物发送接口请求失败，重试发送，最多重试5次
	 */
    final void retrySendGift(){
    	// Compared with -1, not GIFT_NONE; the limit of five works as in retrySendText and uses
    	// the same counter.
    	if(selectedGiftId != -1){
    		retryCount ++;
    		if(retryCount > 5){
    			retryCount = 0;
    		}else{
    			ApiManager.getInstance().loadRegion(giftSendCallback,currentUser.getUserId(),selectedGiftId,giftNum);
    		}
    	}
    }

	private void addGiftMessage(int giftId, int giftNum) {
		ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
		ChatMessage message = new ChatMessage();
		message.setCircleid(groupId);
		message.setTs(System.currentTimeMillis());
		// Type 2 marks a gift message carrying the gift id and count, sent from the current wallet
		// user.
		message.setType(2);
		ChatMessage.GiftMessage giftMessage = new ChatMessage.GiftMessage();
		giftMessage.setGiftid(giftId);
		giftMessage.setNum(giftNum);
		giftMessage.setFrom(MainApp.getInstance().getMainModel().getWallet());
		message.setGiftmsg(giftMessage);
		messages.add(message);
		if(chatAdapter != null){
			chatAdapter.appendItems(messages);//把消息加入消息列表
		}
		inputEdit.setText("");
		inputEdit.setHint("");
		scrollToBottom();
	}
	
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// Any click other than the count button first hides an open count list, so tapping
		// elsewhere dismisses it.
		if (viewId != R.id.group_chat_gift_num && giftNumListView.getVisibility() == View.VISIBLE) {
			switchGiftNumList(true);
		}
		switch (viewId){
		case R.id.group_chat_send_btn:
			sendTextMessage();
			break;
		case R.id.group_chat_gift_btn:
			openGiftPanel();
			break;
		case R.id.group_chat_gift_title:
			closeGiftPanel();
			break; 
		case R.id.group_chat_gift_num:
			switchGiftNumList(false);
			break;
		case R.id.group_chat_gift_send_btn:
			sendGift();
			break;
		case R.id.group_chat_sel_gift_close:
			closeGiftPanel();
			break;
		default:
			break;
		}
	}
	
	
	private void closeGiftPanel() {
		// Brings back the text input bar and hides both gift views; the count list is always
		// hidden as well.
		operateView.setVisibility(View.VISIBLE);
		giftPanelView.setVisibility(View.GONE);
		selGiftView.setVisibility(View.GONE);
		switchGiftNumList(true);
	}

	
	public void scrollToBottom() {
		// Only posts when there are rows; the post delays the scroll task until the list has
		// handled the items just added.
		if(recordListView != null && chatAdapter != null && chatAdapter.getCount() > 0){
			recordListView.post(new GroupChatScrollTask(this));
		}
	}
	
	

	private void loadImage(ImageView imageView, String url) {
		// The URL is kept as the view's tag and the container is queued in imageQueue so onDestroy
		// can cancel it.
		imageView.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url, new GroupChatImageListener(this,imageView), true, false);
		imageQueue.add(container);
	}
	
	
	/**
	 * 重写返回事件
	 */
	@Override 
	public void onBackPressed() {
		// Back first closes an open gift selector and leaves the activity only when the selector
		// is already hidden.
		if(selGiftView.getVisibility() == View.VISIBLE){
			closeGiftPanel();
		}else{
			super.onBackPressed();
		}
		
	}
	
	/**
	 *  获取礼物列表
	 */
	private void loadGiftList(){
		ConfigResponse dressingConfig = MainApp.getInstance().getMainModel().getConfig();
		// Without a config the gift map stays empty and the count options stay null, so the panel
		// shows no count list.
		if(dressingConfig != null){
			giftGiveCounts = dressingConfig.getGiftGiveCountList();
			giftList = dressingConfig.getGiftList();
			if(giftList != null && giftList.size() > 0){
				int size = giftList.size();
	    		for(int i = 0; i < size; i++){  
	    			ShopItem giftItem = giftList.get(i);
	    			if(giftItem != null){
	    				giftMap.put(giftItem.getId(), giftItem);
	    				// Starts one background download task for each gift item.
	    				ThreadHelper.execute(new GroupChatDownloadTask(this,giftItem));
	    			} 
	    		}
			}
		}
	}
	
	private void openGiftPanel() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard before showing the panel so both do not compete for the bottom of the
		// screen.
		imm.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		giftTitleView = (TextView)giftPanelView.findViewById(R.id.group_chat_gift_title);
		giftNumView = (TextView)giftPanelView.findViewById(R.id.group_chat_gift_num);
		giftSendView = (TextView)giftPanelView.findViewById(R.id.group_chat_gift_send_btn);
		giftCloseView = (ImageView)contentView.findViewById(R.id.group_chat_sel_gift_close);
		giftGridView = (GridView) contentView.findViewById(R.id.group_chat_sel_gift_gridview);
		
		giftTitleView.setOnClickListener(this);
		
		giftNumView.setOnClickListener(this);
		giftSendView.setOnClickListener(this);
		giftCloseView.setOnClickListener(this);
		operateView.setVisibility(View.INVISIBLE);
		giftPanelView.setVisibility(View.VISIBLE);
		selGiftView.setVisibility(View.VISIBLE);
		if(giftGiveCounts != null ){
			List<PriceItem> giveCountItems = new ArrayList<ConfigResponse.PriceItem>();
			// The new-feed row is put at index 0 each time, but the adapter is built only on the
			// first open, so later opens keep the first list.
			giveCountItems.add(new PriceItem(getString(R.string.amount_new_feed),NEW_FEED_ID));
			giveCountItems.addAll(giftGiveCounts);
			
			
			if(giftNumAdapter == null){
				giftNumAdapter = new GiftNumAdapter(this, giveCountItems);
			}
			giftNumListView.setAdapter(giftNumAdapter);
			AppUtils.setListViewHeightByChildren(giftNumListView);
			giftNumAdapter.setOnItemClickListener(new GiftItemClickListener(this));
		}
		
		if(giftList != null && giftList.size() > 0 && giftList.get(0) != null){
			// Every open selects the first configured gift again, dropping the previous choice.
			selectedGiftId = giftList.get(0).getId();
		}
		
		if(giftAdapter == null){
			// Built once with the club id, which the adapter can use for per-club free gift
			// counts.
			giftAdapter = new GiftAdapter(this, giftList,groupId);
		}
		giftGridView.setAdapter(giftAdapter);
		giftAdapter.setOnItemClickListener(new GiftSelectItemClickListener(this));
	}

	
	
	final void showCustomNumDialog(){
		// Opens a number-only input box filled with the current gift count; the two listeners
		// handle the entered text and the button clicks.
		customNumDialog = DialogHelper.showEditTextDialog(this, 
				getString(R.string.other_number_dlg_title),
				giftNumView.getText()+"",
				getString(R.string.custom_dialog_ok), 
				getString(R.string.custom_dialog_cancel),new GroupChatCustomInputListener(this),new GroupChatInputClickListener(this),null,null,
				InputType.TYPE_CLASS_NUMBER, 5);
	}
	
	// true: hide the gift count list
	// false: toggle the gift count list
	void switchGiftNumList(boolean flag) {
		if (flag) {
			giftNumListView.setVisibility(View.GONE);
			AppUtils.setTextDrawable(this, R.drawable.turn_off,
					giftNumView, 2);
		} else {
			// Toggle branch: the arrow drawable swaps between turn_on and turn_off to match
			// whether the list is shown.
			if (giftNumListView.getVisibility() == View.VISIBLE) {
				giftNumListView.setVisibility(View.GONE);
				AppUtils.setTextDrawable(this, R.drawable.turn_off,
						giftNumView, 2);
			} else {
				giftNumListView.setVisibility(View.VISIBLE);
				AppUtils.setTextDrawable(this, R.drawable.turn_on,
						giftNumView, 2);
				
			}
		}
		
	}
	
	 
	
	
	
	/**
	 * 下拉刷新监听
	 */
	PullListView.OnRefreshListener refreshListener = new GroupChatPullListener(this); 
	
	/**
	 * 动态列表点击监听
	 */
	GroupFeedAdapter.FeedItemClickListener feedListener = new GroupChatVideoClickListener(this);
	
	
	/**
	 * Kept as fields so the retry methods reuse one callback instance across attempts.
	 */
	DataLoader.SimpleListener<ApiResult.ResultHeaderBean> chatSendCallback = new GroupChatClearCallback(this);
	
	DataLoader.SimpleListener<DevoteRankResponse> giftSendCallback = new GroupChatSendCallback(this);
	
	@Override
	public void finish() {
		super.finish();
		// Adds transition type 1 to every close, including the finish called from onDestroy and
		// any back press.
		AppUtils.overridePendingTransitionByType(this, 1);
	}
	
}
