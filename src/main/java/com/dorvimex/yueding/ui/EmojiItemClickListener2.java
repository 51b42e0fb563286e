/*
 * Inserts the emoji of a tapped grid cell into the EmojiInputView's text field at the cursor,
 * taking the text from the cell's emoji_item_emoji TextView rather than from the adapter.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvimex.yueding.R;

class EmojiItemClickListener2 implements AdapterView.OnItemClickListener {
    final EmojiInputView emojiInput;

    EmojiItemClickListener2(EmojiInputView emojiInput) {
        this.emojiInput = emojiInput;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        View emojiTextView = view.findViewById(R.id.emoji_item_emoji);
        TextView emojiTv = (TextView) emojiTextView;
        String emoject = emojiTv.getText().toString();
        // A selected range is not replaced, because the emoji is inserted at the selection start.
        int index = emojiInput.inputEdit.getSelectionStart();
        emojiInput.inputEdit.getEditableText().insert(index, emoject);
    }
}
