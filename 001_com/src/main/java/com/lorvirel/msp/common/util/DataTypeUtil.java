/*
 * Reads dictionary lists that the application object keeps in a shared map, keyed by the string
 * constants below, and searches such lists by name or id. Callers fetch a list with getDatasByType
 * and then pass it to the lookup helpers. These scan the list in order and return the first match,
 * or null or -1 when nothing matches or the list is null or empty. A list can also be given a
 * leading please-choose entry and turned into an array of its names for display.
 */
package com.lorvirel.msp.common.util;

import android.content.Context;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

public class DataTypeUtil {
	// 证件类型
	public static final String ID_TYPE_LIST = "idTypeList";
	// 国籍
	public static final String COUNTRY_LIST = "countryList";
	// 缴费频率类型
	public static final String FREQUENCY_LIST = "frequencyList";
	// 险种列表
	public static final String PRODUCTINFO_LIST = "productInfoList";
	// 主险列表
	public static final String MAIN_PRODUCT_LIST = "mainProductList";
	// 关系列表
	public static final String RELATION_SHIP_LIST = "relationShipList";
	// 性别类型
	public static final String SEX_TYPE_LIST = "sexTypeList";
	// 地区类型
	public static final String AREA_LIST = "areaList";
	// 婚姻状况类型
	public static final String MARRIAGE_TYPE_LIST = "marriageTypeList";
	// 主险保险期分性别类型
	public static final String COVERPERIODTYPE_LIST = "coverPeriodTypeList";
	// 期交类型
	public static final String PREMTYPE_LIST = "premTypeList";
	// 常用职业
	public static final String COMMON_OCCUPATION_LIST = "commonOccupationList";
	// 职业类别
	public static final String OCCUPATION_CATEGORY_LIST = "occupationCategoryList";
	// 附加险主指险期交间缴费年期
	public static final String PERIOD_TYPE_LIST = "addPremPeriodMap";
	public static final String PERIOD_TYPE_VAL_LIST = "addPremPeriodValMap";
	// 附加险保障期间
	public static final String COVER_PERIOD_TYPE_LIST = "addCoveragePeriodMap";
	public static final String COVER_PERIOD_TYPE_VAL_LIST = "addCoveragePeriodValMap";
	// 需要赠送的赠险
	public static final String ADD_PRODUCT_MAP = "addProductMap";
	// 赠险升为主险
	public static final String MUST_ADDPRODUCT_MAP = "mustAddProductMap";
	// 主险选项（选择险种责任方案）
	public static final String MAIN_PERIOD_TYPE_LIST = "mainPremPeriodMap";
	public static final String MAIN_PERIOD_TYPE_VAL_LIST = "mainPremPeriodValMap";
	public static final String MAIN_COVER_PERIOD_TYPE_LIST = "mainCoveragePeriodMap";
	public static final String MAIN_COVER_PERIOD_TYPE_VAL_LIST = "mainCoveragePeriodValMap";
	// 视频列表
	public static final String VIDEO_MAP = "videoMap";
	// 银行卡
	public static final String BANK_LIST = "bankList";
	//银行渠道
	public static final String BANK_CHANNEL_LIST = "bankChannelList";
	// 银行和险种的绑定关系
	public static final String BANK_CONFIG_LIST = "bankConfigList";
	// 保险金领取方式
	public static final String SURVIVALPAY_LIST = "survivalPayList";
	// 红利领取方式
	public static final String DIVIDEND_LIST = "dividendList";
	// 期交类型
	public static final String PERIODTYPE_LIST = "periodTypeList";
	// 省市
	public static final String PROVINC_LIST = "provincList";
	// 城市
	public static final String CITY_LIST = "cityList";
	//电子签名地址坐标
	public static final String DIGSIGN_COORDINATE="digSignCoordinate";
	//是否负责人
	public static final String AGENT_LIST="agentList";

	/* 获取 */

	public static List<DataType> getDatasByType(Context context, String dataType) {
		// Stays null when the context is null or when the application map holds nothing under the
		// key, so callers receive null in both cases.
		List<DataType> datas = null;
		if (context != null) {
			// The application context is cast to MainApplication, so this works only when the
			// app's application class is that type.
			MainApplication mapp = (MainApplication) context.getApplicationContext();
			// Unchecked cast: the map value is assumed to be a list of DataType, and a value of
			// another element type would only fail when its elements are read.
			datas  = (List<DataType>) mapp.getMap().get(dataType);
		} else {
			LorviRelLog.logError("context  为null");
		}
		return datas;
	}

	/**
	 * 根据字段类型名称查询对应的代码
	 * 
	 * @param context
	 * @param dataTypeKey
	 * @param name
	 * @return
	 */
	public static String getCodeByDataTypeName(Context context, String dataTypeKey,
			String name) {
		// This overload takes the map key first and the display name second, and it reads the list
		// straight from the application map; the first entry whose name equals the name wins.
		List<DataType> datas = getDatasByType(context, dataTypeKey);
		for (DataType d : datas) {
			if (d.getName().equals(name)) {
				return d.getId();
			}
		}
		return null;
	}

	/**
	 * 过对应数据对象中查询以及名称对应的id
	 * 
	 * @param dataTypeName
	 * @param list
	 * @return 找到id返回，没找到对应的id返回null
	 */
	public static String getCodeByDataTypeName(String dataTypeName,
			List<DataType> list) {
		// Entries with a null name are skipped rather than compared, and when two entries share a
		// name the earlier entry's id is returned.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getName() != null
						&& list.get(i).getName().equals(dataTypeName))
					return list.get(i).getId();
			}
		}
		return null;
	}
	
	/**
	 * 根据字典类型码获取对应的类型名称
	 * 
	 * @return 如果没有找到返回null
	 */
	public static String getNameByDataTypeCode(String dataTypeCode,
			List<DataType> list) {
		// Mirror of the name lookup: it matches on id and returns that entry's name, first match
		// only.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getId() != null
						&& list.get(i).getId().equals(dataTypeCode)) {
					return list.get(i).getName();
				}
			}
		}
		return null;
	}

	/**
	 * 根据字段名称获取DataType所对应List里的索引
	 * 
	 * @param list
	 * @return 如果没有找到，或者list为空返回-1
	 */
	public static int getIndexByDataTypeName(String dataTypeName,
			List<DataType> list) {
		// Returns the position of the first entry whose name matches; -1 covers a null list, an
		// empty list and no match alike.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getName() != null
						&& list.get(i).getName().equals(dataTypeName)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 根据字段id获取DataType所对应List里的索引
	 * 
	 * @param list
	 * @return 如果没有找到，或者list为空返回-1
	 */
	public static int getIndexByDataTypeId(String dataTypeId,
			List<DataType> list) {
		// Same as the name index but keyed on id; entries with a null id are skipped.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getId() != null
						&& list.get(i).getId().equals(dataTypeId)) {
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 给字典类型集合 第一条添加 “请选择”的选项
	 * @param context
	 * @param dataTypeList 集合为空时也进行添加
	 * @return 如果添加成功返回true否则返回false
	 */
	public static boolean addPleaseChooseToDataTypeListFirstIndex(Context context,List<DataType> dataTypeList){
		boolean flag=false;
		// Parses as: list not null, and either empty or with a first entry whose name differs from
		// the please-choose text. The check on the first entry keeps a second call from adding a
		// duplicate placeholder, and an empty list always receives one.
		if((dataTypeList!=null && (dataTypeList.size() > 0&&!dataTypeList.get(0).getName().equals(context.getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES))||dataTypeList.size() == 0))){
			// The placeholder is built from two string resources and inserted at index 0, which
			// shifts every existing entry up by one, so indexes taken before this call are off by
			// one afterwards.
			dataTypeList.add(0, new DataType(context.getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE), context.getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)));
			flag=true;
		}
		return flag;
	} 

	/**
	 * 获取字典数据所有的名称
	 * @param list
	 * @return 如果list为null或为空返回null
	 */
	public static String[] getVauleArray(List<DataType> list) {
		// Array positions match list positions, so an index picked from the returned names can be
		// used directly with list.get.
		if (list != null && list.size() > 0) {
			String[] dataTypeArray = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				dataTypeArray[i] = list.get(i).getName();
			}
			return dataTypeArray;
		}
		// Returns null, not an empty array, for a null or empty list.
		return null;
	}
}
