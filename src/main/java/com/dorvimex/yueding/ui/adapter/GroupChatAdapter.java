/*
 * Backs a chat list of text and gift messages, each drawn by a GroupChatItemView. getView fills in
 * name, text and a time stamp. For gifts it builds a sentence with a "gift" placeholder and
 * overlays the cached icon as an ImageSpan. When the icon file is missing, a GiftSpanRunnable
 * downloads it through downloadGiftImage, and a GiftSpanCallback later sets the span on the
 * adapter's handler, whose ChatHandlerCallback refreshes the list.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.itemview.GroupChatItemView;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GroupChatAdapter extends BaseAdapter {

	private static final int defaultType = 0;

	private ArrayList<ChatMessage> items;

	private LayoutInflater inflater;

	Context context;

	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();

	/**
	 * Start of the day on which the adapter was built. It is never updated, so getView compares
	 * every message against that construction day.
	 */
	private long referenceTime = TimeUtils.getTodayStart();

	/**
	 * Keyed by gift id. getView reads names and ShopItems from it without a null check, so
	 * setGiftInfo must supply every gift id before gift rows are shown.
	 */
	private HashMap<Integer, ShopItem> giftInfoMap = new HashMap<Integer, ShopItem>();

	public static interface GiftImageCallback {
		public void onImageReady(GroupChatItemView itemView);
	}

	public GroupChatAdapter(Context context, ArrayList<ChatMessage> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		initHandler();
		addItems(items);
	}

	/**
	 * Appends without notifying the list; null is ignored.
	 */
	public void addItems(List<ChatMessage> items) {
		if (items == null)
			return;
		if (this.items != null) {
			this.items.addAll(items);
		} else {
			this.items = new ArrayList<ChatMessage>();
			this.items.addAll(items);
		}
	}
	/**
	 * Keeps the caller's map itself rather than a copy of it.
	 */
	public void setGiftInfo(HashMap<Integer, ShopItem> item){
		this.giftInfoMap = item;
	}
	/**
	 * Package-visible so GiftSpanCallback can post view updates and message 0 to it.
	 */
	Handler handler;
	private void initHandler(){
		handler = new Handler(new ChatHandlerCallback(this));
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null, which getView renders as an untouched row.
		if (items == null || position < 0 || position >= getCount()) {
			return null;
		} else {
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void appendItems(List<ChatMessage> items) {
		if (items == null)
			return;
		if (this.items != null) {
			this.items.addAll(items);
			this.notifyDataSetChanged();
		} else {
			this.items = new ArrayList<ChatMessage>();
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are recycled, so each message type below sets the visibility of both message
			// views.
			convertView = new GroupChatItemView(context, null);
		}

		GroupChatItemView item = (GroupChatItemView) convertView;
		ChatMessage temp = (ChatMessage) getItem(position);
		if (temp != null) {
			int type = temp.getType();
			switch (type) {
			// Type 1 is a text message and type 2 a gift; any other type leaves the recycled row's
			// fields as they were.
			case 1:
				item.txtMsg.setVisibility(View.VISIBLE);
				item.giftMsg.setVisibility(View.GONE);

				ChatMessage.TextMessage txtMsg = temp.getTxtmsg();
				if (txtMsg != null && txtMsg.getFrom() != null) {
					item.name.setText(txtMsg.getFrom().getName());
					item.txtMsg.setText(txtMsg.getMsg());
				}
				break;
			case 2:
				item.txtMsg.setVisibility(View.GONE);
				item.giftMsg.setVisibility(View.VISIBLE);

				ChatMessage.GiftMessage giftMsg = temp.getGiftmsg();
				if (giftMsg != null && giftMsg.getFrom() != null) {
					item.name.setText(giftMsg.getFrom().getName());
				}
				if(giftMsg != null){ 
					final String suffix = getGiftSuffix(giftMsg.getNum());
					String content = context.getString(R.string.gift_prefix) + " " + giftInfoMap.get(giftMsg.getGiftid()).getName() + "gift"
							+ giftMsg.getNum() + context.getString(R.string.gift_unit) + "，" + suffix;
					SpannableString spannableString = new SpannableString(content);
					ImageSpan span = new ImageSpan(context, Uri.parse(GiftAdapter.getCachePath("" + giftMsg.getGiftid())));
					// The first "gift" in the content marks the four characters the icon covers.
					// With a prefix "P", name "Rose" and num 3, the content starts "P Rosegift3",
					// so index is 6 and the span covers 6 to 10.
					int index = content.indexOf("gift");
					// An ImageSpan built from a uri has a null drawable when the file cannot be
					// read, which signals that the icon is not cached yet.
					if (span.getDrawable() != null) {
						span.getDrawable().setBounds(0, 0, ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16));
						spannableString.setSpan(span, index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						item.giftMsg.setSpannableText(spannableString);
						item.giftMsg.setTextColor(Color.parseColor("#c62020"));
						item.giftMsg.setTextSize(ScreenUtils.dpToPx(8));
						item.giftMsg.invalidate();
					} else {
						// The gift icon is not stored locally yet: download it in the background, then set the span
						final ShopItem shopItem = giftInfoMap.get(giftMsg.getGiftid());
						// The span string, index and row are handed over so the icon can be placed
						// later without rebuilding the text.
						ThreadHelper.execute(new GiftSpanRunnable(this, shopItem, giftMsg, spannableString, index, item));
					}

				}
				break;

			default:
				break;
			}
			// Messages after referenceTime show only the time; older ones also show month and day.
			if (type == 2 || type == 1) {
				if (temp.getTs() > referenceTime) {
					item.time.setText(TimeUtils.format("HH:mm:ss", temp.getTs()));
				} else {
					item.time.setText(TimeUtils.format("MM-dd HH:mm", temp.getTs()));
				}
			}
		}
		return convertView;
	}

	/**
	 * Picks a wording by count: n = 150 gives gift_suffix_three, n = 50 gives gift_suffix_two and
	 * n = 5 gives gift_suffix_one.
	 */
	private String getGiftSuffix(int n) {
		String suffix = context.getString(R.string.gift_suffix_one);
		if (n > 100) {
			suffix = context.getString(R.string.gift_suffix_three);
		} else if (n > 10 && n < 100) {
			suffix = context.getString(R.string.gift_suffix_two);
		}
		return suffix;
	}

	/**
	 * Blocking GET that decodes the body as a bitmap and writes its bytes to fileName. The
	 * callback runs after any response, including a non-200 one that writes nothing, but not when
	 * an exception is thrown; a null url does nothing.
	 */
	public void downloadGiftImage(Context context, final String giftImageUrl, String fileName,
			final GiftImageCallback callback, GroupChatItemView itemView) {
		if (giftImageUrl != null) {
			HttpGet giftImageHttpGet = new HttpGet(giftImageUrl);
			HttpClient client = new DefaultHttpClient();
			try {
				HttpResponse res = client.execute(giftImageHttpGet);
				if (res.getStatusLine().getStatusCode() == 200) {
					InputStream input = res.getEntity().getContent();
					Bitmap bitmap = BitmapFactory.decodeStream(input);
					input.close();
					FileUtils.writeToFile(FileUtils.bitmapToBytes(bitmap), fileName);
				}
				callback.onImageReady(itemView);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Tags the view with its url and queues the request so release can cancel it.
	 */
	private void loadImage(ImageView imageview, final String url) {
		imageview.setTag(url);
		ImageContainer imageItem = ImageLoader.getInstance().load(url, new BannerImageCallback(this, imageview), true, false);
		imageRequestQueue.add(imageItem);
	}

	/**
	 * Cancels queued image requests; messages and the handler are untouched.
	 */
	public void release() {
		if (imageRequestQueue != null)
			imageRequestQueue.cancelAll();
	}

}
