/*
 * Builds the task-list request body: a top-level msg object with the version, type C, method
 * getTaskList and a param object holding userId, finishFlag and taskType. The three string
 * arguments are sent as given, with no checks or defaults.
 */
package com.lorvirel.msp.waitingdeal.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryWaitingTaskReqInfo extends JsonReqInfo{

	public static final String METHOD_NAME = "getTaskList";
	public final String PARAM_FINISHFLAGTYPE = "finishFlag";
	public final String PARAM_TASK_TYPE = "taskType";
	public final String PARAM_USER_ID = "userId";

	public QueryWaitingTaskReqInfo() {
		super();
	}

	/**
	 * 生成查询待办任务列表的请求报文
	 * @param context
	 * @param finishFlagType
	 * @param taskType
	 * @param userId
	 * @return
	 * @throws RuntimeException
	 */
	public String getJson(Context context,String finishFlagType,String taskType,String userId) {
		try {
			JSONObject jsonO = new JSONObject();

			JSONObject msg = new JSONObject();
			msg.put("version",getVersion(context) );
			msg.put("type", "C");
			msg.put("method" , METHOD_NAME);

			JSONObject param = new JSONObject();
			// A null argument drops its key, because org.json put with a null value removes the
			// mapping. Note that the parameter finishFlagType is sent under the key finishFlag.
			param.put(PARAM_USER_ID,userId);
			param.put(PARAM_FINISHFLAGTYPE , finishFlagType);
			param.put(PARAM_TASK_TYPE , taskType);
			msg.put("param", param);

			jsonO.put("msg", msg);

			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

}
