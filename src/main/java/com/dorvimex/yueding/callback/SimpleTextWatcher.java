/*
 * Subclasses override any of the three no-op callbacks. setTips and setTipsColor act on whatever
 * view setTipsView last stored, and they are silently ignored while none is set or after it is
 * reset to null.
 */
package com.dorvimex.yueding.callback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * A TextWatcher whose three methods do nothing, so a watcher overrides only the one it needs.
 * A dialog may hand it a tips view, which the watcher then shows or hides with a message.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    private TextView tipsView;

    public void setTipsView(TextView tipsView) {
        this.tipsView = tipsView;
    }

    /**
     * Does nothing until a tips view is set.
     */
    public void setTips(boolean visible, String text) {
        if (tipsView != null) {
            tipsView.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The text is replaced whether the view is being shown or hidden.
            tipsView.setText(text);
        }
    }

    public void setTipsColor(String color) {
        if (tipsView != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as one missing the leading '#'.
            tipsView.setTextColor(Color.parseColor(color));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
