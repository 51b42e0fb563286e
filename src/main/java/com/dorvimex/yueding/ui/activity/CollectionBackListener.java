/*
 * Title bar home listener that closes the collection screen by finishing its activity when the
 * home button is pressed.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

/**
 * 返回事件 监听
 */
class CollectionBackListener implements TitleBar.OnHomeListener {

    final CollectionActivity activity;

    CollectionBackListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
