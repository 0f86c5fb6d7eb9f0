/*
 * Serves as the process-wide Application. onCreate publishes the instance through a static field,
 * works out the photo folder, starts the keep-alive service, creates the activity registry and
 * installs the crash handler. Screens register themselves with addActivity, so that exit,
 * exitToLogin and exitToHome can finish them together. Most fields are shared session state, such
 * as the user, the policy and the lookup lists and maps, which one screen stores and another reads
 * back through plain getters and setters. The paths under external storage are computed once, when
 * the class loads.
 */
package com.lorvirel.msp.application;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lorvirel.msp.common.exception.ExceptionHandler;
import com.lorvirel.msp.common.keepalive.KeepAliveServer;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.util.PackageUtil;
import com.lorvirel.msp.login.activity.LoginActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MainApplication extends Application {

    /**
     * Resolved when the class loads, so it reflects the external storage directory at that moment.
     * Every other path constant below is built from it.
     */
    public static final String APP_PATH = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()+"/MSP";// 应用根目录
	public static final String APP_LOG_PATH = APP_PATH+"/log";//Log输出目录
	/** 声明存放产品信息文件的地址*/
	public static final String PRODUCT_DOC_PATH = APP_PATH+"/product/doc";//存放产品doc路径
	public static final String PRODUCT_SWF_PATH = APP_PATH+"/product/swf";//存放产品SWF路径
	/** pdf存放路径，名称*/
	public static final String PRE_VIEW_PDF_PATH_NAME = PRODUCT_DOC_PATH+File.separator+"preview.pdf";
	/**
	 * Both PDFs sit in the product doc folder, for example APP_PATH + "/product/doc/preview.pdf"
	 * for the preview.
	 */
	public static final String PLAN_PDF_PATH_NAME = PRODUCT_DOC_PATH+File.separator+"planPDFpreview.pdf";

    /**
     * Filled in by getAppEnvironment on first use.
     */
    public AppEnvironment appEnvironment; //环境变量
	//ActivityManager
	private Vector<Activity> listActivity;
	
	/**
	 * Set to this instance by onCreate and read back by getInstance.
	 */
	public static MainApplication context = null;
	
	/**
	 * Obtained and initialised in onCreate, and stays null before that.
	 */
	ExceptionHandler exceptionHandler;
	
	/**
	 * Returns the instance stored by onCreate. If called before onCreate has run, it constructs a
	 * new MainApplication and keeps that instead.
	 */
	public static synchronized MainApplication getInstance(){
		if(context == null)
			context = new MainApplication();
		return context;
	}
	
	//全局用户
	private User user = null;
	//产品列表是否已经更新的状态
	private boolean productUpdateState = false;
	//getServiceList接口是否已经成功调用
	private boolean serviceListUpdateState;
	/**
	 * Holds keyed lookup lists that are replaced as a whole through setMap; it is null until then.
	 */
	private HashMap<String, List<DataType>> map = null;
	
	//记录认证印刷附加险信息
	private Map<String, Object> addCoveragePeriodMap;
	private Map<String, Object> addCoveragePeriodValMap;
	private Map<String, Object> addPremPeriodMap;
	private Map<String, Object> addPremPeriodValMap;
	private Map<String, Object> addProductMap;//查询附加险接口中附加险列表信息
	private Map<String, Object> mustAddProductMap;//查询附加险接口中附加险列表信息
	//保存主险的续期保险费信息集合
	private Map<String, Object> mainPremPeriodMap;
	private Map<String, Object> mainPremPeriodValMap;
	//保存主险的保险期间信息集合
	private Map<String, Object> mainCoveragePeriodMap;
	//保存扣收银行对应的渠道编码和是否上传照片集合
	private Map<String, Object> bankChannelMap;
	
	private Map<String, Object> mainCoveragePeriodValMap;
	private String mainIsUndwrtPass; //主险的核保结论
	
	//现金流分红
	private List<DataType> dividendList;
	//祝寿金
	private List<DataType> receiveAgeList;
	
	//续期保险费交费类型
	private List<DataType> premPeriodTypeList;
	//保险期间
	private List<DataType> coverPeriodTypeList;
	
	//保险方案对应的交费类型
	private List<DataType> premTypeList;
	//生存保险金领取方式
	private List<DataType> survivalPayList;
	//交费形式
	private List<DataType> frequencyList;
	//国家
	private List<DataType> countryList;
	//国家(投保要素告知中和投保人一致的时候，不传-1)
	private List<DataType> commonCoutryList;
	//职业
	private List<DataType> commonOccupationList;
	//职业类型 
	private List<DataType> occupationCategoryList;
	//省份
	private List<DataType> provinceList;
	//市
	private List<DataType> cityList;
	//区
	private List<DataType> areaList;
	//婚姻状况
	private List<DataType> marriageTypeList;
	//所有险种
	private List<DataType> productList;
	//保单信息
	private ApplyInfoDTO applyInfoDTO;
	//服务器返回的已支持免验证码银行列表
	private List<DataType> bankList; 
	//服务器返回的可提交验证码银行列表
	private List<DataType> bankConfigList; 
	//保存扣款银行卡转账是否上传照片map
	private HashMap<String, String> payParamMap ;
	//保单号
	private String policyNo;
	//主险产品列表
	private List<MspApplyProduct> mainProductList; 
	
	
	
	
	//获取参保人关系
	private List<DataType> relationShipList;
	//获取性别类型
	private List<DataType> sexTypeList;
	//获取证件类型
	private List<DataType> idTypeList;

	private Map<String, Object> digSignCoordinate; //告知件坐标
	
	private List<DataType> agentList; //代理人信息

	private Map<String, Object> videoMap; //存放回访录象的key和value值
	
	//照片保存路径，在onCreate中初始化
    public static String potoSavePath = null;

	/**
	 * The static context must be set first, because PackageUtil is called with it to build the
	 * photo path. The activity list must exist before any screen calls addActivity.
	 */
	@Override
	public void onCreate() {
		LorviRelLog.logInfoByClass("MainApplication", "应用程序开始");
		
		context = this;
		
        // With a data directory of /data, this yields /data/data/<package>/files/photo.
        potoSavePath = Environment.getDataDirectory() + "/data/"
                + PackageUtil.getPackageName(context) + "/files/photo";
        
        // 发送保持服务的Intent
        KeepAliveServer.startKeepAliveServer(MainApplication.this);
        // Created only here, so addActivity and the exit methods need onCreate to have run first.
        listActivity = new Vector<Activity>();
        
        
        //捕捉错误日志
        exceptionHandler = ExceptionHandler.getInstance();
        // Initialised with the application context before reports from earlier runs are sent.
        exceptionHandler.init(getApplicationContext());
        exceptionHandler.sendPreviousReportsToServer();
	}
	
	/**
	 * Only logs after the superclass call. Android does not call onTerminate on production
	 * devices, so shutdown work lives in exit.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		
		LorviRelLog.logInfoByClass("MainApplication", "应用程序退出");
	}
	
    /**
     * 退出并杀死进程
     */
    public void exit() {
    	
    	//关闭服务
    	stopServer();
    	
    	//停止维持服务的Intent
    	KeepAliveServer.stopKeepAliveServer(MainApplication.this);
        try {
        	
            // Finishes each registered activity in list order and skips null entries.
            for (int i = 0; i < listActivity.size(); i++) {
                if (listActivity.elementAt(i) != null) {
                    ((Activity) listActivity.elementAt(i)).finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the process ends even when finishing an activity throws.
            // Finished activities are not removed from the list, because the process dies anyway.
            System.exit(0);
        }

    }
    
    /**
     * 退出到登录界面
     */
    public void exitToLogin() {
    	
    	//关闭服务
    	stopServer();
    	
    	//停止维持服务的Intent
    	KeepAliveServer.stopKeepAliveServer(context);
    	
        try {

        	// NEW_TASK is needed because the activity is launched from outside any activity
        	// context.
        	Intent i = new Intent(context, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Builds an immutable pending intent with request code 0, since recent Android
			// versions require a mutability flag.
			PendingIntent restartIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE); 
			// The RTC alarm fires 100 ms from now and relaunches LoginActivity after exit has
			// ended the process. RTC alarms do not wake a sleeping device.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);			
			
			// exit stops the upload and keep-alive services again, finishes every activity and
			// ends the process with System.exit(0).
			exit();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 关闭除主界面外的所有Activity
     */
    public void exitToHome() {
    	
    	try {
    		
    		// Finishes each non-null entry that is not a MainActivity, so the main screen stays.
    		// Finished activities remain in the list.
    		for (int i = 0; i < listActivity.size(); i++) {
    			if (listActivity.elementAt(i) != null && !(listActivity.elementAt(i) instanceof MainActivity)) {
    				((Activity) listActivity.elementAt(i)).finish();
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    
    /**
     * Returns the stored reference itself, so a change made by one caller is seen by every other
     * reader.
     */
    public HashMap<String, List<DataType>> getMap() {
		return map;
	}

	/**
	 * Replaces the whole map; no copy is taken.
	 */
	public void setMap(HashMap<String, List<DataType>> map) {
		this.map = map;
	}
	
	/**
     * 获取全局User
     */
    public User getUser_2() {
        // Returns null until setUser has been called.
        return user;
    }

    /**
     * 设置全局User
     */
    public void setUser(User user) {
        this.user = user;
    }



	/**
	 * 经过初始化的Activity，都添加到list中
	 */
	public void addActivity(Activity activity) {
		// Adds the activity without checking for duplicates; the exit methods finish whatever is
		// listed.
		listActivity.add(activity);
	}

	/**
	 * 停止上传文件服务器服务
	 */
	private void stopServer() {

		// Identifies the upload service by its action string rather than by its class.
		Intent intent = new Intent("com.lorvirel.msp.common.file.fileuploadserver");
		stopService(intent);
	}
	
	public AppEnvironment getAppEnvironment()
	{
		// Creates the environment on the first call through the AppEnvironment singleton, passing
		// this application as the Context, and caches it in the public field.
		if(appEnvironment == null) appEnvironment = AppEnvironment.getIntance(this);
		return appEnvironment;
	}
	
	public void setAppEnvironment(AppEnvironment appEnvironment)
	{
		// Replaces the cached value. A later getAppEnvironment returns it unchanged unless it is
		// null.
		this.appEnvironment = appEnvironment;
	}
	
	public String getChannelId() {
		// Looked up on every call rather than cached.
		return ChannelInfo.getChannelCode(this);
	}
	
	public boolean getServiceListUpdateState() {
		// False until setServiceListUpdateState(true) is called.
		return serviceListUpdateState;
	}
	
	public void setServiceListUpdateState(boolean state) {
		this.serviceListUpdateState = state;
	}

	public boolean getProductUpdateState() {
		// Starts false and changes only through its setter.
		return productUpdateState;
	}

	public void setProductUpdateState(boolean productUpdateState) {
		this.productUpdateState = productUpdateState;
	}

	public ApplyInfoDTO getApplyInfoDTO() {
		// Holds one ApplyInfoDTO per process and is null until set. The setter replaces the object
		// rather than merging into it.
		return applyInfoDTO;
	}

	public void setApplyInfoDTO(ApplyInfoDTO applyInfoDTO) {
		this.applyInfoDTO = applyInfoDTO;
	}

	/**
	 * This and the following list accessors share one rule: the getter returns the stored list
	 * itself, null until its setter runs, and the setter keeps the caller's reference without
	 * copying.
	 */
	public List<DataType> getOccupationCategoryList() {
		return occupationCategoryList;
	}

	public void setOccupationCategoryList(List<DataType> occupationCategoryList) {
		this.occupationCategoryList = occupationCategoryList;
	}

	public List<DataType> getCommonOccupationList() {
		return commonOccupationList;
	}

	public void setCommonOccupationList(List<DataType> commonOccupationList) {
		this.commonOccupationList = commonOccupationList;
	}

	public List<DataType> getCountryList() {
		return countryList;
	}

	public void setCountryList(List<DataType> countryList) {
		this.countryList = countryList;
	}

	public List<DataType> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(List<DataType> provinceList) {
		this.provinceList = provinceList;
	}

	public List<DataType> getRelationShipList() {
		return relationShipList;
	}

	public void setRelationShipList(List<DataType> relationShipList) {
		this.relationShipList = relationShipList;
	}

	public List<DataType> getMarriageTypeList() {
		return marriageTypeList;
	}

	public void setMarriageTypeList(List<DataType> marriageTypeList) {
		this.marriageTypeList = marriageTypeList;
	}

	public List<DataType> getSexTypeList() {
		return sexTypeList;
	}

	public void setSexTypeList(List<DataType> sexTypeList) {
		this.sexTypeList = sexTypeList;
	}

	public List<DataType> getIdTypeList() {
		return idTypeList;
	}

	public void setIdTypeList(List<DataType> idTypeList) {
		this.idTypeList = idTypeList;
	}

	/**
	 * bankList and bankConfigList have their setters here and their getters further down.
	 */
	public void setBankList(List<DataType> bankList) {
		this.bankList = bankList;
	}

	public void setBankConfigList(List<DataType> bankConfigList) {
		this.bankConfigList = bankConfigList;
	}

	public List<DataType> getFrequencyList() {
		return frequencyList;
	}

	public void setFrequencyList(List<DataType> frequencyList) {
		this.frequencyList = frequencyList;
	}

	public List<DataType> getPremTypeList() {
		return premTypeList;
	}

	public void setPremTypeList(List<DataType> premTypeList) {
		this.premTypeList = premTypeList;
	}

	public List<DataType> getSurvivalPayList() {
		return survivalPayList;
	}

	public void setSurvivalPayList(List<DataType> survivalPayList) {
		this.survivalPayList = survivalPayList;
	}

	/**
	 * The main-insurance map accessors follow the same store-by-reference rule as the lists.
	 */
	public Map<String, Object> getMainPremPeriodMap() {
		return mainPremPeriodMap;
	}

	public void setMainPremPeriodMap(Map<String, Object> mainPremPeriodMap) {
		this.mainPremPeriodMap = mainPremPeriodMap;
	}

	public Map<String, Object> getMainPremPeriodValMap() {
		return mainPremPeriodValMap;
	}

	public void setMainPremPeriodValMap(Map<String, Object> mainPremPeriodValMap) {
		this.mainPremPeriodValMap = mainPremPeriodValMap;
	}

	public Map<String, Object> getMainCoveragePeriodMap() {
		return mainCoveragePeriodMap;
	}

	public void setMainCoveragePeriodMap(Map<String, Object> mainCoveragePeriodMap) {
		this.mainCoveragePeriodMap = mainCoveragePeriodMap;
	}

	public Map<String, Object> getMainCoveragePeriodValMap() {
		return mainCoveragePeriodValMap;
	}

	public void setMainCoveragePeriodValMap(
			Map<String, Object> mainCoveragePeriodValMap) {
		this.mainCoveragePeriodValMap = mainCoveragePeriodValMap;
	}

	public Map<String, Object> getBankChannelMap() {
		return bankChannelMap;
	}

	public void setBankChannelMap(Map<String, Object> bankChannelMap) {
		this.bankChannelMap = bankChannelMap;
	}

	/**
	 * Holds MspApplyProduct entries rather than DataType, unlike the other lists.
	 */
	public List<MspApplyProduct> getMainProductList() {
		return mainProductList;
	}

	public void setMainProductList(List<MspApplyProduct> mainProductList) {
		this.mainProductList = mainProductList;
	}

	public List<DataType> getProductList() {
		return productList;
	}

	public void setProductList(List<DataType> productList) {
		this.productList = productList;
	}

	public List<DataType> getBankList() {
		return bankList;
	}

	public List<DataType> getBankConfigList() {
		return bankConfigList;
	}

	public List<DataType> getPremPeriodTypeList() {
		return premPeriodTypeList;
	}

	public void setPremPeriodTypeList(List<DataType> premPeriodTypeList) {
		this.premPeriodTypeList = premPeriodTypeList;
	}

	public List<DataType> getCoverPeriodTypeList() {
		return coverPeriodTypeList;
	}

	public void setCoverPeriodTypeList(List<DataType> coverPeriodTypeList) {
		this.coverPeriodTypeList = coverPeriodTypeList;
	}

	public List<DataType> getDividendList() {
		return dividendList;
	}

	public void setDividendList(List<DataType> dividendList) {
		this.dividendList = dividendList;
	}

	public List<DataType> getReceiveAgeList() {
		return receiveAgeList;
	}

	public void setReceiveAgeList(List<DataType> receiveAgeList) {
		this.receiveAgeList = receiveAgeList;
	}

	/**
	 * These accessors cover the rider period maps; each setter swaps in the caller's map.
	 */
	public Map<String, Object> getAddPremPeriodMap() {
		return addPremPeriodMap;
	}

	public void setAddPremPeriodMap(Map<String, Object> addPremPeriodMap) {
		this.addPremPeriodMap = addPremPeriodMap;
	}

	public Map<String, Object> getAddPremPeriodValMap() {
		return addPremPeriodValMap;
	}

	public void setAddPremPeriodValMap(Map<String, Object> addPremPeriodValMap) {
		this.addPremPeriodValMap = addPremPeriodValMap;
	}

	public Map<String, Object> getAddCoveragePeriodMap() {
		return addCoveragePeriodMap;
	}

	public void setAddCoveragePeriodMap(Map<String, Object> addCoveragePeriodMap) {
		this.addCoveragePeriodMap = addCoveragePeriodMap;
	}

	public Map<String, Object> getAddCoveragePeriodValMap() {
		return addCoveragePeriodValMap;
	}

	public void setAddCoveragePeriodValMap(
			Map<String, Object> addCoveragePeriodValMap) {
		this.addCoveragePeriodValMap = addCoveragePeriodValMap;
	}

	public Map<String, Object> getAddProductMap() {
		return addProductMap;
	}

	public void setAddProductMap(Map<String, Object> addProductMap) {
		this.addProductMap = addProductMap;
	}

	public Map<String, Object> getMustAddProductMap() {
		return mustAddProductMap;
	}

	public void setMustAddProductMap(Map<String, Object> mustAddProductMap) {
		this.mustAddProductMap = mustAddProductMap;
	}

	/**
	 * A HashMap of strings, unlike the Object-valued maps above, and returned by reference.
	 */
	public HashMap<String, String> getPayParamMap() {
		return payParamMap;
	}

	public void setPayParamMap(HashMap<String, String> payParamMap) {
		this.payParamMap = payParamMap;
	}
	public String getMainIsUndwrtPass() {
		// Kept as a String and null until set.
		return mainIsUndwrtPass;
	}

	public void setMainIsUndwrtPass(String mainIsUndwrtPass) {
		this.mainIsUndwrtPass = mainIsUndwrtPass;
	}

	public List<DataType> getCommonCoutryList() {
		return commonCoutryList;
	}

	public void setCommonCoutryList(List<DataType> getCoutryList) {
		this.commonCoutryList = getCoutryList;
	}

	public Map<String, Object> getDigSignCoordinate() {
		return digSignCoordinate;
	}

	public void setDigSignCoordinate(Map<String, Object> digSignCoordinate) {
		this.digSignCoordinate = digSignCoordinate;
	}

	public List<DataType> getCityList() {
		// Each level is set on its own, so setting the city list does not clear or change the area
		// list.
		return cityList;
	}

	public void setCityList(List<DataType> cityList) {
		this.cityList = cityList;
	}

	public List<DataType> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<DataType> areaList) {
		this.areaList = areaList;
	}

	public List<DataType> getAgentList() {
		// Agent entries use the same DataType shape as the lookup lists.
		return agentList;
	}

	public void setAgentList(List<DataType> agentList) {
		this.agentList = agentList;
	}

	public String getPolicyNo() {
		// Null until set, and still kept after exitToHome, since only ending the process clears
		// this state.
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public Map<String, Object> getVideoMap() {
		return videoMap;
	}

	public void setVideoMap(Map<String, Object> videoMap) {
		// Passing null clears the map, after which getVideoMap returns null.
		this.videoMap = videoMap;
	}
	
	
}
