/*
 * A list view for cash-flow summary data: it inflates a shared list layout and starts an
 * ApiManager load with a callback bound to this view. The adapter is not set here, so release()
 * checks for null before freeing it and then detaches the list.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.IncomeAdapter;

public class MyHistoryBillView extends RelativeLayout{

    Context context;
    private LayoutInflater inflater;

    ListView listView;
    IncomeAdapter adapter;
    View loadingView;

    public MyHistoryBillView(Context context) {
        this(context, null);
    }

    public MyHistoryBillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View root = inflater.inflate(R.layout.listview, this);
        listView = (ListView) root.findViewById(R.id.default_listview);
        // Runs inside the constructor, so the load request starts as soon as the view is created.
        listView.setBackgroundResource(R.drawable.default_item_bg);
        loadingView = root.findViewById(R.id.default_listview_loading);
        loadBills();
    }

    private void loadBills() {
        //加载现金流数据
        ApiManager.getInstance().loadSummary(new MyHistoryBillCallback(this));
    }

    public void release() {
        if (adapter != null) {
            adapter.recycle();
        }

        if(listView != null) {
            // Detaching the adapter lets the list drop its rows after the adapter has been
            // recycled.
            listView.setAdapter(null);
        }
    }
}
