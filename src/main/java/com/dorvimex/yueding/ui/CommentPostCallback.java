/*
 * Receives the result of posting a comment and reports it to the user through the comment view's
 * context. Network errors and unexpected replies end in a toast. A successful reply that carries
 * text opens a one-button dialog, and CommentDialogClickListener handles that button.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CommentResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CommentPostCallback extends DataLoader.SimpleListener<CommentResponse>
{
	final EditMyCommentView view;
	
	CommentPostCallback(EditMyCommentView editmycommentview)
	{
		view = editmycommentview;
	}

	@Override
	public void onError(VolleyError volleyerror, String s)
	{
		AppUtils.showToast(view.context,
				view.getResources().getString(R.string.check_cur_net_tips), 0);
	}

	@Override
	public void onSuccess(CommentResponse response, String s)
	{
		// Status -2 shows the server's own error message. Status 1 with a non-empty comment shows
		// that comment in a dialog with a fixed button label, stored in view.dialog so the click
		// listener can dismiss it. Every other case, including a null response, falls to the
		// generic service-error toast.
		if (response != null && response.getResultHeader().getStatus() == -2)
			AppUtils.showToast(view.context, response
					.getResultHeader().getErrorMessage(), 0);
		else if (response != null && response.getResultHeader().getStatus() == 1
				&& response.getComment() != null && !"".equals(response.getComment()))
			view.dialog = DialogHelper.showSingleButtonDialog(view.context, response
					.getComment(), "\u6211\u77e5\u9053\u4e86",
					new CommentDialogClickListener(this), (String) null);
		else
			AppUtils.showToast(view.context, view.getResources().getString(
					R.string.exception_service_tips), 0);
	}
}
