/*
 * Converts the Chinese labels shown for several form fields into the codes they are stored as, and
 * back again: relationship, how the application came about, duration type, and a set of
 * yes/no/unknown answers. Each field has three methods that are meant to agree with each other:
 * label to code, code to label, and label to a position index. An unmatched or null input falls
 * back to the field's first option, while the position method falls back to 0. No state is kept,
 * so calls can be made in any order.
 */
package com.lorvirel.msp.common.util;

public class TransformUtil {

	/**
	 * 关系名称与代码的转换
	 */
	public String getRelationshipCode(String relationship){
		// Null or any unlisted label gives "1", the same code as 家属, so an unknown label reads
		// back as 家属 after a round trip.
		return "家属".equals(relationship) ? "1" :
				"亲戚".equals(relationship) ? "2" :
				"朋友".equals(relationship) ? "3" :
				"其他".equals(relationship) ? "4" : "1";
	}
	public String getRelationship(String relationshipCode){
		// Any unknown code, null included, gives 家属, so "9" gives 家属.
		return "1".equals(relationshipCode) ? "家属" :
				"2".equals(relationshipCode) ? "亲戚" :
				"3".equals(relationshipCode) ? "朋友" :
				"4".equals(relationshipCode) ? "其他" : "家属";
	}
	public int getPositionByRelationship(String relationship){
		// Positions are 1-based here, with 家属 as 1 and 其他 as 4; an unmatched label stays 0, even
		// though its code defaults to "1".
		int position = 0;
		if("家属".equals(relationship)){
			position = 1;
		}else if("亲戚".equals(relationship)){
			position = 2;
		}else if("朋友".equals(relationship)){
			position = 3;
		}else if("其他".equals(relationship)){
			position = 4;
		}
		return position;
	}

	/**
	 * 投保历程转换
	 */
	public String getApplyProcessCode(String applyProces){
		// Codes are two-digit strings, and unmatched input defaults to "01", the code for 他人介绍.
		return "他人介绍".equals(applyProces) ? "01" :
				"陌生拜访".equals(applyProces) ? "02" :
				"投保人主动投保".equals(applyProces) ? "03" :
				"其他".equals(applyProces) ? "04" : "01";
	}
	public String getApplyProcess(String applyProcesCode){
		// An unknown or null code reads back as 他人介绍.
		return "01".equals(applyProcesCode) ? "他人介绍" :
				"02".equals(applyProcesCode) ? "陌生拜访" :
				"03".equals(applyProcesCode) ? "投保人主动投保" : 
				"04".equals(applyProcesCode) ? "其他" : "他人介绍";
	}
	public int getPositionByApplyProcess(String applyProces){
		// Gives 1 to 4 for the listed labels and 0 for anything else.
		int position = 0;
		if("他人介绍".equals(applyProces)){
			position = 1;
		}else if("陌生拜访".equals(applyProces)){
			position = 2;
		}else if("投保人主动投保".equals(applyProces)){
			position = 3;
		}else if("其他".equals(applyProces)){
			position = 4;
		}
		return position;
	}

	/**
	 * 时长类型转换
	 */
	public String getDurationTypeCode(String durationType){
		// There are five options here, and unmatched input defaults to "01" (1月内).
		return "1月内".equals(durationType) ? "01" :
				"1-6月".equals(durationType) ? "02" :
				"6月-2年".equals(durationType) ? "03" :
				"2年以上".equals(durationType) ? "04" :
				"其他".equals(durationType) ? "05" : "01";
	}
	public String getDurationType(String durationTypeCode){
		return "01".equals(durationTypeCode) ? "1月内" :
				"02".equals(durationTypeCode) ? "1-6月" :
				"03".equals(durationTypeCode) ? "6月-2年" :
				"04".equals(durationTypeCode) ? "2年以上" :
				"05".equals(durationTypeCode) ? "其他" : "1月内";
	}
	public int getPositionByDurationType(String durationType){
		// Gives 1 to 5; for example, 其他 gives 5 and an unlisted label gives 0.
		int position = 0;
		if("1月内".equals(durationType)){
			position = 1;
		}else if("1-6月".equals(durationType)){
			position = 2;
		}else if("6月-2年".equals(durationType)){
			position = 3;
		}else if("2年以上".equals(durationType)){
			position = 4;
		}else if("其他".equals(durationType)){
			position = 5;
		}
		return position;
	}

	/**
	 * 被保人是否有身体异样转换
	 */
	public String getInsuredBodyAbnormityCode(String insuredBodyAbnormity){
		// Yes/no fields use "Y" and "N", and 未知 becomes the empty string; unmatched or null input
		// becomes "N".
		return "否".equals(insuredBodyAbnormity) ? "N" :
				"是".equals(insuredBodyAbnormity) ? "Y" :
				"未知".equals(insuredBodyAbnormity) ? "" : "N";
	}
	public String getInsuredBodyAbnormity(String insuredBodyAbnormityCode){
		// Only the exact empty string gives 未知; null falls through to 否, because "".equals(null)
		// is false.
		return "N".equals(insuredBodyAbnormityCode) ? "否" :
				"Y".equals(insuredBodyAbnormityCode) ? "是" :
				"".equals(insuredBodyAbnormityCode) ? "未知" : "否";
	}
	public int getPositionByInsuredBodyAbnormity(String insuredBodyAbnormity){
		// Positions are 0-based here (否 0, 是 1, 未知 2); an unmatched label also gives 0, which
		// cannot be told apart from 否.
		int position = 0;
		if("否".equals(insuredBodyAbnormity)){
			position = 0;
		}else if("是".equals(insuredBodyAbnormity)){
			position = 1;
		}else if("未知".equals(insuredBodyAbnormity)){
			position = 2;
		}
		return position;
	}

	/**
	 * 被保人是否有不良嗜好转换
	 */
	public String getInsuredBadHabitsCode(String insuredBadHabits){
		// Follows the same Y/N/empty scheme as the body-abnormality field, with "N" as the
		// default.
		return "否".equals(insuredBadHabits) ? "N" :
				"是".equals(insuredBadHabits) ? "Y" :
				"未知".equals(insuredBadHabits) ? "" : "N";
	}
	public String getInsuredBadHabits(String insuredBadHabitsCode){
		// Null gives 否; only the empty string gives 未知.
		return "N".equals(insuredBadHabitsCode) ? "否" :
				"Y".equals(insuredBadHabitsCode) ? "是" :
				"".equals(insuredBadHabitsCode) ? "未知" : "否";
	}
	public int getPositionByInsuredBadHabits(String insuredBadHabits){
		// Gives 0, 1 or 2, and an unmatched label gives 0.
		int position = 0;
		if("否".equals(insuredBadHabits)){
			position = 0;
		}else if("是".equals(insuredBadHabits)){
			position = 1;
		}else if("未知".equals(insuredBadHabits)){
			position = 2;
		}
		return position;
	}
	
	/**
	 * 被保人是否兼职转换
	 */
	public String getInsuredPartTimeCode(String insuredPartTime){
		// Same Y/N/empty scheme; an unmatched label gives "N".
		return "否".equals(insuredPartTime) ? "N" :
				"是".equals(insuredPartTime) ? "Y" :
				"未知".equals(insuredPartTime) ? "" : "N";
	}
	public String getInsuredPartTime(String insuredPartTimeCode){
		return "N".equals(insuredPartTimeCode) ? "否" :
				"Y".equals(insuredPartTimeCode) ? "是" :
				"".equals(insuredPartTimeCode) ? "未知" : "否";
	}
	/**
	 * Gives 0-based positions, with 0 as the default.
	 */
	public int getPositionByInsuredPartTime(String insuredPartTime){
		int position = 0;
		if("否".equals(insuredPartTime)){
			position = 0;
		}else if("是".equals(insuredPartTime)){
			position = 1;
		}else if("未知".equals(insuredPartTime)){
			position = 2;
		}
		return position;
	}

	/**
	 * 被保人是否有特殊嗜好转换
	 */
	public String getInsuredSpecialAffinityCode(String insuredSpecialAffinity){
		// Same Y/N/empty scheme; an unmatched label gives "N".
		return "否".equals(insuredSpecialAffinity) ? "N" :
				"是".equals(insuredSpecialAffinity) ? "Y" :
				"未知".equals(insuredSpecialAffinity) ? "" : "N";
	}
	public String getInsuredSpecialAffinity(String insuredSpecialAffinityCode){
		return "N".equals(insuredSpecialAffinityCode) ? "否" :
				"Y".equals(insuredSpecialAffinityCode) ? "是" :
				"".equals(insuredSpecialAffinityCode) ? "未知" : "否";
	}
	/**
	 * Gives 0-based positions, with 0 as the default.
	 */
	public int getPositionByInsuredSpecialAffinity(String insuredSpecialAffinity){
		int position = 0;
		if("否".equals(insuredSpecialAffinity)){
			position = 0;
		}else if("是".equals(insuredSpecialAffinity)){
			position = 1;
		}else if("未知".equals(insuredSpecialAffinity)){
			position = 2;
		}
		return position;
	}

	/**
	 * 其他风险转换
	 */
	public String getOtherRiskCode(String otherRisk){
		// Same Y/N/empty scheme; an unmatched label gives "N".
		return "否".equals(otherRisk) ? "N" :
				"是".equals(otherRisk) ? "Y" :
				"未知".equals(otherRisk) ? "" : "N";
	}
	public String getOtherRisk(String otherRiskCode){
		return "N".equals(otherRiskCode) ? "否" :
				"Y".equals(otherRiskCode) ? "是" :
				"".equals(otherRiskCode) ? "未知" : "否";
	}
	/**
	 * Gives 0-based positions, with 0 as the default.
	 */
	public int getPositionByOtherRisk(String otherRisk){
		int position = 0;
		if("否".equals(otherRisk)){
			position = 0;
		}else if("是".equals(otherRisk)){
			position = 1;
		}else if("未知".equals(otherRisk)){
			position = 2;
		}
		return position;
	}

}
