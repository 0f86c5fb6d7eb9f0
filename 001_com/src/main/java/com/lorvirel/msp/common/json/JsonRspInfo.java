/*
 * Parses the common part of a server JSON reply shaped as
 * {"msg":{"type":...,"method":...,"param":{...}}} into public fields; subclasses add their own
 * fields and parsing. parseCommonPropertyReturnParam reads type and method, then the optional
 * flag, error, errorMsg, message and operate values from param. It marks success only when error
 * is 0 and flag is "Y". checkType and checkMethod compare a value read from a reply against an
 * expected constant.
 */
package com.lorvirel.msp.common.json;

import android.text.TextUtils;

import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRspInfo
{
	public static final String MSG = "msg";
	public static final String TYPE = "type";
	public static final String METHOD = "method";
	public static final String PARAM = "param";
	public static final String PARAM_LIST = "list";

	public static final String PARAM_ERROR = "error";
	public static final String PARAM_ERROR_MSG = "errorMsg";
	public static final String PARAM_MESSAGE = "message";
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_OPERATE = "operate";
	
	
	/**
	 * Stays -1 unless a parsed error value replaces it, so -1 also means "no error field seen".
	 */
	public int error = -1; // 错误号
	public int operate = -1; // 操作标识
	public String errorMsg = null; // 错误提示
	public String message = null; // 正确提示
	
	public String type = null; // 类型
	public String method = null; //请求
	
	/** 交易状态判定标识 Y-交易处理成功 N-交易处理失败 */
	public String flag = "N";
	// 交易是否处理成功
	public boolean isSccuess = false;
	
	// 短信相应类型判定
	public static boolean checkType(String read_type, String type)
	{
		// Returns false when the expected type is null or empty, even if read_type is also empty.
		if(!TextUtils.isEmpty(type) && type.equals(read_type))
		{
			return true;
		}
		return false;
	}
	
	public static boolean checkMethod(String read_type, String method)
	{
		// Only null is rejected here, so an empty expected method matches an empty read value.
		if(method != null && method.equals(read_type))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the param object, or null when param is absent, is JSON null, or a throw happens
	 * before it is reached. Fields set before a throw keep their values. Example:
	 * {"msg":{"type":"A","method":"m","param":{"error":"0","flag":"Y"}}} gives error 0 and
	 * isSccuess true.
	 */
	public JSONObject parseCommonPropertyReturnParam(String content)
	{
		JSONObject jsonO = null;
		try
		{
			JSONObject msg_obj = new JSONObject(content).getJSONObject(MSG);
			// getString throws when type or method is missing, which ends parsing with a null
			// result.
			this.type = msg_obj.getString(TYPE);
			this.method = msg_obj.getString(METHOD);
			if( msg_obj.has(PARAM) && !msg_obj.isNull(PARAM) )
			{
				JSONObject param_obj = jsonO = msg_obj.getJSONObject(PARAM);
				
				// flag
				if( param_obj.has(PARAM_FLAG) && !param_obj.isNull(PARAM_FLAG) )
				{
					this.flag = param_obj.getString(PARAM_FLAG);
				}
				// error
				if( param_obj.has(PARAM_ERROR) && !param_obj.isNull(PARAM_ERROR))
				{
					// The value is read as text and then parsed, so both 0 and "0" work.
					// Non-numeric text throws NumberFormatException, which the generic catch
					// takes, and the later fields are then skipped.
					String errorStr = param_obj.getString(PARAM_ERROR);
					if( !TextUtils.isEmpty(errorStr) ){
						this.error = Integer.parseInt(errorStr);
					}else{
						this.error = -1;
						LorviRelLog.logError("parseCommonPropertyReturnParam  field  error  parse  Exception");
					}
					//error == 0
					if(this.error == 0){
						//flag == "Y"
						if("Y".equals(this.flag)){
							this.isSccuess = true;
						}
					}
				}
				// errorMsg
				if( param_obj.has(PARAM_ERROR_MSG) && !param_obj.isNull(PARAM_ERROR_MSG))
				{
					this.errorMsg = param_obj.getString(PARAM_ERROR_MSG);
				}
				// message
				if( param_obj.has(PARAM_MESSAGE) && !param_obj.isNull(PARAM_MESSAGE) )
				{
					this.message = param_obj.getString(PARAM_MESSAGE);
				}
				// operate
				if( param_obj.has(PARAM_OPERATE))
				{
					operate = param_obj.getInt(PARAM_OPERATE);
				}
			}
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonO;
	}
}
