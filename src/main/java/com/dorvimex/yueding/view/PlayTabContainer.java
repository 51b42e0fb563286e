/*
 * Builds one inflated tab per adapter page in setViewPager, keeps the selected position and swipe
 * offset in fields, and draws the underline and optional dividers in dispatchDraw over the tabs.
 * The pager does not drive the strip itself: onPageSelected, onPageScrolled and
 * onPageScrollStateChanged must be forwarded from outside, or the underline and colors stay on the
 * first page shown.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/**
 * The tab strip above a ViewPager: one tab per page (its page title), an underline that follows
 * the pager, a red dot per tab. A tapped tab goes to the nearest enclosing TabSelectListener (the
 * tab view that owns the pager), or straight to the pager when there is none.
 */
public class PlayTabContainer extends LinearLayout {

	/** A tab was tapped. The strip calls onTabSelected; an implementer overrides the spelling it uses. */
	public interface TabSelectListener {
		default void onTabSelected(int index) {
			onTabClicked(index);
		}

		default void onTabClicked(int index) {
			selectPage(index);
		}

		default void selectPage(int index) {
		}
	}

	public interface TabSelectionListener extends TabSelectListener {
	}

	private static final int COLOR_NORMAL = 0xff666666;
	private static final int COLOR_SELECTED = 0xffff5a5f;

	private final int itemWidth;
	private final boolean showDividing;
	private final Paint paint = new Paint();
	private final int underlineHeight;
	private ViewPager viewPager;
	private int position;
	private float offset;

	public PlayTabContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.playTabContainerAttrs);
		itemWidth = a.getDimensionPixelSize(R.styleable.PlayTabContainer_item_width, 0);
		showDividing = a.getBoolean(R.styleable.PlayTabContainer_is_show_dividing, false);
		a.recycle();
		// 2 dp in pixels, truncated: 6 px at density 3.
		underlineHeight = (int) (2 * getResources().getDisplayMetrics().density);
	}

	/** Makes one tab per page of the pager's adapter. */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// Old tabs are removed first, so a second call with another pager rebuilds the strip
		// instead of adding to it.
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tab = LayoutInflater.from(getContext()).inflate(R.layout.play_tab_strip_text, this, false);
			CharSequence title = adapter.getPageTitle(i);
			((TextView) tab.findViewById(R.id.home_tab_title)).setText(title == null ? "" : title);
			// A positive item_width gives tabs of fixed width; otherwise each tab gets weight 1
			// and the tabs share the width equally.
			LayoutParams lp = itemWidth > 0 ? new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT)
					: new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(index);
				}
			});
			addView(tab, lp);
		}
		// Colors and underline start at the pager's current page; with an empty adapter there are
		// no tabs and dispatchDraw draws nothing.
		onPageSelected(pager.getCurrentItem());
	}

	public void setupWithViewPager(ViewPager pager) {
		setViewPager(pager);
	}

	private void selectTab(int index) {
		for (ViewParent p = getParent(); p != null; p = p.getParent()) {
			if (p instanceof TabSelectListener) {
				((TabSelectListener) p).onTabSelected(index);
				return;
			}
		}
		if (viewPager != null) {
			viewPager.setCurrentItem(index, true);
		}
	}

	public void onPageSelected(int index) {
		position = index;
		// Resetting the offset ends any partial slide, so the underline snaps fully onto the
		// selected tab.
		offset = 0;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i).findViewById(R.id.home_tab_title)).setTextColor(i == index ? COLOR_SELECTED
					: COLOR_NORMAL);
		}
		invalidate();
	}

	/**
	 * During a swipe, index is the page on the left and positionOffset the fraction moved toward
	 * the next page; dispatchDraw blends the two tabs' edges by it.
	 */
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
		position = index;
		offset = positionOffset;
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void setRedDotVisible(int tab, boolean visible) {
		// Indexes outside the tabs are ignored.
		if (tab >= 0 && tab < getChildCount()) {
			getChildAt(tab).findViewById(R.id.home_tab_cnt).setVisibility(visible ? VISIBLE : GONE);
		}
	}

	public void setRedDot(int tab, boolean visible) {
		setRedDotVisible(tab, visible);
	}

	public void showRedDot(int tab, boolean visible) {
		setRedDotVisible(tab, visible);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Nothing is drawn before any tabs exist or while the stored position is out of range.
		if (position < 0 || position >= getChildCount()) {
			return;
		}
		View tab = getChildAt(position);
		float left = tab.getLeft();
		float right = tab.getRight();
		if (offset > 0 && position + 1 < getChildCount()) {
			View next = getChildAt(position + 1);
			// Both edges move linearly: at offset 0.5, between a tab at 0–200 px and one at
			// 200–400 px, the underline spans 100 to 300 px.
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		paint.setColor(COLOR_SELECTED);
		canvas.drawRect(left, getHeight() - underlineHeight, right, getHeight(), paint);
		if (showDividing) {
			paint.setColor(0xffdddddd);
			for (int i = 1; i < getChildCount(); i++) {
				float x = getChildAt(i).getLeft();
				// A 1 px line at each boundary between tabs, covering the middle half of the
				// height.
				canvas.drawRect(x, getHeight() / 4f, x + 1, getHeight() * 3 / 4f, paint);
			}
		}
	}
}
