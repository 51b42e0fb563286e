/*
 * Backs a list of competition cards by drawing each CompetitionStats item into a recycled
 * SquareItemView. Each card shows the initiator, reward, status line and joined users, plus a
 * share button in create mode. getView attaches small listener objects per row, and these call
 * back into this adapter's package-visible fields and its isRapidClick and showShareTipsDialog
 * methods. Images go through loadAvatar, which tags each ImageView with its URL and records the
 * request in imageTracker for cancelImageLoads.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CompetitionInfo;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.SquareItemView;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CompetitionListAdapter3 extends BaseAdapter {
    /**
     * Set only by the three-argument constructor. It turns on the share button and makes opening a
     * live competition return a result to the host.
     */
    boolean createMode = false;
    Context context;
    private List<CompetitionStats> items;
    /**
     * Epoch ms of the last isRapidClick call; starting at 0 means the first click never counts as
     * rapid.
     */
    private long lastClickTime = 0;
    /**
     * When false, showJoinUsers shows the default drawable for joined users instead of loading
     * their avatars. The initiator avatar in getView loads either way.
     */
    private boolean loadImages = true;
    /**
     * Last dialog opened by showShareTipsDialog; ShareDialogCallback and ShareDialogClickListener2
     * dismiss it through this field.
     */
    Dialog shareDialog;
    private ImageRequestQueue imageTracker = new ImageRequestQueue();
    CompetitionClickListener clickListener;

    public interface CompetitionClickListener {
        void onCompetitionClick(CompetitionStats bean);
    }

    public CompetitionListAdapter3(Context context, List<CompetitionStats> items) {
        this.context = context;
        addItems(items);
    }

    public CompetitionListAdapter3(Context context, List<CompetitionStats> items, boolean createMode) {
        this.context = context;
        this.createMode = createMode;
        addItems(items);
    }

    /**
     * Appends without notifying. A null list is ignored, and the backing list is created lazily,
     * so getCount treats a null list as empty.
     */
    public void addItems(List<CompetitionStats> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            }
            this.items.addAll(items);
        }
    }

    public void addAndRefresh(List<CompetitionStats> items) {
        addItems(items);
        notifyDataSetChanged();
    }

    /**
     * A null argument keeps the current items and skips the refresh, unlike an empty list, which
     * clears everything.
     */
    public void replaceItems(List<CompetitionStats> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList();
            } else {
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.items == null || position < 0 || position >= getCount()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (this.items == null || position < 0 || position >= getCount()) ? 0 : (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled view, so any view not set below keeps the previous row's content.
        // That happens for a null profile, a null competition, or a status other than -1, 0 or 1.
        if (view == null) {
            view = new SquareItemView(this.context);
        }
        final SquareItemView viewHolder = (SquareItemView) view;
        CompetitionStats competitionStats = (CompetitionStats) getItem(position);
        if (competitionStats != null) {
            final UserProfile userInfoBean = competitionStats.getUserInfoBean();
            if (userInfoBean != null) {
                loadAvatar(viewHolder.initiatorImg, userInfoBean.getAvatarUrl(), R.drawable.default_bg_small);
                viewHolder.initiatorImg.setOnClickListener(new AvatarClickListener(this, userInfoBean));
                viewHolder.entrepreneurName.setText(userInfoBean.getName());
                AppUtils.setGenderBadgeWithPadding(viewHolder.entrepreneurAge, userInfoBean.getAge(), userInfoBean.getSex(), 0);
            }
            CompetitionInfo competitionBean = competitionStats.getCompetitionBean();
            if (competitionBean != null) {
                viewHolder.initiatorName.setText(competitionBean.getName());

                // Appending to an empty string turns the count into text; a bare int passed to
                // setText would be taken as a string resource id.
                viewHolder.watchCount.setText(competitionBean.getPlayCount() + "");

                // A null or whitespace-only comment falls back to the default description string.
                if (competitionBean.getComment() == null || "".equals(competitionBean.getComment().trim())) {
                    viewHolder.eventComment.setText(this.context.getString(R.string.square_competition_default_desc));
                } else {
                    viewHolder.eventComment.setText(competitionBean.getComment());
                }

                // The format holds the literal token value, which replaceAll swaps for the fee.
                // Above 1000000 the fee is divided by 1000000 and suffixed with 万, otherwise it is
                // divided by 100, both with integer division; for example 3500000 gives 3万 and 250
                // gives 2.
                String rewardValueFormat = this.context.getString(R.string.square_item_view_reward_value_string);
                String rewardValueString;
                if (competitionBean.getFee() > 1000000) {
                    rewardValueString = rewardValueFormat.replaceAll("value", (competitionBean.getFee() / 1000000) + "万");
                } else {
                    rewardValueString = rewardValueFormat.replaceAll("value", (competitionBean.getFee() / 100) + "");
                }
                viewHolder.rewardValue.setText(rewardValueString);
                switch (competitionBean.getStatus()) {
                    case -1:
                        viewHolder.remainingTime.setText(competitionBean.getReason());
                        viewHolder.remainingTime.setTextColor(Color.parseColor("#e53a21"));
                        break;
                    case 0:
                        viewHolder.remainingTime.setText(this.context.getString(R.string.competition_audit));
                        viewHolder.remainingTime.setTextColor(Color.parseColor("#e53a21"));
                        break;
                    case 1:
                        String remainingFormat = this.context.getString(R.string.square_item_view_remaining_time);
                        String remainingTimeString;
                        // Milliseconds until expiry; zero or less falls through to the time-out
                        // text in grey.
                        long timeDiff = competitionBean.getExpireTime() - System.currentTimeMillis();
                        if (timeDiff > 0) {
                            long days = timeDiff / 86400000;
                            long hours = (timeDiff % 86400000) / 3600000;
                            // Minutes are rounded up by adding 1, so 59 s left shows 1 and exactly
                            // 3000000 ms shows 51.
                            long minutes = ((timeDiff % 86400000) % 3600000) / 60000 + 1;
                            // The format holds the tokens days, hours and minutes, each followed
                            // by its unit character. With days left, the minutes part is removed,
                            // so 90061000 ms gives days 1 and hours 1. Otherwise days is dropped,
                            // hours appears only above 0, and minutes always appears, so 3000000
                            // ms gives only 51 minutes.
                            if (days > 0) {
                                remainingTimeString = remainingFormat.replaceAll("days", days + "").replaceAll("minutes分", "").replaceAll("hours", hours + "");
                            } else {
                                remainingTimeString = remainingFormat.replaceAll("days天", "");
                                if (hours > 0) {
                                    remainingTimeString = remainingTimeString.replaceAll("hours", hours + "");
                                } else {
                                    remainingTimeString = remainingTimeString.replaceAll("hours时", "");
                                }
                                remainingTimeString = remainingTimeString.replaceAll("minutes", minutes + "");
                            }
                            viewHolder.remainingTime.setText(remainingTimeString);
                            viewHolder.remainingTime.setTextColor(Color.parseColor("#e53a21"));
                            break;
                        }
                        viewHolder.remainingTime.setText(this.context.getString(R.string.competition_time_out));
                        viewHolder.remainingTime.setTextColor(Color.parseColor("#7d7d7d"));
                        break;
                }
            }
            // The joined-users strip shows only when the count is positive and the user list is
            // present; showJoinUsers relies on that list not being null.
            int joinCount = competitionStats.getJoinUserCount();
            if (joinCount <= 0 || competitionStats.getJoinUserInfos() == null) {
                viewHolder.entryStarView.setVisibility(View.GONE);
            } else {
                viewHolder.entryStarView.setVisibility(View.VISIBLE);
                String joinStarTitle = this.context.getString(R.string.square_item_view_entry_star_title);
                String joinStarTitle2 = joinStarTitle.replaceAll("count", "" + joinCount);
                viewHolder.entryStarTitle.setText(joinStarTitle2);
                viewHolder.entryStarImgLayout.setVisibility(View.VISIBLE);
                showJoinUsers(viewHolder, position);
            }

            viewHolder.prizeInfo.setText(competitionStats.getCommentCount() + "");
        }

        // The share button appears only in create mode with competition data. Status -1 and 0 get
        // the can't-share tips dialog, and status 1 binds a ShareHelper, which casts the context
        // to Activity.
        if (this.createMode && competitionStats != null && competitionStats.getCompetitionBean() != null) {
            viewHolder.share.setVisibility(View.VISIBLE);
            switch (competitionStats.getCompetitionBean().getStatus()) {
                case -1:
                case 0:
                    viewHolder.share.setOnClickListener(new ShareTipsClickListener(this));
                    break;
                case 1:
                    ShareHelper helper = new ShareHelper((Activity) this.context);
                    helper.setCompetition(true, competitionStats.getCompetitionBean());
                    helper.bind(this.context, viewHolder.share);
                    break;
            }
        } else {
            viewHolder.share.setVisibility(View.GONE);
        }

        viewHolder.touchMaskRoot.setOnClickListener(new CompetitionItemClickListener(this, competitionStats));
        return view;
    }

    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    public boolean isLoadImages() {
        return this.loadImages;
    }

    /**
     * 显示报名大咖
     */
    public void showJoinUsers(SquareItemView viewHolder, int position) {
        LinearLayout.LayoutParams params;
        List<UserProfile> beans = ((CompetitionStats) getItem(position)).getJoinUserInfos();
        viewHolder.entryStarImgLayout.removeAllViews();
        // Available strip width in pixels is the screen width less 38 dp and 34 dp. Each avatar
        // takes 34 dp (32 dp plus a 2 dp right margin); once the running total passes the width, a
        // more label with the same params takes the next slot and the loop stops. With 1 px per dp
        // on a 360 px screen the width is 288, so 8 avatars (272) fit and the ninth slot becomes
        // the label.
        int width = ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dpToPx(38.0f) - ScreenUtils.dpToPx(34.0f);
        int widthCount = 0;
        for (int i = 0; i < beans.size(); i++) {
            ImageView joinUserView = new ImageView(this.context);
            params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(32.0f), ScreenUtils.dpToPx(32.0f));
            params.setMargins(0, 0, ScreenUtils.dpToPx(2.0f), 0);
            // A null entry still takes a slot but gets no image.
            if (beans.get(i) != null && this.loadImages) {
                loadAvatar(joinUserView, ((UserProfile) beans.get(i)).getAvatarUrl(), R.drawable.square_default_photo_bg);
            } else if (beans.get(i) != null && !this.loadImages) {
                joinUserView.setImageResource(R.drawable.square_default_photo_bg);
            }
            joinUserView.setLayoutParams(params);
            widthCount += ScreenUtils.dpToPx(34.0f);
            if (widthCount <= width) {
                viewHolder.entryStarImgLayout.addView(joinUserView);
            } else {
                TextView moreView = new TextView(this.context);

                moreView.setTextColor(Color.parseColor("#ffffff"));
                moreView.setText(this.context.getString(R.string.square_competition_more));
                moreView.setBackgroundColor(Color.parseColor("#979797"));
                moreView.setLayoutParams(params);
                moreView.setTextSize(ScreenUtils.spToPx(20.0f));
                moreView.setGravity( Gravity.CENTER);
                viewHolder.entryStarImgLayout.addView(moreView);
                return;
            }
        }
    }


    /**
     * Stores the new dialog in shareDialog so that both the acknowledge button and the back key
     * can dismiss it later through the listener objects.
     */
    final void showShareTipsDialog() {
        this.shareDialog = DialogHelper.showMessageDialog(this.context, null, this.context.getString(R.string.campaign_view_can_not_share_tips), this.context.getString(R.string.custom_dialog_i_know), "", new ShareDialogClickListener2(this), null, new ShareDialogCallback(this));
    }

    /**
     * Shared by every row's listener, so two taps on different rows within 300 ms also count as
     * rapid; a gap of exactly 300 ms counts too.
     */
    public boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long diff = now - this.lastClickTime;
        this.lastClickTime = now;
        return diff <= 300;
    }

    private void loadAvatar(final ImageView imageView, String url, final int placeResId) {
        // The tag is what CompetitionImageLoadListener compares with the response URL to tell
        // whether the result still belongs to this view.
        imageView.setTag(url);
        this.imageTracker.add(ImageLoader.getInstance().load(url, new CompetitionImageLoadListener(this, imageView, placeResId), true, true));
    }

    public void cancelImageLoads() {
        if (this.imageTracker != null) {
            this.imageTracker.cancelAll();
        }
    }

    public void setItemClickListener(CompetitionClickListener clickListener) {
        this.clickListener = clickListener;
    }



}
