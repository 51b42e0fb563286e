/*
 * Checks how HomeBestView groups and refreshes its video rows. A videoList parsed by Gson into a
 * HomeResponse goes through buildVideoItems or the load and refresh callbacks, and the tests then
 * read the view's rows, noDataView and pendingTask.
 */
package com.dorvimex.yueding.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.model2.CommentPage;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's video rows pair the videos two by two. */
@RunWith(RobolectricTestRunner.class)
public class HomeBestViewTest {
	static {
		TestServer.url();
	}

	@Test
	public void anOddCountsLastVideoGetsARowOfItsOwn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HomeBestView view = new HomeBestView(activity, null);
		HomeResponse page = new Gson().fromJson("{\"videoList\":[{},{},{}]}", HomeResponse.class);
		int shown = 0;
		// Empty video objects are enough because only the count matters. With three videos the
		// rows hold 2 and 1, so summing each row's comments gives 3 and no video is dropped.
		for (CommentPage row : view.buildVideoItems(page, "home_best_test")) {
			shown += row.getComments().size();
		}
		assertEquals(3, shown);
	}

	/** After a first load that failed with nothing cached, a pull that succeeds fills the list. */
	@Test
	public void aRefreshAfterAFailedFirstLoadShowsItsVideos() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HomeBestView view = new HomeBestView(activity, null);
		new HomeBestLoadCallback(view).onError(new VolleyError(), "home_best_test_none");
		assertEquals(View.VISIBLE, view.noDataView.getVisibility());
		HomeResponse page = new Gson().fromJson("{\"videoList\":[{},{}]}", HomeResponse.class);
		new HomeBestRefreshCallback(new HomeBestPullListener(view)).onSuccess(page, "home_best_test_none");
		// Two videos make a single pair, so pendingTask is expected to hold exactly one entry, and
		// the no-data view is hidden again.
		assertEquals(1, view.pendingTask.getCount());
		assertEquals(View.GONE, view.noDataView.getVisibility());
	}
}
