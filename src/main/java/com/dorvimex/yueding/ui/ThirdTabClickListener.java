/*
 * Choice dialog option that sets the panel's genderType to 2, shows the label at that index in
 * choiceLabels and dismisses the choice dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ThirdTabClickListener implements View.OnClickListener {
   final MatchSearchView panel;

   ThirdTabClickListener(MatchSearchView panel) { this.panel = panel; }

   @Override
   public void onClick(View v) {
      panel.genderType = 2;
      panel.choiceText.setText(panel.choiceLabels[panel.genderType]);
      DialogHelper.dismissSafely(panel.context, panel.choiceDialog);
   }
}
