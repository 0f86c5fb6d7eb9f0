package com.lorvirel.msp.login.entity;

import java.io.Serializable;

/**
 * One entry of a base-data list (code and label); parentId links a city to its province and an
 * area to its city. selected marks the entry chosen in a picker list.
 */
public class DataType implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String name;
	private String parentId;
	private boolean selected;
	
	public DataType() {
	}
	
	public DataType(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
