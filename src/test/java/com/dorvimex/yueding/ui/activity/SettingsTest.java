/*
 * Exercises the settings screen of MineActivity against the test server. Each test opens it with
 * the setting view-type extra and taps rows by id. It then waits with pumpUntil for the
 * asynchronous result to appear as row text or a toast. State is also checked directly, through
 * PlaySettingPrefs, the CachePaths temp folder and the notification manager's shadow. The help
 * test first starts MainActivity so the app config holding the FAQ address is loaded.
 */
package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.model.cache.CachePaths;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and clear cache, autoplay and notification preferences, about, help, feedback and update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	static {
		// Resolved once when the class loads, before any activity in these tests makes a request.
		TestServer.url();
	}

	private static MineActivity settings() {
		// Every test starts here with the setting view type, so MineActivity shows the settings
		// list rather than another of its screens.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra(MineActivity.VIEW_TYPE_EXTRA, MineActivity.TYPE_SETTING);
		return Robolectric.buildActivity(MineActivity.class, intent).setup().get();
	}

	private static String text(MineActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void clearCacheShowsTheSizeThenEmptiesTheFolders() throws Exception {
		// Puts 3,000,000 bytes in the temp cache folder. The size row is expected to read "3M"
		// before clearing and "0M" after.
		File f = new File(CachePaths.tempDir, "k1.bin");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(new byte[3_000_000]);
		}
		MineActivity a = settings();
		pumpUntil(() -> "3M".equals(text(a, R.id.setting_clear_cache_value)));
		a.findViewById(R.id.setting_clear_cache).performClick();
		// Confirms in the dialog by button text. The file is gone right after the tap, before any
		// pumping, while the toast and the refreshed size only arrive later.
		UserHomeTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清理");
		assertFalse(f.exists());
		pumpUntil(() -> a.getString(R.string.clear_cache_success).equals(ShadowToast.getTextOfLatestToast()));
		// Waits both for the new text and for the row to be shown again.
		pumpUntil(() -> "0M".equals(text(a, R.id.setting_clear_cache_value)) && a.findViewById(R.id.setting_clear_cache_value).isShown());
	}

	@Test
	public void updateCheckFromSettingsFindsNoUpdate() throws Exception {
		MineActivity a = settings();
		a.findViewById(R.id.setting_check_new_version).performClick();
		// The "checking" toast appears synchronously on the click; only the final "already newest"
		// toast needs pumping.
		assertEquals(a.getString(R.string.check_update_now), ShadowToast.getTextOfLatestToast());
		pumpUntil(() -> a.getString(R.string.new_version_already).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void neverAutoplayIsStoredAndShownInSettings() throws Exception {
		MineActivity a = settings();
		a.findViewById(R.id.setting_play).performClick();
		a.findViewById(R.id.play_setting_forbid_play).performClick();
		// Tapping the forbid option stores 2 as the play setting. Back then returns to the list,
		// whose value row reads the "never" string.
		assertEquals(2, PlaySettingPrefs.getPlaySetting(a));
		a.onBackPressed();
		assertEquals(a.getString(R.string.setting_auto_play_never), text(a, R.id.setting_play_value));
	}

	@Test
	public void switchedOffNotificationsAreShownOffAndNotPosted() throws Exception {
		MineActivity a = settings();
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first notification is posted while notifications are allowed, so the count is 1.
		// After the switch is toggled off, a second one with id 2 leaves the count at 1.
		MsgDispatcher.getInstance().showNotification(a, "内容", 1, "标题", "描述");
		assertEquals(1, shadowOf(nm).size());
		a.findViewById(R.id.setting_message).performClick();
		a.findViewById(R.id.message_setting_allow_switch_on_btn).performClick();
		a.onBackPressed();
		assertEquals(a.getString(R.string.setting_message_allow_off), text(a, R.id.setting_message_value));
		MsgDispatcher.getInstance().showNotification(a, "内容", 2, "标题", "描述");
		assertEquals(1, shadowOf(nm).size());
	}

	@Test
	public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
		MineActivity a = settings();
		a.findViewById(R.id.setting_about).performClick();
		// The about page's logo text is the app name, then " v", then the version.
		assertTrue(text(a, R.id.about_logo).startsWith(a.getString(R.string.app_name) + " v"));
		a.findViewById(R.id.about_version_update).performClick();
		pumpUntil(() -> a.getString(R.string.new_version_already).equals(ShadowToast.getTextOfLatestToast()));
		a.onBackPressed();
		assertTrue(a.findViewById(R.id.setting_about).isShown());
	}

	@Test
	public void helpShowsTheFaqPage() throws Exception {
		// Starting the home screen loads the app config. The help page must load exactly the FAQ
		// URL from that config, and it must point at the test server.
		Robolectric.buildActivity(MainActivity.class).setup();
		pumpUntil(() -> MainApp.getInstance().getMainModel().getConfig() != null);
		MineActivity a = settings();
		a.findViewById(R.id.setting_feedback).performClick();
		WebView web = a.findViewById(R.id.help_feedback_webView);
		assertEquals(MainApp.getInstance().getMainModel().getConfig().getFAQPageUrl(), shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(TestServer.url()));
	}

	@Test
	public void feedbackIsSentOnlyWhenNotBlank() throws Exception {
		MineActivity a = settings();
		a.showFeedback();
		// Spaces only count as blank: the empty tip is shown and nothing is sent. Real text is
		// sent, and on success the box is cleared to "".
		type(a, R.id.feed_back_view_edit, "   ");
		a.findViewById(R.id.feed_back_view_btn).performClick();
		assertEquals(a.getString(R.string.edit_name_not_null_tips), ShadowToast.getTextOfLatestToast());
		type(a, R.id.feed_back_view_edit, "播放卡顿");
		a.findViewById(R.id.feed_back_view_btn).performClick();
		pumpUntil(() -> a.getString(R.string.feed_back_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(a, R.id.feed_back_view_edit));
	}
}
