/*
 * Implements BaseOpInterface by pairing each server call with a new response handler and its
 * request builder, then passing both to httpPostSendMsg inherited from HttpPostOp. The context
 * given at construction is kept only to build request text. The home and contacts variants reuse
 * the city and area builders, so the text sent is the same and only the handler that gets the
 * reply differs. downloadApk posts nothing here: it hands its own context argument and flag to
 * DownDocManager.
 */
package com.lorvirel.msp.main.op;

import android.content.Context;

import com.lorvirel.msp.common.file.DownDocManager;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.main.handler.GetAreaByCityHandler;
import com.lorvirel.msp.main.handler.GetBaseTypeHandler;
import com.lorvirel.msp.main.handler.GetCityByProvinceHandler;
import com.lorvirel.msp.main.handler.GetContactsAreaByCityHandler;
import com.lorvirel.msp.main.handler.GetContactsCityByProvinceHandler;
import com.lorvirel.msp.main.handler.GetHomeAreaByCityHandler;
import com.lorvirel.msp.main.handler.GetHomeCityByProvinceHandler;
import com.lorvirel.msp.main.handler.GetOccuClassListWithOccuCategoryHandler;
import com.lorvirel.msp.main.handler.GetOccupationListHandler;
import com.lorvirel.msp.main.handler.GetOccupationListWithOccuClassHandler;
import com.lorvirel.msp.main.handler.RequireUpdateHandler;
import com.lorvirel.msp.main.json.GetAreaByCityReqinfo;
import com.lorvirel.msp.main.json.GetBaseTypeReqinfo;
import com.lorvirel.msp.main.json.GetCityByProvinceReqinfo;
import com.lorvirel.msp.main.json.GetOccuClassListWithOccuCategoryReqinfo;
import com.lorvirel.msp.main.json.GetOccupationListReqinfo;
import com.lorvirel.msp.main.json.GetOccupationListWithOccuClassReqinfo;
import com.lorvirel.msp.main.json.RequireUpdateReqinfo;

public class BaseHttpPostOp extends HttpPostOp implements BaseOpInterface{
    /**
     * Read by every request builder through getJson; downloadApk does not use it and takes a
     * context parameter instead.
     */
    private Context context;

    public BaseHttpPostOp(Context context){
        this.context = context;
    }

    @Override
    public void getBaseType(String userId, String list) {
        // Each call creates its own handler object, so one request's reply is never routed through
        // another call's handler instance.
        GetBaseTypeHandler handler = new GetBaseTypeHandler();
        // GetBaseTypeReqinfo.getJson is an instance method, so an instance is made here, while the
        // other builders are called statically.
        GetBaseTypeReqinfo req = new GetBaseTypeReqinfo();
        String jsonText = req.getJson(context, userId, list);
        // The JSON text and handler go together to httpPostSendMsg; the handler type decides which
        // events the reply turns into.
        httpPostSendMsg(jsonText, handler);
    }

    @Override
    public void requiredUpdate() {
        RequireUpdateHandler handler = new RequireUpdateHandler();
        // This builder takes no arguments. RequireUpdateHandler then fires a success event
        // carrying the server version only when the reply's error is 0 and its flag is "Y".
        String reqMsg = RequireUpdateReqinfo.getJson(context);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void downloadApk(Context context, String nessFlag) {
        // This uses the method's context argument, not the stored field, and passes nessFlag
        // unchanged to checkUpdateInfo.
        DownDocManager downManager = new DownDocManager(context);
        downManager.checkUpdateInfo(nessFlag);
    }

    @Override
    public void getCityByProvince(String provinceCode) {
        GetCityByProvinceHandler handler = new GetCityByProvinceHandler();
        String reqMsg = GetCityByProvinceReqinfo.getJson(context, provinceCode);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getAreaByCity(String cityCode) {
        GetAreaByCityHandler handler = new GetAreaByCityHandler();
        String reqMsg = GetAreaByCityReqinfo.getJson(context, cityCode);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getOccupationList(String occupationDesc) {
        GetOccupationListHandler handler = new GetOccupationListHandler();
        String reqMsg = GetOccupationListReqinfo.getJson(context, occupationDesc);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getOccuClassListWithOccuCategory(String occupationCategory) {
        GetOccuClassListWithOccuCategoryHandler handler = new GetOccuClassListWithOccuCategoryHandler();
        String reqMsg = GetOccuClassListWithOccuCategoryReqinfo.getJson(context, occupationCategory);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getOccupationListWithOccuClass(String occupationClass) {
        GetOccupationListWithOccuClassHandler handler = new GetOccupationListWithOccuClassHandler();
        String reqMsg = GetOccupationListWithOccuClassReqinfo.getJson(context, occupationClass);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getHomeCityByProvince(String provinceCode) {
        GetHomeCityByProvinceHandler handler = new GetHomeCityByProvinceHandler();
        // This sends the same text as getCityByProvince: for one province code both produce
        // identical JSON, and only GetHomeCityByProvinceHandler separates the reply.
        String reqMsg = GetCityByProvinceReqinfo.getJson(context, provinceCode);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getHomeAreaByCity(String cityCode) {
        GetHomeAreaByCityHandler handler = new GetHomeAreaByCityHandler();
        // This has the same request as getAreaByCity; only the home handler tells the reply apart.
        String reqMsg = GetAreaByCityReqinfo.getJson(context, cityCode);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getContactsCityByProvince(String provinceCode) {
        // This reuses the plain city request again, so the contacts handler is the only thing that
        // separates this reply from the plain and home ones.
        GetContactsCityByProvinceHandler handler = new GetContactsCityByProvinceHandler();
        String reqMsg = GetCityByProvinceReqinfo.getJson(context, provinceCode);
        httpPostSendMsg(reqMsg, handler);
    }

    @Override
    public void getContactsAreaByCity(String cityCode) {
        GetContactsAreaByCityHandler handler = new GetContactsAreaByCityHandler();
        // This is the same area request as getAreaByCity and getHomeAreaByCity; only the handler
        // differs.
        String reqMsg = GetAreaByCityReqinfo.getJson(context, cityCode);
        httpPostSendMsg(reqMsg, handler);
    }
}
