/*
 * Shows the first-run guide as a ViewPager of full-screen image pages, keeping progress in the
 * default SharedPreferences. Pages are built only in onFinishInflate, so the view works when
 * inflated from XML that contains guide_viewpager; constructing it in code leaves it empty. Page
 * changes go from onPageSelected to selectPage, which records under THIRD_PAGE_KEY whether the
 * last page is showing. Tapping the last page's button stores USER_GUIDE_KEY before notifying
 * OnEnterListener. The static helpers read and write those flags, so other screens can check them
 * without an instance.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;

import java.util.ArrayList;

/**
 * 用户引导View
 *
 */
public class GuideView extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/** 图片资源 */
	private final int[] pageBackgrounds = new int[] { R.drawable.start_page_bg, R.drawable.start_page_bg, };

	private Context context;

	private ArrayList<View> pageViews;
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;
	/** 最后页入口点 */
	private TextView enterButton;
	/** 定位点容器 */
	private LinearLayout indicatorContainer;

	/**
	 * Index that selectPage last acted on. It starts at 0, the page the ViewPager shows first.
	 */
	private int currentPage;
	private SharedPreferences preferences = null;
	
	/** 用户导航 **/
	public static final String USER_GUIDE_KEY = "is_read_user_guide_key";
	/** 用户导航第三页 **/
	public static final String THIRD_PAGE_KEY = "is_read_guide_third_page_key";
	

	private OnEnterListener listener;
	
	public GuideView(Context context) {
		this(context, null);
	}

	public GuideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	protected void initViews() {
		// 重置第三页已读状态
		setGuideThirdPageRead(false);
		// The third-page flag was just reset to false, and this happens on every inflate, so a
		// reopened guide starts with it unread.
		preferences = PreferenceManager.getDefaultSharedPreferences(context);

		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		viewPager.setOnPageChangeListener(this);
		pageViews = new ArrayList<View>();

		// One page per entry in pageBackgrounds. With the two entries here, the pages are 0 and 1.
		for (int i = 0; i < pageBackgrounds.length; i++) {

			View view = View.inflate(context, R.layout.guide_view_item, null);
			ImageView imageview = (ImageView) view.findViewById(R.id.guide_item_image);
			imageview.setBackgroundResource(pageBackgrounds[i]);
			// 最后一页
			if (i == pageBackgrounds.length - 1) {
				// Only the last page gets a visible enter button with this view as its click
				// handler. Other pages keep the layout's own visibility for it.
				enterButton = (TextView) view.findViewById(R.id.guide_enter_btn);
				enterButton.setVisibility(View.VISIBLE);
				enterButton.setOnClickListener(this);
			}
			
			pageViews.add(view);
		}

		pagerAdapter = new GuidePagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * 切换指定的页
	 * @param position
	 */
	private void selectPage(int position) {
		// Indexes outside 0 to length-1 are ignored.
		if ((position < 0) || (position > pageBackgrounds.length - 1)) {
			return;
		}

		// Acts only on a real change. Because currentPage starts at 0, selecting page 0 first does
		// nothing and leaves the flag false from initViews.
		if (currentPage != position) {
			viewPager.setCurrentItem(position);

			currentPage = position;

			// With two backgrounds, moving to page 1 stores true for THIRD_PAGE_KEY and moving
			// back to 0 stores false.
			if (currentPage == pageBackgrounds.length - 1) {
				setGuideThirdPageRead(true);
			} else {
				setGuideThirdPageRead(false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int status) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	/**
	 * 设置用户指导已经完成
	 */
	public static void setUserGuideRead() {
		// Uses the application instance rather than a view context, so it works from a static
		// call. commit writes synchronously before returning.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance()).edit();
		editor.putBoolean(USER_GUIDE_KEY, true);
		editor.commit();
	}

	/**
	 * 判断用户指导是否已经阅读过
	 */
	public static boolean isUserGuideRead(Context context) {
		// Returns false when the key has never been written.
		boolean isRead = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(USER_GUIDE_KEY, false);
		return isRead;
	}

	/**
	 * 设置用户指导第三页是否已经阅读过
	 */
	public static void setGuideThirdPageRead(boolean isRead) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance()).edit();
		editor.putBoolean(THIRD_PAGE_KEY, isRead);
		editor.commit();
	}

	/**
	 * 判断用户指导第三页是否已经阅读过
	 */
	public static boolean isGuideThirdPageRead(Context context) {
		boolean isRead = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(THIRD_PAGE_KEY, false);
		return isRead;
	}

	public void release() {
		// Detaches the listener, then the adapter, and drops the pager reference. Both steps check
		// for null because initViews may never have run.
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}

		if (viewPager != null) {
			viewPager.setAdapter(null);
			viewPager = null;
		}
	}

	public class GuidePagerAdapter extends PagerAdapter {

		private ArrayList<View> views;

		public GuidePagerAdapter(ArrayList<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return (views != null) ? views.size() : 0;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem uses each page view as its own
			// key.
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_enter_btn:// 开始
			// The read flag is saved before the listener runs, so it is stored even when no
			// listener is set.
			GuideView.setUserGuideRead();
			if (listener != null) {
				listener.onEnter();
			}
			break;

		default:
			break;
		}
	}

	public void setListener(OnEnterListener listener) {
		this.listener = listener;
	}

	public interface OnEnterListener {
		void onEnter();
	}
	
}
