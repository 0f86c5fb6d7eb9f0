package com.lorvirel.msp.common.digitKey;

import android.app.Activity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvirel.msp.android.R;

/**
 * 数字键盘: the pad view (layout activity_digit_input_number) that DigitKeyPadUtil shows over a
 * numeric field. The digit keys and "." append to the pad's own EditText, C deletes the last
 * character; OK (bound by DigitKeyPadUtil) copies the text into the field.
 */
public class DigitPasswordKeyPad {

	private static final int[] DIGIT_IDS = {
		R.id.digitkeypad_0, R.id.digitkeypad_1, R.id.digitkeypad_2, R.id.digitkeypad_3,
		R.id.digitkeypad_4, R.id.digitkeypad_5, R.id.digitkeypad_6, R.id.digitkeypad_7,
		R.id.digitkeypad_8, R.id.digitkeypad_9 };

	private Activity activity;

	public EditText digitkeypad_edittext;
	public Button digitkeypad_point;

	public DigitPasswordKeyPad(Activity activity) {
		this.activity = activity;
	}

	public View setup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.activity_digit_input_number, null);
		digitkeypad_edittext = (EditText) view.findViewById(R.id.digitpadedittext);
		// Input comes from the pad's keys only, so the system keyboard stays closed.
		digitkeypad_edittext.setInputType(InputType.TYPE_NULL);
		for (int i = 0; i < DIGIT_IDS.length; i++) {
			final String digit = String.valueOf(i);
			view.findViewById(DIGIT_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					digitkeypad_edittext.append(digit);
				}
			});
		}
		digitkeypad_point = (Button) view.findViewById(R.id.digitkeypad_point);
		digitkeypad_point.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!digitkeypad_edittext.getText().toString().contains(".")) {
					digitkeypad_edittext.append(".");
				}
			}
		});
		view.findViewById(R.id.digitkeypad_c).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int len = digitkeypad_edittext.getText().length();
				if (len > 0) {
					digitkeypad_edittext.getText().delete(len - 1, len);
				}
			}
		});
		return view;
	}

	/**
	 * Starts the pad with the field's current value.
	 */
	public void initInputLable(String value) {
		digitkeypad_edittext.setText(value);
		digitkeypad_edittext.setSelection(digitkeypad_edittext.getText().length());
	}
}
