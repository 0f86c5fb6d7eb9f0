package com.lorvirel.msp.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 EditText对象验证码输入增加到6位时，按钮可点击
 */
public class TextWatcherOfPayMsgAdapter implements TextWatcher {

	private EditText ed;
	private int beforeChangeLen=0;
	private Button btn;
	private Button getCheckCodeBtn;


	public TextWatcherOfPayMsgAdapter(EditText ed, Button btn, Button getCheckCodeBtn){
		this.ed=ed;
		this.btn=btn;
		this.getCheckCodeBtn=getCheckCodeBtn;
	}


	@Override
	public void afterTextChanged(Editable s) {

		String val=s.toString();
		int len=val.length();
		// The button is enabled only when the text is exactly 6 characters.
		// It is disabled again whenever the length differs from 6.
		if(len==6){ //按键删除，或者增加，需要做判断
			btn.setEnabled(true);
		}else{
			btn.setEnabled(false);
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
