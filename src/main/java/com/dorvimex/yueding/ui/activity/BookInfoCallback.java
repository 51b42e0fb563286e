/*
 * Stores a ConfigResponse as the session's user info and shows its common skills in the booking
 * activity. When success brings no item, and on any error, it reads the copy cached under the
 * request key through ApiManager instead.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;

class BookInfoCallback extends DataLoader.SimpleListener<ConfigResponse> {

    final BookActivity bookActivity;

    BookInfoCallback(
            BookActivity activity) {
        bookActivity = activity;
    }

    @Override
    public void onSuccess(ConfigResponse freshItem, String email) {
        // A null item triggers the cache read keyed by the second argument. If the cache result is
        // also null, it is still stored, but the skill list is not shown.
        if (freshItem == null) {
            freshItem = ApiManager.getInstance().loadObject(email, ConfigResponse.class);
            MainApp.getInstance().getMainModel().setUserInfo(freshItem);
        } else {
            MainApp.getInstance().getMainModel().setUserInfo(freshItem);
        }
        if (freshItem != null) {
            bookActivity.showSkillList(bookActivity, freshItem.getCommonSkills(), 0, null);
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        ConfigResponse freshItem = ApiManager.getInstance().loadObject(cacheKey, ConfigResponse.class);
        MainApp.getInstance().getMainModel().setUserInfo(freshItem);
        if (freshItem != null) {
            bookActivity.showSkillList(bookActivity, freshItem.getCommonSkills(), 0, null);
        }
    }
}
