package com.lorvirel.msp.common.util;

/**
 * 记录相关接口使用类型配置
 */
public class InterfaceTypeUtil {
	//主页基本信息查询
	public static final String TYPE_BASE="A";
	//产品介绍查询
	public static final String TYPE_PRODUCT_INTRODUCE="B";
	//待处理任务查询
	public static final String TYPE_WAITING_DEAL="C";
	//扫描查询
	public static final String TYPE_MRN="D";
	//计划书需求分析查询
	public static final String TYPE_PLAN="E";
	// 保单回执查询
	public static final String TYPE_INSRECEIPT="F";
	// 视频查询
	public static final String TYPE_VIDEO="G";
}
