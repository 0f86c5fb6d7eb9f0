package com.lorvirel.msp.prospectus.op;

import com.lorvirel.msp.prospectus.entity.GlobalDTO;
import com.lorvirel.msp.prospectus.entity.ProductDTO;

/**
 * Plan operations. Each method only starts a request and returns void, so results reach the caller
 * only through whatever handler the implementation attaches. For getSubProductList, userId comes
 * before productCode in the signature. For checkRule and savePlan, the plan data comes before
 * userId.
 */
public interface PlanOpInterface {

    /**
    * 获取计划书列表
    * @param agentNo
    */
     void getPlanList(String agentNo);


    /**
     * 删除计划书
     * @param planId
     */
     void deletePlanInfo(String planId);

    /**
     * 查询pdf
     * @param planId
     */
     void queryPdf(String planId);


    /**
     * 获取主产品列表
     * @param agencyNo
     * @param channelType
     */
    void getPlanMainProduct(String agencyNo,String channelType,String empType);


    /**
     * 获取主产品特征信息
     * @param productCode
     */
    void getMainProductParticularInfo(String productCode);

    /**
     * 试算保费或保额
     * @param globalDTO
     */
    void calProductPemOrAmt(GlobalDTO globalDTO);

    /**
     * 获取附加险列表
     * @param productCode
     * @param userId
     */
    void getSubProductList(String userId,String productCode);


    /**
     * 附加险特征信息
     * @param subProductCode
     */
    void getSubProductParticularInfo(String subProductCode);


    /**
     * 校验基础规则
     * @param globalDTO
     */
    void checkRule(GlobalDTO globalDTO ,String userId);


    /**
     * 保存计划书
     */
    void savePlan(GlobalDTO  globalDTO,String userId);

    /**
     * 重新生成PDF
     */
    void genPdf(GlobalDTO  globalDTO);

    /**
     * 发送邮箱
     */
    void sendPlanEmail(GlobalDTO  globalDTO);


    /**
     * inital附加险交费期间和保险期间
     * @param mainProduct
     * @param subProduct
     */
    void initAddProductPremPeriodAndCoverPeriod(ProductDTO mainProduct, ProductDTO subProduct);

    /**
     * 获取计划书详细信息
     * @param planId
     */
    void getPlanInfo(String planId);
}
