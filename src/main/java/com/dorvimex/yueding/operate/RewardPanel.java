/*
 * Shows a drop-down list of reward prices above an anchor view and sends the fee that is chosen.
 * setParent, setAnchorId, bind and setVideoInfo must all be called before use. The first click
 * builds the list from the config's reward price list and adds it to parent; later clicks add or
 * remove that same list. Choosing a row removes the list and sends the fee through
 * ApiManager.removeEntry with a RewardCallback, and hide removes the list from outside.
 */
package com.dorvimex.yueding.operate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.adapter.ExclusiveTextAdapter;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class RewardPanel implements View.OnClickListener, OperateItem, ExclusiveTextAdapter.OnItemClickListener {
    public interface OnPanelToggleListener {
        void onPanelToggled(RewardPanel ref);
    }

    static final String TAG = RewardPanel.class.getSimpleName();
    View anchorView = null;
    private ListView listView = null;
    private ViewGroup parent=null;
    private View.OnClickListener clickListener = null;
    private int anchorId = -1;
    private VideoInfo videoInfo = null;
    private OnPanelToggleListener listener;

    @Override
    public void bind(Context context, View anchorView) {
        this.anchorView = anchorView;
        this.anchorView.setOnClickListener(this);
    }
    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(View v) {
        if(clickListener != null) clickListener.onClick(v);
        // The list is built once, on the first click, so a later change to the config does not
        // reach the labels already shown.
        if(listView == null) {
            List<ConfigResponse.PriceItem> tmps = MainApp.getInstance().getMainModel().getConfig().getRewardPriceList();
            ArrayList<String> temp = new ArrayList<String>(tmps.size());
            for(ConfigResponse.PriceItem p : tmps) {
                temp.add(p.getComment());
            }
            listView = DialogFactory.createDropDownListView(v.getContext(), temp, this);
            // The list is 160 dp wide. These RelativeLayout rules place it above the anchor and
            // align its left edge with it, and they take effect only when parent is a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(160.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // anchorId must be set before the first click, because the rules are fixed into these
            // layout params at that point.
            lp.addRule(RelativeLayout.ABOVE, anchorId);
            lp.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
            listView.setLayoutParams(lp);
            parent.addView(listView, lp);
        }else{
            // Later clicks toggle the list: the cached list is added when it is detached and
            // removed when it is shown, and it keeps the layout params it was given.
            if(parent.indexOfChild(listView) == -1) {
                parent.addView(listView);
            }else {
                parent.removeView(listView);
            }
        }
        // Called on every click, whether the list was just opened or closed.
        if(listener != null) {
            listener.onPanelToggled(this);
        }
    }
    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public void onItemClick(int pos) {
        // The list is taken down first, so choosing a row closes the panel even when the fee check
        // below fails.
        int index = parent.indexOfChild(listView);
        Logger.debug(TAG, "OnItemClickListener mListView index: "+index);
        if(index != -1) {
            parent.removeView(listView);
        }
        // The price list is read again, so pos is checked against the current list. If the list
        // has shrunk since the labels were built, for example from 4 items to 3, pos 3 only logs
        // an error and nothing is sent.
        List<ConfigResponse.PriceItem> tmps = MainApp.getInstance().getMainModel().getConfig().getRewardPriceList();
        if(pos < tmps.size()) {
            int fee = tmps.get(pos).getFee();
            // videoInfo must be set by now, because the fee is sent together with the video id.
            ApiManager.getInstance().removeEntry(new RewardCallback(this), videoInfo.getId(), fee);
        } else {
            Logger.e(TAG, "打赏越界");
        }
    }
    public void hide() {
        // If the list is not attached to parent, nothing is removed.
        int index = parent.indexOfChild(listView);
        if(index != -1) {
            parent.removeView(listView);
        }
    }

    public void setListener(OnPanelToggleListener l) {
        this.listener =l;
    }
}
