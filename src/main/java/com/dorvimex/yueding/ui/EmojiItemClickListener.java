/*
 * Inserts the text of a tapped emoji cell into the chat input box at the cursor.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvimex.yueding.R;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ChatInputView inputView;

    EmojiItemClickListener(ChatInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView t = (TextView) view.findViewById(R.id.emoji_item_emoji);
        String s = t.getText().toString();
        // Only the selection start is used, so with a range selected the emoji goes in before it
        // and nothing is replaced.
        int idx = inputView.inputEdit.getSelectionStart();
        inputView.inputEdit.getEditableText().insert(idx, s);
    }
}
