/*
 * Exit confirmation handler: it dismisses the exit dialog, cancels the running match on the panel,
 * and then calls the panel listener's onExit when one is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SendClickListener implements View.OnClickListener {
   final com.dorvimex.yueding.ui.MatchSearchView panel;

   SendClickListener(com.dorvimex.yueding.ui.MatchSearchView panel) { this.panel = panel; }

   @Override
   public void onClick(View v) {
      DialogHelper.dismissSafely(panel.context, panel.exitDialog);
      panel.cancelMatch();

      if (panel.listener != null) {
         panel.listener.onExit();
      }

   }
}
