/*
 * Shows one star's booking page for a chosen skill: it reads the SkillInfo and StarInfo extras,
 * styles the title bar from them, sets up a pull-to-refresh list and, when both extras are
 * present, requests that star's book reviews. The select button stops video playback and opens the
 * booking form with the same extras for a logged-in user, otherwise the login screen.
 * Pull-to-refresh, load-more and the review request's completion share pageIndex and loadingMore.
 * finish releases what the screen holds: pending avatar loads and the handler registered with
 * MessageCenter.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.data.DataComponent;
import com.dorvimex.yueding.data.bean.BookReview;
import com.dorvimex.yueding.data.bean.SkillInfo;
import com.dorvimex.yueding.data.bean.StarInfo;
import com.dorvimex.yueding.imageload.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.request.ImageRequest;
import com.dorvimex.yueding.imageload.request.ImageRequestGroup;
import com.dorvimex.yueding.itemview.StarInfoItemView;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.request.BookReviewCallback;
import com.dorvimex.yueding.request.RequestManager;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.SkillAdapter;
import com.dorvimex.yueding.ui.adapter.StarAdapter;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.TagViewUtil;
import com.dorvimex.yueding.video.widget.VideoPlayManager;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

public class BrowserBookActivity extends Activity implements View.OnClickListener
{
    /**
     * Intent extra keys; onClick puts the same two objects back under these keys for the booking
     * form.
     */
    public final static String SKILL_DATA_KEY = "skill_data_key";
    public final static String STAR_DATA_KEY = "star_data_key";

    private TitleBar titleBar;

    View loadingView;
    LinearLayout contentLayout; // 内容部分
    View pullListContainer;
    PullListView pullListView;
    View listLoadingView;
    NoDataView noDataView;

    private TextView selectButton; // 选TA

    Handler handler;

    private Intent intent;
    SkillInfo skill;
    StarInfo star;

    private DataComponent component;

    SkillAdapter skillAdapter;
    StarAdapter starAdapter;

    VideoPlayManager.Player videoPlayer;

    int pageIndex = 0;
    boolean loadingMore = false;

    private ImageRequestGroup imageLoadRequest = new ImageRequestGroup();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        setContentView(R.layout.browser_book_view);

        component = MainApp.getInstance().getDataManager().getComponent();

        intent = getIntent();
        // Either extra is null when absent; the title bar, the item view and the review request
        // each check for that.
        skill = (SkillInfo) intent.getSerializableExtra(SKILL_DATA_KEY);
        star = (StarInfo) intent.getSerializableExtra(STAR_DATA_KEY);

        initViews();

    }

    private void initViews()
    {

        // The handler is registered with MessageCenter before any view is looked up.
        registerHandler();

        titleBar = (TitleBar) this.findViewById(R.id.browser_book_titlebar);
        contentLayout = (LinearLayout) findViewById(R.id.browser_book_content);
        loadingView = findViewById(R.id.browser_book_loading);

        // Inflated with no parent, so the list container is not part of the screen until it is
        // added to a layout.
        pullListContainer = View.inflate(this, R.layout.default_pulllistview, null);
        pullListView = (PullListView) (pullListContainer.findViewById(R.id.default_pulllistview));
        listLoadingView = (View) (pullListContainer.findViewById(R.id.default_pulllistview_loading));
        noDataView = new NoDataView(this, null);

        selectButton = (TextView) this.findViewById(R.id.browser_book_sel_btn);
        selectButton.setOnClickListener(this);

        initTitleBar();

        initListView();
    }

    private void registerHandler()
    {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(final Message msg)
            {
                // No message kind is handled; returning true marks every message as consumed.
                switch (msg.what) {
                default:
                    break;
                }

                return true;
            }
        });

        // Registered here and unregistered in finish, which also clears the field.
        MessageCenter.getInstance().register(handler);
    }

    private void initTitleBar()
    {
        // With both extras the title shows the star's name and the subtitle the skill name between
        // hash marks, e.g. "#Dance#"; otherwise a plain book title is used.
        if (skill != null && star != null) {
            titleBar.setTitle(1009, star.getName());
            titleBar.setSubTitle(true, "#" + skill.getName() + "#");
            titleBar.setTitleBarBackground(R.drawable.transparent_bg);
            titleBar.setTitleColor(Color.parseColor("#e53a21"));
        } else {
            titleBar.setTitle(1009, getString(R.string.book));
        }
        titleBar.setOnOperateClickListener(new TitleBar.OnOperateClickListener() {

            @Override
            public void onSetting()
            {

            }

            @Override
            public void onGoBack()
            {
                goBack();
            }

            @Override
            public void onDiscover()
            {

            }
        });
    }

    /**
     * Builds a StarInfoItemView from star; with a null star the view is returned unfilled.
     */
    final View createItemView()
    {
        StarInfoItemView skillView = new StarInfoItemView(this);
        if(star != null)
        {
            loadAvatar(skillView.avatarView, star.getAvatarUrl());
            skillView.ratingBar.setRating(star.getScore());
            // The score text is the number followed by the score_unit string.
            skillView.scoreView.setText(star.getScore() + getString(R.string.score_unit));
            skillView.orderSpeedView.setText(star.getOrderSpeed());
            fillTagViews(skillView, star);
            // An empty comment is shown as "~~~"; a null comment is not equal to "" and goes to
            // setText as it is.
            if (!"".equals(star.getComment())) {
                skillView.commentView.setText(star.getComment());
            }
            else {
                skillView.commentView.setText("~~~");
            }
        }
        return skillView;
    }
    
    public void fillTagViews(StarInfoItemView skillView, StarInfo startInfo)
    {
        List<SkillInfo> skillList = startInfo.getSkillList();
        // Clearing first keeps repeated calls from stacking duplicate tags.
        skillView.tagLayout.removeAllViews();
        TextView view = null;
        int age = startInfo.getAge();
        // Sex 1 picks the blue age tag and sex 2 the pink one.
        if (startInfo.getSex() == 1) {
            view = TagViewUtil.createTagView(this, "" + age, "#769EF5", 1, null, 0);
        }
        else if (startInfo.getSex() == 2) {
            view = TagViewUtil.createTagView(this, "" + age, "#F07587", 2, null, 0);
        }
        // 性别未知时不显示年龄标签
        if (view != null) {
            skillView.tagLayout.addView(view);
        }

        // Skill tags follow the age tag in list order; a null list adds none.
        if (skillList != null)
            for (int i = 0; i < skillList.size(); i++) {
                TextView skillTag = TagViewUtil.createTagView(this, skillList.get(i).getName(), skillList.get(i).getColor(), 0, null, 0);
                skillView.tagLayout.addView(skillTag);
            }
    }
    
    private void initListView()
    {
        pullListView.setBackgroundColor(getResources().getColor(R.color.default_bg_color));
        pullListView.setOnRefreshListener(refreshListener);
        pullListView.setLoadMoreEnabled(true);
        pullListView.setDivider(new ColorDrawable(Color.parseColor("#cacaca")));
        // Half a dip converted to pixels gives a hairline divider.
        pullListView.setDividerHeight(ScreenUtils.dip2px(0.5F));
        pullListView.setOnLoadMoreListener(loadMoreListener);
        noDataView.setMarginTop(40);
        
        // Dereferences both star and skill, so the request is made only when both extras are present.
        if (star != null && skill != null)
        RequestManager.getInstance().getBookReviews(new BookReviewCallback() {
            
            @Override
            public void onSuccessResult(List<BookReview> bookReviews, int nextIndex)
            {
            }
            
            @Override
            public void onFinally(boolean isSucc, int code, String info, long ms)
            {
                // Runs whether or not the request succeeded, stopping both list indicators and
                // allowing the next load-more.
                stopRefresh();
                loadingMore = false;
            }
        }, star.getUserId(), 2, 0L, 10, skill.getId());
    }
    
    PullListView.OnRefreshListener refreshListener = new PullListView.OnRefreshListener() {
        
        @Override
        public void onRefresh()
        {
            // A refresh restarts paging from the first page.
            pageIndex = 0;
        }
    };

    final void stopRefresh()
    {
        pullListView.stopRefresh();
        pullListView.stopLoadMore();

    }

    PullListView.OnLoadMoreListener loadMoreListener = new PullListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore()
        {
            // The flag lets only one load-more advance pageIndex until onFinally clears it; two
            // quick calls from page 0 leave pageIndex at 1.
            if (!loadingMore) {
                loadingMore = true;
                pageIndex++;
            }
        }
    };

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.browser_book_sel_btn:
            // Playback stops before either screen opens.
            VideoPlayManager.getInstance().stopPlay();

            // Logged-in users go to the booking form with the same skill and star; others go to
            // login.
            if (AppUtils.isUserLoggedIn(this)) {
                Intent intent = new Intent(this, BookFormActivity.class);
                intent.putExtra(SKILL_DATA_KEY, skill);
                intent.putExtra(STAR_DATA_KEY, star);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }

            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // MobclickAgent.onResume here and MobclickAgent.onPause in onPause are called as a pair
        // for this screen.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onStop()
    {
        // Playback is stopped whenever the screen stops being visible, before the superclass runs.
        VideoPlayManager.getInstance().stopPlay();
        
        super.onStop();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed()
    {
        goBack();
    }

    /**
     * Both the back key and the title bar's back action end here.
     */
    final void goBack()
    {
        finish();
    }

    @Override
    public void finish()
    {
        // Cancels every avatar request still pending so no callback updates the views of a
        // finished screen.
        if (imageLoadRequest != null) {
            imageLoadRequest.cancelAll();
        }
        
        if (handler != null) {
            MessageCenter.getInstance().unregister(handler);
            // Clearing the field keeps a second finish call from unregistering again.
            handler = null;
        }
        super.finish();
    }
    
    private void loadAvatar(final ImageView imgView, String url)
    {
        // The tag holds the requested URL so a bitmap arriving for an older URL is ignored.
        imgView.setTag(url);
        ImageRequest request = ImageLoader.getInstance().loadImage(url, new ImageLoadListener() {

            @Override
            public void onImageLoadStart()
            {
                imgView.setImageResource(R.drawable.default_user_avatar);
            }

            @Override
            public void onImageLoaded(ImageRequest imageRequest)
            {
                Bitmap bm = imageRequest.getBitmap();
                if (bm != null) {
                    String tag = (String) imgView.getTag();
                    if (tag != null && tag.equals(imageRequest.getUrl())) {
                        imgView.setImageBitmap(bm);
                    }
                }
            }

            @Override
            public void onImageLoadFail()
            {
                // runOnUiThread makes the placeholder reset run on the UI thread whichever thread
                // reports the failure.
                BrowserBookActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run()
                    {
                        imgView.setImageResource(R.drawable.default_user_avatar);
                    }
                });
            }
        }, true, false);
        
        // Added to the group that finish cancels.
        imageLoadRequest.add(request);
    }
}
