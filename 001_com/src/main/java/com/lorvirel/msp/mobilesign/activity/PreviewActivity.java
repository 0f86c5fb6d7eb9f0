/*
 * Runs the preview step of a mobile insurance application. The screen saves the current
 * application to the core system, lists the rule-check messages that come back, and then lets the
 * user start a full-screen handwritten signature on a PDF. Every server call goes through
 * `mobileSignOp` and completes later in `actionListener`, which moves on to the next step
 * depending on the event type. Static flags and `sysTime` decide which signing flow runs. The
 * flags are read in `onResume` after the signing screen returns. A pop-up lets the user jump back
 * to any earlier form, and `finish()` closes this screen.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valtato.base.MyCon;
import com.valtato.digsignclient.SignPdfMainActivity;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.file.FileManager;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NewestHealthActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NotifyBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.RecognizeeBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.event.DownloadApplyPdfEvent;
import com.lorvirel.msp.mobilesign.event.GetSysDateSuccessEvent;
import com.lorvirel.msp.mobilesign.event.IsCApplyEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.NextStepQuestionnaireEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoToCoreDbEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.GetSysDateRsp;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Activity that stays open between the data-entry screens and the signing screen. It listens for
 * its own widget clicks and receives async results through `actionListener`, which overrides the
 * `WaitingActivity` hook. `showWait()` is paired with `waitClose()` in the matching event branch.
 */
public class PreviewActivity extends WaitingActivity implements OnClickListener{


	public static String PARAM_IS_WAITING_DIGSIGN_FINISH_98="isDigsign98";

	TextView textViewNavApplicantText;
	TextView textViewNavRecognizeeText;
	TextView textViewTitleLeft;
	TextView textviewReadClause;
	CheckBox checkBoxReadClause;
	Button buttonApplyTipSign;
	Button buttonApplySign;
	ListView listViewPreview;
	LinearLayout linearLayoutBackUpdate;
	LinearLayout linearLayoutNext;
	ImageView imageViewHome;
	TextView textViewPreView;
	TextView textViewBackUpdate;
	TextView textviewPleaseClick;
	TextView textviewNavPerview;
	TextView textViewPreviewListViewTitle;

	/**
	 * The activity itself, kept so that anonymous listeners and the adapter can use it as a
	 * `Context` for navigation and inflation.
	 */
	Activity activity;
	/**
	 * Proxied operations object. Each call it makes is answered later through `actionListener`,
	 * never by a return value.
	 */
	MobileSignOpInterface mobileSignOp;
	/**
	 * Marks that the payment-notice signature was requested. `GET_SYSDATE_SUCCESS` reads this flag
	 * only when `isApplySign` is false.
	 */
	boolean isSignTip;
	String userId;
	/**
	 * "Y" when the core system's rule check lets the user proceed. Any other value keeps both sign
	 * buttons hidden, because `showSignView(true)` acts only on "Y".
	 */
	String canNext;
	/**
	 * "Y" makes the user tick the clause checkbox before either sign button appears.
	 */
	String isNewProduct;
	/**
	 * "Y" shows the payment-notice button first instead of the direct sign button. `applySign`
	 * also uses it to set `p_notification`.
	 */
	String mainProductOverOneYear;

	MainApplication mainApplication;
	ApplyInfoDTO applyInfoDTO;
	ResultAdapter adapter;

	/**
	 * Static flags, so their values are shared across instances of this activity. This class only
	 * sets `isApplySign` to true; it only ever clears the two success flags. `onResume` reads the
	 * success flags to know how signing ended.
	 */
	public static boolean isApplySign=false;
	public static boolean isSingTipSccuess=false;
	public static boolean isSingSccuess=false;
	/**
	 * Messages shown in the list. The value is null until a successful save event fills it.
	 */
	List<String> ruleList=null;

	private PopupWindow popupWindow;

	/**
	 * Fixed questionnaire type passed on every `nextStepQuestionnaire` call.
	 */
	private String questionnaireType="b_apprulecheck_result";
	String channelType;
	String agentExcellentLevel;

	/**
	 * Signing parameter store, filled with key/value pairs just before `SignPdfMainActivity` is
	 * started. It is only assigned when an application object exists.
	 */
	private MyCon mycon;
	/**
	 * Server date, cut to its first ten characters. It stays empty until `GET_SYSDATE_SUCCESS`
	 * arrives, and both signing paths fetch it when it is still empty.
	 */
	String sysTime="";

	/**
	 * Application number taken from the saved application. It is null until a successful save
	 * event carries an application object, and it is passed to the PDF download.
	 */
	String mspNo=null;
	/**
	 * Page code returned by the questionnaire step. `IS_C_APPLY` compares it with
	 * "g_FinaOccuNote_11" to pick the next screen.
	 */
	String isQuestionnaire=null;
	/**
	 * Builds the screen and resets the three static flags, so an old signing result never carries
	 * over into this instance. When the application object exists, it fires the save-to-core
	 * request. The wait dialog stays up until `SAVE_APPLY_INFOTO_COREDB` arrives. Click listeners
	 * and `mycon` are also set up only in that case.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);

		initWidget();
		LorviRelLog.logError("PreviewActivity  oncreate");
		MobileSignOpInterface mobiletmp = new MobileSignPostOp(this);
		// Wraps the post operation object in `LocalProxy`. Calls go through the proxy with `this`
		// as the second argument, and the results come back as events.
		mobileSignOp=(MobileSignOpInterface) LocalProxy.newInstance(mobiletmp,this);
		isCancelBackKey=true;

		activity=this;
		mainApplication=(MainApplication) getApplicationContext();
		User user=mainApplication.getUser_2();
		if(user!=null){
			userId=user.getUserId();
			channelType=user.getChannelType();
			agentExcellentLevel=	user.getUserProfile().getExcellentLevel();
		}
		// The static flags must be cleared before any request is sent. Otherwise `onResume` could
		// act on a result left by an earlier instance.
		isSingTipSccuess=false;
		isSingSccuess=false;
		isApplySign=false;
		applyInfoDTO=mainApplication.getApplyInfoDTO();
		if(applyInfoDTO==null){
			LorviRelLog.logError("applyInfoDTO== null");
		}else{
			// Sends the save request before the views are configured. The sign buttons only become
			// visible later, inside the save result handler.
			saveApplyInfoToCoreDb();
			showView();
			regisiterClickEvent();

			mycon = MyCon.get(this);
		}
	}



	/**
	 * Runs after returning from the signing screen as well as on first start. A completed
	 * signature takes priority over a completed payment notice. It hides all sign controls and the
	 * edit link, shows Next, and immediately requests the questionnaire step, so navigation
	 * continues automatically.
	 */
	@Override
	protected void onResume() {
		LorviRelLog.logError("preview  onResume");
		super.onResume();
		MobclickAgent.onResume(this);

		if(isSingSccuess){
			buttonApplySign.setVisibility(View.GONE);
			textviewReadClause.setVisibility(View.GONE);
			checkBoxReadClause.setVisibility(View.GONE);
			textviewPleaseClick.setVisibility(View.GONE);
			linearLayoutBackUpdate.setVisibility(View.GONE);
			linearLayoutNext.setVisibility(View.VISIBLE);

			// The wait dialog opened here is not closed in the questionnaire branch on success. It
			// stays up through the `isCApply` request and closes in `IS_C_APPLY`.
			showWait();
			mobileSignOp.nextStepQuestionnaire(userId, applyInfoDTO,channelType,agentExcellentLevel,questionnaireType);
			
		}else if(isSingTipSccuess){
			//缴费提示 按钮隐藏
			buttonApplyTipSign.setVisibility(View.GONE);
			// Once the payment notice has been signed, the main sign button replaces the notice
			// button. The user then signs the application itself.
			buttonApplySign.setVisibility(View.VISIBLE);
			textviewPleaseClick.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Looks up every widget from `activity_preview`. This must run right after `setContentView`
	 * and before any method that touches the fields.
	 */
	private void initWidget(){
		textViewNavApplicantText=(TextView) findViewById(R.id.textview_applicant);
		textViewNavRecognizeeText=(TextView) findViewById(R.id.textview_recognizee);
		textViewTitleLeft=(TextView) findViewById(R.id.id_textview_title_left);
		textviewReadClause=(TextView) findViewById(R.id.textview_read_clause);
		checkBoxReadClause=(CheckBox) findViewById(R.id.checkbox_read_clause);
		buttonApplyTipSign=(Button) findViewById(R.id.button_apply_tip_sign);
		buttonApplySign=(Button) findViewById(R.id.button_apply_sign);
		listViewPreview=(ListView) findViewById(R.id.listview_preview);
		linearLayoutBackUpdate=(LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		linearLayoutNext=(LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		imageViewHome=(ImageView) findViewById(R.id.img_home);
		textViewPreView=(TextView) findViewById(R.id.id_textview_title_right_text3);
		textViewBackUpdate=(TextView) findViewById(R.id.id_textview_title_right_text2);
		textviewPleaseClick=(TextView) findViewById(R.id.id_textview_plsease_click);
		textviewNavPerview=(TextView) findViewById(R.id.textview_perview);
		textViewPreviewListViewTitle=(TextView) findViewById(R.id.textview_listview_preview_title);

	}

	/**
	 * Skipped when there is no user id. In that case no wait dialog opens and no save event
	 * follows, so the sign buttons and edit link stay in their layout state.
	 */
	private void saveApplyInfoToCoreDb(){
		//保存投保书到核心系统
		if(!TextUtils.isEmpty(userId)){
			showWait();
			mobileSignOp.saveApplyInfoToCoreDb(applyInfoDTO,userId);
		}
	}
	
	/**
	 * Sets static titles. For channel "02" the two navigation labels swap texts, which matches the
	 * swapped targets in the edit pop-up.
	 */
	private void showView(){


		if("02".equals(mainApplication.getUser_2().getChannelType())){
			textViewNavRecognizeeText.setText(R.string.STR_NAV_APPLICANT);
			textViewNavApplicantText.setText(R.string.STR_NAV_RECOGNIZEE);
		}
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		textviewNavPerview.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textviewNavPerview.getPaint().setFakeBoldText(true);//加粗
		textViewPreView.setText("预览");
		textViewBackUpdate.setText("返回修改");
		
	}

	/**
	 * Creates a new adapter over the current `ruleList` each time a save succeeds, so the list
	 * always shows the latest rule messages.
	 */
	private void showListview(){
		adapter=new ResultAdapter(ruleList);
		listViewPreview.setAdapter(adapter);
	}

	/**
	 * Routes the sign buttons, Next, edit and home clicks to `onClick`. It also attaches the
	 * clause-checkbox listener that gates the sign buttons.
	 */
	private void regisiterClickEvent(){

		buttonApplyTipSign.setOnClickListener(this);
		buttonApplySign.setOnClickListener(this);
		linearLayoutNext.setOnClickListener(this);
		linearLayoutBackUpdate.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);


		// Ticking the box opens a confirmation dialog. Confirm shows the sign controls. Cancel
		// unticks the box, which runs this listener again with false and hides them. Unticking
		// directly also hides them.
		checkBoxReadClause.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){

					showDialog(getResources().getString(R.string.STR_MIBILE_READ_CLAUSE_TITLE), getResources().getString(R.string.STR_MIBILE_READ_CLAUSE_CONTENT), new OnClickListener() {

						@Override
						public void onClick(View v) {
							showSignView(true);
							dissAlertDialog();
						}
					},new OnClickListener() {

						@Override
						public void onClick(View v) {
							checkBoxReadClause.setChecked(false);
							dissAlertDialog();
						}
					});
				}else{
					showSignView(false);
				}
			}
		});
	
	}


	/**
	 * Shows a horizontal pop-up of shortcuts back to the earlier forms. Each shortcut closes the
	 * pop-up, opens the chosen form and finishes this screen, so returning needs a new preview.
	 * The flags hide the health and agent notice entries. Channel "02" swaps the applicant and
	 * insured labels and their targets to the bank variants.
	 */
	protected void showPreviewUpdatePopWindow(View v,boolean isShowHeath,boolean isShowAgent) {
		HorizontalScrollView scrollview = (HorizontalScrollView) getLayoutInflater().inflate(R.layout.layout_preview_update_popwindow, null);
		LinearLayout layout=(LinearLayout)scrollview.findViewById(R.id.linearLayout);
		Button buttonInsured=(Button) layout.findViewById(R.id.button_insured);
		Button buttonApplicant=(Button) layout.findViewById(R.id.button_applicant);
		Button buttonDieBeneficiary=(Button) layout.findViewById(R.id.button_die_beneficiary);
		Button buttonInsurancePlanting=(Button) layout.findViewById(R.id.button_insurance_planting);
		Button buttonTransferAccountInfo=(Button) layout.findViewById(R.id.button_transfer_account_info);
		Button buttonHealthNotify=(Button) layout.findViewById(R.id.button_health_notify);
		Button buttonAgentNotify=(Button) layout.findViewById(R.id.button_agent_notify);
		// In channel "02", when the main product's relationship is "01", the second person's entry
		// is hidden. The same code makes `applySign` treat both people as one.
		if("02".equals(mainApplication.getUser_2().getChannelType()) && "01".equals(applyInfoDTO.getMainProduct().getRelationship())){
			buttonApplicant.setVisibility(View.GONE);
		}
		if(!isShowHeath){
			buttonHealthNotify.setVisibility(View.GONE);
		}
		if(!isShowAgent){
			buttonAgentNotify.setVisibility(View.GONE);
		}

		// Channel "02" relabels the buttons only. Each listener below checks the channel again to
		// choose the bank-specific activity.
		if("02".equals(channelType)){
			buttonInsured.setText(R.string.STR_NAV_APPLICANT);
			buttonApplicant.setText(R.string.STR_NAV_RECOGNIZEE);
			buttonHealthNotify.setText(R.string.STR_NAV_NOTIFY);

		}

		buttonInsured.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if("02".equals(channelType)){
					gotoActivity(activity, ApplicantBankActivity.class);
				}else{
					gotoActivity(activity, RecognizeeActivity.class);
				}
				finish();
			}
		});

		buttonApplicant.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if("02".equals(channelType)){
					gotoActivity(activity, RecognizeeBankActivity.class);
				}else{
					gotoActivity(activity, ApplicantActivity.class);
				}
				
				finish();
			}
		});

		buttonDieBeneficiary.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				gotoActivity(activity, DieBeneficiaryActivity.class);
				finish();
			}
		});

		buttonInsurancePlanting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				gotoActivity(activity, InsurancePlanlActivity.class);
				finish();
			}
		});

		buttonTransferAccountInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				gotoActivity(activity, TransferAccountInfoActivity.class);
				finish();

			}
		});

		buttonHealthNotify.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if("02".equals(channelType)){
					gotoActivity(activity, NotifyBankActivity.class);
				}else{
					gotoActivity(activity, NotifyActivity1.class);
				}
					
				finish();
			}
		});

		buttonAgentNotify.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				gotoActivity(activity, NotifyActivity2.class);
				finish();
			}
		});

		// Starts with the width and height from the dimension resources. The width is replaced by
		// `WRAP_CONTENT` before showing.
		popupWindow = new PopupWindow(scrollview, (int) getResources().getDimension(R.dimen.preview_update_dialog_width), (int) getResources().getDimension(R.dimen.preview_update_dialog_height));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set so that outside touches can dismiss the pop-up. On older
		// platform versions a `PopupWindow` without a background ignores outside touches.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		// 获得按钮距离屏幕左和上的距离，依次包含两个值 左 上 ：location[0],location[1]
		v.getLocationOnScreen(location);
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		
		// Measures the content against the screen width with no height limit. The measured width
		// is then known before the pop-up is shown, which the x offset needs.
		scrollview.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Aligns the pop-up's right edge with the anchor's right edge. For example, an anchor at
		// x=900 with width 120 and a content width of 600 gives x=420, so the right edge sits at
		// 1020.
		int locationX = location[0] + v.getWidth() - scrollview.getMeasuredWidth();

		// The vertical position is a fixed 70 pixels from the top of the screen, not taken from
		// the anchor's on-screen y.
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, locationX, 70);

		LorviRelLog.logError("pop  wid=="+popupWindow.getWidth()+"   "+popupWindow.getHeight()+"    location[1] "+location[1]+"    location[0]"+location[0]);
	}


	/**
	 * Single callback for all async results. Each case usually closes the wait dialog, checks the
	 * success flag and either shows the event message in an error dialog or moves to the next
	 * step. Unknown event types are ignored.
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		switch (e.getEventType()) {
		case MobileSignEvent.NEXT_STEP_QUESTIONNAIRE:
		{

			NextStepQuestionnaireEvent nextStepQuestionnaireEvent=(NextStepQuestionnaireEvent) e;
			// On success the wait dialog is left open on purpose, because the `isCApply` request
			// is chained straight after.
			if(nextStepQuestionnaireEvent.isSccuess){
				isQuestionnaire=nextStepQuestionnaireEvent.nextStepPage;
				mobileSignOp.isCApply(applyInfoDTO.getMspApplyInfo().getApplyBarCode());
			}else{
				if(!TextUtils.isEmpty(nextStepQuestionnaireEvent.message)){
					waitClose();
					showErrorInfoDialog(nextStepQuestionnaireEvent.message);
				}else{
					LorviRelLog.logError("NEXT_STEP_QUESTIONNAIRE  else   waitClose") ;
					waitClose();
				}
			}
		}

		break;


		// The edit link is shown whatever the result, so the user can always go back and change
		// the forms.
		case MobileSignEvent.SAVE_APPLY_INFOTO_COREDB:
			waitClose();
			linearLayoutBackUpdate.setVisibility(View.VISIBLE);
			SaveApplyInfoToCoreDbEvent saveApplyInfoToCoreDbEvent =(SaveApplyInfoToCoreDbEvent) e;
			if(saveApplyInfoToCoreDbEvent.isSccuess){
				/*
				 * 判断是否呈现缴费提示按钮 还是直接显示 电子签名按钮
				 */
				if(saveApplyInfoToCoreDbEvent.applyInfoDTO!=null){
					// Marks the returned application as previewed and stores it in the application
					// object. Other screens that read it from there see the same value.
					saveApplyInfoToCoreDbEvent.applyInfoDTO.setHasPreView("Y");
					applyInfoDTO=saveApplyInfoToCoreDbEvent.applyInfoDTO;
					mainApplication.setApplyInfoDTO(applyInfoDTO);
					mspNo=applyInfoDTO.getMspNo();
				}
				canNext=saveApplyInfoToCoreDbEvent.canNext;
				LorviRelLog.logError("SaveApplyInfoToCoreDb  canNext=="+canNext);
				mainProductOverOneYear=saveApplyInfoToCoreDbEvent.mainProductOverOneYear;
				isNewProduct=saveApplyInfoToCoreDbEvent.isNewProduct;

				// An empty or missing rule list becomes a single pass message, so the list is
				// never empty after a successful save.
				if(saveApplyInfoToCoreDbEvent.ruleResultList!=null && saveApplyInfoToCoreDbEvent.ruleResultList.size()>0){
					ruleList=saveApplyInfoToCoreDbEvent.ruleResultList;
				}else{
					ruleList=new ArrayList<String>();
					ruleList.add("投保规则检查通过，请点击预览");
				}

				// Example: canNext "Y" with isNewProduct "Y" shows only the clause checkbox.
				// canNext "Y" with any other isNewProduct shows the sign buttons at once. canNext
				// "N" calls `showSignView(true)`, which does nothing for non-"Y", so no sign
				// button appears.
				if("Y".equals(canNext)){
					if("Y".equals(isNewProduct)){

						textviewReadClause.setVisibility(View.VISIBLE);
						checkBoxReadClause.setVisibility(View.VISIBLE);
					}else{
						showSignView(true);
					}
				}else{
					showSignView(true);
				}
				//不论是否通过核心规则 都需要 显示所有的错误信息，只是 按钮会不同而已
				showListview();
			}else{
				if(!TextUtils.isEmpty(saveApplyInfoToCoreDbEvent.message)){
					showErrorInfoDialog(saveApplyInfoToCoreDbEvent.message);
				}
			}
			break;

		// Saves the downloaded application PDF, replacing any earlier copy. The signing screen
		// later reads this file in `applySign`.
		case MobileSignEvent.DOWNLOAD_APPLY_PDF:
			waitClose();
			DownloadApplyPdfEvent downloadApplyPdfEvent=(DownloadApplyPdfEvent) e;
			if(downloadApplyPdfEvent.isSccuess){
				
				if(!TextUtils.isEmpty(downloadApplyPdfEvent.fileBASE64String)){
					// The PDF arrives as a Base64 string. It is decoded with `NO_WRAP` into raw
					// bytes before being written.
					byte[] buffer=downloadApplyPdfEvent.fileBASE64String.getBytes();
					//进行base64  解码
					buffer = Base64.decode(buffer,Base64.NO_WRAP);
					// The old file is deleted first, so a failed write cannot leave a stale PDF
					// from another application.
					FileManager.delete(MainApplication.PRE_VIEW_PDF_PATH_NAME);

					FileManager.createDirIfNecessary(MainApplication.PRE_VIEW_PDF_PATH_NAME);
					FileManager.saveFile(activity, MainApplication.PRE_VIEW_PDF_PATH_NAME,buffer);
					
					/*
					 * 尚未取得系统时间时先获取，再进入签名
					 */
					if(isApplySign){
						// Clears `isSignTip` before the date request. `GET_SYSDATE_SUCCESS` then
						// routes to `applySign`, because `isApplySign` is checked first there
						// anyway.
						if(TextUtils.isEmpty(sysTime)){
							isSignTip=false;
							showWait();
							mobileSignOp.getSysDate();
						}else{
							applySign();
						}
					}
				}
			}else{
				if(!TextUtils.isEmpty(downloadApplyPdfEvent.message)){
					showErrorInfoDialog(downloadApplyPdfEvent.message);
				}
			}
			break;
		case MobileSignEvent.IS_C_APPLY:
		{
			// Decides where the flow goes after the questionnaire step. A "Y" result opens the
			// AC-related screen. Otherwise the order is the financial questionnaire, then newest
			// health notice for channel "02" when required, then photographs. This screen finishes
			// only on success.
			waitClose();
			IsCApplyEvent iscApplyEvent=(IsCApplyEvent) e;
			if(iscApplyEvent.isSccuess){
				if("Y".equals(iscApplyEvent.result)){
					gotoActivity(activity, ACRelatedActivity.class);
				}
				else{
					
					if("g_FinaOccuNote_11".equals(isQuestionnaire)){
						gotoActivity(activity, FinanceQuestionnaireActivity.class);
					}
					else{
						
						//02 渠道且需要最新健康告知时 展示最新健康告知
						if("02".equals(channelType)&&"Y".equalsIgnoreCase(applyInfoDTO.getIsNeedNewestHealthNote())){
							gotoActivity(activity, NewestHealthActivity.class);
						}else{
							gotoActivity(activity, PhotographActivity.class);
						}
						
					}
					
				}
				finish();
			}else{
				if(!TextUtils.isEmpty(iscApplyEvent.message)){
					showErrorInfoDialog(iscApplyEvent.message);
				}
			}
		}
		
			break;

		// Stores the server date and resumes the signing flow that asked for it. `isApplySign`
		// takes priority over `isSignTip` when both are set.
		case MobileSignEvent.GET_SYSDATE_SUCCESS:
			waitClose();
			GetSysDateSuccessEvent getSysDateSuccessEvent = (GetSysDateSuccessEvent) e;
			GetSysDateRsp getSysDateRsp = getSysDateSuccessEvent.getGetSysDateRsp();
			sysTime = getSysDateRsp.date;
			// Keeps the first ten characters, the length of a yyyy-MM-dd date. The server value
			// must have at least ten characters, or `substring` throws.
			sysTime = sysTime.substring(0, 10);
			/*
			 * 立即签名点击 事件
			 */
			if(isApplySign){
				applySign();
			}else if(isSignTip){
				appliyTipSign();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Hiding always clears all three controls. Showing does nothing unless `canNext` is "Y".
	 * Over-one-year products get only the notice button; other products get the direct sign
	 * button, and the notice button is left as it was.
	 */
	private void showSignView(boolean isSHow){
		if(isSHow){
			if("Y".equals(canNext)){
				/*
				 * 满一年 显示提示按钮 而不显示立即签名按钮
				 */
				if("Y".equals(mainProductOverOneYear)){
					buttonApplyTipSign.setVisibility(View.VISIBLE);
					buttonApplySign.setVisibility(View.GONE);
					textviewPleaseClick.setVisibility(View.VISIBLE);
				}else{
					buttonApplySign.setVisibility(View.VISIBLE);
					textviewPleaseClick.setVisibility(View.VISIBLE);
				}
			}

		}else{
			buttonApplyTipSign.setVisibility(View.GONE);
			buttonApplySign.setVisibility(View.GONE);
			textviewPleaseClick.setVisibility(View.GONE);

		}
	}

	/**
	 * Disables hardware back and D-pad keys on this screen. Back returns false without reaching
	 * `super.onKeyDown`, so the default back handling does not start here. The D-pad keys return
	 * true and are consumed. All other keys fall through to the superclass.
	 */
	@Override
	public boolean onKeyDown(int kCode, KeyEvent kEvent) {
		boolean res=true;
		switch (kCode) {
		case KeyEvent.KEYCODE_BACK:

			res=false;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:


			break;
		default:res=super.onKeyDown(kCode, kEvent);
		break;
		}
		return res;
	}


	/**
	 * Handles the screen's own clicks. Home asks for confirmation and clears the stored
	 * application before leaving. The sign buttons check the clause checkbox only when it is on
	 * screen. Edit opens the shortcut pop-up, and Next repeats the questionnaire request.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.img_home:
			/*
			 *  返回首页时释放 applyInfoDTO 对象
			 */
			showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME), getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME), new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The stored application is cleared as well as leaving. Other screens reading
					// the application object after going home then get null.
					mainApplication.exitToHome();
					mainApplication.setApplyInfoDTO(null);
					dissAlertDialog();
				}
			}, new OnClickListener() {
				@Override
				public void onClick(View v) {
					dissAlertDialog();
				}
			});
			break;
		case R.id.button_apply_tip_sign:

			// `isShown()` is true only when the new-product path made the checkbox visible.
			// Otherwise no tick is needed, and the notice flow runs only for over-one-year
			// products.
			if(checkBoxReadClause.isShown()){
				if(checkBoxReadClause.isChecked()){
					isSignTip=true;
					showWait();
					mobileSignOp.getSysDate();
				}else{
					showPopWindowAbove(checkBoxReadClause, "请先勾选保险条款才能签名");
				}
			}else{
				if("Y".equals(mainProductOverOneYear)){
					isSignTip=true;
					showWait();
					mobileSignOp.getSysDate();
				}
			}
			break;
		case R.id.button_apply_sign:
			// Set before the confirmation dialog appears and not cleared when the user cancels. A
			// later date result will still prefer `applySign`.
			isApplySign=true;
			if(checkBoxReadClause.isShown()){
				if(checkBoxReadClause.isChecked()){
					// The user must confirm that signing ends editing. Confirming starts the PDF
					// download, whose event continues to `applySign`.
					showDialog2("温馨提示", "请仔细阅读并确认本次投保信息，完成电子签名则无法返回修改。", new OnClickListener() {

						@Override
						public void onClick(View v) {
							/*
							 * 下载 pdf
							 */

							showWait();
							mobileSignOp.downloadApplyPdf(mspNo);

							dissAlertDialog();
						}
					}, new OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});

				}else{
					showPopWindowAbove(checkBoxReadClause, "请先勾选保险条款才能签名");
				}
			}else{
				showDialog2("温馨提示", "请仔细阅读并确认本次投保信息，完成电子签名则无法返回修改。", new OnClickListener() {

					@Override
					public void onClick(View v) {
						/*
						 * 下载 pdf
						 */

						showWait();
						mobileSignOp.downloadApplyPdf(mspNo);

						dissAlertDialog();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						dissAlertDialog();
					}
				});
			}
			break;
		case R.id.id_linarlayout_title_right2:

			// Channel "02" never offers the agent notice shortcut. Both channels offer the health
			// notice.
			if("02".equals(channelType)){
				showPreviewUpdatePopWindow(linearLayoutBackUpdate,true,false);
			}else{
				showPreviewUpdatePopWindow(linearLayoutBackUpdate,true,true);
			}

			break;
		case R.id.id_linarlayout_title_right:
			// Lets the user retry the questionnaire step by hand. The result is handled in the
			// same `NEXT_STEP_QUESTIONNAIRE` branch.
			showWait();
			mobileSignOp.nextStepQuestionnaire(userId, applyInfoDTO,channelType,agentExcellentLevel,questionnaireType);
			break;
		default:break;
		}
	}


	/**
	 * Builds the parameters for signing the payment notice. It loads a bundled PDF chosen by
	 * channel and attaches a small XML holding the bar code and `sysTime`. Date position keys come
	 * from the coordinate map with a "p_tip_" prefix, or "bp_tip_" for channel "02". Request code
	 * 100 is used. When the coordinate map is null, nothing is started and the wait dialog is
	 * already closed.
	 */
	private void appliyTipSign() {
		try {
			InputStream is=null;
			
			String channelType=mainApplication.getUser_2().getChannelType();
			if("02".equals(channelType)){
				is= getAssets().open("Notification_b.pdf");
			}else{
				is= getAssets().open("Notification.pdf");
			}

			// Sizes the buffer from `available()` and reads once. Read errors are only printed,
			// and the signing screen is then not opened.
			byte[] pdfbytes = new byte[is.available()];
			is.read(pdfbytes);
			is.close();


			Date date = new Date();
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");


			// Passes the application bar code and the server date into the PDF data. The date must
			// already be fetched, so this method is only reached from `GET_SYSDATE_SUCCESS`.
			String xmldata="<?xml version=\"1.0\" encoding=\"UTF-8\"?> <Root><InsuranceSlipNo>"+applyInfoDTO.getMspApplyInfo().getApplyBarCode()+"</InsuranceSlipNo><Date>"+sysTime+"</Date></Root> ";

			
			
			Map<String, Object> digSignCoordinateMap=mainApplication.getDigSignCoordinate();

			if(digSignCoordinateMap!=null){
				// The coordinate values are stored as strings inside a nested map under the
				// "digSignCoordinate" key. The strings are passed to `mycon` unchanged.
				Map<String, Object> xymap=(Map<String, Object>) digSignCoordinateMap.get("digSignCoordinate");
				String p_sdate_x=(String) xymap.get("p_tip_sdate_x");
				String p_sdate_y=(String) xymap.get("p_tip_sdate_y");
				String p_sdate_pageno=(String) xymap.get("p_tip_sdate_pageno");
				/*
				 * 02 渠道使用 bp_ 前缀的坐标
				 */
				if("02".equals(channelType)){
					p_sdate_x=(String) xymap.get("bp_tip_sdate_x");
					p_sdate_y=(String) xymap.get("bp_tip_sdate_y");
					p_sdate_pageno=(String) xymap.get("bp_tip_sdate_pageno");
				}

				// A new random id is generated for every signing attempt, so retries do not reuse
				// an id.
				mycon.put("p_uuid", UUID.randomUUID().toString());   // 流水

				TelephonyManager tm=(TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);//取得deviceID   
				mycon.put("p_dn", tm.getDeviceId());       //设备号

				mycon.put("p_bn", applyInfoDTO.getMspApplyInfo().getApplyBarCode());       // 投保单条码
				mycon.put("p_pdffilebytes", pdfbytes);  //pdf 文件
				mycon.put("p_pdfxmldata", xmldata);  //xml 文件
				mycon.put("p_docId", "ncc");        //文件ID

				ClientInformation ci=applyInfoDTO.getApplicant().getClientInfo();

				mycon.put("p_tb_icn", ci.getIdno());        // 投保人证件号
				mycon.put("p_tb_mn", applyInfoDTO.getApplicant().getMobilePhone().getPhoneNo());          //手机号码
				mycon.put("p_tb_name", ci.getClientName());        // 投保人姓名
				mycon.put("p_tb_birthday", sdf.format(ci.getBirthday()));  //投保人出生日期
				mycon.put("p_tb_sexcode", ci.getSexCode());       // 投保人 性别
				mycon.put("p_tb_itype", ci.getIdType());        //证件类型
				mycon.put("p_tb_enclosephoto", "false");  //是否需要附件
				mycon.put("p_tb_takephoto", "false");  //是否需要拍照
				mycon.put("p_tb_sign", "true");           //是否需要签名
				mycon.put("p_tb_mark", "a");  // 签名标识

				mycon.put("p_tb_isShow", "true");     //签名处是否显示 true 显示
				mycon.put("p_bb_mark", "b");  // 签名标识

				mycon.put("p_bb_isShow", "false");     //签名处是否显示 true 显示

				mycon.put("p_tb_photo_width", "0.95");
				mycon.put("p_tb_photo_height", "0.5");
				mycon.put("p_tb_photoScope_Height", "500");         //本人照签名高度
				
				mycon.put("p_tb_sign_width", "0.95");     //手写签名宽度百分比，范围：0-1
				mycon.put("p_tb_sign_height", "0.6");     //手写签名高度百分比，范围：0-1

				// Only the applicant signs the notice. The "b" mark is set with its display turned
				// off, and the button set differs from the full application.
				mycon.put("p_buttonsxml", "buttons_tb");     //签名页显示内容  tb   

				mycon.put("id", "p_tb_dsButton");     //签字按钮ID
				mycon.put("p_sdate_x", p_sdate_x);
				mycon.put("p_sdate_y", p_sdate_y);
				mycon.put("p_sdate_pageno", p_sdate_pageno);
				mycon.put("p_sdate", sysTime);
				String strip="&nbsp;";
				String enterstr="<br>";
				mycon.put("p_alert_content", "<html>"+strip+strip+strip+strip+strip+strip+strip+strip+"尊敬的用户，您即将通过移动手写签字平台办理由示例机构承保的保险业务，在开始办理之前，请确认以下事项："+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"(1)您需要自主操作办理该业务的平板电脑或智能手机终端；"+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"(2)您同意提供投保人、被保险人、指定受益人的真实、完整、准确的个人信息（包括但不限于身份证明文件、人脸影像等）以进行身份识别；"+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"(3)您同意接受上海数字证书认证中心为您颁发个人数字身份证书，以使用该数字证书进行电子签名，并承诺该电子签名为客户（投保人、被保险人）本人真实签名；"+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"您同意在与我公司发生保险纠纷时，个人数字证书将作为有效证据，以证明您投保我公司保险业务等相关事宜是您的真实意思表示。如果您已经了解并确认上述事项，请选择签名，进入下一步，否则，请选择退出或终止办理该业务。"+enterstr+"</html>");     //条款文件内容

				// `SignPdfMainActivity` reads its input from `mycon`, which is filled just above.
				// The intent itself carries no extras.
				Intent intent = new Intent(this,SignPdfMainActivity.class);//进入全屏签名界面
				startActivityForResult(intent,100);


			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds the parameters for signing the full application PDF downloaded earlier. It covers the
	 * applicant and, unless relationship "01" merges them, the insured person. Each person gets
	 * identity data, photo and handwriting sizes, and signature boxes from the coordinate map
	 * ("bp_" prefixed for channel "02"). It then opens the signing screen with request code 100.
	 */
	@SuppressWarnings("deprecation")
	private void applySign() {

		try {

			Map<String, Object> digSignCoordinateMap=mainApplication.getDigSignCoordinate();

			// With no coordinate map nothing is launched. Any exception, including a missing PDF
			// file, is only printed.
			if(digSignCoordinateMap!=null){
				Map<String, Object> xymap=(Map<String, Object>) digSignCoordinateMap.get("digSignCoordinate");

				String p_bb_x=(String) xymap.get("p_bb_x");
				String p_bb_y=(String) xymap.get("p_bb_y");
				String p_bb_h=(String) xymap.get("p_bb_h");
				String p_bb_w=(String) xymap.get("p_bb_w");
				String p_tb_x=(String) xymap.get("p_tb_x");
				String p_tb_y=(String) xymap.get("p_tb_y");
				String p_tb_h=(String) xymap.get("p_tb_h");
				String p_tb_w=(String) xymap.get("p_tb_w");
				String p_page_no=(String) xymap.get("p_page_no");
				String p_sdate_x=(String) xymap.get("p_sdate_x");
				String p_sdate_y=(String) xymap.get("p_sdate_y");

				/*
				 * 02 渠道使用 bp_ 前缀的坐标
				 */
				if("02".equals(mainApplication.getUser_2().getChannelType())){
					p_bb_x=(String) xymap.get("bp_bb_x");
					p_bb_y=(String) xymap.get("bp_bb_y");
					p_bb_h=(String) xymap.get("bp_bb_h");
					p_bb_w=(String) xymap.get("bp_bb_w");
					p_tb_x=(String) xymap.get("bp_tb_x");
					p_tb_y=(String) xymap.get("bp_tb_y");
					p_tb_h=(String) xymap.get("bp_tb_h");
					p_tb_w=(String) xymap.get("bp_tb_w");
					p_page_no=(String) xymap.get("bp_page_no");
					p_sdate_x=(String) xymap.get("bp_sdate_x");
					p_sdate_y=(String) xymap.get("bp_sdate_y");
				}
				

				Date date = new Date();
				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");

				//读取pdf  文件byte 数组

				InputStream is  = new FileInputStream(MainApplication.PRE_VIEW_PDF_PATH_NAME);


				// Reads back the file written in the `DOWNLOAD_APPLY_PDF` branch, so the download
				// must finish before this runs.
				byte[] pdfbytes = new byte[is.available()];
				is.read(pdfbytes);
				is.close();

				mycon.put("p_uuid", UUID.randomUUID().toString());   // 流水

				TelephonyManager tm=(TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);//取得deviceID   
				mycon.put("p_dn", tm.getDeviceId());       //设备号

				mycon.put("p_bn", applyInfoDTO.getMspApplyInfo().getApplyBarCode());       //投保书编号
				mycon.put("p_pdffilebytes", pdfbytes);  //pdf 文件

				// Unlike the notice flow, no extra XML is attached to the application PDF.
				mycon.put("p_pdfxmldata", "");  //xml 文件
				mycon.put("p_docId", "ncis");        //文件ID

				//投被保人是否为同一人
				if("01".equals(applyInfoDTO.getMainProduct().getRelationship())){
					// Relationship "01" means applicant and insured are the same person. The
					// insured signature box is hidden, and mark "1" is shared with the applicant.
					// Otherwise the insured gets mark "2" and a visible box.
					mycon.put("p_sameperson", "true");
					mycon.put("p_bb_isShow", "false");     //签名处是否显示 true 显示
					mycon.put("p_bb_mark", "1");  // 签名标识
				}else{
					mycon.put("p_sameperson", "false");
					mycon.put("p_bb_mark", "2");  // 签名标识
					mycon.put("p_bb_isShow", "true");     //签名处是否显示 true 显示
				}

				ClientInformation ci=applyInfoDTO.getApplicant().getClientInfo();

				mycon.put("p_tb_icn", ci.getIdno());        // 投保人证件号
				mycon.put("p_tb_mn", applyInfoDTO.getApplicant().getMobilePhone().getPhoneNo());          //手机号码
				mycon.put("p_tb_name", ci.getClientName());        // 投保人姓名
				mycon.put("p_tb_birthday", sdf.format(ci.getBirthday()));  //投保人出生日期
				mycon.put("p_tb_sexcode", ci.getSexCode());       // 投保人 性别
				mycon.put("p_tb_itype", ci.getIdType());        //证件类型

				mycon.put("p_tb_enclosephoto", "true");  //是否需要附件
				mycon.put("p_tb_takephoto", "true");  //是否需要拍照
				mycon.put("p_tb_sign", "true");           //是否需要签名

				mycon.put("p_tb_x", p_tb_x);     //手写签名处位置点
				mycon.put("p_tb_y", p_tb_y);     //手写签名处位置点
				mycon.put("p_tb_w", p_tb_w);
				mycon.put("p_tb_h", p_tb_h);

				mycon.put("p_tb_pageno", p_page_no);  //手写签名处 相对于 pdf 页码
				mycon.put("p_buttonsxml", "buttons");     //签名页显示内容
				mycon.put("id", "p_tb_dsButton,p_bb_dsButton");     //签字按钮ID

				// Keys are built from this prefix. For example, "p_"+"tb"+"_mark" gives
				// "p_tb_mark".
				String type="tb";

				mycon.put("p_"+type+"_mark", "1");  // 签名标识
				mycon.put("p_"+type+"_isShow", "true");     //签名处是否显示 true 显示

				//	---------本人照点击按钮--------
				DisplayMetrics dm = new DisplayMetrics(); 
				this.getWindowManager().getDefaultDisplay().getMetrics(dm);
				int height=dm.heightPixels;//屏幕高度

				mycon.put("p_"+type+"_number", "1");     //手工签名照片限制照片数量
				mycon.put("p_"+type+"_id", "p_"+type+"_show_photo_zm");     //对应指定显示数字签名的按钮
				mycon.put("p_"+type+"_displayName", "投保人本人照片");     //签名页显示内容
				mycon.put("p_"+type+"_photoType", "br");     //水平
				mycon.put("p_"+type+"_photo_width", "1.00");
				mycon.put("p_"+type+"_photo_height", "1.00");
				// The photo area height is a quarter of the screen height in pixels. For example,
				// a 1920-pixel screen gives "480".
				mycon.put("p_"+type+"_photoScope_Height", String.valueOf(height/4));         //本人照签名高度

				//------本人照 end------

				//---  手绘签名--------------
				mycon.put("p_"+type+"_sign_width", "1.00");     //手写签名宽度百分比，范围：0-1
				mycon.put("p_"+type+"_sign_height", "0.5");     //手写签名高度百分比，范围：0-1
				//	----------手绘签名---------

				/**
				 *   被保人 字段
				 */

				String type2="bb";
				// The insured person's fields are always filled, even when they are hidden for a
				// same-person application.
				ClientInformation cii=applyInfoDTO.getInsureds().getClientInfo();
				mycon.put("p_bb_icn", cii.getIdno());        // 被保人证件号
				mycon.put("p_bb_mn", applyInfoDTO.getInsureds().getMobilePhone().getPhoneNo());          //手机号码

				mycon.put("p_bb_name", cii.getClientName());        // 被保人姓名
				mycon.put("p_bb_birthday", sdf.format(cii.getBirthday()));  //被保人出生日期
				mycon.put("p_bb_sexcode", cii.getSexCode());       // 被保人 性别
				mycon.put("p_bb_itype", cii.getIdType());        //证件类型
				mycon.put("p_bb_enclosephoto", "true");  //是否需要附件
				mycon.put("p_bb_takephoto", "false");  //是否需要拍照

				mycon.put("p_bb_sign", "true");           //是否需要签名

				mycon.put("p_bb_x", p_bb_x);     //手写签名处位置点
				mycon.put("p_bb_y", p_bb_y);     //手写签名处位置点
				mycon.put("p_bb_w", p_bb_w);
				mycon.put("p_bb_h", p_bb_h);
				mycon.put("p_bb_pageno", p_page_no);  //手写签名处 相对于 pdf 页码


				//	---------本人照点击按钮--------
				mycon.put("p_"+type2+"_number", "1");     //手工签名照片限制照片数量
				mycon.put("p_"+type2+"_id", "p_"+type+"_show_photo_zm");     //对应指定显示数字签名的按钮
				mycon.put("p_"+type2+"_displayName", "被投保人本人照片");     //签名页显示内容
				mycon.put("p_"+type2+"_photoType", "br");     //水平
				mycon.put("p_"+type2+"_photo_width", "0.95");
				mycon.put("p_"+type2+"_photo_height", "0.6");
				mycon.put("p_"+type2+"_photoScope_Height", "500");         //本人照签名高度
				//------本人照 end------

				//---  手绘签名--------------
				mycon.put("p_"+type2+"_sign_width", "0.95");     //手写签名宽度百分比，范围：0-1
				mycon.put("p_"+type2+"_sign_height", "0.6");     //手写签名高度百分比，范围：0-1
				//	----------手绘签名---------

				mycon.put("p_sdate_x", p_sdate_x);
				mycon.put("p_sdate_y", p_sdate_y);
				mycon.put("p_sdate_pageno", p_page_no);
				mycon.put("p_sdate", sysTime);
				/**
				 * 是否展示通知条款，1-展示，0-不展示
				 */
				if("Y".equals(mainProductOverOneYear)){
					// "1" shows the notification clause for over-one-year main products. All other
					// values give "0".
					mycon.put("p_notification", "1");
				}else{
					mycon.put("p_notification", "0");
				}
				
				String strip="&nbsp;";
				String enterstr="<br>";
				mycon.put("p_alert_content", "<html>"+strip+strip+strip+strip+strip+strip+strip+strip+"尊敬的用户，您即将通过移动手写签字平台办理由示例机构承保的保险业务，在开始办理之前，请确认以下事项："+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"(1)您需要自主操作办理该业务的平板电脑或智能手机终端；"+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"(2)您同意提供投保人、被保险人、指定受益人的真实、完整、准确的个人信息（包括但不限于身份证明文件、人脸影像等）以进行身份识别；"+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"(3)您同意接受上海数字证书认证中心为您颁发个人数字身份证书，以使用该数字证书进行电子签名，并承诺该电子签名为客户（投保人、被保险人）本人真实签名；"+enterstr+" "+strip+strip+strip+strip+strip+strip+strip+strip+"您同意在与我公司发生保险纠纷时，个人数字证书将作为有效证据，以证明您投保我公司保险业务等相关事宜是您的真实意思表示。如果您已经了解并确认上述事项，请选择签名，进入下一步，否则，请选择退出或终止办理该业务。"+enterstr+"</html>");     //条款文件内容

				Intent intent = new Intent(this,SignPdfMainActivity.class);//点击立即签名时 进入全屏签名界面
				startActivityForResult(intent,100);

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Only logs the request code. The signing outcome is read from the static flags in `onResume`,
	 * not from this result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 


		super.onActivityResult(requestCode, resultCode, data);
		LorviRelLog.logError("requestCode=="+requestCode+"   ");

	} 

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	/**
	 * List adapter over the rule-check messages. It is an inner class so it can use the outer
	 * activity for inflation.
	 */
	public class ResultAdapter extends BaseAdapter {

		public List<String> ruleList;

		public ResultAdapter(List<String> ruleList){

			this.ruleList=ruleList;
		}


		@Override
		public int getCount() {
			// A null list counts as empty, so the `ListView` shows nothing instead of calling into
			// null.
			return (ruleList!=null)?ruleList.size():0;
		}

		@Override
		public Object getItem(int pos) {
			return ruleList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {

			ViewHolder viewHolder;


			// Inflates a row only when no recycled view is supplied. The `TextView` is cached in
			// the tag, so recycled rows skip `findViewById`.
			if (view == null) {
				viewHolder=new ViewHolder();
				getLayoutInflater();
				LayoutInflater listContainer=LayoutInflater.from(activity);
				view = listContainer.inflate(R.layout.listview_preview_rule_item,null);
				viewHolder.textViewRule=(TextView) view.findViewById(R.id.textview_rule);
				view.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) view.getTag();
			}



			viewHolder.textViewRule.setText(ruleList.get(pos));
			return view;
		}
	}

	/**
	 * Row cache stored as the view tag, holding the single text widget of a rule row.
	 */
	static class ViewHolder{
		TextView textViewRule;
	}
}
