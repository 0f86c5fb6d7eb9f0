/*
 * Turns a getClientInfo reply into a list of ClientInfoDTO objects, one for each entry of the
 * param object's "list" array. The inherited parseCommonPropertyReturnParam sets type, method and
 * isSccuess and returns the param object. The list is built only when type is "C", method is
 * "getClientInfo", isSccuess is true and that param object is non-null. Each entry is split into a
 * ClientInformation, a home and a work ClientAddress, and an optional ClientEmail, all attached to
 * one DTO. Any exception inside the try throws away the whole list instead of returning part of
 * it.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ClientAddress;
import com.lorvirel.msp.mobilesign.entity.ClientEmail;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取客户信息后台交易数据解析
 */
public class GetClientInfoRspInfo extends JsonRspInfo {
	/**
	 * The reply's type and method must match these two values, through checkType and checkMethod,
	 * before any entry is read.
	 */
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getClientInfo";
	
	/**
	 * Stays null unless the envelope checks pass and "list" has at least one entry. An exception
	 * midway leaves it null.
	 */
	public List<ClientInfoDTO> clientInfoDtoList;
	public static GetClientInfoRspInfo parseJson(String content) {
		GetClientInfoRspInfo rspInfo = new GetClientInfoRspInfo();
		// This call sits outside the try block, so anything it throws is not caught by this
		// method's handler.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try {
			LorviRelLog.logError(content);
			// 类型
			if (checkType(rspInfo.type, TYPE_VALUE)
					// 方法
					&& checkMethod(rspInfo.method, METHOD_VALUE)
					// 交易成功
					&& rspInfo.isSccuess
					// 交易成功且返回了数据时，其他数据才有效
					&& param_obj != null) {
				if (param_obj.has("list")) {
					JSONArray jsonArray = param_obj.getJSONArray("list");
					// An empty array leaves clientInfoDtoList null rather than empty, so callers
					// get null both when "list" is missing and when it has zero entries.
					if (jsonArray != null && jsonArray.length() > 0) {
						rspInfo.clientInfoDtoList = new ArrayList<ClientInfoDTO>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// New holder objects are made for each entry, so no value from one
							// entry carries over into the next.
							ClientInfoDTO clientInfoDTO=new ClientInfoDTO();
							ClientInformation clientInformation=new ClientInformation();
							ClientAddress homeAddress=new ClientAddress();
							ClientAddress workAddress=new ClientAddress();
							ClientEmail homeEmail=new ClientEmail();
							
							// A list element that is not an object makes getJSONObject throw, and
							// the catch below then drops the whole list.
							JSONObject jsonobj = jsonArray.getJSONObject(i);
							
							//clientNo
							if (jsonobj.has("clientNo") && !jsonobj.isNull("clientNo")) {
								clientInformation.setClientNo(jsonobj.getString("clientNo"));
							}
							//workUnit
							if (jsonobj.has("workUnit") && !jsonobj.isNull("workUnit")) {
								clientInformation.setWorkUnit(jsonobj.getString("workUnit"));
							}
							//industry
							if (jsonobj.has("industry") && !jsonobj.isNull("industry")) {
								clientInformation.setIndustry(jsonobj.getString("industry"));
							}
							//occupationAddedDesc
							if (jsonobj.has("occupationAddedDesc") && !jsonobj.isNull("occupationAddedDesc")) {
								clientInformation.setOccupationAddedDesc(jsonobj.getString("occupationAddedDesc"));
							}
							//Email
							if (jsonobj.has("Email") && !jsonobj.isNull("Email")) {
								// The email object is attached only when an "Email" key is
								// present, so without it setClientEmail is not called for this
								// entry, unlike the two addresses, which are always set.
								homeEmail.setEmailAddress(jsonobj.getString("Email"));
								clientInfoDTO.setClientEmail(homeEmail);
							}
							//occupationCode
							if (jsonobj.has("occupationCode") && !jsonobj.isNull("occupationCode")) {
								clientInformation.setOccupationCode(jsonobj.getString("occupationCode"));
							}
							//occupationCodeDesc
							if (jsonobj.has("occupationCodeDesc") && !jsonobj.isNull("occupationCodeDesc")) {
								clientInformation.setOccupationCodeDesc(jsonobj.getString("occupationCodeDesc"));
							}
							//homeAddressPostalcode
							if (jsonobj.has("homeAddressPostalcode") && !jsonobj.isNull("homeAddressPostalcode")) {
								homeAddress.setPostalcode(jsonobj.getString("homeAddressPostalcode"));
							}
							//homeAddressCountry
							if (jsonobj.has("homeAddressCountry") && !jsonobj.isNull("homeAddressCountry")) {
								// The home country code goes into both the home address and the
								// client record. ClientInformation's country code is set here
								// only, from the home key, never from the work key.
								homeAddress.setCountryCode(jsonobj.getString("homeAddressCountry"));
								clientInformation.setCountryCode(jsonobj.getString("homeAddressCountry"));
							}
							//homeAddressCountryDesc
							if (jsonobj.has("homeAddressCountryDesc") && !jsonobj.isNull("homeAddressCountryDesc")) {
								homeAddress.setCountryCodeDesc(jsonobj.getString("homeAddressCountryDesc"));
								clientInformation.setCountryCodeDesc(jsonobj.getString("homeAddressCountryDesc"));
							}
							//homeAddressProvince
							if (jsonobj.has("homeAddressProvince") && !jsonobj.isNull("homeAddressProvince")) {
								homeAddress.setProvinceCode(jsonobj.getString("homeAddressProvince"));
							}
							//homeAddressCity
							if (jsonobj.has("homeAddressCity") && !jsonobj.isNull("homeAddressCity")) {
								homeAddress.setCityCode(jsonobj.getString("homeAddressCity"));
							}
							//homeAddressArea
							if (jsonobj.has("homeAddressArea") && !jsonobj.isNull("homeAddressArea")) {
								homeAddress.setAreaCode(jsonobj.getString("homeAddressArea"));
							}
							//homeAddressDetail
							if (jsonobj.has("homeAddressDetail") && !jsonobj.isNull("homeAddressDetail")) {
								homeAddress.setDetailAddress(jsonobj.getString("homeAddressDetail"));
							}
							//homeFullAddress
							if (jsonobj.has("homeFullAddress") && !jsonobj.isNull("homeFullAddress")) {
								homeAddress.setFullAddress(jsonobj.getString("homeFullAddress"));
							}
							//workUnitAddressPostalcode
							if (jsonobj.has("workUnitAddressPostalcode") && !jsonobj.isNull("workUnitAddressPostalcode")) {
								// The work address reads postal code, country, province, city,
								// area and detail; no description or full-address keys are read
								// for it.
								workAddress.setPostalcode(jsonobj.getString("workUnitAddressPostalcode"));
							}
							//workUnitAddressCountry
							if (jsonobj.has("workUnitAddressCountry") && !jsonobj.isNull("workUnitAddressCountry")) {
								workAddress.setCountryCode(jsonobj.getString("workUnitAddressCountry"));
							}
							//workUnitAddressProvince
							if (jsonobj.has("workUnitAddressProvince") && !jsonobj.isNull("workUnitAddressProvince")) {
								workAddress.setProvinceCode(jsonobj.getString("workUnitAddressProvince"));
							}
							//workUnitAddressCity
							if (jsonobj.has("workUnitAddressCity") && !jsonobj.isNull("workUnitAddressCity")) {
								workAddress.setCityCode(jsonobj.getString("workUnitAddressCity"));
							}
							//workUnitAddressArea
							if (jsonobj.has("workUnitAddressArea") && !jsonobj.isNull("workUnitAddressArea")) {
								workAddress.setAreaCode(jsonobj.getString("workUnitAddressArea"));
							}
							//workUnitAddressDetail
							if (jsonobj.has("workUnitAddressDetail") && !jsonobj.isNull("workUnitAddressDetail")) {
								workAddress.setDetailAddress(jsonobj.getString("workUnitAddressDetail"));
							}
							
							// Both addresses and the client record are attached even when every
							// key was missing, giving empty objects rather than nulls.
							clientInfoDTO.setHomeAddress(homeAddress);
							clientInfoDTO.setOfficeAddress(workAddress);
							clientInfoDTO.setClientInfo(clientInformation);
							rspInfo.clientInfoDtoList.add(clientInfoDTO);
						}
					}
				}			
				}
		} catch (Exception e) {
			e.printStackTrace();
			// The error fields keep the values the common parse set, so a reply can look
			// successful while clientInfoDtoList is null.
			rspInfo.clientInfoDtoList = null;
		}
		
		return rspInfo;
	}
	
}
