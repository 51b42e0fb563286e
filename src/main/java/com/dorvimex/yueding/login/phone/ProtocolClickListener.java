/*
 * Styles and handles taps on the protocol link spans of the register page: the spans are drawn in
 * a fixed color without underline, and a tap opens the register_protocol_url string as a URI in an
 * ACTION_VIEW intent.
 */
package com.dorvimex.yueding.login.phone;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class ProtocolClickListener implements AppUtils.SpanClickCallback {

	final PhoneRegisterActivity registerActivity;

	ProtocolClickListener(PhoneRegisterActivity activity) {
		registerActivity = activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
		ds.setColor(Color.parseColor("#1a608a"));
	}

	@Override
	public void onClick() {
		Uri uri = Uri.parse(registerActivity.getString(R.string.register_protocol_url));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		registerActivity.startActivity(intent);
	}
}
