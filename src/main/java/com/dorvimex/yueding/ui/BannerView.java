/*
 * A paged banner: it inflates banner_view into itself, connects a ViewPager to a BannerAdapter
 * built from the JumpAction list, and adds one indicator dot per item. Page changes come back
 * through onPageSelected to selectDot, which highlights the current page's dot. The adapter
 * reports a height through BannerHeightListener, which resizes the pager. After release() the
 * adapter and dot container fields are null.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.ui.adapter.BannerAdapter;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements
        android.support.v4.view.ViewPager.OnPageChangeListener {
    private BannerAdapter adapter;
    private Context context;
    private LinearLayout dotContainer;
    private List<ImageView> dots;
    private View divider;
    private LayoutInflater inflater;
    private List<JumpAction> items;
    private View root;

    /**
     * Leaves items null, so init builds the adapter over a null list and no dots are created.
     */
    private BannerView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        inflater = LayoutInflater.from(context);
        init();
    }

    public BannerView(Context context, AttributeSet attributeset,
            List<JumpAction> list) {
        super(context, attributeset);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // items must be assigned before init(), which hands the list to the new adapter. buildDots
        // then reads the same list, and selectDot(0) marks the first page.
        items = list;
        init();
        buildDots();
        selectDot(0);
    }

    private void init() {
        root = inflater.inflate(R.layout.banner_view, this);
        viewPager = (ViewPager) root.findViewById(R.id.banner_viewpager);
        dotContainer = (LinearLayout) root.findViewById(R.id.banner_point);
        divider = root.findViewById(R.id.banner_view_item);
        // The view itself receives page events, which is how selection reaches selectDot.
        viewPager.setOnPageChangeListener(this);
        // init runs only from the constructors, so adapter is null at this point and one adapter
        // is created per view.
        if (adapter == null) {
            adapter = new BannerAdapter(context, items);
            adapter.setListener(new BannerHeightListener(this));
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        selectDot(i);
    }

    /**
     * Arguments follow setMargins order: left, top, right, bottom. The cast requires the
     * banner_view_item view to have FrameLayout params.
     */
    public void setDividerMargins(int i, int j, int k, int l) {
        android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams) divider
                .getLayoutParams();
        layoutparams.setMargins(i, j, k, l);
        divider.setLayoutParams(layoutparams);
    }

    /**
     * Creates one 7dp dot per item with 4dp margins on each side, all starting unselected. The
     * container is hidden for zero or one item, so a single banner shows no dots. With a null
     * list, dots stays empty and the container's visibility is left as it was.
     */
    void buildDots() {
        dots = new ArrayList();
        if (items != null) {
            int i = items.size();
            if (i <= 1)
                dotContainer.setVisibility(View.GONE);
            else
                dotContainer.setVisibility(View.VISIBLE);
            for (int j = 0; j < i; j++) {
                ImageView imageview = new ImageView(context);
                imageview.setBackgroundResource(R.drawable.dot_unsel);
                android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(
                        new android.view.ViewGroup.LayoutParams(
                                ScreenUtils.dpToPx(7F), ScreenUtils
                                        .dpToPx(7F)));
                layoutparams.leftMargin = ScreenUtils.dpToPx(4F);
                layoutparams.rightMargin = ScreenUtils.dpToPx(4F);
                dotContainer.addView(imageview, layoutparams);
                dots.add(imageview);
            }

        }
    }

    /**
     * Releases the adapter, removes the dots from the container and nulls both fields. The null
     * checks make a second call a no-op.
     */
    public void release() {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (dotContainer != null) {
            dotContainer.removeAllViews();
            dotContainer = null;
        }
    }

    /**
     * Resets every dot to unselected, then marks index i. An out-of-range i, such as -1 or
     * dots.size(), leaves all dots unselected instead of throwing.
     */
    public void selectDot(int i) {
        if (dots != null) {
            for (int j = 0; j < dots.size(); j++)
                dots.get(j).setImageResource(R.drawable.dot_unsel);

            if (i >= 0 && i < dots.size())
                dots.get(i).setImageResource(R.drawable.dot_sel);
        }
    }

    /**
     * Package-private so BannerHeightListener can resize it; assigned in init().
     */
    ViewPager viewPager;

}
