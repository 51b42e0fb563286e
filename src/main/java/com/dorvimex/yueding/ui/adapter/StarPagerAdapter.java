/*
 * Builds one ViewPager page per DetailBundle, showing a star's photo, name, booking count, rating,
 * video, and praise and share controls. instantiateItem builds a fresh page through createPageView
 * and adds it to the container; destroyItem removes it. getItemPosition returns POSITION_NONE, so
 * every page is rebuilt after notifyDataSetChanged, for example from setStars. setPrimaryItem
 * tracks the page on screen, exposes its view through getCurrentView and reports page changes to
 * pageListener. Image loads are queued in imageLoader so release can cancel them.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.operate.PraiseButton;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.ui.widget.CustomTextView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.video.widget.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

public class StarPagerAdapter extends PagerAdapter
{
    private Context context;

    /**
     * May be the caller's own list, because the constructor keeps the reference; setStars clears
     * and refills it in place.
     */
    private ArrayList<DetailBundle> stars;

    private LayoutInflater inflater;

    private int currentIndex;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    /**
     * Package-visible so StarInfoClickListener can reach it.
     */
    StarClickListener starClickListener;

    /**
     * Package-visible so TalkClickListener can reach it; setPrimaryItem uses it too.
     */
    PageListener pageListener;

    /**
     * Index of the page last passed to setPrimaryItem; it starts at 0, so the first setPrimaryItem
     * call for page 0 does not fire onPageSelected.
     */
    private int currentPage = 0;

    private View currentView;

    private VideoPlayView videoPlayView;

    private TextView titleView;

    private TextView subtitleView;

    private TextView footerView;

    public interface StarClickListener
    {
        void onStarClick(UserProfile starInfo);
    }

    public interface PageListener
    {
        public void onPageSelected(int positon);

        public void onTalkClick();
    }

    public StarPagerAdapter(Context context, ArrayList<DetailBundle> stars)
    {
        this.context = context;
        this.stars = stars;
        inflater = LayoutInflater.from(context);
    }

    public void setCurrentIndex(int currentIndex)
    {
        this.currentIndex = currentIndex;
    }

    @Override
    public int getCount()
    {
        return (stars == null || stars.size() == 0) ? 0 : stars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as its key object, so identity is the
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Tells ViewPager to drop and recreate every page on a data change, so pages are rebuilt
        // from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        
        // A fresh page is inflated on each call; no page view is reused.
        View view = createPageView(position);
        ((ViewPager) container).addView(view, 0);

        return view;
    }
    
    private void adjustVideoHeight(VideoPlayView view)
    {
        // If dpToPx(8) gives 24 px on a 1080 px wide screen, this is 1080 - 48 + 0.5, and the cast
        // truncates it to 1032.
        float selfWidth = (ScreenUtils.screenWidth - (2 * ScreenUtils
                .dpToPx(8.0f))) + 0.5f;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The video height is set to that width-derived value.
        params.height = (int) selfWidth;
        view.setLayoutParams(params);
    }

    private View createPageView(int position)
    {
        View view = inflater.inflate(R.layout.sel_star_item, null);
        final ImageView imgView = (ImageView) view.findViewById(R.id.sel_star_item_photo);
        final VideoPlayView videoView = (VideoPlayView) view.findViewById(R.id.sel_star_item_video);
        final TextView starNameView = (TextView) view.findViewById(R.id.sel_star_item_starname);
        final TextView starInfoView = (TextView) view.findViewById(R.id.sel_star_item_info);
        final RatingBar starRateView = (RatingBar) view.findViewById(R.id.sel_star_item_rate);
        final TextView talkButton = (TextView) view.findViewById(R.id.sel_star_item_sel_ta_btn);
        LinearLayout operateLayout = (LinearLayout) view.findViewById(R.id.sel_star_item_operate);
        
        //明星详情页控制按钮需要设置为常见
        operateLayout.setVisibility(View.VISIBLE);
        View praiseView = operateLayout.findViewById(R.id.sel_star_item_operate_praise);
        CustomTextView praiseTextView = (CustomTextView) praiseView
                .findViewById(R.id.operate_right_text_item);
        View shareView = operateLayout.findViewById(R.id.sel_star_item_operate_share);
        CustomTextView shareTextView = (CustomTextView) shareView
                .findViewById(R.id.operate_right_text_item);

        // With a null list the page is returned with its views unfilled.
        if (stars != null)
        {
            adjustVideoHeight(videoView);
            // position must be below stars.size().
            DetailBundle bundle = stars.get(position);
            if (bundle != null)
            {
                UserProfile starInfo = bundle.getStarInfo();              
                if (starInfo != null)
                {
                    starNameView.setText(starInfo.getName());
                    String infoText = context.getString(R.string.sel_star_book_num)+starInfo.getStarBookNum();
                    starInfoView.setText(infoText);
                    starRateView.setRating(starInfo.getScore());
                    loadImage(imgView, starInfo.getAvatarUrl(), R.drawable.default_photo);
                }

                // The position tag is read back by TalkClickListener when the button is tapped.
                talkButton.setTag(position);
                talkButton.setOnClickListener(new TalkClickListener(this,talkButton));

                VideoInfo info = bundle.getVideoInfo();
                // Only bundles with video info load a video; the others leave the player as
                // inflated.
                if (info != null)
                {
                    videoView.setVideo(info);
                }
                // The listener is attached even when starInfo is null and then forwards null.
                imgView.setOnClickListener(new StarInfoClickListener(this,starInfo));
                
                //判断点赞
                PraiseButton praiseButton = new PraiseButton();
                praiseButton.setVideoInfo(bundle.getVideoInfo());
                // Binds the praise control to this page's video, drawing its text view in black.
                praiseButton.bind(context, praiseView, R.id.operate_right_text_item,
                        Color.BLACK);

                // 分享设置
                shareTextView.setText(context.getString(R.string.operate_item_share));
                AppUtils.setTextDrawable(context, R.drawable.operate_share, shareTextView, 0);

                // ShareHelper is built on the Activity held by MainApp's main model, while bind
                // still receives the adapter's context.
                Activity current = MainApp.getInstance().getMainModel().getActivity();
                ShareHelper shareHelper = new ShareHelper(current);
                shareHelper.setVideo(bundle.getVideoInfo(), null);
                shareHelper.bind(context, shareView);

            }
        }

        return view;
    }

    /**
     * starList must be non-null; the list is cleared in place, and the refresh rebuilds every
     * page.
     */
    public void setStars(List<DetailBundle> starList)
    {
        if (stars == null)
        {
            stars = new ArrayList<DetailBundle>();
        }
        stars.clear();
        stars.addAll(starList);
        notifyDataSetChanged();
    }

    public void setStarClickListener(StarClickListener listener)
    {
        this.starClickListener = listener;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        // Example: moving from page 0 to page 1 sets currentPage to 1 and calls onPageSelected(1);
        // repeated calls for page 1 only update currentView.
        if (position != currentPage)
        {
            currentPage = position;
            currentView = (View) object;
            if (pageListener != null)
            {
                pageListener.onPageSelected(position);
            }
        }
        else
        {
            currentView = (View) object;

        }
    }

    public void setPageListener(PageListener listener)
    {
        this.pageListener = listener;

    }

    public View getCurrentView()
    {

        return currentView;
    }

    /**
     * Cancels every image request still queued; call it when the pager goes away.
     */
    public void release()
    {
        if (imageLoader != null)
        {
            imageLoader.cancelAll();
        }
    }

    private void loadImage(ImageView imageView, String url, int defaultImage)
    {
        // The URL tag lets TagImageListener ignore a response whose URL differs from the one the
        // view was last tagged with.
        imageView.setTag(url);
        ImageContainer imageContainer = ImageLoader.getInstance().load(url,
                new TagImageListener(this,imageView,defaultImage), true,false);
        imageLoader.add(imageContainer);
    }
}
