/*
 * Pauses adapter image loading while the square list scrolls fast and resumes it when scrolling
 * stops. Speed is estimated from how often the first visible item changes.
 */
package com.dorvimex.yueding.ui;

import android.widget.AbsListView;

class SquareScrollListener implements AbsListView.OnScrollListener {
	final SquareCompetitionView view;
	private int lastFirstVisible;
	private long lastScrollTime;
	private double scrollSpeed;

	SquareScrollListener(SquareCompetitionView view) {
		this.view = view;
		lastFirstVisible = 0;
		lastScrollTime = 0;
		scrollSpeed = 0;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case SCROLL_STATE_IDLE: // 0
				// On idle, image loading is re-enabled, then addAndRefresh(null) and
				// notifyDataSetChanged refresh the list.
				if (this.view.adapter != null && !this.view.adapter.isLoadImages()) {
					this.view.adapter.setLoadImages(true);
					this.view.adapter.addAndRefresh(null);
					this.view.adapter.notifyDataSetChanged();
				}
				break;
			case SCROLL_STATE_FLING: // 2
				if (this.view.adapter != null) {
					// Touch and fling states share the same rule: above 8 first-item changes per
					// second, loading is switched off.
					if ((scrollSpeed > 8) && this.view.adapter.isLoadImages()) {
						this.view.adapter.setLoadImages(false);
					}
				}
				break;
			case SCROLL_STATE_TOUCH_SCROLL: // 1
				if (this.view.adapter != null) {
					if ((scrollSpeed > 8) && this.view.adapter.isLoadImages()) {
						this.view.adapter.setLoadImages(false);
					}
				}
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.view.itemCount = visibleItemCount;
		if (lastFirstVisible != firstVisibleItem) {
			long time = System.currentTimeMillis();
			// Speed is changes per second, 1000 divided by the ms since the last change: 100 ms
			// gives 10, above the threshold of 8. The first change after construction measures
			// from time 0, so its speed is near zero.
			scrollSpeed = (1.0 / (time - lastScrollTime)) * 1000;
			lastFirstVisible = firstVisibleItem;
			lastScrollTime = time;
		}
		if (this.view.adapter != null) {
			if (scrollSpeed > 8 && this.view.adapter.isLoadImages()) {
				this.view.adapter.setLoadImages(false);
			}
		}
	}
}
