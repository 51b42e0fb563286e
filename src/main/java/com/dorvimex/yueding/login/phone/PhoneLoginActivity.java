/*
 * Lets the user log in with a phone number and password, or move on to password recovery or
 * registration. A click on the login button checks the inputs in order (non-blank, phone format,
 * network), shows a loading dialog and passes the encrypted password to ApiManager, whose result
 * goes to PhoneLoginResultCallback; an intent carrying login_type 1 starts that same call directly
 * from onCreate. A Handler backed by PhoneLoginHandler is registered with MessageCenter for the
 * activity's lifetime and removed in both finish() and onDestroy(). The EXTRA_ keys are also read
 * by PhoneLoginFirstActivity, which completes the profile after a first login.
 */
package com.dorvimex.yueding.login.phone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.LoadingDialog;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.CryptoUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.List;
import java.util.regex.Pattern;

public class PhoneLoginActivity extends Activity implements View.OnClickListener
{
    private LayoutInflater inflater;

    /**
     * Intent keys shared with the auto-login caller and with PhoneLoginFirstActivity, which reads
     * EXTRA_USER_ID, EXTRA_TOKEN and EXTRA_USER_INFO.
     */
    public static final String EXTRA_PHONE_NUM = "login_phone_num";
    public static final String EXTRA_PWD = "login_pwd";
    public static final String EXTRA_LOGIN_TYPE = "login_type";
    public static final int TYPE_AUTO_LOGIN = 1;
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "login_token";
    public static final String EXTRA_USER_INFO = "login_user_info";

    private Handler handler;

    private RelativeLayout registerAndFind;
    private FrameLayout contentFrame;
    private TextView forgetPassButton;
    /**
     * Flipped by each click on passwordShow; selects which of the two input types the password
     * field gets.
     */
    private boolean passwordVisible = false;
    /**
     * One watcher instance is attached to both inputs in initViews, so an edit in either field
     * reaches it.
     */
    TextWatcher textWatcher = new PhoneLoginInputWatcher(this);
    private EditText phoneInput;
    private EditText passwordInput;
    TextView loginButton;
    private TitleBar titleBar;
    private TextView phoneDelete;
    private TextView passwordShow;
    private LinearLayout registerButton;
    /**
     * Package-private, like textWatcher, loginButton, loadingDialog and dialog, so classes in this
     * package that are handed the activity can reach them.
     */
    List<JumpEntry> accountList = null;
    LoadingDialog loadingDialog;
    Dialog dialog;
    private TextView protocolText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.phone_login_register_layout);
        // Auto-login runs before initHandler and initViews, so it starts before this activity's
        // handler is registered and with no loading dialog, since loadingDialog is only created by
        // the login button; a missing phone or password extra arrives as null.
        if (PhoneLoginActivity.TYPE_AUTO_LOGIN == getIntent().getIntExtra(PhoneLoginActivity.EXTRA_LOGIN_TYPE, 0))
        {
            login(getIntent().getStringExtra(PhoneLoginActivity.EXTRA_PHONE_NUM), getIntent().getStringExtra(PhoneLoginActivity.EXTRA_PWD));
        }
        initHandler();
        initViews();
        initTitleBar();

    }

    private void initHandler()
    {
        handler = new Handler(new PhoneLoginHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initTitleBar()
    {
        // finish() sets the home listener back to null, so the title bar stops referring to this
        // listener once the activity ends.
        titleBar.setHomeListener(new PhoneLoginTitleBarListener(this));
    }

    private TextView titleName;

    private void initViews()
    {
        titleBar = (TitleBar) findViewById(R.id.phone_login_register_bar);
        titleName = (TextView) findViewById(R.id.phone_login_register_bar_name);
        contentFrame = (FrameLayout) findViewById(R.id.phone_login_register_content_frame);
        inflater = LayoutInflater.from(PhoneLoginActivity.this);
        // Inflated with no parent and then added to contentFrame, so the form's ids are looked up
        // on currentView rather than on the activity.
        View currentView = inflater.inflate(R.layout.phone_login_register, null);
        phoneInput = (EditText) currentView.findViewById(R.id.login_input_phone);
        passwordInput = (EditText) currentView.findViewById(R.id.login_input_passward);
        phoneDelete = (TextView) currentView.findViewById(R.id.login_input_phone_delete);
        passwordShow = (TextView) currentView.findViewById(R.id.phone_login_passward_show);
        loginButton = (TextView) currentView.findViewById(R.id.phone_login_login_btn);
        protocolText = (TextView) currentView.findViewById(R.id.phone_register_protocol);

        registerAndFind = (RelativeLayout) currentView.findViewById(R.id.phone_register_and_findpass);

        forgetPassButton = (TextView) currentView.findViewById(R.id.phone_login_forget_pass_btn);
        registerButton = (LinearLayout) currentView.findViewById(R.id.phone_login_register_btn);

        contentFrame.addView(currentView);
        // The shared form layout also carries a protocol line and a register/forgot-password row;
        // this screen hides the first and shows the second.
        protocolText.setVisibility(View.GONE);
        registerAndFind.setVisibility(View.VISIBLE);

        phoneInput.setHint(getString(R.string.phone_number_login_enter_number));
        passwordInput.setHint(getString(R.string.phone_number_login_enter_password));
        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_name_is_empty));
        titleName.setText(getString(R.string.phone_number_login));
        phoneDelete.setOnClickListener(this);
        passwordShow.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPassButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);
    }

    public void login(String phoneNum, String pwd)
    {

        // Only the password goes through CryptoUtils.encrypt; the phone number is sent as given
        // and is also handed to the callback along with the activity.
        ApiManager.getInstance().loginByPhone(new PhoneLoginResultCallback(this, phoneNum), 1, phoneNum,
                CryptoUtils.encrypt(pwd));
    }

    @Override
    public void onClick(View v)
    {
        Intent i = null;
        switch (v.getId())
        {
                //清空输入框数据
            case R.id.login_input_phone_delete:
                // Clears only when there is text, so an already empty field is left untouched.
                if (!"".equals(phoneInput.getText().toString()))
                {
                    phoneInput.setText("");
                }
                break;
                // 控制输入密码是否可见
            case R.id.phone_login_passward_show:
                // Each click flips passwordVisible and swaps both the field's input type and the
                // icon background; the two input type values are used only here.
                if (!passwordVisible)
                { // not visible
                    passwordVisible = true;
                    passwordInput.setInputType(0x90);
                    passwordShow.setBackgroundResource(R.drawable.phone_login_passward_pressed);
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character, e.g. position 6 for a six-character password.
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                } else
                {
                    passwordVisible = false;
                    passwordInput.setInputType(0x81);
                    passwordShow.setBackgroundResource(R.drawable.phone_login_passward_normal);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
                break;
            case R.id.phone_login_login_btn:// login button
                // If either field is blank after trimming, this check fails and the click does
                // nothing, with no toast.
                if (checkInputNotEmpty())
                {
                    if (!("").equals(phoneInput.getText().toString().trim()) && !("").equals(passwordInput
                            .getText().toString().trim()))
                    {
                        // Validated on the trimmed text, e.g. "13812345678" passes while
                        // "12345678901" shows the invalid-number toast and stops here.
                        if (!isValidPhone(phoneInput.getText().toString().trim()))
                        {
                            AppUtils.showToast(PhoneLoginActivity.this, getString(R.string
                                    .register_is_true_phone_number), Toast.LENGTH_SHORT);
                        } else
                        {
                            // The network is checked only after the format, so a malformed number
                            // is reported even when offline.
                            if (!NetworkUtils.isNetworkAvailable(PhoneLoginActivity.this))
                            {
                                AppUtils.showToast(PhoneLoginActivity.this, getString(R.string
                                        .default_net_uncontect_tips), Toast.LENGTH_SHORT);
                            } else
                            {
                                Logger.e("PhoneLoginActivity", phoneInput
                                        .getText().toString());
                                // Hides the soft keyboard before the loading dialog covers the
                                // form.
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                loadingDialog = new LoadingDialog(PhoneLoginActivity.this);
                                loadingDialog.setTipText(getString(R.string.phone_number_login_ing));
                                loadingDialog.setRotateImage(R.drawable.login_loading2);
                                loadingDialog.setTitle(getString(R.string.phone_number_login_ing));
                                // Back can dismiss the loading dialog; nothing in this method
                                // cancels the login request that follows.
                                loadingDialog.setCancelable(true);
                                loadingDialog.showLoading();
                                login(phoneInput.getText().toString(), passwordInput.getText().toString());
                            }

                        }

                    } else
                    {
                        AppUtils.showToast(PhoneLoginActivity.this, getString(R.string
                                .phone_number_login_tips), Toast.LENGTH_SHORT);
                    }
                }
                break;

            case R.id.phone_login_forget_pass_btn:
                i = new Intent(PhoneLoginActivity.this,
                        PhoneRetrievePswActivity.class);
                startActivity(i);
                break;
            case R.id.phone_login_register_btn:
                i = new Intent(PhoneLoginActivity.this,
                        PhoneRegisterActivity.class);
                i.putExtra("enter_type", 1);
                // come_form_type is 4 here against 3 from LoginActivity's register button, so the
                // register screen receives a different value depending on where it was opened
                // from.
                i.putExtra("come_form_type", 4);
                startActivity(i);
                break;
        }
    }

    final void showMessageDialog(String message)
    {
        // The result is stored in the package-private dialog field; PhoneLoginClearClick and
        // PhoneLoginClearListener are both constructed with this activity, and the remaining
        // arguments go to DialogHelper unchanged.
        dialog = DialogHelper.showVideoAuthDialog(this, null, message,
                Gravity.LEFT, "#000000", 18, 32, 40,
                getString(R.string.custom_dialog_i_know), "", new PhoneLoginClearClick(this), null, new PhoneLoginClearListener(this));
    }

    /**
     * Both fields are trimmed before the test, so input of only spaces counts as empty; either
     * empty field makes the result false.
     */
    final boolean checkInputNotEmpty()
    {
        String phone = phoneInput.getText().toString().trim();
        boolean b = true;
        if (phone.isEmpty())
        {
            b = false;
        }
        String password = passwordInput.getText().toString().trim();
        if (password.isEmpty())
        {
            b = false;
        }
        return b;
    }

    public boolean isValidPhone(String telNum)
    {
        // Accepts exactly 11 digits beginning 13 or 18 plus any digit, or 15 plus any digit except
        // 4: "15012345678" matches, while "15412345678" and the 10-digit "1381234567" do not.
        String checkString = "^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
        // The pattern is compiled again on every call.
        Pattern numberPattern = Pattern.compile(checkString);
        return numberPattern.matcher(telNum).matches();
    }

    protected void close()
    {
        // Wraps finish(), so callers go through the overridden cleanup below.
        finish();
    }

    @Override
    protected void onDestroy()
    {
        if (handler != null)
        {
            // Removed here too because the activity can be destroyed without finish() having been
            // called.
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    @Override
    public void finish()
    {
        if (handler != null)
        {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (titleBar != null)
        {
            // Clearing the home listener drops the PhoneLoginTitleBarListener, which was
            // constructed with this activity.
            titleBar.setHomeListener(null);
        }
        super.finish();
    }
}
