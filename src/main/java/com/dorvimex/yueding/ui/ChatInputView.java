/*
 * Provides the chat input bar: a text box with send, more, record and (on newer platforms) emoji
 * buttons, plus an emoji grid and a lazily built more panel below it. Button clicks in onClick
 * route to sending text, toggling panels or forwarding to a ChatInputListener supplied by the
 * host. The emoji grid and more panel are kept mutually exclusive with the soft keyboard; several
 * steps are delayed 100 ms through ShowEmojiRunnable and ToggleMoreRunnable after the keyboard is
 * hidden. Package-visible fields are shared with helper listeners such as ChatInputTextWatcher and
 * KeyboardLayoutListener, which read and change them directly.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.ui.adapter.EmojiAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;

public class ChatInputView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;

	/**
	 * Callbacks to the hosting screen; card and gift clicks originate in ChatMorePanel and reach
	 * here through ChatMoreForwardListener.
	 */
	public interface ChatInputListener {
		void onSendText(String text);

		void onPanelOpened();

		void onRecordClick();

		void onCardClick(CardInfo card, int mode);

		void onGiftClick(RewardLimit item);
	}

	/**
	 * May be null; every call site checks it before use.
	 */
	ChatInputListener listener;

	private UserProfile chatSession;

	private View inputView;
	EditText inputEdit;
	TextView sendBtn;
	ImageView moreBtn;
	private ImageView emojiBtn;
	private ImageView recordBtn;
	private RelativeLayout moreLayout;
	private ImageView inputLine;

	GridView emojiGrid;
	private EmojiAdapter emojiAdapter;
	private String[] emojis;

	private ChatMorePanel morePanel;

	/**
	 * emojiHeightSet makes setEmojiHeight apply only its first measured height; emojiShown and
	 * moreShown back isPanelShowing and hidePanels; keyboardShown is set by KeyboardLayoutListener
	 * and cleared by hideKeyboard.
	 */
	private boolean emojiHeightSet = false;
	private boolean emojiShown = false;
	boolean keyboardShown = false;
	private boolean moreShown = false;

	private ChatMorePanel.ChatMoreListener morePanelListener = new ChatMoreForwardListener(this);

	public ChatInputView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		initViews();
	}

	private void initViews() {
		inputView = inflater.inflate(R.layout.chat_input_edit, this);
		inputEdit = (EditText) inputView.findViewById(R.id.chat_input_edit_edittext);
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
		sendBtn = (TextView) inputView.findViewById(R.id.chat_input_edit_commit_btn);
		sendBtn.setOnClickListener(this);
		moreBtn = (ImageView) inputView.findViewById(R.id.chat_input_edit_more_btn);
		moreBtn.setOnClickListener(this);
		recordBtn = (ImageView) inputView.findViewById(R.id.chat_input_edit_record_btn);
		recordBtn.setOnClickListener(this);
		moreLayout = (RelativeLayout) inputView.findViewById(R.id.chat_input_edit_more_layout);
		inputLine = (ImageView) inputView.findViewById(R.id.chat_input_edit_line);

		// The emoji button and grid are only wired on API 16 and above; below that emojiBtn and
		// emojiGrid stay null, which is why every emoji method checks emojiGrid first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			emojiBtn = (ImageView) inputView.findViewById(R.id.chat_input_edit_emoji_btn);
			emojiGrid = (GridView) inputView.findViewById(R.id.chat_input_edit_gridview);
			emojiBtn.setOnClickListener(this);
			emojiBtn.setVisibility(View.VISIBLE);
			// Starts disabled because the box begins empty; ChatInputTextWatcher enables it once
			// text appears.
			sendBtn.setEnabled(false);
			// 当输入框被触摸时，隐藏表情
			inputEdit.setOnTouchListener(new ChatInputTouchListener(this));
			// init emoji
			if (emojiAdapter == null) {
				emojis = getResources().getStringArray(R.array.emoji);
				emojiAdapter = new EmojiAdapter(emojis, context);
				emojiGrid.setAdapter(emojiAdapter);
				// Emoji text is taken from the tapped cell's TextView rather than from the emojis
				// array.
				emojiAdapter.setOnItemClickListener(new EmojiItemClickListener(this));
			}
		}

		// 设置输入框输入内容监听，判断是否 可以发送文本（如果没有输入内容，不可以发送）
		inputEdit.addTextChangedListener(new ChatInputTextWatcher(this));
	}

	/**
	 * Creates the more panel on first use with whatever chatSession is set at that moment; later
	 * calls to setChatSession do not reach an already built panel.
	 */
	final void toggleMore() {
		if (morePanel == null) {
			morePanel = new ChatMorePanel(context, chatSession);
			morePanel.setListener(morePanelListener);
			moreLayout.addView(morePanel);
		}

		// Flips visibility, so the same call opens a closed panel and closes an open one;
		// onPanelOpened fires only on opening.
		if (moreLayout.getVisibility() == View.VISIBLE) {
			moreLayout.setVisibility(View.GONE);
			moreShown = false;
		} else {
			moreLayout.setVisibility(View.VISIBLE);
			moreShown = true;
			if (listener != null) {
				listener.onPanelOpened();
			}
		}
	}

	/**
	 * Set the chat partner
	 * 
	 * @param session
	 */
	public void setChatSession(UserProfile session) {
		chatSession = session;
	}

	/**
	 * Set input box hint
	 * 
	 * @param hint
	 */
	public void setHint(String hint) {
		inputEdit.setHint(hint);
	}

	/**
	 * Set input box text
	 * 
	 * @param text
	 */
	public void setText(String text) {
		inputEdit.setText(text);
	}

	/**
	 * Focus the input
	 */
	public void focusInput() {
		inputEdit.requestFocus();
		inputEdit.requestFocusFromTouch();
	}

	/**
	 * Get the input box
	 * 
	 * @return
	 */
	public EditText getInputEdit() {
		return inputEdit;
	}

	/**
	 * Set emoji grid visible
	 * 
	 * @param enable
	 */
	public void setEmojiVisible(boolean enable) {
		// Has no effect when the grid was never wired, so emojiShown stays false on older
		// platforms.
		if (emojiGrid != null) {
			if (enable) {
				emojiGrid.setVisibility(View.VISIBLE);
				emojiShown = true;
				if (listener != null) {
					listener.onPanelOpened();
				}
			} else {
				emojiGrid.setVisibility(View.GONE);
				emojiShown = false;
			}
		}
	}

	/**
	 * Set the more panel visible
	 * 
	 * @param enable
	 */
	public void setMoreVisible(boolean enable) {
		if (enable) {
			moreLayout.setVisibility(View.VISIBLE);
			moreShown = true;
			if (listener != null) {
				listener.onPanelOpened();
			}
		} else {
			moreLayout.setVisibility(View.GONE);
			moreShown = false;
		}
	}

	/**
	 * Set listener
	 * 
	 * @param listener
	 */
	public void setListener(ChatInputListener listener) {
		this.listener = listener;
	}

	/**
	 * Toggles the cursor and swaps the underline drawable to show focus without actually moving
	 * focus.
	 */
	final void setInputFocusState(boolean focus) {
		if (focus) {
			inputEdit.setCursorVisible(true);
			inputLine.setBackgroundResource(R.drawable.edit_layer_list_press);
		} else {
			inputEdit.setCursorVisible(false);
			inputLine.setBackgroundResource(R.drawable.edit_layer_list);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_input_edit_commit_btn: {
			// Connectivity is checked before login, so an offline user sees the toast and is not
			// sent to the login screen.
			if (!NetworkUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(context, context.getString(R.string.net_unconnect_no_send), Toast.LENGTH_SHORT);
				break;
			}

			if (!AppUtils.isUserLoggedIn(context)) {
				Intent mIntent = new Intent(context, LoginActivity.class);
				context.startActivity(mIntent);
				if (context instanceof Activity) {
					Activity activity = (Activity) context;
					// Transition type 1 is only applied when the context is an Activity; otherwise
					// the login screen opens with the default animation.
					AppUtils.overridePendingTransitionByType(activity, 1);
				}
				break;
			}

			String msg = inputEdit.getText().toString();
			if (listener != null) {
				// The text is handed over as typed; the box is not cleared here, so clearing is
				// left to the listener, e.g. through setText.
				listener.onSendText(msg);
			}
			inputEdit.requestFocus();
			break;
		}
		case R.id.chat_input_edit_more_btn: {
			showMore();
			break;
		}
		case R.id.chat_input_edit_record_btn: {
			if (listener != null) {
				listener.onRecordClick();
			}
			hideAll();
			break;
		}
		case R.id.chat_input_edit_emoji_btn: {
			// The keyboard is hidden at once and the grid is shown by ShowEmojiRunnable 100 ms
			// later on this thread's Handler, while the more panel is closed immediately.
			if (emojiGrid != null && emojiGrid.getVisibility() == View.GONE) {
				// 如果表情的显示为 gone 时，则显示，否则 gone
				// 隐藏键盘，延时100毫秒，显示表情
				hideKeyboard();
				new Handler().postDelayed(new ShowEmojiRunnable(this), 100);
				setMoreVisible(false);
				setInputFocusState(true);
			} else {
				setEmojiVisible(false);
			}
			inputEdit.requestFocus();
			break;
		}
		}
	}

	/**
	 * Closes both panels, marks the input unfocused and hides the keyboard; used after the record
	 * button so recording starts with nothing open.
	 */
	public void hideAll() {
		setEmojiVisible(false);
		setMoreVisible(false);
		setInputFocusState(false);

		// 隐藏键盘
		hideKeyboard();
	}

	/**
	 * Because toggleMore flips visibility, this both opens and closes the more panel;
	 * ChatMoreForwardListener.onPanelClosed relies on that to close it.
	 */
	final void showMore() {
		// 点击更多时，延时 100 毫秒打开
		new Handler().postDelayed(new ToggleMoreRunnable(this), 100);

		setEmojiVisible(false);
		// 隐藏键盘
		hideKeyboard();
		setInputFocusState(false);
	}

	/** 隐藏键盘 **/
	private void hideKeyboard() {
		// Any exception, such as a context that is not an Activity or no focused view, is printed
		// and ignored, and keyboardShown is still cleared.
		try {
			((InputMethodManager) ((Activity) context).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) context)
					.getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}

		keyboardShown = false;
	}

	/** 设置表情界面的高度为键盘的高度 **/
	void setEmojiHeight(int h) {
		// Only the first keyboard height is used, e.g. a first measurement of 720 px fixes the
		// grid at 720 px for the life of this view.
		if (!emojiHeightSet && emojiGrid != null) {
			emojiHeightSet = true;
			LayoutParams params = (LayoutParams) emojiGrid.getLayoutParams();
			params.height = h;
			emojiGrid.setLayoutParams(params);
		}
	}

	/**
	 * Watch the root view's layout to detect the soft keyboard
	 * 
	 * @param rootView
	 * @param anchor
	 */
	public void listenKeyboard(final View rootView, final View anchor) {
		// Adds a KeyboardLayoutListener that runs on every global layout of rootView and scrolls
		// it so anchor stays above the keyboard.
		ViewTreeObserver vto2 = rootView.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, rootView, anchor));
	}

	/**
	 * Show the keyboard
	 */
	public void showKeyboard() {
		AppUtils.showSoftKeyboard(inputEdit);
	}

	/** 释放内存 **/
	public void releasePanel() {
		// Releasing drops the panel reference, so the next toggleMore builds a fresh
		// ChatMorePanel.
		if (morePanel != null) {
			morePanel.release();
			morePanel = null;
		}
	}

	/**
	 * 是否正在显示面板
	 * 
	 * @return
	 */
	public boolean isPanelShowing() {
		return emojiShown || moreShown;
	}

	/**
	 * Hide emoji and more
	 */
	public void hidePanels() {
		// Each panel is only touched when its flag says it is open, so onPanelOpened is never
		// triggered from here.
		if (emojiShown) {
			setEmojiVisible(false);
		}
		if (moreShown) {
			setMoreVisible(false);
		}
	}
}
