/*
 * Praise-button listener for custom-challenge rows (type 3). It pushes the new collect state
 * through VideoInfo, RushOrder and CollectionItem, puts the item back at its bound position in the
 * adapter's list, and redraws the list.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.operate.CollectButton;

class CollectCallbackB implements CollectButton.OnCollectListener {
	final DynamicFeedAdapter adapter;
	final CollectionItem item;
	final RushOrder dynamicInfo;
	final VideoInfo videoInfo;
	final int position;

	CollectCallbackB(DynamicFeedAdapter adapter, CollectionItem item,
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

		// Writes by the position captured at bind time, so the list must still hold this row there
		// when the callback fires.
		adapter.items.set(position, collectionItem);
		adapter.notifyDataSetChanged();
	}
}
