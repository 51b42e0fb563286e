/*
 * Runs phone registration, or phone binding when the intent asks for it, as two pages swapped
 * inside one frame: a phone-and-password page, then a verification-code page. Intent extras pick
 * binding mode, caller type and which page opens first. Tapping next validates the input locally,
 * then hands the trimmed number to ApiManager.checkPhoneRegistered. The code page starts a
 * 60-second resend countdown and sends the code, and confirming submits phone, encrypted password
 * and code through PhoneRegisterCallback. Helper classes in this package hold the activity and
 * reach its package-private views, dialogs and handler, so those fields are shared state.
 */
package com.dorvimex.yueding.login.phone;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.LinkSpan;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.CryptoUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机注册
 */

public class PhoneRegisterActivity extends Activity implements View.OnClickListener{

    private LayoutInflater inflater;
    private FrameLayout contentFrame;
    private TitleBar titleBar;
    private TextView titleText;
    /**
     * Package-private views are read and changed by helper listeners such as IdentifyCodeWatcher,
     * so they must be assigned before those listeners can fire.
     */
    TextView nextButton;
    TextView identifyConfirm;
    EditText phoneInput;
    EditText passwordInput;
    private TextView phoneDeleteButton;
    private TextView passwordToggle;

    private TextView identifyPhoneNum;
    private TextView countDownText;
    private TextView identifyCodeDelete;
    /**
     * Stays null until showIdentifyView first runs; the confirm branch in onClick checks for that
     * before reading it.
     */
    EditText identifyCodeInput;

    /**
     * Created once in initViews and reused for every send; it drives the countdown label on the
     * code page.
     */
    RegisterCountDownTimer countDownTimer;
    Handler handler;
    /**
     * Dialog references are kept so the separate dismiss listeners can close the same instance
     * later.
     */
    Dialog loadingDialog;
    Dialog noticeDialog;
    Dialog backDialog;

    private TextView identifyContent;

    /**
     * Tracks the eye toggle on the password field; the password starts hidden.
     */
    private boolean passwordVisible = false;
    public static final String IS_BIND_PHONE_KEY = "is_bind_phone";//是否为手机绑定

    public static final String ENTER_TYPE_KEY = "enter_type";
    public static final int ENTER_TYPE_REGISTER = 1;
    public static final int ENTER_TYPE_IDENTIFY = 2;
    public static final String COME_FROM_TYPE_KEY = "come_form_type";
    public static final int COME_FROM_DEFAULT = 3;
    public static final int COME_FROM_OTHER = 4;

    /**
     * Set to false when the code page sends its first code, and set back to true only by the
     * countdown's onFinish.
     */
    private boolean canSendCode = true;
    private TextView protocolText;

    /**
     * Set from the intent in onCreate, COME_FROM_DEFAULT when the extra is absent;
     * package-private, so the helper classes in this package can read it.
     */
    int comeFromType = COME_FROM_DEFAULT;
    boolean bindPhone = false;//是否为手机绑定

    /**
     * One watcher instance serves both the phone and the password fields.
     */
    TextWatcher inputWatcher = new PhoneRegisterTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.phone_login_register_layout);
        // Extras are read before initViews because showRegisterView uses bindPhone to choose the
        // title.
        bindPhone = getIntent().getBooleanExtra(IS_BIND_PHONE_KEY, false);
        comeFromType = getIntent().getIntExtra(COME_FROM_TYPE_KEY, COME_FROM_DEFAULT);
        // initViews must run before initTitleBar, since it assigns titleBar; initHandler runs
        // last, so handler is still null while the first page is built.
        initViews();
        initTitleBar();
        initHandler();
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new PhoneRegisterTitleBarListener(this));
    }

    private void initHandler() {
        handler = new Handler(new RegisterMessageHandler(this));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.phone_login_register_bar);//标题栏
        titleText = (TextView) findViewById(R.id.phone_login_register_bar_name);//标题名
        contentFrame = (FrameLayout) findViewById(R.id.phone_login_register_content_frame);
        inflater = LayoutInflater.from(this);
        // 60000 ms in total with 1000 ms ticks, so the resend label updates once per second.
        countDownTimer = new RegisterCountDownTimer(60 * 1000, 1000);
        // An enter type matching neither constant leaves the frame empty. The identify entry
        // builds the register page first so that phoneInput exists when the code page copies the
        // number from it.
        switch (getIntent().getIntExtra(ENTER_TYPE_KEY, ENTER_TYPE_REGISTER)){
            case ENTER_TYPE_REGISTER:
                showRegisterView();
                break;
            case ENTER_TYPE_IDENTIFY:
                showRegisterView();
                showIdentifyView();
                break;
        }
    }

    /**
     * 注册视图
     */
    final void showRegisterView() {
        // Clearing the frame and inflating a fresh layout rebinds every register field to new,
        // empty views, and the watcher and click listeners attach only to those new views.
        contentFrame.removeAllViews();
        View view = inflater.inflate(R.layout.phone_login_register, null);
        phoneInput = (EditText) view.findViewById(R.id.login_input_phone);//电话输入
        passwordInput = (EditText) view.findViewById(R.id.login_input_passward);//密码输入
        phoneDeleteButton = (TextView) view.findViewById(R.id.login_input_phone_delete);//移除按钮
        passwordToggle = (TextView) view.findViewById(R.id.phone_login_passward_show);//密码显示切换
        nextButton = (TextView) view.findViewById(R.id.phone_login_login_btn);//下一步
        protocolText = (TextView) view.findViewById(R.id.phone_register_protocol);

        if (bindPhone) {//手机绑定
            titleText.setText(getString(R.string.application_star_bind_phone_title));
            // Both branches set the same title bar mode; only titleText differs, and handleBack
            // depends on that text to tell the pages apart.
            titleBar.setModeWithTitle(1005, getString(R.string.titleBar_name_is_empty));
        } else {//注册
            titleText.setText(getString(R.string.register_register));
            titleBar.setModeWithTitle(1005, getString(R.string.titleBar_name_is_empty));
        }
        nextButton.setText(getString(R.string.register_next_step));
        phoneInput.setHint(getString(R.string.register_enter_phone_number));
        passwordInput.setHint(getString(R.string.register_enter_password));
        contentFrame.addView(view);

        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);

        // Every 《…》 run whose inside is made of word characters in the protocol text gets a
        // LinkSpan, styled and handled by ProtocolClickListener.
        AppUtils.highlightMatches(this, protocolText, new SpannableString(protocolText.getText()),
                Pattern.compile("《\\w+》"), new LinkSpan(new ProtocolClickListener(this)));

        phoneDeleteButton.setOnClickListener(this);//移除电话事件
        passwordToggle.setOnClickListener(this);//切换密码显示
        nextButton.setOnClickListener(this);//下一步
    }

    /**
     * 验证手机视图
     */
    final void showIdentifyView() {
        // The register views stay referenced in their fields after removal, so phoneInput and
        // passwordInput keep what was typed, and the confirm step reads them later.
        contentFrame.removeAllViews();

        View view = inflater.inflate(R.layout.input_identify_view, null);
        identifyContent = (TextView) view.findViewById(R.id.input_identify_content);//内容1
        identifyPhoneNum = (TextView) view.findViewById(R.id.input_identify_phoneNum);//输入号码
        identifyCodeInput = (EditText) view.findViewById(R.id.input_identify_code);//验证码输入
        countDownText = (TextView) view.findViewById(R.id.input_identify_count_down);//重新获得验证码
        identifyConfirm = (TextView) view.findViewById(R.id.input_identify_confirm);//确定
        identifyCodeDelete = (TextView) view.findViewById(R.id.input_identify_code_delete);//移除验证码

        // Requires showRegisterView to have run first, or phoneInput is null here.
        identifyPhoneNum.setText(phoneInput.getText());//手机号显示

        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_name_is_empty));
        titleText.setText(getString(R.string.register_title_indentify_code));
        contentFrame.addView(view);

        identifyConfirm.setOnClickListener(this);
        identifyCodeDelete.setOnClickListener(this);

        if(bindPhone) {
            identifyConfirm.setText(getString(R.string.application_star_bind_phone_confirm));
        }

        String identifyContentString = identifyContent.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(identifyContentString);

        // Colors the characters at indexes 6, 7 and 8 of the layout's text; that text must be at
        // least 9 characters long or setSpan throws.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#E53A21")), 6, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        identifyContent.setText(style);

        identifyCodeInput.requestFocus();
        AppUtils.showSoftKeyboard(identifyCodeInput);

        // Each build of this page attaches a new IdentifyCodeWatcher to its newly inflated input.
        identifyCodeInput.addTextChangedListener(new IdentifyCodeWatcher(this));

        countDownText.setOnClickListener(this);

        // The timer starts and a code is sent only while no countdown is running; coming back to
        // this page during a countdown sends nothing.
        if(canSendCode) {//操作下发
            canSendCode = false;
            countDownTimer.start();
            sendIdentifyCode();
        }
    }

    /**
     * 发送验证码
     */
    public void sendIdentifyCode(){
        // Sends the phone text as typed, without trimming; SendCodeCallback reports the reply.
        ApiManager.getInstance().sendVerifyCode(new SendCodeCallback(this), phoneInput.getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_input_phone_delete://手机号码清除
                // Clears the field only when it has text, so watchers are not fired for an empty
                // field.
                if(!"".equals(phoneInput.getText().toString())){
                    phoneInput.setText("");
                }
                break;
            case R.id.phone_login_passward_show://密码明/暗文切换
                if (!passwordVisible) {
                    passwordVisible = true;
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordToggle.setBackgroundResource(R.drawable.phone_login_passward_pressed);
                    // After each input-type switch the cursor is put back at the end of the
                    // password.
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                } else {
                    passwordVisible = false;
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordToggle.setBackgroundResource(R.drawable.phone_login_passward_normal);
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
                break;
            case R.id.phone_login_login_btn://下一步
                if(isRegisterInputFilled()){
                    if ("".equals(phoneInput.getText().toString().trim()) || "".equals(passwordInput.getText().toString().trim())) {
                        AppUtils.showToast(this, getString(R.string.register_is_null_value), Toast.LENGTH_SHORT);
                    }else{
                        if (isPhoneValid(phoneInput.getText().toString().trim())) {
                            // Example: "ab c12" is 6 characters long but 5 without spaces, so the
                            // space tip shows; "abc12" has no spaces but is under 6 characters, so
                            // the short tip shows; "abc123" passes on to the registration check.
                            int preLength = passwordInput.getText().toString().length();
                            int safeLength = passwordInput.getText().toString().replaceAll(" ", "").length();
                            if(preLength != safeLength){
                                AppUtils.showToast(this, getString(R.string.register_password_space_tips), Toast.LENGTH_SHORT);
                                break;
                            }
                            if(safeLength < 6) {
                                AppUtils.showToast(this, getString(R.string.register_password_short_tips), Toast.LENGTH_SHORT);
                                break;
                            }
                            // Only the trimmed number is sent here; this method itself does not
                            // switch pages.
                            ApiManager.getInstance().checkPhoneRegistered(new PhoneRegisterCheckCallback(this),
                                    phoneInput.getText().toString().trim());
                        }else{
                            AppUtils.showToast(this, getString(R.string.register_is_true_phone_number), Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            case R.id.input_identify_code_delete://移除验证码输入
                if(!"".equals(identifyCodeInput.getText().toString())){
                    identifyCodeInput.setText("");
                }
                break;
            case R.id.input_identify_count_down://获取验证码
                // onTick disables the label while counting, so a tap normally reaches this branch
                // only after onFinish.
                if(canSendCode) {
                    countDownTimer.start();
                    sendIdentifyCode();
                }
                break;
            case R.id.input_identify_confirm://确定....
                // The null check covers a confirm before the code page has ever been built.
                if(identifyCodeInput == null || "".equals(identifyCodeInput.getText().toString().trim())){
                    AppUtils.showToast(this, getString(R.string.register_enter_identify_code), Toast.LENGTH_SHORT);
                }else{
                    // Phone and password are trimmed and the password passes through
                    // CryptoUtils.encrypt; the code is sent exactly as typed.
                    ApiManager.getInstance().registerAccount(new PhoneRegisterCallback(this),
                            phoneInput.getText().toString().trim(), CryptoUtils.encrypt(passwordInput.getText().toString().trim()),
                            identifyCodeInput.getText().toString());
                }
                break;
        }
    }

    /**
     * 手机合法性判断
     * @param phoneNumber 手机号
     * @return TRUE/FALSE
     */
    public boolean isPhoneValid(String phoneNumber){
        // Accepts 11 digits that start with 13x, 15x other than 154, or 18x. For example,
        // "13812345678" matches, but "15412345678" fails, and so does the 10-digit "1381234567".
        // The class [^4,\D] rules out 4, comma and non-digits, which leaves 0-3 and 5-9.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(phoneNumber);
        return  matcher.matches();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    final void handleBack(){
        // The current page is known only by comparing the title text with the page title strings,
        // so those strings must stay distinct. On the code page, back opens a confirmation dialog
        // with PhoneRegisterAgreementClick and PhoneRegisterResendClick as its button handlers; a
        // title matching no page does nothing.
        if(titleText.getText().toString().equals(getString(R.string.register_title_indentify_code))){//验证码页面
            backDialog = DialogHelper.showMessageDialog(this,
                    null, getString(R.string.register_identify_back),
                    getString(R.string.register_identify_ok), getString(R.string.register_identify_cancel),
                    new PhoneRegisterAgreementClick(this), new PhoneRegisterResendClick(this), null);
        }else if(titleText.getText().toString().equals(getString(R.string.register_register))){//注册页面
            this.finish();
        }else if(titleText.getText().toString().equals(getString(R.string.application_star_bind_phone_title))){//手机绑定页面
            this.finish();
        }
    }

    /**
     * 输入合法检测
     * @return
     */
    final boolean isRegisterInputFilled(){
        // True only when both fields hold non-blank text after trimming.
        return !(phoneInput.getText().toString().trim().isEmpty() || passwordInput.getText().toString().trim().isEmpty());
    }

    /**
     * showLoadingDialog
     * @param msg 对象
     */
    final void showLoadingDialog(String msg){
        // Stored in loadingDialog so RegisterLoadingDialogDismiss can close this instance when
        // back is pressed.
        loadingDialog = DialogHelper.showVideoAuthDialog(this,
                null, msg, 3, "#000000", 18,
                32, 40, getString(R.string.login_ing_dlg),
                getString(R.string.custom_dialog_cancel),
                new PhoneRegisterNextClickListener(this), new PhoneRegisterClickListener(this),
                new RegisterLoadingDialogDismiss(this));
    }

    /**
     * 错误对话提示框
     * @param errorMsg 信息
     */
    final void showNoticeDialog(String errorMsg){
        // Stored in noticeDialog so both the button handler and the back-key listener close the
        // dialog shown last.
        noticeDialog = DialogHelper.showVideoAuthDialog(this,
                null, errorMsg, 3, "#000000", 18,
                32, 40, getString(R.string.custom_dialog_ok), "",
                new RegisterNoticeDialogDismissClick(this), null, new RegisterNoticeDialogDismiss(this));
    }

    /**
     * 验证码计时器
     */
    class RegisterCountDownTimer extends CountDownTimer {
        public RegisterCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left between the two label strings; for example, 59400 ms
            // left gives 59. The label stays disabled until the countdown ends.
            countDownText.setText(getString(R.string.register_get_identify_code_again)
                    + millisUntilFinished / 1000 + getString(R.string.register_count_down_second));
            countDownText.setTextColor(Color.parseColor("#80000000"));
            countDownText.setEnabled(false);
        }

        @Override
        public void onFinish() {
            countDownText.setText(getString(R.string.register_get_identify_code_again));
            countDownText.setTextColor(Color.parseColor("#c62020"));
            countDownText.setEnabled(true);
            // Re-enabling the label and resetting canSendCode here is what allows the next code to
            // be sent.
            canSendCode = true;
        }
    }
}
