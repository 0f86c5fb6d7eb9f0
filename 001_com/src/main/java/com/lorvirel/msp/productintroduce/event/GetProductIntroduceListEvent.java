/*
 * Carries a product-introduce list result, tagged with GET_PRODUCT_INTRODUCE_LIST_EVENT. The list
 * is stored by reference, not copied, so later changes made through the original list show through
 * this event.
 */
package com.lorvirel.msp.productintroduce.event;

import com.lorvirel.msp.productintroduce.entity.Product;

import java.util.List;

public class GetProductIntroduceListEvent extends ProductIntroduceEvent{
	public boolean isSuccess;
	public List<Product> productList;
	public String message;
	
	public GetProductIntroduceListEvent(boolean isSuccess, List<Product> productList, String message) {
		super();
		setEventType(GET_PRODUCT_INTRODUCE_LIST_EVENT);
		this.isSuccess = isSuccess;
		this.message = message;
		this.productList = productList;
	}
}
