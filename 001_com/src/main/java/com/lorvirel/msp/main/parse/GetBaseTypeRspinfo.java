/*
 * Decodes a getBaseType reply into lookup tables. Every array under "list" becomes a DataType list
 * in datamap, and every object under "map" becomes a flat key-to-value map in datamapMap; message
 * or errorMsg is then copied, depending on error. parseJson first calls the inherited
 * parseCommonPropertyReturnParam for the header fields, then checks type and method, then walks
 * the two sections in that order. A wrong type or method, or any exception while reading, sets
 * error to -3. getMapForJson flattens each "map" entry.
 */
package com.lorvirel.msp.main.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBaseTypeRspinfo extends JsonRspInfo {
    public static final String TYPE_VALUE = "A";
    public static final String METHOD_VALUE = "getBaseType";

    public static final String PARAM_MAP = "map";
    public static final String PARAM_LIST = "list";
    public static final String PARAM_OCCUPATIONCATEGORY = "occupationCategory";
    public static final String PARAM_OCCUPATIONCODE = "occupationCode";
    public static final String PARAM_OCCUPATIONDESC = "occupationDesc";
    public static final String PARAM_NAME = "name";
    public static final String PARAM_ID = "id";
    public static final String PARAM_DESCRIPTION = "description";
    //国家
    public static final String PARAM_COUNTRY_NAME = "countryName";
    public static final String PARAM_COUNTRY_CODE = "countryCode";
    //省份
    public static final String PARAM_PROVINCE_NAME = "provinceName";
    public static final String PARAM_PROVINCE_CODE = "provinceCode";
    //城市
    public static final String PARAM_CITY_NAME = "cityName";
    public static final String PARAM_CITY_CODE = "cityCode";
    //县/地区
    public static final String PARAM_AREA_NAME = "areaName";
    public static final String PARAM_AREA_CODE = "areaCode";

    //关系
    public static final String PARAM_RELATION_SHIP = "relationship";

    //证件类型
    public static final String PARAM_ID_TYPE_NAME = "idTypeName";
    public static final String PARAM_ID_TYPE = "idType";

    //性别
    public static final String PARAM_SEX_CODE = "sexCode";
    public static final String PARAM_SEX_DESC = "sexDesc";

    //婚姻
    public static final String PARAM_MARRIAGE_NAME = "marriageName";
    public static final String PARAM_MARRIAGE_CODE = "marriageCode";

    //银行
    public static final String PARAM_BANK_NAME = "description";
    public static final String PARAM_BANK_CODE = "bankCategory";


    //代理人
    public static final String PARAM_AGENT_LIST_NAME = "agentName";
    public static final String PARAM_AGENT_LIST_CODE = "agentCode";

    //缴费频率
    public static final String PARAM_FREQUENCY_NAME = "description";
    public static final String PARAM_FREQUENCY_CODE = "frequency";

    //PREMTYPE type
    public static final String PARAM_PREMTYPE_NAME = "premTypeDesc";
    public static final String PARAM_PREMTYPE_CODE = "premType";

    //survivalPayType type
    public static final String PARAM_SURVIVALPAY_NAME = "description";
    public static final String PARAM_SURVIVALPAY_CODE = "survivalPayType";

    //PERIODTYPE type
    public static final String PARAM_PERIODTYPE_NAME = "description";
    public static final String PARAM_PERIODTYPE_CODE = "premPeriodType";

    //coverPeriodType type
    public static final String PARAM_coverPeriodType_NAME = "description";
    public static final String PARAM_COVERPERIODTYPE_CODE = "coverPeriodType";

    //mainProductTypeList
    public static final String PARAM_MAIN_PRODUCT_NAME = "fullName";
    public static final String PARAM_MAIN_PRODUCT_CODE = "productCode";

    //dividendType
    public static final String PARAM_DIVIDEND_NAME = "description";
    public static final String PARAM_DIVIDEND_CODE = "dividendSelection";

    //银行配置
    public static final String PARAM_BANK_CONFIG_NAME = "remark";
    public static final String PARAM_BANK_CONFIG_CODE = "bankCategory";


    public DataType dataType;
    /**
     * Keyed by the array's name under "list", for example "cityList"; each value holds one
     * DataType per array element, in array order.
     */
    public HashMap<String,List<DataType>> datamap = new HashMap<String,List<DataType>>();
    /**
     * Keyed by each name under "map"; each value is a one-entry map whose only key is that same
     * name and whose value comes from getMapForJson, so {"cfg":{"a":1}} gives datamapMap["cfg"] =
     * {"cfg": {"a": 1}}.
     */
    public HashMap<String,Map<String,Object>> datamapMap = new HashMap<String, Map<String,Object>>();
    public String id;
    public List<DataType> dataTypeList;

    public String userId;
    public String name;

    public static  GetBaseTypeRspinfo parseJson(String content) {

        GetBaseTypeRspinfo rspInfo = new GetBaseTypeRspinfo();
        JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);

        try {

            LorviRelLog.logInfo(content);

            // A reply for another type or method is reported as error -3, and nothing else is
            // read.
            if(!checkType(rspInfo.type,TYPE_VALUE)||!checkMethod(rspInfo.method,METHOD_VALUE)){
                rspInfo.error = -3;
                return rspInfo;
            }

            if (rspInfo.error == 0) {

                // Each value under "list" must be a JSON array; any other value makes getJSONArray
                // throw, which ends parsing with error -3 and keeps only the lists stored before
                // it.
                if ("Y".equals(rspInfo.flag)&&param_obj.has("list")) {
                    JSONObject datamap = param_obj.getJSONObject("list");

                    Iterator<String> iter = datamap.keys();
                    while (iter.hasNext()) {
                        String datamap_key = iter.next();
                        List<DataType> datatype_list = new ArrayList<DataType>();
                        JSONArray datatype_arr = datamap.getJSONArray(datamap_key);
                        for (int i = 0; i < datatype_arr.length(); i++) {
                            JSONObject datatype_single = null;
                            // A new DataType is added for every element even when the key matches
                            // none of the branches below, so an unrecognised list yields entries
                            // with no fields set.
                            DataType dt = new DataType();
                            // agentList holds plain strings; every other list holds objects
                            if("agentList".equals(datamap_key)){
                                dt.setName(datatype_arr.getString(i));
                                dt.setId(i+"");
                            }else{
                                datatype_single = datatype_arr.getJSONObject(i);
                            }

                            // Each branch chooses the id field and the name field for one list.
                            // getString throws when that field is missing, which aborts the whole
                            // parse with error -3.
                            if ("occupationCategoryList".equals(datamap_key)) {
                                dt.setId(datatype_single.getString("occupationCategory"));
                                dt.setName(datatype_single.getString("description"));
                            } else if ("commonOccupationList".equals(datamap_key)) {
                                dt.setId(datatype_single.getString("occupationCode"));
                                dt.setName(datatype_single.getString("occupationDesc"));
                            } else if ("countryList".equals(datamap_key)) {
                                dt.setId(datatype_single.getString("countryCode"));
                                dt.setName(datatype_single.getString("countryName"));
                            } else if ("provincList".equals(datamap_key)) {
                                dt.setId(datatype_single.getString("provinceCode"));
                                dt.setName(datatype_single.getString("provinceName"));
                            } else if ("cityList".equals(datamap_key)) {
                                dt.setId(datatype_single.getString("cityCode"));
                                dt.setName(datatype_single.getString("cityName"));
                                // City and area entries also store their parent's code,
                                // provinceCode for a city and cityCode for an area, which links
                                // each area to a city and each city to a province.
                                dt.setParentId(datatype_single.getString("provinceCode"));
                            } else if ("areaList".equals(datamap_key)) {
                                dt.setId(datatype_single.getString("areaCode"));
                                dt.setName(datatype_single.getString("areaName"));
                                dt.setParentId(datatype_single.getString("cityCode"));
                            }else if("relationShipList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("relationship"));
                                dt.setName(datatype_single.getString("description"));
                            }else if("idTypeList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("idType"));
                                dt.setName(datatype_single.getString("idTypeName"));
                            }else if("sexTypeList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("sexCode"));
                                dt.setName(datatype_single.getString("sexDesc"));
                            }else if("marriageTypeList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("marriageCode"));
                                dt.setName(datatype_single.getString("marriageName"));
                            }else if("bankChannelList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("bankCategory"));
                                dt.setName(datatype_single.getString("description"));
                            }else if("bankList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("bankCategory"));
                                dt.setName(datatype_single.getString("description"));
                            }

                            else if("bankConfigList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("bankCategory"));
                                dt.setName(datatype_single.getString("remark"));
                            }
                            else if("frequencyList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("frequency"));
                                dt.setName(datatype_single.getString("description"));
                            }else if("premTypeList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("premType"));
                                dt.setName(datatype_single.getString("premTypeDesc"));
                            }else if("survivalPayList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("survivalPayType"));
                                dt.setName(datatype_single.getString("description"));
                            }else if("periodTypeList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("premPeriodType"));
                                dt.setName(datatype_single.getString("description"));
                            }else if("coverPeriodTypeList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("coverPeriodType"));
                                dt.setName(datatype_single.getString("description"));
                            }else if("mainProductList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("productCode"));
                                dt.setName(datatype_single.getString("fullName"));
                            }
                            else if("dividendList".equals(datamap_key)){
                                dt.setId(datatype_single.getString("dividendSelection"));
                                dt.setName(datatype_single.getString("description"));
                            }
                            datatype_list.add(dt);
                        }
                        // put replaces any list stored earlier under the same key.
                        rspInfo.datamap.put(datamap_key, datatype_list);
                    }
                }

         		// This runs independently of the "list" block, so one reply can fill both datamap
         		// and datamapMap. Each value under "map" must be a JSON object, or getJSONObject
         		// throws.
         		if ("Y".equals(rspInfo.flag)&&param_obj.has("map")) {
    					JSONObject datamap = param_obj.getJSONObject("map");
    					Iterator<String> iter = datamap.keys();
    					while (iter.hasNext()) {
    						String datamap_key = iter.next();
    						Map<String, Object> datatype_map = new HashMap<String,Object>();
    						JSONObject datatype_arr = datamap.getJSONObject(datamap_key);
    						// The object is turned back into text and reparsed by getMapForJson;
    						// if that fails, the stored value is null.
    						datatype_map.put(datamap_key, getMapForJson(datatype_arr.toString()));
    						rspInfo.datamapMap.put(datamap_key, datatype_map);

    					}
    				}

                // isNull is true both when message is absent and when it is JSON null, so either
                // case leaves message null instead of throwing.
                if(param_obj.isNull("message")){
                    rspInfo.message=null;
                }else{
                    rspInfo.message = param_obj.getString("message");
                }

            } else {
                // errorMsg is read only on the error path, and message is not read there.
                if(param_obj.isNull("errorMsg")){
                    rspInfo.errorMsg=null;
                }else{
                    rspInfo.errorMsg = param_obj.getString("errorMsg");
                }
            }
        }catch (Exception e) {
            // This overrides whatever error code was already set, and lists stored in datamap
            // before the failure remain.
            rspInfo.error = -3;
            LorviRelLog.logErrorByClass("GetBaseTypeRspinfo",e.getMessage(),e);
        }
        return rspInfo;
    }


    /**
     * Copies the top-level entries of a JSON object string into a HashMap. Values are kept as
     * org.json returns them, so nested objects and arrays stay JSONObject or JSONArray. When the
     * text is not a JSON object, it prints the stack trace and returns null.
     */
    public static Map<String,Object> getMapForJson(String jsonStr){
        JSONObject jsonObject ;
        try {
            jsonObject = new JSONObject(jsonStr);

            Iterator<String> keyIter= jsonObject.keys();
            String key;
            Object value ;
            Map<String,Object> valueMap = new HashMap<String,Object>();

            while( keyIter.hasNext()){
                key = keyIter.next();
                // get never yields Java null; a JSON null value is stored as JSONObject.NULL.
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }

            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
