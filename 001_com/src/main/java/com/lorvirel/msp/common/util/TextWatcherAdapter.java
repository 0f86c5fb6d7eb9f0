/*
 * Groups typed characters in fours by inserting a space each time the text grows to a multiple of
 * five characters.
 */
package com.lorvirel.msp.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/*
EditText对象TextWatcher
需要按照4位分割的，
 */
public class TextWatcherAdapter implements TextWatcher {

	private EditText ed;
	private int beforeChangeLen=0;


	public TextWatcherAdapter(EditText ed){
		this.ed=ed;
	}


	@Override
	public void afterTextChanged(Editable s) {

		String val=s.toString();
		int len=val.length();
		// Runs only when the text grew or kept its length. At length 5 a space is inserted before
		// the last character, so "12345" becomes "1234 5" with the cursor at 6. The call this
		// setText fires again sees length 6 and does nothing.
		if(len>=beforeChangeLen &&beforeChangeLen>0 && len%5==0){ //按键删除，或者增加，需要做判断
			val=val.substring(0, len-1)+" "+val.substring(len-1);
			ed.setText(val);
			ed.setSelection(len+1);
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
