/*
 * Carries a product list result with a success flag and a message, tagged with
 * GET_PRODUCT_LIST_EVENT. It has the same fields as the introduce-list event, and only the type
 * code tells the two apart.
 */
package com.lorvirel.msp.productintroduce.event;

import com.lorvirel.msp.productintroduce.entity.Product;

import java.util.List;

public class GetProductListEvent extends ProductIntroduceEvent{
	public boolean isSuccess;
	public List<Product> productList;
	public String message;
	
	public GetProductListEvent(boolean isSuccess, List<Product> productList, String message) {
		super();
		setEventType(GET_PRODUCT_LIST_EVENT);
		this.isSuccess = isSuccess;
		this.message = message;
		this.productList = productList;
	}
}
