/*
 * Implements a tabbed panel under the chat input with three tabs: reward gifts, card shows and
 * extra operations. Tab clicks in onClick swap a single child of contentContainer and recolour the
 * tab texts and underlines so only the active tab is highlighted. Child views call back through
 * listener objects held in fields, which pass selections up to this panel's ChatMoreListener. A
 * Handler registered with MessageCenter at construction keeps currentUser updated, and release()
 * unregisters it and detaches the child views.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.model2.RewardLimit;

public class ChatMorePanel extends LinearLayout implements View.OnClickListener {
	public interface ChatMoreListener {
		/**
		 * Close the more panel
		 */
		void onPanelClosed();

		/**
		 * 卡片被点击
		 * 
		 * @param card
		 *            card info
		 * @param mode
		 *            the card mode
		 */
		void onCardClick(CardInfo card, int mode);

		/**
		 * Gift item is clicked
		 * 
		 * @param item
		 */
		void onGiftClick(RewardLimit item);
	}

	/**
	 * Registered with MessageCenter in initHandler and removed only in release(), so release()
	 * must be called to stop receiving messages.
	 */
	private Handler handler;

	Context context;
	private LayoutInflater inflater;

	private View panelView;
	private RelativeLayout contentContainer; // 内容容器

	private View rewardTab;
	private TextView rewardText; // 发送奖励
	private ImageView rewardLine;
	private View showTab;
	private TextView showText; // 展示秀
	private ImageView showLine;
	private View moreTab;
	private TextView moreText; // 更多操作
	private ImageView moreLine;

	/**
	 * Holds the time of the previous isDoubleClick call; 0 means no call yet.
	 */
	private long lastClickTime = 0;// 用于判断双击事件

	private ChatShowView cardPanel; // 展示秀视图
	private RewardView rewardPanel; // 送礼视图
	private ChatOperateMoreView operatePanel; // 更多操作

	/**
	 * Package-visible so ChatMoreRewardListener and ChatMoreHandlerCallback can read or replace
	 * them.
	 */
	UserProfile chatSession; // 聊天对象
	UserProfile currentUser; // 当前用户

	ChatMoreListener listener;

	RewardView.RewardListener rewardPanelListener = new ChatMoreRewardListener(this);

	ChatShowView.ChatShowListener showPanelListener = new ChatMoreShowListener(this);

	/**
	 * Chat more panel
	 * 
	 * @param context
	 * @param chatSession
	 */
	public ChatMorePanel(Context context, UserProfile chatSession) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.chatSession = chatSession;

		// Read once here and replaced whenever ChatMoreHandlerCallback sees message 100003.
		currentUser = MainApp.getInstance().getMainModel().getWallet();
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new ChatMoreHandlerCallback(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	private void initViews() {
		panelView = inflater.inflate(R.layout.chat_more_layout, this);
		contentContainer = (RelativeLayout) panelView.findViewById(R.id.chat_more_cnt);
		rewardTab = panelView.findViewById(R.id.chat_more_tab_reward);
		rewardText = (TextView) rewardTab.findViewById(R.id.text_line_tab_item_text);
		rewardLine = (ImageView) rewardTab.findViewById(R.id.text_line_tab_item_line);
		showTab = panelView.findViewById(R.id.chat_more_tab_show);
		showText = (TextView) showTab.findViewById(R.id.text_line_tab_item_text);
		showLine = (ImageView) showTab.findViewById(R.id.text_line_tab_item_line);
		moreTab = panelView.findViewById(R.id.chat_more_tab_more);
		moreText = (TextView) moreTab.findViewById(R.id.text_line_tab_item_text);
		moreLine = (ImageView) moreTab.findViewById(R.id.text_line_tab_item_line);

		// 注册点击事件
		rewardTab.setOnClickListener(this);
		showTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);

		// 设置文字内容
		rewardText.setText(context.getString(R.string.chat_operate_reward));
		showText.setText(context.getString(R.string.chat_operate_show));
		moreText.setText(context.getString(R.string.chat_operate_more));

		// The reward tab is the one shown when the panel first appears.
		showRewardPanel();
	}

	/**
	 * 送礼视图
	 */
	private void showRewardPanel() {
		// Built once and reused on later tab switches, so its state survives switching away and
		// back.
		if (rewardPanel == null) {
			rewardPanel = new RewardView(context);
			rewardPanel.setRewardListener(rewardPanelListener);
		}
		// Clearing first keeps exactly one tab's view in the container at any time.
		contentContainer.removeAllViews();
		contentContainer.addView(rewardPanel);

		// Active tab gets the highlight colour on text and underline; the other two are reset, and
		// each show method repeats this pattern for its own tab.
		rewardText.setTextColor(Color.parseColor("#e53a21"));
		rewardLine.setBackgroundColor(Color.parseColor("#e53a21"));
		showText.setTextColor(Color.parseColor("#323232"));
		showLine.setBackgroundColor(Color.parseColor("#fafafa"));
		moreText.setTextColor(Color.parseColor("#323232"));
		moreLine.setBackgroundColor(Color.parseColor("#fafafa"));
	}

	private void showShowPanel() {
		// The show view is rebuilt when none exists, or when it has no cards and the session type
		// is not 0; with cards loaded, or for type 0, the existing view is reused.
		if (cardPanel == null || (cardPanel.getCardCount() == 0 && chatSession.getType() != 0)) {
			cardPanel = new ChatShowView(context, chatSession);
			cardPanel.setListener(showPanelListener);
		}
		contentContainer.removeAllViews();
		contentContainer.addView(cardPanel);

		showText.setTextColor(Color.parseColor("#e53a21"));
		showLine.setBackgroundColor(Color.parseColor("#e53a21"));
		rewardText.setTextColor(Color.parseColor("#323232"));
		rewardLine.setBackgroundColor(Color.parseColor("#fafafa"));
		moreText.setTextColor(Color.parseColor("#323232"));
		moreLine.setBackgroundColor(Color.parseColor("#fafafa"));
	}

	/**
	 * 更多操作视图
	 */
	private void showMorePanel() {
		if (operatePanel == null) {
			operatePanel = new ChatOperateMoreView(context);
			// Photo-menu clicks in the operate view ask this panel's listener to close the panel.
			operatePanel.setListener(new ChatMoreOperateListener(this));
		}
		contentContainer.removeAllViews();
		contentContainer.addView(operatePanel);

		moreText.setTextColor(Color.parseColor("#e53a21"));
		moreLine.setBackgroundColor(Color.parseColor("#e53a21"));
		rewardText.setTextColor(Color.parseColor("#323232"));
		rewardLine.setBackgroundColor(Color.parseColor("#fafafa"));
		showText.setTextColor(Color.parseColor("#323232"));
		showLine.setBackgroundColor(Color.parseColor("#fafafa"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_more_tab_reward:
			showRewardPanel();
			break;
		case R.id.chat_more_tab_show:
			showShowPanel();
			break;
		case R.id.chat_more_tab_more:
			showMorePanel();
			break;
		}
	}

	/**
	 * is double click
	 * 
	 * @return
	 */
	public boolean isDoubleClick() {
		// Each call records its own time, e.g. calls at t and t+400 ms return true on the second,
		// but a call at t+600 ms returns false; the first ever call compares against 0 and returns
		// false.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		lastClickTime = time;
		return timeD <= 500;
	}

	/**
	 * Set listener
	 * 
	 * @param listener
	 */
	public void setListener(ChatMoreListener listener) {
		this.listener = listener;
	}

	/**
	 * Release views
	 */
	public void release() {
		// Unregisters the handler and detaches listeners so the message center and child views no
		// longer call back into this panel.
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		if (cardPanel != null) {
			cardPanel.setListener(null);
			cardPanel.release();
			cardPanel = null;
		}
		if (rewardPanel != null) {
			rewardPanel.setRewardListener(null);
			rewardPanel = null;
		}
	}
}
