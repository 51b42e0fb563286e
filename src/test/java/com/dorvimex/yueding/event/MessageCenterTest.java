package com.dorvimex.yueding.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCenterTest {
	@Test
	public void messageReachesEveryRegisteredHandlerUntilItUnregisters() {
		final List<String> got = new ArrayList<String>();
		Handler a = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				got.add("a" + msg.what + "/" + msg.arg1 + "/" + msg.arg2 + "/" + msg.obj);
				return true;
			}
		});
		Handler b = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				got.add("b" + msg.what);
				return true;
			}
		});
		MessageCenter center = MessageCenter.getInstance();
		center.register(a);
		center.addHandler(b);
		center.sendMessage(100013, 1, 2, "x");
		ShadowLooper.idleMainLooper();
		assertEquals(2, got.size());
		assertTrue(got.contains("a100013/1/2/x"));
		assertTrue(got.contains("b100013"));

		center.removeHandler(b);
		center.post(100006, 0, 0, null);
		ShadowLooper.idleMainLooper();
		center.unregister(a);
		assertEquals("a100006/0/0/null", got.get(2));
		assertEquals(3, got.size());
	}
}
