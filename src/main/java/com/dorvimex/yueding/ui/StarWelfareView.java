/*
 * Shows the star welfare cards as a fixed list built once at construction from the cached app
 * config; this view never reloads it.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.TitleCard;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.adapter.StarWelfareListAdapter;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

/**
 * 达人福利view
 */
public class StarWelfareView extends LinearLayout {
	private View rootView;
	private Context context;
	private LayoutInflater inflater;

	private View loadingView, noDataView;
	private PullListView listView;

	private List<TitleCard> welfareList;

	private StarWelfareListAdapter adapter;

	public StarWelfareView(Context context) {
		this(context, null);
	}

	public StarWelfareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.star_welfare_layout, this);

		listView = (PullListView) rootView
				.findViewById(R.id.star_welfare_pulllistview);
		loadingView = rootView.findViewById(R.id.star_welfare_loading);
		noDataView = rootView.findViewById(R.id.star_welfare_nodata);

		// Pull-to-refresh and load-more are both turned off because the list is filled once from
		// the config.
		listView.setBackgroundResource(R.color.default_bg_color2);
		listView.setPullRefreshEnabled(false);
		listView.setLoadMoreEnabled(false);
		listView.setDividerHeight(0);

		loadingView.setVisibility(View.GONE);

		if (MainApp.getInstance().getMainModel() != null) {
			if (MainApp.getInstance()
					.getMainModel().getConfig() != null) {
				welfareList = MainApp.getInstance()
						.getMainModel().getConfig().getStarWelfareList();
				// An adapter is created only for a non-empty list. With no main model or no
				// config, neither branch runs and the no-data view keeps the visibility set in the
				// layout.
				if(welfareList != null && welfareList.size() > 0){
					noDataView.setVisibility(View.GONE);
					adapter = new StarWelfareListAdapter(context, welfareList);
					listView.setAdapter(adapter);
				}else{
					noDataView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Only cancels the adapter's image loads and leaves the list contents as they are. Before an
	 * adapter exists, it does nothing.
	 */
	public void refresh() {
		if (adapter != null) {
			adapter.cancelImageLoads();
		}
	}

}
