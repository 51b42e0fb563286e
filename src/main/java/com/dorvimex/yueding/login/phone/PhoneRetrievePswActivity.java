/*
 * Resets a forgotten password over two pages inside one frame: first phone number and verification
 * code, then the new password entered twice. Getting a code checks the number against the mobile
 * pattern, starts a 60-second countdown and calls sendVerifyCode. Confirming the first page only
 * validates locally and switches pages. On the second page, matching passwords go with the phone
 * and code to resetPassword, and PhoneRetrievePswResetCallback handles the reply. Back returns
 * from the password page to a fresh first page, and from the first page closes the activity.
 */
package com.dorvimex.yueding.login.phone;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.CryptoUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机找回密码
 */

public class PhoneRetrievePswActivity extends Activity implements View.OnClickListener {

    private LayoutInflater inflater;
    private FrameLayout contentFrame;
    private TitleBar titleBar;
    private TextView titleText;
    /**
     * Package-private views and dialogs are shared with the helper listeners and callbacks of this
     * package.
     */
    TextView nextButton;
    TextView confirmButton;
    /**
     * These fields stay bound to the first page's views while the password page is shown, so the
     * reset request reads the values typed there.
     */
    private EditText phoneInput;
    EditText identifyCodeInput;
    private EditText confirmPasswordInput;
    private TextView phoneDeleteButton;
    private TextView passwordToggle;
    Dialog loginPromptDialog;
    private TextView getIdentifyButton;

    /**
     * Created once in initViews and reused for every code request.
     */
    private RetrieveCountDownTimer countDownTimer;
    private EditText newPasswordInput;
    private TextView newPasswordDelete;
    Dialog errorDialog;
    private TextView identifyCodeDelete;
    private Handler handler;

    /**
     * Set to false when a code is sent; only the countdown's onFinish sets it back to true.
     */
    private boolean canSendCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.phone_login_register_layout);
        initViews();
        initTitleBar();
        initHandler();
    }

    /**
     * Field initialisers, so both watchers exist before onCreate runs; each instance serves two
     * input fields.
     */
    TextWatcher phoneWatcher = new PhoneRetrievePswPhoneWatcher(this);
    TextWatcher passwordWatcher = new PhoneRetrievePswPasswordWatcher(this);

    private void initTitleBar() {
        titleBar.setHomeListener(new PhoneRetrievePswTitleBarListener(this));
    }

    private void initHandler() {
        handler = new Handler(new PhoneRetrievePswMessageCallback(this));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.phone_login_register_bar);//titleBar
        titleText = (TextView) findViewById(R.id.phone_login_register_bar_name);//titleText
        contentFrame = (FrameLayout) findViewById(R.id.phone_login_register_content_frame);
        inflater = LayoutInflater.from(this);
        // 60000 ms in total with a tick every 1000 ms.
        countDownTimer = new RetrieveCountDownTimer(60 * 1000, 1000);
        showRetrieveView();
    }

    /**
     * showRetrieveView
     */
    private void showRetrieveView() {
        // Each call inflates new views, so returning here from the password page leaves the phone
        // and code fields empty.
        contentFrame.removeAllViews();
        View view = inflater.inflate(R.layout.phone_retrieve_password, null);
        phoneInput = (EditText) view.findViewById(R.id.retrieve_psw_input_phone);//电话
        phoneDeleteButton = (TextView) view.findViewById(R.id.retrieve_input_phone_delete);//电话移除
        identifyCodeInput = (EditText) view.findViewById(R.id.retrieve_psw_input_identify_code);//验证码
        identifyCodeDelete = (TextView) view.findViewById(R.id.retrieve_psw_identifycode_del);//验证码移除
        confirmButton = (TextView) view.findViewById(R.id.retrieve_psw_btn);//确定
        getIdentifyButton = (TextView) view.findViewById(R.id.retrieve_psw_identify_code);//获得验证码

        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_name_is_empty));
        titleText.setText(getString(R.string.retrieve_psw_title));
        contentFrame.addView(view);

        identifyCodeDelete.setOnClickListener(this);
        phoneDeleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        getIdentifyButton.setOnClickListener(this);

        phoneInput.addTextChangedListener(phoneWatcher);
        // The code field shares phoneWatcher with the phone field, so a change to either
        // first-page field goes to the same watcher.
        identifyCodeInput.addTextChangedListener(phoneWatcher);
    }

    /**
     * 找回密码
     */
    private void showSetPasswordView(){
        contentFrame.removeAllViews();
        View view = inflater.inflate(R.layout.phone_login_register, null);
        // Reuses the register layout: its phone field becomes the new password, its password field
        // the confirmation, its delete button clears the new password and its eye button clears
        // the confirmation. That is why onClick matches the register layout's view ids.
        newPasswordInput = (EditText) view.findViewById(R.id.login_input_phone);//新密码
        confirmPasswordInput = (EditText) view.findViewById(R.id.login_input_passward);//确认密码
        newPasswordDelete = (TextView) view.findViewById(R.id.login_input_phone_delete);//新密码删除
        passwordToggle = (TextView) view.findViewById(R.id.phone_login_passward_show);//确认密码删除
        nextButton = (TextView) view.findViewById(R.id.phone_login_login_btn);//完成

        titleText.setText(getString(R.string.retrieve_psw_set_new_psw));
        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_name_is_empty));
        nextButton.setText(getString(R.string.retrieve_finish));
        newPasswordInput.setHint(getString(R.string.retrieve_psw_set));
        confirmPasswordInput.setHint(getString(R.string.retrieve_psw_set_again));

        // The eye button gets a delete background to match its clearing role here.
        passwordToggle.setBackgroundResource(R.drawable.phone_login_delete_selector);
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Limits the new password to 16 characters; the confirmation field gets no such filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        newPasswordInput.setFilters(filters);
        contentFrame.addView(view);

        newPasswordDelete.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        newPasswordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(passwordWatcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_input_phone_delete://新密码删除
                if(!"".equals(newPasswordInput.getText().toString())){
                    newPasswordInput.setText("");
                }
                break;
            case R.id.phone_login_passward_show://密码显示删除
                if(!"".equals(confirmPasswordInput.getText().toString())){
                    confirmPasswordInput.setText("");
                }
                break;
            case  R.id.phone_login_login_btn://完成
                if(isPasswordInputFilled()) {
                    // Calls onFinish directly, which restores the get-code button and sets
                    // canSendCode back to true.
                    countDownTimer.onFinish();
                    if ("".equals(newPasswordInput.getText().toString().trim())
                            || "".equals(confirmPasswordInput.getText().toString().trim())) {
                        AppUtils.showToast(this, getString(R.string.retrieve_psw_is_null), Toast.LENGTH_SHORT);
                    } else {
                        // With no network, shows a tip and stops before the passwords are
                        // compared.
                        if (!NetworkUtils.isNetworkAvailable(this)) {
                            AppUtils.showToast(this, getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
                            break;
                        }
                        // Both passwords are trimmed before comparing, so "abc123 " and "abc123"
                        // count as equal, and the trimmed confirmation is what gets encrypted and
                        // sent. A mismatch opens the error dialog instead.
                        if (newPasswordInput.getText().toString().trim()
                                .equals(confirmPasswordInput.getText().toString().trim())) {//相同
                            ApiManager.getInstance().resetPassword(new PhoneRetrievePswResetCallback(this),
                                    phoneInput.getText().toString().trim(),
                                    CryptoUtils.encrypt(confirmPasswordInput.getText().toString().trim()),
                                    identifyCodeInput.getText().toString());
                        } else {
                            showErrorDialog(getString(R.string.retrieve_psw_no_same));
                        }
                    }
                }
                break;
            case R.id.retrieve_input_phone_delete://号码删除
                if(!"".equals(phoneInput.getText().toString())){
                    phoneInput.setText("");
                }
                break;
            case R.id.retrieve_psw_identify_code://获取验证码
                // A blank number or one failing isPhoneValid gets a toast; a valid number sends a
                // code only when no countdown is running.
                if("".equals(phoneInput.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.retrieve_psw_is_no_phone_value), Toast.LENGTH_SHORT);
                }else{
                    if(!isPhoneValid(phoneInput.getText().toString().trim())) {
                        AppUtils.showToast(this, getString(R.string.register_is_true_phone_number), Toast.LENGTH_SHORT);
                    }else{
                        if(canSendCode) {
                            canSendCode = false;
                            countDownTimer.start();
                            sendIdentifyCode();
                        }
                    }
                }
                break;
            case R.id.retrieve_psw_identifycode_del://验证码取消
                if(!"".equals(identifyCodeInput.getText().toString())){
                    identifyCodeInput.setText("");
                }
                break;
            case R.id.retrieve_psw_btn://确定
                // Switches to the password page only when both fields are non-blank and the number
                // is valid; no request is made at this step.
                if(isRetrieveInputFilled()) {
                    if ("".equals(phoneInput.getText().toString().trim())
                            || "".equals(identifyCodeInput.getText().toString().trim())) {
                        AppUtils.showToast(this, getString(R.string.retrieve_psw_is_null_value), Toast.LENGTH_SHORT);
                    } else {
                        if (isPhoneValid(phoneInput.getText().toString().trim())) {
                            showSetPasswordView();
                        } else {
                            AppUtils.showToast(this, getString(R.string.register_is_true_phone_number), Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    public void sendIdentifyCode(){
        // Sends the phone text untrimmed; PhoneRetrievePswSendCodeCallback handles the reply.
        ApiManager.getInstance().sendVerifyCode(new PhoneRetrievePswSendCodeCallback(this), phoneInput.getText().toString());
    }

    /**
     * 手机合法性判断
     * @param phoneNumber 手机号
     * @return TRUE/FALSE
     */
    public boolean isPhoneValid(String phoneNumber){
        // Same pattern as registration: 13x, 15x other than 154, or 18x, followed by 8 more
        // digits.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return  matcher.matches();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    final void handleBack(){
        // Finds the page by its title text. From the first page it resets the countdown button and
        // finishes; from the password page it rebuilds the first page; any other title does
        // nothing.
        if(titleText.getText().toString().equals(getString(R.string.retrieve_psw_title))){
            countDownTimer.onFinish();
            this.finish();
        }else if(titleText.getText().toString().equals(getString(R.string.retrieve_psw_set_new_psw))){
            showRetrieveView();
        }
    }

    /**
     * 输入合法检测
     * @return
     */
    final boolean isRetrieveInputFilled(){
        // True only when both first-page fields hold non-blank text after trimming.
        return !(phoneInput.getText().toString().trim().isEmpty() || identifyCodeInput.getText().toString().trim().isEmpty());
    }

    /**
     * 输入密码判断
     * @return
     */
    final boolean isPasswordInputFilled(){
        // True only when both password fields hold non-blank text after trimming.
        return !(newPasswordInput.getText().toString().trim().isEmpty() || confirmPasswordInput.getText().toString().trim().isEmpty());
    }

    /**
     * 错误信息显示框
     * @param errorMsg 信息
     */
    final void showErrorDialog(String errorMsg){
        // Stored in errorDialog so its button handler and back-key listener can reach this
        // instance.
        errorDialog = DialogHelper.showVideoAuthDialog(this,
                null, errorMsg, 3, "#000000", 18,
                32, 40, getString(R.string.custom_dialog_ok),
                "", new PhoneRetrievePswClearClick(this), null,
                new PhoneRetrievePswClearListener(this));
    }

    /**
     * 登录提示对话框
     * @param ms 信息
     */
    final void showLoginDialog(String ms){
        // Stored in loginPromptDialog so its button handler and back-key listener can reach this
        // instance.
        loginPromptDialog = DialogHelper.showVideoAuthDialog(this,
                null, ms, 3, "#000000", 18,
                32, 40, getString(R.string.retrieve_login),
                "", new PhoneRetrievePswBackClick(this), null,
                new PhoneRetrievePswKeyboardListener(this));
    }

    /**
     * 计时器
     */
    private class RetrieveCountDownTimer extends CountDownTimer {
        public RetrieveCountDownTimer(long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Appends the whole seconds left with no unit; for example, 30000 ms left gives the
            // label string followed by 30.
            getIdentifyButton.setText(getString(R.string.retrieve_psw_get_identify_again) + millisUntilFinished / 1000);
            getIdentifyButton.setTextColor(Color.parseColor("#cacaca"));
            getIdentifyButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getIdentifyButton.setText(getString(R.string.retrieve_psw_get_identify_again));
            getIdentifyButton.setTextColor(Color.parseColor("#e53a21"));
            getIdentifyButton.setEnabled(true);
            // Re-enabling sending here is what lets the get-code branch in onClick send again.
            canSendCode = true;
        }
    }
}
