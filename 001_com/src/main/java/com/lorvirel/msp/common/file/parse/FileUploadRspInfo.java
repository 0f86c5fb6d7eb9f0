/*
 * Parses the server's JSON reply to a photo upload into public fields. It reads msg.method,
 * msg.type and msg.param; when checkType and checkMethod accept type A and savePhotoUpload, it
 * takes flag, an optional operate and message, and sets isSuccess when flag is Y; otherwise it
 * takes only message.
 */
package com.lorvirel.msp.common.file.parse;

import android.content.Context;
import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadRspInfo extends JsonRspInfo {

	private final String METHOD_VALUE = "savePhotoUpload";
	public final String TYPE_VALUE = "A";

	public final String PARAM_FLAG = "flag";
	public final String PARAM_MESSAGE = "message";
	public final String PARAM_LIST = "list";
	public final String PARAM_OPERATE = "operate";

	public String flag;
	public String message;
	public int operate;
	public boolean isSuccess = false;
	public String type;
	public String method;

	public void parseJson(Context context, String jsonContent) {

		// Null or empty input returns without touching any field, so isSuccess stays false.
		if (TextUtils.isEmpty(jsonContent)) {
			return;
		}
			
		try {
			JSONObject json = new JSONObject(jsonContent);
			JSONObject msgObj = json.getJSONObject("msg");
			method = msgObj.getString("method");
			type = msgObj.getString("type");
			JSONObject jsonParam = msgObj.getJSONObject("param");
			
			if (checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)) {
				/* *****************  POSITIVE FLOW  ************************* */
				flag = jsonParam.getString(PARAM_FLAG);

				// When operate is absent the field keeps its default of 0.
				if (jsonParam.has(PARAM_OPERATE)) {
					operate = jsonParam.getInt(PARAM_OPERATE);
				}
	 			if (!jsonParam.isNull(PARAM_MESSAGE)) {
					message = jsonParam.getString(PARAM_MESSAGE);
				} else {
					message = null;
				}

				if ("Y".equals(flag)) {
					isSuccess = true;
				}

			} else {
				/* **********************  NEGATIVE FLOW  ************************ */
				// 如果返回结果不是A时，应为系统异常，具体异常设置在message字段中
				if (!jsonParam.isNull(PARAM_MESSAGE)) {
					message = jsonParam.getString(PARAM_MESSAGE);
				} else {
					message = null;
				}
			}
		} catch (JSONException e) {
			// A missing msg, method, type, param or flag ends parsing here; fields set before the
			// failure keep their values and isSuccess stays false.
			e.printStackTrace();
		}
	}

}
