/*
 * When an order is selected in the booking form, this broadcasts a message-center event and opens
 * ChatActivity with the order's message info and the form's star data. It then applies a
 * transition and finishes the form.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.BookFormView;
import com.dorvimex.yueding.utils.AppUtils;

class BookFormChatListener implements BookFormView.SelectListener {

    final BookFormActivity bookFormActivity;

    BookFormChatListener(
            BookFormActivity activity) {
        bookFormActivity = activity;
    }

    @Override
    public void onSelect(OrderResponse order) {
        MessageCenter.getInstance().sendMessage(100020, 0, 0, null);
        Intent intent = new Intent(bookFormActivity, ChatActivity.class);
        intent.putExtra("msg_data_key", order.getMessageInfo());
        intent.putExtra("star_data_key", bookFormActivity.star);
        bookFormActivity.startActivity(intent);
        AppUtils.overridePendingTransitionByType(bookFormActivity, 1000);
        // Finishing after startActivity takes the form off the back stack, so back from chat does
        // not return to it.
        bookFormActivity.finish();
    }
}
