/*
 * Splits a flat list of StarSkill items into pages of six and shows each page in a ViewPager as a
 * ListView backed by its own BookTypeAdapter. The constructor, replacePages and appendPages all
 * feed splitIntoPages, which appends to the shared pages list, and instantiateItem builds a page
 * view from that list when the pager asks for it. A tap on an item in any page goes through
 * PageSelectForwarder to the one PageSelectListener set with setListener. Because getItemPosition
 * returns POSITION_NONE, each notifyDataSetChanged makes the pager rebuild its pages from the
 * current list.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class BookPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;

    private List<List<StarSkill>> pages;

    private Context context;

    private ImageRequestQueue requests = new ImageRequestQueue();

    public BookPagerAdapter(Context context, List<StarSkill> userBooks) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        pages = new ArrayList<List<StarSkill>>();
        splitIntoPages(userBooks);
    }

    // Opens a new page at every index divisible by six and adds it to pages once it holds six
    // items or the last item is placed. For example, 8 items give one page closed at i=5 and one
    // page of two closed at i=7 by left2Case. A null or empty list adds nothing, and new pages are
    // appended after existing ones without filling an earlier partial page.
    private void splitIntoPages(List<StarSkill> list) {
        // 把书籍分页，每页6项
        if (list != null && list.size() > 0) {
            int count = list.size(); // 当前列表的长度
            ArrayList<StarSkill> curList = null;
            for (int i = 0; i < count; i++) {
                // These flags are true only on the final index, and mark a page that ends with
                // fewer than six items and must be added now because no case 5 will follow.
                boolean left1Case = (i == count - 1 && i % 6 == 0);
                boolean left2Case = (i == count - 1 && i % 6 == 1);
                boolean left3Case = (i == count - 1 && i % 6 == 2);
                boolean left4Case = (i == count - 1 && i % 6 == 3);
                boolean left5Case = (i == count - 1 && i % 6 == 4);

                switch (i % 6) {
                    case 0 :
                        curList = new ArrayList();
                        curList.add(list.get(i));
                        if (left1Case) {
                            pages.add(curList);
                        }
                        break;
                    case 1 :
                        curList.add(list.get(i));
                        if (left2Case) {
                            pages.add(curList);
                        }
                        break;
                    case 2 :
                        curList.add(list.get(i));
                        if (left3Case) {
                            pages.add(curList);
                        }
                        break;
                    case 3 :
                        curList.add(list.get(i));
                        if (left4Case) {
                            pages.add(curList);
                        }
                        break;
                    case 4 :
                        curList.add(list.get(i));
                        if (left5Case) {
                            pages.add(curList);
                        }
                        break;
                    case 5 :
                        curList.add(list.get(i));
                        // The sixth item always closes the page, so a count that is a multiple of
                        // six needs no end-of-list flag.
                        pages.add(curList);
                        break;

                    default :
                        break;
                }

            }
        }
    }

    @Override
    public int getCount() {
        if (pages == null || pages.size() == 0) {
            return 0;
        }
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return (arg0 == arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this the pager would keep showing old pages after replacePages or appendPages,
        // because it would treat existing pages as unchanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = createPage(position);
        ((ViewPager) container).addView(pageView, 0);
        return pageView;
    }

    private View createPage(int position) {
        final List<StarSkill> bs = pages.get(position);
        // The page's data is already in memory, so the loading indicator of the shared list layout
        // is hidden straight away.
        final RelativeLayout pageView = (RelativeLayout) inflater.inflate(R.layout.listview, null);
        final ListView pageList = (ListView) pageView.findViewById(R.id.default_listview);
        pageView.findViewById(R.id.default_listview_loading).setVisibility(View.GONE);
        final BookTypeAdapter pageAdapter = new BookTypeAdapter(context, bs);
        pageList.setAdapter(pageAdapter);
        // The forwarder reads the listener field at click time, so setListener can be called after
        // pages are built.
        pageAdapter.setOnBookTypeClickListener(new PageSelectForwarder(this));

        return pageView;
    }

    // With a null list the pages stay cleared and getCount returns 0.
    public void replacePages(List<StarSkill> list) {
        if(pages != null)
        	pages.clear();
        splitIntoPages(list);
        notifyDataSetChanged();
    }

    // New items start a fresh page; for example, 7 existing items ([6,1]) plus 3 appended give
    // pages of 6, 1 and 3.
    public void appendPages(List<StarSkill> list) {
        if (list != null) {
            splitIntoPages(list);
            notifyDataSetChanged();
        }
    }

    public interface PageSelectListener {
        void onPageItemSelected(StarSkill book);
    }

    PageSelectListener listener;

    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    // Cancels every image request queued by loadImage.
    public void cancelRequests() {
        if (requests != null) {
            requests.cancelAll();
        }
    }

    // 异步加载图片
    private void loadImage(ImageView imageView, String url, int placeholder) {
        // The tag records the URL this view expects, which PageImageLoadListener compares with the
        // response URL so a stale response for a reused view shows the placeholder instead.
        imageView.setTag(url);
        ImageContainer ic = ImageLoader.getInstance().load(url, new PageImageLoadListener(this, imageView, placeholder), true, false);
        requests.add(ic);
    }
}
