/*
 * Shows a handwriting pad under the fixed session id "demo-user"; confirming calls getDigPwd on
 * the pad without using the sign string, and cancelling does nothing.
 */
package com.valtato.digsignclient;

import android.app.Activity;
import android.os.Bundle;

import com.valtato.signpad.widget.CallBtnOkClick;
import com.valtato.signpad.widget.WritePadView;

public class HandWritting extends Activity {
	
	private WritePadView mWritePad;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hand_write);
		
		mWritePad = (WritePadView)findViewById(R.id.write_pad);
		mWritePad.setSessionId("demo-user");

		mWritePad.setCallBtnOk(new CallBtnOkClick(){

			@Override
			public void doClick(String sign) {
				mWritePad.getDigPwd();
			}

			@Override
			public void doCancel() {
			}			
		});
	}
}
