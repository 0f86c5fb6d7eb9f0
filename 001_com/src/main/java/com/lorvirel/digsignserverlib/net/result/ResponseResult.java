/*
 * Holder pairing the raw response text, its parsed bean and the API URL.
 */
package com.lorvirel.digsignserverlib.net.result;

/**
 * Function: 该类用于封装服务返回的结果
 */
public class ResponseResult {
    public Object object; // 解析业务返回报文后得到的bean

    public String baseResultString; // 业务返回报文

    public String apiUrl;
}
