/*
 * Passes taps on the title bar's home control to the star application screen, which handles them
 * in its handleBack method.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class ApplicationStarTitleBarListener implements TitleBar.OnHomeListener {
    
    /**
     * activity
     */
    final ApplicationStarActivity activity;
    
    /**
     * @param activity activity
     */
    ApplicationStarTitleBarListener(final ApplicationStarActivity activity) {
    
        this.activity = activity;
    }
    
    @Override
    public void onClick() {
    
        this.activity.handleBack();
    }
}
