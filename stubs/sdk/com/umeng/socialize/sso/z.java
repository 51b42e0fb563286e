package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the Umeng social SDK's single-sign-on handler (name as the app imports it): {@link #a} takes the
 * result of a platform app's sign-in screen. No platform app runs here, so there is nothing to hand on.
 */
public class z {

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
