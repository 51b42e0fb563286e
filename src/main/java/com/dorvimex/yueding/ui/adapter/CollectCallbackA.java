/*
 * Praise-button listener for video rows (type 1). When CollectButton reports a new collect state,
 * it writes the state into the captured VideoInfo and reattaches it to the RushOrder and
 * CollectionItem. It then stores the item back at its bound list position and refreshes the whole
 * list.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.operate.CollectButton;

class CollectCallbackA implements CollectButton.OnCollectListener {
	final DynamicFeedAdapter adapter;
	final CollectionItem item;
	final RushOrder dynamicInfo;
	final VideoInfo videoInfo;
	final int position;

	CollectCallbackA(DynamicFeedAdapter adapter, CollectionItem item,
			RushOrder dynamicInfo, VideoInfo videoInfo, int position) {
		this.adapter = adapter;
		this.item = item;
		this.dynamicInfo = dynamicInfo;
		this.videoInfo = videoInfo;
		this.position = position;
	}

	@Override
	public void onCollectChanged(int isCollect) {
		// 更新收藏状态
		new CollectionItem();
		CollectionItem collectionItem = item;
		RushOrder rushOrder = dynamicInfo;

		VideoInfo info = videoInfo;
		// isCollect is stored unchanged; its values come from CollectButton.
		info.setCollected(isCollect);
		rushOrder.setVideoInfo(info);

		collectionItem.setRushOrder(rushOrder);

		// Relies on position still indexing the same entry. The adapter's list must not have been
		// replaced, shortened or released between binding the row and this callback.
		adapter.items.set(position, collectionItem);
		adapter.notifyDataSetChanged();
	}
}
