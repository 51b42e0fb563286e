/*
 * Slide-button listener for the detail view's end dialog: text and slide changes are ignored, and
 * a submit closes the end dialog without reading the submitted input.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class PriceSubmitListener implements CustomButton.CustomButtonListener {
    final CompetitionDetailView outer;

    PriceSubmitListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onTextsChanged(String first, String second, String third) {
    }

    @Override
    public void onSlide(float delta) {
    }

    @Override
    public void onSubmit(String input) {
        DialogHelper.dismissSafely(outer.context, outer.endDialog);
    }
}
