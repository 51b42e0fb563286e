/*
 * Shows a user's profile page as a vertical scroll of sections: a header, skills, a feed image
 * grid, works, bookings, hosted competitions, joined competitions and guardian avatars. The
 * constructor inflates one fixed layout and caches each section view in public fields. setData
 * stores the page data and runs refreshAll, which fills each section in turn and then decides
 * whether the empty-state panel shows. A section whose list is null or empty is hidden; otherwise
 * it fills a fixed number of slots or one grid cell per item. Every image goes through loadImage,
 * which records the request in a shared queue so release can cancel whatever is still pending.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HomePageData;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.UserHomeDynamicItemView;
import com.dorvimex.yueding.itemview.UserHomeGuardItemView;
import com.dorvimex.yueding.itemview.UserHomeHorizontalItemView;
import com.dorvimex.yueding.itemview.UserHomeSkillItemView;
import com.dorvimex.yueding.itemview.UserHomeVerticalItemView;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.PersonalHomepageTop;

import java.util.List;

public class UserHomePageView extends ScrollView {

    public UserHomePageView(Context context) {
        this(context, null);
    }

    /**
     * This is the constructor used for inflation from XML. The imageLoader field initializer has
     * already run by the time initViews is called, so the queue exists before any binding starts.
     */
    public UserHomePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's contents to this ScrollView and returns
        // this view itself, so rootView and this are the same object. A ScrollView accepts a
        // single direct child, so the layout must have one top-level element.
        rootView = inflater.inflate(R.layout.userhome_layout, this);
        personalInfoView = (PersonalHomepageTop) rootView.findViewById(R.id.userhome_layout_personal_info);
        skillContainer = (LinearLayout) rootView.findViewById(R.id.userhome_layout_skill);
        dynamicView = (UserHomeDynamicItemView) rootView.findViewById(R.id.userhome_layout_dynamic);
        wonderfulVideoView = (UserHomeHorizontalItemView) rootView.findViewById(R.id.userhome_layout_wonderful_video);
        orderView = (UserHomeVerticalItemView) rootView.findViewById(R.id.userhome_layout_order);
        organizedActivityView = (UserHomeVerticalItemView) rootView.findViewById(R.id.userhome_layout_activity_organized);
        joinActivityView = (UserHomeHorizontalItemView) rootView.findViewById(R.id.userhome_layout_activity_join);
        guardianView = (UserHomeGuardItemView) rootView.findViewById(R.id.userhome_layout_guardian_list);
        noDataLayout = rootView.findViewById(R.id.userhome_layout_nodata);
        // The text view is looked up inside the empty-state panel, so its id only has to be unique
        // within that panel.
        noDataText = (TextView) noDataLayout.findViewById(R.id.default_no_data_text);
    }

    /**
     * If either argument is null, the call does nothing and the earlier data stays on screen. The
     * header is filled from the profile inside homeData, not from the userInfo argument; that
     * argument is only stored in the field.
     */
    public void setData(HomePageData homeData, UserProfile userInfo) {
        if (homeData != null && userInfo != null) {
            this.userInfo = userInfo;
            this.homeData = homeData;
            refreshAll();
        }
    }

    /**
     * Each binder reads homeData on its own, so their order only changes the order in which views
     * are added. refreshNoData runs last and reads the totals reported by homeData, not the list
     * sizes.
     */
    private void refreshAll() {
        bindHeaderFromData();
        bindStarSkills();
        bindDynamics();
        bindOrderDetails();
        bindMyBooks();
        bindHoldMatches();
        bindJoinMatches();
        bindGuardians();
        refreshNoData();
    }

    /**
     * The empty panel is hidden as soon as any of the seven totals is above zero, and shown when
     * homeData is null. Sections are hidden based on list size instead. For example, a feed total
     * of 5 with an empty feed list hides the feed section and also hides the empty panel.
     */
    private void refreshNoData() {
        if (homeData != null && (
            homeData.getDynamicCount() > 0
                || homeData.getGuardUserInfoCount() > 0
                || homeData.getHoldMatchCount() > 0
                || homeData.getJoinMatchVideoCount() > 0
                || homeData.getMyBookCount() > 0
                || homeData.getOrderDetailCount() > 0
                || homeData.getStarSkillCount() > 0)) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText(context.getString(R.string.default_no_data_tips));
        }
    }

    /**
     * Type 1 profiles get the star details; every other type shows the booking number in the same
     * header slot.
     */
    private void bindHeaderFromData() {
        if (homeData != null) {
            UserProfile userProfile = homeData.getUserInfo();
            if (userProfile != null) {
                personalInfoView.setComment(userProfile.getComment());
                personalInfoView.setAvatar(userProfile.getAvatarUrl());
                personalInfoView.setSexAndAge(userProfile.getSex(), userProfile.getAge());
                personalInfoView.setConstellation(userProfile.getConstellation());
                if (1 == userProfile.getType()) {
                    personalInfoView.showStarInfo(userProfile);
                } else {
                    personalInfoView.setBookNum(userProfile.getUserBookNum());
                }
            }
        }
    }

    /**
     * Fills only the header, using the same rules as bindHeaderFromData, and leaves every other
     * section alone. The profile is not stored, and a null profile is ignored.
     */
    public void setUserInfo(UserProfile user) {
        if (user != null) {
            personalInfoView.setComment(user.getComment());
            personalInfoView.setAvatar(user.getAvatarUrl());
            personalInfoView.setSexAndAge(user.getSex(), user.getAge());
            personalInfoView.setConstellation(user.getConstellation());

            if (1 == user.getType()) {
                personalInfoView.showStarInfo(user);
            } else {
                personalInfoView.setBookNum(user.getUserBookNum());
            }
        }
    }

    // Skills are shown in up to two rows of three; with more than six, the last slot links to the full list.
    private void bindStarSkills() {
        // Two row views are built on every call, but the second row is attached only when there
        // are at least four skills. Trace with 7 skills: items 0 to 4 fill slots one to five, and
        // the sixth slot shows the "more" text and opens the full list, so items 5 and 6 never
        // appear directly. With 4 skills, the first row is full with its divider visible, and the
        // second row binds only textOne, leaving textTwo and textThree as created.
        if (homeData != null) {
            if (homeData.getStarSkillList() != null && homeData.getStarSkillList().size() > 0) {
                int count = homeData.getStarSkillList().size();
                List<VideoUseInfo> skillList = homeData.getStarSkillList();
                UserHomeSkillItemView firstRow = new UserHomeSkillItemView(context);
                UserHomeSkillItemView secondRow = new UserHomeSkillItemView(context);
                // Each slot gets its own listener instance that carries that slot's item, so a tap
                // reports the matching video.
                if (count > 0) {
                    VideoUseInfo video1 = skillList.get(0);
                    firstRow.bindSkill(firstRow.textOne, video1);
                    firstRow.textOne.setOnClickListener(new VideoFullscreenClickListener(this, video1));
                }
                if (count > 1) {
                    VideoUseInfo video2 = skillList.get(1);
                    firstRow.bindSkill(firstRow.textTwo, video2);
                    firstRow.textTwo.setOnClickListener(new VideoFullscreenOpenClickListener(this, video2));
                }
                if (count > 2) {
                    VideoUseInfo video3 = skillList.get(2);
                    firstRow.bindSkill(firstRow.textThree, video3);
                    firstRow.textThree.setOnClickListener(new FullscreenVideoClickHandler(this, video3));
                    // The first row's divider is visible only when a third skill fills that row.
                    // The second row's divider is always hidden.
                    firstRow.dividerView.setVisibility(View.VISIBLE);
                } else {
                    firstRow.dividerView.setVisibility(View.GONE);
                }
                skillContainer.addView(firstRow);

                if (count > 3) {
                    VideoUseInfo video4 = skillList.get(3);
                    secondRow.bindSkill(secondRow.textOne, video4);
                    secondRow.textOne.setOnClickListener(new FullscreenVideoTapHandler(this, video4));
                    secondRow.dividerView.setVisibility(View.GONE);
                    // The second row is attached here, before slots two and three are bound. The
                    // later bindings still appear because they change the same row object.
                    skillContainer.addView(secondRow);
                }
                if (count > 4) {
                    VideoUseInfo video5 = skillList.get(4);
                    secondRow.bindSkill(secondRow.textTwo, video5);
                    secondRow.textTwo.setOnClickListener(new FullscreenVideoPressHandler(this, video5));
                }

                // This condition is true only when there are exactly six skills. Those are the
                // only counts where the sixth slot shows a real item instead of the "more" link.
                if (count > 5 && count <= 6) {
                    VideoUseInfo video6 = skillList.get(5);
                    secondRow.bindSkill(secondRow.textThree, video6);
                    secondRow.textThree.setOnClickListener(new FullscreenVideoSelectHandler(this, video6));
                } else if (count > 6) {
                    secondRow.textThree.setText(context.getString(R.string.personal_more_skill));
                    secondRow.textThree.setOnClickListener(new SkillListClickListener(this));
                }
            } else {
                skillContainer.setVisibility(View.GONE);
            }
        }
    }

    private void bindDynamics() {
        if (homeData != null) {
            // The title shows the total feed count from homeData. The grid draws one cell for
            // every item in the list, whatever that total is. The grid is capped at four lines.
            if (homeData.getDynamicList() != null && homeData.getDynamicList().size() > 0) {
                dynamicView.titleView.setText(context.getString(R.string.personal_feed));
                dynamicView.titleCountView.setText("" + homeData.getDynamicCount());

                dynamicView.imgLayout.setSpacing(3);
                dynamicView.imgLayout.setCentered(false);
                dynamicView.imgLayout.setMaxLines(4);

                int count = homeData.getDynamicList().size();
                for (int i = 0; i < count; i++) {
                    // Each element is cast to RushOrder; an element of any other type throws
                    // ClassCastException and stops the binding.
                    RushOrder rushOrder = (RushOrder) homeData.getDynamicList().get(i);
                    View imgView = inflater.inflate(R.layout.default_image_view, null);
                    ImageView image = (ImageView) imgView.findViewById(R.id.default_image_view);
                    // Four cells share the width left after 113 dp of margins. For example, if the
                    // screen is 1080 px wide and dpToPx(113) gives 339, each cell is (1080 − 339)
                    // / 4 = 185 px square, with integer division dropping the remainder.
                    int imageWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(113.0F)) / 4;
                    image.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
                    loadImage(image, rushOrder.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    dynamicView.imgLayout.addView(imgView);
                }
                // A tap anywhere on the section card goes to a single listener, separate from the
                // per-image cells.
                dynamicView.rootView.setOnClickListener(new PertainClickListener(this));
            } else {
                dynamicView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the works section from the order-detail list using at most three fixed slots, so any
     * items after the third are not shown. The title count is the total from homeData, not the
     * list size.
     */
    private void bindOrderDetails() {
        if (homeData != null) {
            if (homeData.getOrderDetailList() != null && homeData.getOrderDetailList().size() > 0) {
                int count = homeData.getOrderDetailList().size();

                wonderfulVideoView.titleCountView.setText("" + homeData.getOrderDetailCount());
                wonderfulVideoView.titleView.setText(context.getString(R.string.personal_magnum_opus));

                // Each slot stays hidden until it is made visible here, so with one item only
                // oneItem appears. resizeItem runs after the slot becomes visible.
                if (count > 0) {
                    RushOrder rushOrder1 = (RushOrder) homeData.getOrderDetailList().get(0);
                    loadImage(wonderfulVideoView.oneItem.imageView,
                        rushOrder1.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    wonderfulVideoView.showFirstLabel(wonderfulVideoView.oneItem,
                        rushOrder1.getVideoInfo().getComment());
                    wonderfulVideoView.oneItem.setVisibility(View.VISIBLE);
                    wonderfulVideoView.resizeItem(wonderfulVideoView.oneItem);
                    wonderfulVideoView.oneItem.touchLayout
                        .setOnClickListener(new VideoDetailClickListener2(this, rushOrder1));
                }
                if (count > 1) {
                    RushOrder rushOrder2 = (RushOrder) homeData.getOrderDetailList().get(1);
                    loadImage(wonderfulVideoView.twoItem.imageView,
                        rushOrder2.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    wonderfulVideoView.showFirstLabel(wonderfulVideoView.twoItem,
                        rushOrder2.getVideoInfo().getComment());
                    wonderfulVideoView.twoItem.setVisibility(View.VISIBLE);
                    wonderfulVideoView.resizeItem(wonderfulVideoView.twoItem);
                    wonderfulVideoView.twoItem.touchLayout
                        .setOnClickListener(new VideoDetailClickListener(this, rushOrder2));
                }
                if (count > 2) {
                    RushOrder rushOrder3 = (RushOrder) homeData.getOrderDetailList().get(2);
                    loadImage(wonderfulVideoView.threeItem.imageView,
                        rushOrder3.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    wonderfulVideoView.showFirstLabel(wonderfulVideoView.threeItem,
                        rushOrder3.getVideoInfo().getComment());
                    wonderfulVideoView.threeItem.setVisibility(View.VISIBLE);
                    wonderfulVideoView.resizeItem(wonderfulVideoView.threeItem);
                    wonderfulVideoView.threeItem.touchLayout
                        .setOnClickListener(new VideoDetailEnterClickListener(this, rushOrder3));
                }
                wonderfulVideoView.rootView.setOnClickListener(new UserHomePertainTwoClickListener(this));
            } else {
                wonderfulVideoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the bookings section with up to three items. A tap on the section's content area and a
     * tap on each item's own content area go to different listeners.
     */
    private void bindMyBooks() {
        if (homeData != null) {
            if (homeData.getMyBookList() != null && homeData.getMyBookList().size() > 0) {
                int count = homeData.getMyBookList().size();

                orderView.titleCountView.setText("" + homeData.getMyBookCount());
                orderView.titleView.setText(context.getString(R.string.personal_order));
                orderView.contentLayout.setOnClickListener(new UserHomePertainThreeClickListener(this));
                if (count > 0) {
                    RushOrder rushOrder1 = (RushOrder) homeData.getMyBookList().get(0);
                    orderView.oneItem.setVisibility(View.VISIBLE);
                    // The text is the category wrapped in hashes followed by the comment; category
                    // "Song" and comment "hi" give "#Song#hi".
                    orderView.oneItem.contentView.setText(
                        "#" + rushOrder1.getCustominfo().getCategoryName() + "#"
                            + rushOrder1.getCustominfo().getComment());
                    orderView.oneItem.titleView.setText(rushOrder1.getActorInfo().getName());
                    loadImage(orderView.oneItem.picImage, rushOrder1.getVideoInfo().getBigPic(),
                        R.drawable.default_book_type_bg);
                    // Only an isPrivate value of exactly 1 makes the item's image visible. Every
                    // other value hides it.
                    if (rushOrder1.getCustominfo().getIsPrivate() == 1) {
                        orderView.oneItem.setImageVisibility(View.VISIBLE);
                    } else {
                        orderView.oneItem.setImageVisibility(View.GONE);
                    }
                    orderView.oneItem.contentLayout.setOnClickListener(new PublicVideoClickListener(this, rushOrder1));
                }
                if (count > 1) {
                    RushOrder rushOrder2 = (RushOrder) homeData.getMyBookList().get(1);
                    orderView.twoItem.setVisibility(View.VISIBLE);
                    orderView.twoItem.contentView.setText(
                        "#" + rushOrder2.getCustominfo().getCategoryName() + "#"
                            + rushOrder2.getCustominfo().getComment());
                    orderView.twoItem.titleView.setText(rushOrder2.getActorInfo().getName());
                    loadImage(orderView.twoItem.picImage, rushOrder2.getVideoInfo().getBigPic(),
                        R.drawable.default_book_type_bg);
                    if (rushOrder2.getCustominfo().getIsPrivate() == 1) {
                        orderView.twoItem.setImageVisibility(View.VISIBLE);
                    } else {
                        orderView.twoItem.setImageVisibility(View.GONE);
                    }
                    orderView.twoItem.contentLayout.setOnClickListener(new PublicVideoDetailClickListener(this, rushOrder2));
                }
                if (count > 2) {
                    RushOrder rushOrder3 = (RushOrder) homeData.getMyBookList().get(2);
                    orderView.threeItem.setVisibility(View.VISIBLE);
                    orderView.threeItem.contentView.setText(
                        "#" + rushOrder3.getCustominfo().getCategoryName() + "#"
                            + rushOrder3.getCustominfo().getComment());
                    orderView.threeItem.titleView.setText(rushOrder3.getActorInfo().getName());
                    loadImage(orderView.threeItem.picImage, rushOrder3.getVideoInfo().getBigPic(),
                        R.drawable.default_book_type_bg);
                    if (rushOrder3.getCustominfo().getIsPrivate() == 1) {
                        orderView.threeItem.setImageVisibility(View.VISIBLE);
                    } else {
                        orderView.threeItem.setImageVisibility(View.GONE);
                    }
                    orderView.threeItem.contentLayout
                        .setOnClickListener(new PublicVideoOpenClickListener(this, rushOrder3));
                }
            } else {
                orderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the hosted-competitions section with up to three items. Each item shows the
     * competition name wrapped in hashes and a reward line, and all three share a fixed drawable.
     */
    private void bindHoldMatches() {
        if (homeData != null) {
            if (homeData.getHoldMatchList() != null && homeData.getHoldMatchList().size() > 0) {
                int count = homeData.getHoldMatchList().size();

                organizedActivityView.titleCountView.setText("" + homeData.getHoldMatchCount());
                organizedActivityView.titleView.setText(context.getString(R.string.personal_hold_match));
                organizedActivityView.contentLayout.setOnClickListener(new UserHomePertainFourClickListener(this));
                if (count > 0) {
                    organizedActivityView.oneItem.setVisibility(View.VISIBLE);
                    CompetitionStats stats1 = (CompetitionStats) homeData.getHoldMatchList().get(0);
                    // Every occurrence of "value" in the resource string is replaced with the fee
                    // divided by 100. If getFee returns an integer type, the division truncates,
                    // so a fee of 1999 shows as 19. The pattern has no regex metacharacters, so it
                    // matches literally.
                    String rewardStr = context.getString(R.string.square_item_view_reward_value_string);
                    rewardStr = rewardStr.replaceAll("value", ""
                        + stats1.getCompetitionBean().getFee() / 100);
                    organizedActivityView.oneItem.contentView.setText(rewardStr);
                    organizedActivityView.oneItem.titleView.setText("#" + stats1.getCompetitionBean().getName() + "#");
                    organizedActivityView.oneItem.picImage
                        .setImageResource(R.drawable.userhome_hold_match);
                    organizedActivityView.oneItem.setImageVisibility(View.GONE);
                    organizedActivityView.oneItem.contentLayout
                        .setOnClickListener(new CompetitionDetailClickListener(this, stats1));
                }
                if (count > 1) {
                    organizedActivityView.twoItem.setVisibility(View.VISIBLE);
                    CompetitionStats stats2 = (CompetitionStats) homeData.getHoldMatchList().get(1);
                    String rewardStr = context.getString(R.string.square_item_view_reward_value_string);
                    rewardStr = rewardStr.replaceAll("value", ""
                        + stats2.getCompetitionBean().getFee() / 100);
                    organizedActivityView.twoItem.contentView.setText(rewardStr);
                    organizedActivityView.twoItem.titleView.setText("#" + stats2.getCompetitionBean().getName() + "#");
                    organizedActivityView.twoItem.picImage
                        .setImageResource(R.drawable.userhome_hold_match);
                    organizedActivityView.twoItem.setImageVisibility(View.GONE);
                    organizedActivityView.twoItem.contentLayout
                        .setOnClickListener(new CompetitionDetailOpenClickListener(this, stats2));
                }
                if (count > 2) {
                    organizedActivityView.threeItem.setVisibility(View.VISIBLE);
                    CompetitionStats stats3 = (CompetitionStats) homeData.getHoldMatchList().get(2);
                    String rewardStr = context.getString(R.string.square_item_view_reward_value_string);
                    rewardStr = rewardStr.replaceAll("value", ""
                        + stats3.getCompetitionBean().getFee() / 100);
                    organizedActivityView.threeItem.contentView.setText(rewardStr);
                    organizedActivityView.threeItem.titleView.setText("#" + stats3.getCompetitionBean().getName() + "#");
                    organizedActivityView.threeItem.picImage
                        .setImageResource(R.drawable.userhome_hold_match);
                    organizedActivityView.threeItem.setImageVisibility(View.GONE);
                    organizedActivityView.threeItem.contentLayout
                        .setOnClickListener(new CompetitionDetailViewClickListener(this, stats3));
                }
            } else {
                organizedActivityView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the joined-competitions section with up to three items. Each slot shows the entry's
     * video image and the competition name. Unlike the works section, resizeItem runs before each
     * slot is made visible.
     */
    private void bindJoinMatches() {
        if (homeData != null) {
            if (homeData.getJoinMatchVideoList() != null && homeData.getJoinMatchVideoList().size() > 0) {
                int count = homeData.getJoinMatchVideoList().size();
                joinActivityView.titleCountView.setText("" + homeData.getJoinMatchVideoCount());
                joinActivityView.titleView.setText(context.getString(R.string.personal_join_match));

                joinActivityView.rootView.setOnClickListener(new UserHomePertainFiveClickListener(this));
                if (count > 0) {
                    RankInfo rankInfo1 = (RankInfo) homeData.getJoinMatchVideoList().get(0);
                    loadImage(joinActivityView.oneItem.imageView,
                        rankInfo1.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    joinActivityView.showSecondLabel(joinActivityView.oneItem,
                        rankInfo1.getCompetitionInfo().getName());
                    joinActivityView.resizeItem(joinActivityView.oneItem);
                    joinActivityView.oneItem.setVisibility(View.VISIBLE);
                    joinActivityView.oneItem.touchLayout
                        .setOnClickListener(new CompetitionJoinClickListener(this, rankInfo1));
                }
                if (count > 1) {
                    RankInfo rankInfo2 = (RankInfo) homeData.getJoinMatchVideoList().get(1);
                    loadImage(joinActivityView.twoItem.imageView,
                        rankInfo2.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    joinActivityView.showSecondLabel(joinActivityView.twoItem,
                        rankInfo2.getCompetitionInfo().getName());
                    joinActivityView.resizeItem(joinActivityView.twoItem);
                    joinActivityView.twoItem.setVisibility(View.VISIBLE);
                    joinActivityView.twoItem.touchLayout
                        .setOnClickListener(new CompetitionJoinOpenClickListener(this, rankInfo2));
                }
                if (count > 2) {
                    RankInfo rankInfo3 = (RankInfo) homeData.getJoinMatchVideoList().get(2);
                    loadImage(joinActivityView.threeItem.imageView,
                        rankInfo3.getVideoInfo().getBigPic(), R.drawable.default_book_type_bg);
                    joinActivityView.showSecondLabel(joinActivityView.threeItem,
                        rankInfo3.getCompetitionInfo().getName());
                    joinActivityView.resizeItem(joinActivityView.threeItem);
                    joinActivityView.threeItem.setVisibility(View.VISIBLE);
                    joinActivityView.threeItem.touchLayout
                        .setOnClickListener(new CompetitionJoinViewClickListener(this, rankInfo3));
                }
            } else {
                joinActivityView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws one avatar cell for every guardian in the list, in a grid capped at four lines. The
     * title shows the total guardian count from homeData.
     */
    private void bindGuardians() {
        if (homeData != null) {
            if (homeData.getGuardUserInfoList() != null && homeData.getGuardUserInfoList().size() > 0) {
                int count = homeData.getGuardUserInfoList().size();
                guardianView.titleCountView.setText("" + homeData.getGuardUserInfoCount());
                guardianView.titleView.setText(context.getString(R.string.personal_guard_list));

                guardianView.rootView.setOnClickListener(new UserHomePertainSixClickListener(this));

                guardianView.imgLayout.setSpacing(3);
                guardianView.imgLayout.setCentered(false);
                guardianView.imgLayout.setMaxLines(4);

                for (int i = 0; i < count; i++) {
                    View imgView = inflater.inflate(R.layout.default_image_view, null);
                    ImageView image = (ImageView) imgView.findViewById(R.id.default_image_view);
                    // Seven avatars share the width left after 52 dp. For example, if the screen
                    // is 1080 px wide and dpToPx(52) gives 156, each cell is (1080 − 156) / 7 =
                    // 132 px square.
                    int imageWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(52.0F)) / 7;
                    image.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
                    // Guardian entries are cast to UserProfile, while every other list on this
                    // page holds RushOrder, CompetitionStats or RankInfo.
                    loadImage(image, ((UserProfile) homeData.getGuardUserInfoList().get(i)).getAvatarUrl(),
                        R.drawable.default_book_type_bg);
                    guardianView.imgLayout.addView(imgView);
                }
            } else {
                guardianView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Call this when the page is discarded; it releases the header and cancels image requests that
     * are still queued. The queue object stays in place, so any later loadImage calls add to the
     * same queue.
     */
    public void release() {
        if (personalInfoView != null) {
            personalInfoView.release();
        }
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
    }

    /**
     * The URL is stored as the view's tag before the request starts. The callback receives the
     * view and iconRes, the fallback drawable. Each returned container is added to imageLoader so
     * that release can cancel it.
     */
    private void loadImage(ImageView imageView, String url, int iconRes) {
        imageView.setTag(url);
        ImageContainer imgContainer = ImageLoader.getInstance().load(url, new AvatarImageCallback(this, imageView, iconRes), true, false);
        imageLoader.add(imgContainer);
    }

    /**
     * Holds every image request this page has started. It is created by the field initializer, so
     * it already exists when the constructor calls initViews.
     */
    private ImageRequestQueue imageLoader = new ImageRequestQueue();
    public View rootView;
    public PersonalHomepageTop personalInfoView;
    public LinearLayout skillContainer;
    public UserHomeDynamicItemView dynamicView;
    public UserHomeHorizontalItemView wonderfulVideoView, joinActivityView;
    public UserHomeVerticalItemView orderView, organizedActivityView;
    public UserHomeGuardItemView guardianView;
    public View noDataLayout;
    public TextView noDataText;
    Context context;
    private LayoutInflater inflater;

    /**
     * Stays null until the first setData call with both arguments non-null. Every binder checks it
     * before reading.
     */
    HomePageData homeData;
    UserProfile userInfo;
    Intent intent;
}
