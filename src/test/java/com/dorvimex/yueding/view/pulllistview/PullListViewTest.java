/*
 * Drives one PullListView with synthetic touch events and footer clicks, and counts how often the
 * listener's refresh and load callbacks run to check which states allow each. The refreshes and
 * loads counters are instance fields shared by the anonymous listener and the asserts. The test
 * reads the package-visible footerView and headerState, so it has to stay in the view's package.
 */
package com.dorvimex.yueding.view.pulllistview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dorvimex.yueding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The paging states: a pull past the header refreshes, the footer loads one page at a time, the
 * last page stops it, and the next refresh makes it load again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullListViewTest {
	private int refreshes;
	private int loads;

	/**
	 * Sends a down at y 0, moves to 150 and then 300, and an up at 300, which is a drag of 300
	 * pixels; the assert after each call needs this to count as a pull past the header.
	 */
	private static void pull(PullListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 300, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	@Test
	public void refreshThenLoadMoreThenNoMoreData() {
		PullListView list = new PullListView(RuntimeEnvironment.getApplication());
		list.setOnRefreshListener(new PullListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		list.setLoadMoreEnabled(true);
		TextView footerHint = (TextView) list.footerView.findViewById(R.id.pull_listview_footer_hint);

		pull(list);
		assertEquals(1, refreshes);
		assertEquals(PullListView.HEADER_REFRESHING, list.headerState);
		// While the header is refreshing, a footer click must not start a load, so loads stays 0.
		list.footerView.performClick();
		assertEquals(0, loads);
		list.stopRefresh();
		assertEquals(PullListView.HEADER_NORMAL, list.headerState);

		// Two clicks give one load because the second comes while the first is still loading; only
		// after stopLoadMore does a click load again.
		list.footerView.performClick();
		list.footerView.performClick();
		assertEquals(1, loads);
		list.stopLoadMore();
		list.footerView.performClick();
		assertEquals(2, loads);

		// setNoMoreData comes before stopLoadMore, and the no-more state must outlast that stop:
		// clicks stay ignored and the hint shows the no-more text.
		list.setNoMoreData();
		list.stopLoadMore();
		list.footerView.performClick();
		assertEquals(2, loads);
		assertEquals("没有更多了", footerHint.getText().toString());

		// A second pull clears the no-more state, so once stopRefresh runs a click loads again and
		// loads reaches 3.
		pull(list);
		assertEquals(2, refreshes);
		list.stopRefresh();
		list.footerView.performClick();
		assertEquals(3, loads);
	}
}
