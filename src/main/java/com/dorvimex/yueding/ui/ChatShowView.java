/*
 * Chat panel that lists paid cards for a user and shows an editable price. Construction inflates
 * the layout, shows the starting price of 100 and requests the user's cards, and CardLoadCallback
 * later calls showCards and setPrice. Tapping the price opens an edit dialog: FeeTextWatcher flags
 * empty input, and PriceInputCallback parses the saved text back into price. Card taps reach the
 * host through ChatShowListener, and release() detaches and releases the adapter.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.ShowTypeAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.List;

public class ChatShowView extends RelativeLayout implements
        View.OnClickListener {

    Context context;

    private LayoutInflater inflater;

    private View rootView;

    /**
     * Price in gold coins. It starts at 100, which CardLoadCallback and PriceInputCallback also
     * use as their fallback.
     */
    int price = 100;

    TextView priceText;

    private TextView noDataView;

    private View loadingView;

    ShowTypeAdapter cardAdapter;

    private UserProfile userInfo;

    private LinearLayout cardContainer;

    Dialog priceDialog;

    ChatShowListener listener;

    /**
     * Host callbacks; onCardSelected receives the tapped card together with its gold-coin value.
     */
    public interface ChatShowListener {

        public void onClose();

        public void onCardSelected(CardInfo cardInfo, int price);
    }

    private ShowTypeAdapter.OnPositionSelectedListener cardAdapterListener = new CardItemClickListener(this);

    /**
     * Handed to the price dialog; FeeTextWatcher reaches back through this field to set its own
     * tip text.
     */
    SimpleTextWatcher feeWatcher = new FeeTextWatcher(this);

    public ChatShowView(Context context, UserProfile userInfo) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.userInfo = userInfo;
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.chat_operate_show_view, this);
        cardContainer = (LinearLayout) rootView.findViewById(R.id.chat_show_linearlayout);
        priceText = (TextView) rootView.findViewById(R.id.chat_show_modify);
        loadingView = rootView.findViewById(R.id.chat_show_loading);
        noDataView = (TextView) rootView.findViewById(R.id.chat_show_no_data);

        priceText.setOnClickListener(this);
        noDataView.setOnClickListener(this);
        setPrice(price);
        loadCards();
    }

    /**
     * Stores the price and passes it to the card adapter through setType once cards exist. It then
     * rebuilds the label as tips text + price + coin text + a full-width comma, followed by the
     * modify string in #5a7089. For example, 200 yields the tips text, then 200, the coin text and
     * the coloured link.
     */
    void setPrice(int price) {
        this.price = price;
        if (cardAdapter != null) {
            cardAdapter.setType(price);
        }
        priceText.setText(context.getString(R.string.tips) + price + context.getString(R.string.gold_coin) + "，");
        String modifyStr = context.getString(R.string.modify);
        SpannableStringBuilder sp = new SpannableStringBuilder(modifyStr);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#5a7089")), 0,
                modifyStr.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.append(sp);
    }

    /**
     * With a null userInfo no request is made, so the loading view stays and no cards appear.
     */
    private void loadCards() {
        if (userInfo != null) {
            ApiManager.getInstance().loadUserBadge(new CardLoadCallback(this),
                    userInfo.getUserId());
        }
    }

    /**
     * Builds a new adapter and inflates each item straight into cardContainer. Existing children
     * are not removed, so this is meant to run once per load. A count of zero shows noDataView
     * instead.
     */
    final void showCards(List<CardInfo> cardInfos, int defaultPrice) {
        cardAdapter = new ShowTypeAdapter(context, cardInfos, defaultPrice);
        cardAdapter.setListener(cardAdapterListener);
        int count = cardAdapter.getCount();
        loadingView.setVisibility(View.GONE);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View view = cardAdapter.getView(i, null, cardContainer);
                cardContainer.addView(view);
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 0 until showCards has created the adapter.
     */
    public int getCardCount() {
        int count = 0;
        if (cardAdapter != null) {
            count = cardAdapter.getCount();
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog opens first and the keyboard follows; CancelDialogClickListener hides the
            // keyboard again.
            case R.id.chat_show_modify:
                showPriceDialog();
                AppUtils.showSoftKeyboard(priceText);
                break;
        }
    }

    public void setListener(ChatShowListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog opens with the current price as its text. PriceInputCallback handles save,
     * CancelDialogClickListener handles cancel, and feeWatcher checks the input.
     */
    private void showPriceDialog() {
        priceDialog = DialogHelper.showEditTextWithUnitDialog(context,
                context.getString(R.string.modify_fee_title), price + "",
                context.getString(R.string.save),
                context.getString(R.string.custom_dialog_cancel),
                new PriceInputCallback(this),
                new CancelDialogClickListener(this), null,
                feeWatcher,
                2, null);
    }

    public void release() {
        if (cardAdapter != null) {
            cardAdapter.setListener(null);
            cardAdapter.release();
        }
    }

}
