/*
 * Keeps the chat send button in step with the input text: after every edit, a non-empty box shows
 * and enables the send button and hides the more button, while an empty box does the reverse.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatInputTextWatcher implements TextWatcher {
    final ChatInputView inputView;

    ChatInputTextWatcher(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the EditText itself rather than the passed Editable, so programmatic setText calls
        // trigger the same toggle as typing.
        String str = inputView.inputEdit.getText().toString();
        if (str.length() > 0) {
            inputView.sendBtn.setEnabled(true);
            inputView.sendBtn.setTextColor(Color.parseColor("#ffffff"));
            inputView.sendBtn.setVisibility(View.VISIBLE);
            inputView.moreBtn.setVisibility(View.GONE);
        } else {
            inputView.sendBtn.setEnabled(false);
            inputView.sendBtn.setTextColor(Color.parseColor("#80ffffff"));
            // INVISIBLE rather than GONE keeps the send button's space in the layout while the
            // more button takes its place.
            inputView.sendBtn.setVisibility(View.INVISIBLE);
            inputView.moreBtn.setVisibility(View.VISIBLE);
        }
    }
}
