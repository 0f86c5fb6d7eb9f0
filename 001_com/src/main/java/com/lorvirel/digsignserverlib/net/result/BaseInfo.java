/*
 * Base type for beans filled by parsing a response JSON string.
 */
package com.lorvirel.digsignserverlib.net.result;

import com.lorvirel.digsignserverlib.exception.StopException;

/**
 * Function: 解析业务返回报文，并将对应的bean抽象
 * 
 */
public abstract class BaseInfo {
    public abstract void parse(String json) throws StopException, Exception;
}
