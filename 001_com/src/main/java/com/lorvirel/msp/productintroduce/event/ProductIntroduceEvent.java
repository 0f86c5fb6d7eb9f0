/*
 * Defines this module's event type codes, 2003 to 2006. Each of the four event classes here sets
 * one of them in its constructor, so receivers can branch on the type.
 */
package com.lorvirel.msp.productintroduce.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class ProductIntroduceEvent extends ActionEvent{
	/**
	 * 获取产品列表
	 */
	public static final int GET_PRODUCT_LIST_EVENT = 2003;
	/**
	 * 获取产品介绍列表
	 */
	public static final int GET_PRODUCT_INTRODUCE_LIST_EVENT = 2004;
	/**
	 * 获取文件信息
	 */
	public static final int GET_FILE_INFO_EVENT = 2005;
	
	/**
	 * 获取匹配的MSP文件信息
	 */
	public static final int GET_MATCHED_MSP_FILE_INFO_REQINFO_EVENT = 2006;
}
