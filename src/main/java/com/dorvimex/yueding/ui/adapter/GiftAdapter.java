/*
 * Lists shop gifts for selection, drawing each row's image, name and price. For gifts priced at
 * zero it keeps a daily free allowance in preferences, keyed by user and gift: the first draw on a
 * new day stores the current time and resets the remaining count to the gift's limit, and later
 * draws that day show the stored count. Images load through the shared ImageLoader with
 * GiftImageCallback, and each request is kept in a local queue so cancelLoading can stop them all.
 * Row clicks go through GiftClickListener to the item click listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.GiftSelItemView;
import com.dorvimex.yueding.main.AppConfig.StoragePath;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {
	
	/**
	 * Collects every request made by loadGiftImage so cancelLoading can cancel them together.
	 */
	private ImageRequestQueue imageLoader;
	
	private Context context;
	private ArrayList<ShopItem> gifts;
	private GiftSelectListener selectListener;
	private long userId;
	AdapterView.OnItemClickListener itemClickListener;
	
	public GiftAdapter(Context context, List<ShopItem> list, long userId) {
		this.imageLoader = new ImageLoader2.ImageRequestQueue();
		this.context = context;
		// Runs before userId is assigned, which works because addGifts never reads userId.
		addGifts(list);
		this.userId = userId;
	}
	
	/**
	 * Appends to the current list; a null list is ignored and the backing list is created only on
	 * the first non-null input, so getCount stays 0 until then.
	 */
	public void addGifts(List<ShopItem> list) {
		if (list != null) {
			if (gifts != null) {
				gifts.addAll(list);
			} else {
				gifts = new ArrayList<ShopItem>();
				gifts.addAll(list);
			}
		}
	}
	
	/**
	 * Appends through addGifts rather than replacing, so passing the same list twice shows each
	 * gift twice; then refreshes the view.
	 */
	public void setGifts(ArrayList<ShopItem> list) {
		addGifts(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the adapter's own list, so a caller's changes show up on the next refresh.
	 */
	public ArrayList<ShopItem> getGifts() {
		return gifts;
	}

	@Override
	public int getCount() {
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int arg0) {
		if (gifts != null && arg0 >= 0 && arg0 < getCount()) {
			return gifts.get(arg0);
		}
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		GiftSelItemView itemView = null;
		if (convertView == null) {
			itemView = new GiftSelItemView(context, null);
		} else {
			itemView = (GiftSelItemView) convertView;
		}
		if (position == 0) {
			itemView.selLabel.setVisibility(View.VISIBLE);
		}

		ShopItem item = (ShopItem) getItem(position);
		if (item != null) {
			loadGiftImage(itemView.photo, item.getUrl(), item);
			itemView.name.setText(item.getName());
			
			// Defaults to 0 when no time has been stored for this user and gift.
			long lastTime = PreferenceUtil.getLong(context, "zero_free_gift_key_"
					+ userId + "_" + item.getId(), 0L);
			if (item.getPrice() == 0) { // 当前礼物为免费
				long diffValue = TimeUtils.getDayDiff(lastTime);
				// When the last reset was before today, the time is stored again and the free count
				// resets to the gift's limit.
				if (diffValue != 0) { // 当天第一次请求契约返回的该免费礼物
					PreferenceUtil.saveLong(context, "zero_free_gift_key_" + userId
							+ "_" + item.getId(), System.currentTimeMillis());
					PreferenceUtil.putInt(context, "free_gift_key_" + userId
							+ "_" + item.getId(), item.getLimit());
					// E.g. a gift with limit 3 drawn first today stores the time, sets the count
					// to 3 and shows the free prefix followed by 3.
					itemView.money.setText(context.getString(R.string.gift_free_prefix) + item.getLimit());
				} else {
					// This class only writes the count when it resets it; it never lowers it, so a
					// smaller value here comes from elsewhere.
					int leftFreeCount = PreferenceUtil.getInt(context, "free_gift_key_"
							+ userId + "_" + item.getId(), 0);
					if (leftFreeCount == 0) {
						// The price is 0 on this branch, so once the free uses are spent the row
						// reads 0 followed by the coin label.
						itemView.money.setText(item.getPrice() + context.getString(R.string.gold_coin));
					} else {
						itemView.money.setText(context.getString(R.string.gift_free_prefix) + leftFreeCount);
					}
				}
			} else {
				itemView.money.setText(item.getPrice() + context.getString(R.string.gold_coin));
			}
		}
		
		// A new listener is bound on each call, so a reused row reports its current position.
		itemView.setOnClickListener(new GiftClickListener(this, parent, itemView, position));
		
		return itemView;
	}
	
	public interface GiftSelectListener {
		
		void onGiftSelected(int position);
		
	}
	
	private void loadGiftImage(ImageView imageView, String remoteUrl, ShopItem gift) {
		// The tag records which URL this view now waits for; GiftImageCallback captures it at
		// creation and sets the bitmap only while the tag is unchanged.
		imageView.setTag(remoteUrl);
		ImageContainer container = ImageLoader.getInstance().load(remoteUrl, new GiftImageCallback(this, imageView, gift), true, false);
		imageLoader.add(container);
	}
	
	public static String getRemoteUrl(String index) {
		StoragePath paths = null;
		return paths.giftDir + index;
	}
	
	public static String getCachePath(String index) {
		// Builds a fixed path under external storage for the cached gift file named by index.
		return "file:////sdcard//YueDing//.cache//dir//gift//" + index;
	}
	
	/**
	 * Cancels every request queued by loadGiftImage that is still pending.
	 */
	public void cancelLoading() {
		if (imageLoader != null) {
			imageLoader.cancelAll();
		}
	}
	
	public void setOnGiftSelectListener(GiftSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
