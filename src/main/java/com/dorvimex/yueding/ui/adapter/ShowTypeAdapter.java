/*
 * Shows purchasable cards, one ShowTypeItemView per row with the card picture and title, and
 * routes taps into a buy flow. The constructor caches the wallet and registers a handler with
 * MessageCenter so AccountRefreshCallback can refresh it. release() unregisters that handler and
 * cancels pending image loads. PurchaseClickListener and its helpers read and write the package
 * fields here.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.ShowTypeItemView;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ShowTypeAdapter extends BaseAdapter {

    Context context;

    private List<CardInfo> items;
    private ImageRequestQueue requestQueue = new ImageRequestQueue();
    private int type;
    OnPositionSelectedListener listener;

    Dialog purchaseDialog;
    Dialog shareDialog;
    /**
     * The row last picked for purchase, written by PurchaseClickListener before the confirmation
     * dialog opens.
     */
    int selectedPosition = 0;

    /**
     * The cached wallet. It stays null when the main model was missing at construction and no
     * refresh has arrived, and in that case purchases skip the balance check.
     */
    UserProfile account;
    private Handler handler;

    public ShowTypeAdapter(Context context, List<CardInfo> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;

        if (MainApp.getInstance().getMainModel() != null) {
            account = MainApp.getInstance().getMainModel().getWallet();
        }

        initHandler();
    }

    /**
     * The handler stays registered with MessageCenter until release() removes it.
     */
    private void initHandler() {
        handler = new Handler(new AccountRefreshCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItems(ArrayList<CardInfo> cards) {
        items = cards;
        notifyDataSetChanged();
    }

    public List<CardInfo> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null) return null;
        else if (position < 0 || position >= getCount()) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowTypeItemView itemView = null;
        if (convertView == null)
            itemView = new ShowTypeItemView(context, null);
        else itemView = (ShowTypeItemView) convertView;

        CardInfo cardInfo = (CardInfo) getItem(position);
        if (cardInfo != null) {
            loadCardImage(itemView.img, cardInfo.getCardPicUrl());
            itemView.name.setText(cardInfo.getTitle());
        }

        // The click listener reads the row index from this tag.
        itemView.imgLayout.setTag(position);
        itemView.imgLayout.setOnClickListener(new PurchaseClickListener(this, cardInfo));

        return itemView;
    }

    private void loadCardImage(ImageView img, String url) {
        // The url tag lets ShowTypeImageLoadCallback drop a response meant for an earlier bind of
        // this recycled view.
        img.setTag(url);

        ImageContainer container = ImageLoader.getInstance().load(url,
                new ShowTypeImageLoadCallback(this, img), true, false);

        requestQueue.add(container);
    }

    /**
     * Cancels the queued image loads and unregisters the handler added in the constructor.
     */
    public void release () {
        if (requestQueue != null) requestQueue.cancelAll();

        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
    }

    public void setListener (OnPositionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the low-balance dialog only when none is showing, so repeated taps do not stack
     * dialogs.
     */
    final void showRechargeDialog() {
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareDialog = DialogHelper.showBalanceNotEnoughDialog(context,
                    new ShareDialogClickListener(this),
                    new DialogDismissClickListener(this));
        }
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

}
