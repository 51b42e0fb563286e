/*
 * Binds user info to MyInfoEditView from a TaskResponse. A header whose status is not 1 goes to
 * the shared error-code handler. A response without user info, and any failed request, fall back
 * to the copy cached under cacheKey.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class MyInfoEditCallback extends DataLoader.SimpleListener<TaskResponse> {
	final MyInfoEditView view;
	
	MyInfoEditCallback(MyInfoEditView view) {
		this.view = view;
	}
	
	@Override
	public void onSuccess(TaskResponse result, String cacheKey) {
		// A missing result header skips this check and is treated like success.
		if (result != null && result.getResultHeader() != null 
				&& result.getResultHeader().getStatus() != 1) {
			AppUtils.handleErrorCode(view.context, result.getResultHeader().getErrorCode());
			return;
		}
		if(result!=null){
			if (result.getUserInfo() == null) {
				// Cached info is bound but not stored in view.userInfo; only the fresh path below
				// updates that field.
				result = ApiManager.getInstance().loadObject(cacheKey, TaskResponse.class);
				if (result != null && result.getUserInfo() != null) {
					view.bindUserInfo(result.getUserInfo());
				}
			}else {
				view.userInfo = result.getUserInfo();
				view.bindUserInfo(view.userInfo);
			}
		}
	}
	
	@Override
	public void onError(VolleyError e, String cacheKey) {
		TaskResponse result = ApiManager.getInstance().loadObject(cacheKey, TaskResponse.class);
		if (result != null && result.getUserInfo() != null) {
			view.bindUserInfo(result.getUserInfo());
		}
	}
}
