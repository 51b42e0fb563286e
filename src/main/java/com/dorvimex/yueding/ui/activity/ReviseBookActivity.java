/*
 * Lets the user edit the page parameters of an existing order on a screen that closes when touched
 * outside. onCreate takes the wallet and app config from the main model, reads the star and the
 * order from the intent, and adds one input row for each PageParam of the order. On submit, any
 * empty value is rejected first. checkAndSubmit then sends a logged-out user to login, offers a
 * recharge when the balance is too low, or shows a confirm dialog carrying the order's BookOrder
 * with the parameter list. Each row gets a ReviseTextWatcher bound to its index and PageParam.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.PageParam;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.itemview.InputEditItemView;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.BookFormView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.List;

public class ReviseBookActivity extends Activity implements View.OnClickListener {

    /**
     * Keys for the UserProfile and RushOrder extras read in onCreate.
     */
    public static String STAR_DATA_KEY = "star_data";
    public static String BOOK_DATA_KEY = "book_data";

    private TextView cancelButton;
    private TextView submitButton;
    private LinearLayout inputLayout;

    private Handler handler;
    private RushOrder bookData;
    private ConfigResponse appConfig;


    UserProfile userAccount;
    UserProfile starInfo;
    List<PageParam> pageProps;
    Dialog confirmDialog;
    Dialog messageDialog;
    Dialog rechargeDialog;
    BookFormView.SelectListener callback;
    /**
     * Lower bound on the balance in checkAndSubmit. While it is 0, the second test adds nothing to
     * the amount <= 0 test. Example: an amount of 5 with minAmount 10 opens the recharge dialog.
     */
    int minAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revise_book_view);
        setFinishOnTouchOutside(true);
        // If the main model is missing, userAccount and appConfig stay null, and checkAndSubmit
        // then skips the balance tests and goes straight to the confirm dialog.
        if(MainApp.getInstance().getMainModel() != null){
            userAccount = MainApp.getInstance().getMainModel().getWallet();
            appConfig = MainApp.getInstance().getMainModel().getConfig();
        }
        Intent intent = getIntent();
        starInfo = (UserProfile) intent.getSerializableExtra(STAR_DATA_KEY);
        bookData = (RushOrder) intent.getSerializableExtra(BOOK_DATA_KEY);
        // initViews must run before fillInputItems, which adds its rows to inputLayout.
        initViews();
        initHandler();
        fillInputItems();
    }
    
  public void checkAndSubmit() {
    // Branch order: the login check comes first, then the balance, then confirmation.
    if (!AppUtils.isUserLoggedIn(this)) {
      startActivity(new Intent(this, LoginActivity.class));
      AppUtils.overridePendingTransitionByType(this, 1);
    } else if ((userAccount != null && userAccount.getAmount() <= 0)
            || ((userAccount != null && userAccount.getAmount() < this.minAmount))) {
      showRechargeDialog();
    } else {
      BookOrder data = bookData.getCustominfo();
      // Puts pageProps, the list fillInputItems took from the order, onto the BookOrder that is
      // handed to the submit listener.
      data.setPageProsList(pageProps);
      confirmDialog = DialogHelper.showDefaultDialog(this, getString(R.string.modify_order_dlg_title), 
              getString(R.string.modify_order_dlg_msg),
              new ReviseSubmitClickListener(this, data),
              new ReviseConfirmCancelListener(this));
    }

  }
    
    private void fillInputItems() {
        pageProps = bookData.getCustominfo().getPageProsList();
        // With no parameters, no rows are added and inputLayout keeps the visibility it has in the
        // layout.
        if (pageProps == null || pageProps.size() == 0) {
        	return;
        }
        inputLayout.setVisibility(View.VISIBLE);
        for (int i = 0, size = pageProps.size(); i < size; i++) {
            final PageParam param = pageProps.get(i);
            final InputEditItemView view = new InputEditItemView(this);
            view.setTag(param);
            view.setContent(param.getParamName());
            view.title.setText(param.getName());
            view.editText.setText(param.getValue());
            int limit = param.getWordLimit();
            // A word limit of 0 or less adds no length filter. A limit of 20 caps the field at 20
            // characters, and the count hint, when shown, reads the same 20.
            if (param.getWordLimit() > 0) {
                view.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit) });
            }
            view.editText.addTextChangedListener(new ReviseTextWatcher(this, i, param, limit, view));
            // The FAQ button and the word-count hint show only when their flag is exactly 1; any
            // other value hides them.
            if (param.getIsShowFaq() == 1)
                view.faqBtn.setVisibility(View.VISIBLE);
            else
                view.faqBtn.setVisibility(View.GONE);
            if (param.getIsShowWordCount() == 1) {
                view.lengthLimit.setVisibility(View.VISIBLE);
                view.lengthLimit.setText(getString(R.string.book_can_input) + param.getWordLimit()
                        + getString(R.string.book_can_input_suf));
            } else {
                view.lengthLimit.setVisibility(View.GONE);
            }
            inputLayout.addView(view);
        }
    }

    private void initHandler() {
        handler = new Handler(new ReviseBookMessageCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.exclusive_book_cancel);
        submitButton = (TextView) findViewById(R.id.exclusive_book_submit);
        inputLayout = (LinearLayout) findViewById(R.id.exclusive_book_view_input_layout);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.exclusive_book_cancel:
            finish();
            break;
        case R.id.exclusive_book_submit:
            // Checks every parameter before submitting. The first null or empty value shows a
            // short toast and stops; a null pageProps skips the check.
            for (int i = 0; pageProps != null && i < pageProps.size(); i++) {
                if (("").equals(pageProps.get(i).getValue()) || pageProps.get(i).getValue() == null) {
                    Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            checkAndSubmit();
            break;
        }
    }


    public void setCallback(BookFormView.SelectListener listener){
        this.callback = listener;
    }
    
    private void showRechargeDialog() {
        // Opens a new recharge dialog only when none is showing, so repeated taps do not stack
        // dialogs.
        if(rechargeDialog == null || !rechargeDialog.isShowing()) {
            rechargeDialog = DialogHelper.showBalanceNotEnoughDialog(this, 
                    new RechargeClickListener(this), 
                    new RechargeCancelListener(this));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null)
            MessageCenter.getInstance().removeHandler(handler);
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (handler != null)
            MessageCenter.getInstance().removeHandler(handler);
        // Removes the input rows and nulls inputLayout before the activity finishes.
        if (inputLayout != null) {
            inputLayout.removeAllViews();
            inputLayout = null;
        }
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
