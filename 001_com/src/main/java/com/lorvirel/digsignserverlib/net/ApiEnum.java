/*
 * Lists the server endpoints, pairing each URL with the object that parses its response;
 * RequestThreadImp sends the ordinal as the message type.
 */
package com.lorvirel.digsignserverlib.net;

import com.lorvirel.digsignserverlib.bean.ResultBean;
import com.lorvirel.digsignserverlib.common.Constant;
import com.lorvirel.digsignserverlib.net.result.BaseInfo;

/**
 *api结构信息
 */
public enum ApiEnum {

    /**
     * 数字签名上传接口
     */
    DIGSIGN_UPLOAD(Constant.DIGSIGN_UPLOAD,new ResultBean());

    /**
     * Created once with the constant, so every response to that entry is parsed into this same
     * object.
     */
    private final BaseInfo responseInfo;
    private String url;//接口


    private ApiEnum(String url, BaseInfo responseInfo) {
        this.url = url;
        this.responseInfo = responseInfo;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 获取返回的实体类
     * @return
     */
    public BaseInfo getResponseInfo() {
        return responseInfo;
    }


}
