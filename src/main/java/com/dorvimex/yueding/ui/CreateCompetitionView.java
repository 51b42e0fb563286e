/*
 * Form for creating a competition: name and declaration edits, a fee taken from configured options
 * that also fills the time and privilege-count texts, a banner image and a submit button.
 * Submitting runs validateInput, then a login check, then a confirm dialog. The dialog, touch and
 * image-loader callbacks are each built with this view, which exposes package-visible members such
 * as createCompetition, setBannerSize and setEditable for them; createCompetition sends
 * competitionId, name, declaration and fee to ApiManager. fee is shared state set by showFeeInfo
 * or bindCompetition and read by the balance check and the request. A Handler registered with
 * MessageCenter and pending image loads are released in onDestroy.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.PrivilegeInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CreateCompetitionView extends LinearLayout implements View.OnClickListener {

    View rootView;
    private EditText nameEdit;
    TextView timeText;
    private EditText declarationEdit;
    TextView feeText;
    TextView ticketText;
    private Button submitButton;
    private ImageView bannerImage;

    /**
     * Captured from the edits only when validating or checking for empty input, so these hold the
     * last values read, not the live text.
     */
    private String name;
    private String declaration;
    private String feeInput;
    int fee;
    /**
     * Stays 0 until bindCompetition supplies an existing competition's id; createCompetition sends
     * whatever value it holds.
     */
    private long competitionId;
    /**
     * When false, validateInput skips the balance check and bindCompetition disables the fee text.
     */
    boolean editable = true;

    Context context;
    private LayoutInflater inflater;
    private UserProfile account;

    private List<PrivilegeInfo> feeOptions;

    Dialog rechargeDialog;
    Dialog feeListDialog;
    Dialog confirmDialog;
    Dialog giveUpDialog;
    Dialog landOverDialog;

    private Handler handler;

    OnCompetitionListener listener;

    /**
     * Collects the container of each load started by loadImage so onDestroy can cancel them all.
     */
    private ImageRequestQueue imageLoadHolder = new ImageRequestQueue();

    public CreateCompetitionView(Context context ,AttributeSet attrs) {
        super(context ,attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initHandler();
        initViews();
    }

    public CreateCompetitionView(Context context) {
        this(context ,null);
    }

    private void initHandler() {
        handler = new Handler(new CreateCompetitionHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.establish_campaign_view ,this);
        nameEdit = (EditText) rootView.findViewById(R.id.edit_text_name);
        feeText = (TextView) rootView.findViewById(R.id.textview_account);
        ticketText = (TextView) rootView.findViewById(R.id.textView_ticket);
        declarationEdit = (EditText) rootView.findViewById(R.id.edit_text_declaration);
        timeText = (TextView) rootView.findViewById(R.id.textView_time);
        submitButton = (Button) rootView.findViewById(R.id.button_submit);
        bannerImage = (ImageView) rootView.findViewById(R.id.image_banner);
        submitButton.setOnClickListener(this);
        feeText.setOnClickListener(this);
        feeText.setOnTouchListener(new CreateCompetitionTouchListener(this));
        loadBanner();
        showFeeInfo();
    }

    private void loadBanner() {
        // Each link of the config chain is checked for null and an empty URL is skipped, so with
        // no configured banner the image keeps its layout default.
        if (MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getConfig() != null
                && MainApp.getInstance().getMainModel().getConfig().getCompetitionBanner() != null
                && !"".equals(MainApp.getInstance().getMainModel().getConfig().getCompetitionBanner())) {
            loadImage(bannerImage, MainApp.getInstance().getMainModel().getConfig().getCompetitionBanner());
        }
    }

    private void showFeeInfo() {
        feeOptions = getFeeOptions();
        if (feeOptions != null && feeOptions.size() > 0) {
            // The first option is the default: its fee, comment and privilege count fill the three
            // texts; with no options the texts keep their layout values and fee stays 0.
            fee = feeOptions.get(0).getFee();
            int feeCoin = fee;
            String time = feeOptions.get(0).getComment();
            int ticketCount = feeOptions.get(0).getPrivilegeCount();
            String feeInfo = context.getString(R.string.campaign_view_create_competition_fee);
            feeInfo = feeInfo.replaceAll("fee" ,"" + feeCoin);
            // The string resource carries the placeholders fee and money: fee is inserted as is,
            // and money uses integer division by 100, e.g. fee 250 gives money 2.
            feeInfo = feeInfo.replaceAll("money" , "" + feeCoin / 100);
            feeText.setText(feeInfo);
            timeText.setText(time);
            ticketText.setText(context.getString(R.string.campaign_view_privilege_count) + ticketCount);
        }
    }

    public void bindCompetition(CompetitionStats competitions ,boolean editable) {
        // A null stats object is ignored entirely, leaving editable and the fee text unchanged.
        if (competitions == null) return;
        this.editable = editable;
        feeText.setEnabled(editable);
        if (competitions.getCompetitionBean() != null) {
            competitionId = competitions.getCompetitionBean().getId();
            fee = competitions.getCompetitionBean().getFee();
            String feeStr = context.getString(R.string.campaign_view_create_competition_fee);
            feeStr = feeStr.replaceAll("fee" ,"" + fee);
            feeStr = feeStr.replaceAll("money" , "" + fee /100);
            feeText.setText(feeStr);
            nameEdit.setText(competitions.getCompetitionBean().getName());
            declarationEdit.setText(competitions.getCompetitionBean().getComment());
            // The time and ticket texts follow the option whose fee matches; with several matches
            // the last one wins, and with none the texts keep their earlier values.
            for (PrivilegeInfo feeCoinTimeInfo: feeOptions) {
                if (feeCoinTimeInfo.getFee() == fee) {
                    timeText.setText(feeCoinTimeInfo.getComment());
                    ticketText.setText(context.getString(R.string.campaign_view_privilege_count)
                            + feeCoinTimeInfo.getPrivilegeCount());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_account:
                feeText.setFocusable(true);
                showFeeList();
                break;
            case R.id.button_submit:
                // Order matters: validation, which may open the recharge dialog, comes first, then
                // the login check, and the declaration is read only after both pass.
                if (validateInput()) {
                    if(!AppUtils.isUserLoggedIn(context)){
                        showOverDialog();
                        return;
                    }
                    declaration = declarationEdit.getText().toString().trim();
                    showConfirmDialog();
                }
                break;
        }
    }

    void createCompetition(boolean competitionRule) {
        ApiManager.getInstance().searchItems(new CreateCompetitionSubmitCallback(this),
                competitionId, name, declaration,
                fee, competitionRule);
    }

    /**
     * Returns true only when the name and the fee text are non-empty and either the view is not
     * editable, no wallet is known, or the wallet covers fee; e.g. amount 80 with fee 100 opens
     * the recharge dialog and returns false.
     */
    private boolean validateInput() {
        boolean checkResult = false;
        name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            AppUtils.showToast(context, context.getString(R.string.campaign_view_name_empty_tips), Toast.LENGTH_SHORT);
        } else {
            feeInput = feeText.getText().toString().trim();
            if (feeInput.isEmpty()) {
                AppUtils.showToast(context, context.getString(R.string.campaign_view_name_fee_tips), Toast.LENGTH_SHORT);
            } else {
                if (MainApp.getInstance().getMainModel() != null) {
                    account = MainApp.getInstance().getMainModel().getWallet();
                }
                if (editable && account != null && (account.getAmount() < fee)) {
                    showRechargeDialog();
                } else {
                    checkResult = true;
                }
            }
        }
        return checkResult;
    }

    /**
     * True only when both name and declaration are blank after trimming; the declaration is read
     * only when the name is blank.
     */
    public boolean isInputEmpty() {
        name = nameEdit.getText().toString().trim();
        if (name.isEmpty()) {
            declaration = declarationEdit.getText().toString().trim();
            if (declaration.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void showRechargeDialog() {
        // A new dialog is built only if none exists or the last one is no longer showing, so
        // repeated submits do not stack recharge dialogs.
        if (rechargeDialog == null || !rechargeDialog.isShowing()) {
            rechargeDialog = DialogHelper.showBalanceNotEnoughDialog(context ,new CreateCompetitionRuleClick(this)
                    , new CreateCompetitionRuleCallbackClick(this));
        }
    }

    final void showOverDialog() {
        landOverDialog = DialogHelper.showMessageDialog(context,
                context.getString(R.string.campaign_view_land_over_dialog_title),
                context.getString(R.string.campaign_view_land_over_dialog_context),
                context.getString(R.string.custom_dialog_ok),
                context.getString(R.string.custom_dialog_cancel),
                new CreateCompetitionLoginClick(this),
                new CreateCompetitionTipClick(this),
                new CreateCompetitionTipCallback(this));
    }

    private void showConfirmDialog() {
        confirmDialog = DialogHelper.showVideoAuthDialog(context,
                null,
                context.getString(R.string.confirm_establish_competition_tips),
                3,
                "#000000",
                18f,
                32f,
                40f,
                context.getString(R.string.custom_dialog_commit),
                context.getString(R.string.custom_dialog_cancel),
                new CreateCompetitionRefreshClick(this),
                new CreateCompetitionCoverClick(this),
                new CreateCompetitionCoverCallback(this));
    }

    public void showGiveUpDialog() {
        giveUpDialog = DialogHelper.showVideoAuthDialog(context,
                null,
                context.getString(R.string.give_up_establish_competition_tips),
                3,
                "#000000",
                18f,
                32f,
                40f,
                context.getString(R.string.custom_dialog_cancel),
                context.getString(R.string.custom_dialog_give_up),
                new CreateCompetitionPriceClick(this),
                new CreateCompetitionPriceNextClick(this),
                new CreateCompetitionPriceCallback(this));
    }

    private void showFeeList() {
        CreateCompetitionFeeCallback callback = new CreateCompetitionFeeCallback(this);
        // The first tap builds the dialog from a fresh getFeeOptions call; later taps reshow that
        // same dialog, so its options are not reloaded.
        if (feeListDialog == null) {
            feeListDialog = DialogHelper.showFeeListDialog(context ,getFeeOptions() ,callback);
        } else {
            feeListDialog.show();
        }
    }

    private List<PrivilegeInfo> getFeeOptions() {
        List<PrivilegeInfo> feeOptions = new ArrayList<PrivilegeInfo>();
        // Falls back to an empty list when no config is loaded; otherwise the config's list is
        // returned as given.
        if (MainApp.getInstance().getMainModel().getConfig() != null) {
            feeOptions = MainApp.getInstance().getMainModel().getConfig().getComCoinToTimeInfosList();
        }
        return feeOptions;
    }


    private void loadImage(ImageView img, String url) {
        img.setTag(url);
        ImageContainer ic = ImageLoader.getInstance().load(url,
                new CreateCompetitionImageLoader(this, img), true, true);
        imageLoadHolder.add(ic);
    }

    /**
     * Only positive sizes are applied, so 0 or a negative value for either dimension keeps its
     * current layout value; the cast requires the image to sit in a LinearLayout.
     */
    final void setBannerSize(ImageView img, int width, int height) {
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        if (width > 0) {
            lParams.width = width;
        }

        if (height > 0) {
            lParams.height = height;
        }
        img.setLayoutParams(lParams);
    }

    final void setEditable(boolean editable) {
        // Both focus flags are set on each edit, so false stops them taking focus by key or by
        // touch and true restores both.
        nameEdit.setFocusable(editable);
        declarationEdit.setFocusable(editable);
        nameEdit.setFocusableInTouchMode(editable);
        declarationEdit.setFocusableInTouchMode(editable);
    }

    /**
     * Call when the view is discarded: it unregisters the MessageCenter handler and cancels every
     * pending banner load in imageLoadHolder.
     */
    public void onDestroy() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }

        if (imageLoadHolder != null) {
            imageLoadHolder.cancelAll();
        }
    }

    public void setListener(OnCompetitionListener listener) {
        this.listener = listener;
    }

    public interface OnCompetitionListener {
        void onConfirm();

        void onCancel();
    }
}
