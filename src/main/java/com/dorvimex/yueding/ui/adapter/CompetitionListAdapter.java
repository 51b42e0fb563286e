/*
 * Binds a user's competition entries (RankInfo) to MyInItemView rows. Each row shows the review
 * state or vote count and rank, the sponsor's name and gender badge, the competition name, the
 * prize amount, the time left, any remaining reward and a video cover. loadCover tags each cover
 * ImageView with its URL and records the request so clear() can cancel it. A row tap goes through
 * CompetitionItemClickListener, which checks isDoubleClick and then opens a detail or report
 * screen based on the entry's status and reward. Detail screens are started for a result from the
 * hosting CreateCompetitionActivity.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CompetitionInfo;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.itemview.MyInItemView;
import com.dorvimex.yueding.ui.activity.CompetitionDetailActivity;
import com.dorvimex.yueding.ui.activity.CreateCompetitionActivity;
import com.dorvimex.yueding.ui.activity.MatchReportActivity;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 约战列表适配器
  */
public class CompetitionListAdapter extends BaseAdapter {
    /**
     * 上下文对象
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * Collects each cover request container so clear() can cancel all pending loads.
     */
    private ImageLoader2.ImageRequestQueue imageRequestTracker = new ImageLoader2.ImageRequestQueue();

    /**
     * 约战列表数据
     */
    private ArrayList<RankInfo> competitions;

    /**
     * 构造
     *
     * @param competitions 约战列表数据
     */
    public CompetitionListAdapter(Context context, List<RankInfo> competitions) {
        // context belongs to this instance. Each row's click listener reassigns it.
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list starts out null, so addCompetitions copies the entries into a new ArrayList.
        // Later changes to the caller's list therefore do not reach the adapter.
        addCompetitions(competitions);
    }

    /**
     * 替换约战列表数据
     *
     * @param competitions 约战列表数据
     */
    public void replaceCompetitions(List<RankInfo> competitions) {
        // The same list object is cleared and refilled. A null argument leaves it empty and still
        // refreshes the view.
        if (this.competitions != null) {
            this.competitions.clear();
        }
        addCompetitions(competitions);
        notifyDataSetChanged();
    }

    /**
     * 添加约战列表数据
     *
     * @param competitions 约战列表数据
     */
    public void addCompetitions(List<RankInfo> competitions) {
        // Does not notify the view. The constructor and replaceCompetitions rely on this, while
        // appendCompetitions notifies by itself.
        if (competitions != null) {
            if (this.competitions != null) {
                this.competitions.addAll(competitions);
            } else {
                this.competitions = new ArrayList<RankInfo>();
                this.competitions.addAll(competitions);
            }
        }
    }

    /**
     * 获取约战列表数据大小
     */
    @Override
    public int getCount() {
        return competitions == null ? 0 : competitions.size();
    }

    /**
     * 获取约战表项数据
     *
     * @param position 表项序号
     */
    @Override
    public Object getItem(int position) {
        // Positions outside 0..count-1 return null, and getView then returns the row unbound.
        if (competitions != null && position >= 0 && position < getCount()) {
            return competitions.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void appendCompetitions(List<RankInfo> competitions) {
        if (competitions != null) {
            if (this.competitions != null) {
                this.competitions.addAll(competitions);
                notifyDataSetChanged();
            } else {
                this.competitions = new ArrayList<RankInfo>();
                this.competitions.addAll(competitions);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取约战列表表项视图
     *
     * @param position    表项序号
     * @param convertView 表项视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if (convertView == null) {
            // New rows are MyInItemView and recycled views are cast to it, so only this adapter's
            // own rows may be handed back.
            view = new MyInItemView(context);
        } else {
            view = convertView;
        }
        MyInItemView myInView = (MyInItemView) view;

        RankInfo rankInfo = (RankInfo) getItem(position);
        if (rankInfo == null) {
            return view;
        }
        //排名结果
        switch (rankInfo.getStatus()) {
            //审核失败
            case -1:
                // Status -1 shows the rejection reason in red, and 0 shows the pending-review text
                // in red. Status 1 shows the vote count in grey.
                myInView.ranking.setText(rankInfo.getReason());
                myInView.ranking.setTextColor(Color.parseColor("#e53a21"));
                break;
            //等待审核
            case 0:
                myInView.ranking.setText(context.getString(R.string.competition_video_audit));
                myInView.ranking.setTextColor(Color.parseColor("#e53a21"));
                break;
            //排名
            case 1:
                // replaceAll treats "votecount" as a pattern and substitutes every occurrence with
                // the vote count. When a rank string exists, it follows the vote text after a
                // space.
                String votes = context.getString(R.string.campaign_view_competition_votecount)
                        .replaceAll("votecount", "" + rankInfo.getVoteCount());
                if (rankInfo.getRankStr() != null) {
                    myInView.ranking.setText(votes + " " + rankInfo.getRankStr());
                } else {
                    myInView.ranking.setText(votes);
                }
                myInView.ranking.setTextColor(Color.parseColor("#979797"));
                break;
        }

        //用户数据
        UserProfile user = rankInfo.getUserInfo();
        if (user != null) {
            //用户昵称
            myInView.sponsorName.setText(user.getName());

            AppUtils.setGenderBadgeWithPadding(myInView.sponsorGender, user.getAge(), user.getSex(), 0);
        }
        //约战数据
        CompetitionInfo competition = rankInfo.getCompetitionInfo();
        if (competition != null) {
            myInView.name.setText(competition.getName());
            String fee = context.getString(R.string.campaign_view_remaining_fee);
            //约战奖金
            String f;
            // Amounts above 1000000 are divided by 1000000 and suffixed with 万; others are divided
            // by 100. Both use integer division. For example, 2500000 gives "2万" and 2599 gives
            // "25". Exactly 1000000 takes the second branch and shows "10000".
            if (competition.getFee() > 1000000) {
                f = fee.replaceAll("money", competition.getFee() / 1000000 + "万");
            } else {
                f = fee.replaceAll("money", competition.getFee() / 100 + "");
            }
            myInView.fee.setText(f);
            //约战结束时间
            switch (competition.getIsExpire()) {
                case 0:
                    long time = competition.getExpireTime() - System.currentTimeMillis();
                    // A countdown that has already passed shows the ended text even while isExpire
                    // is still 0.
                    if (time >= 0) {
                        String t = context.getString(R.string.campaign_view_remaining_time);
                        // Example: time 90061000 ms gives day 1, hour 1, min 2. The +1 rounds
                        // minutes up, so 61 leftover seconds become 2.
                        long day = time / (1000 * 60 * 60 * 24);
                        long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                        long min = (time % (1000 * 60 * 60)) / (1000 * 60) + 1;
                        // The template must contain "days天", "hours时" and "minutes分" for these
                        // patterns to match. With days left, it shows days and hours and drops
                        // minutes. With only hours left, it shows hours and minutes. Otherwise it
                        // shows minutes alone. The final minutes replacement binds only to the
                        // parenthesized branch, which is enough because the day branch already
                        // removed the minutes part.
                        t = day > 0 ? t.replaceAll("days", day + "").replaceAll("minutes分", "")
                                .replaceAll("hours", hour + "") : (hour > 0
                                ? t.replaceAll("days天", "").replaceAll("hours", hour + "")
                                : t.replaceAll("days天", "").replaceAll("hours时", ""))
                                .replaceAll("minutes", min + "");
                        myInView.time.setText(t);
                    } else {
                        myInView.time.setText(context.getString(R.string.campaign_view_competition_end));
                    }
                    break;
                case 1:
                    myInView.time.setText(context.getString(R.string.campaign_view_competition_end));
                    break;
            }
            //剩余登台奖金
            if (competition.getIsExpire() == 1 && rankInfo
                    .getStatus() == 1) {
                if (rankInfo.getRewardFee() != 0) {
                    myInView.getFee.setVisibility(View.VISIBLE);
                    String getFee = context.getString(R.string.campaign_view_remaining_getfee);
                    String getF;
                    // Uses the same thresholds and integer division as the prize amount above.
                    if (rankInfo.getRewardFee() > 1000000) {
                        getF = getFee.replaceAll("money", rankInfo.getRewardFee() / 1000000 + "万");
                    } else {
                        int fen = rankInfo.getRewardFee() / 100;
                        if (fen >= 1) {
                            getF = getFee.replaceAll("money", fen + "");
                        } else {
                            //不足一元时保留一位小数，最少显示0.1
                            double yuan = Math.floor((rankInfo.getRewardFee() / 100.0) * 10.0) / 10.0;
                            // Examples: a reward of 55 gives floor(5.5)/10 = 0.5, and a reward of
                            // 5 gives 0.0, which is raised to 0.1.
                            yuan = yuan > 0.1 ? yuan : 0.1;
                            getF = getFee.replaceAll("money", yuan + "");
                        }

                    }
                    myInView.getFee.setText(getF);
                } else {
                    myInView.getFee.setVisibility(View.GONE);
                }
            } else {
                myInView.getFee.setVisibility(View.GONE);
            }
        }

        //视频数据
        VideoInfo video = rankInfo.getVideoInfo();
        if (video != null) {
            //视频封面
            loadCover(myInView.video, video.getSmallPic(), R.drawable.default_divider_drawable2);
        }
        // The listener captures this row's RankInfo and reassigns this adapter's context.
        myInView.touchMask.setOnClickListener(new CompetitionItemClickListener(context, rankInfo));
        return view;
    }

    //加载视频封面
    private void loadCover(ImageView imageView, String videoUrl, int defaultResId) {
        // The tag is set before loading, so VideoImageCallback can tell whether the response still
        // matches this row's cover.
        imageView.setTag(videoUrl);
        ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(videoUrl,
                new VideoImageCallback(this, imageView, defaultResId), true, true);
        imageRequestTracker.add(container);
    }

    //清理引用资源
    public void clear() {
        // Only cancels pending cover loads; the entry list is kept.
        if (imageRequestTracker != null) {
            imageRequestTracker.cancelAll();
        }
    }

    /**
     * 约战列表条目点击事件监听
      */
    private class CompetitionItemClickListener implements View.OnClickListener {
        /**
         * Reassigned on each tap and used only within onClick.
         */
        private Intent intent = null;
        private RankInfo rankInfo;

        public CompetitionItemClickListener(Context context, RankInfo rankInfo) {
            CompetitionListAdapter.this.context = context;
            this.rankInfo = rankInfo;
        }

        @Override
        public void onClick(View v) {
            // Only taps from a view with id my_in_item are handled. The double-click check runs
            // before the status switch, so a second tap within 300 ms starts nothing.
            switch (v.getId()) {
                case R.id.my_in_item:
                    if (isDoubleClick()) {
                        break;
                    }
                    switch (rankInfo.getStatus()) {
                        //审核失败
                        case -1:
                            if (rankInfo != null && rankInfo.getCompetitionInfo() != null) {
                                // A rejected entry reopens the competition detail with the join
                                // dialog requested, for result code 40000. The cast requires the
                                // adapter's context to be a CreateCompetitionActivity.
                                intent = new Intent(context, CompetitionDetailActivity.class);
                                intent.putExtra("competition_id_data",
                                        rankInfo.getCompetitionInfo().getId());
                                intent.putExtra("page_key", true);
                                intent.putExtra("is_open_join_dialog", true);
                                ((CreateCompetitionActivity) CompetitionListAdapter.this.context)
                                        .startActivityForResult(intent,
                                                40000);
                                if (context instanceof Activity) {
                                    AppUtils.overridePendingTransitionByType((Activity) context, 4);
                                }
                            }
                            break;
                        //等待审核或已排名
                        case 0:
                        case 1:
                            if (rankInfo != null && rankInfo.getCompetitionInfo() != null) {
                                // An entry with a reward goes to the match report through a plain
                                // startActivity. Any other entry opens the detail screen for
                                // result 40000, again through CreateCompetitionActivity.
                                if (rankInfo.getRewardFee() > 0) {
                                    intent = new Intent(context, MatchReportActivity.class);
                                    intent.putExtra("competition_id_key",
                                            rankInfo.getCompetitionInfo().getId());
                                    context.startActivity(intent);

                                } else {
                                    intent = new Intent(context, CompetitionDetailActivity.class);
                                    intent.putExtra("competition_id_data",
                                            rankInfo.getCompetitionInfo().getId());
                                    intent.putExtra("page_key", true);
                                    ((CreateCompetitionActivity) context).startActivityForResult(intent,
                                            40000);
                                }
                                // The transition override needs an Activity, so it is skipped for
                                // any other context.
                                if (context instanceof Activity) {
                                    AppUtils.overridePendingTransitionByType((Activity) context, 4);
                                }
                            }
                            break;
                    }
                    break;
            }
        }
    }

    //禁止快速点击
    private long lastClickTime = 0L;

    /**
     * Shared by every row of this adapter. The timestamp is updated on each call, including
     * rejected ones, so taps 200 ms apart are all treated as double clicks, while a tap 301 ms
     * after the last one passes. The first call compares against 0 and always passes.
     */
    public boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 300L) {
            return true;
        } else {
            return false;
        }
    }

}
