/*
 * Shows a comment count on a view and opens the video detail screen when the view is tapped. The
 * constructor takes the RushOrder whose type and video id go into the launch intent. bind wires
 * the click, finds the count text view and draws the count; setCount redraws it later. Every click
 * starts VideoDetailByIdActivity with scroll_down set, and adds the entry type and id only when
 * the item and its VideoInfo are present.
 */
package com.dorvimex.yueding.operate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;

public class CommentButton implements View.OnClickListener {
    private static final String TAG = CommentButton.class.getSimpleName();
    private View view;
    private TextView countView;
    private Context context;
    private long videoId;
    private View.OnClickListener clickListener = null;
    private RushOrder videoItem = null;
    private int count;
    public CommentButton(RushOrder item){
        this.videoItem = item;
    }

    /**
     * countView here is a resource id, looked up inside view.
     */
    public void bind(Context context, View view, int countView, int count, long videoId) {
        this.context = context;
        this.view = view;
        this.view.setOnClickListener(this);
        this.countView = (TextView) view.findViewById(countView);
        this.count = count;
        this.videoId = videoId;
        refreshText();
    }
    private void refreshText(){
        // A count of 0 shows the comment label instead of a number; any other count, such as
        // 12000, is formatted by AppUtils.formatCountChinese.
        if(count == 0){
            this.countView.setText(view.getContext().getString(R.string.operate_item_comment));
        }else {
            this.countView.setText(AppUtils.formatCountChinese(count));
        }
    }
    public void setCount(int count){
        this.count = count;
        refreshText();
    }

    @Override
    public void onClick(View v) {
        if(null != clickListener) clickListener.onClick(v);
        Intent intent = new Intent(context, VideoDetailByIdActivity.class);
        if (videoItem != null && videoItem.getVideoInfo() != null) {
            // Types 0, 1 and 2 are passed on unchanged as enter_type_key; any other type, such as
            // 5, is sent as 0.
            switch(videoItem.getType()){
                case 0:
                    intent.putExtra("enter_type_key", 0);
                    break;
                case 1:
                    intent.putExtra("enter_type_key", 1);
                    break;
                case 2:
                    intent.putExtra("enter_type_key", 2);
                    break;
                default:
                    intent.putExtra("enter_type_key", 0);
                    break;
            }

            // Without an item or its VideoInfo, neither key is added, so the detail screen
            // receives only scroll_down.
            intent.putExtra("enter_id_key", videoItem.getVideoInfo().getId());
        }
        intent.putExtra("scroll_down", true);
        context.startActivity(intent);
        // The transition is applied only when context is an Activity, because
        // overridePendingTransition belongs to Activity.
        if (context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) context, 2);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
