/*
 * Parses the server's reply to login into public fields and a User entity. After checking msg.type
 * and msg.method against "A" and "login", parseJson reads param.error. On error 0 it reads the
 * required flag, and only when flag is "Y" does it copy the optional account fields, build a User
 * from them and decode an optional userProfile object with Gson. It reads message on every error-0
 * reply and errorMsg on any other reply. Exceptions in the main parse become error -3, while a
 * failure decoding only the profile is printed and leaves the rest of the User in place.
 */
package com.lorvirel.msp.login.parse;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.login.entity.UserProfile;

import org.json.JSONObject;

public class LoginRspinfo extends JsonRspInfo {

	public static final String TYPE_VALUE			= "A";
	public static final String METHOD_VALUE		= "login";
	
	public static final String PARAM_USERID		= "userId";
	public static final String PARAM_FLAG			= "flag";
	public static final String PARAM_MESSAGE		= "message";
	/**
	 * The constant's name differs from its key; the value read is "agentFlag".
	 */
	public static final String PARAM_AGENT_FLAG_AMOUNT = "agentFlag";
	public static final String PARAM_CAN_APPLY = "canApply";
	public static final String PARAM_CHANNEL_TYPE = "channelType";
	public static final String PARAM_EMP_TYPE = "empType";
	public static final String PARAM_USER_NAME = "userName";
	public static final String PARAM_TWO_BRANCH_CODE = "twoBranchCode";
	public static final String PARAM_BRANCH_CODE_NEED_CLIENT_REQUEST = "branchcode_need_client_request";
	public static final String PARAM_SYSDATA = "sysdate";
	/**
	 * The profile is a nested JSON object, unlike the other keys, which are read as strings.
	 */
	public static final String PARAM_USER_PROFILE = "userProfile";
	
	/**
	 * These hold the envelope values only for the match check below.
	 */
	private String type;
	private String method;
	public String flag;
	public String userId;
	public String agentFlag;
	public String message;
	public String canApply;
	public String channelType;
	public String empType;
	public String userName;
	public String twoBranchCode;
	public String branchCodeNeedClientRequest;
	/**
	 * Stays null unless a reply with error 0 and flag "Y" is parsed, or setUser is called.
	 */
	public User user;
	
	public User getUser() {
		return user;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public LoginRspinfo() {
		
	}
	
	public static LoginRspinfo parseJson(String content) {
		LoginRspinfo result = new LoginRspinfo();
              
        try {
        	LorviRelLog.logInfo(content);
        	
        	JSONObject root_json = new JSONObject(content);
        	
        	JSONObject msg_obj = root_json.getJSONObject("msg");
        	result.type = msg_obj.getString("type");
            result.method = msg_obj.getString("method");
            if(checkType(result.type, TYPE_VALUE) 
	        	&& checkMethod(result.method, METHOD_VALUE))
	        {
            	JSONObject param_obj = msg_obj.getJSONObject("param");
            	// error is required; a reply without it throws and ends as error -3.
            	result.error = param_obj.getInt("error");
            	if(result.error == 0) {
            		result.flag = param_obj.getString("flag");
	            	// Any flag other than exactly "Y" (case-sensitive) skips every account field
	            	// and the User, so user stays null and only message is read.
	            	if("Y".equals(result.flag)) {
	            		// Each optional field is guarded with has() alone. An absent key leaves
	            		// the field null, but a key that is present with JSON null still goes
	            		// through getString.
	            		if(param_obj.has(PARAM_USERID)) {
	            			result.userId = param_obj.getString(PARAM_USERID);
	            		}
	            		
	            		if(param_obj.has(PARAM_AGENT_FLAG_AMOUNT)) {
	            			result.agentFlag = param_obj.getString(PARAM_AGENT_FLAG_AMOUNT);
	            		}
	            		
	            		if(param_obj.has(PARAM_CAN_APPLY)) {
	            			result.canApply = param_obj.getString(PARAM_CAN_APPLY);
	            		}
	            		
	            		if(param_obj.has(PARAM_CHANNEL_TYPE))
	            		{
	            			result.channelType = param_obj.getString(PARAM_CHANNEL_TYPE);
	            		}
	            		
	            		if(param_obj.has(PARAM_EMP_TYPE))
	            		{
	            			result.empType = param_obj.getString(PARAM_EMP_TYPE);
	            		}
	            		
	            		if(param_obj.has(PARAM_USER_NAME))
	            		{
	            			result.userName = param_obj.getString(PARAM_USER_NAME);
	            		}
	            		
	            		if(param_obj.has(PARAM_TWO_BRANCH_CODE))
	            		{
	            			result.twoBranchCode = param_obj.getString(PARAM_TWO_BRANCH_CODE);
	            		}
	            		
	            		if(param_obj.has(PARAM_BRANCH_CODE_NEED_CLIENT_REQUEST))
	            		{
	            			result.branchCodeNeedClientRequest = param_obj.getString(PARAM_BRANCH_CODE_NEED_CLIENT_REQUEST);
	            		}
	            		// sysdate defaults to the empty string when absent, while the other
	            		// optional fields stay null.
	            		String sysData = "";
	            		if(param_obj.has(PARAM_SYSDATA))
	            		{
	            			sysData = param_obj.getString(PARAM_SYSDATA);
	            		}
	            		
	            		// The User is filled from the fields just read, so for example a reply
	            		// without channelType gives a User whose channel type is null and whose
	            		// sysData is "".
	            		result.user = new User();
	            		result.user.setUserId(result.userId);
	            		result.user.setAgentFlag(result.agentFlag);
	            		result.user.setCanApply(result.canApply);
	            		result.user.setChannelType(result.channelType);
	            		result.user.setEmpType(result.empType);
	            		result.user.setBranchcodeNeedClientRequest(result.branchCodeNeedClientRequest);
	            		result.user.setUserName(result.userName);
	            		result.user.setTwoBranchCode(result.twoBranchCode);
	            		result.user.setSysData(sysData);
	            		
	            		// Checking both has() and !isNull() skips a profile that is absent and one
	            		// that is JSON null.
	            		if (param_obj.has(PARAM_USER_PROFILE) && !param_obj.isNull(PARAM_USER_PROFILE)) {
	            			// The inner try keeps a malformed profile away from the outer catch,
	            			// so a bad profile alone never turns a successful login into error -3.
	            			try {
	    	            		Gson gson = new Gson();
	    	            		// getString returns the nested object as JSON text, which Gson
	    	            		// then maps onto UserProfile's fields by name.
	    	            		UserProfile userProfile = gson.fromJson(param_obj.getString(PARAM_USER_PROFILE), UserProfile.class);
	    	            		result.user.setUserProfile(userProfile);
	            			} catch (Exception e) {
	            				e.printStackTrace();
	            			}
	            		}
	            	}
	            	
	            	// message is read for every error-0 reply, whatever the flag.
	            	if(!param_obj.isNull(PARAM_MESSAGE)) {
    	            	result.message = param_obj.getString(PARAM_MESSAGE);
    	            } else {
    	            	result.message = null;
    	            }
            	
            	}else{
	        		// On a nonzero error, errorMsg is read only when present and not JSON null;
	        		// otherwise it is set to null.
	        		if(!param_obj.isNull("errorMsg")) {
	        			result.errorMsg = param_obj.getString("errorMsg");
	        		} else {
	        			result.errorMsg = null;
	        		}
	            } 
	        }
        } catch (Exception ex_) {
        	// This overwrites any error value already read, so -3 marks a failure while parsing
        	// the reply.
        	result.error = -3;
            LorviRelLog.logErrorByClass("LoginRspinfo", ex_.getMessage(), ex_);
        }
        
        return result;
	}
}
