/*
 * Lets the user pick a bank, province, city and account type and enter an account number twice,
 * then saves these into an MspAuthorizedAccount and returns it to the caller. onCreate starts the
 * bank channel request and the base type requests for bankConfigList and provincList. Each answer
 * arrives in actionListener as an event, which fills the matching spinner and tries to restore an
 * earlier choice. Choosing a province in onItemSelected fetches its cities, which arrive as
 * another event. Only after checkInputValueValidity passes does the OK button write the account
 * into the shared ApplyInfoDTO and finish with the account as the result.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.StringUtil;
import com.lorvirel.msp.common.util.TextWatcherAdapter;
import com.lorvirel.msp.common.waiting.OperateTimerActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.event.GetCityByProvinceEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;
import com.lorvirel.msp.mobilesign.event.BankChannelSuccessEvent;
import com.lorvirel.msp.mobilesign.event.BankConfigSuccessEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.BankChannelRsp;
import com.lorvirel.msp.mobilesign.parse.BankConfigRsp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener and spinner selection listener, and gets network results through
 * actionListener, which OperateTimerActivity hands it.
 */
public class AccountChangeDialogActivity extends OperateTimerActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {
	public static final int PAY_REQUEST_CODE = 332211;
	/**
	 * Extra key used twice: to read the incoming account in getBaseData, and to put the edited
	 * account into the result intent in finishActivity.
	 */
	public static final String PARAM_PAYDIALOG = "accountChange";
	Button butOk,butCancel;
	LinearLayout linearLayoutListview;
	
	TextView bankproment;
	TextView showerror;//错误提示信息
	TextView textViewTransferAccountsText;//填写收款账户
	private BaseOpInterface baseOp;
	private MobileSignOpInterface mobileOp;
	MainApplication mainApplication;

	
	EditText editTextIdNo;
	/**
	 * Set to the live instance in onCreate and cleared in onDestroy; it is passed as the Context
	 * to the DataTypeUtil helpers and to gotoActivity.
	 */
	public static AccountChangeDialogActivity activity = null;
	
	String mspNo;
	
	private List<DataType> bankConfigs;				// 银行产品配置信息
	/**
	 * Its names fill the bank spinner, and it maps a chosen bank name back to its code in
	 * getBankTips and when saving.
	 */
	private List<DataType> moreInfoList;			// 银行渠道信息

	
	String idType;
	String idNo;
	String bank;
	String province;
	String city;
	String accountType;
	String accountNo1;
	String accountNo2;
	String accountOwner;
	String bankCode;
	String idTypeCode;
	
	String backFee;
	String accountTypeCode;
	
	
	private static final int ISCLOSE = 0;
	
	public Context context = null;
	LinearLayout linearLayoutTitleRight;
	LinearLayout linearLayoutTitleRight2; 
	TextView textViewTitleRightText;
	TextView textViewTitleRightText2;
	int lockerStatus = 0;  
	
	
	
	ImageView imageViewHome;
	LinearLayout linearLayoutBeneficiaryInfo;
	private List<DataType> idTypeList;
	/**
	 * Fixed id/name pairs ("1" and "2") filled by getAccountTypeList; used to turn the chosen
	 * account type name into a code and to find the index of a saved code.
	 */
	private List<DataType> accountTypeList =  new ArrayList<DataType>();
	RadioGroup radioGroupBackFee;
	RadioButton radioButtonBackFee;
	private List<DataType> provinceList;
	private List<DataType> cityList;  //开户行所在市
	/**
	 * Filled from the bankConfigList base type; getBankTips matches its ids against the selected
	 * bank's code to find the hint text.
	 */
	private List<DataType> bankList;
	boolean firstComming = true;
	EditText edittextAccountNo1,edittextAccountNo2,edittextAccountOwner;
	private String[] idTypeArray;
	/**
	 * Default labels, used until a GET_BANK_CONFIG_SUCCESS event replaces them with the names from
	 * the bank config list.
	 */
	private String[] accountTypeArray = {"银行卡","存折"};
	private String[] provinceArray;
	private String[] cityArray;
	private String[] bankArray;
	/**
	 * Single placeholder entry that the show*Spinner methods fall back to when their array is
	 * null; it is built in initSpinnerText.
	 */
	String[] pleaseChooseArray = null ;
	Boolean isEdit = true;
	ApplyInfoDTO applyInfoDTO;
	
	private ArrayAdapter<String> spinnerIdTypeAdapter;
	private ArrayAdapter<String> spinnerProvinceAdapter;
	private ArrayAdapter<String> spinnerAccountTypeAdapter;
	private ArrayAdapter<String> spinnerBankConfigAdapter;
	private ArrayAdapter<String> spinnerCityAdapter;
	private ArrayAdapter<String> spinnerBankAdapter;
	
	Spinner spinnerIdType,spinnerBank,spinnerProvince,spinnerCity;
	Spinner spinnerAccountType;

	public int operate = 1;
	MspAuthorizedAccount authorizedAccount;
	
	/**
	 * Created with the activity, so the delayed province request is posted on the thread that
	 * built the activity.
	 */
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_change);
		mainApplication = (MainApplication)getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();
    	activity = this;
		isCancelBackKey = true;
		
		// Calls go through LocalProxy, and their results come back through actionListener by event
		// type: CLIENT_EVENT_GET_BASE_TYPE_SUCCESS base types, GET_CITY_BY_PROVINCE cities,
		// GET_BANK_CHANNELRSP_SUCCESS bank channels, GET_BANK_CONFIG_SUCCESS bank configs.
		this.baseOp = (BaseOpInterface) LocalProxy.newInstance(new BaseHttpPostOp(this), this);
		this.mobileOp = (MobileSignOpInterface) LocalProxy.newInstance(new MobileSignPostOp(this), this);

		// Needs the application to already hold an ApplyInfoDTO with its MspApplyInfo set;
		// otherwise this line throws.
		mspNo = applyInfoDTO.getMspApplyInfo().getMspNo();
		getAccountTypeList();
		getBaseData();
		initWidget();
		// This wait is closed in the GET_BANK_CHANNELRSP_SUCCESS branch of actionListener.
		showWait();
		mobileOp.getBankChannelReq();
		regisiterClickEvent();
	}

	private void initListDatas(){}
	
	
	/**
	 * Binds only the views this screen reads or fills. Both account fields get a
	 * TextWatcherAdapter that is built around its own EditText.
	 */
	private void initWidget() {
		
		bankproment=(TextView) findViewById(R.id.textview_bankproment);//银行提示信息
		spinnerBank = (Spinner)findViewById(R.id.spinner_bank);
		spinnerProvince = (Spinner)findViewById(R.id.spinner_province);
		spinnerCity = (Spinner)findViewById(R.id.spinner_city);
		spinnerAccountType = (Spinner)findViewById(R.id.spinner_account_type);
		
		edittextAccountNo1 = (EditText)findViewById(R.id.edittext_account_no1);
		edittextAccountNo2 = (EditText)findViewById(R.id.edittext_account_no2);
		edittextAccountNo1.addTextChangedListener( new TextWatcherAdapter(edittextAccountNo1));
		edittextAccountNo2.addTextChangedListener( new TextWatcherAdapter(edittextAccountNo2));
		
		butOk = (Button)findViewById(R.id.but_ok);
		butCancel = (Button)findViewById(R.id.but_cancel);
	}
	private void showView() {
		textViewTransferAccountsText.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewTransferAccountsText.getPaint().setFakeBoldText(true);   
		
		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP); 
	}
	
	/**
	 * One listener serves all four spinners; onItemSelected tells them apart by parent.getId().
	 */
	private void regisiterClickEvent() {
		spinnerProvince.setOnItemSelectedListener(this); 
		spinnerCity.setOnItemSelectedListener(this);		
		spinnerBank.setOnItemSelectedListener(this);		
		spinnerAccountType.setOnItemSelectedListener(this); 
		
		butOk.setOnClickListener(this);
		butCancel.setOnClickListener(this);
		
		/**
		 * 仅允许输入数字
		 * */
		edittextAccountNo1.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		edittextAccountNo2.setRawInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	
	/**
	 * 调用接口把基础数据取出来
	 * */
	private void getBaseData(){
		mainApplication = (MainApplication)getApplicationContext();
		authorizedAccount = (MspAuthorizedAccount) getIntent().getSerializableExtra(PARAM_PAYDIALOG);
		StringBuffer sb = new StringBuffer();

		// 先获取银行配置信息
		sb.append("bankConfigList"); 
		showWait();
		baseOp.getBaseType(mainApplication.getUser_2().getUserId(), sb.toString());
		
		// 延迟获取省份列表
		handler.postDelayed(new Runnable() {
			@Override
			public void run() { 
			StringBuffer sb = new StringBuffer();
			sb.append("provincList"); 
			baseOp.getBaseType(mainApplication.getUser_2().getUserId(), sb.toString());}
		}, 3000);
	}
	

	/**
	 * Checks fields top to bottom and stops at the first failure, showing a popup above that
	 * field; it returns true only if every check passes. Bank and province also reject the
	 * placeholder text, while city and account type reject only null or empty. Example: "6222" and
	 * "6223" pass the empty checks but fail the last one, so the popup appears on the second
	 * field.
	 */
	private boolean checkInputValueValidity() {
		boolean result = false;
		
		
		
		if(spinnerBank.getSelectedItem() == null || TextUtils.isEmpty(spinnerBank.getSelectedItem().toString())|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerBank.getSelectedItem().toString()))
		{
			showPopWindowAbove(spinnerBank,"请选择开户行");
		}
		else if (spinnerProvince.getSelectedItem() == null || TextUtils.isEmpty(spinnerProvince.getSelectedItem().toString())|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())) 
		{
			showPopWindowAbove(spinnerProvince, "请选择开户行所在省"); 
		}else if (spinnerCity.getSelectedItem() == null || TextUtils.isEmpty(spinnerCity.getSelectedItem().toString())) 
		{
			showPopWindowAbove(spinnerCity, "请选择开户行所在市"); 
		}
		else if (spinnerAccountType.getSelectedItem() == null  || TextUtils.isEmpty(spinnerAccountType.getSelectedItem().toString())) 
		{
			showPopWindowAbove(spinnerAccountType, "请选择账户类型");
		}
		else if (TextUtils.isEmpty(edittextAccountNo1.getText().toString())) 
		{
			showPopWindowAbove(edittextAccountNo1, "请输入账户号码");
		}
		else if (TextUtils.isEmpty(edittextAccountNo2.getText().toString())) 
		{
			showPopWindowAbove(edittextAccountNo2, "请确认账户号码");
		}
		else if(!edittextAccountNo1.getText().toString().equals(edittextAccountNo2.getText().toString()))
		{
			showPopWindowAbove(edittextAccountNo2, "两次输入的账户不一致"); 
		}
		else {
			result = true;
		}
		
		return result;
		 
	}


	
	/**
	 * 在给定的账号码中间加入空格
	 * @param accountNo
	 * @return
	 */
	private String addAccountSpace(String accountNo) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < accountNo.length(); i++) {
			buf.append(accountNo.charAt(i));
			// The second condition keeps a trailing space off when the length is a multiple of
			// four.
			if ((i + 1) % 4 == 0 && i != accountNo.length() - 1) {
				buf.append(" ");
			}
		}
		return buf.toString();
	}

	/**
	 * Each show*Spinner method builds a fresh adapter, which sets the spinner back to its first
	 * item, so any earlier selection must be restored afterwards.
	 */
	private void showAccountTypeSpinner() {
		if(accountTypeArray == null){
			accountTypeArray =pleaseChooseArray;
		}
		spinnerAccountTypeAdapter = new ArrayAdapter<String>(
				this.getApplicationContext(), R.layout.spinner_item,
				accountTypeArray);
		spinnerAccountType.setAdapter(spinnerAccountTypeAdapter);
	}
	
	private void showBankSpinner() {
		if(bankArray == null){
			bankArray = pleaseChooseArray;
		}
		spinnerBankAdapter = new ArrayAdapter<String>(
				this.getApplicationContext(), R.layout.spinner_item, bankArray);
		spinnerBank.setAdapter(spinnerBankAdapter);
	}

	private void showProvinceSpinner() {
		if(provinceArray == null){
			provinceArray = pleaseChooseArray;
		}
		spinnerProvinceAdapter = new ArrayAdapter<String>(
				this.getApplicationContext(), R.layout.spinner_item,
				provinceArray);
		spinnerProvince.setAdapter(spinnerProvinceAdapter);
	}
	private void showCitySpinner(){
		if(cityArray == null){
			cityArray = pleaseChooseArray;
		}
		spinnerCityAdapter = new ArrayAdapter<String>(
				this.getApplicationContext(), R.layout.spinner_item,
				cityArray);
		spinnerCity.setAdapter(spinnerCityAdapter);
	}

	/**
	 * The placeholder must be set before the show calls so that any null array falls back to it.
	 */
	private void initSpinnerText(){
		pleaseChooseArray = new String[] { getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES) };
		showCitySpinner();
		showProvinceSpinner();
		showBankSpinner();
		showAccountTypeSpinner();
	}
	
	/**
	 * Linear search that returns the first index whose id equals dataType. It returns 0 when
	 * nothing matches or the list is null or empty, so a missing code selects the first entry.
	 */
	private int getPositionByDataType(String dataType, List<DataType> dataTypeList) {
		int position = 0;
		if (dataTypeList!= null && dataTypeList.size() > 0) {
			for (int i = 0; i < dataTypeList.size(); i++) {
				DataType dt = dataTypeList.get(i);
				if (dataType.equals(dt.getId())) {
					return i;
				}
			}
		}		
		return position;
	}
	@Override
	protected void actionListener(ActionEvent e) {
		switch (e.getEventType()) {
		
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
			
			waitClose();
			GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
			Map<String, List<DataType>> datamap = getBaseTypeSuccessEvent.map;
			if (datamap != null) {
				Iterator<String> iter = datamap.keySet().iterator();
				while (iter.hasNext()) {
					String dataMapKey = iter.next();
					// Keys are matched case-insensitively against the names sent in getBaseData.
					if ("bankConfigList".equalsIgnoreCase(dataMapKey)) {
						bankList = datamap.get(dataMapKey);
						if (bankList != null && bankList.size() > 0) {
							// The list is cached in the application only if non-empty, but
							// bankList is assigned either way, so getBankTips can see a null or
							// empty list.
							mainApplication.setBankConfigList(bankList);
						}
						
						//显示银行提示信息
						getBankTips();
					} else if ("provincList".equalsIgnoreCase(dataMapKey)) {
						
						
						provinceList = datamap.get(dataMapKey);
						// The helper gets the list before the names are copied, so whatever it
						// adds also shows in the spinner.
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,provinceList);
						if (provinceList != null && provinceList.size() > 0) {
							mainApplication.setProvinceList(provinceList);		
							
							// 获取省份
							provinceArray = new String[provinceList.size()];
							for(int i = 0; i < provinceList.size(); i ++)
							{
								provinceArray[i] = provinceList.get(i).getName();		
								
							}
							showProvinceSpinner();
							// The account type spinner is rebuilt here too, which sets it back to
							// its first item.
							showAccountTypeSpinner();
							
							//如果未选择省份
							if(  applyInfoDTO != null &&  !TextUtils.isEmpty(provinceCode) && spinnerProvince.getSelectedItem()!= null &&  getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString()))
							{
								int index = DataTypeUtil.getIndexByDataTypeId(provinceCode, provinceList);
								spinnerProvince.setSelection(index);
							}
						}
					} 
				}
			}
			break;
			
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_FAIL:
			waitClose();
			break;
			
		// On a failed lookup nothing changes, and the city spinner keeps whatever it showed
		// before.
		case BaseInterfaceEvent.GET_CITY_BY_PROVINCE:
			waitClose();
			GetCityByProvinceEvent cityEvent  = (GetCityByProvinceEvent) e;
			boolean isSccuess = cityEvent.isSccuess;
			if(isSccuess)
			{
				cityList =  cityEvent.dataTypeList;
				DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity,cityList);
				if(cityList != null && cityList.size() > 0)
				{
					
					cityArray = new String[cityList.size()];
					for(int i = 0 ; i < cityList.size(); i ++)
					{
						cityArray[i] = cityList.get(i).getName();
						showCitySpinner();
						
						// As with the province, a kept cityCode is reselected only while the
						// spinner still shows the placeholder.
						if( applyInfoDTO != null && !TextUtils.isEmpty(cityCode) && spinnerCity.getSelectedItem()!= null &&   getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString()))
						{
							int index = DataTypeUtil.getIndexByDataTypeId(cityCode, cityList);
							spinnerCity.setSelection(index);
						}
						
					}
				}
				
			}
			break;
			
		case MobileSignEvent.GET_BANK_CHANNELRSP_SUCCESS:
			waitClose();
			BankChannelSuccessEvent bankChannelSuccessEvent = (BankChannelSuccessEvent) e;
			BankChannelRsp bankChannelRsp = bankChannelSuccessEvent.getBankChannelRsp();
			// Expects the response object to be present; only a null moreInfo list is guarded
			// against.
			moreInfoList = bankChannelRsp.moreInfo;
			if(moreInfoList != null)
			{
				bankArray = new String[moreInfoList.size()];
				for(int i = 0; i < moreInfoList.size(); i ++)
				{
					bankArray[i]  = moreInfoList.get(i).getName();
				}
				showBankSpinner();
				
				// Unlike the province and city branches, this reselects whenever the bankCode
				// field is non-empty, even if a bank is already selected.
				if(applyInfoDTO != null  && !TextUtils.isEmpty(bankCode) && spinnerBank.getSelectedItem() != null){
					int index = DataTypeUtil.getIndexByDataTypeId(bankCode, moreInfoList);
					spinnerBank.setSelection(index);
				}
			}
			break;
			
		case MobileSignEvent.GET_BANK_CONFIG_SUCCESS:
			waitClose();
			BankConfigSuccessEvent bankConfigSuccessEvent = (BankConfigSuccessEvent) e;
			BankConfigRsp bankConfigRsp = bankConfigSuccessEvent.getBankConfigRsp();
			bankConfigs = bankConfigRsp.bankConfigs;
			
			if(bankConfigs != null)
			{
				// The spinner shows names from the bank config response, but the saved code is
				// looked up by name in the fixed accountTypeList, so only names that appear there
				// map to a code.
				accountTypeArray = new String[bankConfigs.size()];
				for(int i = 0; i < bankConfigs.size(); i ++)
				{
					accountTypeArray[i] = bankConfigs.get(i).getName();
					
				}
				showAccountTypeSpinner();
				
			if (applyInfoDTO != null && !TextUtils.isEmpty(accountTypeCode) && spinnerAccountType.getSelectedItem() != null
					&& getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerAccountType.getSelectedItem().toString())) 
			{
					int index = DataTypeUtil.getIndexByDataTypeId(accountTypeCode, accountTypeList);
					spinnerAccountType.setSelection(index);
				}
			}
			break;
			
		default:
			break;
	}
 }
	
	
	
	/**
	 * 返回银行帐号提示信息
	 */
	private void getBankTips() {
		bankproment.setText("");
		if (spinnerBank.getSelectedItem() != null) {
			String bankName = spinnerBank.getSelectedItem().toString();
			String bankCode = DataTypeUtil.getCodeByDataTypeName(bankName,moreInfoList);
			if (bankList != null) {
				for (int i = 0; i < bankList.size(); i++) {
					if (bankCode.equals(bankList.get(i).getId())) {
						bankproment.setText("(提示信息： "+ bankList.get(i).getName() + ")");
					}
				}
			}

		}
	}

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
                    case R.id.but_ok:
                            if(checkInputValueValidity()){
					
					setMspAuthorizedAccountToApplyDto();
                                
                            }
                            break;
                            
                    case R.id.but_cancel:
						finish();
						gotoActivity(activity, MspPayActivity.class);
                            break;
                    default:
                            break;
            }
    }

	/**
	 * 关闭页面并保存输入值
	 */
 	private void finishActivity(MspAuthorizedAccount accountDto) {
		Intent intent = new Intent();
		intent.putExtra(PARAM_PAYDIALOG,accountDto);
		setResult(1,intent);
		finish();
	}

	 /**
	  * Ids "1" and "2" pair with the same labels as the default accountTypeArray, so those names
	  * map to these codes.
	  */
	 private void getAccountTypeList(){
		 accountTypeList.add(new DataType("1","银行卡"));
		 accountTypeList.add(new DataType("2","存折"));
					
	 }

	/**
	 * 返回填入的受益人账户信息
	 */
 	private String provinceCode;
 	private String cityCode;
	/**
	 * Called only after checkInputValueValidity passed, so every spinner has a selected item here.
	 * The account number is stored with trimAll applied.
	 */
	private void setMspAuthorizedAccountToApplyDto() {
		if (authorizedAccount == null) {
			authorizedAccount = applyInfoDTO.getMspAuthorizedAccount();
		}

		accountNo1 = edittextAccountNo1.getText().toString();
		accountNo2 = edittextAccountNo2.getText().toString();
		
		accountNo1 = StringUtil.trimAll(accountNo1);
		accountNo2 = StringUtil.trimAll(accountNo2);
		bank = spinnerBank.getSelectedItem().toString();
		String bankCode = DataTypeUtil.getCodeByDataTypeName(bank, moreInfoList);
		accountType = spinnerAccountType.getSelectedItem().toString(); // 账户类型
		accountTypeCode = DataTypeUtil.getCodeByDataTypeName(accountType,accountTypeList);
		province = spinnerProvince.getSelectedItem().toString();
	   	// These are locals looked up from the current province and city names, not the
	   	// provinceCode and cityCode fields kept by onItemSelected.
	   	String provinceCode = DataTypeUtil.getCodeByDataTypeName(province,provinceList);
	   	city = spinnerCity.getSelectedItem().toString();
	   	String cityCode = DataTypeUtil.getCodeByDataTypeName(city,cityList);
		// 账户号码
	   	authorizedAccount.setAccountNo(accountNo1);
		// 账户类型
	   	authorizedAccount.setAccountNoType(accountTypeCode);
		/** 账户类型描述 */
	   	authorizedAccount.setAccountNoTypeDesc(accountType);
		// 银行代码
	   	authorizedAccount.setBankCategory(bankCode);
		/** 银行描述 */
	   	authorizedAccount.setBankCodeDesc(bank);
		// 开户市
	   	authorizedAccount.setCityCode(cityCode);
		// 开户省
	   	authorizedAccount.setProvinceCode(provinceCode);
	   	//返回数据
	   	applyInfoDTO.setMspAuthorizedAccount(authorizedAccount);
	   	finishActivity(authorizedAccount);
	}
	
    
	/**
	 * 判断是否港澳台省代码，港澳台的开户行所在市和省的选项内容是一样的，需要特殊处理
	 * @param code : 省代码
	 * @return       如果是港澳台省代码，则返回true
	 */
    private  boolean isGangAoTai(String code)
    {
    	return  ( getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code) || getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code) 
				||getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code) );
    }
    
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			
			switch (parent.getId()) {
			
			case R.id.spinner_bank:
					
					getBankTips();
					String bankName = spinnerBank.getSelectedItem().toString();
					DataTypeUtil.getCodeByDataTypeName(bankName,moreInfoList);
		
					break;
					
			case R.id.spinner_province:
					if(spinnerProvince.getSelectedItem()!= null)
					{
							// Cleared so that a rebuild without fresh data falls back to the
							// placeholder.
							cityArray = null;
							if (!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString()))
							{
								provinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerProvince.getSelectedItem().toString(),provinceList);
								
								//判断港澳台，因为港澳台这些省，市都是一样的，而且不需要服务器返回
								if(isGangAoTai(provinceCode))
								{
										cityCode = provinceCode;
										cityCode = provinceCode;
										cityArray = new String[1];
										cityArray[0] = spinnerProvince.getSelectedItem().toString();
										showCitySpinner();
										spinnerCity.setSelection(0);
										
								}else {
										// The city list arrives as event GET_CITY_BY_PROVINCE and
										// replaces the city spinner there.
										showWait();
										baseOp.getCityByProvince(provinceCode);
								}
							 }else {
									// With the placeholder chosen, both kept codes are set to the
									// placeholder code resource, so the restore checks in
									// actionListener do not reselect an old entry.
									provinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
									cityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
								}
					}											
					break;
					
			case R.id.spinner_city:
						if(spinnerCity.getSelectedItem()!= null)
						{
								if (!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())) {
								// For the special regions cityCode was already set when the
								// province was chosen, so no lookup is done here.
								if(!isGangAoTai(provinceCode))//不是港澳台的城市
								{
									if(cityList != null)
										cityCode = DataTypeUtil.getCodeByDataTypeName(spinnerCity.getSelectedItem().toString(),cityList);
								}
							}
						}
					break;
			default:
				break;
			}
			
		}
	
	
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics library can track this screen's session.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Cleared only if the static still points to this instance, so a newer instance that has
		// already replaced it keeps its reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

}
