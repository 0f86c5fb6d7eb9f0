/*
 * Watches an ID number field and, once it holds 18 characters, copies the birth date in characters
 * 6 to 13 into a birthday TextView. Those characters are parsed as yyyyMMdd through DateUtil and
 * reformatted as yyyy-MM-dd. A failed parse leaves the birthday text unchanged.
 */
package com.lorvirel.msp.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lorvirel.msp.common.log.LorviRelLog;

import java.util.Date;

/**
 * EditText对象TextWatcher,当EditText输入18位身份证号后，在出生日期控件自动填充出生日期
 */
public class TextWatcherOfIdCardNoAdapter implements TextWatcher {

	private TextView textViewBirthday;

	/**
	 * 构造函数,EditText对象必须设置android:inputType="text|number"属性
	 * @param textViewBirthday
	 */
	public TextWatcherOfIdCardNoAdapter(TextView textViewBirthday){
		this.textViewBirthday=textViewBirthday;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String val=s.toString();
		int len=val.length();
		// Only a length of exactly 18 fills the birthday; shorter or longer text leaves it
		// untouched, including text filled in earlier.
		if(len>0 && len==18){ 
			// 身份证位数验证已经通过
			try{
				LorviRelLog.logError("身份证验证通过");
				// StringToDate returns null on a parse failure instead of throwing, which the null
				// check below handles.
				Date birthdate = DateUtil.StringToDate(s.toString().substring(6, 14), "yyyyMMdd");
				
				// 出生日期填充
				if(birthdate != null) {
					try {
						// The date was parsed in GMT+08:00 but is formatted here in the device's
						// default zone.
						String birthday = DateUtil.formatDate(birthdate, "yyyy-MM-dd");
						if(!TextUtils.isEmpty(birthday)){
							textViewBirthday.setText(birthday);
						}
						
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			}catch(NumberFormatException e){
				e.printStackTrace();
				
			}

		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
