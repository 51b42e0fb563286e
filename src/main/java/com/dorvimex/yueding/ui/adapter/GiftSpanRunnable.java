/*
 * Background job that getView starts when a gift icon is not cached. It downloads the gift image
 * and passes itself to a GiftSpanCallback, so the callback can read the text, index and row
 * captured here.
 */
package com.dorvimex.yueding.ui.adapter;

import android.text.SpannableString;

import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.itemview.GroupChatItemView;

class GiftSpanRunnable implements Runnable{
	GiftSpanRunnable(GroupChatAdapter adapter, ShopItem shopItem, 
			ChatMessage.GiftMessage mMessage, SpannableString spannableText, int spanIndex, GroupChatItemView itemView) {
		this.adapter = adapter;
		this.gift = shopItem;
		this.giftMessage = mMessage;
		this.spannableText = spannableText;
		this.spanIndex = spanIndex;
		this.itemView = itemView;
	}
	final GroupChatAdapter adapter;
	final ShopItem gift;
	final ChatMessage.GiftMessage giftMessage;
	final SpannableString spannableText;
	final int spanIndex;
	final GroupChatItemView itemView;
	

	@Override
	public void run() {
		// The ShopItem's url is the download source and the target file name comes from
		// GiftAdapter.getRemoteUrl for the gift id; the blocking HTTP call happens inside this
		// run.
		adapter.downloadGiftImage(adapter.context, gift.getUrl(), GiftAdapter.getRemoteUrl("" + giftMessage.getGiftid()), new GiftSpanCallback(this), itemView);
	}
	
	
}
