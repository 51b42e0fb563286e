/*
 * Title-bar click handler for the star-rating comment editor. A non-blank comment is stored on the
 * activity's star info and the activity's back handling runs; blank or whitespace-only input only
 * shows a toast.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

class ApplicationStarCommentListener implements TitleBar.OnTitleListener {

    final ApplicationStarActivity activity;

    ApplicationStarCommentListener(ApplicationStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        if (!"".equals(activity.commentView.getText().toString().trim())) {
            if (activity.commentView != null) {
                activity.commentView.setSubmitEnabled(true);
                // The untrimmed text is stored, so leading and trailing spaces are kept in the
                // saved comment.
                activity.starInfo.setComment(activity.commentView.getText());
                activity.handleBack();
            }
        } else {
            AppUtils.showToast(activity, activity.getString(R.string.input_comment_null_tips), 0);
        }
    }
}
