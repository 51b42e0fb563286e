/*
 * Finishes the gift-icon fallback of GroupChatAdapter. After downloadGiftImage returns, it posts
 * work to the adapter's handler that builds an ImageSpan from the cached icon file, lays it over
 * the four-character placeholder at the stored index, restyles the row's gift text and sends
 * message 0 so the list is redrawn.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.dorvimex.yueding.itemview.GroupChatItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

class GiftSpanCallback implements GroupChatAdapter.GiftImageCallback {
	GiftSpanCallback(GiftSpanRunnable parent){
		this.parent = parent;
	}
	final GiftSpanRunnable parent;
			@Override
			public void onImageReady(final GroupChatItemView itemView) {
				// This runs on the download thread, so the views are changed on the handler's thread.
				parent.adapter.handler.post(new Runnable() {
					@Override
					public void run() {
						ImageSpan span = new ImageSpan(parent.adapter.context, Uri.parse(GiftAdapter.getCachePath("" + parent.giftMessage.getGiftid())));
						// Nothing was saved when the server refused the icon.
						if (span.getDrawable() == null) {
							return;
						}
						// The 16 dp square and the text styling match what getView applies when
						// the icon is already cached.
						span.getDrawable().setBounds(0, 0, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
						parent.spannableText.setSpan(span, parent.spanIndex, parent.spanIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						itemView.giftMsg.setSpannableText(parent.spannableText);
						itemView.giftMsg.setTextColor(Color.parseColor("#c62020"));
						itemView.giftMsg.setTextSize(ScreenUtils.dpToPx(8));
						itemView.giftMsg.invalidate();
						// Message 0 makes ChatHandlerCallback call notifyDataSetChanged on the
						// adapter.
						parent.adapter.handler.sendEmptyMessage(0);
					}
				});
			}

			
		}
