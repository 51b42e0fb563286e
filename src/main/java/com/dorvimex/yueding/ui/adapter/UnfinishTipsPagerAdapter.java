/*
 * Pages a list of JumpEntry tips for a ViewPager, inflating a fresh unfinish_tips_dialog layout
 * per page. Each page has an icon, two text lines, a check button and a close button. Button taps
 * go through TipsCheckClickListener and TipsCloseClickListener to the PageActionListener set by
 * setListener, which must be set before any tap. Icons for non-zero types load through loadImage,
 * which tags the view and records the request for cancelImageLoads.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;

import java.util.ArrayList;
import java.util.List;

public class UnfinishTipsPagerAdapter extends PagerAdapter {
    private Context context;
    private ImageRequestQueue imageTracker = new ImageRequestQueue();
    private LayoutInflater inflater;
    private List<JumpEntry> items = new ArrayList();
    PageActionListener listener;

    public interface PageActionListener {
        void onCheck(JumpEntry tipBean, int positionIndex);

        void onClose(JumpEntry tipBean, int positionIndex);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public UnfinishTipsPagerAdapter(Context context, List<JumpEntry> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null argument empties the pager rather than being ignored.
     */
    public void replaceItems(List<JumpEntry> items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<JumpEntry> items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * Each page's key object is its root view, as returned by instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is treated as gone on
        // notifyDataSetChanged and rebuilt. As a result, replaceItems and appendItems redraw all
        // pages and the positions captured by the button listeners stay current.
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPage(position);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    private View createPage(final int position) {
        final JumpEntry tipBean = (JumpEntry) this.items.get(position);
        // Inflated with no parent, so the root's own layout params from the XML are not applied;
        // instantiateItem adds it to the pager afterwards.
        RelativeLayout rootView = (RelativeLayout) this.inflater.inflate(R.layout.unfinish_tips_dialog, null);
        ((ImageView) rootView.findViewById(R.id.unfinish_tips_dialog_close_btn)).setOnClickListener(new TipsCloseClickListener(this, tipBean, position));
        ImageView tipView = (ImageView) rootView.findViewById(R.id.unfinish_tips_dialog_icon);
        // Type 0 uses a built-in icon and the first button text. Any other type loads its pic URL
        // with ic_unfinish as the placeholder and shows the second text.
        if (tipBean.getType() == 0) {
            tipView.setImageResource(R.drawable.ic_login_rewards);
        } else {
            loadImage(tipView, tipBean.getPic(), R.drawable.ic_unfinish);
        }
        ((TextView) rootView.findViewById(R.id.unfinish_tips_dialog_tips_one)).setText(tipBean.getTitle());
        ((TextView) rootView.findViewById(R.id.unfinish_tips_dialog_tips_two)).setText(tipBean.getComment());
        TextView checkView = (TextView) rootView.findViewById(R.id.unfinish_tips_dialog_check);
        if (tipBean.getType() == 0) {
            checkView.setText("朕知道了");
        } else {
            checkView.setText("查看");
        }
        checkView.setOnClickListener(new TipsCheckClickListener(this, tipBean, position));
        return rootView;
    }

    public void setListener(PageActionListener listener) {
        this.listener = listener;
    }

    private void loadImage(final ImageView imageView, String url, final int placeImageResId) {
        imageView.setTag(url);
        this.imageTracker.add(ImageLoader.getInstance().load(url, new UnfinishTipsImageListener(this, imageView, placeImageResId), true, true));
    }

    public void cancelImageLoads() {
        if (this.imageTracker != null) {
            this.imageTracker.cancelAll();
        }
    }
}
