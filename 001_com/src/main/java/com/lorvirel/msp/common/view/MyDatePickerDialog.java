/*
 * Builds a date picker dialog whose button shows a caller-given label and, when clicked, passes
 * the picker's current date to the caller's callback.
 */
package com.lorvirel.msp.common.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

public class MyDatePickerDialog extends DatePickerDialog{

	public MyDatePickerDialog(Context context, final OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth,final String buttonSetText) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		  // The button's listener is replaced, so the click reads the picker's values directly.
		  setButton(buttonSetText, new DialogInterface.OnClickListener(){
              @Override
              public void onClick(DialogInterface dialog, int which) {
                      DatePicker datePicker = getDatePicker();
                      // The month is 0-based as DatePicker gives it, so March arrives as 2.
                      callBack.onDateSet(datePicker, datePicker.getYear() , datePicker.getMonth(), datePicker.getDayOfMonth());
              }
      });
	}
}
