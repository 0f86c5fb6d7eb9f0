/*
 * Collects answers to ten yes/no declaration questions for two parties and the agent and
 * bank-sales details, all kept in the ApplyInfoDTO shared through MainApplication. Each question
 * has a left switch stored with client type "I" and a right switch stored with client type "A".
 * onCreate builds the screen, makes sure the DTO holds twenty questionnaire entries, and sends two
 * requests: appHealthNoteCheck, whose reply replaces the DTO and enables or greys out the right
 * column, and getBaseType, whose reply fills the branch spinner. Turning a switch on sets an int
 * status field and marks the matching entry "Y", then opens a dialog for a description; turning it
 * off marks the entry "N". Every navigation button first validates the spinner and sales fields
 * and copies the form into the DTO. It then either saves through saveApplyInfoMsp, where
 * saveApplyinfoMspFlag decides what the reply does, or moves straight to the transfer-account
 * screen.
 */
package com.lorvirel.msp.mobilesign.activity.bank;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.login.entity.UserProfile;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyAgent;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspApplyQuestionnaire;
import com.lorvirel.msp.mobilesign.event.AppHealthNoteCheckEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.AppHealthNoteCheckRspinfo;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 银保渠道告知界面
public class NotifyBankActivity extends WaitingActivity implements
		View.OnClickListener {
	
	/**
	 * Static handle to the live instance. onCreate sets it, and onDestroy clears it only while it
	 * still points at that instance. gotoActivity and DataTypeUtil receive it as their Context.
	 */
	public static NotifyBankActivity activity = null;

	/**
	 * Both operation objects are wrapped by LocalProxy together with this activity. actionListener
	 * handles the replies to their requests, matched by event type.
	 */
	private BaseOpInterface baseOp;
	private MobileSignOpInterface mobileSignPostOp;

	/**
	 * One entry per question id and client type pair. After initListDatas it is the same list
	 * object that applyInfoDTO holds, so answers set on an entry are already in the DTO before any
	 * save.
	 */
	public List<MspApplyQuestionnaire> mspApplyQuestionnaires = null;
	public Context context = null;

	/**
	 * Read by the SAVE_APPLYINFO_MSP handler after a successful save. "1" returns home and drops
	 * the shared DTO, "3" opens PreviewActivity, and null or any other value leaves the user on
	 * this screen.
	 */
	private String saveApplyinfoMspFlag = null;

	// *****************************************************

	LinearLayout linearLayoutRightPreview;
	TextView textViewPreview;

	ImageView imageViewHome;

	TextView textViewNavRecognizeeText;
	TextView textViewNavApplicantText;
	TextView textViewNavNotify1Text;

	// 数据区Layout界面
	ScrollView scrollView;

	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;

	LinearLayout linearLayoutTitleRight2;
	TextView textViewTitleRightText2;

	TextView showerror;

	Dialog alertDialog;
	/**
	 * Each value is ISCLOSE or ISOPEN. onClick reads it to decide which way to flip a left switch,
	 * and updateWidget raises it when a loaded answer is "Y". Left switch n belongs to question id
	 * 2003+n, so lefeLockerStatus1 tracks "2004"/"I" and lefeLockerStatus10 tracks "2013"/"I".
	 */
	int lefeLockerStatus1 = 0;// 状态表示，打开告知书或关闭
	int lefeLockerStatus2 = 0;
	int lefeLockerStatus3 = 0;
	int lefeLockerStatus4 = 0;
	int lefeLockerStatus5 = 0;
	int lefeLockerStatus6 = 0;
	int lefeLockerStatus7 = 0;

	int lefeLockerStatus8 = 0;
	int lefeLockerStatus9 = 0;
	int lefeLockerStatus10 = 0;

	/**
	 * Same scheme as the left fields, but for the "A" entries: rightLockerStatus3 tracks
	 * "2006"/"A".
	 */
	int rightLockerStatus1 = 0;
	int rightLockerStatus2 = 0;
	int rightLockerStatus3 = 0;
	int rightLockerStatus4 = 0;
	int rightLockerStatus5 = 0;
	int rightLockerStatus6 = 0;
	int rightLockerStatus7 = 0;

	int rightLockerStatus8 = 0;
	int rightLockerStatus9 = 0;
	int rightLockerStatus10 = 0;

	String notifyContent;

	/**
	 * The two states held in every locker status field; only these two values are ever assigned.
	 */
	private static final int ISCLOSE = 0;
	private static final int ISOPEN = 1;

	/**
	 * Replaced by the reply DTO on a successful health-note check and on a "3" save, and re-read
	 * from MainApplication in onResume, so it can point at a different object than the one loaded
	 * in onCreate.
	 */
	ApplyInfoDTO applyInfoDTO;

	String applantClientId;
	String insurdClientId;

	MainApplication mainApplication;

	// 左侧开关（clientType为I）
	ImageView switchQuestionLeft1;
	ImageView switchQuestionLeft2;
	ImageView switchQuestionLeft3;
	ImageView switchQuestionLeft4;
	ImageView switchQuestionLeft5;
	ImageView switchQuestionLeft6;
	ImageView switchQuestionLeft7;

	ImageView switchQuestionLeft8;
	ImageView switchQuestionLeft9;
	ImageView switchQuestionLeft10;

	// 右侧开关（clientType为A）
	ImageView switchQuestionRight1;
	ImageView switchQuestionRight2;
	ImageView switchQuestionRight3;
	ImageView switchQuestionRight4;
	ImageView switchQuestionRight5;
	ImageView switchQuestionRight6;
	ImageView switchQuestionRight7;

	ImageView switchQuestionRight8;
	ImageView switchQuestionRight9;
	ImageView switchQuestionRight10;

	EditText edittextAgentNo;
	EditText edittextAgentName;
	EditText edittextBranchCode;
	EditText edittextPhone;
	EditText edittextBankSalesName;
	EditText edittextBankSalesNo;

	Spinner spinnerAgent;// 代理人网点代码

	/**
	 * Copy of getIsApplicantNeedHealthNote(). Only "Y", together with a relationship other than
	 * "01", enables the right-hand switches.
	 */
	String isapp;
	UserProfile userProfile;

	/**
	 * Created on the main thread. It delays the validation popups until the scroll in
	 * checkInputValueValidity has been applied.
	 */
	Handler handler = new Handler();

	// 代理人信息
	String bankSalesNo; // 销售人员工号
	String branchCode;
	String agentName;
	String agentNo;
	String bankSalesName;
	String phone;

	private ArrayAdapter<String> spinnerAgentAdapter;
	/**
	 * Parallel to agentList: agentArray[i] is the name of agentList.get(i), so a spinner position
	 * is also an index into agentList.
	 */
	private String[] agentArray;
	private List<DataType> agentList;
	LinearLayout linearLayoutListview;

	/**
	 * The entry whose description dialog is open. The dialog's confirm button writes the typed
	 * text into it.
	 */
	private MspApplyQuestionnaire tempMsp;

	User user;

	/**
	 * Fallback adapter data for showAgentSpinner when no agent list has arrived.
	 */
	String[] pleaseChooseArray = null;
	/**
	 * deptNo holds the spinner item's name, as written by setMspApplyAgentToApplyDto; deptNoDesc
	 * holds the code that DataTypeUtil maps that name to.
	 */
	String deptNo = null;
	String deptNoDesc = null;

	boolean firstComming = true;

	boolean isSaveDtoFlag = false;

	/**
	 * Order matters here: the layout is inflated before initWidget looks up views, views exist
	 * before showView and listener registration, and the questionnaire list exists before either
	 * reply can iterate it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_notify_bank);

		// The application object owns the DTO and the user for the whole signing flow. This screen
		// reads them here and writes back after each server reply.
		mainApplication = (MainApplication) getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		isCancelBackKey = true;
		user = mainApplication.getUser_2();
		userProfile = mainApplication.getUser_2().getUserProfile();

		// Set before any request is sent, because the reply handlers pass the static reference to
		// gotoActivity and DataTypeUtil.
		activity = this;

		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		baseOp = (BaseOpInterface) LocalProxy.newInstance(basetmp, this);
		MobileSignOpInterface tmpMobileSignPostOp = new MobileSignPostOp(this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy
				.newInstance(tmpMobileSignPostOp, this);

		initWidget();

		// getApplicant() and getInsureds() and their client info are assumed non-null. A missing
		// client id falls back to "1".
		applantClientId = applyInfoDTO.getApplicant().getClientInfo().getClientId();
		if (applantClientId == null) {
			applantClientId = "1";
		}
		insurdClientId = applyInfoDTO.getInsureds().getClientInfo().getClientId();
		if (insurdClientId == null) {
			insurdClientId = "1";
		}

		// Runs before either request goes out, so showViewFromApplyInfoDTO and the switch handlers
		// always find a list to work on.
		initListDatas();
		showView();
		showWait();
		// 判断投保人是否需要填写健康告知
		mobileSignPostOp.appHealthNoteCheck(applyInfoDTO);
		showWait();
		// Its reply, CLIENT_EVENT_GET_BASE_TYPE_SUCCESS, fills the branch spinner. The two replies
		// can arrive in either order.
		getBaseData();

		regisiterClickEvent();

	}

	/**
	 * Any list that is not exactly twenty entries long, including null or empty, is thrown away
	 * and rebuilt with every answer "N". For example, a stored list of 18 entries is discarded.
	 * The new list is put back on the DTO so both share one object.
	 */
	private void initListDatas() {
		// 1.创建msp数组
		mspApplyQuestionnaires = applyInfoDTO.getMspApplyQuestionnaires();
		if (mspApplyQuestionnaires == null || mspApplyQuestionnaires.size() != 20) {
			// 若没有完整的告知数据，则重新初始化
			mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
			initAddQuestion2MspApplyQuestionnaires();
			applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
		}

	}

	/**
	 * Only ever turns a switch on: it sets the yes image and raises the status field, and it never
	 * changes m. qid must parse as an int, otherwise Integer.parseInt throws. Ids outside
	 * 2004–2013 are ignored, and any clientType other than "I" goes to the right column.
	 */
	private void updateWidget(String qid, String clientType, MspApplyQuestionnaire m) {
		// question变量，判断msp是属于哪一个问题标志的
		int iqid = Integer.parseInt(qid);
		// Question id 2004+k-1 maps to switch k. For example, "2008" with "A" lights
		// switchQuestionRight5 and sets rightLockerStatus5 to ISOPEN.
		switch (iqid) {
			case 2004:
				if ("I".equals(clientType)) {
					switchQuestionLeft1.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus1 = ISOPEN;
				} else {
					switchQuestionRight1.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus1 = ISOPEN;
				}
				break;
			case 2005:
				if ("I".equals(clientType)) {
					switchQuestionLeft2.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus2 = ISOPEN;
				} else {
					switchQuestionRight2.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus2 = ISOPEN;
				}
				break;
			case 2006:
				if ("I".equals(clientType)) {
					switchQuestionLeft3.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus3 = ISOPEN;
				} else {
					switchQuestionRight3.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus3 = ISOPEN;
				}
				break;
			case 2007:
				if ("I".equals(clientType)) {
					switchQuestionLeft4.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus4 = ISOPEN;
				} else {
					switchQuestionRight4.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus4 = ISOPEN;
				}
				break;
			case 2008:
				if ("I".equals(clientType)) {
					switchQuestionLeft5.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus5 = ISOPEN;
				} else {
					switchQuestionRight5.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus5 = ISOPEN;
				}
				break;
			case 2009:
				if ("I".equals(clientType)) {
					switchQuestionLeft6.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus6 = ISOPEN;
				} else {
					switchQuestionRight6.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus6 = ISOPEN;
				}
				break;
			case 2010:
				if ("I".equals(clientType)) {
					switchQuestionLeft7.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus7 = ISOPEN;
				} else {
					switchQuestionRight7.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus7 = ISOPEN;
				}
				break;
			case 2011:
				if ("I".equals(clientType)) {
					switchQuestionLeft8.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus8 = ISOPEN;
				} else {
					switchQuestionRight8.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus8 = ISOPEN;
				}
				break;
			case 2012:
				if ("I".equals(clientType)) {
					switchQuestionLeft9.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus9 = ISOPEN;
				} else {
					switchQuestionRight9.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus9 = ISOPEN;
				}
				break;
			case 2013:
				if ("I".equals(clientType)) {
					switchQuestionLeft10.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10 = ISOPEN;
				} else {
					switchQuestionRight10.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10 = ISOPEN;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the twenty default entries in pairs, "I" then "A", for ids 2004 through 2013. The
	 * position of an entry does not matter, because every lookup matches on question id and client
	 * type.
	 */
	private void initAddQuestion2MspApplyQuestionnaires() {
		addQuestion2QuestionList("2004", "I", false);
		addQuestion2QuestionList("2004", "A", false);
		addQuestion2QuestionList("2005", "I", false);
		addQuestion2QuestionList("2005", "A", false);
		addQuestion2QuestionList("2006", "I", false);
		addQuestion2QuestionList("2006", "A", false);
		addQuestion2QuestionList("2007", "I", false);
		addQuestion2QuestionList("2007", "A", false);
		addQuestion2QuestionList("2008", "I", false);
		addQuestion2QuestionList("2008", "A", false);
		addQuestion2QuestionList("2009", "I", false);
		addQuestion2QuestionList("2009", "A", false);
		addQuestion2QuestionList("2010", "I", false);
		addQuestion2QuestionList("2010", "A", false);
		addQuestion2QuestionList("2011", "I", false);
		addQuestion2QuestionList("2011", "A", false);
		addQuestion2QuestionList("2012", "I", false);
		addQuestion2QuestionList("2012", "A", false);
		addQuestion2QuestionList("2013", "I", false);
		addQuestion2QuestionList("2013", "A", false);

	}

	/**
	 * Appends without checking for an existing pair, so callers must not add the same pair twice.
	 * Both client types get clientSeq 1. A selected entry is marked "Y" with no description set;
	 * an unselected one gets "N" and an empty description.
	 */
	private void addQuestion2QuestionList(String qustionId,
	                                      String clientType, boolean selected) {
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		try {
			if ("A".equals(clientType)){
				m.setClientSeq(1);
			}
			else
				m.setClientSeq(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (selected) {
			m.setAnswer("Y");
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}

		mspApplyQuestionnaires.add(m);
	}

	// 在msp集合中将各个对象取出
	private MspApplyQuestionnaire getMspObj(String qustionId, String clientType) {
		for (MspApplyQuestionnaire m : mspApplyQuestionnaires) {
			String qid = m.getQuestionId();
			String clientTp = m.getClientType();
			// question变量，判断msp是属于哪一个问题标志的
			if (qid.equals(qustionId) && clientTp.equals(clientType)) {
				return m;
			}
		}
		return null;
	}

	/**
	 * Binds fields to layout views by id. Switch pair k uses the question-k ids, left for "I" and
	 * right for "A".
	 */
	private void initWidget() {

		textViewNavApplicantText = (TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView) findViewById(R.id.textview_recognizee);
		linearLayoutRightPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		// 上一步的按钮
		linearLayoutTitleRight2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView) findViewById(R.id.id_textview_title_right_text2);
		textViewNavNotify1Text = (TextView) findViewById(R.id.textview_notify);

		// 数据区Layout界面
		scrollView = (ScrollView) findViewById(R.id.id_scroll_notify1);

		// 下一步（保存）的按钮
		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);

		// 打开告知书按钮，判断是否打开，初始默认为关闭
		switchQuestionLeft1 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question1_left);
		switchQuestionRight1 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question1_right);
		switchQuestionLeft2 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question2_left);
		switchQuestionRight2 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question2_right);
		switchQuestionLeft3 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question3_left);
		switchQuestionRight3 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question3_right);
		switchQuestionLeft4 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question4_left);
		switchQuestionRight4 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question4_right);
		switchQuestionLeft5 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question5_left);
		switchQuestionRight5 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question5_right);
		switchQuestionLeft6 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question6_left);
		switchQuestionRight6 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question6_right);
		switchQuestionLeft7 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question7_left);
		switchQuestionRight7 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question7_right);
		switchQuestionLeft8 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question8_left);
		switchQuestionRight8 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question8_right);
		switchQuestionLeft9 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question9_left);
		switchQuestionRight9 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question9_right);
		switchQuestionLeft10 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question10_left);
		switchQuestionRight10 = (ImageView) findViewById(R.id.id_imageview_notify_switch_question10_right);

		edittextAgentNo = (EditText) findViewById(R.id.edittext_agent_no);
		edittextAgentName = (EditText) findViewById(R.id.edittext_agent_name);
		edittextBranchCode = (EditText) findViewById(R.id.edittext_branch_code);
		edittextPhone = (EditText) findViewById(R.id.edittext_phone);
		edittextBankSalesName = (EditText) findViewById(R.id.edittext_bank_sales_name);
		edittextBankSalesNo = (EditText) findViewById(R.id.edittext_bank_sales_no);
		spinnerAgent = (Spinner) findViewById(R.id.spinner_branch_code_list);
	}

	// 显示界面
	private void showView() {
		// 根据用户的不同渠道信息，显示流程信息
		if ("Y".equals(applyInfoDTO.getHasPreView())) {
			linearLayoutRightPreview.setVisibility(View.VISIBLE);
			textViewPreview.setText("预览");
		}
		// 银保渠道
		if ("02".equals(mainApplication.getUser_2().getChannelType())) {
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		// 显示title的出力进度
		textViewNavNotify1Text.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavNotify1Text.getPaint().setFakeBoldText(true);

		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);

		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
	}

	/**
	 * Runs only after a successful health-note check, on the reply DTO. It first resets every
	 * right switch to off, or to greyed out when the right column is disabled. It then normalises
	 * the "A" answers and relights every "Y" entry through updateWidget. The left column is never
	 * reset here, only lit.
	 */
	private void showViewFromApplyInfoDTO() {
		// 根据applyInfoDTO的具体内容，显示或展现数据
		if (applyInfoDTO != null) {
			if ("Y".equals(applyInfoDTO.getHasPreView())) {
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
			MspApplyAgent mspApplyAgent = applyInfoDTO.getMspApplyAgent();
			isapp = applyInfoDTO.getIsApplicantNeedHealthNote();
			LorviRelLog.logInfoByClass("NotifyBankActivity类", "判断投保人是否需要填写"+ isapp);
			// getMainProduct() is assumed non-null. The relationship value "01" is enough to
			// disable the right column even when isapp is "Y".
			String relationship = applyInfoDTO.getMainProduct()
					.getRelationship();

			// Example: isapp "Y" with relationship "02" enables the right column. isapp "Y" with
			// "01", or isapp "N", greys it out and disables the switches.
			if ("Y".equals(isapp) && !("01".equals(relationship))) {
				switchQuestionRight1.setEnabled(true);
				switchQuestionRight2.setEnabled(true);
				switchQuestionRight3.setEnabled(true);
				switchQuestionRight4.setEnabled(true);
				switchQuestionRight5.setEnabled(true);
				switchQuestionRight6.setEnabled(true);
				switchQuestionRight7.setEnabled(true);
				switchQuestionRight8.setEnabled(true);
				switchQuestionRight9.setEnabled(true);
				switchQuestionRight10.setEnabled(true);
				switchQuestionRight1.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight2.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight3.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight4.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight5.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight6.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight7.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight8.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight9.setBackgroundResource(R.drawable.switch_no);
				switchQuestionRight10.setBackgroundResource(R.drawable.switch_no);
			} else {
				switchQuestionRight1.setEnabled(false);
				switchQuestionRight2.setEnabled(false);
				switchQuestionRight3.setEnabled(false);
				switchQuestionRight4.setEnabled(false);
				switchQuestionRight5.setEnabled(false);
				switchQuestionRight6.setEnabled(false);
				switchQuestionRight7.setEnabled(false);
				switchQuestionRight8.setEnabled(false);
				switchQuestionRight9.setEnabled(false);
				switchQuestionRight10.setEnabled(false);
				switchQuestionRight1.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight2.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight3.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight4.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight5.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight6.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight7.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight8.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight9.setBackgroundResource(R.drawable.switch_no2);
				switchQuestionRight10.setBackgroundResource(R.drawable.switch_no2);

			}

			// When the right column is disabled, every "A" answer and description is cleared to
			// "", so none of them can light a switch. When it is enabled, only empty "A" answers
			// become "N", and answers already given are kept.
			if (mspApplyQuestionnaires != null) {
				for (MspApplyQuestionnaire m : mspApplyQuestionnaires) {
					String qid = m.getQuestionId();
					String clientType = m.getClientType();
					if ("01".equals(relationship) || !"Y".equals(isapp)) {
						if ("A".equals(clientType)) {// 无需填写时清空A类答案
							m.setAnswer("");
							m.setAnswerDesc("");
						}
					} else if ("Y".equals(isapp)) {
						if ("A".equals(clientType)) {// 需要填写时默认为N
							if (TextUtils.isEmpty(m.getAnswer())) {
								m.setAnswer("N");
								m.setAnswerDesc("");
							}

						}
					}

					// Runs after the normalisation above, so a cleared "A" answer never reaches
					// updateWidget.
					if ("Y".equals(m.getAnswer())) {
						updateWidget(qid, clientType, m);
					}
				}
				// The list built by initListDatas replaces whatever questionnaire list the reply
				// DTO carried.
				applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
			}

			// These locals shadow the fields of the same names. The sales name and number come
			// from the saved agent record, while the agent number, name, branch and phone come
			// from the user profile.
			String bankSalesName = null;
			String bankSalesNo = null;
			if (mspApplyAgent != null) {
				bankSalesName = mspApplyAgent.getBankSalesName();
				bankSalesNo = mspApplyAgent.getBankSalesNo();
			}
			String agentNo = userProfile.getAgentNo();
			String agentName = userProfile.getAgentName();
			String branchCode = userProfile.getUserBranchCode();
			String phone = userProfile.getPhone();
			// If a deptNo was saved, it is kept so the CLIENT_EVENT_GET_BASE_TYPE_SUCCESS handler
			// can reselect it once the agent list arrives.
			if (applyInfoDTO.getMspApplyInfo() != null
					&& applyInfoDTO.getMspApplyInfo().getDeptNo() != null) {
				deptNo = applyInfoDTO.getMspApplyInfo().getDeptNo();
				deptNoDesc = applyInfoDTO.getMspApplyInfo().getDeptNoDesc();
			}
			// Only non-null values are written, so a missing value leaves the field's current text
			// in place.
			if (agentNo != null) {
				edittextAgentNo.setText(agentNo);
			}
			if (agentName != null) {
				edittextAgentName.setText(agentName);
			}
			if (branchCode != null) {
				edittextBranchCode.setText(branchCode);
			}
			if (phone != null) {
				edittextPhone.setText(phone);
			}
			if (bankSalesName != null) {
				edittextBankSalesName.setText(bankSalesName);
			}
			if (bankSalesNo != null) {
				edittextBankSalesNo.setText(bankSalesNo);
			}
		}
	}

	/**
	 * Every clickable view shares this activity as its listener, and onClick dispatches on the
	 * view id.
	 */
	private void regisiterClickEvent() {
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight2.setOnClickListener(this);

		linearLayoutTitleRight.setOnClickListener(this);

		// 打开告知书的按钮
		switchQuestionLeft1.setOnClickListener(this);
		switchQuestionLeft2.setOnClickListener(this);
		switchQuestionLeft3.setOnClickListener(this);
		switchQuestionLeft4.setOnClickListener(this);
		switchQuestionLeft5.setOnClickListener(this);
		switchQuestionLeft6.setOnClickListener(this);
		switchQuestionLeft7.setOnClickListener(this);
		switchQuestionLeft8.setOnClickListener(this);
		switchQuestionLeft9.setOnClickListener(this);
		switchQuestionLeft10.setOnClickListener(this);

		switchQuestionRight1.setOnClickListener(this);
		switchQuestionRight2.setOnClickListener(this);
		switchQuestionRight3.setOnClickListener(this);
		switchQuestionRight4.setOnClickListener(this);
		switchQuestionRight5.setOnClickListener(this);
		switchQuestionRight6.setOnClickListener(this);
		switchQuestionRight7.setOnClickListener(this);
		switchQuestionRight8.setOnClickListener(this);
		switchQuestionRight9.setOnClickListener(this);
		switchQuestionRight10.setOnClickListener(this);
	}

	// 获取基础数据
	private void getBaseData() {
		// agentList;代理人
		StringBuffer sb = new StringBuffer();
		sb.append("bankConfigList,");
		sb.append("agentList");
		showWait();
		baseOp.getBaseType(mainApplication.getUser_2().getUserId(),
				sb.toString());
	}

	// 检测用户输入的内容是否正确
	private boolean checkInputValueValidity() {
		// A null item, empty text, or an item whose text equals STR_GLOBAL_PLEASE_CHOOSE_DES all
		// count as no branch chosen.
		if (spinnerAgent.getSelectedItem() == null
				|| TextUtils.isEmpty(spinnerAgent.getSelectedItem().toString())
				|| getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES).equals(
				spinnerAgent.getSelectedItem().toString())) {
			scrollView.fullScroll(View.FOCUS_DOWN);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPopWindowAbove(spinnerAgent, "请选择代理人网点代码");
				}
			}, 150);
			return false;
		}
		if (TextUtils.isEmpty(edittextBankSalesName.getText().toString()
				.trim())) {
			scrollView.fullScroll(View.FOCUS_DOWN);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPopWindowAbove(edittextBankSalesName, "请输入销售人员姓名");
				}
			}, 150);
			return false;
		}
		if (TextUtils.isEmpty(edittextBankSalesNo.getText().toString())) {
			scrollView.fullScroll(View.FOCUS_DOWN);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showPopWindowAbove(edittextBankSalesNo, "请输入销售人员工号");
				}
			}, 150);
			return false;
		}

		return true;
	}

	/**
	 * waitClose() is called first in each handled case, so the wait indicator closes even when the
	 * reply is a failure.
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		// SAVE_APPLYINFO_MSP is the reply to saveApplyInfoMsp, CLIENT_EVENT_GET_BASE_TYPE_SUCCESS
		// the reply to getBaseType, and APP_HEALTH_NOTE_CHECK the reply to appHealthNoteCheck, as
		// the casts below show.
		switch (e.getEventType()) {
			// 保存投保信息
			case MobileSignEvent.SAVE_APPLYINFO_MSP:
				waitClose();
				SaveApplyInfoMspEvent saveApplyInfoMspEvent = (SaveApplyInfoMspEvent) e;
				SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo = saveApplyInfoMspEvent
						.getSaveApplyInfoMspRspinfo();
				// A null response returns quietly, with no dialog and no log entry.
				if (saveApplyInfoMspRspinfo == null) {
					return;
				}
				// A save counts as failed when isSccuess is false, the reply has no DTO, or its
				// resultFlag is "2". Each of these shows the same dialog and logs the server
				// messages.
				if (!saveApplyInfoMspRspinfo.isSccuess
						|| saveApplyInfoMspRspinfo.applyInfoDTO == null
						|| "2".equals(saveApplyInfoMspRspinfo.applyInfoDTO
						.getResultFlag())) {
					showErrorInfoDialog("保存失败");
					if (saveApplyInfoMspRspinfo.applyInfoDTO != null) {
						LorviRelLog
								.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="
										+ saveApplyInfoMspRspinfo.applyInfoDTO
										.getResultMessage());
					}
					LorviRelLog.logError("SaveApplyInfoMspEvent  message=="
							+ saveApplyInfoMspRspinfo.message);
					return;
				} else {
					// On success, the flag set just before the request decides the next step.
					if ("1".equals(saveApplyinfoMspFlag)) {
						// 返回到主界面
						mainApplication.exitToHome();
						mainApplication.setApplyInfoDTO(null);

					} else if ("3".equals(saveApplyinfoMspFlag)) {
						// 保存成功，跳转到预览
						applyInfoDTO = saveApplyInfoMspRspinfo.applyInfoDTO;
						mainApplication.setApplyInfoDTO(applyInfoDTO);
						gotoActivity(NotifyBankActivity.activity,
								PreviewActivity.class);
						finish();

					}
				}
				break;

			// 代理人信息
			case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS:
				waitClose();
				GetBaseTypeSuccessEvent getBaseTypeSuccessEvent = (GetBaseTypeSuccessEvent) e;
				Map<String, List<DataType>> datamap = getBaseTypeSuccessEvent.map;
				if (datamap != null) {
					Iterator<String> iter = datamap.keySet().iterator();
					while (iter.hasNext()) {
						String dataMapKey = iter.next();
						// 代理人
						if ("agentList".equalsIgnoreCase(dataMapKey)) {
							// The map's list is stored and a placeholder entry is added to it
							// before the names are copied. An empty or null list leaves the
							// spinner unchanged.
							agentList = datamap.get(dataMapKey);
							DataTypeUtil
									.addPleaseChooseToDataTypeListFirstIndex(
											activity, agentList);
							if (agentList != null && agentList.size() > 0) {
								mainApplication.setAgentList(agentList);
								// 主展示数据
								agentArray = new String[agentList.size()];
								for (int i = 0; i < agentList.size(); i++) {
									// 展示给用户看的是deptNo
									agentArray[i] = agentList.get(i).getName();
								}
								showAgentSpinner();
								// A saved deptNo is reselected only while the spinner still shows
								// the placeholder, so a branch the user has already picked is not
								// overwritten. deptNo is a name, which is why the lookup goes by
								// name.
								if (applyInfoDTO != null
										&& applyInfoDTO.getMspApplyInfo() != null) {
									deptNo = applyInfoDTO.getMspApplyInfo()
											.getDeptNo();
									if (!TextUtils.isEmpty(deptNo)
											&& spinnerAgent.getSelectedItem() != null
											&& getString(
											R.string.STR_GLOBAL_PLEASE_CHOOSE_DES)
											.equals(spinnerAgent
													.getSelectedItem()
													.toString())) {
										// 获取到代码，在名称内显示
										int index = DataTypeUtil
												.getIndexByDataTypeName(deptNo,
														agentList);
										spinnerAgent.setSelection(index);
									}

								}
							}

						}
					}
				}

				break;
			// 判断投保人是否需要填写健康告知
			case MobileSignEvent.APP_HEALTH_NOTE_CHECK:
				waitClose();
				AppHealthNoteCheckEvent appHealthNoteCheckEvent = (AppHealthNoteCheckEvent) e;
				AppHealthNoteCheckRspinfo appHealthNoteCheckRspinfo = appHealthNoteCheckEvent
						.getAppHealthNoteCheckRspinfo();
				// Either a null response or a response without a DTO is treated as failure. The
				// form then stays unfilled, because showViewFromApplyInfoDTO is not called.
				if (appHealthNoteCheckRspinfo == null
						|| appHealthNoteCheckRspinfo.applyInfoDTO == null) {
					showErrorInfoDialog("判断投保人是否需要填写失败");
					if (appHealthNoteCheckRspinfo != null) {
						if (appHealthNoteCheckRspinfo.applyInfoDTO != null) {
							LorviRelLog
									.logError("appHealthNoteCheckRspinfo   applyInfoDTO  ResultMessage=="
											+ appHealthNoteCheckRspinfo.applyInfoDTO
											.getResultMessage());
						}
						LorviRelLog
								.logError("appHealthNoteCheckEvent  message=="
										+ appHealthNoteCheckRspinfo.message);
					}
					return;
				} else {
					// The reply DTO becomes the local and shared copy. isapp is read from it
					// before showViewFromApplyInfoDTO rebuilds the view from it.
					applyInfoDTO = appHealthNoteCheckRspinfo.applyInfoDTO;
					mainApplication.setApplyInfoDTO(applyInfoDTO);
					isapp = applyInfoDTO.getIsApplicantNeedHealthNote();
					showViewFromApplyInfoDTO();
				}
				break;

			default:
				break;
		}
	}

	// 显示代理人信息
	private void showAgentSpinner() {
		if (agentArray == null) {
			agentArray = pleaseChooseArray;
		}
		spinnerAgentAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner_item, agentArray);
		spinnerAgent.setAdapter(spinnerAgentAdapter);
	}

	/**
	 * The switch cases all follow one pattern: when the status is ISCLOSE, the switch turns on and
	 * createOrUpdateMsp marks the entry "Y" and opens the description dialog. Otherwise the switch
	 * turns off and the entry becomes "N", keeping any description already typed.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_home:
				// showDialog3 receives three listeners: validate and save, then go home; go home
				// without saving; and just close.
				showDialog3(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The dialog closes whether or not validation passes. On failure the
						// validation popups show instead and nothing is saved.
						if (checkInputValueValidity() == true) {

							setMspApplyAgentToApplyDto();
							isSaveDtoFlag = true;
							// 若是用户填写完整，方可保存并退出

							showWait();
							// Must be set before the request so the SAVE_APPLYINFO_MSP handler
							// knows to go home after saving.
							saveApplyinfoMspFlag = "1";
							mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO,
									mainApplication.getUser_2().getUserId());
							// 暂存保存完毕之后，返回首页
						}
						dissAlertDialog();
					}
				}, //
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The shared DTO is cleared before leaving, so unsaved answers are
								// discarded.
								mainApplication.setApplyInfoDTO(null);
								mainApplication.exitToHome();
								// 用户不保存，直接返回首页
								dissAlertDialog();

							}
						}, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// 取消，关闭对话框
						dissAlertDialog();
					}
				});
				break;
			// Left switch 1 maps to "2004"/"I". Every later case shifts both the switch number and
			// the question id by one, up to switch 10 and "2013".
			case R.id.id_imageview_notify_switch_question1_left:
				if (lefeLockerStatus1 == ISCLOSE) {
					switchQuestionLeft1.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus1 = ISOPEN;
					createOrUpdateMsp("2004", "I", true);
				} else {
					switchQuestionLeft1.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus1 = ISCLOSE;
					createOrUpdateMsp("2004", "I", false);
				}
				break;
			// Right switches write the "A" entries: right switch 1 is "2004"/"A".
			case R.id.id_imageview_notify_switch_question1_right:
				if (rightLockerStatus1 == ISCLOSE) {
					switchQuestionRight1.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus1 = ISOPEN;
					createOrUpdateMsp("2004", "A", true);
				} else {
					switchQuestionRight1.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus1 = ISCLOSE;
					createOrUpdateMsp("2004", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question2_left:
				if (lefeLockerStatus2 == ISCLOSE) {
					switchQuestionLeft2.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus2 = ISOPEN;
					createOrUpdateMsp("2005", "I", true);
				} else {
					switchQuestionLeft2.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus2 = ISCLOSE;
					createOrUpdateMsp("2005", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question2_right:
				if (rightLockerStatus2 == ISCLOSE) {
					switchQuestionRight2.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus2 = ISOPEN;
					createOrUpdateMsp("2005", "A", true);
				} else {
					switchQuestionRight2.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus2 = ISCLOSE;
					createOrUpdateMsp("2005", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question3_left:
				if (lefeLockerStatus3 == ISCLOSE) {
					switchQuestionLeft3.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus3 = ISOPEN;
					createOrUpdateMsp("2006", "I", true);
				} else {
					switchQuestionLeft3.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus3 = ISCLOSE;
					createOrUpdateMsp("2006", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question3_right:
				if (rightLockerStatus3 == ISCLOSE) {
					switchQuestionRight3.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus3 = ISOPEN;
					createOrUpdateMsp("2006", "A", true);
				} else {
					switchQuestionRight3.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus3 = ISCLOSE;
					createOrUpdateMsp("2006", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question4_left:
				if (lefeLockerStatus4 == ISCLOSE) {
					switchQuestionLeft4.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus4 = ISOPEN;
					createOrUpdateMsp("2007", "I", true);
				} else {
					switchQuestionLeft4.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus4 = ISCLOSE;
					createOrUpdateMsp("2007", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question4_right:
				if (rightLockerStatus4 == ISCLOSE) {
					switchQuestionRight4.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus4 = ISOPEN;
					createOrUpdateMsp("2007", "A", true);
				} else {
					switchQuestionRight4.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus4 = ISCLOSE;
					createOrUpdateMsp("2007", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question5_left:
				if (lefeLockerStatus5 == ISCLOSE) {
					switchQuestionLeft5.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus5 = ISOPEN;
					createOrUpdateMsp("2008", "I", true);
				} else {
					switchQuestionLeft5.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus5 = ISCLOSE;
					createOrUpdateMsp("2008", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question5_right:
				if (rightLockerStatus5 == ISCLOSE) {
					switchQuestionRight5.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus5 = ISOPEN;
					createOrUpdateMsp("2008", "A", true);
				} else {
					switchQuestionRight5.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus5 = ISCLOSE;
					createOrUpdateMsp("2008", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question6_left:
				if (lefeLockerStatus6 == ISCLOSE) {
					switchQuestionLeft6.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus6 = ISOPEN;
					createOrUpdateMsp("2009", "I", true);
				} else {
					switchQuestionLeft6.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus6 = ISCLOSE;
					createOrUpdateMsp("2009", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question6_right:
				if (rightLockerStatus6 == ISCLOSE) {
					switchQuestionRight6.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus6 = ISOPEN;
					createOrUpdateMsp("2009", "A", true);
				} else {
					switchQuestionRight6.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus6 = ISCLOSE;
					createOrUpdateMsp("2009", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question7_left:
				if (lefeLockerStatus7 == ISCLOSE) {
					switchQuestionLeft7.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus7 = ISOPEN;
					createOrUpdateMsp("2010", "I", true);
				} else {
					switchQuestionLeft7.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus7 = ISCLOSE;
					createOrUpdateMsp("2010", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question7_right:
				if (rightLockerStatus7 == ISCLOSE) {
					switchQuestionRight7.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus7 = ISOPEN;
					createOrUpdateMsp("2010", "A", true);
				} else {
					switchQuestionRight7.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus7 = ISCLOSE;
					createOrUpdateMsp("2010", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question8_left:
				if (lefeLockerStatus8 == ISCLOSE) {
					switchQuestionLeft8.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus8 = ISOPEN;
					createOrUpdateMsp("2011", "I", true);
				} else {
					switchQuestionLeft8.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus8 = ISCLOSE;
					createOrUpdateMsp("2011", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question8_right:
				if (rightLockerStatus8 == ISCLOSE) {
					switchQuestionRight8.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus8 = ISOPEN;
					createOrUpdateMsp("2011", "A", true);
				} else {
					switchQuestionRight8.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus8 = ISCLOSE;
					createOrUpdateMsp("2011", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question9_left:
				if (lefeLockerStatus9 == ISCLOSE) {
					switchQuestionLeft9.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus9 = ISOPEN;
					createOrUpdateMsp("2012", "I", true);
				} else {
					switchQuestionLeft9.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus9 = ISCLOSE;
					createOrUpdateMsp("2012", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question9_right:
				if (rightLockerStatus9 == ISCLOSE) {
					switchQuestionRight9.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus9 = ISOPEN;
					createOrUpdateMsp("2012", "A", true);
				} else {
					switchQuestionRight9.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus9 = ISCLOSE;
					createOrUpdateMsp("2012", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_left:
				if (lefeLockerStatus10 == ISCLOSE) {
					switchQuestionLeft10.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10 = ISOPEN;
					createOrUpdateMsp("2013", "I", true);
				} else {
					switchQuestionLeft10.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10 = ISCLOSE;
					createOrUpdateMsp("2013", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_right:
				if (rightLockerStatus10 == ISCLOSE) {
					switchQuestionRight10.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10 = ISOPEN;
					createOrUpdateMsp("2013", "A", true);
				} else {
					switchQuestionRight10.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10 = ISCLOSE;
					createOrUpdateMsp("2013", "A", false);
				}
				break;
			// The flag is set before validation, so a failed check still leaves it at "3"; the
			// next successful save reply then opens the preview.
			case R.id.id_linarlayout_title_right3:
				// 点击预览的时候，先判断代理人信息是否填写完整
				// 显示菊花，提交所有填写的代理人信息
				saveApplyinfoMspFlag = "3";
				if (this.checkInputValueValidity() == true) {
					// 保存基础信息
					showWait();
					setMspApplyAgentToApplyDto();
					// 调用保存接口
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication
							.getUser_2().getUserId());
				}
				break;

			// No save request is made here: the form is copied into the DTO, which is then handed
			// on to TransferAccountInfoActivity, and this screen finishes.
			case R.id.id_linarlayout_title_right2:
				// 上一步：进入转账账户信息界面，前提是需要填写完整代理人基本信息

				if (this.checkInputValueValidity() == true) {
					// 将界面输入的内容收集并更新到applyInfoDto里面
					setMspApplyAgentToApplyDto();
					gotoActivity(activity, TransferAccountInfoActivity.class);
					finish();
				}

				break;
			// Goes through the same save path as preview with flag "3", so a successful save from
			// either button opens PreviewActivity.
			case R.id.id_linarlayout_title_right:
				// 点击下一步保存的时候，也必须判断内容是否填写完整
				if (this.checkInputValueValidity() == true) {
					// 保存基础信息
					setMspApplyAgentToApplyDto();
					isSaveDtoFlag = false;
					saveApplyinfoMspFlag = "3";

					// 保存基础信息,显示菊花
					showWait();
					// 调用保存接口
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication
							.getUser_2().getUserId());
				}
				break;

			default:
				break;
		}
	}

	// 将界面信息收集起来，放入applyInfoDTO里面去
	private void setMspApplyAgentToApplyDto() {
		// 拿到applyInfoMsp类和applyAgent类
		MspApplyInfo mspApplyInfo = applyInfoDTO.getMspApplyInfo();
		MspApplyAgent mspApplyAgent = applyInfoDTO.getMspApplyAgent();
		// 为null则进行新创造
		if (mspApplyInfo == null) {
			mspApplyInfo = new MspApplyInfo();
		}
		if (mspApplyAgent == null) {
			mspApplyAgent = new MspApplyAgent();
		}

		// 获得与代理人相关的姓名、代码、电话等
		agentName = edittextAgentName.getText().toString();
		agentNo = edittextAgentNo.getText().toString();
		branchCode = edittextBranchCode.getText().toString();
		phone = edittextPhone.getText().toString();
		bankSalesName = edittextBankSalesName.getText().toString();
		bankSalesNo = edittextBankSalesNo.getText().toString();
		// code内容为Name
		deptNo = spinnerAgent.getSelectedItem().toString();
		// 获得code
		deptNoDesc = DataTypeUtil.getCodeByDataTypeName(deptNo, agentList);

		mspApplyInfo.setDeptNoDesc(deptNoDesc);
		mspApplyInfo.setDeptNo(deptNo);
		// The channel type is taken from the user profile, not from the form.
		mspApplyInfo.setChannelType(userProfile.getChannelType());
		mspApplyInfo.setAgentNo(agentNo);

		mspApplyAgent.setBankSalesName(bankSalesName);
		mspApplyAgent.setBankSalesNo(bankSalesNo);
		mspApplyAgent.setAgentNo(agentNo);

		// 将数据收集到applyInfoDTO中去
		applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
		applyInfoDTO.setMspApplyInfo(mspApplyInfo);
		applyInfoDTO.setMspApplyAgent(mspApplyAgent);

	}

	/**
	 * When a matching entry exists, only its answer changes; switching off keeps the description.
	 * Choosing "Y" stores the entry in tempMsp and opens the dialog. The new-entry block is
	 * reached only when no entry matches. A new "Y" entry gets no clientSeq or description until
	 * the dialog is confirmed.
	 */
	private void createOrUpdateMsp(String qustionId, String clientType,
	                               boolean selected) {

		// 判断msp是否存在applyInfoDTO中
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires) {
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			// question变量，判断msp是属于哪一个问题标志的
			if (qustionId.equals(qid) && clientType.equals(qtype)) {
				if (selected) {// 若为打开状态，修改其状态
					msp.setAnswer("Y");
					tempMsp = msp;
					showNotifyDialog();
				} else {
					msp.setAnswer("N");
				}
				return;
			}
		}
		// 否则，新建msp对象并进行初始化
		{
			MspApplyQuestionnaire m = new MspApplyQuestionnaire();
			m.setQuestionId(qustionId);
			m.setClientType(clientType);
			if (selected) {// 若为打开状态，修改其状态
				m.setAnswer("Y");
				tempMsp = m;
				showNotifyDialog();
			} else {
				m.setAnswer("N");
				m.setAnswerDesc("");
				m.setClientSeq(Integer.valueOf("1"));
			}
			mspApplyQuestionnaires.add(m);
		}
	}

	/**
	 * Builds the dialog on the UI thread and binds it to whatever tempMsp holds at that moment.
	 * Confirm stores the typed text, possibly empty, as the description. Cancel closes without
	 * changing the entry, whose answer stays "Y".
	 */
	public void showNotifyDialog() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				alertDialog = new Dialog(NotifyBankActivity.this);
				final View view = LayoutInflater.from(NotifyBankActivity.this)
						.inflate(R.layout.dialog_notify_answer, null);
				// 不显示Dialog默认标题
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// 收起软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				alertDialog.setContentView(view);

				WindowManager.LayoutParams lp = alertDialog
						.getWindow().getAttributes();
				// Window size is set in raw pixels, so the dialog is 350 by 500 pixels whatever
				// the screen density.
				lp.width = 350;
				lp.height = 500;
				alertDialog.getWindow().setAttributes(lp);

				alertDialog.show();

				// Reopening an entry pre-fills its earlier description, so confirming without
				// edits keeps it.
				if (!TextUtils.isEmpty(tempMsp.getAnswerDesc())) {
					EditText et = (EditText) view
							.findViewById(R.id.edittext_answer);
					et.setText(tempMsp.getAnswerDesc());
				}

				Button buttonLeft = (Button) view
						.findViewById(R.id.id_button_left);
				Button buttonRight = (Button) view
						.findViewById(R.id.id_button_right);

				// 确定：保存告知内容
				buttonLeft.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String notifyContent1 = ((EditText) view
								.findViewById(R.id.edittext_answer)).getText()
								.toString();
						tempMsp.setAnswerDesc(notifyContent1);
						LorviRelLog.logInfoByClass("NotifyActivity1类",
								tempMsp.toString());
						if (alertDialog != null) {
							alertDialog.dismiss();
						}
						// Cleared after dismiss, so the next showNotifyDialog call builds a fresh
						// dialog.
						alertDialog = null;
					}

				});
				// 取消
				buttonRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (alertDialog != null) {
							alertDialog.dismiss();
						}
						alertDialog = null;
					}
				});
			}
		});

	}

	/**
	 * The DTO is re-read only when a local copy already exists. Screens reached from here may have
	 * replaced the shared DTO, and the preview button follows the fresh copy.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Paired with MobclickAgent.onPause in onPause so Umeng analytics records the screen's
		// visible period.
		MobclickAgent.onResume(this);

		// 跳转Activity之后的界面值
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

	/**
	 * The instance check stops a finishing old instance from clearing the reference that a newer
	 * instance has already set.
	 */
	@Override
	protected void onDestroy() {
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
