/*
 * Lists music templates so the user can pick one, then returns the choice to the caller. onCreate
 * builds the handler, the list views and the title bar in that order. loadMusic then fills the
 * adapter with a fixed "no music" entry at index 0, followed by the templates returned by
 * MusicTemplateManager. Selection, pull-to-load and title bar actions are handled by separate
 * listener objects, each constructed with this activity. returnResult sends the selected
 * template's local path and position back with RESULT_OK, and finish stops the adapter's player
 * and detaches the list before closing.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model.MusicTemplateManager;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.MusicListAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class ChoiceMusicActivity extends Activity {

	/**
	 * Request code for starting this screen for a result; the reply extras use localPathKey and
	 * positionKey.
	 */
	public static final int selectMusicRequestCode = 40001;
	public static final String localPathKey = "select_music_local_path";
	public static final String positionKey = "select_music_position";

	private TitleBar titleBar;
	private FrameLayout contentFrame;

	private LayoutInflater inflater;
	private PullListView listView;
	private Intent intent;
	Handler handler;
	MusicListAdapter adapter;
	private View loadingView, listContainer;
	/**
	 * Equals the page size of 20 that loadMusic passes to queryTemplates as a literal.
	 */
	public final int pageSize = 20;
	/**
	 * Counts only templates from MusicTemplateManager, not the no-music entry. After 20 templates
	 * load, count is 20 while the list holds 21 items.
	 */
	int count = 0;
	/**
	 * Position read from positionKey. It sets the adapter's starting selection and the first value
	 * of selectedPosition.
	 */
	private int initialPosition = 0;
	/**
	 * Index into the adapter list, where 0 is the no-music entry; returnResult sends a result only
	 * when it falls inside the list.
	 */
	int selectedPosition = 0;

	private MusicListAdapter.OnMusicSelectedListener adapterListener = new MusicSelectListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.white_bg);
		setContentView(R.layout.defalut_activity_layout);

		// initViews must run before initTitleBar and loadMusic, because it looks up titleBar and
		// listView and reads the starting position they use.
		initHandler();
		initViews();
		initTitleBar();
		loadMusic();
	}

	private void initHandler() {
		handler = new Handler(new MusicHandlerCallback(this));
	}

	private void initTitleBar() {
		titleBar.setModeWithTitle(1005,
				getString(R.string.sel_music_template));
		titleBar.setHomeListener(new ChoiceMusicBackListener(this));
		titleBar.setTextButton2Visible(true, getString(R.string.finish));
		titleBar.setTextButton2Background(R.drawable.btn_black_selector);
		titleBar.setTextButton2Color(Color.WHITE);
		titleBar.setTitleLongListener(new ChoiceMusicRightListener(this));
	}

	private void loadMusic() {
		// The first page is read in this same call, so the loading indicator is hidden at once.
		loadingView.setVisibility(View.GONE);
		List<Template> list = new ArrayList<Template>();
		// The no-music item always sits at index 0, so template entries start at index 1.
		list.add(createNoMusicItem());
		List<Template> listP = MusicTemplateManager.queryTemplates(0, 20, 3);
		// A null or empty query result leaves the list holding only the no-music entry.
		if (listP != null && listP.size() > 0) {
			this.count += listP.size();
			list.addAll(listP);
		}
		adapter = new MusicListAdapter(this, list, initialPosition);
		adapter.setListener(adapterListener);
		listView.setAdapter(adapter);
	}

	/**
	 * Only the name and download state are set on this placeholder.
	 */
	final Template createNoMusicItem() {
		Template template = new Template();
		template.setName("无音乐");
		template.setDownloadState(1);
		return template;
	}

	private void initViews() {
		intent = getIntent();
		// Defaults to 0, the no-music entry, when the caller gives no position.
		initialPosition = intent.getIntExtra(positionKey, 0);
		selectedPosition = initialPosition;
		titleBar = (TitleBar) findViewById(R.id.default_action_bar);
		contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
		inflater = LayoutInflater.from(this);
		// Inflated without a parent; it is attached to the content frame at the end of this
		// method.
		listContainer = inflater.inflate(R.layout.default_pulllistview, null);
		listView = (PullListView) listContainer
				.findViewById(R.id.default_pulllistview);
		loadingView = listContainer
				.findViewById(R.id.default_pulllistview_loading);
		listView.setDivider(getResources().getDrawable(
				R.drawable.default_divider_drawable));
		listView.setBackgroundResource(R.drawable.white_bg);
		listView.setChoiceMode(PullListView.CHOICE_MODE_SINGLE);
		listView.setOnRefreshListener(loadMoreListener);
		listView.setLoadMoreEnabled(true);
		contentFrame.addView(listContainer);
	}

	/**
	 * A result is set only for a valid index. With 21 items, a position of 21 or -1 sends nothing,
	 * and finish then returns the default RESULT_CANCELED.
	 */
	final void returnResult() {
		if (adapter != null) {
			List<Template> list = adapter.getMusicList();
			if (-1 != selectedPosition && selectedPosition >= 0 && list != null
					&& list.size() > 0 && selectedPosition < list.size()) {
				Template template = list.get(selectedPosition);
				Intent data = new Intent();
				data.putExtra(localPathKey, template.getLocalSavePath());
				// The position goes back under the same key it arrived with, so the caller can
				// pass it in again to restore the selection.
				data.putExtra(ChoiceMusicActivity.positionKey, selectedPosition);
				setResult(Activity.RESULT_OK, data);
			}
		}
		// finish runs in every case, whether or not a result was set.
		finish();
	}

	/**
	 * Ends both the pull-down refresh indicator and the load-more indicator.
	 */
	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Declared after the methods but assigned during construction, like every field initializer,
	 * so initViews sees a non-null listener.
	 */
	PullListView.OnRefreshListener loadMoreListener = new MusicPullListener(
			this);

	@Override
	public void finish() {
		if (adapter != null) {
			// Stops any preview playback before the list is detached.
			adapter.stopAndReleasePlayer();
		}

		if (listView != null) {
			// Clearing the listener and the adapter drops the list's references to objects built
			// with this activity.
			listView.setOnRefreshListener(null);
			listView.setAdapter(null);
		}
		super.finish();
		AppUtils.overridePendingTransitionByType(this, 1);
	}
}
