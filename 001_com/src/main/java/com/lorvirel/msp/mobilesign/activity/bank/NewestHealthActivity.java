/*
 * Drives a health questionnaire screen. It has 23 yes/no questions, each with a switch for client
 * type "I" (left column) and one for "A" (right column), plus five free-text fields. Answers are
 * MspApplyQuestionnaire entries in a list held by the shared ApplyInfoDTO from MainApplication.
 * onCreate binds the views, builds or restores that list, and paints saved "Y" answers onto the
 * widgets. A switch tap flips a 0/1 status field and updates the matching entry; a "yes" also
 * opens a dialog that stores a description. The preview button copies the text fields into the
 * list, saves the report and then requests a PDF preview; only a successful preview reveals the
 * next-step button that leads to PhotographActivity.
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
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyQuestionnaire;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.PreviewNewestHealthReportPdfEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.event.SaveNewestHealthReportEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.lorvirel.msp.mobilesign.parse.SaveNewestHealthReportRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends WaitingActivity, whose showWait and waitClose bracket each server call and whose
 * actionListener override receives the result events. The activity is its own click listener for
 * the preview, home and next-step buttons and for every switch.
 */
public class NewestHealthActivity extends WaitingActivity implements View.OnClickListener{

	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	LinearLayout linearLayoutRightPreview;
	TextView textViewPreview;
	ImageView imageViewHome;
	LinearLayout linearLayoutTitleRight2;
	TextView textViewTitleRightText2;
	
	/**
	 * Static handle to the live instance, used as the Context for gotoActivity and for showing the
	 * PDF. onDestroy clears it only while it still points at this instance, so a newer screen is
	 * not unset by an older one's teardown.
	 */
	public static NewestHealthActivity activity=null;
	MainApplication mainApplication;
	private BaseOpInterface baseOp;
	/**
	 * Shared application form, taken from MainApplication in onCreate. The question list is stored
	 * into it, and it is sent whole to the save and preview calls. A successful SAVE_APPLYINFO_MSP
	 * with flag "3" replaces this reference with the server's copy.
	 */
	ApplyInfoDTO applyInfoDTO;
	
	TextView textViewNavNotify1Text;
	ScrollView scrollView;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutListview;
	
	TextView showerror;
	
	String idNo;
	String notifyContent;
	String dieBenefIdTypeCode;
	String idType;
	String userName;
	String portion;
	String orderNo;
	String birthday;
	String relation;
	Dialog alertDialog;
	/**
	 * Entry that the open answer dialog writes into. createOrUpdateMsp sets it just before
	 * showNotifyDialog, and the dialog's confirm handler reads this field when confirm is pressed,
	 * not when the dialog opened.
	 */
	private MspApplyQuestionnaire tempMsp;
	/**
	 * Free-text answers. Fields 1_1 and 1_2 hold ids 6011 and 6012 for client type "I", fields 1_3
	 * and 1_4 hold the same ids for "A", and field 9 holds 6013 for "I" only.
	 */
	EditText edittextQuery1_1;
	EditText edittextQuery1_2;
	EditText edittextQuery1_3;
	EditText edittextQuery1_4;
	EditText edittextQuery9;
	/**
	 * Switch images, paired left ("I") and right ("A") per question. The background drawable is
	 * the visible state and has to agree with the matching status field further down.
	 */
	ImageView switchQuestionLeft1;
	ImageView switchQuestionRight1;
	ImageView switchQuestionLeft2;
	ImageView switchQuestionRight2;
	ImageView switchQuestionLeft3;
	ImageView switchQuestionRight3;
	ImageView switchQuestionLeft4;
	ImageView switchQuestionRight4;
	ImageView switchQuestionLeft5;
	ImageView switchQuestionRight5;
	ImageView switchQuestionLeft6;
	ImageView switchQuestionRight6;
	ImageView switchQuestionLeft7;
	ImageView switchQuestionRight7;
	ImageView switchQuestionLeft8;
	ImageView switchQuestionRight8;
	ImageView switchQuestionLeft9;
	ImageView switchQuestionRight9;
	ImageView switchQuestionLeft10_a;
	ImageView switchQuestionLeft10_b;
	ImageView switchQuestionLeft10_c;
	ImageView switchQuestionLeft10_d;
	ImageView switchQuestionLeft10_e;
	ImageView switchQuestionLeft10_f;
	ImageView switchQuestionLeft10_g;
	ImageView switchQuestionLeft10_h;
	ImageView switchQuestionLeft10_i;
	ImageView switchQuestionLeft10_j;
	ImageView switchQuestionLeft10_k;
	ImageView switchQuestionLeft10_l;
	ImageView switchQuestionLeft10_m;
	ImageView switchQuestionLeft11;
	/**
	 * Answers as entries of question id, client type, answer and description. Switch ids 6032–6054
	 * and text ids 6011–6013 share this one list. Lookups scan it linearly and match on both id
	 * and client type, so each pair is expected at most once.
	 */
	public List<MspApplyQuestionnaire> mspApplyQuestionnaires=null;
	
	private MobileSignOpInterface mobileSignPostOp;
	public Context context =null;
	
	
	/**
	 * Read on a successful SAVE_APPLYINFO_MSP result. "1" exits to home and clears the shared
	 * form, and "3" moves to PreviewActivity. Any other value, including null, does nothing
	 * further after the save.
	 */
	private String saveApplyinfoMspFlag=null;
	ImageView switchQuestionRight10_a;
	ImageView switchQuestionRight10_b;
	ImageView switchQuestionRight10_c;
	ImageView switchQuestionRight10_d;
	ImageView switchQuestionRight10_e;
	ImageView switchQuestionRight10_f;
	ImageView switchQuestionRight10_g;
	ImageView switchQuestionRight10_h;
	ImageView switchQuestionRight10_i;
	ImageView switchQuestionRight10_j;
	ImageView switchQuestionRight10_k;
	ImageView switchQuestionRight10_l;
	ImageView switchQuestionRight10_m;
	ImageView switchQuestionRight11;
	
	
	/**
	 * Left-column switch states for client type "I", one per question. 0 means no and shows
	 * switch_no; 1 means yes and shows switch_yes. onClick flips them, and updateWidget sets them
	 * to 1 for saved "Y" answers. Suffixes 1–9 map to ids 6032–6040, 10_a–10_m map to 6041–6053,
	 * and 11 maps to 6054.
	 */
	int lefeLockerStatus1 = 0;
	int lefeLockerStatus2 = 0;
	int lefeLockerStatus3 = 0;
	int lefeLockerStatus4 = 0;
	int lefeLockerStatus5 = 0;
	int lefeLockerStatus6 = 0;
	int lefeLockerStatus7 = 0;
	int lefeLockerStatus8 = 0;
	int lefeLockerStatus9 = 0;
	int lefeLockerStatus10_a = 0;
	int lefeLockerStatus10_b = 0;
	int lefeLockerStatus10_c = 0;
	int lefeLockerStatus10_d = 0;
	int lefeLockerStatus10_e = 0;
	int lefeLockerStatus10_f = 0;
	int lefeLockerStatus10_g = 0;
	int lefeLockerStatus10_h = 0;
	int lefeLockerStatus10_i = 0;
	int lefeLockerStatus10_j = 0;
	int lefeLockerStatus10_k = 0;
	int lefeLockerStatus10_l = 0;
	int lefeLockerStatus10_m = 0;
	int lefeLockerStatus11 = 0;

	/**
	 * Right-column counterparts for client type "A". They use the same 0/1 meaning and the same
	 * suffix-to-id mapping as the left fields.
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
	int rightLockerStatus10_a = 0;
	int rightLockerStatus10_b = 0;
	int rightLockerStatus10_c = 0;
	int rightLockerStatus10_d = 0;
	int rightLockerStatus10_e = 0;
	int rightLockerStatus10_f = 0;
	int rightLockerStatus10_g = 0;
	int rightLockerStatus10_h = 0;
	int rightLockerStatus10_i = 0;
	int rightLockerStatus10_j = 0;
	int rightLockerStatus10_k = 0;
	int rightLockerStatus10_l = 0;
	int rightLockerStatus10_m = 0;
	int rightLockerStatus11 = 0;
	
	boolean firstComming = true;
	Boolean isEdit = true;
	
	private static final int ISOPEN = 1;
	private static final int ISCLOSE = 0;
	
	Handler handler=new Handler();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_newest_health);
		mainApplication = (MainApplication)getApplicationContext();
		// May be null when no form is in progress; initListDatas then creates a fresh form and
		// publishes it to MainApplication.
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		// Published before any result event or click can arrive, so the handlers and gotoActivity
		// calls that use the static handle find an instance.
		activity=this;
		BaseOpInterface basetmp = new BaseHttpPostOp(this);
		// Both op objects are wrapped by LocalProxy with this activity. The save and preview calls
		// made through mobileSignPostOp are answered by events SAVE_NEWEST_HEALTH_REPORT and
		// PREVIEW_NEWEST_HEALTH_REPORT_PDF, handled in actionListener.
		baseOp = (BaseOpInterface)LocalProxy.newInstance(basetmp, this);
		
		MobileSignOpInterface tmpMobileSignPostOp=new MobileSignPostOp(this);
		mobileSignPostOp = (MobileSignOpInterface)LocalProxy.newInstance(tmpMobileSignPostOp, this);
		// initWidget has to run before initListDatas, because restoring saved answers calls
		// updateWidget, which writes into the bound views. Click listeners are attached last,
		// after the restored switch states and status fields are in place.
		initWidget();
		initListDatas();
		showView();
		regisiterClickEvent();
	}
	
	/**
	 * Makes sure the form holds a usable answer list and mirrors saved "Y" answers onto the
	 * screen. With no form, a new one is created. With no list, 46 fresh "N" entries are built. A
	 * short list is rebuilt. Otherwise the list is kept and walked.
	 */
	private void initListDatas(){
		if(applyInfoDTO == null){
			applyInfoDTO = new ApplyInfoDTO();
			mainApplication.setApplyInfoDTO(applyInfoDTO);
		}
		mspApplyQuestionnaires = applyInfoDTO.getMspApplyQuestionnaires();
		if(mspApplyQuestionnaires != null){
			// A list with fewer than 46 entries is thrown away and rebuilt with every answer "N",
			// so any "Y" answers in it are lost. The 46 comes from the switch entries (23 question
			// ids × 2 client types). A list saved before any preview holds only these 46 switch
			// entries, so it is kept; setNotifyEdittoApplyDto appends the 5 text entries later.
			if(mspApplyQuestionnaires.size() < 46){
				mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
				initAddQuestion2NotifyApplyDto();
				applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
			}
			// Only "Y" entries touch the UI; "N" entries leave switches and text fields in their
			// initial state. A freshly rebuilt list holds only "N" entries, so this loop changes
			// nothing for it. Text entries 6011–6013 are always saved as "Y", so their fields are
			// refilled here.
			for (MspApplyQuestionnaire m : mspApplyQuestionnaires) {
				String qid = m.getQuestionId();
				String clientType = m.getClientType();
				String ans = m.getAnswer();
				if("Y".equals(ans)){
					this.updateWidget(qid, clientType, m);
				}
			}
		} else {
			// No list exists yet, so the 46 default entries are built and the list is attached to
			// the form before any tap can update it.
			mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
			initAddQuestion2NotifyApplyDto();
			applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
		}
	}
	/**将规定好的Question添加到队里
	 */
	private void initAddQuestion2NotifyApplyDto(){
		addQuestion2QuestionList("6032", "I", false);			
		addQuestion2QuestionList("6032", "A", false);			
		addQuestion2QuestionList("6033", "I", false);			
		addQuestion2QuestionList("6033", "A", false);			
		addQuestion2QuestionList("6034", "I", false);			
		addQuestion2QuestionList("6034", "A", false);			
		addQuestion2QuestionList("6035", "I", false);			
		addQuestion2QuestionList("6035", "A", false);			
		addQuestion2QuestionList("6036", "I", false);			
		addQuestion2QuestionList("6036", "A", false);			
		addQuestion2QuestionList("6037", "I", false);			
		addQuestion2QuestionList("6037", "A", false);			
		addQuestion2QuestionList("6038", "I", false);			
		addQuestion2QuestionList("6038", "A", false);			
		addQuestion2QuestionList("6039", "I", false);			
		addQuestion2QuestionList("6039", "A", false);			
		addQuestion2QuestionList("6040", "I", false);			
		addQuestion2QuestionList("6040", "A", false);			
		addQuestion2QuestionList("6041", "I", false);			
		addQuestion2QuestionList("6041", "A", false);			
		addQuestion2QuestionList("6042", "I", false);			
		addQuestion2QuestionList("6042", "A", false);			
		addQuestion2QuestionList("6043", "I", false);			
		addQuestion2QuestionList("6043", "A", false);			
		addQuestion2QuestionList("6044", "I", false);			
		addQuestion2QuestionList("6044", "A", false);			
		addQuestion2QuestionList("6045", "I", false);			
		addQuestion2QuestionList("6045", "A", false);			
		addQuestion2QuestionList("6046", "I", false);			
		addQuestion2QuestionList("6046", "A", false);			
		addQuestion2QuestionList("6047", "I", false);			
		addQuestion2QuestionList("6047", "A", false);			
		addQuestion2QuestionList("6048", "I", false);			
		addQuestion2QuestionList("6048", "A", false);			
		addQuestion2QuestionList("6049", "I", false);			
		addQuestion2QuestionList("6049", "A", false);			
		addQuestion2QuestionList("6050", "I", false);			
		addQuestion2QuestionList("6050", "A", false);			
		addQuestion2QuestionList("6051", "I", false);			
		addQuestion2QuestionList("6051", "A", false);			
		addQuestion2QuestionList("6052", "I", false);			
		addQuestion2QuestionList("6052", "A", false);			
		addQuestion2QuestionList("6053", "I", false);			
		addQuestion2QuestionList("6053", "A", false);			
		addQuestion2QuestionList("6054", "I", false);			
		addQuestion2QuestionList("6054", "A", false);			
	}
	/**
	 * Creates one entry and appends it without checking for an existing one, so two calls for the
	 * same pair yield two entries, and lookups then see only the first. A selected entry gets "Y"
	 * and no description. An unselected one gets "N" and an empty description.
	 */
	private void addQuestion2QuestionList(String qustionId, String clientType, boolean selected){
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if(selected){
			m.setAnswer("Y");
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		mspApplyQuestionnaires.add(m);
	}
	/**更新业务员输入内容
	 * @param qid
	 * @param clientType
	 * @param m
	 */
	private void updateWidget(String qid, String clientType, MspApplyQuestionnaire m){
		int iqid = Integer.parseInt(qid);
		switch (iqid) {
			// 6011 and 6012 each have two text fields: type "I" fills the first pair and any other
			// type the second. Example: (6012, "A") fills edittextQuery1_4.
			case 6011:
				if("I".equals(clientType)){					
					edittextQuery1_1.setText(m.getAnswerDesc());
				} else {
					edittextQuery1_3.setText(m.getAnswerDesc());
				}
				break;
			case 6012:
				if("I".equals(clientType)){				
					edittextQuery1_2.setText(m.getAnswerDesc());
				} else {
					edittextQuery1_4.setText(m.getAnswerDesc());
				}
				break;
			case 6013:
				// 6013 has a single field, so the client type is not checked and an "A" entry
				// would also land here.
				edittextQuery9.setText(m.getAnswerDesc());
				break;
			
			// Switch ids start at 6032, which is question 1, and each later id is the next
			// question, so 6040 is question 9.
			case 6032:
				if("I".equals(clientType)){				
					switchQuestionLeft1.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus1 = 1;
				} else {
					switchQuestionRight1.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus1 = 1;
				}
				break;
			case 6033:
				if("I".equals(clientType)){				
					switchQuestionLeft2.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus2 = 1;
				} else {
					switchQuestionRight2.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus2 = 1;
				}
				break;
			case 6034:
				if("I".equals(clientType)){				
					switchQuestionLeft3.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus3 = 1;
				} else {
					switchQuestionRight3.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus3 = 1;
				}
				break;
			case 6035:
				if("I".equals(clientType)){				
					switchQuestionLeft4.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus4 = 1;
				} else {
					switchQuestionRight4.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus4 = 1;
				}
				break;
			case 6036:
				if("I".equals(clientType)){				
					switchQuestionLeft5.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus5 = 1;
				} else {
					switchQuestionRight5.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus5 = 1;
				}
				break;
			case 6037:
				if("I".equals(clientType)){				
					switchQuestionLeft6.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus6 = 1;
				} else {
					switchQuestionRight6.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus6 = 1;
				}
				break;
			case 6038:
				if("I".equals(clientType)){				
					switchQuestionLeft7.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus7 = 1;
				} else {
					switchQuestionRight7.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus7 = 1;
				}
				break;
			case 6039:
				if("I".equals(clientType)){				
					switchQuestionLeft8.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus8 = 1;
				} else {
					switchQuestionRight8.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus8 = 1;
				}
				break;
			case 6040:
				if("I".equals(clientType)){				
					switchQuestionLeft9.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus9 = 1;
				} else {
					switchQuestionRight9.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus9 = 1;
				}
				break;
			// Ids 6041 through 6053 are the thirteen sub-questions 10_a to 10_m, in letter order.
			case 6041:
				if("I".equals(clientType)){				
					switchQuestionLeft10_a.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_a = 1;
				} else {
					switchQuestionRight10_a.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_a = 1;
				}
				break;
			case 6042:
				if("I".equals(clientType)){				
					switchQuestionLeft10_b.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_b = 1;
				} else {
					switchQuestionRight10_b.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_b = 1;
				}
				break;
			case 6043:
				if("I".equals(clientType)){				
					switchQuestionLeft10_c.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_c = 1;
				} else {
					switchQuestionRight10_c.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_c = 1;
				}
				break;
			case 6044:
				if("I".equals(clientType)){				
					switchQuestionLeft10_d.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_d = 1;
				} else {
					switchQuestionRight10_d.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_d = 1;
				}
				break;
			case 6045:
				if("I".equals(clientType)){				
					switchQuestionLeft10_e.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_e = 1;
				} else {
					switchQuestionRight10_e.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_e = 1;
				}
				break;
			case 6046:
				if("I".equals(clientType)){				
					switchQuestionLeft10_f.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_f = 1;
				} else {
					switchQuestionRight10_f.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_f = 1;
				}
				break;
			case 6047:
				if("I".equals(clientType)){				
					switchQuestionLeft10_g.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_g = 1;
				} else {
					switchQuestionRight10_g.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_g = 1;
				}
				break;
			case 6048:
				if("I".equals(clientType)){				
					switchQuestionLeft10_h.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_h = 1;
				} else {
					switchQuestionRight10_h.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_h = 1;
				}
				break;
			case 6049:
				if("I".equals(clientType)){				
					switchQuestionLeft10_i.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_i = 1;
				} else {
					switchQuestionRight10_i.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_i = 1;
				}
				break;
			case 6050:
				if("I".equals(clientType)){				
					switchQuestionLeft10_j.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_j = 1;
				} else {
					switchQuestionRight10_j.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_j = 1;
				}
				break;
			case 6051:
				if("I".equals(clientType)){				
					switchQuestionLeft10_k.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_k = 1;
				} else {
					switchQuestionRight10_k.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_k = 1;
				}
				break;
			case 6052:
				if("I".equals(clientType)){				
					switchQuestionLeft10_l.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_l = 1;
				} else {
					switchQuestionRight10_l.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_l = 1;
				}
				break;
			case 6053:
				if("I".equals(clientType)){				
					switchQuestionLeft10_m.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_m = 1;
				} else {
					switchQuestionRight10_m.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_m = 1;
				}
				break;
			// 6054 is the last switch question, 11.
			case 6054:
				if("I".equals(clientType)){				
					switchQuestionLeft11.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus11 = 1;
				} else {
					switchQuestionRight11.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus11 = 1;
				}
				break;
			default:
				break;
		}
	}
	/**
	 * @param qustionId
	 * @param clientType
	 * @return 返回对象用于更新selected
	 */
	private MspApplyQuestionnaire getMspObj(String qustionId, String clientType){
		MspApplyQuestionnaire m = null;
		for (Iterator iterator = mspApplyQuestionnaires.iterator(); iterator
				.hasNext();) {
			m = (MspApplyQuestionnaire) iterator.next();
			String qid = m.getQuestionId();
			String clientTp = m.getClientType();
			// The first entry matching both keys wins; later duplicates of the same pair are never
			// returned.
			if(qid.equals(qustionId) && clientTp.equals(clientType)){
				return m;
			}
		}
		return null;
	}
	
	
	/**
	 * Binds every view by id, so the layout must contain each id used here. A missing id leaves
	 * its field null, and the setText or setOnClickListener calls made on it later would throw.
	 */
	private void initWidget(){
		textViewNavApplicantText = (TextView)findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText = (TextView)findViewById(R.id.textview_recognizee);
		
		linearLayoutRightPreview = (LinearLayout)findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView)findViewById(R.id.id_textview_title_right_text3);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		linearLayoutTitleRight2 = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView)findViewById(R.id.id_textview_title_right_text2);
		
		textViewNavNotify1Text = (TextView)findViewById(R.id.textview_notify);
		scrollView = (ScrollView)findViewById(R.id.id_scroll_notify1);
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		
		edittextQuery1_1 = (EditText)findViewById(R.id.edittext_question1_1);
		edittextQuery1_2 = (EditText)findViewById(R.id.edittext_question1_2);
		edittextQuery1_3 = (EditText)findViewById(R.id.edittext_question1_3);
		edittextQuery1_4 = (EditText)findViewById(R.id.edittext_question1_4);
		edittextQuery9 = (EditText)findViewById(R.id.edittext_question9);
		
		// The left and right switches of each question come from ids ending in _left and _right,
		// and these are the ids onClick dispatches on.
		switchQuestionLeft1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question1_left);
		switchQuestionRight1 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question1_right);
		
		switchQuestionLeft2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question2_left);
		switchQuestionRight2 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question2_right);
		
		switchQuestionLeft3 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question3_left);
		switchQuestionRight3 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question3_right);
		
		switchQuestionLeft4 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question4_left);
		switchQuestionRight4 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question4_right);
		
		switchQuestionLeft5 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question5_left);
		switchQuestionRight5 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question5_right);
		
		switchQuestionLeft6 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question6_left);
		switchQuestionRight6 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question6_right);
		
		switchQuestionLeft7 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question7_left);
		switchQuestionRight7 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question7_right);
		
		switchQuestionLeft8 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question8_left);
		switchQuestionRight8 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question8_right);
		
		switchQuestionLeft9 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question9_left);
		switchQuestionRight9 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question9_right);
		
		switchQuestionLeft10_a = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_a_left);
		switchQuestionRight10_a = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_a_right);
		
		switchQuestionLeft10_b = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_b_left);
		switchQuestionRight10_b = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_b_right);
		
		switchQuestionLeft10_c = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_c_left);
		switchQuestionRight10_c = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_c_right);
		
		switchQuestionLeft10_d = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_d_left);
		switchQuestionRight10_d = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_d_right);
		
		switchQuestionLeft10_e = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_e_left);
		switchQuestionRight10_e = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_e_right);
		
		switchQuestionLeft10_f = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_f_left);
		switchQuestionRight10_f = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_f_right);
		
		switchQuestionLeft10_g = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_g_left);
		switchQuestionRight10_g = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_g_right);
		
		switchQuestionLeft10_h = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_h_left);
		switchQuestionRight10_h = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_h_right);
		
		switchQuestionLeft10_i = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_i_left);
		switchQuestionRight10_i = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_i_right);
		
		switchQuestionLeft10_j = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_j_left);
		switchQuestionRight10_j = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_j_right);
		
		switchQuestionLeft10_k = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_k_left);
		switchQuestionRight10_k = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_k_right);
		
		switchQuestionLeft10_l = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_l_left);
		switchQuestionRight10_l = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_l_right);
		
		switchQuestionLeft10_m = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_m_left);
		switchQuestionRight10_m = (ImageView)findViewById(R.id.id_imageview_notify_switch_question10_m_right);
		
		switchQuestionLeft11 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question11_left);
		switchQuestionRight11 = (ImageView)findViewById(R.id.id_imageview_notify_switch_question11_right);
	}
	
	private void showView(){

		// For channel type "02" the two nav labels swap: the recognizee slot shows the applicant
		// string and the applicant slot shows the recognizee string.
		if("02".equals(mainApplication.getUser_2().getChannelType())){
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		// Marks the notify item in the nav with black, fake-bold text.
		textViewNavNotify1Text.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavNotify1Text.getPaint().setFakeBoldText(true);
		
		// The next-step button stays hidden until event PREVIEW_NEWEST_HEALTH_REPORT_PDF reports a
		// successful preview.
		linearLayoutTitleRight.setVisibility(View.GONE);
		// The next-step label is set now, so it is ready when a preview result makes the button
		// visible.
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		// Preview is shown from the start, because it is the only way to reach the next-step
		// button.
		linearLayoutRightPreview.setVisibility(View.VISIBLE);
		textViewPreview.setText("预览");
		
	}
	/**
	 * Routes the preview, home and next-step buttons plus all 46 switches to onClick.
	 * linearLayoutTitleRight2 gets no listener here.
	 */
	private void regisiterClickEvent(){
		linearLayoutRightPreview.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		
		switchQuestionLeft1.setOnClickListener(this);
		switchQuestionLeft2.setOnClickListener(this);
		switchQuestionLeft3.setOnClickListener(this);
		switchQuestionLeft4.setOnClickListener(this);
		switchQuestionLeft5.setOnClickListener(this);
		switchQuestionLeft6.setOnClickListener(this);
		switchQuestionLeft7.setOnClickListener(this);
		switchQuestionLeft8.setOnClickListener(this);
		switchQuestionLeft9.setOnClickListener(this);
		switchQuestionLeft10_a.setOnClickListener(this);
		switchQuestionLeft10_b.setOnClickListener(this);
		switchQuestionLeft10_c.setOnClickListener(this);
		switchQuestionLeft10_d.setOnClickListener(this);
		switchQuestionLeft10_e.setOnClickListener(this);
		switchQuestionLeft10_f.setOnClickListener(this);
		switchQuestionLeft10_g.setOnClickListener(this);
		switchQuestionLeft10_h.setOnClickListener(this);
		switchQuestionLeft10_i.setOnClickListener(this);
		switchQuestionLeft10_j.setOnClickListener(this);
		switchQuestionLeft10_k.setOnClickListener(this);
		switchQuestionLeft10_l.setOnClickListener(this);
		switchQuestionLeft10_m.setOnClickListener(this);
		switchQuestionLeft11.setOnClickListener(this);
		
		switchQuestionRight1.setOnClickListener(this);
		switchQuestionRight2.setOnClickListener(this);
		switchQuestionRight3.setOnClickListener(this);
		switchQuestionRight4.setOnClickListener(this);
		switchQuestionRight5.setOnClickListener(this);
		switchQuestionRight6.setOnClickListener(this);
		switchQuestionRight7.setOnClickListener(this);
		switchQuestionRight8.setOnClickListener(this);
		switchQuestionRight9.setOnClickListener(this);
		switchQuestionRight10_a.setOnClickListener(this);
		switchQuestionRight10_b.setOnClickListener(this);
		switchQuestionRight10_c.setOnClickListener(this);
		switchQuestionRight10_d.setOnClickListener(this);
		switchQuestionRight10_e.setOnClickListener(this);
		switchQuestionRight10_f.setOnClickListener(this);
		switchQuestionRight10_g.setOnClickListener(this);
		switchQuestionRight10_h.setOnClickListener(this);
		switchQuestionRight10_i.setOnClickListener(this);
		switchQuestionRight10_j.setOnClickListener(this);
		switchQuestionRight10_k.setOnClickListener(this);
		switchQuestionRight10_l.setOnClickListener(this);
		switchQuestionRight10_m.setOnClickListener(this);
		switchQuestionRight11.setOnClickListener(this);
	}
	
	/**
	 * Returns true unconditionally, so a preview tap always goes on to save.
	 */
	private boolean checkInputValueValidity() {
		return true;
	}
	
	@Override
	protected void actionListener(ActionEvent e) {
		switch (e.getEventType()) {
			//保存投保信息的返回
			case MobileSignEvent.SAVE_APPLYINFO_MSP:
				waitClose();
				// The cast expects every SAVE_APPLYINFO_MSP event to be a SaveApplyInfoMspEvent. A
				// null response object skips all handling, leaving only the closed wait indicator.
				SaveApplyInfoMspEvent saveApplyInfoMspEvent=(SaveApplyInfoMspEvent)e;
				SaveApplyInfoMspRspinfo saveApplyInfoMspRspinfo=saveApplyInfoMspEvent.getSaveApplyInfoMspRspinfo();
				
				if(saveApplyInfoMspRspinfo!=null){
					// The save counts as failed if the call did not succeed, returned no form, or
					// returned ResultFlag "2". Each failure shows the same dialog text.
					if(!saveApplyInfoMspRspinfo.isSccuess || saveApplyInfoMspRspinfo.applyInfoDTO == null || "2".equals(saveApplyInfoMspRspinfo.applyInfoDTO.getResultFlag())){
						
						showErrorInfoDialog("保存失败");
						// ResultMessage is logged only when the server sent a form back; the
						// transport message is logged in every failure case.
						if(saveApplyInfoMspRspinfo.applyInfoDTO!=null){
							LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveApplyInfoMspRspinfo.applyInfoDTO.getResultMessage());
						}
						
						LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveApplyInfoMspRspinfo.message);
					}else{
						if("1".equals(saveApplyinfoMspFlag)){
							// Flag "1" leaves for home and drops the in-progress form from the
							// application, so the next visit starts with a new form.
							mainApplication.exitToHome();
							mainApplication.setApplyInfoDTO(null);
						}else if("3".equals(saveApplyinfoMspFlag)){
							// Flag "3" adopts the server's returned form in this activity's field
							// before moving to preview; MainApplication's copy is not changed
							// here. finish removes this screen from the back stack.
							applyInfoDTO=saveApplyInfoMspRspinfo.applyInfoDTO;
							gotoActivity(activity, PreviewActivity.class);
							finish();
						}
						
					}
				}
				
				break;
			//健康告知保存的返回
			case MobileSignEvent.SAVE_NEWEST_HEALTH_REPORT:
				waitClose();
				// Only isSccuess decides failure for this save. A null response object again ends
				// with just the closed wait indicator.
				SaveNewestHealthReportEvent saveNewestHealthReportEvent = (SaveNewestHealthReportEvent)e;		
				SaveNewestHealthReportRspinfo saveNewestHealthReportRspinfo=saveNewestHealthReportEvent.getSaveNewestHealthReportRspinfo();
				
				if(saveNewestHealthReportRspinfo!=null){
					if(!saveNewestHealthReportRspinfo.isSccuess){
						
						showErrorInfoDialog("保存失败");
						if(saveNewestHealthReportRspinfo.applyInfoDTO!=null){
							LorviRelLog.logError("saveApplyInfoMspRspinfo   applyInfoDTO  ResultMessage=="+saveNewestHealthReportRspinfo.applyInfoDTO.getResultMessage());
						}
						
						LorviRelLog.logError("SaveApplyInfoMspEvent  message=="+saveNewestHealthReportRspinfo.message);
					}else{
						// On success a second wait indicator spans the PDF request, which sends
						// the same applyInfoDTO that was just saved. Its answer arrives as
						// PREVIEW_NEWEST_HEALTH_REPORT_PDF.
						showWait();
						mobileSignPostOp.previewNewestHealthReportPdf(applyInfoDTO);
					}
				}
				break;
				
			//健康告知PDF预览的返回
			case MobileSignEvent.PREVIEW_NEWEST_HEALTH_REPORT_PDF:
				waitClose();
				PreviewNewestHealthReportPdfEvent previewNewestHealthReportPdfEvent = (PreviewNewestHealthReportPdfEvent)e;		
				
				// On success a non-empty Base64 payload is written through PDFUtil and shown. The
				// next-step button is revealed whether or not a PDF came back.
				if(previewNewestHealthReportPdfEvent.isSccuess){
					
					// An empty or null Base64 string skips the viewer without treating the result
					// as an error.
					if(!TextUtils.isEmpty(previewNewestHealthReportPdfEvent.pdfBase64)){
						//show pdf
						PDFUtil.savePdfAndShow(activity, previewNewestHealthReportPdfEvent.pdfBase64,MainApplication.PRE_VIEW_PDF_PATH_NAME);
					}
					linearLayoutTitleRight.setVisibility(View.VISIBLE);
					textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
				}else{
					// A failure with an empty message closes the wait indicator and shows nothing
					// to the user.
					if(!TextUtils.isEmpty(previewNewestHealthReportPdfEvent.message)){
						showErrorInfoDialog(previewNewestHealthReportPdfEvent.message);
					}

				}
				break;
			
		default:
			
			break;
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_home://主页
				// Home drops the in-progress form before leaving, so initListDatas builds a new
				// one on the next visit.
				mainApplication.setApplyInfoDTO(null);
				gotoActivity(activity, MainActivity.class);
				finish();
				break;
			case R.id.id_imageview_notify_switch_question1_left:
				// Example: a first tap on question 1 left sees status 0. It shows switch_yes, sets
				// status 1, sets entry (6032, "I") to "Y" and opens the answer dialog. A second
				// tap reverts to switch_no, status 0, "N" and an empty description.
				if(lefeLockerStatus1 == 0){
					switchQuestionLeft1.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus1 = 1;
					createOrUpdateMsp("6032", "I", true);
				} else {
					switchQuestionLeft1.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus1 = 0;
					createOrUpdateMsp("6032", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question1_right:
				// Right switches use client type "A" with the same question id as their left
				// partner.
				if(rightLockerStatus1 == 0){
					switchQuestionRight1.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus1 = 1;
					createOrUpdateMsp("6032", "A", true);
				} else {
					switchQuestionRight1.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus1 = 0;
					createOrUpdateMsp("6032", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question2_left:
				if(lefeLockerStatus2 == 0){
					switchQuestionLeft2.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus2 = 1;
					createOrUpdateMsp("6033", "I", true);
				} else {
					switchQuestionLeft2.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus2 = 0;
					createOrUpdateMsp("6033", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question2_right:
				if(rightLockerStatus2 == 0){
					switchQuestionRight2.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus2 = 1;
					createOrUpdateMsp("6033", "A", true);
				} else {
					switchQuestionRight2.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus2 = 0;
					createOrUpdateMsp("6033", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question3_left:
				if(lefeLockerStatus3 == 0){
					switchQuestionLeft3.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus3 = 1;
					createOrUpdateMsp("6034", "I", true);
				} else {
					switchQuestionLeft3.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus3 = 0;
					createOrUpdateMsp("6034", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question3_right:
				if(rightLockerStatus3 == 0){
					switchQuestionRight3.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus3 = 1;
					createOrUpdateMsp("6034", "A", true);
				} else {
					switchQuestionRight3.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus3 = 0;
					createOrUpdateMsp("6034", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question4_left:
				if(lefeLockerStatus4 == 0){
					switchQuestionLeft4.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus4 = 1;
					createOrUpdateMsp("6035", "I", true);
				} else {
					switchQuestionLeft4.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus4 = 0;
					createOrUpdateMsp("6035", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question4_right:
				if(rightLockerStatus4 == 0){
					switchQuestionRight4.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus4 = 1;
					createOrUpdateMsp("6035", "A", true);
				} else {
					switchQuestionRight4.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus4 = 0;
					createOrUpdateMsp("6035", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question5_left:
				if(lefeLockerStatus5 == 0){
					switchQuestionLeft5.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus5 = 1;
					createOrUpdateMsp("6036", "I", true);
				} else {
					switchQuestionLeft5.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus5 = 0;
					createOrUpdateMsp("6036", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question5_right:
				if(rightLockerStatus5 == 0){
					switchQuestionRight5.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus5 = 1;
					createOrUpdateMsp("6036", "A", true);
				} else {
					switchQuestionRight5.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus5 = 0;
					createOrUpdateMsp("6036", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question6_left:
				if(lefeLockerStatus6 == 0){
					switchQuestionLeft6.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus6 = 1;
					createOrUpdateMsp("6037", "I", true);
				} else {
					switchQuestionLeft6.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus6 = 0;
					createOrUpdateMsp("6037", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question6_right:
				if(rightLockerStatus6 == 0){
					switchQuestionRight6.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus6 = 1;
					createOrUpdateMsp("6037", "A", true);
				} else {
					switchQuestionRight6.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus6 = 0;
					createOrUpdateMsp("6037", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question7_left:
				if(lefeLockerStatus7 == 0){
					switchQuestionLeft7.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus7 = 1;
					createOrUpdateMsp("6038", "I", true);
				} else {
					switchQuestionLeft7.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus7 = 0;
					createOrUpdateMsp("6038", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question7_right:
				if(rightLockerStatus7 == 0){
					switchQuestionRight7.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus7 = 1;
					createOrUpdateMsp("6038", "A", true);
				} else {
					switchQuestionRight7.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus7 = 0;
					createOrUpdateMsp("6038", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question8_left:
				if(lefeLockerStatus8 == 0){
					switchQuestionLeft8.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus8 = 1;
					createOrUpdateMsp("6039", "I", true);
				} else {
					switchQuestionLeft8.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus8 = 0;
					createOrUpdateMsp("6039", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question8_right:
				if(rightLockerStatus8 == 0){
					switchQuestionRight8.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus8 = 1;
					createOrUpdateMsp("6039", "A", true);
				} else {
					switchQuestionRight8.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus8 = 0;
					createOrUpdateMsp("6039", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question9_left:
				if(lefeLockerStatus9 == 0){
					switchQuestionLeft9.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus9 = 1;
					createOrUpdateMsp("6040", "I", true);
				} else {
					switchQuestionLeft9.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus9 = 0;
					createOrUpdateMsp("6040", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question9_right:
				if(rightLockerStatus9 == 0){
					switchQuestionRight9.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus9 = 1;
					createOrUpdateMsp("6040", "A", true);
				} else {
					switchQuestionRight9.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus9 = 0;
					createOrUpdateMsp("6040", "A", false);
				}
				break;
			// Question 10 sub-switches a to m map to ids 6041–6053 in order, so 10_a is 6041 and
			// 10_m is 6053.
			case R.id.id_imageview_notify_switch_question10_a_left:
				if(lefeLockerStatus10_a == 0){
					switchQuestionLeft10_a.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_a = 1;
					createOrUpdateMsp("6041", "I", true);
				} else {
					switchQuestionLeft10_a.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_a = 0;
					createOrUpdateMsp("6041", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_a_right:
				if(rightLockerStatus10_a == 0){
					switchQuestionRight10_a.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_a = 1;
					createOrUpdateMsp("6041", "A", true);
				} else {
					switchQuestionRight10_a.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_a = 0;
					createOrUpdateMsp("6041", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_b_left:
				if(lefeLockerStatus10_b == 0){
					switchQuestionLeft10_b.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_b = 1;
					createOrUpdateMsp("6042", "I", true);
				} else {
					switchQuestionLeft10_b.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_b = 0;
					createOrUpdateMsp("6042", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_b_right:
				if(rightLockerStatus10_b == 0){
					switchQuestionRight10_b.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_b = 1;
					createOrUpdateMsp("6042", "A", true);
				} else {
					switchQuestionRight10_b.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_b = 0;
					createOrUpdateMsp("6042", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_c_left:
				if(lefeLockerStatus10_c == 0){
					switchQuestionLeft10_c.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_c = 1;
					createOrUpdateMsp("6043", "I", true);
				} else {
					switchQuestionLeft10_c.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_c = 0;
					createOrUpdateMsp("6043", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_c_right:
				if(rightLockerStatus10_c == 0){
					switchQuestionRight10_c.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_c = 1;
					createOrUpdateMsp("6043", "A", true);
				} else {
					switchQuestionRight10_c.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_c = 0;
					createOrUpdateMsp("6043", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_d_left:
				if(lefeLockerStatus10_d == 0){
					switchQuestionLeft10_d.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_d = 1;
					createOrUpdateMsp("6044", "I", true);
				} else {
					switchQuestionLeft10_d.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_d = 0;
					createOrUpdateMsp("6044", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_d_right:
				if(rightLockerStatus10_d == 0){
					switchQuestionRight10_d.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_d = 1;
					createOrUpdateMsp("6044", "A", true);
				} else {
					switchQuestionRight10_d.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_d = 0;
					createOrUpdateMsp("6044", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_e_left:
				if(lefeLockerStatus10_e == 0){
					switchQuestionLeft10_e.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_e = 1;
					createOrUpdateMsp("6045", "I", true);
				} else {
					switchQuestionLeft10_e.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_e = 0;
					createOrUpdateMsp("6045", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_e_right:
				if(rightLockerStatus10_e == 0){
					switchQuestionRight10_e.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_e = 1;
					createOrUpdateMsp("6045", "A", true);
				} else {
					switchQuestionRight10_e.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_e = 0;
					createOrUpdateMsp("6045", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_f_left:
				if(lefeLockerStatus10_f == 0){
					switchQuestionLeft10_f.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_f = 1;
					createOrUpdateMsp("6046", "I", true);
				} else {
					switchQuestionLeft10_f.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_f = 0;
					createOrUpdateMsp("6046", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_f_right:
				if(rightLockerStatus10_f == 0){
					switchQuestionRight10_f.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_f = 1;
					createOrUpdateMsp("6046", "A", true);
				} else {
					switchQuestionRight10_f.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_f = 0;
					createOrUpdateMsp("6046", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_g_left:
				if(lefeLockerStatus10_g == 0){
					switchQuestionLeft10_g.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_g = 1;
					createOrUpdateMsp("6047", "I", true);
				} else {
					switchQuestionLeft10_g.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_g = 0;
					createOrUpdateMsp("6047", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_g_right:
				if(rightLockerStatus10_g == 0){
					switchQuestionRight10_g.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_g = 1;
					createOrUpdateMsp("6047", "A", true);
				} else {
					switchQuestionRight10_g.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_g = 0;
					createOrUpdateMsp("6047", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_h_left:
				if(lefeLockerStatus10_h == 0){
					switchQuestionLeft10_h.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_h = 1;
					createOrUpdateMsp("6048", "I", true);
				} else {
					switchQuestionLeft10_h.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_h = 0;
					createOrUpdateMsp("6048", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_h_right:
				if(rightLockerStatus10_h == 0){
					switchQuestionRight10_h.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_h = 1;
					createOrUpdateMsp("6048", "A", true);
				} else {
					switchQuestionRight10_h.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_h = 0;
					createOrUpdateMsp("6048", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_i_left:
				if(lefeLockerStatus10_i == 0){
					switchQuestionLeft10_i.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_i = 1;
					createOrUpdateMsp("6049", "I", true);
				} else {
					switchQuestionLeft10_i.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_i = 0;
					createOrUpdateMsp("6049", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_i_right:
				if(rightLockerStatus10_i == 0){
					switchQuestionRight10_i.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_i = 1;
					createOrUpdateMsp("6049", "A", true);
				} else {
					switchQuestionRight10_i.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_i = 0;
					createOrUpdateMsp("6049", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_j_left:
				if(lefeLockerStatus10_j == 0){
					switchQuestionLeft10_j.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_j = 1;
					createOrUpdateMsp("6050", "I", true);
				} else {
					switchQuestionLeft10_j.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_j = 0;
					createOrUpdateMsp("6050", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_j_right:
				if(rightLockerStatus10_j == 0){
					switchQuestionRight10_j.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_j = 1;
					createOrUpdateMsp("6050", "A", true);
				} else {
					switchQuestionRight10_j.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_j = 0;
					createOrUpdateMsp("6050", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_k_left:
				if(lefeLockerStatus10_k == 0){
					switchQuestionLeft10_k.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_k = 1;
					createOrUpdateMsp("6051", "I", true);
				} else {
					switchQuestionLeft10_k.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_k = 0;
					createOrUpdateMsp("6051", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_k_right:
				if(rightLockerStatus10_k == 0){
					switchQuestionRight10_k.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_k = 1;
					createOrUpdateMsp("6051", "A", true);
				} else {
					switchQuestionRight10_k.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_k = 0;
					createOrUpdateMsp("6051", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_l_left:
				if(lefeLockerStatus10_l == 0){
					switchQuestionLeft10_l.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_l = 1;
					createOrUpdateMsp("6052", "I", true);
				} else {
					switchQuestionLeft10_l.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_l = 0;
					createOrUpdateMsp("6052", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_l_right:
				if(rightLockerStatus10_l == 0){
					switchQuestionRight10_l.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_l = 1;
					createOrUpdateMsp("6052", "A", true);
				} else {
					switchQuestionRight10_l.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_l = 0;
					createOrUpdateMsp("6052", "A", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_m_left:
				if(lefeLockerStatus10_m == 0){
					switchQuestionLeft10_m.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus10_m = 1;
					createOrUpdateMsp("6053", "I", true);
				} else {
					switchQuestionLeft10_m.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus10_m = 0;
					createOrUpdateMsp("6053", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question10_m_right:
				if(rightLockerStatus10_m == 0){
					switchQuestionRight10_m.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus10_m = 1;
					createOrUpdateMsp("6053", "A", true);
				} else {
					switchQuestionRight10_m.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus10_m = 0;
					createOrUpdateMsp("6053", "A", false);
				}
				break;
			// Question 11 is id 6054, the last switch entry created by
			// initAddQuestion2NotifyApplyDto.
			case R.id.id_imageview_notify_switch_question11_left:
				if(lefeLockerStatus11 == 0){
					switchQuestionLeft11.setBackgroundResource(R.drawable.switch_yes);
					lefeLockerStatus11 = 1;
					createOrUpdateMsp("6054", "I", true);
				} else {
					switchQuestionLeft11.setBackgroundResource(R.drawable.switch_no);
					lefeLockerStatus11 = 0;
					createOrUpdateMsp("6054", "I", false);
				}
				break;
			case R.id.id_imageview_notify_switch_question11_right:
				if(rightLockerStatus11 == 0){
					switchQuestionRight11.setBackgroundResource(R.drawable.switch_yes);
					rightLockerStatus11 = 1;
					createOrUpdateMsp("6054", "A", true);
				} else {
					switchQuestionRight11.setBackgroundResource(R.drawable.switch_no);
					rightLockerStatus11 = 0;
					createOrUpdateMsp("6054", "A", false);
				}
				break;
			case R.id.id_linarlayout_title_right3://预览
				
				// The five text fields are written into the list first so the saved report
				// includes them, and then the save starts. Its result continues in actionListener.
				if(checkInputValueValidity()){
					setNotifyEdittoApplyDto();
					LorviRelLog.logInfoByClass("NotifyActivity1类，执行了setNotifyEdittoApplyDto", mspApplyQuestionnaires.toString());
				
					showWait();
					mobileSignPostOp.saveNewestHealthReport(applyInfoDTO);
				}
				break;
			case R.id.id_linarlayout_title_right2:
				
				// regisiterClickEvent attaches no listener to linearLayoutTitleRight2, so nothing
				// in this class routes a click here. If one arrives, it opens
				// TransferAccountInfoActivity and finishes this screen.
				gotoActivity(activity, TransferAccountInfoActivity  .class);
				finish();
				
				break;
			case R.id.id_linarlayout_title_right://下一步
				
				// Next step is visible only after a successful preview. It goes to
				// PhotographActivity and finishes this screen; the form stays in MainApplication.
				gotoActivity(activity, PhotographActivity.class);
				finish();
				break;
			default:
				
				break;
		}
		
	}
	//封装msp对象数据
	private void setNotifyEdittoApplyDto(){
		// All five text questions are stored as "Y", even when the field is empty. That way
		// updateWidget refills every field from its AnswerDesc on the next visit. Appending these
		// five brings a freshly built list from 46 to 51 entries.
		createOrUpdateMspEdit("6011", "I", true, edittextQuery1_1);
		// The field-to-id mapping matches updateWidget: 1_2 is (6012, "I"), 1_3 is (6011, "A"),
		// 1_4 is (6012, "A") and 9 is (6013, "I"). A saved text therefore reappears in the field
		// it came from.
		createOrUpdateMspEdit("6012", "I", true, edittextQuery1_2);
		createOrUpdateMspEdit("6011", "A", true, edittextQuery1_3);
		createOrUpdateMspEdit("6012", "A", true, edittextQuery1_4);
		createOrUpdateMspEdit("6013", "I", true, edittextQuery9);
		
		// Hands the list back to the form after the updates, including any entries just appended.
		applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
		
	}
	/**
	 * Has the same steps and results as createOrUpdateMspEdit: it updates the matching entry in
	 * place, or appends a new one and re-sets the list on the form.
	 */
	private void createOrUpdateMspEdit2(String qustionId, String clientType, boolean selected, EditText ed){
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires) {
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			if(qustionId.equals(qid) && clientType.equals(qtype)){
				if(selected){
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
		if(selected){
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
	 * Updates the entry for the id and client type in place and returns, or appends a new entry if
	 * none matches. Selected stores "Y" with the field's current text; unselected stores "N" and
	 * an empty description. Example: on the first preview of a 46-entry list, (6011, "I") is not
	 * found and is appended; on a second preview it is found and updated, so the list stays at 51.
	 */
	private void createOrUpdateMspEdit(String qustionId, String clientType, boolean selected, EditText ed){
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires) {
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			// Both id and client type must match. The return after the first match leaves any
			// later duplicate untouched.
			if(qustionId.equals(qid) && clientType.equals(qtype)){
				if(selected){
					msp.setAnswer("Y");
					msp.setAnswerDesc(ed.getText().toString());
				} else {
					msp.setAnswer("N");
					msp.setAnswerDesc("");
				}
				return;
			}
		}
		// No entry exists yet for the pair, as on the first preview of a freshly built list, so a
		// new one is created with the same answer rules.
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if(selected){
			m.setAnswer("Y");
			m.setAnswerDesc(ed.getText().toString());
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		mspApplyQuestionnaires.add(m);
		// Only the append path re-sets the list on the form; the update path changes an entry that
		// is already in it.
		applyInfoDTO.setMspApplyQuestionnaires(mspApplyQuestionnaires);
	}

	
	
	/**
	 * Switch counterpart of createOrUpdateMspEdit. A "yes" sets the answer to "Y", points tempMsp
	 * at the entry and opens the answer dialog; the description is filled in only if the dialog's
	 * confirm button is pressed. A "no" sets "N" and clears the description. Unlike the text
	 * version, an appended entry is not re-set on the form.
	 */
	private void createOrUpdateMsp(String qustionId, String clientType, boolean selected){
		for (MspApplyQuestionnaire msp : mspApplyQuestionnaires) {
			String qid = msp.getQuestionId();
			String qtype = msp.getClientType();
			if(qustionId.equals(qid) && clientType.equals(qtype)){
				if(selected){
					msp.setAnswer("Y");
					// tempMsp has to point at the entry before the dialog opens, because the
					// confirm handler writes through it.
					tempMsp = msp;
					showNotifyDialog();
				} else {
					msp.setAnswer("N");
					msp.setAnswerDesc("");
				}
				
				return;
			}
		}
		// Fallback when the pair is missing from the list. tempMsp and the dialog are set up
		// before the add, but the add still happens first, because dialog buttons respond only in
		// later click events.
		MspApplyQuestionnaire m = new MspApplyQuestionnaire();
		m.setQuestionId(qustionId);
		m.setClientType(clientType);
		if(selected){
			m.setAnswer("Y");
			tempMsp = m;
			showNotifyDialog();
		} else {
			m.setAnswer("N");
			m.setAnswerDesc("");
		}
		// New entries go to the end, after the 46 defaults and any text entries.
		mspApplyQuestionnaires.add(m);
	}
	/**
	 * Builds and shows a fresh untitled dialog from dialog_notify_answer on each call. Confirm
	 * (id_button_left) copies edittext_answer into tempMsp's AnswerDesc and closes. Cancel
	 * (id_button_right) only closes, leaving the answer "Y" with whatever description it had. Both
	 * clear alertDialog after dismissing.
	 */
	public void showNotifyDialog() {
		// runOnUiThread runs the block at once when called on the main thread, as it is from
		// onClick, and posts it to the main thread otherwise.
		runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	// A new Dialog is built on each call and stored in alertDialog, overwriting any
		    	// earlier reference.
		    	alertDialog=new Dialog(NewestHealthActivity.this);
		    	final View view=LayoutInflater.from(NewestHealthActivity.this).inflate(R.layout.dialog_notify_answer, null);
				alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				alertDialog.setContentView(view);
				WindowManager.LayoutParams lp=alertDialog.getWindow().getAttributes();
				// Width and height are raw pixel values, so the dialog's on-screen size depends on
				// screen density.
				lp.width=350;
				lp.height=500;
				alertDialog.getWindow().setAttributes(lp);
				alertDialog.show();
				// Both buttons are looked up on the inflated view rather than the activity,
				// because they live in the dialog's layout.
				Button buttonLeft=(Button)view.findViewById(R.id.id_button_left);
				Button buttonRight=(Button)view.findViewById(R.id.id_button_right);
				buttonLeft.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {

						// The text is read when confirm is pressed, and an empty field stores an
						// empty description. This code does not load a previous description into
						// the dialog's field.
						String notifyContent = ((EditText)view.findViewById(R.id.edittext_answer)).getText().toString();
						tempMsp.setAnswerDesc(notifyContent);
						LorviRelLog.logInfoByClass("NotifyActivity1类", tempMsp.toString()); 
						
						// After dismiss, alertDialog is set to null in either case.
						if(alertDialog!=null){
							
							alertDialog.dismiss();
						}
						alertDialog=null;
					}
				});
				
				buttonRight.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Cancel writes nothing to tempMsp, so the switch stays on and its entry
						// stays "Y".
						if(alertDialog!=null){
							alertDialog.dismiss();
						}
						alertDialog=null;
						
					}
				});
		    }
		});
		
	}
	/**
	 * 生命周期  onResume
	 * 
	 */
	@Override
	protected void onResume() {
		// Re-reads the shared form when this screen already had one at creation, picking up
		// changes made while it was in the background. A HasPreView of "Y" re-applies the visible
		// preview button that showView already set.
		super.onResume();
		MobclickAgent.onResume(this);

		// The guard tests the value held since onCreate or the last resume, not the application's
		// current form.
		if(applyInfoDTO != null){
			applyInfoDTO = mainApplication.getApplyInfoDTO();
			if("Y".equals(applyInfoDTO.getHasPreView())){
				linearLayoutRightPreview.setVisibility(View.VISIBLE);
				textViewPreview.setText("预览");
			}
			
		}
		
		
		
	}
	/**
	 * 生命周期  onPause
	 * 
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume for Umeng session tracking of this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static handle only if it still refers to this instance, so a newer instance
		// that already replaced it keeps its reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}
}
