/*
 * Shows the extra-operations view whose single photo item opens a three-option dialog and then
 * tells its listener the photo menu was used. The dialog is kept in a package-visible field so its
 * click handlers, such as PhotoPickClickListener2, can dismiss it.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

public class ChatOperateMoreView extends RelativeLayout implements View.OnClickListener {
	public interface ChatOperateMoreListener {
		/**
		 * Photo menu is clicked
		 */
		void onPhotoMenuClick();
	}

	Context context;
	private LayoutInflater inflater;
	private View rootView;

	/**
	 * Replaced on every photo click, so it always refers to the most recently shown dialog.
	 */
	Dialog dialog; // 按钮弹出框

	private TouchMaskRelativeLayout maskLayout;

	ChatOperateMoreListener listener;

	/**
	 * Chat operate more view
	 * 
	 * @param context
	 */
	public ChatOperateMoreView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		rootView = inflater.inflate(R.layout.chat_operate_more_view, this);
		maskLayout = (TouchMaskRelativeLayout) rootView.findViewById(R.id.more_type_img_layout);
		maskLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 图片
		case R.id.more_type_img_layout:
			// The dialog is shown first and the listener is notified afterwards; through
			// ChatMorePanel this closes the more panel while the dialog stays up.
			showPhotoDialog();
			// 监听回调
			if (listener != null) {
				listener.onPhotoMenuClick();
			}
			break;
		}
	}

	private void showPhotoDialog() {
		// The three labels and three click listeners are passed in matching order: pick from
		// pictures, take a picture, then cancel.
		dialog = DialogHelper.showMineOptionsDialog(context, context.getString(R.string.my_info_photo_by_pic), context
				.getString(R.string.my_info_photo_by_take_pic), context.getString(R.string.custom_dialog_cancel), new PhotoPickClickListener2(this),
				new HideKeyboardClickListener(this), new DismissDialogClickListener(this));
	}

	/**
	 * Set listener
	 * 
	 * @param listener
	 */
	public void setListener(ChatOperateMoreListener listener) {
		this.listener = listener;
	}
}
