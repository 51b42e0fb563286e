/*
 * Wraps an EditText with an optional character-count label, inflated from edit_text into this
 * LinearLayout. The mode passed to the constructor decides, once in initViews, whether the count
 * label shows. Typing is observed by a CommentTextWatcher that is handed this view. sendComment
 * hands text to ApiManager, and the reply goes to a CommentPostCallback holding this view. The
 * submit flag and the InputListener are stored here for those helpers and for callers to read.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;

public class EditMyCommentView extends LinearLayout {

	/** 默认模式,不显示计数 **/
	private int mode = MODE_HIDDEN;
	/** 固定字符限制模式 **/
	public static final int MODE_LIMITED = 1;
	/** 字符计数模式 **/
	public static final int MODE_COUNTING = 2;
	/** 不显示模式 **/
	public static final int MODE_HIDDEN = 3;
	/** 字符限制 **/
	public static final int MAX_COUNT = 30;

	Context context;
	private LayoutInflater inflater;
	private View rootView;
	EditText inputText;
	TextView countView;
	/**
	 * initViews only reassigns this to the same value in MODE_LIMITED, so it is 30 after
	 * construction in every mode.
	 */
	int maxLength = MAX_COUNT;
	InputListener listener;
	/** 提交开关 **/
	private boolean submitEnabled = false;
	Dialog dialog;
	
	public EditMyCommentView(Context context, int mode) {
		this(context, null, mode);
	}

	public EditMyCommentView(Context context, AttributeSet attrs, int mode) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// mode must be set before initViews, which reads it to pick the label's visibility. The
		// field initializer's MODE_HIDDEN only holds until this line.
		this.mode = mode;
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.edit_text, this);
		inputText = (EditText) rootView.findViewById(R.id.edit_text_view);
		countView = (TextView) rootView.findViewById(R.id.edit_text_count_limit);
		// 初始化模式
		if (mode == MODE_HIDDEN) {
			countView.setVisibility(GONE);
		} else if (mode == MODE_LIMITED) {
			countView.setVisibility(VISIBLE);
			this.maxLength = MAX_COUNT;
		} else if (mode == MODE_COUNTING) {
			// MODE_COUNTING shows the label like MODE_LIMITED but leaves maxLength alone. A mode
			// value matching none of the three constants leaves the label as the layout defines
			// it.
			countView.setVisibility(VISIBLE);
		}
		
		// 设置字数监听器
		inputText.addTextChangedListener(new CommentTextWatcher(EditMyCommentView.this));
	}
	
	/** 
	 * 设置输入限制计数可见性
	 * @param visibility
	 */
	public void setCountVisibility(int visibility) {
		countView.setVisibility(visibility);
	}
	
	public String getText() {
		return inputText.getText().toString();
	}

	public void setText(String string) {
		 inputText.setText(string);
	}
	
	/**
	 * 获取焦点
	 */
	public void requestInputFocus() {
		// Makes the field focusable even if the layout turned that off, and selects all existing
		// text on focus so typing replaces it.
		inputText.setFocusable(true);
		inputText.setFocusableInTouchMode(true);
		inputText.setSelectAllOnFocus(true);
		inputText.requestFocus();
		// 打开软键盘
		InputMethodManager imm = (InputMethodManager) inputText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard's current state, so it opens the keyboard only when
		// it is not already showing.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 设置输入框提示
	 * @param hintString
	 */
	public void setHint(String hintString) {
		inputText.setHint(hintString);
	}

	/**
	 * 设置输入方式
	 * @param type
	 */
	public void setInputType(int type) {
		inputText.setInputType(type);
	}

	public void setSubmitEnabled(boolean enabled) {
		submitEnabled = enabled;
	}
	
	/**
	 * 设置输入监听器
	 * @param listener
	 */
	public void setListener(InputListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 获取submit状态
	 * @return
	 */
	public boolean isSubmitEnabled() {
		return submitEnabled;
	}
	
	/**
	 * 发送评论
	 * @param data
	 */
	public void sendComment(String data) {
		// data is passed to loadByToken unchanged. The outcome is handled by CommentPostCallback,
		// which receives this view.
		ApiManager.getInstance().loadByToken(new CommentPostCallback(EditMyCommentView.this), data);
	}
	
	
	
	/**
	 * Neither method is called from within this class. onTextChanged takes the same arguments as
	 * TextWatcher's method of that name.
	 */
	public interface InputListener {
		void onInputDone();

		void onTextChanged(CharSequence s, int start, int before, int count);
	}
}
