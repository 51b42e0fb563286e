/*
 * Turns a view into a toggle that collects a video or cancels its collection. bind stores the
 * context and view, finds the text view and registers this object for clicks. A click does more
 * than log only after setVideoInfo has been called, and the first draw happens in bind only if
 * setVideoInfo came before it. onClick checks the network and login, then sends an action 1 or 2
 * request; its callback, CollectCallback or CancelCollectCallback, updates collected, tells the
 * listener and redraws.
 */
package com.dorvimex.yueding.operate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;

public class CollectButton implements View.OnClickListener {
    static final String TAG = CollectButton.class.getSimpleName();
    Context context;
    /**
     * refreshView draws only 1 as collected, while onClick sends a collect only for 0. Callers
     * should therefore pass just 0 or 1.
     */
    int collected = 0;
    private View view;
    private TextView countView;
    private int pos;
    OnCollectListener listener;
    private VideoInfo videoInfo;
    private View.OnClickListener clickListener = null;

    public void bind(Context context, View view, int countViewId, int collected, int pos) {
        this.context = context;
        this.collected = collected;
        this.view = view;
        this.pos = pos;
        this.countView = (TextView) view.findViewById(countViewId);
        this.view.setOnClickListener(this);
        // If setVideoInfo was not called earlier, nothing is drawn here, and the view keeps
        // whatever the layout shows until a callback calls refreshView.
        if (null != videoInfo) {
            refreshView();
        }
    }
    final void refreshView(){
        if(1 == collected){
            AppUtils.setTextDrawable(context, R.drawable.operate_praise_pressed, countView, 0);
            countView.setText(context.getString(R.string.operate_item_already_collect));
        } else{
            AppUtils.setTextDrawable(context, R.drawable.operate_praise, countView, 0);
            countView.setText(context.getString(R.string.operate_item_collect));
        }
    }
    @Override
    public void onClick(View v) {
        // An offline click stops here with a toast, before the login check and before the outside
        // click listener runs.
        if (!NetworkUtils.isNetworkAvailable(context)){
            AppUtils.showToast(context, context.getString(R.string.default_net_uncontect_tips), 0);
            return;
        }
        // A guest is sent to LoginActivity and the click ends there, so the outside listener and
        // the request run only for logged-in users.
        if(!AppUtils.isUserLoggedIn(context)){
            context.startActivity(new Intent(context, LoginActivity.class));
            if (context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) context, 1);
            }
            return;
        }
        if(null != clickListener) clickListener.onClick(v);
        // action 1 collects the video, action 2 cancels the collection
        if(videoInfo == null){
            Logger.e(TAG, "未设置 VideoInfo");
        }else if (collected == 0) {
            // The action is chosen from the current collected value, which changes only in the
            // callbacks. A second click before the reply arrives therefore sends the same action
            // again.
            ApiManager.getInstance().loadFavorites(new CollectCallback(this), videoInfo.getId(), 1);
        } else {
            ApiManager.getInstance().loadFavorites(new CancelCollectCallback(this), videoInfo.getId(), 2);
        }
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.listener = listener;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public interface OnCollectListener {
        void onCollectChanged(int newState);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
