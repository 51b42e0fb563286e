/*
 * Closes the dynamic star screen when the title bar's home control is tapped, by calling the
 * screen's closePage method.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class DynamicStarTitleBarListener implements TitleBar.OnHomeListener {
    
    /**
     * activity
     */
    final DynamicStarActivity activity;
    
    /**
     * @param activity activity
     */
    DynamicStarTitleBarListener(final DynamicStarActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick() {
        this.activity.closePage();
    }
}
