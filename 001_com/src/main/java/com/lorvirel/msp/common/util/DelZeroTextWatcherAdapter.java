/*
 * Removes a leading zero from an EditText as soon as a second character follows it, unless that
 * character is a decimal point; beforeTextChanged saves the previous length for afterTextChanged
 * to compare against.
 */
package com.lorvirel.msp.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/*
EditText对象TextWatcher
删除第一位为0的
 */
public class DelZeroTextWatcherAdapter implements TextWatcher {

	private EditText ed;
	private int beforeChangeLen=0;


	public DelZeroTextWatcherAdapter(EditText ed){
		this.ed=ed;
	}


	@Override
	public void afterTextChanged(Editable s) {

		String val=s.toString();
		int len=val.length();
		// Acts only when the field held exactly one character before the edit. The setText below
		// fires this watcher again with a previous length of 2, which stops it from recursing. For
		// example, "0" followed by "5" becomes "5", while "0." is kept.
		if(len>=beforeChangeLen &&beforeChangeLen==1){ //按键删除，或者增加，需要做判断
			if("0".equals(val.substring(0,1))&&!".".equals(val.substring(1,len))){
				ed.setText(val.substring(1,len));
				ed.setSelection(ed.getText().length());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeChangeLen=s.length();

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
