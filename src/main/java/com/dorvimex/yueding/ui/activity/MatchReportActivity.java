/*
 * Shows the report for one competition. onCreate reads the competition id, builds a
 * pull-to-refresh list inside the default layout and asks ApiManager.loadRelated for the report
 * through a MatchReportDataCallback. fillReport then writes the report's comment and formatted fee
 * into topView, wires the detail button and, when a user is known, binds sharing to
 * topView.shareBtn. report and topView are read there but are not assigned in this class, so both
 * must be set before fillReport runs.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.umeng.socialize.sso.UMSsoHandler;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.MatchResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.itemview.MatchReportTopView;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.share.ShareInfo;
import com.dorvimex.yueding.model.share.ShareManager;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.EnteringCompetitionAdapter;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class MatchReportActivity extends Activity implements View.OnClickListener {

	public static final String COMPETITION_ID_EXTRA = "competition_id_key";

	PullListView pullListView;
	MatchReportTopView topView;
	NoDataView noDataView;
	View loadingView;
	MatchResponse report;
	EnteringCompetitionAdapter finishCallback;
	long competitionId;
	private UserProfile currentUser;
	private TitleBar titleBar;
	private FrameLayout contentFrame;
	private View listContainer;
	private RelativeLayout listLayout;
	private ShareHelper shareHelper;

	Handler handler;
	private PullListView.OnRefreshListener scrollListener = new MatchReportRefreshListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.defalut_activity_layout);
		// A missing extra yields 0, and that 0 is still sent to loadRelated and into the share
		// info.
		competitionId = getIntent().getLongExtra(COMPETITION_ID_EXTRA, 0);
		// currentUser stays null when there is no main model, and showShare then skips sharing.
		if(MainApp.getInstance().getMainModel() != null)
		    currentUser = MainApp.getInstance().getMainModel().getWallet();
		initViews();
		initHandler();

	};

	private void initHandler() {
		handler = new Handler(new MatchReportMessageHandler(this));
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.default_action_bar);
		contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
		listContainer = LayoutInflater.from(this).inflate(
				R.layout.default_pulllistview, null);
		listLayout = (RelativeLayout) listContainer
				.findViewById(R.id.default_pulllistview_layout);
		pullListView = (PullListView) listContainer
				.findViewById(R.id.default_pulllistview);
		loadingView = listContainer
				.findViewById(R.id.default_pulllistview_loading);
		// Pull-to-refresh is handled by scrollListener, and load-more is turned off.
		pullListView.setPullRefreshEnabled(true);
		pullListView.setLoadMoreEnabled(false);
		pullListView.setDividerHeight(0);
		pullListView.setOnRefreshListener(scrollListener);
		pullListView.setBackgroundResource(R.color.default_bg_color2);
		contentFrame.addView(listContainer);

		setupTitleBar();
		// The report request starts while the views are being built, and its callback receives
		// this activity.
		loadReport();

	}

	private void showShare() {
		if(currentUser != null) {
		    shareHelper = new ShareHelper(this);
    		// The share info takes the competition id, the user id and the report's share title,
    		// comment and picture, so report must already be non-null here.
    		shareHelper.setShareInfo(
    				true, 
    				ShareInfo.create(
    						competitionId, 
    						currentUser.getUserId(), 
    						report.getShareTitle(), 
    						report.getShareComment(),
    						report.getSharePic()));
            shareHelper.bind(this, topView.shareBtn);
		}
	}

	private void setupTitleBar() {
		titleBar.setBackIcon(R.drawable.action_bar_close);
		titleBar.setModeWithTitle(1005,
				getString(R.string.match_report_title));
		titleBar.setHomeListener(new MatchReportBackListener(this));
	}

	private void loadReport() {
		ApiManager.getInstance().loadRelated(new MatchReportDataCallback(this),
				competitionId);
	}

	final void fillReport() {

		topView.content.setText(report.getComment());
		String feeText = "";
		// The fee is shown divided by 100. Above 100 it uses getFee() / 100. From 1 to 100 it is
		// rounded down to one decimal, so 57 gives floor(5.7)/10 = 0.5 and 100 gives 1.0. Below 20
		// it is pinned to 0.1, so 5 shows 0.1 rather than 0.0. Zero or a negative fee leaves the
		// text empty.
		if (report.getFee() > 100) {
			feeText += report.getFee() / 100;
		} else if (report.getFee() > 0) {
			double fee = Math
					.floor(report.getFee() / 100.0 * 10.0) / 10.0;
			feeText += report.getFee() < 20 ? 0.1 : fee;
		} else if (report.getFee() <= 0) {
			feeText += "";
		}

		topView.count.setText(feeText);

		topView.detailBtn.setOnClickListener(this);
		showShare();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.match_report_top_detail_btn:
			intent = new Intent(MatchReportActivity.this,
					CompetitionDetailActivity.class);
			intent.putExtra("competition_id_data",
					competitionId);
			startActivity(intent);
			// The screen finishes after starting the detail screen, so back does not return to
			// this report.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Share logins through the Umeng social SDK return here; the handler registered for
		// requestCode, if any, completes the authorization before the default handling.
		UMSsoHandler ssoHandler = ShareManager.getShareService().getConfig().getSsoHandler(requestCode);
		
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	    super.onActivityResult(requestCode, resultCode, data);
	};

	@Override
	public void finish() {
		super.finish();
		// Pending requests are cancelled only when finishCallback has been set.
		if (finishCallback != null) {
			finishCallback.cancelRequests();
		}

	};
}
