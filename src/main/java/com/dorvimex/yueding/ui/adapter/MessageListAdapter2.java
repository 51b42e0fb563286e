/*
 * Shows message rows, each with a title, content, relative time and a left and right image. Every
 * row gets three listeners: a tap acts on the message, a tap on the photo requests the chat
 * partner's profile, and a long press offers deletion. showDeleteConfirm stores the dialog it
 * opens in a package field, which the confirm and cancel listeners later dismiss. Image loads go
 * into a request queue that cancelRequests cancels together. Changing the data does not refresh
 * the list; the caller must call notifyDataSetChanged.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.ui.RightMenuChildView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter2 extends BaseAdapter {

	Context context;
	/**
	 * Starts as the caller's own list, so addItems and setItems change that list as well.
	 */
	private List<MsgEntity> items = null;
	/** 对话框 **/
	Dialog dialog;
	private ImageRequestQueue requestQueue = new ImageRequestQueue();

	public MessageListAdapter2(Context context, List<MsgEntity> items) {
		this.context = context;
		this.items = items;
	}

	public void addItems(List<MsgEntity> items) {
		if (this.items == null) {
			this.items = new ArrayList<MsgEntity>();
		}
		// The argument must not be null, because addAll of null throws.
		this.items.addAll(items);
	}

	public void setItems(List<MsgEntity> items) {
		if (this.items == null) {
			this.items = new ArrayList<MsgEntity>();
		}
		// Cleared in place rather than replaced, so the list given to the constructor is emptied
		// too. Passing the adapter's own list empties it, because it is cleared before its
		// contents are copied.
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null || position < 0 || position >= getCount() ? null
				: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RightMenuChildView menuItem;

		if (convertView == null) {
			menuItem = new RightMenuChildView(context);
			menuItem.setTag(null);
		} else {
			menuItem = (RightMenuChildView) convertView;
			Object holderTag = convertView.getTag();
		}

		MsgEntity item = (MsgEntity) getItem(position); // 数据项
		// A null item leaves the recycled row showing its previous content and listeners.
		if (item != null) {
			menuItem.setName(item.getTitle());
			menuItem.setComment(item.getContent());
			menuItem.setTime(AppUtils.formatRelativeTime(context, item.getTs()));
			
			// Each bind starts new loads; the tag set in loadImage lets stale results be ignored.
			loadImage(menuItem.photoImage, item.getImgLeft());
			loadImage(menuItem.videoImage, item.getImgRight());

			menuItem.setOnClickListener(new MessageActionClickListener(this, item));

			menuItem.setPhotoClickListener(new MessageProfileClickListener(this, item));

			menuItem.setOnLongClickListener(new MessageLongClickListener2(this, item));
		}		

		return (View) menuItem;
	}

	/** 删除提示 **/
	void showDeleteConfirm(MsgEntity item,int type) {
		// Each call replaces the dialog field, so the listeners always dismiss the most recently
		// shown dialog.
		dialog = DialogHelper.showDefaultDialog(context, "提示", "确定要删除该消息吗？",
				new DeleteConfirmClickListener(this, item, type), new DialogCancelClickListener(this));
	}

	private void loadImage(final ImageView aview, String url) {
		// The tag is set first so MessageImageLoadListener2 can match the response URL against
		// what the view now shows.
		aview.setTag(url);
		ImageContainer imageContainer = ImageLoader.getInstance().load(url,
				new MessageImageLoadListener2(this, aview), true, false);
		requestQueue.add(imageContainer);
	}

	public void cancelRequests() {
		if (requestQueue != null) {
			requestQueue.cancelAll();
		}
	}
}
