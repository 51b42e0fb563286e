/*
 * Choice dialog option that sets the panel's genderType to 1, shows the label at that index in
 * choiceLabels and dismisses the choice dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SecondTabClickListener implements View.OnClickListener {
   final MatchSearchView panel;

   SecondTabClickListener(MatchSearchView panel) { this.panel = panel; }

   @Override
   public void onClick(View v) {
      panel.genderType = 1;
      panel.choiceText.setText(panel.choiceLabels[panel.genderType]);
      DialogHelper.dismissSafely(panel.context, panel.choiceDialog);
   }
}
