/*
 * Declares the server operations callers can start. Every method returns void, so no result comes
 * back from the call itself; in BaseHttpPostOp replies go to per-call response handlers.
 */
package com.lorvirel.msp.main.op;

import android.content.Context;

public interface BaseOpInterface {
    void getBaseType(String userId, String list);
    void requiredUpdate();
    /**
     * This is the only method that takes its own Context; the others rely on whatever the
     * implementation holds.
     */
    void downloadApk(Context context, String nessFlag);
    void getCityByProvince(String provinceCode);
    void getAreaByCity(String cityCode);
    void getOccupationList(String occupationDesc);
    void getOccuClassListWithOccuCategory(String occupationCategory);
    void getOccupationListWithOccuClass(String occupationClass);

    void getHomeCityByProvince(String provinceCode);
    void getHomeAreaByCity(String cityCode);

    void getContactsCityByProvince(String provinceCode);
    void getContactsAreaByCity(String cityCode);
}
