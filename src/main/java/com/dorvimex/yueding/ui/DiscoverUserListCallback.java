/*
 * Handles each user-list load for the discover view, where page is the offset of the last
 * requested batch and moves in steps of 10. A non-empty reply replaces the adapter's items when
 * page is 0 and appends them otherwise. An empty or failed load takes page back by one step, so
 * the next load-more asks for the same batch again.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserInfosResponse2;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.DiscoverUserAdapter;
import com.dorvimex.yueding.utils.AppUtils;

class DiscoverUserListCallback extends DataLoader.SimpleListener<UserInfosResponse2> {
    final DiscoverUserListView view;

    DiscoverUserListCallback(DiscoverUserListView view) {
        this.view = view;
    }

    @Override
    public void onError(VolleyError error, String msg) {
        view.loadingView.setVisibility(View.GONE);

        // On a first load page stays at 0; otherwise a failure at page 20 goes back to 10.
        if (view.page > 0) {// 失败的话重置page
            view.page -= 10;
        }
        AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(UserInfosResponse2 response, String msg) {
        view.loadingView.setVisibility(View.GONE);

        // A null reply and an empty user list both fall to the else branch.
        if (response != null && response.getUserInfos().size() > 0) {
            view.noDataView.setVisibility(View.GONE);

            view.users = response.getUserInfos();
            // The first successful load creates and attaches the adapter, and later loads reuse
            // it.
            if (view.adapter == null) {
                view.adapter = new DiscoverUserAdapter(view.context, view.users);
                view.listView.setAdapter(view.adapter);
            } else {

                if (view.page == 0) {
                    view.adapter.setItems(view.users);
                } else if (view.page > 0) {
                    view.adapter.addItems(view.users);
                }
                view.adapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page shows the no-data view, while an empty later page takes the
            // offset back instead.
            if (view.page == 0) {
                view.noDataView.setVisibility(View.VISIBLE);
            } else {
                view.page -= 10;
            }

            if (response == null) {
                AppUtils.showToast(view.context, view.context.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
            } else {
                // Status 1 with no users means the list has ended, so the toast says there is no
                // more data; any other status shows the server's error message.
                if (response.getResult().getStatus() == 1) {
                    AppUtils.showToast(view.context, view.context.getString(R.string.pull_listview_no_more_data), Toast.LENGTH_SHORT);
                } else {
                    AppUtils.showToast(view.context, response.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
                }
            }
        }
    }

}
