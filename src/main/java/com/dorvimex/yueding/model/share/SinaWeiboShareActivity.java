/*
 * Shares its intent extras to Sina Weibo through ShareManager, then finishes at once without a
 * result listener.
 */
package com.dorvimex.yueding.model.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts a Weibo share: takes the text, link, title and picture from its extras, shares them and
 * closes.
 */
public class SinaWeiboShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Missing extras arrive as null, and a null picture shares only the text and link.
		ShareManager.shareToSinaWeibo(this, intent.getStringExtra("share_picture_key"),
				intent.getStringExtra("share_target_url_key"), intent.getStringExtra("share_cnt_key"),
				intent.getStringExtra("share_title_key"), -1L, null);
		finish();
	}
}
