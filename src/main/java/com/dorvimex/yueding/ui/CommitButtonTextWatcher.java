/*
 * Keeps the commit button of an EmojiInputView in step with its text field: after every edit it is
 * enabled with opaque white text when the field holds at least one character, and disabled with
 * half-transparent white text (alpha 0x80) when the field is empty.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class CommitButtonTextWatcher implements TextWatcher {
    final EmojiInputView emojiInput;

    CommitButtonTextWatcher(EmojiInputView emojiInput) {
        this.emojiInput = emojiInput;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = emojiInput.inputEdit.getText().toString();
        if (content.length() > 0) {
            emojiInput.commitButton.setEnabled(true);
            emojiInput.commitButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            emojiInput.commitButton.setEnabled(false);
            emojiInput.commitButton.setTextColor(Color.parseColor("#80ffffff"));
        }
    }
}
