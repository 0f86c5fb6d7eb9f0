package com.lorvirel.digsignserverlib.bean;

import com.lorvirel.digsignserverlib.exception.StopException;
import com.lorvirel.digsignserverlib.net.result.BaseInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the digital-sign upload, e.g. {"status":"0","message":"..."}: status "0" is success,
 * "1" failure (the codes of UploadUtil2).
 */
public class ResultBean extends BaseInfo {

	public String status;
	public String message;

	@Override
	public void parse(String json) throws StopException, Exception {
		try {
			JSONObject obj = new JSONObject(json);
			status = obj.getString("status");
			message = obj.optString("message");
		} catch (JSONException e) {
			throw StopException.parser(e);
		}
	}
}
