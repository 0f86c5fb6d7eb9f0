package com.lorvirel.msp.productintroduce.op;

/**
 *
 * 产品介绍模块发送请求接口
 * 
 */
public interface ProductIntroduceOpInterface {

    /**
     * 
     * 获取产品列表
     * 
     * @param channelType
     * @param status
     */
    void getProductList(String channelType, String status);

    /**
     * 
     * 获取产品明细列表和编号、状态
     * 
     * @param listid
     * @param status
     */
    void getProductIntroduceList(String listid, String status);

    /**
     * 
     * 获取APP文件配置表
     * 
     * @param fileInfoSeq
     */
    void getMatchedMspFileInfo(String fileInfoSeq);

    /**
     * 
     * 获取产品说明书文件
     * 
     * @param fileid
     */
    void getFileInfo(String fileid);

}
