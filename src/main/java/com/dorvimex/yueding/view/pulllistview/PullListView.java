/*
 * Adds an inflated header whose content height follows the user's downward drag at the top of the
 * list, and a footer that loads the next page. Touch events resize the header and move it through
 * the normal, ready and refreshing states; letting go while ready calls onRefresh. Scrolling to
 * the last row or tapping the footer moves the footer to loading and calls onLoadMore, but never
 * during a refresh. The view registers itself as its own scroll listener and forwards events to
 * the caller's listener, adding start and reset calls when that listener is this class's
 * OnScrollListener.
 */
package com.dorvimex.yueding.view.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. Pulling the first row down past
 * the header's height starts a refresh; scrolling to the end (or tapping the footer) loads the next
 * page. The owner ends each with stopRefresh / stopLoadMore, and marks the last page with
 * setNoMoreData; the next refresh makes the footer loadable again.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	/** Called when the user asks for the first page again or for the next page. */
	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The list's scroll events, plus the moments the user starts scrolling and a refresh starts. */
	public interface OnScrollListener extends AbsListView.OnScrollListener {
		/**
		 * The default bodies let a caller implement only the calls it needs.
		 */
		@Override
		default void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		default void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}

		/**
		 * Called once when a touch scroll starts from idle, just before onStopVideo.
		 */
		default void onScrollStart() {
		}

		default void onStopVideo() {
		}

		/**
		 * Called when a pull-to-refresh begins, before onRefresh.
		 */
		default void onReset() {
		}
	}

	public interface OnListScrollListener extends OnScrollListener {
	}

	public interface ScrollListener extends OnListScrollListener {
	}

	/**
	 * NORMAL shows the pull hint; READY (pulled past headerHeight) shows the release hint with the
	 * arrow turned 180 degrees; REFRESHING hides the arrow and shows the progress view.
	 */
	static final int HEADER_NORMAL = 0;
	static final int HEADER_READY = 1;
	static final int HEADER_REFRESHING = 2;

	/**
	 * Only NORMAL lets startLoadMore run. NO_MORE stays until setLoadMoreEnabled(true),
	 * loadMoreFailed or the next refresh.
	 */
	static final int FOOTER_NORMAL = 0;
	static final int FOOTER_LOADING = 1;
	static final int FOOTER_NO_MORE = 2;

	/** The pull is damped: the header grows by the finger's move divided by this. */
	private static final float PULL_RATIO = 1.8f;

	private OnRefreshListener refreshListener;
	/**
	 * Kept here because setOnScrollListener is overridden; the list's own listener is always this
	 * view.
	 */
	private AbsListView.OnScrollListener scrollListener;

	private final View headerContent;
	private final ImageView headerArrow;
	private final View headerProgress;
	private final TextView headerHint;
	/**
	 * The pull distance that arms a refresh, 60 dp in pixels; it is also the height the header
	 * holds while refreshing.
	 */
	private final int headerHeight;

	final View footerView;
	private final View footerContent;
	private final View footerProgress;
	private final TextView footerHint;

	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled;
	int headerState = HEADER_NORMAL;
	int footerState = FOOTER_NORMAL;

	/**
	 * -1 means no gesture is in progress; the next move then starts measuring from its own
	 * position.
	 */
	private float lastY = -1;
	/**
	 * The last state the list reported, used to spot a start from idle and to ignore onScroll
	 * calls made while idle.
	 */
	private int scrollState = SCROLL_STATE_IDLE;

	public PullListView(Context context) {
		this(context, null);
	}

	public PullListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.pull_listview_header, this, false);
		headerContent = header.findViewById(R.id.pull_listview_header_content);
		headerArrow = (ImageView) header.findViewById(R.id.pull_listview_header_arrow);
		headerProgress = header.findViewById(R.id.pull_listview_header_progress);
		headerHint = (TextView) header.findViewById(R.id.pull_listview_header_hint);
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		// The header and footer are added with no data and as not selectable.
		addHeaderView(header, null, false);
		footerView = inflater.inflate(R.layout.pull_listview_footer, this, false);
		footerContent = footerView.findViewById(R.id.pull_listview_footer_content);
		footerProgress = footerView.findViewById(R.id.pull_listview_footer_progress);
		footerHint = (TextView) footerView.findViewById(R.id.pull_listview_footer_hint);
		footerView.setOnClickListener(this);
		addFooterView(footerView, null, false);
		setHeaderState(HEADER_NORMAL);
		setFooterState(FOOTER_NORMAL);
		// The footer row is always present, but its content stays hidden until
		// setLoadMoreEnabled(true).
		footerContent.setVisibility(GONE);
		// Goes to super because this class's override only stores the caller's listener.
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// The list keeps this view as its listener and forwards events to the one stored here;
		// null stops the forwarding.
		scrollListener = listener;
	}

	/** Shows or hides the pull-to-refresh header. */
	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
		if (!enabled) {
			// Collapses any open header; a refresh already in progress is put back to NORMAL
			// without telling the listener.
			setHeaderHeight(0);
			setHeaderState(HEADER_NORMAL);
		}
	}

	/** Shows the load-more footer and lets the list ask for the next page (or hides it). */
	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		// Turning load-more off only hides the content; startLoadMore then refuses because of
		// loadMoreEnabled.
		footerContent.setVisibility(enabled ? VISIBLE : GONE);
		if (enabled) {
			// Enabling it again clears a NO_MORE or LOADING state.
			setFooterState(FOOTER_NORMAL);
		}
	}

	public void setPullEnabled(boolean enabled) {
		setPullRefreshEnabled(enabled);
		setLoadMoreEnabled(enabled);
	}

	/** Keeps the list at its last row when rows are added (chat). */
	public void setScrollToBottomEnabled(boolean enabled) {
		setTranscriptMode(enabled ? TRANSCRIPT_MODE_NORMAL : TRANSCRIPT_MODE_DISABLED);
	}

	/** Ends a refresh: the header closes. */
	public void stopRefresh() {
		// Only a refreshing header changes state, but the header is closed either way.
		if (headerState == HEADER_REFRESHING) {
			setHeaderState(HEADER_NORMAL);
		}
		setHeaderHeight(0);
	}

	/** Ends a page load: the footer can load again (unless there is no more data). */
	public void stopLoadMore() {
		// NO_MORE is left alone, so calling stopLoadMore after setNoMoreData keeps the last-page
		// hint.
		if (footerState == FOOTER_LOADING) {
			setFooterState(FOOTER_NORMAL);
		}
	}

	/** The last page has come: the footer says so and loads no more until the next refresh. */
	public void setNoMoreData() {
		setFooterState(FOOTER_NO_MORE);
	}

	/** A page load failed: the footer offers to load again. */
	public void loadMoreFailed() {
		setFooterState(FOOTER_NORMAL);
	}

	@Override
	public void onClick(View v) {
		// The same guards apply as for a scroll-triggered load, so taps while loading or at
		// NO_MORE do nothing.
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the list content moves as the header grows.
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A gesture whose DOWN was not seen starts measuring here, so its first delta is 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int visible = headerContent.getLayoutParams().height;
			// The header follows the finger only at the top of the list. Once the header is open,
			// an upward move is handled too, so the header can shrink back.
			if (pullRefreshEnabled && headerState != HEADER_REFRESHING && getFirstVisiblePosition() == 0
					&& (deltaY > 0 || visible > 0)) {
				// E.g. a 30 px header and a 36 px downward move give 30 + 20 = 50 px; moving up is
				// clamped at 0.
				setHeaderHeight(Math.max(0, (int) (visible + deltaY / PULL_RATIO)));
				// Crossing headerHeight while still dragging switches between the release hint and
				// the pull hint.
				setHeaderState(headerContent.getLayoutParams().height > headerHeight ? HEADER_READY : HEADER_NORMAL);
				// Keeps the header row pinned at the top; returning true keeps the list itself
				// from scrolling for this move.
				setSelection(0);
				return true;
			}
			break;
		// Every other action, including UP and CANCEL, ends the pull. READY starts a refresh, an
		// open header closes otherwise, and a refreshing header keeps its height.
		default:
			lastY = -1;
			if (headerState == HEADER_READY) {
				beginRefresh();
			} else if (headerState != HEADER_REFRESHING) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void beginRefresh() {
		setHeaderState(HEADER_REFRESHING);
		// The header stays open at exactly headerHeight until stopRefresh.
		setHeaderHeight(headerHeight);
		// A refresh starts again from the first page, so any earlier last-page marker is cleared.
		if (footerState == FOOTER_NO_MORE) {
			setFooterState(FOOTER_NORMAL);
		}
		if (scrollListener instanceof OnScrollListener) {
			((OnScrollListener) scrollListener).onReset();
		}
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// A refresh in progress blocks loading, so the two never run at the same time.
		if (!loadMoreEnabled || footerState != FOOTER_NORMAL || headerState == HEADER_REFRESHING) {
			return;
		}
		// Setting LOADING before the callback makes repeated scroll events return early until
		// stopLoadMore or loadMoreFailed.
		setFooterState(FOOTER_LOADING);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		// Fires only on the change from idle to touch scrolling, not on flings or on repeated
		// touch states.
		if (state == SCROLL_STATE_TOUCH_SCROLL && scrollState == SCROLL_STATE_IDLE
				&& scrollListener instanceof OnScrollListener) {
			((OnScrollListener) scrollListener).onScrollStart();
			((OnScrollListener) scrollListener).onStopVideo();
		}
		scrollState = state;
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, state);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The user has scrolled to the footer: the next page is asked for.
		if (scrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
			// totalItemCount includes the header and footer rows, so at least one adapter row is
			// needed. E.g. one header, one footer and no rows give 2, and nothing loads.
			startLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		// Only the header's inner content is resized; the header row itself stays in the list.
		lp.height = height;
		headerContent.setLayoutParams(lp);
	}

	private void setHeaderState(int state) {
		headerState = state;
		headerArrow.setVisibility(state == HEADER_REFRESHING ? INVISIBLE : VISIBLE);
		headerArrow.setRotation(state == HEADER_READY ? 180 : 0);
		headerProgress.setVisibility(state == HEADER_REFRESHING ? VISIBLE : INVISIBLE);
		// Any state other than NORMAL and READY shows the refreshing hint.
		headerHint.setText(state == HEADER_NORMAL ? R.string.pull_to_refresh_tap_label
				: state == HEADER_READY ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_refreshing_label);
	}

	private void setFooterState(int state) {
		footerState = state;
		footerProgress.setVisibility(state == FOOTER_LOADING ? VISIBLE : GONE);
		// The three literals belong to NORMAL, LOADING and every other state, in that order.
		footerHint.setText(state == FOOTER_NORMAL ? "查看更多" : state == FOOTER_LOADING ? "正在加载..." : "没有更多了");
	}
}
