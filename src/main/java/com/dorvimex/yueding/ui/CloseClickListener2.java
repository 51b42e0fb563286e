/*
 * Close button handler for the match search panel that calls the panel listener's onExit when a
 * listener is set.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
   final MatchSearchView panel;

   CloseClickListener2(MatchSearchView panel) { this.panel = panel; }

   @Override
   public void onClick(View v) {
      if (panel.listener != null) {
         panel.listener.onExit();
      }

   }
}
