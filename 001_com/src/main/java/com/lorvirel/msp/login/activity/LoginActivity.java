/*
 * Runs the login screen. It restores the last saved user, checks the app version against the
 * server, and sends the login request. After a successful login it requests the base reference
 * tables, stores them in MainApplication and opens MainActivity. Every request goes through the
 * login and base op objects built in onCreate, and each result comes back later as an ActionEvent
 * to actionListener, which switches on the event type. Fields carry state between these steps: the
 * two version-check flags gate the login button, and userName and pass are captured at click time
 * and saved when LOGIN_SUCCESS arrives.
 */
package com.lorvirel.msp.login.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.AppEnvironment;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.network.ConnectionManager;
import com.lorvirel.msp.common.preference.UserSaveSharedPreferences;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.CheckInputUtil;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.IpUtil;
import com.lorvirel.msp.common.util.ShowErrorUtil;
import com.lorvirel.msp.common.util.ToastUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.login.event.LoginEvent;
import com.lorvirel.msp.login.event.LoginFailEvent;
import com.lorvirel.msp.login.event.LoginSuccessEvent;
import com.lorvirel.msp.login.op.LoginHttpPostOp;
import com.lorvirel.msp.login.op.LoginOpInterface;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeFailEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.event.RequireUpdateFailEvent;
import com.lorvirel.msp.main.event.RequireUpdateSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录的Activity
 * 
 */
public class LoginActivity extends WaitingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Set to this in onCreate and set back to null in onDestroy. Between those points it is the
	 * Context used for Intents, preference calls and the APK download.
	 */
	public  LoginActivity activity = null;
	
	/**
	 * Assigned in onCreate to the objects returned by LocalProxy.newInstance. Every login and base
	 * request in this class goes through these two fields.
	 */
	private LoginOpInterface loginOp;
	private BaseOpInterface baseOp;
	// 主类进程
	MainApplication mainApplication;
	TextView tvEnvironment;
	EditText etUserName;
	EditText etPassword;
	/**
	 * Filled once by getIMEI in onCreate and sent with every login request.
	 */
	String imei;
	/**
	 * Read from the text fields when login is clicked. LOGIN_SUCCESS later saves these captured
	 * values, not whatever the fields hold at that point.
	 */
	String userName;
	String pass;
	String userId;
	public String[] datas;

	UserListAdapter userAdapter;
	String userNameItem;
	String passwordItem;
	Dialog alertDialog;
	ImageView imgUpdatePass;
	ImageView checkupdateLogin;
	ImageView imgForgetPass;
	//选择用户名称
	ImageView imageviewSelectUsername;
	ImageView btnLogin;
	ImageView btnReset;
	TextView btnSignOut;
	//列表展示用户名
	LinearLayout layoutListViewUsername;
	/**
	 * Rebuilt from the saved user set each time the dropdown opens and handed to UserListAdapter.
	 * onItemClick reads entries back through the adapter by position.
	 */
	String[] userArray;
	ListView userListView;
	TextView showerror;
	CheckBox checkboxSaveUser;
	CheckBox checkboxSavePass;
	Set<String> userSet;
	TextView tvLocalVersion;
	/**
	 * Read in showLoginActivity. If it stays null, the version comparison never starts a download.
	 */
	String localVersion;
	String serverVersion;
	// 是否是强制更新
	private boolean isForceUpdate = false;
	// 是否检查版本成功
	private boolean isCheckVersonSccuess = false;
	/**
	 * Holds the result of ConnectionManager.getConnectedType. Every check here treats -1 as no
	 * network, and the value is refreshed before each login or update-check click.
	 */
	int connectedType;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so any read of this inherited flag during base-class
		// setup already sees false.
		checkLogin = false;
		super.onCreate(savedInstanceState);
		// Android only accepts window features requested before setContentView, so this call must
		// stay ahead of the next line.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		isExitAppWhenSYSException = false;

		// The wrapped HTTP implementations are never called directly. Callers use only the
		// interface objects that LocalProxy.newInstance returns.
		LoginOpInterface loginHttpOp = new LoginHttpPostOp(this);
		loginOp = (LoginOpInterface) LocalProxy.newInstance(loginHttpOp,
				LoginActivity.this);

		BaseOpInterface baseHttpOp = new BaseHttpPostOp(this);
		baseOp = (BaseOpInterface) LocalProxy.newInstance(baseHttpOp,
				this);
		
		AppEnvironment.getIntance(this).printAppEnvironment();

		imei = getIMEI(this);
		LorviRelLog.logInfo("LoginActivity oncreate");
		LorviRelLog.logInfo("ExternalStorageDirectory:"
				+ Environment.getExternalStorageDirectory().getAbsolutePath());
		activity = LoginActivity.this;
		mainApplication = (MainApplication) getApplication();
		
		// initWidget must run before regisiterClickEvent and showLoginActivity, because both
		// dereference the view fields it fills.
		initWidget();
		
		connectedType=ConnectionManager.getConnectedType(this);
		// With no connection the user is only warned. The version check on the next line is still
		// requested.
		if(connectedType==-1){
			showErrorInfoDialog("没有网络,请确保是否开启了网络");
		}
		// Starts the version check on every launch. The result arrives as NEW_VERSION_NO_SUCCESS
		// or NEW_VERSION_NO_FAIL and sets the flags that gate the login button.
		baseOp.requiredUpdate();

		regisiterClickEvent();
		showLoginActivity();
	}

	/* 鼠标点击监听 */
	@Override
	public void onClick(View v) {
		// Every view registered in regisiterClickEvent shares this handler, and the handler tells
		// them apart by view id.
		switch (v.getId()) {
		case R.id.id_sign_out:
           // Shows a two-button dialog. Confirm calls MainApplication.exit and then dismisses the
           // dialog; cancel only dismisses it.
           showDialog2(getResources().getString(R.string.STR_GLOBAL_EXIT),getResources().getString(R.string.STR_GLOBAL_CONFIRM_EXIT_APP),new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((MainApplication) getApplicationContext()).exit();
					dissAlertDialog();
				}
				
			},new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dissAlertDialog();
				}
			});
			break;

		//用户名选择
		case R.id.imageview_arrow_username:
			// Toggles the saved-user dropdown. The list is rebuilt from getAllLoginUser each time
			// it opens, so users saved since the last opening also appear.
			if (layoutListViewUsername.getVisibility() == View.VISIBLE) {
				layoutListViewUsername.setVisibility(View.GONE);
			} else {
				layoutListViewUsername.setVisibility(View.VISIBLE);

				userSet = UserSaveSharedPreferences.getAllLoginUser(this);

				// The array keeps whatever order the set's iterator yields.
				Object[] objs = userSet.toArray();

				userArray = new String[objs.length];

				for (int i = 0; i < objs.length; i++) {
					String userName = objs[i].toString();
					userArray[i] = userName;
				}
				userAdapter = new UserListAdapter(userArray, this);
				userListView.setAdapter(userAdapter);
			}
			break;
		
		//修改密码
		case R.id.img_update_pass:
			startActivity(new Intent(activity, UpdatePasswordActivity.class));
			break;
			
		 //忘记密码
		case R.id.img_forget_pass:
			startActivity(new Intent(activity, GetUserPasswordActivity.class));
			break;
		// Ticking save-password also ticks save-user, because both flags are passed to the save
		// calls on success. Unticking save-password leaves save-user unchanged.
		case R.id.id_checkbox_save_pass:
			if(checkboxSavePass.isChecked()){
				if(!checkboxSaveUser.isChecked()){
					checkboxSaveUser.setChecked(true);
				}
			}
			break;

		// 登录
		case R.id.btn_login:
			// Login passes four gates in order: a network is present, the version check has
			// succeeded, no forced update is pending, and both fields are non-empty.
			connectedType=ConnectionManager.getConnectedType(this);
			if (connectedType == -1) {
				showErrorInfoDialog("没有网络,请确保是否开启了网络");
			} else {
				// Until a check succeeds, including after a failed check, this click only re-runs
				// the check. The user has to click login again once it finishes.
				if (!isCheckVersonSccuess) {
					showWait("正在检查版本,请在检查完毕后再登录",false);
					ToastUtil.toast(activity, "正在检查版本,请在检查完毕后再登录");
					baseOp.requiredUpdate();
				} else {
					// When the last check demanded a forced update, login is refused. Pressing the
					// dialog button re-runs the check, which can start the download again.
					if (isForceUpdate) {
						showErrorInfoDialog("版本改动较大，请重新更新！", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showWait("正在检查版本",false);
								baseOp.requiredUpdate();
							}
						});
					} else {
						userName = etUserName.getText().toString();
						pass = etPassword.getText().toString();
						// If CheckInputUtil.isNull reports a field empty, a popup is anchored
						// above that field and nothing is sent.
						if (CheckInputUtil.isNull(userName)) {
							showPopWindowAbove(etUserName, R.string.STR_LOGIN_USERNAME_CANNOT_NULL);
							return;
						}
						if (CheckInputUtil.isNull(pass)) {
							showPopWindowAbove(etPassword, R.string.STR_LOGIN_PASSWORD_CANNOT_NULL);
							return;
						}
						// This wait dialog stays open through the login and the base-table request
						// that follows it. It is closed only by the failure handlers or when the
						// base tables arrive.
						showWait(getResources()
								.getString(
										R.string.STR_GLOBAL_CONFIRM_LOADING),true);
						loginOp.login(userName, pass, imei);
					}
				}
			}
			break;

		//重置
		case R.id.btn_reset:
			// Only the text fields are cleared. The checkboxes and the saved preferences stay as
			// they are.
			etPassword.setText("");
			etUserName.setText("");
			break;

		//检查更新
		case R.id.checkupdate_login:
			// Manual update check. It uses the same request and the same result handler as the
			// check at launch.
			connectedType=ConnectionManager.getConnectedType(this);
			if (connectedType == -1) {
				showErrorInfoDialog("没有网络,请确保是否开启了网络");
			} else {
				showWait("正在检查版本",false);
				baseOp.requiredUpdate();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Binds the view fields from activity_login, so it must run after setContentView.
	 */
	private void initWidget(){
		btnSignOut = (TextView) findViewById(R.id.id_sign_out);
		btnLogin = (ImageView) findViewById(R.id.btn_login);
		btnReset = (ImageView) findViewById(R.id.btn_reset);
		// 动态列表显示
		layoutListViewUsername = (LinearLayout) findViewById(R.id.linearLayout_username);
		// 账号密码
		etUserName = (EditText) findViewById(R.id.et_username);
		etPassword = (EditText) findViewById(R.id.et_password);
		
		imageviewSelectUsername = (ImageView) findViewById(R.id.imageview_arrow_username);
		imgUpdatePass = (ImageView) findViewById(R.id.img_update_pass);
		imgForgetPass = (ImageView) findViewById(R.id.img_forget_pass);
		checkupdateLogin = (ImageView) findViewById(R.id.checkupdate_login);
		checkboxSaveUser = (CheckBox) findViewById(R.id.id_checkbox_save_user);
		checkboxSavePass = (CheckBox) findViewById(R.id.id_checkbox_save_pass);
		tvLocalVersion= (TextView)findViewById(R.id.tv_localVersion);
		tvEnvironment= (TextView)findViewById(R.id.id_tex_environment);
		userListView = (ListView) findViewById(R.id.listview_username);
	}
	
	private void showLoginActivity(){
		// The environment label is the app-name string followed by the result of IpUtil.checkIP().
		tvEnvironment.setText(getResources().getString(R.string.STR_GLOBAL_LORVIREL_MSP)+IpUtil.checkIP());
		localVersion=JsonReqInfo.getVersionName(activity);
		// If the version name is null, the version label keeps the text from the layout.
		if(localVersion!=null){
			LorviRelLog.logDbError("appversion"+localVersion);
			tvLocalVersion.setText("程序版本："+localVersion);
		}
		
		// The loop keeps the last element the set yields. With one stored entry that entry becomes
		// the name. With no entries the name stays "", and the password is looked up for "".
		userSet = UserSaveSharedPreferences.getNewLoginUser(this);
		Object[] objs = userSet.toArray();
		userArray = new String[objs.length];
		String userName="";
		for(int i=0;i<objs.length;i++){
			userName=objs[i].toString();
		}
		
		String password=UserSaveSharedPreferences.getNewPasswordByUserName(activity,userName);
		
		etUserName.setText(userName);
		etPassword.setText(password);
		
		// The checkboxes mirror what was stored. A name with an empty password ticks save-user
		// only, and a non-empty password ticks both boxes. A null password, or an empty name with
		// an empty password, ticks neither.
		if(userName!=null&&!"".equals(userName)&&"".equals(password)){
			checkboxSaveUser.setChecked(true);
		}else if(password!=null&&!"".equals(password)){
			checkboxSaveUser.setChecked(true);
			checkboxSavePass.setChecked(true);
		}
	}

	/**
	 * Wires every clickable view to onClick and the dropdown list to onItemClick. The save-user
	 * checkbox gets no listener, so it toggles on its own.
	 */
	private void regisiterClickEvent() {
		btnSignOut.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		btnReset.setOnClickListener(this);
		checkupdateLogin.setOnClickListener(this);
		imgUpdatePass.setOnClickListener(this);
		imgForgetPass.setOnClickListener(this);
		
		imageviewSelectUsername.setOnClickListener(this);
		checkboxSavePass.setOnClickListener(this);
		userListView.setOnItemClickListener(this);
	}

	/**
	 * Returns TelephonyManager.getSimSerialNumber(), which can be null when the value is
	 * unavailable. That null is logged and sent with the login as it is.
	 */
	public String getIMEI(Context mContext) {
		// SIM serial number used as the device number
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getSimSerialNumber();
		LorviRelLog.logInfoByClass("LoginActivity类", "平板设备号" + imei);
		return imei;
	}
    /**
     * 获取事件  
     */
	@Override
	public void actionListener(ActionEvent e) {
		// Receives the asynchronous results of requests made through loginOp and baseOp. Each case
		// casts e to the subclass that matches its type constant, so a type paired with the wrong
		// class would throw ClassCastException.
		switch (e.getEventType()) {

		case LoginEvent.LOGIN_SUCCESS: // 登陆成功
			LoginSuccessEvent loginSuccessEvent = (LoginSuccessEvent) e;
			// Both saves use the userName and pass captured at the login click, together with the
			// checkbox states at the moment success arrives.
			UserSaveSharedPreferences.saveLoginUser(
					this,
					userName,
					pass,
					checkboxSaveUser.isChecked(),
					checkboxSavePass.isChecked());
			UserSaveSharedPreferences.saveNewLoginUser(
					activity,
					userName,
					pass,
					checkboxSaveUser.isChecked(),
					checkboxSavePass.isChecked());
			
			User loginUser = loginSuccessEvent.getUser();
			LorviRelLog.logInfo(loginUser.toString());
			userId = loginUser.getUserId();
			LorviRelLog.logInfoByClass("LoginActivity", userId);
			
			// The user is stored in MainApplication before getBaseData runs. The wait dialog is
			// deliberately left open until the base-table result arrives.
			mainApplication.setUser(loginUser);
			getBaseData();
			break;
		case LoginEvent.LOGIN_FAIL: // 登陆失败
			waitClose();
			LoginFailEvent loginFailEvent = (LoginFailEvent) e;
			ShowErrorUtil.showMessage(this, showerror, loginFailEvent.getMessage());
			break;
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS: // 得到基表成功
			waitClose();
			
			// MainActivity opens only when parseBaseType finds both maps non-empty. finish() then
			// removes the login screen from the back stack.
			if(parseBaseType(e)){
				startActivity(new Intent(activity, MainActivity.class));
				finish();
			}else{
				showErrorInfoDialog("获取基表数据失败，请重试登录。");
			}
			break;
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_FAIL: // 得到基表失败
			waitClose();
			GetBaseTypeFailEvent getBaseTypeFailEvent = (GetBaseTypeFailEvent) e;
			ShowErrorUtil.showMessage(this, showerror, getBaseTypeFailEvent.getMessage());
			break;
		case BaseInterfaceEvent.NEW_VERSION_NO_SUCCESS: // 检查版本成功
			waitClose();
			// The check counts as successful even when no update follows, which unlocks the login
			// button.
			isCheckVersonSccuess = true;
			RequireUpdateSuccessEvent requireUpdateSuccessEvent = (RequireUpdateSuccessEvent) e;

			serverVersion = requireUpdateSuccessEvent.getServerVersion();
			LorviRelLog.logInfoByClass("LoginActivity服务器版本", serverVersion);
			LorviRelLog.logInfoByClass("LoginActivity本地版本", localVersion);
			// The part before the last dot decides the update type. For example, local 1.2.3 and
			// server 1.2.5 both reduce to 1.2, so the download is optional ("no"). Local 1.2.3 and
			// server 1.3.0 reduce to 1.2 and 1.3, so the update is forced ("yes").
			String localMiddle=null;
			try{
				String serverMiddle=null;
				if(localVersion!=null){
					if(localVersion.length()>4){
						localMiddle=localVersion.substring(0,localVersion.lastIndexOf("."));
					}
				}
				if(serverVersion!=null){
					if(serverVersion.length()>4){
						serverMiddle=serverVersion.substring(0,serverVersion.lastIndexOf("."));
					}
				}
				// Nothing is downloaded when either version is null, the two are equal, or either
				// has four or fewer characters. In those cases isForceUpdate keeps its previous
				// value.
				if(localVersion!=null&&serverVersion!=null){
					if(!localVersion.equals(serverVersion)){
						if(localVersion.length()>4){
							if(serverVersion.length()>4){
								if(localMiddle.equals(serverMiddle)){
									//不是强制更新
									isForceUpdate = false;
									baseOp.downloadApk(activity,"no");
								}else{
									//强制更新apk
									isForceUpdate = true;
									baseOp.downloadApk(activity,"yes");
								}
							}
						}
					}
				}
			}catch(Exception e1){
				e1.printStackTrace();
			}
			break;
		// isCheckVersonSccuess is not set here, so login stays blocked until a later check
		// succeeds.
		case BaseInterfaceEvent.NEW_VERSION_NO_FAIL: // 检查版本失败
			waitClose();
			RequireUpdateFailEvent requireUpdateFailEvent = (RequireUpdateFailEvent) e;
			ShowErrorUtil.showMessage(this, showerror, requireUpdateFailEvent.getMessage());
			break;
		case ActionEvent.ERROR_EVENT: // 应用错误
			ErrorEvent errorEvent = (ErrorEvent) e;
			// Only connection time-outs get a dialog. Other error codes reach this case and show
			// nothing.
			if (ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT == errorEvent.getErrorCode()) {
				// For the login method the dialog gets an explicit listener whose click does
				// nothing. Other methods use the single-argument dialog.
				if("login".equals(errorEvent.getMethod())){
					showErrorInfoDialog(ErrorCode.getErrorCodeDes(errorEvent.getErrorCode()),new View.OnClickListener(){
						@Override
						public void onClick(View v) {
						}
					});
				}else {
					showErrorInfoDialog(ErrorCode.getErrorCodeDes(errorEvent.getErrorCode()));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// The position maps through the adapter to a stored name. The password comes from
		// getPasswordByUserName, not from the getNewPasswordByUserName used at start-up. Both
		// boxes are then ticked and the list is hidden.
		userNameItem = (String) userAdapter.getItem(position);
		passwordItem = UserSaveSharedPreferences.getPasswordByUserName(this,
				userNameItem);
		etUserName.setText(userNameItem);
		etPassword.setText(passwordItem);
		checkboxSaveUser.setChecked(true);
		checkboxSavePass.setChecked(true);
		layoutListViewUsername.setVisibility(View.GONE);
	}

	/**
	 * 部分基表信息
	 */
	private void getBaseData2() {
		// Requests only two tables, with the same user-id source and the same result events as
		// getBaseData.
		StringBuffer sb = new StringBuffer();
		sb.append("bankChannelList,");// 银行渠道
		sb.append("videoMap,");
		baseOp.getBaseType(mainApplication.getUser_2().getUserId(), sb.toString());
	}
	/**
	 * 全部基表信息
	 */
	private void getBaseData() {
		// The table names are joined into one comma-separated string, trailing comma included, and
		// sent with the user id. The answer arrives as CLIENT_EVENT_GET_BASE_TYPE_SUCCESS or
		// CLIENT_EVENT_GET_BASE_TYPE_FAIL.
		StringBuffer sb = new StringBuffer();
		sb.append("idTypeList,");// 证件类型
		sb.append("marriageTypeList,");// 婚姻状况
		sb.append("sexTypeList,");// 性别
		sb.append("countryList,");// 国籍
		sb.append("provincList,");// 省
		sb.append("cityList,");// 市
		sb.append("areaList,");// 区
		sb.append("relationShipList,");// 关系列表
		sb.append("occupationCategoryList,");// 职业大类
		sb.append("commonOccupationList,");// 职业小类
		sb.append("bankChannelList,");// 银行渠道
		sb.append("bankList,");// 银行信息
		sb.append("bankConfigList,");// 银行配置
		sb.append("premTypeList,");// 缴费方式
		sb.append("frequencyList,");// 缴费频率
		sb.append("survivalPayList,");// 生存金领取方式
		sb.append("periodTypeList,");// 交费/保险/年金期间/期间类型
		sb.append("coverPeriodTypeList,");// 保险期间类型
		sb.append("mainProductList,");// 主险
		sb.append("dividendList,");// 分红方式
		sb.append("productInfoList,");// 险种信息
		sb.append("digSignCoordinate,");// 电子签名坐标
		sb.append("videoMap,");
		baseOp.getBaseType(mainApplication.getUser_2().getUserId(), sb.toString());
	}

	/**
	 * 解析基表返回数据
	 */
	@SuppressWarnings("unchecked")
	private boolean parseBaseType(ActionEvent e) {
		// The result is false when either map is null or empty, and nothing is stored in that
		// case. Otherwise it is true, whichever keys the maps contain.
		boolean result;
		GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
		Map<String, List<DataType>> datamap = getBaseTypeSuccessEvent.map;
		Map<String, Map<String, Object>> datamapMap=getBaseTypeSuccessEvent.getDatamapMap();
		if (datamap == null||datamap.size()==0||datamapMap==null||datamapMap.size()==0) {
			result=false;
		}else{
			result=true;
			if(datamap!=null){
				// Keys are matched case-insensitively, and keys without a branch are skipped.
				// Requested names such as bankChannelList and productInfoList have no branch in
				// this loop.
				for (Iterator<String> iter = datamap.keySet().iterator(); iter.hasNext(); ) {
					String dataMapKey = (String)iter.next();
					LorviRelLog.logError( "dataMapKey==" + dataMapKey);
					// 国籍信息
					if ("countryList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> countryList = (List<DataType>) datamap.get(dataMapKey);
						// This list and several below are stored only when non-null and non-empty.
						// Otherwise MainApplication keeps whatever it held before.
						if (countryList != null && countryList.size() > 0) {
							mainApplication.setCountryList(countryList);
						}
						
						// 省
					} else if ("provincList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> provinceList = (List<DataType>) datamap.get(dataMapKey);
						// The list goes to DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex
						// before the size test, so the test sees the list as that call leaves it.
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, provinceList);
						if (provinceList != null && provinceList.size() > 0) {
							mainApplication.setProvinceList(provinceList);
						}
						
						// 市
					} else if ("cityList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> cityList = (List<DataType>) datamap.get(dataMapKey);
						if (cityList != null && cityList.size() > 0) {
							LorviRelLog.logError( "city List  size==" + cityList.size());
							mainApplication.setCityList(cityList);
						}
						
						// 区
					} else if ("areaList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> areaList = (List<DataType>) datamap.get(dataMapKey);
						if (areaList != null && areaList.size() > 0) {
							LorviRelLog.logError( "area List  size==" + areaList.size());
							mainApplication.setAreaList(areaList);
						}
						
						// 与被保人关系信息
					} else if ("relationShipList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> relationShipList = (List<DataType>) datamap.get(dataMapKey);
						
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, relationShipList);
						
						if (relationShipList != null && relationShipList.size() > 0) {
							mainApplication.setRelationShipList(relationShipList);
						}
						
						// 证件类型
					} else if ("idTypeList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> idTypeList = (List<DataType>) datamap.get(dataMapKey);
						
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, idTypeList);
						
						if (idTypeList != null && idTypeList.size() > 0) {
							mainApplication.setIdTypeList(idTypeList);
						}
						
						// 婚姻状况
					} else if ("marriageTypeList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> marriageTypeList = (List<DataType>) datamap.get(dataMapKey);
						
						DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, marriageTypeList);
						
						if (marriageTypeList != null && marriageTypeList.size() > 0) {
							mainApplication.setMarriageTypeList(marriageTypeList);
						}
						
						// 性别
					} else if ("sexTypeList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> sexTypeList = (List<DataType>) datamap.get(dataMapKey);
						if (sexTypeList != null && sexTypeList.size() > 0) {
							mainApplication.setSexTypeList(sexTypeList);
						}
						
						// 职位信息
					} else if ("occupationCategoryList".equalsIgnoreCase(dataMapKey)) {
						// From here to the end of this loop, lists are stored with no null or size
						// test, so a null value replaces the application's copy.
						List<DataType> occupationCategoryList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setOccupationCategoryList(occupationCategoryList);
						
						// 常用职业类别信息
					} else if ("commonOccupationList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> commonOccupationList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setCommonOccupationList(commonOccupationList);
					
						// 银行信息
					} else if ("bankList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> bankList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setBankList(bankList);
					   // 银行配置
					   } else if ("bankConfigList".equalsIgnoreCase(dataMapKey)) {
							List<DataType> bankConfigList = (List<DataType>) datamap.get(dataMapKey);
							mainApplication.setBankConfigList(bankConfigList);
					// 交费方式信息
					} else if ("premTypeList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> premTypeList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setPremTypeList(premTypeList);

						// 缴费频率信息
					} else if ("frequencyList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> frequencyList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setFrequencyList(frequencyList);

						// 生存金领取方式信息
					} else if ("survivalPayList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> survivalPayList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setSurvivalPayList(survivalPayList);

						// 交费、保险、年金期间信息
					} else if ("periodTypeList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> premPeriodTypeList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setPremPeriodTypeList(premPeriodTypeList);

						// 保险期间类型信息
					} else if ("coverPeriodTypeList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> coverPeriodTypeList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setCoverPeriodTypeList(coverPeriodTypeList);

						// 产品信息/主险产品
					} else if ("mainProductList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> productList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setProductList(productList);

						// 分红方式信息
					} else if ("dividendList".equalsIgnoreCase(dataMapKey)) {
						List<DataType> dividendList = (List<DataType>) datamap.get(dataMapKey);
						mainApplication.setDividendList(dividendList);
					}
				}
			}
			if(datamapMap!=null){
				// Second pass over the map-valued tables, again matched case-insensitively. The
				// digSignCoordinate and videoMap entries are read from this map.
				for (Iterator<String> iter = datamapMap.keySet().iterator(); iter.hasNext(); ) {
					String dataMapKey = (String)iter.next();
					if ("addPremPeriodMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setAddPremPeriodMap(resMap);

					} else if ("addPremPeriodValMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setAddPremPeriodValMap(resMap);

					} else if ("addCoveragePeriodMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setAddCoveragePeriodMap(resMap);

					} else if ("addCoveragePeriodValMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setAddCoveragePeriodValMap(resMap);

					} else if ("mainPremPeriodMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setMainPremPeriodMap(resMap);
						
					} else if ("mainPremPeriodValMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setMainPremPeriodValMap(resMap);

					} else if ("mainCoveragePeriodMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setMainCoveragePeriodMap(resMap);

					} else if ("mainCoveragePeriodValMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setMainCoveragePeriodValMap(resMap);
						
					} else if ("addProductMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setAddProductMap(resMap);
					
					} else if ("mustAddProductMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setMustAddProductMap(resMap);
						
					} else if ("digSignCoordinate".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> resMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setDigSignCoordinate(resMap);
					
					} else if ("videoMap".equalsIgnoreCase(dataMapKey)) {
						Map<String, Object> videoMap = (Map<String, Object>) datamapMap.get(dataMapKey);
						mainApplication.setVideoMap(videoMap);
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * Starts a fresh LoginActivity from any context. Because it is static, it needs no existing
	 * instance.
	 */
	public static void gotoLoginActivity(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}


	/**
	 * Adds nothing beyond the base class behaviour.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field and removing this listener from EventsHandler stops later request
		// results from reaching the destroyed screen.
		activity = null;
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.removeListener(this);
		LorviRelLog.logInfoByClass("sino", "LoginActivity onDestroy");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause here pairs with onResume below to track the Umeng analytics
		// session for this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
