/*
 * After every edit, re-runs ApplyDrawingView.checkInput and stores the verdict in submitting. A
 * passing check makes the submit button clickable with btn_black_stroke_selector; a failing one
 * makes it unclickable with chat_time_bg.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvimex.yueding.R;

class InputTextWatcher implements TextWatcher {
   final ApplyDrawingView drawingView;

   InputTextWatcher(ApplyDrawingView horizontallistview) {
       this.drawingView = horizontallistview;
   }

   @Override
   public void afterTextChanged(Editable editable) {
      // Overwritten on every change, so submitting always reflects the latest input check.
      drawingView.submitting = drawingView.checkInput();
      if(drawingView.submitting) {
          drawingView.drawingButton.setClickable(true);
         drawingView.drawingButton.setBackgroundResource(R.drawable.btn_black_stroke_selector);
      } else {
         drawingView.drawingButton.setClickable(false);
         drawingView.drawingButton.setBackgroundResource(R.drawable.chat_time_bg);
      }
   }

   @Override
   public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
   }

   @Override
   public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
   }
}
