/*
 * Maps the server address to a label that names its environment, with an empty label for
 * production.
 */
package com.lorvirel.msp.common.util;

public class IpUtil {
    //int1环境
    public static final String INT1_IP="192.168.0.99";
    //int2环境
    public static final String INT2_IP="192.168.0.199";
    //int2环境 外网域名
    public static final String INT2_OUT_LINE_IP="msp-int2.company.example";
    //生产环境
    public static final String PRE_IP="www.company.example";

    /**
     * 当前使用环境
     * @return
     */
    public static String checkIP() {
        String result = "";
        // The address is a fixed literal, and with it the first branch matches, so the result is
        // empty.
        final String serverAddress = "https://www.company.example/SL_MSPSERVER/";

        // The branches are tried in order and the first substring match wins, so production is
        // checked before the test hosts; an address that matches none is labelled as other.
        if (serverAddress.contains(PRE_IP)) {
            result = "";
        } else if (serverAddress.contains(INT2_IP)) {
            result = "[int2测试]";
        } else if (serverAddress.contains(INT2_OUT_LINE_IP)) {
            result = "[int2测试外网]";
        } else if (serverAddress.contains(INT1_IP)) {
            result = "[int1测试]";
        } else {
            result = "[(其他)]";
        }
        return result;
    }
}
