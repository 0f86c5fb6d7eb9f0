/*
 * Carries one occupation entry between layers: its code and name, its category and risk class each
 * as both a name and a code, and a number telling which business lookup produced it. Every member
 * is a plain getter and setter.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;

/**
 * Unlike the entity classes above, it does not extend BaseEntity, so it inherits none of that
 * class's members.
 */
public class OccupationDTO implements Serializable {

	private String occupationCode;// 职业代码

	private String occupationName; // 职业名称

	private String occupationCategory; // 职业大类

	private String occupationclass; // 风险等级

	/**
	 * Primitive int, so an entry whose search type was never set reads as 0, not null.
	 */
	private int occupationDTOSearchType; // 查询类型:由哪个业务查询的

	private String occupationCategoryCode;// 职业大类代码
	
	private String occupationclassCode; // 风险等级代码

	public String getOccupationCode() {
		return occupationCode;
	}

	public void setOccupationCode(String occupationCode) {
		this.occupationCode = occupationCode;
	}

	public String getOccupationName() {
		return occupationName;
	}

	public void setOccupationName(String occupationName) {
		this.occupationName = occupationName;
	}

	public String getOccupationCategory() {
		return occupationCategory;
	}

	public void setOccupationCategory(String occupationCategory) {
		this.occupationCategory = occupationCategory;
	}

	public String getOccupationclass() {
		return occupationclass;
	}

	public void setOccupationclass(String occupationclass) {
		this.occupationclass = occupationclass;
	}

	public int getOccupationDTOSearchType() {
		return occupationDTOSearchType;
	}

	public void setOccupationDTOSearchType(int occupationDTOSearchType) {
		this.occupationDTOSearchType = occupationDTOSearchType;
	}

	public String getOccupationCategoryCode()
	{
		return occupationCategoryCode;
	}

	public void setOccupationCategoryCode(String occupationCategoryCode)
	{
		this.occupationCategoryCode = occupationCategoryCode;
	}
	
	public String getOccupationclassCode()
	{
		return occupationclassCode;
	}

	public void setOccupationclassCode(String occupationclassCode)
	{
		this.occupationclassCode = occupationclassCode;
	}

}
