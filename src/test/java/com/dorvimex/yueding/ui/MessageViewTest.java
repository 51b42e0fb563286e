/*
 * Stores two conversations, opens the message view on them, confirms "clear all" and expects both
 * the adapter and the store to be empty.
 */
package com.dorvimex.yueding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.model.MsgCenterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Message centre: "clear all" confirmed empties the conversation list and its records. */
@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {

	/**
	 * Every conversation built here uses type 6, the type the final load asks for.
	 */
	private static MsgEntity conversation(String id) {
		MsgEntity entity = new MsgEntity();
		entity.setMsgid(id);
		entity.setType(6);
		entity.setTitle("t" + id);
		return entity;
	}

	@Test
	public void clearAllRemovesEveryConversation() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MsgCenterManager.saveRecords(Arrays.asList(conversation("1"), conversation("2")), 2, null, 0);
		// The view is built after saving, so its adapter starts with both records.
		MessageView view = new MessageView(activity, null);
		assertEquals(2, view.adapter.getCount());
		view.showDialog();
		// The listener's click confirms the dialog; it is passed no view.
		new MessageViewClickListener(view).onClick(null);
		assertEquals(0, view.adapter.getCount());
		// An empty store gives null here, not an empty list.
		assertNull(MsgCenterManager.loadRecords(0, 10, 6));
	}
}
