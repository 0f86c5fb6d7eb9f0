/*
 * Parses the JSON reply to the getProductIntroduceList request into a list of Product entries,
 * each carrying a file id, a file sequence and an introduction name. The reply must contain
 * msg.method and msg.type accepted by the inherited checks against METHOD_VALUE and "B". After
 * that, msg.param supplies flag, error, message and the "list" array. isSuccess is true only when
 * error is 0 and flag is "Y". Exceptions are caught, and the partly filled object is returned.
 */
package com.lorvirel.msp.productintroduce.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.productintroduce.entity.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获取产品明细列表和编号、状态返回参数
 * 
 */
public class GetProductIntroduceListRspInfo extends JsonRspInfo {
    
    /**
     * 方法名
     */
    public static final String METHOD_VALUE = "getProductIntroduceList";
    /**
     * json参数类型
     */
    public final String TYPE_VALUE = "B";
    /**
     * 结果标志
     */
    public final String PARAM_FLAG = "flag";
    /**
     * 错误信息
     */
    public final String PARAM_MESSAGE = "message";
    /**
     * 产品列表信息
     */
    public final String PARAM_LIST = "list";


    public String method;// 方法名
    public String type;// json参数类型
    public String flag;// 结果标志，值为 Y/N，分别是 请求成功/失败
    public String message;// 错误信息
    /**
     * Null unless error is 0 and the reply holds a non-empty "list" array. An empty array also
     * leaves it null rather than an empty list.
     */
    public List<Product> productList; // 产品介绍文件配置表列表
    
    /**
     * Stays false for empty input, a failed check, a missing param, a non-zero error, a flag other
     * than "Y", or an exception thrown while reading the list.
     */
    public boolean isSuccess = false;

    /**
     * 
     * <b>描述: 解析获取产品明细列表和编号、状态返回的结果</b>
     */
    public GetProductIntroduceListRspInfo parseJson(String jsonContent) {

        LorviRelLog.logError("GetProductIntroduceListRspInfo jsonContent===" + jsonContent);
        // Null or empty input returns at once with every field unchanged.
        if (TextUtils.isEmpty(jsonContent)) {
            return this;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            // msg对象
            JSONObject jsonObjectMsg = jsonObject.getJSONObject("msg");
            // method
            method = jsonObjectMsg.getString("method");
            // type
            type = jsonObjectMsg.getString("type");
            // param对象
            if (checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)) {
                // A missing or JSON-null param leaves flag, message and productList unset.
                if (!jsonObjectMsg.isNull("param")) {
                    JSONObject paramJson = jsonObjectMsg.getJSONObject("param");
                    if (paramJson.has(PARAM_FLAG) && !paramJson.isNull(PARAM_FLAG)) {
                        flag = paramJson.getString(PARAM_FLAG);
                    }
                    if (paramJson.has("error")) {
                        error = paramJson.getInt("error");
                    }
                    // If param has no "error" key, error keeps the value the inherited field
                    // already held.
                    if (error == 0) {
                        if (!paramJson.isNull(PARAM_MESSAGE)) {
                            message = paramJson.getString(PARAM_MESSAGE);
                        } else {
                            message = null;
                        }
                        if (paramJson.has(PARAM_LIST) && !paramJson.isNull(PARAM_LIST)) {
                            JSONArray productJsonArray = paramJson.getJSONArray(PARAM_LIST);
                            if (productJsonArray != null && productJsonArray.length() > 0) {
                                // The list is assigned before the loop. If an element lacks one of
                                // the three keys, getString throws, the loop stops, and
                                // productList keeps only the entries before it. isSuccess then
                                // stays false, because the flag check below is never reached.
                                productList = new ArrayList<Product>();
                                for (int i = 0; i < productJsonArray.length(); i++) {
                                    JSONObject productJsonObject = productJsonArray.getJSONObject(i);
                                    Product product = new Product();
                                    // For a param of
                                    // {"flag":"Y","error":0,"list":[{"fileId":"7","fileInfoSeq":"2","introduceName":"A"}]},
                                    // productList ends with one Product holding 7, 2 and A, and
                                    // isSuccess is true.
                                    product.setFileId(productJsonObject.getString("fileId"));
                                    product.setFileInfoSeq(productJsonObject.getString("fileInfoSeq"));
                                    product.setIntroduceName(productJsonObject.getString("introduceName"));
                                    productList.add(product);
                                }
                            }
                        }
                        if ("Y".equals(flag)) {
                            isSuccess = true;
                        }
                    }
                    // This runs for any error value, so message also holds the server's text on
                    // failure. For error 0 it repeats the earlier read.
                    if (!paramJson.isNull(PARAM_MESSAGE)) {
                        message = paramJson.getString(PARAM_MESSAGE);
                    } else {
                        message = null;
                    }
                }
            }

        } catch (JSONException e) {
            // A missing "msg", "method" or "type", or a bad list element, lands here. The fields
            // already set are kept.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }
}
