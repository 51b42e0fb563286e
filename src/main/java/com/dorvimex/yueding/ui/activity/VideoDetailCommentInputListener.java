/*
 * Drives the comment bar of VideoDetailByIdActivity. onSend checks the network first, then rejects
 * blank text, then either posts the comment or opens login. onKeyboardToggled stops playback and
 * shows a back label while the keyboard is up, and hides the label when the keyboard closes.
 * VideoDetailReplyListener sets lastPlayTime to the id of the user being replied to; that value is
 * sent with the comment and cleared afterwards.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.EmojiInputView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;

/**
 * Input listener for the comment input view.
 * Handles comment submission and keyboard toggling.
 */
class VideoDetailCommentInputListener implements EmojiInputView.Listener {

    /** Enclosing activity that owns this callback. */
    final VideoDetailByIdActivity activity;

    /**
     * @param activity the enclosing activity
     */
    VideoDetailCommentInputListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String text) {

        if(!NetworkUtils.isNetworkAvailable(activity.context)){
            AppUtils.showToast(activity.context, activity.context.getString(R.string.net_uncontect_tips_not_comment), Toast.LENGTH_SHORT);
            return;
        }

        // Text made only of spaces trims to length 0, so an input of "   " is refused here with a
        // hint toast.
        if(text.trim().length() == 0) {
            AppUtils.showToast(activity.context, activity.context.getString(R.string.comment_view_no_input), Toast.LENGTH_SHORT);
            return;
        }

        if(AppUtils.isUserLoggedIn(activity.context)) {

            // The bar is cleared and the hint is reset right after the request is sent, without
            // waiting for the reply. commentText keeps the sent text in the activity.
            ApiManager.getInstance().sendAudioMessage(new CommentSubmitListener(this), activity.videoId, text, activity.lastPlayTime);
            activity.commentText = text;

            activity.operateBarView.setInputText("");
            activity.operateBarView.setHintText(activity.context.getString(R.string.comment_view_hint));
            // Resetting to 0 means the next comment is not sent with the previous reply target's
            // id.
            activity.lastPlayTime = 0;

        }else {
            activity.context.startActivity(new Intent(activity.context, LoginActivity.class));
            if (activity.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) activity.context, 1);
            }
        }
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onKeyboardToggled(boolean isShow) {
        if (isShow) {
            PlaybackManager.getInstance().release();
            activity.backLabelView.setVisibility(View.VISIBLE);
            // blockFinish marks that the keyboard is up. VideoDetailMessageHandler checks it on
            // message 100014 and hides the keyboard and the emoji panel before finishing.
            activity.blockFinish = true;
            activity.backLabelView.setOnClickListener(new CommentClearClickListener(this));

        } else if (!isShow) {
            activity.messageHandler.postDelayed(new CommentHintResetTask(this), 100);
            activity.backLabelView.setVisibility(View.GONE);
            activity.blockFinish = false;
        }
    }
}
