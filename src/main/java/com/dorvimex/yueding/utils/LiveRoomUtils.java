/*
 * Starts VideoLivingActivity from any context. Outside an Activity it adds FLAG_ACTIVITY_NEW_TASK,
 * which startActivity requires there.
 */
package com.dorvimex.yueding.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvimex.yueding.ui.activity.VideoLivingActivity;

/**
 * Entering the live video room.
 */
public class LiveRoomUtils {

	public static void onEnterRoom(Context context) {
		Intent intent = new Intent(context, VideoLivingActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
