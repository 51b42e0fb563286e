/*
 * Takes a date from the date picker dialog. A year of 2014 or later is rejected with a toast; any
 * other date is written to the birthday text and stored on the edit view.
 */
package com.dorvimex.yueding.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Birthday Select Listener
 * <p/>
 *
 */
class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {

    final MyInfoEditView editView;

    BirthdayPickListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Year, month and day are read from the picker view, not from the callback arguments.
        if (view.getYear() >= 2014) {
            AppUtils.showToast(editView.context, editView.context.getString(R.string.set_birthday_error), Toast.LENGTH_SHORT);
        } else {
            Calendar c = Calendar.getInstance();
            // Month is zero-based, so picking 9 May 2013 sets (2013, 4, 9), which formats as
            // "2013-05-09". The time of day stays the current time.
            c.set(view.getYear(), view.getMonth(), view.getDayOfMonth());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = sdf.format(c.getTime());
            editView.birthdayText.setText(strDate);
            editView.calendar = c;
        }
    }
}
