/*
 * Takes the custom gift quantity typed into a CustomButton dialog and copies it into the group
 * chat's gift number field; the scale and extra callbacks do nothing.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class GroupChatCustomInputListener implements CustomButton.CustomButtonListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatCustomInputListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onInput(final String inputText) {
        // Null or empty input leaves both the field and the dialog unchanged.
        if (null != inputText && inputText.length() != 0) {
            // Parsing and then printing the number normalizes the text, e.g. "007" shows as "7".
            final int inputNum = Integer.parseInt(inputText.toString());
            this.activity.giftNumView.setText(inputNum + "");
            DialogHelper.dismissSafely(this.activity,
                this.activity.customNumDialog);
        }
    }
    
    @Override
    public void onScale(final float targetScale) {
    
    }
    
    @Override
    public void onExtra(final String extra1, final String extra2,
        final String extra3) {
    
    }
}
