/*
 * Shows the first page of a disclosure questionnaire as pairs of yes/no switches, one for client
 * type "I" and one for "A" per question, plus edit boxes for extra details. Every answer is kept
 * in the MspApplyQuestionnaire list held by the application-wide ApplyInfoDTO. onCreate binds the
 * views, then initListDatas loads or rebuilds the 68-row list and replays saved "Y" rows onto
 * switches and boxes, and only then are click handlers attached. Turning a switch on marks its row
 * "Y" and opens a dialog for its description; turning it off resets the row to "N". Before
 * leaving, checkInputValueValidity gates the move and setNotifyEdittoApplyDto copies the boxes
 * into rows 1001 to 1010; then either the next page opens or saveApplyInfoMsp posts the DTO, whose
 * reply actionListener handles according to saveApplyinfoMspFlag.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.CheckInputUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyQuestionnaire;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity1 extends WaitingActivity implements View.OnClickListener {
	
	
	
	/**
	 * Names for the two switch states; the lefeLockerStatus and rightLockerStatus fields below
	 * hold the same 0 and 1 values but are compared against the literals directly.
	 */
	private static final int ISCLOSE = 0;
	private static final int ISOPEN = 1;
	/**
	 * Static handle on the live instance, set in onCreate and passed to gotoActivity as the screen
	 * the next one starts from.
	 */
	public static  NotifyActivity1 activity=null;
	/**
	 * Rows edited by this page, one per question id and client type. initListDatas either takes
	 * the list from applyInfoDTO or builds a new one and stores it there, and every toggle, dialog
	 * confirm and edit-box sync changes these row objects in place.
	 */
	public List<MspApplyQuestionnaire> mspApplyQuestionnaires = null;
	public Context context=null;
	private BaseOpInterface baseOp;
	private MobileSignOpInterface mobileSignPostOp;
	
	String orderNo;
	String portion;
	String relation;
 	String userName;
 	String idType;
 	String idNo;
 	String birthday;
 	String dieBenefIdTypeCode;
 	String notifyContent;
 	/**
 	 * Insured's age from the shared DTO. When any link of that chain is null it keeps the int
 	 * default 0, which is below 2, so checkInputValueValidity then demands the C14 birth fields.
 	 */
 	int insuredAge;
 	
 	LinearLayout linearLayoutRightPreview;	//预览
	TextView textViewPreview;
	TextView textViewTitleLeft;
	ImageView imageViewHome;//home键
	LinearLayout linearLayoutTitleRight2;	//上一步
	TextView textViewTitleRightText2;
	TextView textViewNavNotify1Text;	//导航条
	ScrollView scrollView;
	LinearLayout linearLayoutTitleRight;	//下一步
	TextView textViewTitleRightText;
	LinearLayout linearLayoutListview;
	TextView showerror;
	
	/**
	 * Edit boxes feed rows 1001 to 1010 in order: 5_1 and 5_2 give 1001 and 1002, 5_3 to 5_5 give
	 * 1003 to 1005, 11 gives 1006 and 14_1 to 14_4 give 1007 to 1010. The switch groups 5_1, 5_2,
	 * 11 and 14 unlock them.
	 */
	EditText edittextQuery5_1;	//问题对应的编辑文本
	EditText edittextQuery5_2;
	EditText edittextQuery5_3;
	EditText edittextQuery5_4;
	EditText edittextQuery5_5;
	EditText edittextQuery11;
	EditText edittextQuery14_1;	//出生时身长
	EditText edittextQuery14_2;
	EditText edittextQuery14_3;
	EditText edittextQuery14_4;	//生时留院天数
	
	/**
	 * Left switches answer for client type "I", right ones for "A". Their numbers follow the
	 * screen, not the question ids: 5_1 and 5_2 map to 0005 and 0006, 6 to 11 map to 0007 to 0012,
	 * 12_1 to 12_11 map to 0013 to 0023, 12_12 to 0053, 12_13 to 0055, 13 to 0025, 14 to 0026, 15
	 * to 0027 and 16 to 0054.
	 */
	ImageView switchQuestionLeft1;		//开关
	ImageView switchQuestionRight1;
	ImageView switchQuestionLeft2;
	ImageView switchQuestionRight2;
	ImageView switchQuestionLeft3;
	ImageView switchQuestionRight3;
	ImageView switchQuestionLeft4;
	ImageView switchQuestionRight4;
	ImageView switchQuestionLeft5_1;
	ImageView switchQuestionRight5_1;
	ImageView switchQuestionLeft5_2;
	ImageView switchQuestionRight5_2;
	ImageView switchQuestionLeft6;
	ImageView switchQuestionRight6;
	ImageView switchQuestionLeft7;
	ImageView switchQuestionRight7;
	ImageView switchQuestionLeft8;
	ImageView switchQuestionRight8;
	ImageView switchQuestionLeft9;
	ImageView switchQuestionRight9;
	ImageView switchQuestionLeft10;
	ImageView switchQuestionRight10;
	ImageView switchQuestionLeft11;
	ImageView switchQuestionRight11;
	ImageView switchQuestionLeft12_1;
	ImageView switchQuestionRight12_1;
	ImageView switchQuestionLeft12_2;
	ImageView switchQuestionRight12_2;
	ImageView switchQuestionLeft12_3;
	ImageView switchQuestionRight12_3;
	ImageView switchQuestionLeft12_4;
	ImageView switchQuestionRight12_4;
	ImageView switchQuestionLeft12_5;
	ImageView switchQuestionRight12_5;
	ImageView switchQuestionLeft12_6;
	ImageView switchQuestionRight12_6;
	ImageView switchQuestionLeft12_7;
	ImageView switchQuestionRight12_7;
	ImageView switchQuestionLeft12_8;
	ImageView switchQuestionRight12_8;
	ImageView switchQuestionLeft12_9;
	ImageView switchQuestionRight12_9;
	ImageView switchQuestionLeft12_10;
	ImageView switchQuestionRight12_10;
	ImageView switchQuestionLeft12_11;
	ImageView switchQuestionRight12_11;
	ImageView switchQuestionLeft12_12;
	ImageView switchQuestionRight12_12;
	ImageView switchQuestionLeft12_13;
	ImageView switchQuestionRight12_13;
	ImageView switchQuestionLeft13;
	ImageView switchQuestionRight13;
	ImageView switchQuestionLeft14;
	ImageView switchQuestionRight14;
	ImageView switchQuestionLeft15;	
	ImageView switchQuestionRight15;
	ImageView switchQuestionLeft16;
	ImageView switchQuestionRight16;
	
	/**
	 * Each status mirrors its switch drawable: onClick reads it to decide whether a tap turns the
	 * answer on or off, and updateWidget sets it to 1 for rows restored as "Y".
	 */
	int lefeLockerStatus1=0;			//开关状态:0,关,1:开。
	int lefeLockerStatus2=0;
	int lefeLockerStatus3=0;
	int lefeLockerStatus4=0;
	int lefeLockerStatus5_1=0;
	int lefeLockerStatus5_2=0;
	int lefeLockerStatus6=0;
	int lefeLockerStatus7=0;
	int lefeLockerStatus8=0;
	int lefeLockerStatus9=0;
	int lefeLockerStatus10=0;
	int lefeLockerStatus11=0;
	int lefeLockerStatus12_1=0;
	int lefeLockerStatus12_2=0;
	int lefeLockerStatus12_3=0;
	int lefeLockerStatus12_4=0;
	int lefeLockerStatus12_5=0;
	int lefeLockerStatus12_6=0;
	int lefeLockerStatus12_7=0;
	int lefeLockerStatus12_8=0;
	int lefeLockerStatus12_9=0;
	int lefeLockerStatus12_10=0;
	int lefeLockerStatus12_11=0;
	int lefeLockerStatus12_12=0;
	int lefeLockerStatus12_13=0;
	int lefeLockerStatus13=0;
	int lefeLockerStatus14=0;
	int lefeLockerStatus15=0;
	int lefeLockerStatus16=0;
	
	/**
	 * Right-hand statuses for client type "A". For the groups that own edit boxes (5_1, 5_2, 11
	 * and 14), onClick checks the opposite side's status before clearing the shared boxes.
	 */
	int rightLockerStatus1=0;			//开关状态:0,关,1:开。
	int rightLockerStatus2=0;
	int rightLockerStatus3=0;
	int rightLockerStatus4=0;
	int rightLockerStatus5_1=0;
	int rightLockerStatus5_2=0;
	int rightLockerStatus6=0;
	int rightLockerStatus7=0;
	int rightLockerStatus8=0;
	int rightLockerStatus9=0;
	int rightLockerStatus10=0;
	int rightLockerStatus11=0;
	int rightLockerStatus12_1=0;
	int rightLockerStatus12_2=0;
	int rightLockerStatus12_3=0;
	int rightLockerStatus12_4=0;
	int rightLockerStatus12_5=0;
	int rightLockerStatus12_6=0;
	int rightLockerStatus12_7=0;
	int rightLockerStatus12_8=0;
	int rightLockerStatus12_9=0;
	int rightLockerStatus12_10=0;
	int rightLockerStatus12_11=0;
	int rightLockerStatus12_12=0;
	int rightLockerStatus12_13=0;
	int rightLockerStatus13=0;
	int rightLockerStatus14=0;
	int rightLockerStatus15=0;
	int rightLockerStatus16=0;
	
	/**
	 * Tells actionListener what to do after a successful save: "1", set by the home dialog, exits
	 * to home and drops the DTO; "3", set by the preview button, opens the preview screen. The
	 * preview button sets "3" before validating, so a failed check still leaves it at "3".
	 */
	private String saveApplyinfoMspFlag=null;
	
	boolean firstComming = true;
	
	Boolean isEdit = true;
	
	/**
	 * Local reference to the application's ApplyInfoDTO. onCreate reads it, initListDatas creates
	 * one if absent, onResume re-reads it, and a successful preview save replaces it with the
	 * server's copy.
	 */
	ApplyInfoDTO applyInfoDTO;
	
	/**
	 * Row whose description the answer dialog edits. createOrUpdateMsp sets it right before
	 * showNotifyDialog and the dialog's buttons read it when clicked, so it refers to the row of
	 * the most recent switch turned on.
	 */
	private MspApplyQuestionnaire tempMsp;
	
	MainApplication mainApplication;
	
	Handler handler = new Handler();
	
	// 告知说明弹框
	Dialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notify1);
		// The DTO lives on the application object, so the answers outlive this activity and are
		// swapped through mainApplication by actionListener and onResume.
		mainApplication = (MainApplication) getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();

		if (applyInfoDTO != null && applyInfoDTO.getInsureds() != null
				&& applyInfoDTO.getInsureds().getClientInfo() != null
				&& applyInfoDTO.getInsureds().getClientInfo().getAge() != null)
			this.insuredAge = applyInfoDTO.getInsureds().getClientInfo().getAge();
		
		isCancelBackKey = true;
		activity = this;
		// Both operation objects are wrapped by LocalProxy.newInstance together with this
		// activity. Saves go through mobileSignPostOp, and their reply comes back through
		// actionListener.
		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		this.baseOp = (BaseOpInterface) LocalProxy.newInstance(basetmp, this);
		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this);
		this.mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(tmpMobileSignPostOp, this);
		// Order matters: views must be bound before initListDatas, because restoring saved answers
		// calls updateWidget on them, and listeners are attached last, once the switch statuses
		// match the restored rows.
		initWidget();	//组件初始化
		initListDatas();	//初始化数据
		showView();			//显示界面
		regisiterClickEvent();	//设置组件点击事件监听器
	}

	/**
	 * 初始化数据
	 *
	 */
	private void initListDatas(){
		// A missing DTO is replaced with a fresh one registered on the application, so later reads
		// through mainApplication see the same object this page fills.
		if (applyInfoDTO == null){
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
		}
		
		// The preview entry stays hidden unless the DTO's hasPreView flag is "Y"; onResume repeats
		// this check.
		if ("Y".equals(applyInfoDTO.getHasPreView())) {
			linearLayoutRightPreview.setVisibility(View.VISIBLE);
			textViewPreview.setText("预览");
		}
		
		mspApplyQuestionnaires = applyInfoDTO.getMspApplyQuestionnaires();
		if (mspApplyQuestionnaires != null){
			// A stored list shorter than 68 rows is discarded and rebuilt with every answer "N".
			// initAddQuestion2NotifyApplyDto adds 29 question ids times two client types, which is
			// 58 rows, plus the ten edit-box rows 1001 to 1010, giving 68. A rebuilt list has no
			// "Y" rows, so the loop below restores nothing for it.
			if (mspApplyQuestionnaires.size() < 68){
				mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
				initAddQuestion2NotifyApplyDto();
				applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
			}
			
			// Only "Y" rows are replayed; the switches and statuses of other rows keep their
			// initial state. Example: a row with id "0013", type "A" and answer "Y" turns on
			// switchQuestionRight12_1 and sets rightLockerStatus12_1 to 1.
			for (MspApplyQuestionnaire m : mspApplyQuestionnaires){	//遍历'告知'问题列表
				String qid = m.getQuestionId();						//问题id,如0001
				String clientType = m.getClientType();  			//I:被保人;A:投保人
				String ans = m.getAnswer();							//Y:是;N:否。
				if ("Y".equals(ans)) {
					updateWidget(qid, clientType, m);
				}
			}
			
		}else{
			// With no list at all, the same 68-row default is built and stored on the DTO.
			mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
			initAddQuestion2NotifyApplyDto();
			applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
		}
	}
	
	/**
	 * Maps one restored "Y" row to its widget. Switch rows set the left or right switch drawable
	 * and status by client type, and edit-box rows 1001 to 1010 copy answerDesc into their box.
	 * The edit boxes' enabled state is not touched here.
	 */
	private void updateWidget(String qid, String clientType, MspApplyQuestionnaire m){
		
		// Question ids are zero-padded decimal strings, so "0026" becomes 26 and "1007" becomes
		// 1007. A null or non-numeric id makes parseInt throw NumberFormatException. Ids with no
		// case below, such as 24, are ignored.
		int iqid = Integer.parseInt(qid);
		
		switch (iqid) {
		case 1:
			// Any client type other than "I" lands on the right-hand switch, not only "A".
			if ("I".equals(clientType)){
				switchQuestionLeft1.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus1 = 1;
			} else {
				switchQuestionRight1.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus1 = 1;
			}
			break;
		case 2:
			if ("I".equals(clientType)){
				switchQuestionLeft2.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus2 = 1;
			} else {
				switchQuestionRight2.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus2 = 1;
			}
			break;
		case 3:
			if ("I".equals(clientType)){
				switchQuestionLeft3.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus3 = 1;
			} else {
				switchQuestionRight3.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus3 = 1;
			}
			break;
		case 4:
			if ("I".equals(clientType)){
				switchQuestionLeft4.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus4 = 1;
			} else {
				switchQuestionRight4.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus4 = 1;
			}
			break;
		// From here on, the switch names drift from the ids: id 5 drives switch 5_1 and id 6
		// drives 5_2, so ids 7 to 12 land on switches 6 to 11.
		case 5:
			if ("I".equals(clientType)){
				switchQuestionLeft5_1.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus5_1 = 1;
			} else {
				switchQuestionRight5_1.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus5_1 = 1;
			}
			break;
		case 6:
			if ("I".equals(clientType)){
				switchQuestionLeft5_2.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus5_2 = 1;
			} else {
				switchQuestionRight5_2.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus5_2 = 1;
			}
			break;
		case 7:
			if ("I".equals(clientType)){
				switchQuestionLeft6.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus6 = 1;
			} else {
				switchQuestionRight6.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus6 = 1;
			}
			break;
		case 8:
			if ("I".equals(clientType)){
				switchQuestionLeft7.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus7 = 1;
			} else {
				switchQuestionRight7.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus7 = 1;
			}
			break;
		case 9:
			if ("I".equals(clientType)){
				switchQuestionLeft8.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus8 = 1;
			} else {
				switchQuestionRight8.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus8 = 1;
			}
			break;
		case 10:
			if ("I".equals(clientType)){
				switchQuestionLeft9.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus9 = 1;
			} else {
				switchQuestionRight9.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus9 = 1;
			}
			break;
		case 11:
			if ("I".equals(clientType)){
				switchQuestionLeft10.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus10 = 1;
			} else {
				switchQuestionRight10.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus10 = 1;
			}
			break;
		case 12:
			if ("I".equals(clientType)){
				switchQuestionLeft11.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus11 = 1;
			} else {
				switchQuestionRight11.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus11 = 1;
			}
			break;
		// Ids 13 to 23 fill the group-12 sub-switches 12_1 to 12_11 in order.
		case 13:
			if ("I".equals(clientType)){
				switchQuestionLeft12_1.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_1 = 1;
			} else {
				switchQuestionRight12_1.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_1 = 1;
			}
			break;	
		case 14:
			if ("I".equals(clientType)){
				switchQuestionLeft12_2.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_2 = 1;
			} else {
				switchQuestionRight12_2.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_2 = 1;
			}
			break;
		case 15:
			if ("I".equals(clientType)){
				switchQuestionLeft12_3.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_3 = 1;
			} else {
				switchQuestionRight12_3.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_3 = 1;
			}
			break;			
		case 16:
			if ("I".equals(clientType)){
				switchQuestionLeft12_4.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_4 = 1;
			} else {
				switchQuestionRight12_4.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_4 = 1;
			}
			break;
		case 17:
			if ("I".equals(clientType)){
				switchQuestionLeft12_5.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_5 = 1;
			} else {
				switchQuestionRight12_5.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_5 = 1;
			}
			break;	
		case 18:
			if ("I".equals(clientType)){
				switchQuestionLeft12_6.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_6 = 1;
			} else {
				switchQuestionRight12_6.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_6 = 1;
			}
			break;	
		case 19:
			if ("I".equals(clientType)){
				switchQuestionLeft12_7.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_7 = 1;
			} else {
				switchQuestionRight12_7.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_7 = 1;
			}
			break;	
		case 20:
			if ("I".equals(clientType)){
				switchQuestionLeft12_8.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_8 = 1;
			} else {
				switchQuestionRight12_8.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_8 = 1;
			}
			break;
		case 21:
			if ("I".equals(clientType)){
				switchQuestionLeft12_9.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_9 = 1;
			} else {
				switchQuestionRight12_9.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_9 = 1;
			}
			break;
		case 22:
			if ("I".equals(clientType)){
				switchQuestionLeft12_10.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_10 = 1;
			} else {
				switchQuestionRight12_10.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_10 = 1;
			}
			break;	
		case 23:
			if ("I".equals(clientType)){
				switchQuestionLeft12_11.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_11 = 1;
			} else {
				switchQuestionRight12_11.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_11 = 1;
			}
			break;	
		// Id 24 has no case, so the jump from 23 to 25 lands on switch 13; ids 25 to 27 drive
		// switches 13 to 15.
		case 25:
			if ("I".equals(clientType)){
				switchQuestionLeft13.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus13 = 1;
			} else {
				switchQuestionRight13.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus13 = 1;
			}
			break;	
		case 26:
			if ("I".equals(clientType)){
				switchQuestionLeft14.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus14 = 1;
			} else {
				switchQuestionRight14.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus14 = 1;
			}
			break;
		case 27:
			if ("I".equals(clientType)){
				switchQuestionLeft15.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus15 = 1;
			} else {
				switchQuestionRight15.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus15 = 1;
			}
			break;
		// Ids 53 and 55 belong to the group-12 sub-switches 12_12 and 12_13, while 54 drives
		// switch 16.
		case 53:
			if ("I".equals(clientType)){
				switchQuestionLeft12_12.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_12 = 1;
			} else {
				switchQuestionRight12_12.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_12 = 1;
			}
			break;
		case 54:
			if ("I".equals(clientType)){
				switchQuestionLeft16.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus16 = 1;
			} else {
				switchQuestionRight16.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus16 = 1;
			}
			break;	
		case 55:
			if ("I".equals(clientType)){
				switchQuestionLeft12_13.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_13 = 1;
			} else {
				switchQuestionRight12_13.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_13 = 1;
			}
			break;
	
			//以下几个为有相应编辑框的项目填写。	
		case 1001:
			// Only row 1001 checks for client type "I". The cases for 1002 to 1010 fill their box
			// whatever the type, so an "A" row with one of those ids also writes its text into the
			// box.
			if ("I".equals(clientType)){
				edittextQuery5_1.setText(m.getAnswerDesc());
			}
			break;
		case 1002:
			edittextQuery5_2.setText(m.getAnswerDesc());
			break;
		case 1003:	
			edittextQuery5_3.setText(m.getAnswerDesc());
			break;
		case 1004:
			edittextQuery5_4.setText(m.getAnswerDesc());
			break;
		case 1005:
			edittextQuery5_5.setText(m.getAnswerDesc());
			break;
		case 1006:
			edittextQuery11.setText(m.getAnswerDesc());
			break;
		case 1007:
			edittextQuery14_1.setText(m.getAnswerDesc());
			break;	
		case 1008:
			edittextQuery14_2.setText(m.getAnswerDesc());
			break;
		case 1009:
			edittextQuery14_3.setText(m.getAnswerDesc());
			break;
		case 1010:
			edittextQuery14_4.setText(m.getAnswerDesc());
			break;			
		}
	}
	
	/**
	 * Linear search for the first row with both the given id and client type, or null when none
	 * matches. It calls equals on the row's own id and type, so each row scanned needs both set.
	 */
	private MspApplyQuestionnaire getMspObj(String qustionId, String clientType) {
		for (MspApplyQuestionnaire m : mspApplyQuestionnaires){
			String qid = m.getQuestionId();
			String clientTp = m.getClientType();
			if (qid.equals(qustionId) && clientTp.equals(clientType)) {
				return m;
			}
		}
		return null;
	}
	
	/**
	 * 组件初始化
	 *
	 */
	private void initWidget(){
		// Binds every view field from activity_notify1. Every other method uses these fields, so
		// this has to run before initListDatas, showView and regisiterClickEvent.
		linearLayoutRightPreview = (LinearLayout)findViewById(R.id.id_linarlayout_title_right3);	//预览
		textViewPreview = (TextView)findViewById(R.id.id_textview_title_right_text3);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left); //标题栏
		imageViewHome = (ImageView)findViewById(R.id.img_home);	//home按钮
		linearLayoutTitleRight2 = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);	//上一步
		textViewTitleRightText2 = (TextView)findViewById(R.id.id_textview_title_right_text2);
		textViewNavNotify1Text = (TextView)findViewById(R.id.textview_notify);
		scrollView = (ScrollView)findViewById(R.id.id_scroll_notify1);
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);	//下一步
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		
		edittextQuery5_1 = (EditText)findViewById(R.id.edittext_question5_1);		//问题对应的编辑文本
		edittextQuery5_2 = (EditText)findViewById(R.id.edittext_question5_2);
		edittextQuery5_3 = (EditText)findViewById(R.id.edittext_question5_3);
		edittextQuery5_4 = (EditText)findViewById(R.id.edittext_question5_4);
		edittextQuery5_5 = (EditText)findViewById(R.id.edittext_question5_5);
		edittextQuery11 = (EditText)findViewById(R.id.edittext_question11);
		edittextQuery14_1 = (EditText)findViewById(R.id.edittext_question14_1);
		edittextQuery14_2 = (EditText)findViewById(R.id.edittext_question14_2);
		edittextQuery14_3 = (EditText)findViewById(R.id.edittext_question14_3);
		edittextQuery14_4 = (EditText)findViewById(R.id.edittext_question14_4);
		
		switchQuestionLeft1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question1_left);		//开关
		switchQuestionRight1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question1_right);
		switchQuestionLeft2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question2_left);
		switchQuestionRight2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question2_right);
		switchQuestionLeft3 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question3_left);
		switchQuestionRight3 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question3_right);
		switchQuestionLeft4 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question4_left);
		switchQuestionRight4 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question4_right);
		switchQuestionLeft5_1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question5_1_left);
		switchQuestionRight5_1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question5_1_right);
		switchQuestionLeft5_2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question5_2_left);
		switchQuestionRight5_2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question5_2_right);
		switchQuestionLeft6 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question6_left);
		switchQuestionRight6 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question6_right);
		switchQuestionLeft7 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question7_left);
		switchQuestionRight7 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question7_right);
		switchQuestionLeft8 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question8_left);
		switchQuestionRight8 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question8_right);
		switchQuestionLeft9 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question9_left);
		switchQuestionRight9 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question9_right);
		switchQuestionLeft10 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_left);
		switchQuestionRight10 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_right);
		switchQuestionLeft11 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question11_left);
		switchQuestionRight11 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question11_right);
		switchQuestionLeft12_1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_1_left);
		switchQuestionRight12_1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_1_right);
		switchQuestionLeft12_2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_2_left);
		switchQuestionRight12_2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_2_right);
		switchQuestionLeft12_3 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_3_left);
		switchQuestionRight12_3 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_3_right);
		switchQuestionLeft12_4 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_4_left);
		switchQuestionRight12_4 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_4_right);
		switchQuestionLeft12_5 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_5_left);
		switchQuestionRight12_5 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_5_right);
		switchQuestionLeft12_6 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_6_left);
		switchQuestionRight12_6 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_6_right);
		switchQuestionLeft12_7 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_7_left);
		switchQuestionRight12_7 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_7_right);
		switchQuestionLeft12_8 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_8_left);
		switchQuestionRight12_8 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_8_right);
		switchQuestionLeft12_9 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_9_left);
		switchQuestionRight12_9 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_9_right);
		switchQuestionLeft12_10 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_10_left);
		switchQuestionRight12_10 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_10_right);
		switchQuestionLeft12_11 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_11_left);
		switchQuestionRight12_11 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_11_right);
		switchQuestionLeft12_12 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_12_left);
		switchQuestionRight12_12 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_12_right);
		switchQuestionLeft12_13 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_13_left);
		switchQuestionRight12_13 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question12_13_right);
		switchQuestionLeft13 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question13_left);
		switchQuestionRight13 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question13_right);
		switchQuestionLeft14 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question14_left);
		switchQuestionRight14 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question14_right);
		switchQuestionLeft15 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question15_left);
		switchQuestionRight15 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question15_right);
		switchQuestionLeft16 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question16_left);
		switchQuestionRight16 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question16_right);
		
	}
	

	/**
	 * 显示界面
	 *
	 */
	private void showView(){
		// Styles the navigation label for this step and shows the title bar's previous and next
		// entries with their texts. The preview entry is left to initListDatas and onResume.
		textViewNavNotify1Text.setTextColor(this.getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavNotify1Text.getPaint().setFakeBoldText(true);
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
	}

	/**
	 * 注册单击事件监听器
	 *
	 */
	private void regisiterClickEvent(){
		// One listener, this activity, serves all 62 clickable views: the preview, home, previous
		// and next title items plus the 29 left and 29 right switches. onClick tells them apart by
		// view id, and the edit boxes get no listener here.
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight2.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		switchQuestionLeft1.setOnClickListener(this);
		switchQuestionLeft2.setOnClickListener(this);
		switchQuestionLeft3.setOnClickListener(this);
		switchQuestionLeft4.setOnClickListener(this);
		switchQuestionLeft5_1.setOnClickListener(this);
		switchQuestionLeft5_2.setOnClickListener(this);
		switchQuestionLeft6.setOnClickListener(this);
		switchQuestionLeft7.setOnClickListener(this);
		switchQuestionLeft8.setOnClickListener(this);
		switchQuestionLeft9.setOnClickListener(this);
		switchQuestionLeft10.setOnClickListener(this);
		switchQuestionLeft11.setOnClickListener(this);
		switchQuestionLeft12_1.setOnClickListener(this);
		switchQuestionLeft12_2.setOnClickListener(this);
		switchQuestionLeft12_3.setOnClickListener(this);
		switchQuestionLeft12_4.setOnClickListener(this);
		switchQuestionLeft12_5.setOnClickListener(this);
		switchQuestionLeft12_6.setOnClickListener(this);
		switchQuestionLeft12_7.setOnClickListener(this);
		switchQuestionLeft12_8.setOnClickListener(this);
		switchQuestionLeft12_9.setOnClickListener(this);
		switchQuestionLeft12_10.setOnClickListener(this);
		switchQuestionLeft12_11.setOnClickListener(this);
		switchQuestionLeft12_12.setOnClickListener(this);
		switchQuestionLeft12_13.setOnClickListener(this);
		switchQuestionLeft13.setOnClickListener(this);
		switchQuestionLeft14.setOnClickListener(this);
		switchQuestionLeft15.setOnClickListener(this);
		switchQuestionLeft16.setOnClickListener(this);
		switchQuestionRight1.setOnClickListener(this);
		switchQuestionRight2.setOnClickListener(this);
		switchQuestionRight3.setOnClickListener(this);
		switchQuestionRight4.setOnClickListener(this);
		switchQuestionRight5_1.setOnClickListener(this);
		switchQuestionRight5_2.setOnClickListener(this);
		switchQuestionRight6.setOnClickListener(this);
		switchQuestionRight7.setOnClickListener(this);
		switchQuestionRight8.setOnClickListener(this);
		switchQuestionRight9.setOnClickListener(this);
		switchQuestionRight10.setOnClickListener(this);
		switchQuestionRight11.setOnClickListener(this);
		switchQuestionRight12_1.setOnClickListener(this);
		switchQuestionRight12_2.setOnClickListener(this);
		switchQuestionRight12_3.setOnClickListener(this);
		switchQuestionRight12_4.setOnClickListener(this);
		switchQuestionRight12_5.setOnClickListener(this);
		switchQuestionRight12_6.setOnClickListener(this);
		switchQuestionRight12_7.setOnClickListener(this);
		switchQuestionRight12_8.setOnClickListener(this);
		switchQuestionRight12_9.setOnClickListener(this);
		switchQuestionRight12_10.setOnClickListener(this);
		switchQuestionRight12_11.setOnClickListener(this);
		switchQuestionRight12_12.setOnClickListener(this);
		switchQuestionRight12_13.setOnClickListener(this);
		switchQuestionRight13.setOnClickListener(this);
		switchQuestionRight14.setOnClickListener(this);
		switchQuestionRight15.setOnClickListener(this);
		switchQuestionRight16.setOnClickListener(this);
	}

	/**
	 *
	 * 检测用户输入数据合法性。
	 *
	 */
	private boolean checkInputValueValidity(){
		
		// Insured persons under 2 must fill birth length, birth weight and days in hospital (boxes
		// 14_1, 14_2 and 14_4) whatever their switches say; this includes an unknown age, which
		// left insuredAge at 0. Box 14_3 is not required by this rule. The first empty box gets
		// the popup and ends the check.
		if (this.insuredAge < 2) {
			if (edittextQuery14_1.getText().length() == 0){
				showPopWindowAbove(edittextQuery14_1, "请填写C14的“出生时身长");
				return false;
			} else if (edittextQuery14_2.getText().length() == 0) {
				showPopWindowAbove(edittextQuery14_2, "请填写C14的“出生时体重");
				return false;
			} else if (edittextQuery14_4.getText().length() == 0) {
				showPopWindowAbove(edittextQuery14_4, "请填写C14的“生时留院天数");
				return false;
			}
		}
		
		// Rows are checked only when the list has at least the 68 default rows; otherwise the else
		// branch logs and fails.
		if (mspApplyQuestionnaires != null && mspApplyQuestionnaires.size() >= 68){
			for (int i = 0; i < mspApplyQuestionnaires.size(); i++) {
				// Rule one: each "Y" row needs an answerDesc that is non-empty and passes
				// CheckInputUtil.check2Chinese, matching the dialog's two-Chinese-character
				// message. Row 0027 and the edit-box rows 1001 to 1010 are exempt. Rows are
				// scanned in list order, and the first failure returns false, so only one problem
				// is reported at a time.
				if ("Y".equals(mspApplyQuestionnaires.get(i).getAnswer())
						&& (TextUtils.isEmpty(mspApplyQuestionnaires.get(i).getAnswerDesc()) || !CheckInputUtil.check2Chinese(mspApplyQuestionnaires.get(i).getAnswerDesc()))
						&& !"0027".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1001".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1002".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1003".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1004".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1005".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1006".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1007".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1008".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1009".equals(mspApplyQuestionnaires.get(i).getQuestionId())
						&& !"1010".equals(mspApplyQuestionnaires.get(i).getQuestionId())) {
					 showErrorInfoDialog("告知为“是”时，告知说明弹框需为必录项，录入内容不得少于2个汉字");
					return false;
				} else if ("0005".equals(mspApplyQuestionnaires.get(i).getQuestionId()) && "Y".equals(mspApplyQuestionnaires.get(i).getAnswer())) {
					if ("I".equals(mspApplyQuestionnaires.get(i).getClientType())){
						if (edittextQuery5_1.getText().length() == 0){
							showPopWindowAbove(edittextQuery5_1, "该告知为“是”时，该项必填");
							return false;
						} else if (edittextQuery5_2.getText().length() == 0) {
							showPopWindowAbove(edittextQuery5_2, "该告知为“是”时，该项必填");
							return false;
						}
					}	
				} else if ("0006".equals(mspApplyQuestionnaires.get(i).getQuestionId()) && "Y".equals(mspApplyQuestionnaires.get(i).getAnswer())) {
					if ("I".equals(mspApplyQuestionnaires.get(i).getClientType())){
						if (edittextQuery5_3.getText().length() == 0) {
							showPopWindowAbove(edittextQuery5_3, "该告知为“是”时，该项必填");
							return false;
						} else if (edittextQuery5_4.getText().length() == 0) {
							showPopWindowAbove(edittextQuery5_4, "该告知为“是”时，该项必填");
							return false;
						} else if (edittextQuery5_5.getText().length() == 0) {
							showPopWindowAbove(edittextQuery5_5, "该告知为“是”时，该项必填");
							return false;
						}
					}	
				} else if ("0012".equals(mspApplyQuestionnaires.get(i).getQuestionId()) && "Y".equals(mspApplyQuestionnaires.get(i).getAnswer())) {
					if ("I".equals(mspApplyQuestionnaires.get(i).getClientType()) && edittextQuery11.getText().length() == 0){
						showPopWindowAbove(edittextQuery11, "该告知为“是”时，该项必填");
						return false;
					}
				} else if ("0026".equals(mspApplyQuestionnaires.get(i).getQuestionId()) && "Y".equals(mspApplyQuestionnaires.get(i).getAnswer())) {
					// Row 0026 of type "I" needs all four boxes 14_1 to 14_4, including 14_3,
					// which the age rule above does not require.
					if ("I".equals(mspApplyQuestionnaires.get(i).getClientType())){
						if (edittextQuery14_1.getText().length() == 0) {
							showPopWindowAbove(edittextQuery14_1, "该告知为“是”时，该项必填");
							return false;
						} else if (edittextQuery14_2.getText().length() == 0) {
							showPopWindowAbove(edittextQuery14_2, "该告知为“是”时，该项必填");
							return false;
						} else if (edittextQuery14_3.getText().length() == 0) {
							showPopWindowAbove(edittextQuery14_3, "该告知为“是”时，该项必填");
							return false;
						} else if (edittextQuery14_4.getText().length() == 0) {
							showPopWindowAbove(edittextQuery14_4, "该告知为“是”时，该项必填");
							return false;
						}
					}	
				}
				
			}
		} else {
			// Both a too-short list and a missing list are only logged, with no message on screen,
			// and the false result stops every caller from saving or moving on.
			if (mspApplyQuestionnaires != null){
				LorviRelLog.logError("error mspApplyQuestionnaires size =="+mspApplyQuestionnaires.size());
			}else {
				LorviRelLog.logError("error mspApplyQuestionnaires  error");
			}
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * 确保applyInfoDTO对象存在
	 *
	 */
	private void modifyNotify(){
		// Same null guard as the start of initListDatas: it creates and registers an empty DTO
		// when none is held, and changes nothing else.
		if (applyInfoDTO == null){
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
		}
	}
	
	/**
	 * Performs only the same DTO null guard as modifyNotify; copying edit-box text into rows is
	 * done by setNotifyEdittoApplyDto.
	 */
	private void setNotifytoApplyDto(){
		if (applyInfoDTO == null){
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
		}
	}
	
	@Override
	protected void actionListener(ActionEvent e) {
		switch(e.getEventType()){
		// SAVE_APPLYINFO_MSP is the save reply raised for saveApplyInfoMsp. Every other event type
		// is ignored here.
		case MobileSignEvent.SAVE_APPLYINFO_MSP:
		{
			// Closes the waiting indicator that the home dialog and preview button open before
			// posting, whatever the outcome.
			waitClose();
			SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent) e;
			SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent
					.getSaveApplyInfoMspRspinfo();
			if (saveApplyInfoMspRspinfo != null){
				// A save counts as failed when isSccuess is not true, no DTO came back, or the
				// returned DTO's resultFlag is "2". In that case only the error dialog and the
				// logs appear. A null reply object does nothing beyond closing the wait.
				if(saveApplyInfoMspRspinfo.isSccuess!=true||saveApplyInfoMspRspinfo.applyInfoDTO==null||"2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())){
					showErrorInfoDialog("保存失败");
					if(saveApplyInfoMspRspinfo.applyInfoDTO!=null){
						LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
					}
					LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
				}else if("1".equals(saveApplyinfoMspFlag)){
						mainApplication.exitToHome();
						mainApplication.setApplyInfoDTO(null);
				}else if ("3".equals(saveApplyinfoMspFlag)) {
					applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
					mainApplication.setApplyInfoDTO(applyInfoDTO);
		        	// This page is finished right after starting preview, so going back from
		        	// preview does not return to this instance.
		        	gotoActivity(activity,PreviewActivity.class);
					finish();
				}
			}
			break;
		}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_home:
			// showDialog3 is supplied by the base class and takes three handlers. The first
			// validates, syncs the edit boxes, shows the wait indicator, sets flag "1" and posts
			// the save. The second drops the DTO and exits home without saving. The third only
			// closes the prompt.
			showDialog3(new View.OnClickListener() {
				public void onClick(View view) {
					// The save is posted only when validation passes. A failed check shows its
					// message, and the prompt is closed anyway, leaving the user on this page.
					if (checkInputValueValidity()) {
						// 同步通知页面上的数据到applyInfoDTO
						setNotifyEdittoApplyDto();
						showWait();
						// The flag is set before the request goes out, so actionListener already
						// knows to exit home when the reply arrives.
						saveApplyinfoMspFlag = "1";
						mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,
								mainApplication.getUser_2().getUserId());
					}
					dissAlertDialog();
				}
			},new View.OnClickListener() {
				public void onClick(View view) {
					// Clearing the DTO before exiting discards every answer entered in this flow.
					mainApplication.setApplyInfoDTO(null);
					mainApplication.exitToHome();
					dissAlertDialog();
				}
			},new View.OnClickListener() {
				public void onClick(View view) {
					dissAlertDialog();
				}
			});
			break;
		// Every switch case follows the same toggle. Status 0 turns the switch on, sets status 1
		// and marks the row "Y", which opens the answer dialog through createOrUpdateMsp. Status 1
		// turns it off, sets status 0 and resets the row to "N" with an empty description. Left
		// switches write type "I".
		case R.id.id_imageview_notify_switch_question1_left:
			if (lefeLockerStatus1 == 0){
				switchQuestionLeft1.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus1 = 1;
				
				createOrUpdateMsp("0001", "I", true);
			} else {
				switchQuestionLeft1.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus1 = 0;
				createOrUpdateMsp("0001", "I", false);
			}
			break;

		// Right switches write the same question id with type "A", so each question keeps two
		// independent rows.
		case R.id.id_imageview_notify_switch_question1_right:
			if (rightLockerStatus1 == 0){
				switchQuestionRight1.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus1 = 1;
				createOrUpdateMsp("0001", "A", true);
			} else {
				switchQuestionRight1.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus1 = 0;
				createOrUpdateMsp("0001", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question2_left:
			if (lefeLockerStatus2 == 0){
				switchQuestionLeft2.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus2 = 1;
				createOrUpdateMsp("0002", "I", true);
			} else {
				switchQuestionLeft2.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus2 = 0;
				createOrUpdateMsp("0002", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question2_right:
			if (rightLockerStatus2 == 0){
				switchQuestionRight2.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus2 = 1;
				createOrUpdateMsp("0002", "A", true);
			} else {
				switchQuestionRight2.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus2 = 0;
				createOrUpdateMsp("0002", "A", false);
			}
			break;	
		case R.id.id_imageview_notify_switch_question3_left:
			if (lefeLockerStatus3 == 0){
				switchQuestionLeft3.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus3 = 1;
				createOrUpdateMsp("0003", "I", true);
			} else {
				switchQuestionLeft3.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus3 = 0;
				createOrUpdateMsp("0003", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question3_right:
			if (rightLockerStatus3 == 0){
				switchQuestionRight3.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus3 = 1;
				createOrUpdateMsp("0003", "A", true);
			} else {
				switchQuestionRight3.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus3 = 0;
				createOrUpdateMsp("0003", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question4_left:
			if (lefeLockerStatus4 == 0){
				switchQuestionLeft4.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus4 = 1;
				createOrUpdateMsp("0004", "I", true);
			} else {
				switchQuestionLeft4.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus4 = 0;
				createOrUpdateMsp("0004", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question4_right:
			if (rightLockerStatus4 == 0){
				switchQuestionRight4.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus4 = 1;
				createOrUpdateMsp("0004", "A", true);
			} else {
				switchQuestionRight4.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus4 = 0;
				createOrUpdateMsp("0004", "A", false);
			}
			break;
		// Switch 6 writes id 0007, one ahead of its number; switches 6 to 11 map to ids 0007 to
		// 0012.
		case R.id.id_imageview_notify_switch_question6_left:
			if (lefeLockerStatus6 == 0){
				switchQuestionLeft6.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus6 = 1;
				createOrUpdateMsp("0007", "I", true);
			} else {
				switchQuestionLeft6.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus6 = 0;
				createOrUpdateMsp("0007", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question6_right:
			if (rightLockerStatus6 == 0){
				switchQuestionRight6.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus6 = 1;
				createOrUpdateMsp("0007", "A", true);
			} else {
				switchQuestionRight6.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus6 = 0;
				createOrUpdateMsp("0007", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question7_left:
			if (lefeLockerStatus7 == 0){
				switchQuestionLeft7.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus7 = 1;
				createOrUpdateMsp("0008", "I", true);
			} else {
				switchQuestionLeft7.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus7 = 0;
				createOrUpdateMsp("0008", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question7_right:
			if (rightLockerStatus7 == 0){
				switchQuestionRight7.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus7 = 1;
				createOrUpdateMsp("0008", "A", true);
			} else {
				switchQuestionRight7.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus7 = 0;
				createOrUpdateMsp("0008", "A", false);
			}
			break;	
		case R.id.id_imageview_notify_switch_question8_left:
			if (lefeLockerStatus8 == 0){
				switchQuestionLeft8.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus8 = 1;
				createOrUpdateMsp("0009", "I", true);
			} else {
				switchQuestionLeft8.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus8 = 0;
				createOrUpdateMsp("0009", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question8_right:
			if (rightLockerStatus8 == 0){
				switchQuestionRight8.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus8 = 1;
				createOrUpdateMsp("0009", "A", true);
			} else {
				switchQuestionRight8.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus8 = 0;
				createOrUpdateMsp("0009", "A", false);
			}
			break;		
		case R.id.id_imageview_notify_switch_question9_left:
			if (lefeLockerStatus9 == 0){
				switchQuestionLeft9.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus9 = 1;
				createOrUpdateMsp("0010", "I", true);
			} else {
				switchQuestionLeft9.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus9 = 0;
				createOrUpdateMsp("0010", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question9_right:
			if (rightLockerStatus9 == 0){
				switchQuestionRight9.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus9 = 1;
				createOrUpdateMsp("0010", "A", true);
			} else {
				switchQuestionRight9.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus9 = 0;
				createOrUpdateMsp("0010", "A", false);
			}
			break;
		// Switch 11 left also unlocks edit box 11. Turning it off clears and locks the box only
		// when the right switch is off too, because both sides share the one box.
		case R.id.id_imageview_notify_switch_question11_left:
			if (lefeLockerStatus11 == 0){
				switchQuestionLeft11.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus11 = 1;
				createOrUpdateMsp("0012", "I", true);
				setEditableAndFocusable(edittextQuery11, true);
			} else {
				switchQuestionLeft11.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus11 = 0;
				createOrUpdateMsp("0012", "I", false);
				if (rightLockerStatus11 == 0) {
					edittextQuery11.setText("");
					setEditableAndFocusable(edittextQuery11, false);
				}
			}
			break;
		// The right side of 11 does not unlock the box. Instead, when switched on it copies the
		// box's current text into row 1006 of type "A", and when switched off it resets that row
		// to "N". The default list has no 1006 "A" row, so the first such call appends one.
		case R.id.id_imageview_notify_switch_question11_right:
			if (rightLockerStatus11 == 0){
				switchQuestionRight11.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus11 = 1;
				createOrUpdateMsp("0012", "A", true);
				createOrUpdateMspEdit("1006", "A", true, edittextQuery11);
			} else {
				switchQuestionRight11.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus11 = 0;
				createOrUpdateMsp("0012", "A", false);
				createOrUpdateMspEdit("1006", "A", false, edittextQuery11);
				if (lefeLockerStatus11 == 0) {
					edittextQuery11.setText("");
				}
			}
			break;		
		// Switch 5_1 left (id 0005) unlocks boxes 5_1 and 5_2. Switching it off clears and locks
		// them only when the right side is off as well.
		case R.id.id_imageview_notify_switch_question5_1_left:
			if (lefeLockerStatus5_1 == 0){
				switchQuestionLeft5_1.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus5_1  = 1;
				createOrUpdateMsp("0005", "I", true);
				setEditableAndFocusable(edittextQuery5_1, true);
				setEditableAndFocusable(edittextQuery5_2, true);
			} else {
				switchQuestionLeft5_1.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus5_1  = 0;
				createOrUpdateMsp("0005", "I", false);
				if (rightLockerStatus5_1 == 0) {
					edittextQuery5_1.setText("");
					edittextQuery5_2.setText("");
					
					setEditableAndFocusable(edittextQuery5_1, false);
					setEditableAndFocusable(edittextQuery5_2, false);				
				}
			}
			break;
		// The right side of 5_1 only tracks row 0005 of type "A". Switching it off clears boxes
		// 5_1 and 5_2 if the left side is off, but leaves their enabled state alone.
		case R.id.id_imageview_notify_switch_question5_1_right:
			if (rightLockerStatus5_1 == 0){
				switchQuestionRight5_1.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus5_1  = 1;
				createOrUpdateMsp("0005", "A", true);
			} else {
				switchQuestionRight5_1.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus5_1  = 0;
				createOrUpdateMsp("0005", "A", false);
				if (lefeLockerStatus5_1 == 0) {
					edittextQuery5_1.setText("");
					edittextQuery5_2.setText("");
				}
			}
			break;	
		// Switch 5_2 (id 0006) governs boxes 5_3 to 5_5 in the same way that 5_1 governs its two
		// boxes.
		case R.id.id_imageview_notify_switch_question5_2_left:
			if (lefeLockerStatus5_2 == 0){
				switchQuestionLeft5_2.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus5_2 = 1;
				createOrUpdateMsp("0006", "I", true);
				setEditableAndFocusable(edittextQuery5_3, true);
				setEditableAndFocusable(edittextQuery5_4, true);
				setEditableAndFocusable(edittextQuery5_5, true);
			} else {
				switchQuestionLeft5_2.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus5_2 = 0;
				createOrUpdateMsp("0006", "I", false);
				if (rightLockerStatus5_2 == 0) {
					edittextQuery5_3.setText("");
					edittextQuery5_4.setText("");
					edittextQuery5_5.setText("");
					
					setEditableAndFocusable(edittextQuery5_3, false);
					setEditableAndFocusable(edittextQuery5_4, false);
					setEditableAndFocusable(edittextQuery5_5, false);
				}
			}
			break;
		case R.id.id_imageview_notify_switch_question5_2_right:
			if (rightLockerStatus5_2 == 0){
				switchQuestionRight5_2.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus5_2 = 1;
				createOrUpdateMsp("0006", "A", true);
			} else {
				switchQuestionRight5_2.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus5_2 = 0;
				createOrUpdateMsp("0006", "A", false);
				if (lefeLockerStatus5_2 == 0){
					edittextQuery5_3.setText("");
					edittextQuery5_4.setText("");
					edittextQuery5_5.setText("");
				}
			}
			break;
		// Switch 10 writes id 0011 and has no edit box attached.
		case R.id.id_imageview_notify_switch_question10_left:
			if (lefeLockerStatus10 == 0){
				switchQuestionLeft10.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus10 = 1;
				createOrUpdateMsp("0011", "I", true);
			} else {
				switchQuestionLeft10.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus10 = 0;
				createOrUpdateMsp("0011", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question10_right:
			if (rightLockerStatus10 == 0){
				switchQuestionRight10.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus10 = 1;
				createOrUpdateMsp("0011", "A", true);
				
			} else {
				switchQuestionRight10.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus10 = 0;
				createOrUpdateMsp("0011", "A", false);
			}
			break;
		// Group-12 sub-switches: 12_1 to 12_11 write ids 0013 to 0023.
		case R.id.id_imageview_notify_switch_question12_1_left:
			if (lefeLockerStatus12_1 == 0){
				switchQuestionLeft12_1.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_1 = 1;
				createOrUpdateMsp("0013", "I", true);
			} else {
				switchQuestionLeft12_1.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_1 = 0;
				createOrUpdateMsp("0013", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_1_right:
			if (rightLockerStatus12_1 == 0){
				switchQuestionRight12_1.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_1 = 1;
				createOrUpdateMsp("0013", "A", true);
			} else {
				switchQuestionRight12_1.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_1 = 0;
				createOrUpdateMsp("0013", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_2_left:
			if (lefeLockerStatus12_2 == 0){
				switchQuestionLeft12_2.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_2 = 1;
				createOrUpdateMsp("0014", "I", true);
			} else {
				switchQuestionLeft12_2.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_2 = 0;
				createOrUpdateMsp("0014", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_2_right:
			if (rightLockerStatus12_2 == 0){
				switchQuestionRight12_2.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_2 = 1;
				createOrUpdateMsp("0014", "A", true);
			} else {
				switchQuestionRight12_2.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_2 = 0;
				createOrUpdateMsp("0014", "A", false);
			}
			break;	
		case R.id.id_imageview_notify_switch_question12_3_left:
			if (lefeLockerStatus12_3 == 0){
				switchQuestionLeft12_3.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_3 = 1;
				createOrUpdateMsp("0015", "I", true);
			} else {
				switchQuestionLeft12_3.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_3 = 0;
				createOrUpdateMsp("0015", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_3_right:
			if (rightLockerStatus12_3 == 0){
				switchQuestionRight12_3.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_3 = 1;
				createOrUpdateMsp("0015", "A", true);
			} else {
				switchQuestionRight12_3.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_3 = 0;
				createOrUpdateMsp("0015", "A", false);
			}
			break;	
		case R.id.id_imageview_notify_switch_question12_4_left:
			if (lefeLockerStatus12_4 == 0){
				switchQuestionLeft12_4.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_4 = 1;
				createOrUpdateMsp("0016", "I", true);
			} else {
				switchQuestionLeft12_4.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_4 = 0;
				createOrUpdateMsp("0016", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_4_right:
			if (rightLockerStatus12_4 == 0){
				switchQuestionRight12_4.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_4 = 1;
				createOrUpdateMsp("0016", "A", true);
			} else {
				switchQuestionRight12_4.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_4 = 0;
				createOrUpdateMsp("0016", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_5_left:
			if (lefeLockerStatus12_5 == 0){
				switchQuestionLeft12_5.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_5 = 1;
				createOrUpdateMsp("0017", "I", true);
			} else {
				switchQuestionLeft12_5.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_5 = 0;
				createOrUpdateMsp("0017", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_5_right:
			if (rightLockerStatus12_5 == 0){
				switchQuestionRight12_5.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_5 = 1;
				createOrUpdateMsp("0017", "A", true);
			} else {
				switchQuestionRight12_5.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_5 = 0;
				createOrUpdateMsp("0017", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_6_left:
			if (lefeLockerStatus12_6 == 0){
				switchQuestionLeft12_6.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_6 = 1;
				createOrUpdateMsp("0018", "I", true);
			} else {
				switchQuestionLeft12_6.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_6 = 0;
				createOrUpdateMsp("0018", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_6_right:
			if (rightLockerStatus12_6 == 0){
				switchQuestionRight12_6.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_6 = 1;
				createOrUpdateMsp("0018", "A", true);
			} else {
				switchQuestionRight12_6.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_6 = 0;
				createOrUpdateMsp("0018", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_7_left:
			if (lefeLockerStatus12_7 == 0){
				switchQuestionLeft12_7.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_7 = 1;
				createOrUpdateMsp("0019", "I", true);
			} else {
				switchQuestionLeft12_7.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_7 = 0;
				createOrUpdateMsp("0019", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_7_right:
			if (rightLockerStatus12_7 == 0){
				switchQuestionRight12_7.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_7 = 1;
				createOrUpdateMsp("0019", "A", true);
			} else {
				switchQuestionRight12_7.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_7 = 0;
				createOrUpdateMsp("0019", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_8_left:
			if (lefeLockerStatus12_8 == 0){
				switchQuestionLeft12_8.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_8 = 1;
				createOrUpdateMsp("0020", "I", true);
			} else {
				switchQuestionLeft12_8.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_8 = 0;
				createOrUpdateMsp("0020", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_8_right:
			if (rightLockerStatus12_8 == 0){
				switchQuestionRight12_8.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_8 = 1;
				createOrUpdateMsp("0020", "A", true);
			} else {
				switchQuestionRight12_8.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_8 = 0;
				createOrUpdateMsp("0020", "A", false);
			}
			break;	
		case R.id.id_imageview_notify_switch_question12_9_left:
			if (lefeLockerStatus12_9 == 0){
				switchQuestionLeft12_9.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_9 = 1;
				createOrUpdateMsp("0021", "I", true);
			} else {
				switchQuestionLeft12_9.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_9 = 0;
				createOrUpdateMsp("0021", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_9_right:
			if (rightLockerStatus12_9 == 0){
				switchQuestionRight12_9.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_9 = 1;
				createOrUpdateMsp("0021", "A", true);
			} else {
				switchQuestionRight12_9.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_9 = 0;
				createOrUpdateMsp("0021", "A", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_10_left:
			if (lefeLockerStatus12_10 == 0){
				switchQuestionLeft12_10.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_10 = 1;
				createOrUpdateMsp("0022", "I", true);
			} else {
				switchQuestionLeft12_10.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_10 = 0;
				createOrUpdateMsp("0022", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_10_right:
			if (rightLockerStatus12_10 == 0){
				switchQuestionRight12_10.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_10 = 1;
				createOrUpdateMsp("0022", "A", true);
			} else {
				switchQuestionRight12_10.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_10 = 0;
				createOrUpdateMsp("0022", "A", false);
			}
			break;	
		case R.id.id_imageview_notify_switch_question12_11_left:
			if (lefeLockerStatus12_11 == 0){
				switchQuestionLeft12_11.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_11 = 1;
				createOrUpdateMsp("0023", "I", true);
			} else {
				switchQuestionLeft12_11.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_11 = 0;
				createOrUpdateMsp("0023", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_11_right:
			if (rightLockerStatus12_11 == 0){
				switchQuestionRight12_11.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_11 = 1;
				createOrUpdateMsp("0023", "A", true);
			} else {
				switchQuestionRight12_11.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_11 = 0;
				createOrUpdateMsp("0023", "A", false);
			}
			break;
		// Sub-switch 12_12 writes id 0053, not 0024.
		case R.id.id_imageview_notify_switch_question12_12_left:
			if (lefeLockerStatus12_12 == 0){
				switchQuestionLeft12_12.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_12 = 1;
				createOrUpdateMsp("0053", "I", true);
			} else {
				switchQuestionLeft12_12.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_12 = 0;
				createOrUpdateMsp("0053", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_12_right:
			if (rightLockerStatus12_12 == 0){
				switchQuestionRight12_12.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_12 = 1;
				createOrUpdateMsp("0053", "A", true);
			} else {
				switchQuestionRight12_12.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_12 = 0;
				createOrUpdateMsp("0053", "A", false);
			}
			break;
		// Sub-switch 12_13 writes 0055; id 0054 belongs to switch 16 below.
		case R.id.id_imageview_notify_switch_question12_13_left:
			if (lefeLockerStatus12_13 == 0){
				switchQuestionLeft12_13.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus12_13 = 1;
				createOrUpdateMsp("0055", "I", true);
			} else {
				switchQuestionLeft12_13.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus12_13 = 0;
				createOrUpdateMsp("0055", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question12_13_right:
			if (rightLockerStatus12_13 == 0){
				switchQuestionRight12_13.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus12_13 = 1;
				createOrUpdateMsp("0055", "A", true);
			} else {
				switchQuestionRight12_13.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus12_13 = 0;
				createOrUpdateMsp("0055", "A", false);
			}
			break;
		// Switch 13 writes 0025; no switch writes 0024.
		case R.id.id_imageview_notify_switch_question13_left:
			if (lefeLockerStatus13 == 0){
				switchQuestionLeft13.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus13 = 1;
				createOrUpdateMsp("0025", "I", true);
			} else {
				switchQuestionLeft13.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus13 = 0;
				createOrUpdateMsp("0025", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question13_right:
			if (rightLockerStatus13 == 0){
				switchQuestionRight13.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus13 = 1;
				createOrUpdateMsp("0025", "A", true);
			} else {
				switchQuestionRight13.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus13 = 0;
				createOrUpdateMsp("0025", "A", false);
			}
			break;	
		// Switch 14 (id 0026) unlocks the four birth boxes 14_1 to 14_4. Switching it off clears
		// and locks them only when the right side is off too.
		case R.id.id_imageview_notify_switch_question14_left:
			if (lefeLockerStatus14 == 0){
				switchQuestionLeft14.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus14 = 1;
				createOrUpdateMsp("0026", "I", true);
				
				setEditableAndFocusable(edittextQuery14_1, true);
				setEditableAndFocusable(edittextQuery14_2, true);
				setEditableAndFocusable(edittextQuery14_3, true);
				setEditableAndFocusable(edittextQuery14_4, true);
				
			} else {
				switchQuestionLeft14.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus14 = 0;
				createOrUpdateMsp("0026", "I", false);
				
				if (rightLockerStatus14 == 0){
					edittextQuery14_1.setText("");
					edittextQuery14_2.setText("");
					edittextQuery14_3.setText("");
					edittextQuery14_4.setText("");
					
					setEditableAndFocusable(edittextQuery14_1, false);
					setEditableAndFocusable(edittextQuery14_2, false);
					setEditableAndFocusable(edittextQuery14_3, false);
					setEditableAndFocusable(edittextQuery14_4, false);
				}
			}
			break;
		// The right side of 14 works like the right side of 11. When on, it copies the four boxes
		// into rows 1007 to 1010 of type "A"; when off, it resets those rows to "N". It clears the
		// boxes only if the left side is off as well.
		case R.id.id_imageview_notify_switch_question14_right:
			if (rightLockerStatus14 == 0){
				switchQuestionRight14.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus14 = 1;
				createOrUpdateMsp("0026", "A", true);
				createOrUpdateMspEdit("1007", "A", true, edittextQuery14_1);
				createOrUpdateMspEdit("1008", "A", true, edittextQuery14_2);
				createOrUpdateMspEdit("1009", "A", true, edittextQuery14_3);
				createOrUpdateMspEdit("1010", "A", true, edittextQuery14_4);
			} else {
				switchQuestionRight14.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus14 = 0;
				createOrUpdateMsp("0026", "A", false);
				createOrUpdateMspEdit("1007", "A", false, edittextQuery14_1);
				createOrUpdateMspEdit("1008", "A", false, edittextQuery14_2);
				createOrUpdateMspEdit("1009", "A", false, edittextQuery14_3);
				createOrUpdateMspEdit("1010", "A", false, edittextQuery14_4);
				
				if (lefeLockerStatus14 == 0){
					edittextQuery14_1.setText("");
					edittextQuery14_2.setText("");
					edittextQuery14_3.setText("");
					edittextQuery14_4.setText("");
				}
				
			}
			break;
		// Switch 15 writes 0027, the one question whose dialog accepts any description and which
		// rule one of checkInputValueValidity skips.
		case R.id.id_imageview_notify_switch_question15_left:
			if (lefeLockerStatus15 == 0){
				switchQuestionLeft15.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus15 = 1;
				createOrUpdateMsp("0027", "I", true);
			} else {
				switchQuestionLeft15.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus15 = 0;
				createOrUpdateMsp("0027", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question15_right:
			if (rightLockerStatus15 == 0){
				switchQuestionRight15.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus15 = 1;
				createOrUpdateMsp("0027", "A", true);
			} else {
				switchQuestionRight15.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus15 = 0;
				createOrUpdateMsp("0027", "A", false);
			}
			break;	
		// Switch 16 writes 0054.
		case R.id.id_imageview_notify_switch_question16_left:
			if (lefeLockerStatus16 == 0){
				switchQuestionLeft16.setBackgroundResource(R.drawable.switch_yes);
				lefeLockerStatus16 = 1;
				createOrUpdateMsp("0054", "I", true);
			} else {
				switchQuestionLeft16.setBackgroundResource(R.drawable.switch_no);
				lefeLockerStatus16 = 0;
				createOrUpdateMsp("0054", "I", false);
			}
			break;
		case R.id.id_imageview_notify_switch_question16_right:
			if (rightLockerStatus16 == 0){
				switchQuestionRight16.setBackgroundResource(R.drawable.switch_yes);
				rightLockerStatus16 = 1;
				createOrUpdateMsp("0054", "A", true);
			} else {
				switchQuestionRight16.setBackgroundResource(R.drawable.switch_no);
				rightLockerStatus16 = 0;
				createOrUpdateMsp("0054", "A", false);
			}
			break;	
						
		case R.id.id_linarlayout_title_right3:
			// Preview button: after the flag is set, the same validate, sync and save steps as the
			// home dialog run, and a successful reply opens the preview screen.
			saveApplyinfoMspFlag="3";//保存后进入预览
			if (checkInputValueValidity()) {
				// 同步通知页面上的数据到applyInfoDTO
				setNotifyEdittoApplyDto();
				showWait();
				// The result arrives in actionListener as event SAVE_APPLYINFO_MSP. The waiting
				// indicator stays up until then.
				mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
			}
			break;
		// Previous step opens the transfer-account screen with no validation and no syncing of
		// edit boxes into rows.
		case R.id.id_linarlayout_title_right2:
			gotoActivity(activity, TransferAccountInfoActivity.class);
			break;
		// Next step posts nothing to the server: after validation and syncing, it opens
		// NotifyActivity2 with the rows already stored on the DTO.
		case R.id.id_linarlayout_title_right:
			// 校验完，保存数据到applyinfodto
			if (checkInputValueValidity()) {
				// 同步通知页面上的数据到applyInfoDTO
				setNotifyEdittoApplyDto();
				LorviRelLog.logInfoByClass("NotifyActivity1类，执行了setNotifyEdittoApplyDto", mspApplyQuestionnaires.toString());
				gotoActivity(activity, NotifyActivity2.class);
			}
			break;
		}
	}
	
	/**
	 * 设置edittext相关属性
	 * @param editText
	 * @param editableAndFocusable
	 */
	private void setEditableAndFocusable(EditText editText, boolean editableAndFocusable) {
		// Sets enabled, focusable and focusable-in-touch-mode together, so a locked box can be
		// neither typed into nor focused by touch.
		editText.setEnabled(editableAndFocusable);
		editText.setFocusable(editableAndFocusable);
		editText.setFocusableInTouchMode(editableAndFocusable);
	}
	
	/**
	 * Copies each of the ten edit boxes into its row of type "I". Non-empty text sets the row to
	 * "Y" with that text; empty text resets it to "N" with an empty description. Example: with box
	 * 14_2 holding text and 14_3 empty, row 1008 becomes "Y" carrying the text and row 1009
	 * becomes "N". Callers validate first, so the box checks there read the boxes, not these rows.
	 */
	private void setNotifyEdittoApplyDto(){
		if (!TextUtils.isEmpty(edittextQuery5_1.getText().toString())) {
			createOrUpdateMspEdit("1001", "I", true, edittextQuery5_1);
		} else {
			createOrUpdateMspEdit("1001", "I", false, edittextQuery5_1);
		}
		
		if (!TextUtils.isEmpty(edittextQuery5_2.getText().toString())) {
			createOrUpdateMspEdit("1002", "I", true, edittextQuery5_2);
		} else {
			createOrUpdateMspEdit("1002", "I", false, edittextQuery5_2);
		}
		
		if (!TextUtils.isEmpty(edittextQuery5_3.getText().toString())) {
			createOrUpdateMspEdit("1003", "I", true, edittextQuery5_3);
		} else {
			createOrUpdateMspEdit("1003", "I", false, edittextQuery5_3);
		}
		
		if (!TextUtils.isEmpty(edittextQuery5_4.getText().toString())) {
			createOrUpdateMspEdit("1004", "I", true, edittextQuery5_4);
		} else {
			createOrUpdateMspEdit("1004", "I", false, edittextQuery5_4);
		}
		
		if (!TextUtils.isEmpty(edittextQuery5_5.getText().toString())) {
			createOrUpdateMspEdit("1005", "I", true, edittextQuery5_5);
		} else {
			createOrUpdateMspEdit("1005", "I", false, edittextQuery5_5);
		}
		
		if (!TextUtils.isEmpty(edittextQuery11.getText().toString())) {
			createOrUpdateMspEdit("1006", "I", true, edittextQuery11);
		} else {
			createOrUpdateMspEdit("1006", "I", false, edittextQuery11);
		}
		
		if (!TextUtils.isEmpty(edittextQuery14_1.getText().toString())) {
			createOrUpdateMspEdit("1007", "I", true, edittextQuery14_1);
		} else {
			createOrUpdateMspEdit("1007", "I", false, edittextQuery14_1);
		}
		
		if (!TextUtils.isEmpty(edittextQuery14_2.getText().toString())) {
			createOrUpdateMspEdit("1008", "I", true, edittextQuery14_2);
		} else {
			createOrUpdateMspEdit("1008", "I", false, edittextQuery14_2);
		}
		
		if (!TextUtils.isEmpty(edittextQuery14_3.getText().toString())) {
			createOrUpdateMspEdit("1009", "I", true, edittextQuery14_3);
		} else {
			createOrUpdateMspEdit("1009", "I", false, edittextQuery14_3);
		}
		
		if (!TextUtils.isEmpty(edittextQuery14_4.getText().toString())) {
			createOrUpdateMspEdit("1010", "I", true, edittextQuery14_4);
		} else {
			createOrUpdateMspEdit("1010", "I", false, edittextQuery14_4);
		}
		// Stores the list back on the DTO after syncing, so the save request and the next page see
		// the updated rows.
		applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
	}
	
	//初始化mspApplyQuestionnaires
	private void initAddQuestion2NotifyApplyDto() {
		// Builds the default 68 rows in a fixed order: both client types for each of the 29 switch
		// question ids, then type "I" only for edit-box ids 1001 to 1010. All start as "N" with an
		// empty description. The 68 count is what initListDatas and checkInputValueValidity test
		// for.
		addQuestion2QuestionList("0001", "I", false);
		addQuestion2QuestionList("0001", "A", false);
		addQuestion2QuestionList("0002", "I", false);
		addQuestion2QuestionList("0002", "A", false);
		addQuestion2QuestionList("0003", "I", false);
		addQuestion2QuestionList("0003", "A", false);
		addQuestion2QuestionList("0004", "I", false);
		addQuestion2QuestionList("0004", "A", false);
		addQuestion2QuestionList("0005", "I", false);
		addQuestion2QuestionList("0005", "A", false);
		addQuestion2QuestionList("0006", "I", false);
		addQuestion2QuestionList("0006", "A", false);
		addQuestion2QuestionList("0007", "I", false);
		addQuestion2QuestionList("0007", "A", false);
		addQuestion2QuestionList("0008", "I", false);
		addQuestion2QuestionList("0008", "A", false);
		addQuestion2QuestionList("0009", "I", false);
		addQuestion2QuestionList("0009", "A", false);
		addQuestion2QuestionList("0010", "I", false);
		addQuestion2QuestionList("0010", "A", false);
		addQuestion2QuestionList("0011", "I", false);
		addQuestion2QuestionList("0011", "A", false);
		addQuestion2QuestionList("0012", "I", false);
		addQuestion2QuestionList("0012", "A", false);
		addQuestion2QuestionList("0013", "I", false);
		addQuestion2QuestionList("0013", "A", false);
		addQuestion2QuestionList("0014", "I", false);
		addQuestion2QuestionList("0014", "A", false);
		addQuestion2QuestionList("0015", "I", false);
		addQuestion2QuestionList("0015", "A", false);
		addQuestion2QuestionList("0016", "I", false);
		addQuestion2QuestionList("0016", "A", false);
		addQuestion2QuestionList("0017", "I", false);
		addQuestion2QuestionList("0017", "A", false);
		addQuestion2QuestionList("0018", "I", false);
		addQuestion2QuestionList("0018", "A", false);
		addQuestion2QuestionList("0019", "I", false);
		addQuestion2QuestionList("0019", "A", false);
		addQuestion2QuestionList("0020", "I", false);
		addQuestion2QuestionList("0020", "A", false);
		addQuestion2QuestionList("0021", "I", false);
		addQuestion2QuestionList("0021", "A", false);
		addQuestion2QuestionList("0022", "I", false);
		addQuestion2QuestionList("0022", "A", false);
		addQuestion2QuestionList("0023", "I", false);
		addQuestion2QuestionList("0023", "A", false);
		addQuestion2QuestionList("0025", "I", false);
		addQuestion2QuestionList("0025", "A", false);
		addQuestion2QuestionList("0026", "I", false);
		addQuestion2QuestionList("0026", "A", false);
		addQuestion2QuestionList("0027", "I", false);
		addQuestion2QuestionList("0027", "A", false);
		addQuestion2QuestionList("0053", "I", false);
		addQuestion2QuestionList("0053", "A", false);
		addQuestion2QuestionList("0054", "I", false);
		addQuestion2QuestionList("0054", "A", false);
		addQuestion2QuestionList("0055", "I", false);
		addQuestion2QuestionList("0055", "A", false);
		
		
		addQuestion2QuestionList("1001", "I", false);
		addQuestion2QuestionList("1002", "I", false);
		addQuestion2QuestionList("1003", "I", false);
		addQuestion2QuestionList("1004", "I", false);
		addQuestion2QuestionList("1005", "I", false);
		addQuestion2QuestionList("1006", "I", false);
		addQuestion2QuestionList("1007", "I", false);
		addQuestion2QuestionList("1008", "I", false);
		addQuestion2QuestionList("1009", "I", false);
		addQuestion2QuestionList("1010", "I", false);
	}
	
	/**
	 * Appends one new row without checking for duplicates. With selected true, the row gets answer
	 * "Y" and no description; with false, it gets "N" and an empty description. Every call in this
	 * class passes false.
	 */
	private void addQuestion2QuestionList(String qustionId, String clientType, boolean selected){
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if (selected) {
			m.setAnswer("Y");
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		mspApplyQuestionnaires.add(m);
	}
	
	
	/**
	 * Same steps as createOrUpdateMspEdit: update the first row matching id and type, or else
	 * append a new row and store the list on the DTO.
	 */
	private void createOrUpdateMspEdit2(String qustionId, String clientType, boolean selected, EditText ed){
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires){
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			if (qustionId.equals(qid) && clientType.equals(qtype)) {
				if (selected){
					msp.setAnswer("Y");
					msp.setAnswerDesc(ed.getText().toString());
				} else {
					msp.setAnswer("N");
					msp.setAnswerDesc("");
				}
				return;
			}
		}
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if (selected) {
			m.setAnswer("Y");
			m.setAnswerDesc(ed.getText().toString());
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		mspApplyQuestionnaires.add(m);
		applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
	}
	
	/**
	 * Update-or-insert for an edit-box row. The first row matching both id and client type is
	 * updated and the method returns: selected gives "Y" with the box's current text as
	 * answerDesc, otherwise "N" with an empty description. A new row is appended only when nothing
	 * matches, so two calls with the same id and type leave one row.
	 */
	private void createOrUpdateMspEdit(String qustionId, String clientType, boolean selected, EditText ed){
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires){
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			if (qustionId.equals(qid) && clientType.equals(qtype)) {
				if (selected){
					msp.setAnswer("Y");
					msp.setAnswerDesc(ed.getText().toString());
				} else {
					msp.setAnswer("N");
					msp.setAnswerDesc("");
				}
				return;
			}
		}
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if (selected) {
			m.setAnswer("Y");
			m.setAnswerDesc(ed.getText().toString());
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		mspApplyQuestionnaires.add(m);
		applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
	}
	
	
	/**
	 * Update-or-insert for a switch row. Turning on marks the row "Y", keeps its existing
	 * description and opens the answer dialog on it through tempMsp; the description changes only
	 * when the dialog's confirm accepts new text. Turning off sets "N" and clears the description.
	 * Example: turning 0013 "A" on and cancelling the dialog leaves a "Y" row with an empty
	 * description, which rule one of checkInputValueValidity then rejects.
	 */
	private void createOrUpdateMsp(String qustionId, String clientType, boolean selected){
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires){
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			if (qustionId.equals(qid) && clientType.equals(qtype)) {
				if (selected){
					msp.setAnswer("Y");
					tempMsp = msp;
					showNotifyDialog();
				} else {
					msp.setAnswer("N");
					msp.setAnswerDesc("");
				}
				return;
			}
		}
		// A row missing from the list is created here. When it is turned on, the dialog is opened
		// before the row is appended; the dialog still reaches the row because tempMsp holds it.
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if (selected) {
			m.setAnswer("Y");
			tempMsp = m;
			showNotifyDialog();
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		mspApplyQuestionnaires.add(m);
	}
	
	/**
	 * Accepts a description that is non-empty and passes CheckInputUtil.check2Chinese. Otherwise
	 * it shows the tip text inside the dialog's own view and returns false, so the dialog stays
	 * open.
	 */
	private boolean checkDialogIsInput2Chinese(View view, String questionId, String answerDesc) {
		boolean ret = false;
		if (!TextUtils.isEmpty(answerDesc) && CheckInputUtil.check2Chinese(answerDesc)) {
			ret = true;
		} else {
			TextView textViewTip = (TextView) view
					.findViewById(R.id.textview_tip);
			textViewTip.setVisibility(View.VISIBLE);
			textViewTip.setText(" 录入内容不得少于2个汉字");
		}
		return ret;
	}
	
	/**
	 * Opens the answer-description dialog for tempMsp. runOnUiThread keeps the window work on the
	 * main thread. Each call builds a new Dialog and stores it in alertDialog, replacing any
	 * earlier reference.
	 */
	public void showNotifyDialog() {
		runOnUiThread(new Runnable() {

			public void run() {
				alertDialog = new Dialog(NotifyActivity1.this);
				final View view = LayoutInflater.from(NotifyActivity1.this)
						.inflate(R.layout.dialog_notify_answer, null);
				// The no-title feature has to be requested before setContentView below, or the
				// window refuses it.
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				alertDialog.setContentView(view);
				// The window size comes from the notify_dialog_width and notify_dialog_height
				// dimensions; the int cast drops any fractional pixel.
				WindowManager.LayoutParams lp = alertDialog.getWindow()
						.getAttributes();
				lp.width = (int) NotifyActivity1.this.getResources()
						.getDimension(R.dimen.notify_dialog_width);
				lp.height = (int) NotifyActivity1.this.getResources()
						.getDimension(R.dimen.notify_dialog_height);
				alertDialog.getWindow().setAttributes(lp);

				alertDialog.show();
				
				// An existing description is preloaded, so reopening a question shows what was
				// entered before. An empty one leaves the box as the layout defines it.
				if (!TextUtils.isEmpty(tempMsp.getAnswerDesc())){
					EditText ed = (EditText)view.findViewById(R.id.edittext_answer);
					ed.setText(tempMsp.getAnswerDesc());
				}
				
				Button buttonLeft = (Button) view
						.findViewById(R.id.id_button_left);
				Button buttonRight = (Button) view
						.findViewById(R.id.id_button_right);

				
				buttonLeft.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {

						String notifyContent1 = ((EditText) view
								.findViewById(R.id.edittext_answer)).getText()
								.toString();
						// Confirm: question 0027 accepts any text, even empty, while every other
						// question needs text that passes checkDialogIsInput2Chinese. Only
						// accepted text is written to tempMsp and closes the dialog; rejected text
						// keeps it open with the tip shown.
						if ("0027".equals(tempMsp.getQuestionId())
								|| checkDialogIsInput2Chinese(view, tempMsp.getQuestionId(), notifyContent1)){
							tempMsp.setAnswerDesc(notifyContent1);
							LorviRelLog.logInfoByClass("NotifyActivity1类", tempMsp.toString());
							if (alertDialog!=null)
								alertDialog.dismiss();
							alertDialog = null;
						}
					}
				});
				

				// Cancel closes the dialog without touching tempMsp, so the row stays "Y" with
				// whatever description it already had.
				buttonRight.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if (alertDialog!=null)
							alertDialog.dismiss();
						alertDialog = null;
					}
				});
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below for the analytics agent's session tracking.
		MobclickAgent.onResume(this);
		// The DTO is re-read from the application only when this page already holds one. This
		// keeps the page on whichever DTO object the application currently holds, and the preview
		// entry appears once hasPreView is "Y".
		if (applyInfoDTO != null) {
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			if ("Y".equals(applyInfoDTO.getHasPreView())) {
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
		}
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static handle only if it still refers to this instance, so destroying an
		// older copy does not erase a newer one set in its own onCreate.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
