/*
 * Shows EarningStat items as one row each, with the month, the total and the office reward, and
 * adds a year title above the first row of each year. Items are copied into the adapter's own list
 * when it is built. getView builds a fresh layout on every call and does not reuse the recycled
 * view. The title decision relies on yearAt reading the neighbouring item.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.EarningStat;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IncomeAdapter extends BaseAdapter {
    private Context context;
    private List<EarningStat> items;
    private LayoutInflater inflater;
    private TextView titleView;
    private TextView valueView;
    private TextView giveView;
    /**
     * The year of the last title shown, where 0 means none yet. Titles are decided from the
     * previous item's year, so they do not depend on the order in which rows are built.
     */
    int lastYear=0;

    public IncomeAdapter(Context context, List<EarningStat> itmes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        addItems(itmes);
    }

    public IncomeAdapter(Context context) {
        this(context, null);
    }

    /**
     * Appends to the adapter's list, creating the list on first use. A null argument leaves the
     * list empty, so the one-argument constructor gives an empty adapter.
     */
    private void addItems(List<EarningStat> items) {
        if (this.items == null) {
            this.items = new ArrayList<EarningStat>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return (items == null || i < 0 || i >= getCount()) ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // If the item's time cannot be read, the exception is printed and the calendar keeps the
        // current time.
        Calendar calendar =Calendar.getInstance();
        try {
            calendar.setTimeInMillis(((EarningStat) getItem(i)).getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        EarningStat dynamic = (EarningStat) getItem(i);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // A title is added for the first row and whenever the year differs from the previous
        // item's year. For example, rows from year Y then Y-1 get titles at the first Y and Y-1 rows.
        if(i==0 || yearAt(i-1)!= calendar.get(Calendar.YEAR)) {
            // lastYear is written here and read only to build this title's text; the int year is
            // concatenated in front of the title string.
            lastYear = calendar.get(Calendar.YEAR);
            TextView test = new TextView(context);
            test.setText(lastYear+context.getResources().getString(R.string.mine_income_year_title));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(ScreenUtils.dpToPx(14.0F),ScreenUtils.dpToPx(12.0F),0, ScreenUtils.dpToPx(6.0F));
            test.setLayoutParams(layoutParams);
            test.setTextColor(Color.parseColor("#979797"));
            test.setGravity(Gravity.LEFT);
            rootLayout.addView(test);
        }

        // A new row is inflated on every call, so the passed-in view is ignored. The three
        // TextView fields only hold the views of the most recently built row.
        view=inflater.inflate(R.layout.default_left_menu_gold_coin, null);
        titleView = (TextView) view.findViewById(R.id.default_left_menu_gold_coin_title);
        valueView = (TextView) view.findViewById(R.id.default_left_menu_gold_coin_value);
        giveView = (TextView) view.findViewById(R.id.default_left_menu_gold_coin_give);
        // Calendar.MONTH is zero-based. Because evaluation runs left to right, the + 1 is an
        // integer addition done before string concatenation, so March (2) shows as 3 followed by
        // the month title.
        titleView.setText(calendar.get(Calendar.MONTH)+1+context.getResources().getString(R.string.mine_income_month_title));
        valueView.setText(dynamic.getAllCount()+context.getResources().getString(R.string.mine_income_integral));
        giveView.setText(context.getResources().getString(R.string.mine_income_officeReward)+dynamic.getOfficeReward()+context.getResources().getString(R.string.mine_income_integral));

        rootLayout.addView(view);
        return rootLayout;
    }

    /**
     * Returns the year of the item at index i, taken from its create time. getView calls it only
     * with i - 1 when i is above 0, so that item exists.
     */
    private int yearAt(int i) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTimeInMillis(((EarningStat) getItem(i)).getCreateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c.get(Calendar.YEAR);
    }

    public void recycle() {
    }
}
