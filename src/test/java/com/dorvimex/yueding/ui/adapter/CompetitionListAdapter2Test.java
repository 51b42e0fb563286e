/*
 * Runs the competition list adapter under Robolectric and feeds it two overlapping pages of
 * ranking entries that differ only by user id, then checks the merged count and order.
 */
package com.dorvimex.yueding.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.dorvimex.yueding.bean2.RankInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Competition entries: a loaded-more page is appended without the entries already shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompetitionListAdapter2Test {

	private static RankInfo entry(long userId) {
		// Builds a RankInfo through Gson with only userInfo.userId filled, so the id is the only
		// thing that tells two entries apart.
		return new Gson().fromJson("{\"userInfo\":{\"userId\":" + userId + "}}", RankInfo.class);
	}

	@Test
	public void nextPageAppendsOnlyNewEntries() {
		CompetitionListAdapter2 adapter = new CompetitionListAdapter2(RuntimeEnvironment.getApplication(), null);
		adapter.setItems(Arrays.asList(entry(1), entry(2)));
		adapter.addItems(Arrays.asList(entry(2), entry(3)));
		// Pages of ids 1,2 and then 2,3 give 3 entries, not 4: the repeated 2 is not added again,
		// and 3 lands at index 2, after the first page.
		assertEquals(3, adapter.getCount());
		assertEquals(3L, adapter.getItems().get(2).getUserInfo().getUserId());
	}
}
