/*
 * Mutable holder pairing a display name with an int image value; both are set together in the
 * constructor and can later be replaced through the setters.
 */
package com.lorvirel.msp.main.entity;

public class ItemBean {

	private String name;
	private int itemImageRes;

	public ItemBean(String name, int itemImageRes) {
		this.name = name;
		this.itemImageRes = itemImageRes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getItemImageRes() {
		return itemImageRes;
	}

	public void setItemImageRes(int itemImageRes) {
		this.itemImageRes = itemImageRes;
	}
}
