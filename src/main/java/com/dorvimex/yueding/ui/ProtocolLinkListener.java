/*
 * Styles and handles a clickable span in ApplicationStarView's text. The link is drawn in a fixed
 * color without an underline, and a click opens the protocol URL from string resources with an
 * ACTION_VIEW intent.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class ProtocolLinkListener implements AppUtils.SpanClickCallback {
    final ApplicationStarView view;

    ProtocolLinkListener(ApplicationStarView view) {
        this.view = view;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#1a608a"));
    }

    @Override
    public void onClick() {
        Uri uri = Uri.parse(view.context.getString(R.string.register_protocol_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        view.context.startActivity(intent);
    }

}
