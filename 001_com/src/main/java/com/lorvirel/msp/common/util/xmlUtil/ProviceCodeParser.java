/*
 * Defines reading a province code-to-name table from an XML stream, and turning such a map back
 * into a string.
 */
package com.lorvirel.msp.common.util.xmlUtil;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * 解析省份代码xml文件的接口
 */
public interface ProviceCodeParser {
	
	/**
	 * 根据读取xml文件的输入流对象,返回省份代码和省份名称的map对象
	 */
	public Hashtable<String, String> parse(InputStream is) throws Exception;
	
	public String serialize(Map<String, String> proviceCodeMap) throws Exception;
}
