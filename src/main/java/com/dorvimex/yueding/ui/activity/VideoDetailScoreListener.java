package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

/**
 * Custom button listener for submitting a score rating.
 * Sends the score to the server and updates the local order item.
 */
class VideoDetailScoreListener implements CustomButton.CustomButtonListener {

    final VideoDetailByIdActivity activity;

    /**
     * The score callback re-enables this view when submission fails.
     */
    final View view;

    final BookOrder orderItem;

    final long orderId;

    /**
     * Creates a new VideoDetailScoreListener.
     *
     * @param activity the enclosing VideoDetailByIdActivity
     * @param view the control view to re-enable on failure
     * @param orderItem the order item to update with the new score
     * @param orderId the order ID for the score submission
     */
    VideoDetailScoreListener(VideoDetailByIdActivity activity, View view, BookOrder orderItem, long orderId) {
        this.activity = activity;
        this.view = view;
        this.orderItem = orderItem;
        this.orderId = orderId;
    }

    /**
     * Text changes and custom actions are ignored by this listener.
     */
    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onScoreChanged(float score) {
        // A score of 0 is rejected with a toast. The rating dialog stays open and no request is
        // sent.
        if (score == 0) {

            Toast.makeText(activity.context, activity.context.getString(R.string.order_score_zero), Toast.LENGTH_SHORT).show();

        } else {
            // The rating dialog closes before the request. A failure only re-enables the view and
            // does not reopen the dialog.
            DialogHelper.dismissSafely(activity.context, activity.rateDialog);
            ApiManager.getInstance().setScore(new VideoDetailScoreCallback(this, score), orderId, score);
        }
    }

    @Override
    public void onCustomAction(String action, String payload, String extra) {

    }
}
