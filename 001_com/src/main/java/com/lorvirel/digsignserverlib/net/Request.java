/*
 * Describes one HTTP call to an ApiEnum endpoint and turns it into an Apache HttpClient request.
 * Callers construct it with a method, add name/value parameters, and then call httpUriRequest. For
 * GET, the parameters are appended as a URL-encoded query string; for POST, they are sent as a
 * UTF-8 form body. In both cases the parameters keep their insertion order.
 */
package com.lorvirel.digsignserverlib.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * 新建一个请求
 *
 */
public class Request {
    final String TAG = "Request";
    /**
     * GET请求
     */
    public static final String GET = "GET";
    /**
     * POST请求
     */
    public static final String POST = "POST";


    /**
     * 请求参数
     */
    private List<NameValuePair> mParameters = new ArrayList<NameValuePair>();
    /**
     * 请求地址
     */
    private ApiEnum mApiEnum;
    /**
     * 请求方法
     */
    private String mMethod;

    /**
     * 构造方法 传递参数 (公共)
     *
     */
    public Request(ApiEnum apiEnum, String method) {
        mApiEnum = apiEnum;
        mMethod = method;
        // The method is checked case-insensitively, so "get" or "Post" are accepted and stored as
        // given. Null or any other value throws at once.
        if (mMethod == null || (!GET.equalsIgnoreCase(mMethod) && !POST.equalsIgnoreCase(mMethod))) {
            throw new InvalidParameterException("Requst method must be METHOD_GET or METHOD_POST.");
        }
    }

    /**
     * 设置请求参数
     *
     * @param parameter 参数名
     * @param value     参数值
     */
    public void addParameters(String parameter, String value) {
        // A pair with a null name or null value is silently dropped, so nothing added here reaches
        // getStringOfList with a null value.
        if (parameter != null && value != null) {
            mParameters.add(new BasicNameValuePair(parameter, value));
        }
    }

    /**
     * 返回HttpUriRequest对象 用于网络请求
     *
     * @return
     * @throws java.security.InvalidParameterException
     */
    public HttpUriRequest httpUriRequest() {
        HttpUriRequest http = null;
        List<NameValuePair> params = mParameters;
        StringBuilder strBuilder = new StringBuilder();

        strBuilder.append(mApiEnum.getUrl());


        // Example: parameters a=1 and b="x y" produce url?a=1&b=x+y.
        if (GET.equalsIgnoreCase(getmMethod())) {// 请求方法为Get
            // The "?" is added only when there are parameters, so an empty list leaves the bare
            // endpoint URL.
            if (params != null && params.size() > 0) {
                strBuilder.append("?");
            }
            strBuilder.append(getStringOfList(params));
            String url = strBuilder.toString();
            try {
                url = new String(url.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                url = strBuilder.toString();
            }
            http = new HttpGet(url);
        } else if (POST.equalsIgnoreCase(getmMethod())) {// 请求方法为Post
            HttpPost post = new HttpPost(strBuilder.toString());
            http = post;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch below is not
                // expected to run.
                UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(
                        mParameters, "UTF-8");
                post.setEntity(uefe);
            } catch (UnsupportedEncodingException e) {
                //使用不支持的编码异常
                e.printStackTrace();
            }
        } else {
            // Kept as a guard; the constructor already rejects every other method and mMethod has
            // no setter.
            throw new InvalidParameterException("Requst method must be METHOD_GET or METHOD_POST.");
        }
        return http;
    }

    /**
     * 返回请求链接的字符串
     *
     * @param param
     * @return
     */
    private String getStringOfList(List<NameValuePair> param) {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < param.size(); i++) {
            NameValuePair nameValuePair = param.get(i);
            String key = nameValuePair.getName();
            String value = nameValuePair.getValue();
            // Puts the separator before every pair except the first; the builder is empty only
            // before the first pair, because "=" is always appended.
            if (strBuilder.length() != 0) {
                strBuilder.append("&");
            }
            strBuilder.append(encode(key)).append("=");
            if (value != null) {
                strBuilder.append(encode(value));
            }
        }
        return strBuilder.toString();
    }

    /**
     * Applies form encoding in UTF-8 to a single name or value; on the failure path it returns the
     * text unencoded.
     */
    private String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }


    /**
     * 获取请求参数
     *
     * @return the mParameters
     */
    public List<NameValuePair> getmParameters() {
        // Returns the live list, so changes the caller makes appear in the next httpUriRequest
        // call.
        return mParameters;
    }


    /**
     * 获取请求地址
     *
     * @return the mApiEnum
     */
    public ApiEnum getmApiEnum() {
        return mApiEnum;
    }


    /**
     * 获取请求方法
     *
     * @return the mMethod
     */
    public String getmMethod() {
        return mMethod;
    }


}
