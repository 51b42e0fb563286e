/*
 * Lists withdrawal fee records in WithdrawalsRecordItemView rows, showing each record's creation
 * date, amount and status text. updateRecords swaps in a new list and refreshes.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.bean2.FeeRecord;
import com.dorvimex.yueding.itemview.WithdrawalsRecordItemView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WithdrawalsRecordAdapter extends BaseAdapter
{
	private final static int STATUS_PENDING 	= 0;
	private final static int STATUS_SUCCESS 	= 1;
	private final static int STATUS_FAILED 		= -1;
	
	private Context context;
	private List<FeeRecord> records 			= null;
	
	public WithdrawalsRecordAdapter(Context context, List<FeeRecord> records)
	{
		this.context 	= context;
		this.records 	= records;
	}

	@Override
	public int getCount()
	{
		return this.records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position)
	{
		// There is no range check here, unlike getItemId, so callers must pass a valid position.
		return records == null ? null : records.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Out-of-range positions map to id 0.
		return position < 0 || records == null || position >= records.size() ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		WithdrawalsRecordItemView itemView = null;
		if (convertView == null)
		{
			itemView = new WithdrawalsRecordItemView(context);
		}
		else
		{
			itemView = (WithdrawalsRecordItemView)convertView;
		}
		
		FeeRecord record = (FeeRecord)getItem(position);
		if (record != null)
		{
			SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd");
			// createTime is read as milliseconds since the epoch and formatted in the device's
			// default time zone.
			String dateText = sf.format(new Date(record.getCreateTime()));
			// Set date
			itemView.createTimeView.setText(dateText);
			
			// Set fee
			String feeText = "¥ " + record.getFee();
			itemView.feeView.setText(feeText);
			
			// Set status
			switch (record.getStatus())
			{
			case STATUS_FAILED:
				itemView.stateView.setText("失败");
				break;
			case STATUS_PENDING:
				itemView.stateView.setText("未处理");
				break;
			case STATUS_SUCCESS:
				itemView.stateView.setText("成功");
				break;
			}
		}
		return itemView;
	}
	
	/**
	 * A null list is ignored and the old records stay; otherwise the given list object itself is
	 * used, not a copy.
	 */
	public void updateRecords(List<FeeRecord> records)
	{
		if (records != null)
		{
			this.records = records;
			notifyDataSetChanged();
		}
	}
	

}
