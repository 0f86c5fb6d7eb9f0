package com.lorvirel.msp.qrcodequery.op;

/**
 * 二维码查询接口 调度
 */
public interface QRCodeOpInterface {
	
	/**
	 * 功能：获取二维码接口
	 * @param userID
	 * @param barCode
	 */
	public void getQRCode(String userID, String barCode);
}
