/*
 * Builds the upload endpoint URL from a base host that a JVM system property can override.
 */
package com.lorvirel.digsignserverlib.common;

public class Constant {

    public static final String LIFE_INSURANCE = "life_insurance_dig_sign";

  /**
   * Read once when the class loads, so setting the property afterwards does not change any URL.
   */
  private static final String baseUrl_host = System.getProperty("digsign.host", "http://10.13.32.71:7001");

    private static final String URL_HOST = baseUrl_host + "/life_insurance";


    //数字签名上传接口
    public static final String DIGSIGN_UPLOAD = URL_HOST + "/elis.pa18.app.digitalSignUpload.visit";


}
