/*
 * Turns a headset broadcast into a speaker switch on the VideoLivingActivity it was built for.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Switches the live call between earpiece and speaker when a headset is plugged in or out.
 */
class HeadsetReceiver extends BroadcastReceiver {
    final VideoLivingActivity activity;

    HeadsetReceiver(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A state extra of 1 means a headset is plugged in, so sound moves off the speaker; any
        // other value, or none (default 0), turns the speaker on.
        if (intent.getIntExtra("state", 0) == 1) {
            activity.disableSpeakerMode();
        } else {
            activity.enableSpeakerMode();
        }
    }
}
