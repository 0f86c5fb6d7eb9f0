/*
 * Builds the initAddProductPremPeriodAndCoverPeriod request from two ProductDTOs, a main product
 * and an add product. One shared Gson turns each into JSON text, stored under mainProduct and
 * addProduct in param, within the msg envelope of version, type "E" and method.
 */
package com.lorvirel.msp.prospectus.json;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.prospectus.entity.ProductDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class InitAddProductPremPeriodAndCoverPeriodReqInfo extends JsonReqInfo {
    public final String METHOD_NAME = "initAddProductPremPeriodAndCoverPeriod";
    public final String PARAM_MAIN_PRODUCT = "mainProduct";
    public final String PARAM_ADD_PRODUCT = "addProduct";

    public String getJson(Context context, ProductDTO mainProduct, ProductDTO addProduct){
        try {
            // Both products are turned into text first, before any JSONObject is built, so one
            // Gson instance serves both calls. A Gson failure here is not caught by the
            // JSONException handler and passes up to the caller unchanged.
            Gson gson = new Gson();
            String mainProduct_json = gson.toJson(mainProduct, ProductDTO.class);
            String addProduct_json = gson.toJson(addProduct, ProductDTO.class);

            JSONObject objSend = new JSONObject();
            JSONObject msg = new JSONObject();
            msg.put("version", getVersion(context));
            msg.put("type", "E");
            msg.put("method", METHOD_NAME);
            JSONObject param = new JSONObject();
            // Both products go in as strings, so the receiver must parse each value again to get
            // the product fields.
            param.put(PARAM_MAIN_PRODUCT, mainProduct_json);
            param.put(PARAM_ADD_PRODUCT, addProduct_json);
             msg.put("param", param);
            objSend.put("msg", msg);
            return objSend.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
