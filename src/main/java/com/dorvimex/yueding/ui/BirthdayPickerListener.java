/*
 * Date picker callback for the profile editor. Years from 2014 on are rejected with a toast.
 * Otherwise the date is formatted as yyyy-MM-dd, shown, stored in the user info and the editor's
 * calendar, and then the editor's completeness is reported to its listener.
 */
package com.dorvimex.yueding.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
   final MyInfoView editor;

   BirthdayPickerListener(MyInfoView editor) { this.editor = editor; }

   @Override
   public void onDateSet(DatePicker datePicker, int i, int j, int k) {
      // The year, month and day are read from the picker itself, not from the callback arguments.
      if (datePicker.getYear() >= 2014) {
         AppUtils.showToast(this.editor.context, this.editor.context.getString(R.string.set_birthday_error), 0);
      } else {
         Calendar mCalendar = Calendar.getInstance();
         // Month is zero based in both DatePicker and Calendar, so it passes through unchanged;
         // for example 1990, 4, 7 formats as 1990-05-07.
         mCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
         SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
         String birthday2 = mDateFormat.format(mCalendar.getTime());
         this.editor.birthdayText.setText(birthday2);
         this.editor.userInfo.setBirthday(birthday2);
         this.editor.calendar = mCalendar;
         if (this.editor.listener != null) {
            if (this.editor.isComplete()) {
               this.editor.listener.onCompleteChanged(true);
            } else {
               this.editor.listener.onCompleteChanged(false);
            }
         }

      }
   }
}
