/*
 * Password change handler. When the view's validation passes, it encrypts the old and new
 * passwords with the same CryptoUtils call and passes both to the view's modify request. If
 * validation fails, nothing happens here.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.CryptoUtils;

class MineSaveProfileListener implements TitleBar.OnTitleListener {

    final MineActivity activity;

    MineSaveProfileListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // 首先得到密码框中的密码，并且按照相应的规则加密
        if (activity.modifyPasswordView.validateInput()) {
            String lastPwd = activity.modifyPasswordView.getOldPassword();
            String currentPwd = activity.modifyPasswordView.getNewPassword();
            lastPwd = CryptoUtils.encrypt(lastPwd);
            currentPwd = CryptoUtils.encrypt(currentPwd);
            activity.modifyPasswordView.modifyPassword(lastPwd, currentPwd);
        }
    }
}
