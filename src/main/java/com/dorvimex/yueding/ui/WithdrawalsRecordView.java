/*
 * Layout that inflates a list for withdrawal records and starts loading them as soon as it is
 * constructed. The load callback receives this view and can reach its package-private adapter,
 * list and records fields. release detaches the adapter from the list.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.FeeRecord;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.WithdrawalsRecordAdapter;

import java.util.List;

public class WithdrawalsRecordView extends LinearLayout {
    Context context = null;
    WithdrawalsRecordAdapter adapter;
    ListView recordList;
    List<FeeRecord> records;

    private LayoutInflater inflater;
    private View inflatedView;

    public WithdrawalsRecordView(Context context) {
        this(context, null);
    }

    public WithdrawalsRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
        // Runs after initViews, so recordList has already been found before the request starts.
        loadRecords();
    }

    private void initViews() {
        inflatedView = inflater.inflate(R.layout.withdrawals_record_view, this);
        recordList = (ListView) inflatedView.findViewById(R.id.withdrawals_record_view_recordInfos);
    }

    private void loadRecords() {
        ApiManager.getInstance().loadTrash(new WithdrawalsRecordCallback(this));
    }

    /**
     * Clears both the adapter field and the list's adapter; records is left as it is.
     */
    public void release() {
        if (adapter != null) {
            adapter = null;
        }
        if (recordList != null) {
            recordList.setAdapter(null);
        }
    }
}
