/*
 * Opens the feedback screen from the title bar. When a cached user exists, it adds that user's
 * number to the feedback agent's contact info under a fixed key, reusing any existing UserInfo and
 * contact map. Any exception is caught and printed, so it does not escape the click.
 */
package com.dorvimex.yueding.ui.activity;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.TitleBar;

import java.util.HashMap;
import java.util.Map;

class MineFeedbackOpenListener implements TitleBar.OnTitleListener {

    final MineActivity activity;

    MineFeedbackOpenListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        try {
            FeedbackAgent agent = new FeedbackAgent(activity);
            agent.startFeedbackActivity();
            UserProfile cachedUser = MainApp.getInstance().getMainModel().getUserInfo();
            if (cachedUser != null) {
                UserInfo info = agent.getUserInfo();
                if (info == null) {
                    info = new UserInfo();
                }
                Map<String, String> contact = info.getContact();
                if (contact == null) {
                    contact = new HashMap<>();
                }
                // put replaces an earlier value under the same key, so repeated opens keep a
                // single entry.
                contact.put("约定ID", cachedUser.getUserNum());
                info.setContact(contact);
                agent.setUserInfo(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
