package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.OccupationDTO;

import org.json.JSONObject;

/**
 * 职业代码查询接口
 *
 */
public class GetOccupationByOccupationCodeRspinfo extends JsonRspInfo{	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getOccupationByOccupationCode";
	public static final String PARAM_OCCUPATION_QUERY="occupationQuery";
	
	public OccupationDTO occupation;
	/**
	 * 职业代码查询接口
	 * @param content
	 * @return
	 */
	public static GetOccupationByOccupationCodeRspinfo parseJson(String content) {
		LorviRelLog.logError("GetOccupationByOccupationCodeRspinfo==" + content);
		GetOccupationByOccupationCodeRspinfo rspInfo = new GetOccupationByOccupationCodeRspinfo();
		JSONObject param_obj= rspInfo.parseCommonPropertyReturnParam(content);
		try {
			LorviRelLog.logInfo(content);								
			// 类型
			if (checkType(rspInfo.type, TYPE_VALUE)
					// 方法
					&& checkMethod(rspInfo.method,  METHOD_VALUE)
					// 交易成功
					&& rspInfo.isSccuess
					// 交易成功且有职业信息时，其他数据才有效
					&&  param_obj.has(PARAM_OCCUPATION_QUERY)
					&&  !param_obj.isNull(PARAM_OCCUPATION_QUERY)) {					
				//职业信息					
				JSONObject jsonObjectOccupationQuery=param_obj.getJSONObject(PARAM_OCCUPATION_QUERY);	
				// The DTO is filled in a local and assigned only after both keys are read. A missing
				// occupationCode or occupationDesc therefore throws before the assignment and leaves
				// occupation null.
				OccupationDTO occupation=new OccupationDTO();
				occupation.setOccupationCode(jsonObjectOccupationQuery.getString("occupationCode"));
				// The server's occupationDesc becomes the occupation name.
				occupation.setOccupationName(jsonObjectOccupationQuery.getString("occupationDesc"));
				rspInfo.occupation=occupation;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rspInfo;
	}

}
