/*
 * Fills the withdrawals record list from a RecordResponse: records are stored on the view and
 * pushed into the adapter, which is created and bound on first use. Without records, a status of 1
 * shows the no-record message and any other status shows the server's error message. A null
 * response or a network error shows a toast instead.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RecordResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.ui.adapter.WithdrawalsRecordAdapter;
import com.dorvimex.yueding.utils.AppUtils;

class WithdrawalsRecordCallback extends SimpleListener<RecordResponse> {
	final WithdrawalsRecordView view;
	WithdrawalsRecordCallback(WithdrawalsRecordView withdrawalsrecordview) {
	    super();
	    view = withdrawalsrecordview;
	}

	@Override
	public void onError(VolleyError volleyerror, String content) {
        AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), 0);
	}

	@Override
	public void onSuccess(RecordResponse recordresponse, String content) {
	    if (recordresponse != null) {
	        if (recordresponse.getRecordInfos() != null && recordresponse.getRecordInfos().size() > 0) {
	            view.records = recordresponse.getRecordInfos();
	            // The adapter is built and bound once; later calls only update its records.
	            if (view.adapter == null) {
	                view.adapter = new WithdrawalsRecordAdapter(view.context, view.records);
	                view.recordList.setAdapter(view.adapter);
	            }
	            view.adapter.updateRecords(view.records);
	        } else if (recordresponse.getResult().getStatus() == 1) {
	            AppUtils.showToast(view.context, view.context.getString(R.string.withdrawals_record_no_record), 0);
	        } else {
	            AppUtils.showToast(view.context, recordresponse.getResult().getErrorMessage(), 0);
	        }
	    } else {
	        AppUtils.showToast(view.context, view.context.getString(R.string.exception_service_tips), 0);
	    }
	}

}
