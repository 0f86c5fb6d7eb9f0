/*
 * Runs a policy receipt flow on one screen. The user enters a policy number and the screen queries
 * the policy, asks for an SMS code, checks that code and fetches the server date. It then passes a
 * PDF template, XML field data and many signing settings through MyCon before starting
 * SignPdfMainActivity. Requests go through ops wrapped by LocalProxy, and their results reach
 * actionListener as ActionEvent objects, switched on by event type; the activity registers with
 * EventsHandler in onCreate and unregisters in onDestroy. Province, city and county spinners come
 * from lists cached in MainApplication. When the static isSingTipSccuess flag is true at onResume,
 * the receipt is reported and the success screen follows.
 */
package com.lorvirel.msp.insreceipt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtato.base.MyCon;
import com.valtato.digsignclient.SignPdfMainActivity;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorCode;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.network.ConnectionManager;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.TextWatcherOfPayMsgAdapter;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insreceipt.event.GetPhonePwdEvent;
import com.lorvirel.msp.insreceipt.event.InsRecriptEvent;
import com.lorvirel.msp.insreceipt.event.QueryReceivePolicyInfoEvent;
import com.lorvirel.msp.insreceipt.event.ReceivePolicyMessageEvent;
import com.lorvirel.msp.insreceipt.op.InsReceiptInterface;
import com.lorvirel.msp.insreceipt.op.InsReceiptOp;
import com.lorvirel.msp.insreceipt.parse.GetPhonePwdRsp;
import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyInfoRsp;
import com.lorvirel.msp.insreceipt.parse.ReceivePolicyMessageRsp;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.event.CheckPhoneCodeEvent;
import com.lorvirel.msp.mobilesign.event.GetSysDateSuccessEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.CheckPhoneCodeRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 回销业务
 *
 * @Description:InsReceiptActivity
 */
public class InsReceiptActivity extends WaitingActivity implements OnClickListener, OnItemSelectedListener {
    /**
     * Set to true in onCreate only when ConnectionManager reports connection type -1, in which
     * case a no-network dialog is shown but setup still continues.
     */
    Boolean unconnected = false;
    int connectedType;
    /**
     * These views show the fields of a successful policy query. Their displayed text is also the
     * data source for later steps: branchCode, mobile and applicantName feed the SMS code request,
     * and most of them are read back into the signing XML and MyCon values in recriptSign.
     */
    TextView errorText;
    TextView effectDate;
    TextView applicantName;
    TextView applicantIdno;
    TextView insuredName;
    TextView agentName;
    TextView agentNo;

    TextView branchCode;
    TextView branchAddress;
    TextView inAccountNo;
    TextView outAccountNo;
    TextView mobile;
    Button getCheckCodeBtn;
    Button btnNextStep;
    LinearLayout result_info;
    Spinner spinnerCity;
    Spinner spinnerCounty;

    Spinner spinnerProvince;

    /**
     * Title text comes from showView, which runs right after initWidget has bound this view.
     */
    TextView textViewTitleLeft;

    /**
     * Self reference set in onCreate and cleared in onDestroy. It is used as the context for
     * gotoActivity and for DataTypeUtil when please-choose entries are added.
     */
    public InsReceiptActivity activity = null;

    /**
     * Tapping this image opens a confirm dialog; confirming calls exitToHome on the application.
     */
    ImageView imageViewHome;
    EditText edittextCheckCode;
    Button btnQueryPolicy;
    EditText editPolicyNo;
    MainApplication mainApplication;
    LinearLayout linearLayoutTitleRight;
    LinearLayout exit2;
    TextView right_text2;
    TextView textViewTitleRightText;
    /**
     * Public static flag, reset to false in onCreate. onResume checks it to decide whether to
     * report the receipt for policyNo.
     */
    public static boolean isSingTipSccuess = false;


    /**
     * Proxy built by LocalProxy around an InsReceiptOp, so every receipt request goes through the
     * proxy, not the op directly.
     */
    private InsReceiptInterface insReceiptOp;

    /**
     * Copied from editPolicyNo, untrimmed, when a query starts. The SMS request, the receipt
     * report, the signing XML and the history list all use this copy rather than the current field
     * text.
     */
    String policyNo = "";

    /**
     * Full region lists, taken from MainApplication in getBaseData or replaced when
     * GET_BASE_TYPE_SUCCESS arrives. Cities and areas are filtered from them by parentId.
     */
    private List<DataType> provinceList;
    private List<DataType> cityList;
    private List<DataType> areaList;
    private ArrayAdapter<String> spinnerProvinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countyAdapter;
    /**
     * Cities of the current province, filled by initCityArray in the same order as cityArray, so a
     * spinner position maps to the same index here. The city selection handler looks up cityCode
     * by name in this list.
     */
    private List<DataType> homeCityList;

    /**
     * A null array means it has not been built; the matching show*Spinner method then substitutes
     * pleaseChooseArray, so that spinner shows one please-choose entry.
     */
    String[] provinceArray;
    String[] cityArray;
    String[] areaArray;

    /**
     * provinceCode and cityCode are seeded from the user profile at the end of onCreate and used
     * to preselect the spinners after a query. Selections overwrite them; areaCode is set only on
     * the isGangAoTai and please-choose-code paths.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    /**
     * One-element array holding the please-choose text, rebuilt on each initSpinnerText call and
     * used as the fallback for all three spinners.
     */
    String[] pleaseChooseArray = null;

    private BaseOpInterface baseOp;
    /**
     * Countdown for the code button. It is created on each code-button tap and started only when
     * the GET_PHONE_PWD reply arrives.
     */
    private TimeCount time;
    /**
     * Created for each GET_PHONE_PWD reply whose flag is "Y", with the code field, the next button
     * and the code button. It is detached when the timer finishes and when the server date
     * arrives.
     */
    TextWatcherOfPayMsgAdapter textWatcherOfPayMsgAdapter;
    MobileSignOpInterface mobileSignOp;
    /**
     * Holds only the first 10 characters of the server date, taken in the GET_SYSDATE_SUCCESS
     * event. It is passed to the signing screen as "p_sdate".
     */
    String sysTime = "";
    /**
     * Clickable title areas: exit opens the history list and exit2 opens the result query screen.
     */
    LinearLayout exit;
    /**
     * Obtained with MyCon.get in onCreate. recriptSign puts all signing parameters into it right
     * before starting SignPdfMainActivity.
     */
    private MyCon mycon;

    /**
     * Taken from the last successful query and defaulted to "" when absent, so recriptSign never
     * passes null for these. birthdaystr is the reformatted birthday, or "" if it was empty or
     * failed to parse.
     */
    String sexstr;
    String birthdaystr;
    String idtypestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; the platform rejects it once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_receipt);
        isCancelBackKey = true;
        isExitAppWhenSYSException = false;
        // Each op is built with this activity and then wrapped by LocalProxy with the same
        // activity. The fields hold only the proxies.
        InsReceiptInterface tmp = new InsReceiptOp(this);
        this.insReceiptOp = (InsReceiptInterface) LocalProxy.newInstance(tmp, this);
        BaseOpInterface basetmp = new BaseHttpPostOp(this);
        this.baseOp = (BaseOpInterface) LocalProxy.newInstance(basetmp, this);
        MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
        this.mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mobiletmp, this);
        // Registering here lets every later reply reach actionListener; onDestroy removes the
        // registration.
        EventsHandler eventshandler = EventsHandler.getIntance();
        eventshandler.registerListener(this);
        com.lorvirel.msp.common.log.LorviRelLog.logInfo("InsReceiptActivity oncreate");
        this.activity = this;
        mainApplication = (MainApplication) this.getApplication();
        mainApplication.addActivity(this);
        // initWidget has to run first, because showView, regisiterClickEvent and initSpinnerText
        // all use the views it binds.
        initWidget();
        showView();
        isSingTipSccuess = false;
        connectedType = ConnectionManager.getConnectedType(this);
        if (connectedType == -1) {
            unconnected = true;
            this.showErrorInfoDialog("没有网络！");
        }
        regisiterClickEvent();
        // The cached lists are loaded before initSpinnerText builds the arrays from them. If they
        // are null, each spinner falls back to please-choose.
        getBaseData();

        initSpinnerText();

        // These codes are set after the spinners are built, so they only take effect through
        // showDefaultProvinceCity and showHomeCityOrSelectFromHomeCityCode later on.
        provinceCode = mainApplication.getUser_2().getUserProfile().getUserProvinceCode();
        cityCode = mainApplication.getUser_2().getUserProfile().getUserCityCode();
        mycon = MyCon.get(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume while the flag stays true. The RECEIVE_POLICY_MESSAGE reply opens
        // the success screen and finishes this one.
        if (isSingTipSccuess) {
            showWait();
            insReceiptOp.receivePolicyMessage(policyNo, mainApplication.getUser_2().getUserId());
        }
    }

    private void getBaseData() {
        // These are the same list objects MainApplication holds, not copies made here.
        provinceList = mainApplication.getProvinceList();
        cityList = mainApplication.getCityList();
        areaList = mainApplication.getAreaList();
    }

    private void showView() {
        this.textViewTitleLeft.setText(R.string.STR_MAIN_MENU_INSRECEIPT);
    }

    /**
     * Only checks that the trimmed policy number is not empty; on failure a popup is anchored to
     * the field. flag is never changed, so passing returns true.
     */
    private boolean checkData() {
        boolean flag = true;
        String policy_no = editPolicyNo.getText().toString().trim();
        if (TextUtils.isEmpty(policy_no)) {
            this.showPopWindowAbove(editPolicyNo, "请输入保单号");
            return false;
        }
        return flag;
    }

    /**
     * Checks in a fixed order: code, province, city, county. The first failure shows its popup and
     * returns false. A spinner fails when nothing is selected, its text is empty, or it still
     * shows the please-choose text.
     */
    private boolean checkData1() {
        boolean flag = false;
        String code_code = edittextCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(code_code)) {
            this.showPopWindowAbove(edittextCheckCode, "请输入短信验证码");
        } else if (spinnerProvince.getSelectedItem() == null ||
                TextUtils.isEmpty(spinnerProvince.getSelectedItem().toString()) ||
                getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())) {
            this.showPopWindowAbove(spinnerProvince, "请选择签署地省份");
        } else if (spinnerCity.getSelectedItem() == null ||
                TextUtils.isEmpty(spinnerCity.getSelectedItem().toString()) ||
                getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())) {
            this.showPopWindowAbove(spinnerCity, "请选择签署地城市");
        } else if (spinnerCounty.getSelectedItem() == null ||
                TextUtils.isEmpty(spinnerCounty.getSelectedItem().toString()) ||
                getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCounty.getSelectedItem().toString())) {
            this.showPopWindowAbove(spinnerCounty, "请选择签署地区域");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The request uses policyNo from the last query and the texts of branchCode, mobile
            // and applicantName as they are displayed, so it only makes sense after a successful
            // query.
            case R.id.btn_getCheckCodeBtn:
                this.showWait();
                // 181000 ms counted down in 1000 ms steps gives about 181 labelled seconds. It is
                // only created here; it starts when the GET_PHONE_PWD reply arrives.
                time = new TimeCount(181000, 1000);
                this.showWait();
                insReceiptOp.getPhonePwd(policyNo, branchCode.getText().toString(), mobile.getText().toString(), applicantName.getText().toString(), mainApplication.getUser_2().getUserId());
                break;
            // The next button, error text and result panel are hidden before querying, so results
            // from an earlier policy are not shown while the new reply is pending.
            case R.id.queryPolicy:
                if (checkData()) {
                    btnNextStep.setVisibility(View.GONE);
                    errorText.setVisibility(View.INVISIBLE);
                    result_info.setVisibility(View.INVISIBLE);
                    queryButton_clickHandler();
                }
                break;
            case R.id.btn_nextStep:
                // Starts a chain that continues in actionListener: CHECK_PHONE_CODE_EVENT calls
                // getSysDate, and GET_SYSDATE_SUCCESS calls recriptSign.
                if (checkData1()) {
                    showWait();
                    mobileSignOp.checkPhoneCode(edittextCheckCode.getText().toString());
                }
                break;
            case R.id.id_linarlayout_title_right2:
                gotoActivity(activity, InsReceiptQueryActivity.class);
                break;
            // Passes policyNo to the list screen under the key "policyNo"; before any query it is
            // "".
            case R.id.id_linarlayout_title_right:
                Map<String, String> policyNoStr = new HashMap<String, String>();
                policyNoStr.put("policyNo", policyNo);
                gotoActivity(activity, InsReceiptListActivity.class, policyNoStr);
                break;
            default:
                break;
        }

    }

    /**
     * Besides binding views, this makes both title-right areas visible and sets their labels.
     */
    private void initWidget() {
        imageViewHome = (ImageView) findViewById(R.id.img_home);
        editPolicyNo = (EditText) findViewById(R.id.policy_no);
        btnQueryPolicy = (Button) findViewById(R.id.queryPolicy);
        getCheckCodeBtn = (Button) findViewById(R.id.btn_getCheckCodeBtn);
        btnNextStep = (Button) findViewById(R.id.btn_nextStep);
        errorText = (TextView) findViewById(R.id.p_message);
        effectDate = (TextView) findViewById(R.id.p_effect_date);
        applicantName = (TextView) findViewById(R.id.p_applicant_name);
        applicantIdno = (TextView) findViewById(R.id.p_applicant_idno);
        insuredName = (TextView) findViewById(R.id.p_insured_name);
        agentName = (TextView) findViewById(R.id.p_agent_name);
        agentNo = (TextView) findViewById(R.id.p_agent_no);
        branchCode = (TextView) findViewById(R.id.p_branch_code);
        branchAddress = (TextView) findViewById(R.id.p_branch_address);
        inAccountNo = (TextView) findViewById(R.id.p_in_account_no);
        outAccountNo = (TextView) findViewById(R.id.p_out_account_no);
        mobile = (TextView) findViewById(R.id.edittext_mobileNo);
        result_info = (LinearLayout) findViewById(R.id.result_info);
        edittextCheckCode = (EditText) findViewById(R.id.edittext_checkCodeInput);
        exit2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
        exit2.setVisibility(View.VISIBLE);
        right_text2 = (TextView) findViewById(R.id.id_textview_title_right_text2);
        right_text2.setText("电子回执结果查询");
        exit = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
        exit.setVisibility(View.VISIBLE);
        textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
        textViewTitleRightText.setText("历史回销记录");
        textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);

        spinnerProvince = (Spinner) findViewById(R.id.id_spinner_company_province);
        spinnerCity = (Spinner) findViewById(R.id.id_spinner_company_city);
        spinnerCounty = (Spinner) findViewById(R.id.id_spinner_company_county);


    }

    /**
     * Both title areas, the three buttons and the three spinners report to this activity's onClick
     * and onItemSelected.
     */
    private void regisiterClickEvent() {
        getCheckCodeBtn.setOnClickListener(this);
        btnQueryPolicy.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        exit.setOnClickListener(this);
        exit2.setOnClickListener(this);
        spinnerProvince.setOnItemSelectedListener(this);
        spinnerCity.setOnItemSelectedListener(this);
        spinnerCounty.setOnItemSelectedListener(this);

        imageViewHome.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
                        getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
                        new OnClickListener() {

                            public void onClick(View v) {
                                ((MainApplication) getApplicationContext()).exitToHome();
                                // Confirm calls exitToHome before closing the dialog; cancel only
                                // closes it.
                                dissAlertDialog();
                            }

                        }, new OnClickListener() {
                            public void onClick(View v) {
                                dissAlertDialog();
                            }
                        });
            }
        });


    }

    public void queryButton_clickHandler() {
        // policyNo is not trimmed here, even though checkData trims before its emptiness test. The
        // reply arrives as QUERY_RECEIVE_POLICYINFO.
        policyNo = editPolicyNo.getText().toString();
        this.showWait(getResources().getString(R.string.STR_GLOBAL_CONFIRM_LOADING), true);
        insReceiptOp.queryReceivePolicyInfo(policyNo, mainApplication.getUser_2().getUserId());
    }

    /**
     * provinceArray keeps the order of provinceList, so spinner position i names
     * provinceList.get(i); showDefaultProvinceCity relies on this for setSelection. An empty or
     * null list leaves provinceArray as it was. City and area arrays are not rebuilt here, only
     * redisplayed.
     */
    private void initSpinnerText() {
        pleaseChooseArray = new String[]{getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)};
        if (provinceList != null && provinceList.size() > 0) {
            provinceArray = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinceArray[i] = provinceList.get(i).getName();
            }
        }
        showProvinceSpinner();
        showCitySpinner();
        showAreaSpinner();
    }

    private void showProvinceSpinner() {
        if (provinceArray == null) {
            provinceArray = pleaseChooseArray;
        }
        // A new adapter is set on every call, so the spinner shows the current array contents even
        // when the array object is new.
        spinnerProvinceAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, provinceArray);
        spinnerProvince.setAdapter(spinnerProvinceAdapter);
    }

    private void showCitySpinner() {
        if (cityArray == null) {
            cityArray = pleaseChooseArray;
        }
        cityAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, cityArray);
        spinnerCity.setAdapter(cityAdapter);
    }

    private void showAreaSpinner() {
        if (areaArray == null) {
            areaArray = pleaseChooseArray;
        }
        countyAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, areaArray);
        spinnerCounty.setAdapter(countyAdapter);
    }

    @Override
    public void actionListener(ActionEvent e) {
        // Every reply handled here closes the wait indicator, except a successful
        // CHECK_PHONE_CODE_EVENT, which leaves it open for the date request.
        switch (e.getEventType()) {
            case ActionEvent.ERROR_EVENT: //错误
                this.waitClose();
                ErrorEvent errorEvent = (ErrorEvent) e;
                // Only a connection timeout shows a dialog; for other error codes the wait
                // indicator is only closed.
                if (ErrorCode.ERROR_CODE_CONNECTION_TIME_OUT == errorEvent.getErrorCode()) {
                    if ("login".equals(errorEvent.getMethod())) {

                        this.showErrorInfoDialog(ErrorCode.getErrorCodeDes(errorEvent.getErrorCode()), new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                            }
                        });
                    } else {
                        this.showErrorInfoDialog(ErrorCode.getErrorCodeDes(errorEvent.getErrorCode()));
                    }

                }

                break;
            case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
                this.waitClose();
                // Keys are matched case-insensitively and used exactly as spelled, including
                // provincList. Only the province list gets the please-choose entry here. Non-empty
                // lists are also cached in MainApplication. All three spinners are rebuilt
                // afterwards.
                Map<String, List<DataType>> datamap = ((GetBaseTypeSuccessEvent) e).map;
                if (datamap != null) {
                    Iterator<String> iter = datamap.keySet().iterator();
                    while (iter.hasNext()) {
                        String dataMapKey = iter.next();
                        com.lorvirel.msp.common.log.LorviRelLog.logError("dataMapKey==" + dataMapKey);
                        if ("provincList".equalsIgnoreCase(dataMapKey)) {
                            provinceList = datamap.get(dataMapKey);
                            DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, provinceList);
                            if (provinceList != null && provinceList.size() > 0) {
                                mainApplication.setProvinceList(provinceList);
                                provinceArray = new String[provinceList.size()];
                                for (int i = 0; i < provinceList.size(); i++) {
                                    provinceArray[i] = provinceList.get(i).getName();
                                }
                            }
                        } else if ("cityList".equalsIgnoreCase(dataMapKey)) {
                            // The city and area lists are stored unfiltered; initCityArray and
                            // initAreaArray filter them by parentId when a selection is made.
                            cityList = datamap.get(dataMapKey);
                            if (cityList != null && cityList.size() > 0) {
                                com.lorvirel.msp.common.log.LorviRelLog.logError("city List  size==" + cityList.size());
                                mainApplication.setCityList(cityList);
                            }
                        } else if ("areaList".equalsIgnoreCase(dataMapKey)) {
                            areaList = datamap.get(dataMapKey);
                            if (areaList != null && areaList.size() > 0) {
                                com.lorvirel.msp.common.log.LorviRelLog.logError("area List  size==" + areaList.size());
                                mainApplication.setAreaList(areaList);
                            }
                        }
                    }
                    initSpinnerText();
                }
                break;
            case MobileSignEvent.GET_SYSDATE_SUCCESS:
                this.waitClose();
                // substring(0, 10) expects the date string to have at least 10 characters.
                sysTime = ((GetSysDateSuccessEvent) e).getGetSysDateRsp().date;
                sysTime = sysTime.substring(0, 10);

                // The watcher was built with btnNextStep, so it is removed before the button is
                // disabled; later typing in the code field then cannot change the button through
                // it, and another tap cannot start a second sign chain.
                edittextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
                btnNextStep.setEnabled(false);
                recriptSign();

                break;
            case MobileSignEvent.CHECK_PHONE_CODE_EVENT:
                CheckPhoneCodeEvent checkPhoneCodeEvent = ((CheckPhoneCodeEvent) e);
                // A null event or response only closes the wait. A failed check shows its message
                // only if the message is non-empty.
                if (checkPhoneCodeEvent != null && checkPhoneCodeEvent.rspinfo != null) {
                    CheckPhoneCodeRspinfo checkPhoneCodeRspinfo = checkPhoneCodeEvent.rspinfo;
                    // On success the wait indicator stays up because getSysDate follows; its
                    // GET_SYSDATE_SUCCESS reply closes it.
                    if (checkPhoneCodeRspinfo.isSccuess) {
                        mobileSignOp.getSysDate();
                    } else {
                        this.waitClose();
                        if (!TextUtils.isEmpty(checkPhoneCodeRspinfo.message)) {
                            this.showErrorInfoDialog(checkPhoneCodeRspinfo.message);
                        }
                    }
                } else {
                    this.waitClose();
                }
                break;
            case InsRecriptEvent.GET_PHONE_PWD:
                this.waitClose();
                // The countdown starts whatever resultFlag is, so the code button stays locked
                // until it finishes. The server message is always shown, but only "Y" attaches the
                // watcher.
                time.start();
                GetPhonePwdEvent getPhonePwdEvent = (GetPhonePwdEvent) e;
                GetPhonePwdRsp getPhonePwdRsp = getPhonePwdEvent.getGetPhonePwdRsp();
                String resultFlag = getPhonePwdRsp.resultFlag;
                this.showDialog(getResources()
                                .getString(R.string.STR_GLOBAL_POINT_OUT),
                        getPhonePwdRsp.message, new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dissAlertDialog();

                            }
                        });
                if ("Y".equals(resultFlag)) {
                    textWatcherOfPayMsgAdapter = new TextWatcherOfPayMsgAdapter(edittextCheckCode, btnNextStep, getCheckCodeBtn);
                    edittextCheckCode.addTextChangedListener(textWatcherOfPayMsgAdapter);
                }
                break;
            case InsRecriptEvent.QUERY_RECEIVE_POLICYINFO:
                this.waitClose();
                QueryReceivePolicyInfoRsp queryResult = ((QueryReceivePolicyInfoEvent) e).getQueryReceivePolicyInfoRsp();
                com.lorvirel.msp.common.log.LorviRelLog.logInfo(queryResult.toString());
                String pFlag = queryResult.p_flag;
                String p_message = queryResult.p_message;
                // p_flag "1" fills the panel, "2" shows the server message, and any other value
                // shows a generic system message. setPolicyNo reads the field again rather than
                // using policyNo.
                if ("1".equals(pFlag)) {
                    mainApplication.setPolicyNo(editPolicyNo.getText().toString());
                    // On a parse failure the exception is only logged, and effectDate keeps the
                    // raw server text. recriptSign then checks that text's format.
                    if (!TextUtils.isEmpty(queryResult.effectDate)) {
                        try {
                            queryResult.effectDate = DateUtil.formatDate(DateUtil.StringToDate(queryResult.effectDate));
                        } catch (Exception e1) {
                            com.lorvirel.msp.common.log.LorviRelLog.logError(e1.getMessage());
                            e1.printStackTrace();
                        }
                    }
                    // Every null field is shown as "". sexstr, birthdaystr and idtypestr are kept
                    // for recriptSign rather than displayed.
                    effectDate.setText(queryResult.effectDate == null ? "" : queryResult.effectDate);
                    applicantName.setText(queryResult.applicantName == null ? "" : queryResult.applicantName);
                    sexstr = queryResult.applicantSex == null ? "" : queryResult.applicantSex;
                    birthdaystr = null;
                    if (!TextUtils.isEmpty(queryResult.applicantBirthday)) {
                        try {
                            birthdaystr = DateUtil.formatDate(DateUtil.StringToDate(queryResult.applicantBirthday));
                        } catch (Exception e1) {
                            com.lorvirel.msp.common.log.LorviRelLog.logError(e1.getMessage());
                            e1.printStackTrace();
                        }

                    }


                    birthdaystr = birthdaystr == null ? "" : birthdaystr;
                    idtypestr = queryResult.applicantIdType == null ? "" : queryResult.applicantIdType;
                    applicantIdno.setText(queryResult.applicantIdNo == null ? "" : queryResult.applicantIdNo);
                    insuredName.setText(queryResult.insuredName == null ? "" : queryResult.insuredName);
                    agentName.setText(queryResult.agentName == null ? "" : queryResult.agentName);
                    agentNo.setText(queryResult.agentNo == null ? "" : queryResult.agentNo);
                    branchCode.setText(queryResult.branchCode == null ? "" : queryResult.branchCode);
                    branchAddress.setText(queryResult.branchAddress == null ? "" : queryResult.branchAddress);
                    inAccountNo.setText(queryResult.inAccountNo == null ? "" : queryResult.inAccountNo);
                    outAccountNo.setText(queryResult.outAccountNo == null ? "" : queryResult.outAccountNo);
                    mobile.setText(queryResult.applicantMobile == null ? "" : queryResult.applicantMobile);
                    result_info.setVisibility(View.VISIBLE);
                    btnNextStep.setVisibility(View.VISIBLE);
                    // Preselects the user's province only after the panel is visible. The signing
                    // location is chosen after each query.
                    showDefaultProvinceCity();
                } else if ("2".equals(pFlag)) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("系统信息: " + queryResult.message);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("系统信息: " + "系统异常");
                }
                break;
            case InsRecriptEvent.RECEIVE_POLICY_MESSAGE:
                this.waitClose();
                ReceivePolicyMessageRsp receivePolicyMessageRsp = ((ReceivePolicyMessageEvent) e).getReceivePolicyMessageRsp();

                // The success screen gets the flag and message as they arrived, and this activity
                // finishes whatever the flag says.
                String flag = receivePolicyMessageRsp.flag;
                String message = receivePolicyMessageRsp.message;

                Map<String, String> params = new HashMap<String, String>();
                params.put("flag", flag);
                params.put("message", message);
                gotoActivity(activity, InsReceiptSuccessActivity.class, params);
                finish();

                break;
            default:
                break;
        }

    }

    /**
     * Acts only when a profile province code exists and the province spinner still shows
     * please-choose, so an earlier user choice is not overwritten. The city array is prepared for
     * that province before the selection changes. The index comes from provinceList, which has the
     * same order as provinceArray.
     */
    private void showDefaultProvinceCity() {
        if (!TextUtils.isEmpty(provinceCode) && spinnerProvince.getSelectedItem() != null &&
                getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())) {
            int index = DataTypeUtil.getIndexByDataTypeId(provinceCode, provinceList);
            initCityArray(provinceCode);
            spinnerProvince.setSelection(index);
        }
    }

    /**
     * Starts InsReceiptActivity from the given context with a plain intent.
     */
    public static void gotoLoginActivity(Context context) {
        context.startActivity(new Intent(context, InsReceiptActivity.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled here so that onTick and onFinish cannot touch views or call
        // clearPwd after the screen is gone.
        this.dissAlertDialog();
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
        activity = null;
        /**注销事件监听*/
        EventsHandler eventshandler = EventsHandler.getIntance();
        // After removal, replies that arrive later are no longer delivered to this finished
        // activity.
        eventshandler.removeListener(this);
        LorviRelLog.logInfoByClass("sino", "MrnActivity onDestroy");
    }

    /**
     * 电子签名
     */
    private void recriptSign() {
        try {
            // The date stamp x is 320 for both templates. The template file and the y value depend
            // on whether getTwoBranchCode equals "8639": "receipt_x.pdf" gets 320 and
            // "receipt_g.pdf" gets 330.
            mycon.put("p_sdate_x", "320");
            InputStream is;
            if ("8639".equals(mainApplication.getUser_2().getTwoBranchCode())) {
                is = this.getAssets().open("receipt_x.pdf");
                mycon.put("p_sdate_y", "320");
            } else {
                is = this.getAssets().open("receipt_g.pdf");
                mycon.put("p_sdate_y", "330");
            }

            // The buffer is sized by is.available() and filled by a single read call before the
            // stream is closed.
            byte[] pdfbytes = new byte[is.available()];
            is.read(pdfbytes);
            is.close();
            String effDateText = effectDate.getText().toString();
            // Takes the first 10 characters of the displayed effective date and splits them on "-"
            // into year, month and day. Text shorter than 10 characters, such as "abc", gives an
            // empty array, and "1234567890" splits into one part. Both have fewer than 3 parts, so
            // the error dialog is shown and signing does not start.
            String[] effdatearr = effDateText.length() < 10 ? new String[0] : effDateText.substring(0, 10).split("-");
            if (effdatearr.length < 3) {
                this.showErrorInfoDialog("生效日期格式有误");
                return;
            }
            // 文本值需转义后再拼入 XML
            String xmldata = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <Root><ContractNo>" + TextUtils.htmlEncode(policyNo) + "</ContractNo><PolicyHolder>" + TextUtils.htmlEncode(applicantName.getText().toString()) + "</PolicyHolder><BrokerName>" + TextUtils.htmlEncode(agentName.getText().toString()) + "</BrokerName><BranchName>" + TextUtils.htmlEncode(branchCode.getText().toString()) + "</BranchName><BranchAddress>" + TextUtils.htmlEncode(branchAddress.getText().toString()) + "</BranchAddress><AccountNo_Pay>" + TextUtils.htmlEncode(inAccountNo.getText().toString()) + "</AccountNo_Pay><AccountNo_Refund>" + TextUtils.htmlEncode(outAccountNo.getText().toString()) + "</AccountNo_Refund><C_Year>" + effdatearr[0] + "</C_Year><C_Month>" + effdatearr[1] + "</C_Month><C_Date>" + effdatearr[2] + "</C_Date><Insured>" + TextUtils.htmlEncode(insuredName.getText().toString()) + "</Insured><BrokerNo>" + TextUtils.htmlEncode(agentNo.getText().toString()) + "</BrokerNo><Witness>" + TextUtils.htmlEncode(agentName.getText().toString()) + "</Witness><Location>" + TextUtils.htmlEncode("" + spinnerProvince.getSelectedItem() + spinnerCity.getSelectedItem() + spinnerCounty.getSelectedItem()) + "</Location></Root> ";
            mycon.put("p_alert_content", "<html>尊敬的用户，您即将通过移动手写签字平台办理由示例公司承保的保险业务，在开始办理之前，请确认以下事项：<br> " +
                    "(1)您需要自主操作办理该业务的平板电脑或智能手机终端；<br>" +
                    "(2)您同意提供投保人、被保险人、指定受益人的真实、完整、准确的个人信息（包括但不限于身份证明文件、人脸影像等）以进行身份识别；<br>" +
                    "(3)您同意接受上海数字证书认证中心为您颁发个人数字身份证书，以使用该数字证书进行电子签名，并承诺该电子签名为客户（投保人、被保险人）本人真实签名；<br>您同意在与我公司发生保险纠纷时，个人数字证书将作为有效证据，以证明您投保我公司保险业务等相关事宜是您的真实意思表示。如果您已经了解并确认上述事项，请选择签名，进入下一步，否则，请选择退出或终止办理该业务。</html>");
            // A new UUID is generated on each signing launch, so repeated attempts never share
            // p_uuid.
            mycon.put("p_uuid", UUID.randomUUID().toString());
            mycon.put("p_dn", "11");
            mycon.put("p_bn", policyNo);
            mycon.put("p_tb_icn", applicantIdno.getText().toString());
            mycon.put("p_tb_mn", mobile.getText().toString());
            mycon.put("p_tb_name", applicantName.getText().toString());
            mycon.put("p_tb_birthday", birthdaystr);
            mycon.put("p_tb_sexcode", sexstr);
            mycon.put("p_tb_itype", idtypestr);
            mycon.put("p_tb_enclosephoto", "true");
            mycon.put("p_tb_takephoto", "true");
            mycon.put("p_tb_sign", "true");
            mycon.put("p_bb_sign", "false");
            mycon.put("p_tb_mark", "a");
            mycon.put("p_tb_isShow", "true");
            mycon.put("p_bb_mark", "b");
            mycon.put("p_bb_isShow", "false");
            mycon.put("p_tb_number", "1");
            mycon.put("p_tb_id", "p_tb_show_photo_zm");
            mycon.put("p_tb_displayName", "客户本人照片");
            mycon.put("p_tb_photoType", "zm");
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            mycon.put("p_tb_photo_width", "1.00");
            mycon.put("p_tb_photo_height", "1.00");
            // A quarter of the screen height in pixels, using integer division: 1920 gives 480,
            // and so does 1921.
            mycon.put("p_tb_photoScope_Height", String.valueOf(height / 4));
            mycon.put("p_tb_sign_width", "1.00");
            mycon.put("p_tb_sign_height", "0.5");
            mycon.put("p_buttonsxml", "buttons_tb");
            mycon.put("id", "p_tb_dsButton");
            mycon.put("p_pdffilebytes", pdfbytes);
            mycon.put("p_pdfxmldata", xmldata);
            mycon.put("p_docId", "ncr");
            mycon.put("p_tb_pageno", "1");
            mycon.put("p_sdate_pageno", "1");
            mycon.put("p_sdate", sysTime);
            Intent intent = new Intent(this, SignPdfMainActivity.class);
            // The signing screen is started for a result with request code 100. Afterwards
            // onResume checks isSingTipSccuess to decide whether to report the receipt.
            startActivityForResult(intent, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View arg1, int arg2, long arg3) {
        // Only the province and city spinners are handled. County selections fall through the
        // switch; checkData1 and recriptSign read that spinner directly.
        switch (spinner.getId()) {
            case R.id.id_spinner_company_province://签署地-省份
                // Both arrays are cleared first, so any spinner redrawn on a path that does not
                // rebuild them falls back to please-choose.
                cityArray = null;
                areaArray = null;
                if (spinnerProvince.getSelectedItem() != null) {
                    if (!getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())) {
                        // The code is looked up by display name in provinceList. For an
                        // isGangAoTai code, the city and county spinners each show only the
                        // province name, and the city and area codes copy the province code.
                        provinceCode = DataTypeUtil.getCodeByDataTypeName(spinnerProvince.getSelectedItem().toString(),
                                provinceList);
                        if (isGangAoTai(provinceCode)) {
                            cityCode = provinceCode;
                            areaCode = provinceCode;
                            cityArray = new String[]{spinnerProvince.getSelectedItem().toString()};
                            areaArray = cityArray;
                            showCitySpinner();
                            showAreaSpinner();
                            spinnerCity.setSelection(0);
                            spinnerCounty.setSelection(0);
                        } else {
                            showHomeCityOrSelectFromHomeCityCode();
                        }
                    } else if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE).equals(provinceCode)) {
                        provinceCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
                        cityCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
                        areaCode = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_CODE);
                    } else if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerProvince.getSelectedItem().toString())) {
                        showCitySpinner();
                    }
                }
                break;
            case R.id.id_spinner_company_city:
                if (spinnerCity.getSelectedItem() != null) {
                    if (getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())) {
                        showAreaSpinner();
                    } else if (!isGangAoTai(provinceCode) && homeCityList != null) {
                        cityCode = DataTypeUtil.getCodeByDataTypeName(spinnerCity.getSelectedItem().toString(), homeCityList);
                        showHomeAreaOrSelectFromHomeAreaCode();

                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Compares against three string resources with equals on the resource strings, so a null code
     * returns false.
     */
    private boolean isGangAoTai(String code) {
        if (getString(R.string.STR_MIBILE_SIGN_AO_MEN_CODE).equals(code) ||
                getString(R.string.STR_MIBILE_SIGN_TAI_WANG_CODE).equals(code) ||
                getString(R.string.STR_MIBILE_SIGN_XIANG_GANG_CODE).equals(code)) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the city spinner for provinceCode. If a cityCode is known and the new spinner shows
     * please-choose, it selects that city's index in homeCityList, which has the same order as
     * cityArray.
     */
    private void showHomeCityOrSelectFromHomeCityCode() {
        if (!TextUtils.isEmpty(provinceCode)) {
            initCityArray(provinceCode);
            showCitySpinner();
            if (!TextUtils.isEmpty(cityCode) && spinnerCity.getSelectedItem() != null &&
                    getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCity.getSelectedItem().toString())) {
                int index = DataTypeUtil.getIndexByDataTypeId(cityCode, homeCityList);
                spinnerCity.setSelection(index);
            }
        }
    }

    private void showHomeAreaOrSelectFromHomeAreaCode() {
        // Rebuilds the county spinner from the areas whose parentId equals cityCode. An empty
        // cityCode leaves the county spinner unchanged.
        if (!TextUtils.isEmpty(cityCode)) {
            initAreaArray(cityCode);
            showAreaSpinner();
            if (!TextUtils.isEmpty(areaCode) && spinnerCounty.getSelectedItem() != null &&
                    getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(spinnerCounty.getSelectedItem().toString())) {
            }
        }
    }

    /**
     * provinceCode must not be null because equals is called on it; callers check it first. The
     * list is reused and cleared because the city selection handler reads homeCityList. An empty
     * or null cityList leaves cityArray and homeCityList as they were.
     */
    private void initCityArray(String provinceCode) {
        if (cityList != null && cityList.size() > 0) {
            if (homeCityList == null) {
                homeCityList = new ArrayList<DataType>();
            } else {
                homeCityList.clear();
            }
            int cityLenth = cityList.size();
            for (int i = 0; i < cityLenth; i++) {
                if (provinceCode.equals(cityList.get(i).getParentId())) {
                    homeCityList.add(cityList.get(i));
                }
            }
            DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeCityList);
            // cityArray takes its length from homeCityList after the DataTypeUtil call. For
            // example, 2 matching cities plus whatever that call adds decide the spinner's size.
            cityArray = new String[homeCityList.size()];
            for (int i = 0; i < homeCityList.size(); i++) {
                cityArray[i] = homeCityList.get(i).getName();
            }
        }

    }

    private void initAreaArray(String cityCode) {
        if (areaList != null && areaList.size() > 0) {
            // A local list is built and discarded after the names are copied, so county codes are
            // not kept for later lookup.
            List<DataType> homeAreaList = new ArrayList<DataType>();
            int areaLenth = areaList.size();
            for (int i = 0; i < areaLenth; i++) {
                if (cityCode.equals(areaList.get(i).getParentId())) {
                    homeAreaList.add(areaList.get(i));
                }
            }
            DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(activity, homeAreaList);
            areaArray = new String[homeAreaList.size()];
            for (int i = 0; i < homeAreaList.size(); i++) {
                areaArray[i] = homeAreaList.get(i).getName();
            }
        }
    }

    /**
     * Drives the code button label. Each tick disables the button and shows the remaining whole
     * seconds; finishing restores it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCheckCodeBtn.setEnabled(true);
            getCheckCodeBtn.setText("短信获取验证码");
            // Finishing detaches the code watcher and calls clearPwd on the mobile sign op, then a
            // new code can be requested.
            edittextCheckCode.removeTextChangedListener(textWatcherOfPayMsgAdapter);
            mobileSignOp.clearPwd();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCheckCodeBtn.setEnabled(false);
            // Integer division drops the fraction: 180500 ms remaining shows 180.
            getCheckCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause call that pairs with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

}
