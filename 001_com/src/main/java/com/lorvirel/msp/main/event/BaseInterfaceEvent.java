/*
 * Base class for the response events in this package: it only stores an integer event type through
 * setEventType, and the constants below are the codes subclasses pass up so a listener can tell
 * which lookup a dispatched event answers.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.common.event.ActionEvent;

/**
 * 接口Event基类
 */
public class BaseInterfaceEvent extends ActionEvent {

	public static final int CLIENT_EVENT_GET_BASE_TYPE_SUCCESS=5003;//获取基础类型信息成功
	public static final int CLIENT_EVENT_GET_BASE_TYPE_FAIL=5005;//获取基础类型信息失败
	public static final int NEW_VERSION_NO_SUCCESS=5006;//检测到新版本
	public static final int NEW_VERSION_NO_FAIL=5007;//未检测到新版本
    public static final int GET_CITY_BY_PROVINCE = 5008;//根据省份获取城市

	/**
	 * 根据城市获取区域
     */
    public static final int GET_AREA_BY_CITY = 5009;
    /**
     * Code 5010 is carried by GetOccuClassListWithOccuCategoryEvent.
     */
    public static final int GET_OCCUCLASS_LIST_WITH_OCCUCATEGORY = 5010;

    /**
     * 获取职业列表
     */
    public static final int GET_OCCUPATION_LIST = 5011;

    /**
     * 根据职业类别获取职业列表、获取缴费周期
     */
    public static final int GET_OCCUPATIONLIST_WITH_OCCUCLASS = 5012;
    public static final int GET_PAYMENT_CYCLE = 5013;

	/** 获取领取方式 */
	public static final int GET_LIFE_RECEIVE_MODE = 5014;

	/**
	 * Home and contacts lookups get separate codes, 5015 to 5018, so a listener can tell their
	 * results apart even though their handlers parse the same response classes.
	 */
	public static final int GET_HOME_CITY_BY_PROVINCE = 5015;//根据省获取市
	public static final int GET_CONTACTS_CITY_BY_PROVINCE = 5016;//联系人根据省获取市
	public static final int GET_HOME_AREA_BY_CITY = 5017;//根据市获取区
	public static final int GET_CONTACTS_AREA_BY_CITY = 5018;//联系人根据市获取区

	/**
	 * Each subclass calls this with its own fixed constant, so the type never changes after
	 * construction.
	 */
	public BaseInterfaceEvent(int eventType) {
        setEventType(eventType);
	}
}
