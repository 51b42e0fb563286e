/*
 * Opens VideoFullscreenActivity for one skill's video when its thumbnail is tapped. The intent
 * carries the wallet from MainApp's main model under full_screen_starinfo_key and the VideoInfo
 * under full_screen_video_key. Without a main model or a wallet, the tap does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;
import com.dorvimex.yueding.utils.AppUtils;

class VideoClickListener2 implements View.OnClickListener {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    final SkillAdapter owner;

    /**
     * Captured when the row is bound, so a tap opens the video the row showed at bind time.
     */
    final VideoInfo videoInfo;

    // ===========================================================
    // Constructors
    // ===========================================================

    VideoClickListener2(SkillAdapter owner, VideoInfo videoInfo) {
        this.owner = owner;
        this.videoInfo = videoInfo;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void onClick(View v) {
        // Both values are checked for null because the wallet is read from the main model and put
        // into the intent.
        if(MainApp.getInstance().getMainModel()!=null && MainApp.getInstance().getMainModel().getWallet()!=null) {
            Intent intent = new Intent(owner.context, VideoFullscreenActivity.class);
            intent.putExtra("full_screen_starinfo_key", MainApp.getInstance().getMainModel().getWallet());
            intent.putExtra("full_screen_video_key", videoInfo);
            owner.context.startActivity(intent);
            // overridePendingTransition works on an Activity, so the transition call is made only
            // when the adapter's context is one; other contexts skip it.
            if(owner.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity)owner.context, 2);
            }
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
