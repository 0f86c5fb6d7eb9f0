package com.lorvirel.digsignserverlib.util;

/**
 * 接口文件,定义UploadUtil类方法的规范
 * 
 */
public interface UploadUtilInterface {
	/**
	 * 设置数据包收到服务器返回数据时的回调接口
	 * 
	 * @param i
	 */
	void setOnResponseListner(IResponse i);

	/**
	 * 上传数据
	 * 
	 * @param jsonDataFile ：数据文件
	 */
	String uploadData(String jsonDataFile);
	/**
	 * 上传文件
	 * 
	 * @param jsonDataFile
	 *            ：数据文件
	 */
	String uploadDataFile(String jsonDataFile);

	/**
	 * Receives the operation type, a status code such as "0", and the response data.
	 */
	public interface IResponse {
		void onResponse(String operationType,String status, String data);
	}

}
