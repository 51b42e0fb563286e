/*
 * Full-screen dialog that shows a rule text. It picks its title and its data request from the type
 * given at construction, TYPE_APPLY or TYPE_CAMPAIGN. onCreate inflates the content and starts the
 * request before it sets up the title bar. The callbacks receive this dialog and can reach
 * ruleDetailText and loadingView, which are package-private.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;

public class RuleDialog extends Dialog {
    private Context context;
    private int type;

    private View contentView;
    private TitleBar titleBar;

    TextView ruleDetailText;
    View loadingView;

    public static final int TYPE_APPLY = 0;
    public static final int TYPE_CAMPAIGN = 1;

    public RuleDialog(Context context, int type) {
        super(context, R.style.NewYearUploadDialog);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initTitleBar();
        // Makes the window fill the screen in both directions, matching the full-size layout
        // params given to the content view.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initViews() {
        contentView = getLayoutInflater().inflate(R.layout.activity_rule_view, null);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(lp);
        setContentView(contentView, lp);

        ruleDetailText = (TextView) contentView.findViewById(R.id.new_year_rule_detail);
        loadingView = contentView.findViewById(R.id.default_loading);
        loadRule();
    }

    private void loadRule() {
        // Any other type starts no request, which leaves the loading view as it was inflated.
        switch (type) {
            case TYPE_APPLY:
                requestApplyRule();
                break;
            case TYPE_CAMPAIGN:
                requestCampaignRule();
                break;
            default:
                break;
        }
    }

    private void requestApplyRule() {
        // Both types call the same loadStatus request with false; only the callback object passed
        // to it differs.
        ApiManager.getInstance().loadStatus(new CashRuleCallback(this), false);
    }

    private void requestCampaignRule() {
        ApiManager.getInstance().loadStatus(new CompetitionRuleCallback(this), false);
    }

    private void initTitleBar() {
        titleBar = (TitleBar) contentView.findViewById(R.id.rule_titlebar);
        // An unknown type leaves the title bar without a title being set here, although the title
        // color and home listener are still applied.
        switch (type) {
            case TYPE_APPLY:
                titleBar.setModeWithTitle(1005, context.getString(R.string.apply_drawing_view_rule));
                break;
            case TYPE_CAMPAIGN:
                titleBar.setModeWithTitle(1005, context.getString(R.string.campaign_view_campaign_rule));
                break;
            default:
                break;
        }
        titleBar.setTitleColor(Color.parseColor("#000000"));

        // The title layout (back arrow) closes the dialog.
        titleBar.setHomeListener(new TitleBarDismissListener(this));
    }

    /**
     * Back closes the dialog directly.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

}
