/*
 * Recharge screen: shows the user's name, ID and coin balance, lets them pick a coin amount and a
 * payment method, and starts the payment. The chosen amount lives only in the text of moneyText,
 * for example 500 followed by the gold_coin string and "(5.00元)", and the pay button parses it
 * back from there. Only the first payment method starts a PayTask, whose result comes back to a
 * Handler built with PayResultHandler; the other two show a toast. The constructor casts its
 * context to Activity, so this view must be created with an Activity.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.pay.PayTask;
import com.dorvimex.yueding.ui.adapter.BountyMoneyAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class RechargeEditView extends LinearLayout implements View.OnClickListener {
    Context context;
    private Activity activity;
    private LayoutInflater inflater;
    private View rootView;
    private RelativeLayout rechargeLayout;
    private TextView nameIdText;
    TextView balanceText;
    TextView moneyText;
    private ListView moneyList;
    private RelativeLayout zhifubaoItem;
    private ImageView zhifubaoCheck;
    private RelativeLayout weixinItem;
    private ImageView weixinCheck;
    private RelativeLayout caifutongItem;
    private ImageView caifutongCheck;
    private TextView rechargeButton;

    private Handler handler;

    private BountyMoneyAdapter moneyAdapter;

    Dialog inputDialog;

    private String inputText = "";

    /**
     * 100 coins equal one yuan, so the default 500 coins match 5.00元, and payment divides the coin
     * amount by this value.
     */
    public static final int DEFAULT_AMOUNT = 100;  //金币与元的换算比例

    private ImageRequestQueue imageRequests = new ImageRequestQueue();

    /**
     * Exactly one of these three flags is true at a time; onClick sets all three together for each
     * method row, and the first method is chosen initially.
     */
    private boolean zhifubaoSelected = true;
    private boolean weixinSelected = false;
    private boolean caifutongSelected = false;

    public RechargeEditView(Context context) {
        this(context, null);
    }

    public RechargeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Throws ClassCastException unless the context is an Activity; the Activity is what
        // PayTask.startPay receives.
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        initHandler();
        initViews();
    }

    private void initHandler() {
        handler = new Handler(new PayResultHandler(this));
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.recharge_view, this);
        rechargeLayout = (RelativeLayout) rootView.findViewById(R.id.recharge_layout);
        nameIdText = (TextView) rootView.findViewById(R.id.recharge_name_id);
        balanceText = (TextView) rootView.findViewById(R.id.recharge_balance);
        moneyText = (TextView) rootView.findViewById(R.id.recharge_money);
        moneyList = (ListView) rootView.findViewById(R.id.recharge_money_listview);
        zhifubaoItem = (RelativeLayout) rootView.findViewById(R.id.recharge_type_zhifubao);
        zhifubaoCheck = (ImageView) rootView.findViewById(R.id.recharge_type_zhifubao_sel);
        weixinItem = (RelativeLayout) rootView.findViewById(R.id.recharge_type_weixin);
        weixinCheck = (ImageView) rootView.findViewById(R.id.recharge_type_weixin_sel);
        caifutongItem = (RelativeLayout) rootView.findViewById(R.id.recharge_type_caifutong);
        caifutongCheck = (ImageView) rootView.findViewById(R.id.recharge_type_caifutong_sel);
        rechargeButton = (TextView) rootView.findViewById(R.id.recharge_btn);

        rechargeLayout.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        zhifubaoItem.setOnClickListener(this);
        weixinItem.setOnClickListener(this);
        caifutongItem.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        loadBalance();
    }

    private void loadBalance() {
        UserProfile info = MainApp.getInstance().getMainModel().getUserInfo();
        // Without a cached profile the name and balance rows stay empty, but the amount text and
        // list are still set up.
        if (info != null) {
            nameIdText.setText(info.getName() + " (ID:" + info.getUserNum() + ")");
            balanceText.setText(context.getString(R.string.mine_balance) + "：" + info.getAmount() + context.getString(R.string.gold_coin));
        }
        moneyText.setText(DEFAULT_AMOUNT * 5 + context.getString(R.string.gold_coin) + " (5.00元)");
        initMoneyList();
    }

    /**
     * Preset amounts are 500, 1000, 2000, 5000 and 10000 coins, that is 5 to 100 yuan; a sixth
     * entry of -1000 is appended with a negative sign, and how it is shown is left to
     * BountyMoneyAdapter. The list height is then set from its children by AppUtils.
     */
    private void initMoneyList() {
        List<Integer> dataList = new ArrayList<>();
        dataList.add(DEFAULT_AMOUNT * 5);
        dataList.add(DEFAULT_AMOUNT * 10);
        dataList.add(DEFAULT_AMOUNT * 20);
        dataList.add(DEFAULT_AMOUNT * 50);
        dataList.add(DEFAULT_AMOUNT * 100);
        List<Integer> dataList2 = new ArrayList<>();
        dataList2.addAll(dataList);
        dataList2.add(-1 * DEFAULT_AMOUNT * 10);
        // The adapter is built once; later calls reuse it with its original data.
        if (moneyAdapter == null) {
            moneyAdapter = new BountyMoneyAdapter(context, dataList2);
        }
        moneyList.setAdapter(moneyAdapter);
        AppUtils.setListViewHeightByChildren(moneyList);
        moneyAdapter.setOnItemClickListener(new BountyItemClickListener(this));
    }

    /**
     * Returns the text before the first gold_coin string, for example "500" from the default text.
     * If that string is not found, or sits at position 0, the whole text is returned unchanged.
     */
    private String getMoneyAmount() {
        String str = moneyText.getText().toString();
        if (str != null) {
            int indx = str.indexOf(context.getString(R.string.gold_coin));
            if (indx > 0) {
                str = str.substring(0, indx);
            }
        } else {
            str = "0";
        }
        return str;
    }

    SimpleTextWatcher inputListener = new AmountTextWatcher(this);

    /**
     * Opens the number dialog prefilled with the current coin amount taken from moneyText.
     */
    final void showInputDialog() {
        String val = getMoneyAmount();
        inputDialog = DialogHelper.showNumberEditDialog(context, context.getString(R.string.input_recharge_money_title), val,
                context.getString(R.string.custom_dialog_ok), context.getString(R.string.custom_dialog_cancel),
                new AmountInputListener(this), new ConfirmClickListener2(this), null, inputListener, 2);
    }

    /**
     * Passing true always hides the list, and false toggles it. The arrow drawable on moneyText
     * follows the list: turn_on while it is open, turn_off while it is closed.
     */
    final void toggleMoneyList(boolean isHide) {
        if (isHide) {
            moneyList.setVisibility(View.GONE);
            AppUtils.setTextDrawable(context, R.drawable.turn_off, moneyText, 2);
        } else if (moneyList.getVisibility() == View.VISIBLE) {
            moneyList.setVisibility(View.GONE);
            AppUtils.setTextDrawable(context, R.drawable.turn_off, moneyText, 2);
        } else {
            moneyList.setVisibility(View.VISIBLE);
            AppUtils.setTextDrawable(context, R.drawable.turn_on, moneyText, 2);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Any tap outside the amount row first closes an open list, so picking a method or paying
        // also dismisses the dropdown.
        if (vId != R.id.recharge_money && moneyList.getVisibility() == View.VISIBLE) {
            toggleMoneyList(true);
        }

        switch (vId) {
            case R.id.recharge_money:
                toggleMoneyList(false);
                break;
            case R.id.recharge_type_zhifubao:
                zhifubaoCheck.setBackgroundResource(R.drawable.seleted);
                weixinCheck.setBackgroundResource(R.drawable.unseleted);
                caifutongCheck.setBackgroundResource(R.drawable.unseleted);
                zhifubaoSelected = true;
                weixinSelected = false;
                caifutongSelected = false;
                break;
            case R.id.recharge_type_weixin:
                weixinCheck.setBackgroundResource(R.drawable.seleted);
                zhifubaoCheck.setBackgroundResource(R.drawable.unseleted);

                caifutongCheck.setBackgroundResource(R.drawable.unseleted);
                zhifubaoSelected = false;
                weixinSelected = true;
                caifutongSelected = false;
                break;
            case R.id.recharge_type_caifutong:
                caifutongCheck.setBackgroundResource(R.drawable.seleted);
                zhifubaoCheck.setBackgroundResource(R.drawable.unseleted);
                weixinCheck.setBackgroundResource(R.drawable.unseleted);
                zhifubaoSelected = false;
                weixinSelected = false;
                caifutongSelected = true;
                break;
            case R.id.recharge_btn:
                // The 300 ms tap guard keeps a quick second tap from starting a second payment.
                if (!isDoubleClick()) {
                    if (zhifubaoSelected) {
                        String num = getMoneyAmount();
                        // Converts coins to yuan by integer division, for example 500 / 100 = 5;
                        // amounts under 100 coins give 0.
                        int amount = Integer.parseInt(num) / DEFAULT_AMOUNT;
                        PayTask.startPay(activity, handler, amount, 0l);
                    } else if (weixinSelected) {
                        AppUtils.showToast(context, "抱歉，暂时不支持微信支付！", 0);
                    } else if (caifutongSelected) {
                        AppUtils.showToast(context, "抱歉，暂时不支持财付通支付！", 0);
                    }
                }
                break;
        }
    }

    private void loadImage(ImageView v, String url) {
        v.setTag(url);
        ImageContainer cc = ImageLoader.getInstance().load(url, new CoverImageCallback(this, v), true, false);
        imageRequests.add(cc);
    }

    /**
     * Cancels every image request queued through loadImage; call it when the view is discarded.
     */
    public void release() {
        if (imageRequests != null) {
            imageRequests.cancelAll();
        }
    }

    private long lastClickTime = 0l;

    /**
     * Reports whether this call came within 300 ms of the previous one. The time is recorded on
     * every call, so a run of fast taps keeps counting as double, while the first call compares
     * against 0 and never counts.
     */
    public boolean isDoubleClick() {
        boolean isDoubleClick = false;
        long currentClickTime = System.currentTimeMillis();
        long clickInterval = currentClickTime - lastClickTime;
        if (clickInterval <= 300) {
            isDoubleClick = true;
        }
        lastClickTime = currentClickTime;
        return isDoubleClick;
    }
}
