/*
 * Panel that lets the user pick one StarSkill from a list shown six per page in a ViewPager, with
 * a row of dots marking the current page. The constructor inflates the layout and shows either a
 * star header or a general header. It also wires a BookPagerAdapter whose item taps pass through
 * SkillSelectForwarder to the BookTypeListener, and the cancel area calls onCancel. Star avatars
 * load through ImageLoader, and their requests are kept in a local queue so that release can
 * cancel them along with the adapter's own requests.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.adapter.BookPagerAdapter;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BookTypeView extends FrameLayout
    implements android.support.v4.view.ViewPager.OnPageChangeListener, android.view.View.OnClickListener
{
    /**
     * The host sets this callback through setListener, and each call on it is skipped while it is
     * null.
     */
    public static interface BookTypeListener
    {

        public abstract void onCancel();

        public abstract void onSkillSelected(StarSkill starskill);
    }


    /**
     * Items per pager page; initDots uses the literal 6 for the same page split.
     */
    public static final int PAGE_SIZE = 6;
    private BookPagerAdapter adapter;
    private TextView starDesc;
    private RelativeLayout cancelLayout;
    private Context context;
    private List<ImageView> dots;
    private LinearLayout dotLayout;
    /**
     * Collects the avatar loads started by loadAvatar so that release can cancel them all.
     */
    private ImageLoader2.ImageRequestQueue imageLoader;
    private List<StarSkill> items;
    /**
     * Package-private so that SkillSelectForwarder can read it at the moment of a tap.
     */
    BookTypeListener listener;
    private TextView peopleText;
    private ConfigResponse profile;
    private View rootView;
    private ImageView starPhoto;
    private TextView starName;
    private RelativeLayout starTitle;
    private UserProfile starInfo;
    private RelativeLayout normalTitle;
    private int type;
    private LayoutInflater inflater;
    private ViewPager viewPager;

    public BookTypeView(Context context1, AttributeSet attributeset, List<StarSkill> list, int i, UserProfile userprofile)
    {
        super(context1, attributeset);
        type = 0;
        imageLoader = new ImageLoader2.ImageRequestQueue();
        context = context1;
        inflater = LayoutInflater.from(context);
        items = list;
        type = i;
        starInfo = userprofile;
        profile = MainApp.getInstance().getMainModel().getConfig();
        // Order matters: initViews finds dotLayout, initDots fills it, and updateDots(0) then
        // marks the first page's dot.
        initViews();
        initDots();
        updateDots(0);
    }

    private void initViews()
    {
        rootView = inflater.inflate(R.layout.book_type_view, this);
        normalTitle = (RelativeLayout)rootView.findViewById(R.id.sel_book_type_top_common);
        peopleText = (TextView)rootView.findViewById(R.id.sel_book_type_people);
        starTitle = (RelativeLayout)rootView.findViewById(R.id.sel_book_type_top_star);
        starPhoto = (ImageView)rootView.findViewById(R.id.sel_book_type_top_star_photo);
        starName = (TextView)rootView.findViewById(R.id.sel_book_type_top_star_name);
        starDesc = (TextView)rootView.findViewById(R.id.sel_book_type_top_star_desc);
        viewPager = (ViewPager)rootView.findViewById(R.id.sel_book_type_viewpager);
        dotLayout = (LinearLayout)rootView.findViewById(R.id.sel_book_type_point);
        cancelLayout = (RelativeLayout)rootView.findViewById(R.id.sel_book_cancel_layout);
        viewPager.setOnPageChangeListener(this);
        cancelLayout.setOnClickListener(this);
        // type 1 shows the star header filled from the given UserProfile; any other value shows
        // the general header with the star count from the config.
        if(type == 1)
        {
            showStarTitle();
        } else
        {
            showNormalTitle();
        }
        if(adapter == null)
            adapter = new BookPagerAdapter(context, items);
        // Adapter item taps go through SkillSelectForwarder, which reads listener at tap time, so
        // a listener set after construction still receives them.
        adapter.setListener(new SkillSelectForwarder(this));
        viewPager.setAdapter(adapter);
    }

    private void loadAvatar(ImageView imageview, String s)
    {
        // The URL is stored as the view's tag, and the returned container is queued so that
        // release can cancel the load.
        imageview.setTag(s);
        ImageLoader2.ImageContainer imagecontainer = ImageLoader.getInstance().load(s, new BookTypeImageCallback(this, imageview), true, false);
        imageLoader.add(imagecontainer);
    }

    void initDots()
    {
        // The page count is the item count divided by six, rounded up: 13 items give 2 + 1 = 3
        // dots, and 12 give 2. With six items or fewer no dots are added, and a null list leaves
        // dots empty.
        int k = 0;
        dots = new ArrayList<ImageView>();
        if(items != null)
        {
            int i = items.size();
            int j;
            if(i % 6 == 0)
                j = i / 6;
            else
                j = 1 + i / 6;
            if(j > 1)
            {
                while(k < j) 
                {
                    ImageView imageview = new ImageView(context);
                    imageview.setBackgroundResource(R.drawable.dot_unsel_skill);
                    LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(7F), ScreenUtils.dpToPx(7F)));
                    layoutparams.leftMargin = ScreenUtils.dpToPx(4F);
                    layoutparams.rightMargin = ScreenUtils.dpToPx(4F);
                    dotLayout.addView(imageview, layoutparams);
                    dots.add(imageview);
                    k++;
                }
            }
        }
    }

    /**
     * Detaches and cancels the adapter, removes the dots, cancels queued avatar loads and clears
     * the pager's adapter; nothing here recreates the fields it sets to null.
     */
    public void release()
    {
        if(adapter != null)
        {
            adapter.setListener(null);
            adapter.cancelRequests();
            adapter = null;
        }
        if(dotLayout != null)
        {
            dotLayout.removeAllViews();
            dotLayout = null;
        }
        if(imageLoader != null)
            imageLoader.cancelAll();
        if(viewPager != null)
            viewPager.setAdapter(null);
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        // Only the cancel area is wired to this listener; it reports onCancel when a listener is
        // set.
        case R.id.sel_book_cancel_layout:
            if(listener != null)
                listener.onCancel();
            break;

        default:
            break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int k)
    {
    }

    /**
     * Keeps the highlighted dot in step with the page now shown.
     */
    @Override
    public void onPageSelected(int i)
    {
        updateDots(i);
    }

    public void setListener(BookTypeListener booktypelistener)
    {
        listener = booktypelistener;
    }

    public void showNormalTitle()
    {
        // 0 is View.VISIBLE.
        normalTitle.setVisibility(0);
        if(profile != null)
        {
            peopleText.setText("\u5F53\u524D\u6709");
            String s = (new StringBuilder()).append("").append(profile.getStarCount()).toString();
            SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(s);
            ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(Color.parseColor("#ea3a21"));
            spannablestringbuilder.setSpan(foregroundcolorspan, 0, s.length(), 33);
            peopleText.append(spannablestringbuilder);
            peopleText.append("\u4F4D\u660E\u661F\u4E3A\u4F60\u670D\u52A1");
        }
    }

    public void showStarTitle()
    {
        // 8 is View.GONE and 0 is View.VISIBLE.
        normalTitle.setVisibility(8);
        starTitle.setVisibility(0);
        if(starInfo != null)
        {
            loadAvatar(starPhoto, starInfo.getAvatarUrl());
            starName.setText(starInfo.getName());
            starDesc.setText("TA\u62E5\u6709");
            // The description is a prefix, then the skill count, then a suffix; with 4 skills, "4"
            // sits between the two fixed strings. When the skill list is null the description is
            // hidden, and the suffix is still appended.
            if(starInfo.getSkillList() != null)
            {
                TextView textview = starDesc;
                StringBuilder stringbuilder = (new StringBuilder()).append("");
                int i = starInfo.getSkillList().size();
                String s = stringbuilder.append(i).toString();
                textview.append(s);
            } else
            {
                starDesc.setVisibility(8);
            }
            starDesc.append("\u9879\u53EF\u7528\u6280\u80FD");
        }
    }

    public void updateDots(int i)
    {
        // Resets every dot to the unselected image and then marks dot i. With no dots (one page or
        // none) nothing changes. When dots exist there is one per page, so a page index stays
        // within range.
        if(dots != null && dots.size() != 0)
        {
            for(int j = 0; j < dots.size(); j++)
                dots.get(j).setImageResource(R.drawable.dot_unsel_skill);

            dots.get(i).setImageResource(R.drawable.dot_sel_skill);
        }
    }
}
