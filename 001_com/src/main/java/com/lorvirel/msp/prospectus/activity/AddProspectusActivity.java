/*
 * Collects the holder's and, unless the same-person box is checked, the insured person's name,
 * sex, birthday and occupation for a new prospectus, then hands them on to AddProductActivity.
 * Each picked birthday is sent to mobileSignOp.calAge, and the reply arrives later in
 * actionListener as a CAL_AGE event; the shared ageFlag decides whether that age is stored as
 * holderAge or insuredAge. Occupations come back from JobSelectDialogActivity through
 * onActivityResult, keyed by request code. Pressing Next validates the form with checkInput,
 * builds a GlobalDTO from the user profile and form fields, starts the product screen and finishes
 * this one.
 */
package com.lorvirel.msp.prospectus.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.activity.JobSelectDialogActivity;
import com.lorvirel.msp.mobilesign.entity.OccupationDTO;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.prospectus.entity.AgentDTO;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;
import com.lorvirel.msp.prospectus.entity.HolderDTO;
import com.lorvirel.msp.prospectus.entity.InsuredDTO;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class AddProspectusActivity extends WaitingActivity implements View.OnClickListener{
	
	/**
	 * Set to this in onCreate and used as the Context for intents, toasts and the proxy.
	 */
	Activity activity;
	TextView textViewTitleLeft;
	User user;
	/**
	 * Every calAge call goes through the object returned by LocalProxy.newInstance, not through
	 * the MobileSignPostOp directly.
	 */
	MobileSignOpInterface mobileSignOp;
	
	//根据生日获取年龄
	boolean ageFlag = true; //是否投保人
	/**
	 * Both ages stay 0 until a CAL_AGE event sets them, and Next copies whatever value they hold
	 * at that moment.
	 */
	int insuredAge; //被保险人年龄
	int holderAge; //投保人年龄
	
	/**
	 * When checked, the insured section is hidden, checkInput skips its fields and Next copies the
	 * holder's data into the insured DTO.
	 */
	CheckBox checkBoxApplicationSameRecognizee;
	LinearLayout linearLayoutRecognizee;
	LinearLayout linearLayoutTitileRight1;
	LinearLayout linearLayoutTitileRight2;
	TextView textViewTitleRight1;
	TextView textViewTitleRight2;
	
	RadioGroup radioGroupApplicationSex;
	RadioGroup radioGroupRecognizeeSex;
	RadioButton radioButtonApplicationMan;
	RadioButton radioButtonApplicationWoman;
	RadioButton radioButtonRecognizeeMan;
	RadioButton radioButtonRecognizeeWoman;
	Button buttonClearData;
	ImageView imageViewHome;
	ImageView imageviewApplicationBirthday;
	ImageView imageviewRecognizeeBirthday;
	ImageView imageviewApplicationJob;
	ImageView imageviewRecognizeeJob;
	
	TextView textViewApplicationBirth;//投保生日
	TextView textViewApplicationJob;//投保工作
	TextView textViewApplicationJobCode;//投保工作码
	
	TextView textViewRecognizeeBirth;//被保人生日
	TextView textViewRecognizeeJob;//被保工作
	TextView textViewRecognizeeJobCode;//被保工作码

	EditText editTextApplicationName;//投保人姓名
	EditText editTextRecognizeeName;//被保人姓名
	
	//职业
	private OccupationDTO occupation;

	/**
	 * These four DTOs are created afresh on each successful Next and are not read anywhere else in
	 * this class.
	 */
	GlobalDTO globalDTO;
	HolderDTO holderDTO;
	InsuredDTO insuredDTO;
	AgentDTO agentDTO;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_prospectus);
		activity = this;
		this.isCancelBackKey = true;
		//设置带USER的空间
		user = ((MainApplication)getApplication()).getUser_2();
		// The user from MainApplication must be non-null with a profile, because Next reads the
		// agent name, number, channel type and phone from it.
		MobileSignOpInterface mTmp =new MobileSignPostOp(activity);
		mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(mTmp,activity);
		// initWidget must run first, because showView and regisiterClickEvent dereference the view
		// fields it assigns.
		initWidget();
		showView();
		regisiterClickEvent();
	}
	
	
	/**
	 * Binds only the views this class reads or listens to; a field that is never looked up here
	 * stays null.
	 */
	private void initWidget(){
		textViewTitleLeft = (TextView)findViewById(R.id.id_textview_title_left);
		radioButtonApplicationMan = (RadioButton)findViewById(R.id.id_radiobutton_application_man);
		radioButtonRecognizeeMan = (RadioButton)findViewById(R.id.id_radiobutton_recognizee_man);
		editTextApplicationName = (EditText)findViewById(R.id.id_edittext_application_name);
		textViewApplicationBirth = (TextView)findViewById(R.id.id_textView_application_birthday);
		textViewApplicationJob = (TextView)findViewById(R.id.id_textView_application_job);
		textViewApplicationJobCode = (TextView)findViewById(R.id.id_textView_application_job_code);
		
		editTextRecognizeeName = (EditText)findViewById(R.id.id_edittext_recognizee_name);
		textViewRecognizeeBirth = (TextView)findViewById(R.id.id_textView_recognizee_birthday);
		textViewRecognizeeJob = (TextView)findViewById(R.id.id_textView_recognizee_job);
		textViewRecognizeeJobCode = (TextView)findViewById(R.id.id_textView_recognizee_job_code);

		buttonClearData = (Button)findViewById(R.id.id_button_clear_data);
		checkBoxApplicationSameRecognizee = (CheckBox)findViewById(R.id.id_checkbox_same_persion);
		linearLayoutRecognizee = (LinearLayout)findViewById(R.id.linearlayout_recognizee);
		linearLayoutTitileRight1 = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		linearLayoutTitileRight2 = (LinearLayout)findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRight1 = (TextView)findViewById(R.id.id_textview_title_right_text);
		textViewTitleRight2 = (TextView)findViewById(R.id.id_textview_title_right_text2);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
	}

	/**
	 * 初始显示界面赋值
	 */
	private void showView(){
		textViewTitleLeft.setText(R.string.STR_PROSPECTUS_NET_PROSPECTUS);
		
		// Both right-hand title slots serve as buttons: slot 1 is labelled Next and slot 2
		// Previous, and onClick tells them apart by their ids.
		linearLayoutTitileRight1.setVisibility(View.VISIBLE);
		linearLayoutTitileRight2.setVisibility(View.VISIBLE);
		textViewTitleRight1.setText("下一步");
		textViewTitleRight2.setText("上一步");
	}
	
	/**
	 * 注册单击事件
	 */
	private void regisiterClickEvent(){
		// One listener (this) serves every clickable view, and onClick dispatches on the view id.
		buttonClearData.setOnClickListener(this);
		textViewTitleRight1.setOnClickListener(this);
		textViewTitleRight2.setOnClickListener(this);
		imageViewHome.setOnClickListener(this);
		textViewRecognizeeBirth.setOnClickListener(this);
		textViewApplicationBirth.setOnClickListener(this);
		textViewApplicationJob.setOnClickListener(this);
		textViewApplicationJobCode.setOnClickListener(this);
		textViewRecognizeeJobCode.setOnClickListener(this);
		textViewRecognizeeJob.setOnClickListener(this);
		checkBoxApplicationSameRecognizee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
				if(ischeck){//投保人和被保人是同一人
					// INVISIBLE hides the insured section but keeps the space it takes up in the
					// layout.
					linearLayoutRecognizee.setVisibility(View.INVISIBLE);
				}else{
					linearLayoutRecognizee.setVisibility(View.VISIBLE);
				}
			}
		});
	}



	/**
	 * Receives the asynchronous results of mobileSignOp, such as the CAL_AGE reply to calAge, and
	 * closes the wait dialog before acting on them.
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		switch (e.getEventType()) {
		// ERROR_EVENT events are ErrorEvents; the wait dialog is closed before the message is
		// shown.
		case ActionEvent.ERROR_EVENT:
			waitClose();
			ErrorEvent event = (ErrorEvent)e;
			Toast.makeText(activity, event.getErrorMsg(), Toast.LENGTH_SHORT).show();
			break;
	
		// Type CAL_AGE events carry a CalAgeEvent. This case falls through to default, which only
		// breaks.
		case MobileSignEvent.CAL_AGE:
			waitClose();
			CalAgeEvent event2 = (CalAgeEvent)e;
			// ageFlag is read when the reply arrives, not when the request was made, so the age
			// goes to whichever birthday was set most recently.
			if(ageFlag){
				holderAge = event2.age;
			}
			else{
				insuredAge = event2.age;
			}
			
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.id_textView_application_birthday:
			Calendar calendar1=Calendar.getInstance();
			// The picker opens on today's month and day, 30 years back, e.g. 2024-05-10 opens at
			// 1994-05-10.
			int year = calendar1.get(Calendar.YEAR)-30;
			final int monthOfYear = calendar1.get(Calendar.MONTH);
			final int dayOfMonth = calendar1.get(Calendar.DAY_OF_MONTH);
			MyDatePickerDialog dateDialog1 = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					
					// A future date shows a popup above the field and leaves both the text and the
					// stored age unchanged.
					boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
					if(isFutereDate){
						showPopWindowAbove(textViewApplicationBirth,"出生日期不能超过当前时间");
					}else{
						// Calendar months are 0-based and the text is not zero-padded, so 15 March
						// 1990 (monthOfYear 2) becomes "1990-3-15", the string passed to calAge.
						textViewApplicationBirth.setText(new StringBuilder().append(year).append("-")
							.append((monthOfYear+1)).append("-")
							.append((dayOfMonth)).toString());
						// Setting the flag before calAge sends the coming CAL_AGE reply to
						// holderAge.
						ageFlag = true;
						mobileSignOp.calAge(textViewApplicationBirth.getText().toString());
					}
					
				}
			},year, monthOfYear, dayOfMonth,getString(R.string.STR_GLOBAL_CONFIRM));
			dateDialog1.show();
			
			break;
		case R.id.id_textView_application_job:
		
			// The single occupation field holds the last pick from either side, so the picker
			// receives the most recent holder or insured choice.
			Intent intent = new Intent(activity,JobSelectDialogActivity.class);		
			intent.putExtra("OccupationDTO",occupation);
			// Request code JOB_SELECT_REQUEST_CODE_FOR_APPLICATION makes onActivityResult fill the
			// holder job fields.
			startActivityForResult(intent,JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE_FOR_APPLICATION);
			
			break;
			
		// The code view opens the same picker with the same request code, so tapping the job text
		// or its code has the same effect.
		case R.id.id_textView_application_job_code:
			Intent intent1 = new Intent(activity,JobSelectDialogActivity.class);		
			intent1.putExtra("OccupationDTO",occupation);
			startActivityForResult(intent1,JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE_FOR_APPLICATION);
			
			break;
			
		// Only the text fields are cleared; the sex buttons, the checkbox, the occupation field
		// and the stored ages keep their values.
		case R.id.id_button_clear_data:
			editTextApplicationName.setText("");
			textViewApplicationBirth.setText("");
			textViewApplicationJob.setText("");
			textViewApplicationJobCode.setText("");
			
			editTextRecognizeeName.setText("");
			textViewRecognizeeBirth.setText("");
			textViewRecognizeeJob.setText("");
			textViewRecognizeeJobCode.setText("");
			break;
		case R.id.id_textView_recognizee_birthday:
			
			Calendar calendar2=Calendar.getInstance();
			// Same default date as the holder picker: today's month and day, 30 years back.
			int year2 = calendar2.get(Calendar.YEAR)-30;
			final int monthOfYear2 = calendar2.get(Calendar.MONTH);
			final int dayOfMonth2 = calendar2.get(Calendar.DAY_OF_MONTH);
			MyDatePickerDialog dateDialog2 = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							boolean isFutereDate = DateUtil.calFutureDate(year, monthOfYear, dayOfMonth);
							if(isFutereDate){
								showPopWindowAbove(textViewRecognizeeBirth,"出生日期不能超过当前时间");
							}else{
								textViewRecognizeeBirth.setText(new StringBuilder().append(year).append("-")
										.append((monthOfYear+1)).append("-")
										.append((dayOfMonth)).toString());
								// false sends the coming CAL_AGE reply to insuredAge.
								ageFlag = false;
								mobileSignOp.calAge(textViewRecognizeeBirth.getText().toString());
							}
						}
					},year2, monthOfYear2, dayOfMonth2,getString(R.string.STR_GLOBAL_CONFIRM));
			dateDialog2.show();
			break;
			
		case R.id.id_textView_recognizee_job:
			Intent intent33 = new Intent(activity,JobSelectDialogActivity.class);		
			intent33.putExtra("OccupationDTO",occupation);
			// Request code JOB_SELECT_REQUEST_CODE_FOR_RECOGNIZEE makes onActivityResult fill the
			// insured job fields.
			startActivityForResult(intent33,JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE_FOR_RECOGNIZEE);
			break;
			
		case R.id.id_textView_recognizee_job_code:
			Intent intent34 = new Intent(activity,JobSelectDialogActivity.class);		
			intent34.putExtra("OccupationDTO",occupation);
			startActivityForResult(intent34,JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE_FOR_RECOGNIZEE);
			break;
		case R.id.img_home:
			// Asks for confirmation first: the confirm button calls MainApplication.exitToHome and
			// then dismisses the dialog, and the cancel button only dismisses it.
			showDialog( getResources().getString(
					R.string.STR_GLOBAL_GOTO_HOME), getResources()
					.getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							((MainApplication) getApplicationContext())
									.exitToHome();
							dissAlertDialog();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});
			break;
			
		case R.id.id_textview_title_right_text2:
			//上一步
			finish();
			break;
		case R.id.id_textview_title_right_text:
			// Nothing is built or started unless checkInput passes, and its popup has already
			// named the first missing field.
			if(checkInput()){	
				globalDTO = new GlobalDTO();
				agentDTO = new AgentDTO();
				// The agent details come from the logged-in user's profile, not from the form.
				agentDTO.setAgentName(user.getUserProfile().getAgentName());
				agentDTO.setAgentNo(user.getUserProfile().getAgentNo());
				agentDTO.setChannelType(user.getUserProfile().getChannelType());
				agentDTO.setPhone(user.getUserProfile().getPhone());
				globalDTO.setAgentDTO(agentDTO);
				holderDTO = new HolderDTO();
				holderDTO.setHolderName(editTextApplicationName.getText().toString());
				// The birthday text and the age are stored separately, so a reply that has not yet
				// arrived leaves the age at 0 while the birthday is filled in.
				holderDTO.setHolderAge(holderAge);
				holderDTO.setHolderBirthday(textViewApplicationBirth.getText().toString());
				// Occupation code and description are not validated and may be empty strings.
				holderDTO.setOccupationCode(textViewApplicationJobCode.getText().toString());
				holderDTO.setOccupationDescription(textViewApplicationJob.getText().toString());
				// Sex is coded "1" when the man button is checked and "2" in every other case,
				// including when neither button is checked.
				if(radioButtonApplicationMan.isChecked()){
					holderDTO.setHolderSex("1");
					holderDTO.setHolderSexName("男");
				}else{
					holderDTO.setHolderSex("2");
					holderDTO.setHolderSexName("女");
				}
				globalDTO.setHolderDTO(holderDTO);
				insuredDTO = new InsuredDTO();
				// For the same person, every insured field is copied from the holder DTO and
				// isHolder is "Y"; otherwise the insured fields are read from the form and
				// isHolder is "N".
				if(checkBoxApplicationSameRecognizee.isChecked()){//同一人 
					insuredDTO.setInsuredName(holderDTO.getHolderName().toString());
					insuredDTO.setInsuredAge(holderDTO.getHolderAge());
					insuredDTO.setInsuredBirthday(holderDTO.getHolderBirthday().toString());
					insuredDTO.setOccupationCode(holderDTO.getOccupationCode().toString());
					insuredDTO.setOccupationDescription(holderDTO.getOccupationDescription().toString());
					insuredDTO.setInsuredSex(holderDTO.getHolderSex().toString());
					insuredDTO.setInsuredSexName(holderDTO.getHolderSexName().toString());
					insuredDTO.setIsHolder("Y");
				}else{
					insuredDTO.setInsuredName(editTextRecognizeeName.getText().toString());
					insuredDTO.setInsuredAge(insuredAge);
					insuredDTO.setInsuredBirthday(textViewRecognizeeBirth.getText().toString());
					insuredDTO.setOccupationCode(textViewRecognizeeJobCode.getText().toString());
					insuredDTO.setOccupationDescription(textViewRecognizeeJob.getText().toString());
					if(radioButtonRecognizeeMan.isChecked()){
						insuredDTO.setInsuredSex("1");
						insuredDTO.setInsuredSexName("男");
					}else{
						insuredDTO.setInsuredSex("2");
						insuredDTO.setInsuredSexName("女");
					}
					insuredDTO.setIsHolder("N");
				}
				globalDTO.setInsuredDTO(insuredDTO);
				// The whole GlobalDTO goes to AddProductActivity as the "GlobalDTO" extra, and
				// finish() removes this screen, so Back from the product screen does not return
				// here.
				Intent intent11 = new Intent(activity,AddProductActivity.class);
				intent11.putExtra("GlobalDTO", globalDTO);
				startActivity(intent11);
				finish();
			}
			break;
			
		}
	}

	/**
	 * Checks the holder name and then the holder birthday, then the insured name and birthday if
	 * the box is unchecked, and stops at the first empty one; trim() makes a whitespace-only name
	 * count as empty.
	 */
	private boolean checkInput(){
		boolean isOk = false;
		if(TextUtils.isEmpty(editTextApplicationName.getText().toString().trim())){
			showPopWindowAbove(editTextApplicationName,"投保人姓名不能为空");
		}else if(TextUtils.isEmpty(textViewApplicationBirth.getText().toString().trim())){
			showPopWindowAbove(textViewApplicationBirth,"投保人生日不能为空");
		}else{
			isOk=true;
			if(!checkBoxApplicationSameRecognizee.isChecked()){//投保人和被保人不是同一人
				if(TextUtils.isEmpty(editTextRecognizeeName.getText().toString().trim())){
					isOk=false;
					showPopWindowAbove(editTextRecognizeeName,"被保人姓名不能为空");
				}else if(TextUtils.isEmpty(textViewRecognizeeBirth.getText().toString().trim())){
					isOk=false;
					showPopWindowAbove(textViewRecognizeeBirth,"被保人生日不能为空");
				}
			}
		}
		 return isOk;
	}
	
	/**
	 * 回调方法获取返回的值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; the branch depends only on requestCode. A null occupation in
		// the result leaves the text views unchanged but still overwrites the stored occupation.
		if(data != null){
			if(requestCode == JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE_FOR_APPLICATION){
				occupation = (OccupationDTO)data.getSerializableExtra("OccupationDTO");
				if(occupation !=null){
					textViewApplicationJobCode.setText(occupation.getOccupationCode());
					textViewApplicationJob.setText(occupation.getOccupationName());
				}
			}else if(requestCode == JobSelectDialogActivity.JOB_SELECT_REQUEST_CODE_FOR_RECOGNIZEE){
				occupation = (OccupationDTO)data.getSerializableExtra("OccupationDTO");
				if(occupation !=null){
					textViewRecognizeeJobCode.setText(occupation.getOccupationCode());
					textViewRecognizeeJob.setText(occupation.getOccupationName());
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * onPause and onResume report this page to Umeng analytics in pairs, after the superclass
	 * callbacks.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
