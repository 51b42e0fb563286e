/*
 * Turns the result of a submit in any mode other than 1 into a toast on the submitting context. A
 * non-null response shows "提交成功" (submitted); otherwise it shows "提交失败，请检查网络" (submit failed,
 * check network).
 */
package com.dorvimex.yueding.utils.dialog;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ResultResponse2;
import com.dorvimex.yueding.loader.DataLoader;

class SubmitSecondCallback extends DataLoader.SimpleListener<ResultResponse2> {
    final SubmitClickListener parent;

    SubmitSecondCallback(SubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error, String errStr) {
        Toast.makeText(parent.context, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResultResponse2 response, String responseStr) {
        // A null parsed response counts as failure and shows the same text as a network error.
        if (response != null) {
            Toast.makeText(parent.context, "提交成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(parent.context, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}
