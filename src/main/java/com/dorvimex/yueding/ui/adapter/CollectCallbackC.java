/*
 * Praise-button listener for competition rows (type 4). It records the new collect state on the
 * row's VideoInfo, rebuilds the RushOrder/CollectionItem chain, stores the item at its bound
 * position and calls notifyDataSetChanged so the row redraws.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.operate.CollectButton;

class CollectCallbackC implements CollectButton.OnCollectListener {
	final DynamicFeedAdapter adapter;
	final CollectionItem item;
	final RushOrder dynamicInfo;
	final VideoInfo videoInfo;
	final int position;

	CollectCallbackC(DynamicFeedAdapter adapter, CollectionItem item,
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
		// The flag value is passed through exactly as CollectButton reported it.
		info.setCollected(isCollect);
		rushOrder.setVideoInfo(info);

		collectionItem.setRushOrder(rushOrder);

		// Refreshes every visible row, not just this one, after the list entry is replaced.
		adapter.items.set(position, collectionItem);
		adapter.notifyDataSetChanged();
	}
}
