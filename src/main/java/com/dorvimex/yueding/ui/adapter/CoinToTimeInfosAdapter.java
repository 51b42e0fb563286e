/*
 * Shows privilege price options in a list, each row a ComCoinToTimeInfosItemView with the fee plus
 * a fixed currency suffix and the option's comment. Rows are reused from convertView, and a null
 * list gives an empty adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.bean2.PrivilegeInfo;
import com.dorvimex.yueding.itemview.ComCoinToTimeInfosItemView;

import java.util.List;

public class CoinToTimeInfosAdapter extends BaseAdapter {

    private List<PrivilegeInfo> coinInfos = null;
    private Context context;

    public CoinToTimeInfosAdapter(Context context, List<PrivilegeInfo> coinInfos) {
        this.context = context;
        this.coinInfos = coinInfos;
    }

    @Override
    public int getCount() {
        return coinInfos == null ? 0 : coinInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return coinInfos == null ? null : coinInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A position outside the list, or any position when there is no list, gets id 0, so ids
        // are not unique for such input.
        return (coinInfos == null || position < 0 || position >= coinInfos.size()) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComCoinToTimeInfosItemView itemView;
        if (convertView == null) {
            itemView = new ComCoinToTimeInfosItemView(context);
        } else {
            itemView = (ComCoinToTimeInfosItemView) convertView;
        }

        PrivilegeInfo coinToTimeInfo = (PrivilegeInfo) getItem(position);

        if (coinToTimeInfo != null) {
            itemView.feeText.setText(coinToTimeInfo.getFee() + "金币");
            // The comment is read from the list by position, which is the same object that getItem
            // returned.
            itemView.commentText.setText(coinInfos.get(position).getComment());
        }
        return itemView;
    }

}
