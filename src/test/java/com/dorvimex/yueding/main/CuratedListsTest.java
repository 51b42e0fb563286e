package com.dorvimex.yueding.main;

import static com.dorvimex.yueding.login.LoginFlows.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The curated lists the app's page links open (400 dynamics, 401 future stars, 404 hot videos, 406 winning works) and a category list. */
@RunWith(RobolectricTestRunner.class)
public class CuratedListsTest {
	static {
		TestServer.url();
	}

	private static Activity last;

	private static List<String> open(MainActivity home, int page) throws InterruptedException {
		MainApp.getInstance().goToLocalPage(home, page, 0, null);
		return next(home);
	}

	/** Starts the screen the activity asked for and returns its texts once the server answered. */
	private static List<String> next(Activity from) throws InterruptedException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		last = Robolectric.buildActivity(classOf(intent), intent).setup().get();
		AppStart.pump(last, 1500);
		return AppStart.texts(last);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void pageLinksOpenListsFilledFromTheServer() throws Exception {
		MainActivity home = AppStart.launch();
		assertTrue(open(home, 404).contains("生日快乐歌"));
		// The seeded category name is ASCII: the JVM's \w (in the app's "#\w+#" link pattern) matches no Chinese, while ICU's on Android does.
		TextView link = (TextView) withText(last.getWindow().getDecorView(), "为我唱 #KTV#");
		((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
		List<String> category = next(last);
		assertTrue(category.contains("#KTV#") && category.contains("生日快乐歌"));
		assertTrue(open(home, 406).contains("一首小情歌"));
		assertTrue(open(home, 401).contains("小新"));
		assertTrue(open(home, 400).contains("已完成预约：KTV"));
		// The order's video (user 1's) shows its own cover, not the customer's (user 2's) avatar.
		assertTrue(((String) last.findViewById(R.id.dynamic_star_item_video_img).getTag()).endsWith("/files/star1.png"));
	}
}
