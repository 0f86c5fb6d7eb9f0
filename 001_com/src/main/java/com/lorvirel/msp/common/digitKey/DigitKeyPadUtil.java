/*
 * Shows a caller-supplied digit pad view as a centered floating window. When its OK button is
 * pressed, the typed text is copied into a target EditText and the window is removed.
 */
package com.lorvirel.msp.common.digitKey;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.log.LorviRelLog;

public class DigitKeyPadUtil {
	
	public static void showPassWdPadView(final EditText tv,Context context,final View digitView){
		final WindowManager windowmanager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// The window size comes from two dimension resources. getDimension returns pixels as a
		// float, and the int cast drops any fraction.
		final WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams(
				(int)context.getResources().getDimension(R.dimen.digit_number_width),
				(int)context.getResources().getDimension(R.dimen.digit_number_height),
				WindowManager.LayoutParams.TYPE_PHONE
				, WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.RGBA_8888);
		LorviRelLog.logError("==" + context.getResources().getDimension(R.dimen.digit_number_width) + "    " + context.getResources().getDimension(R.dimen.digit_number_height));
		layoutparams.gravity = Gravity.CENTER;
		Button btn = (Button) digitView.findViewById(R.id.digitkeypad_ok);
		final EditText digitkeypad_edittext = (EditText) digitView.findViewById(R.id.digitpadedittext);
		digitkeypad_edittext.setFocusable(true);
		// Touches on the pad's edit text are discarded while another window covers it.
		digitkeypad_edittext.setFilterTouchesWhenObscured(true);
		// Each call installs a new listener, replacing any earlier one, so only the latest tv
		// receives the text.
		btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final String str = digitkeypad_edittext.getText().toString();
					tv.setText(str);
					if (digitView.getParent() != null) {
						windowmanager.removeView(digitView);
					}
				}

		});

		// WindowManager throws when adding a view that already has a parent, so a pad still on
		// screen is not added twice.
		if(digitView.getParent() == null){
			windowmanager.addView(digitView,layoutparams);
		}
	}

}
