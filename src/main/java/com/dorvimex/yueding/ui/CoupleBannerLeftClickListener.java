/*
 * Click handler for the left image of one pair in CoupleBannerView. It navigates through
 * MainApp.goToLocalPage with the page id and parameter of the JumpAction captured at bind time.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.main.MainApp;

class CoupleBannerLeftClickListener implements android.view.View.OnClickListener {
   final CoupleBannerView outer;
   final JumpAction item;

   CoupleBannerLeftClickListener(CoupleBannerView couplebannerview, JumpAction jumpaction) {
       this.outer = couplebannerview;
       this.item = jumpaction;
   }

   @Override
   public void onClick(View view) {
      MainApp.getInstance().goToLocalPage(outer.context, item.getPageId(), item.getParam(), null);
   }
}
