/*
 * Shows a like control for a video and sends a like when tapped. The praised state is kept in the
 * main model, keyed by the video id cast to int, not in a field here; bind and PraiseCallback both
 * redraw through updateIcon. In icon mode it swaps the image of the R.id.operate_item_Label child.
 * In text mode it shows the like count and colours the text. A click on a video that is already
 * praised sends nothing.
 */
package com.dorvimex.yueding.operate;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;

public class PraiseButton implements View.OnClickListener{
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_ICON = 1;
    static final String TAG = PraiseButton.class.getSimpleName();
    private TextView countView;
    private View view;
    private View.OnClickListener clickListener = null;
    VideoInfo videoInfo;
    /**
     * Defaults to TYPE_TEXT. setType must be called before bind for the first draw to use icon
     * mode.
     */
    private int type = 0;
    private int textColor;
    private Context context;
    public void bind(Context context, View view, int countView, int textColor) {
        this.context = context;
        this.view = view;
        this.view.setOnClickListener(this);
        this.textColor = textColor;
        // countView here is a resource id. In TYPE_ICON mode this text view is looked up but never
        // written.
        this.countView = (TextView) view.findViewById(countView);
        // Draws only if setVideoInfo was called before bind.
        if(null != videoInfo) updateIcon(MainApp.getInstance().getMainModel().isPraised((int)videoInfo.getId()));
    }
    public void setType(int type){
        this.type = type;
    }
    /**
     * In text mode the isPraised argument is not used and the main model is asked again. That is
     * why PraiseCallback records the like in the model before calling this method.
     */
    void updateIcon(boolean isPraised) {
        if(type==TYPE_ICON){
            ImageView iconView = (ImageView) view.findViewById(R.id.operate_item_Label);
            if (isPraised){
                iconView.setImageResource(R.drawable.operate_praise_pressed);
            } else {
                iconView.setImageResource(R.drawable.operate_praise);
            }
        }else {
            // The long count is cast to int. A count of 0 shows the praise label, and any other
            // count is formatted by AppUtils.formatCountChinese.
            int likeNum = (int) videoInfo.getLikeCount();
            if (likeNum == 0) {
                countView.setTextColor(textColor);
                countView.setText(view.getContext().getString(R.string.operate_item_praise));
            } else {
                countView.setText(AppUtils.formatCountChinese(likeNum));
                countView.setTextColor(textColor);
            }
            if (MainApp.getInstance().getMainModel().isPraised((int) videoInfo.getId())){
                // For a praised video, red replaces the colour set above, so the base colour has
                // to be set before this check.
                countView.setTextColor(Color.parseColor("#c62020"));
                AppUtils.setTextDrawable(countView.getContext(), R.drawable.operate_praise_pressed, countView, 0);
            } else {
                AppUtils.setTextDrawable(countView.getContext(), R.drawable.operate_praise, countView, 0);

            }
        }

    }
    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(context)){
            AppUtils.showToast(context, context.getString(R.string.default_net_uncontect_tips), 0);
            return;
        }
        if(clickListener != null) clickListener.onClick(v);
        // The outside listener has already run at this point, even when no request is sent.
        if(videoInfo == null){
            Logger.e(TAG, "未设置 VideoInfo");
        }else if (!MainApp.getInstance().getMainModel().isPraised((int)videoInfo.getId())) {
            // deleteItem is the call used here to send the like; PraiseCallback records the result
            // when it succeeds.
            ApiManager.getInstance().deleteItem( new PraiseCallback(this), videoInfo.getId());
        }
    }

    public void setVideoInfo(VideoInfo info) {
        this.videoInfo = info;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
