/*
 * Android screen where the logged-in user looks up policy receipts, either by policy number alone
 * or by receipt state with an optional date range, and opens a receipt's PDF from the result list.
 * onCreate binds the views, sets listeners, seeds the two calendars and wraps an InsReceiptOp in
 * LocalProxy, and onResume refreshes userId from the application. The query button turns the
 * checked radio button into receiveFlag and calls queryReceivePolicyMessageList. actionListener
 * then filters the reply into insReceiptList and rebuilds the adapter. Each row's button requests
 * that receipt's PDF, which actionListener saves and shows through PDFUtil.
 */
package com.lorvirel.msp.insreceipt.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insreceipt.entity.InsReceipt;
import com.lorvirel.msp.insreceipt.event.GetPolicyReceivePdfEvent;
import com.lorvirel.msp.insreceipt.event.InsRecriptEvent;
import com.lorvirel.msp.insreceipt.event.QueryReceivePolicyMessageListEvent;
import com.lorvirel.msp.insreceipt.op.InsReceiptInterface;
import com.lorvirel.msp.insreceipt.op.InsReceiptOp;
import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyMessageListRsp;
import com.lorvirel.msp.login.entity.User;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InsReceiptListActivity extends WaitingActivity implements OnClickListener, OnCheckedChangeListener{
	
	ImageView imageViewHome;
	
	ImageView imageviewStartTime;
	
	ImageView imageviewEndTime;
	
	TextView textViewStartTime;
	
	TextView textViewEndTime;
	
	EditText editPolicyNo;
	
	TextView textViewTitleLeft;
	
	RadioGroup radioGroupstatus;
	
	RadioButton radioButtonyes;
	
	RadioButton radioButtonSign;

	RadioButton radioButtonReCheck;
	
	Button insreceiptQuery;
	
	LinearLayout timeLayout;
	
	TextView textViewTitleRightText;

	LinearLayout linearLayoutTitleRight;
	
	/**
	 * All server calls go through this proxy, set in onCreate; their replies are handled in
	 * actionListener by event type.
	 */
	private InsReceiptInterface insReceiptOp;
	
	ListView listViewInsReceipt;
	
	/**
	 * Null until the first reply carrying a list; each such reply replaces it with a new filtered
	 * list, while a state switch or a D/E query clears it in place; the adapter reads it directly
	 * at draw time.
	 */
	List<InsReceipt> insReceiptList;
	
	InsReceiptAdapter insReceiptAdapter;
	
	/**
	 * Set only by the query button: "Y" for the first radio button, "D" for wait-sign, "E" for
	 * wait-recheck, and "" when none is checked.
	 */
	String receiveFlag;
	
	/**
	 * Refreshed by getData on every onResume; left as it was if the application has no user or no
	 * id, so it can be null on a query.
	 */
	String userId;
	
	Activity activity;
	
	MainApplication application;
	
	/**
	 * Hold the dates last picked and preset the pickers; the query sends the text views' strings,
	 * not these calendars.
	 */
	Calendar startCalendar;
	Calendar endCalendar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insreceiptlist);
		
		activity = this;
		
		isCancelBackKey = true;
		
		application = (MainApplication)getApplication();
		application.addActivity(activity);
		initWidget();
		showView();
		regisiterClickEvent();
		// Must run before any date picker can open, because onClick reads both calendars to choose
		// the picker's starting date.
		calDate();
		InsReceiptInterface op = new InsReceiptOp(this);
		insReceiptOp =  (InsReceiptInterface) LocalProxy.newInstance(op, this);
	}
	
	/**
	 * Start is set to today minus 30 days and end to today; Calendar.add rolls month and year as
	 * needed. The date text views stay empty, so these values only preset the pickers.
	 */
	private void calDate(){
		
		startCalendar = Calendar.getInstance();
		
		endCalendar = Calendar.getInstance() ;
		startCalendar.add(Calendar.DAY_OF_MONTH, -30);

	}
	
	/**
	 * 显示页面内容
	 */
	private void showView(){
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_INSRECEIPT);//设置标题
	}
	
	/**
	 * 绑定控件
	 */
	private void initWidget(){
		listViewInsReceipt = (ListView)findViewById(R.id.id_listview_insreceiptList);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		imageviewStartTime = (ImageView) findViewById(R.id.imageview_starttime);
		imageviewEndTime = (ImageView) findViewById(R.id.imageview_endtime);
		textViewStartTime = (TextView) findViewById(R.id.textview_starttime);
		textViewEndTime = (TextView) findViewById(R.id.textview_endtime);
		editPolicyNo = (EditText) findViewById(R.id.policy_no);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		radioGroupstatus = (RadioGroup)findViewById(R.id.radiogroup_recStutas);
		radioButtonyes = (RadioButton)findViewById(R.id.radiobutton_yes);
		radioButtonSign = (RadioButton)findViewById(R.id.radiobutton_wait_sign);
		radioButtonReCheck = (RadioButton)findViewById(R.id.radiobutton_wait_recheck);
		insreceiptQuery = (Button)findViewById(R.id.button_insreceipt_query);
		timeLayout = (LinearLayout)findViewById(R.id.timeLayout);
		
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
		textViewTitleRightText.setText("上一步");
		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
	}
	/**
	 * 为不同的控件增加监听事件
	 */
	private void regisiterClickEvent(){
		imageviewStartTime.setOnClickListener(this);
		imageviewEndTime.setOnClickListener(this);
		insreceiptQuery.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		radioButtonyes.setOnCheckedChangeListener(this);
		radioButtonSign.setOnCheckedChangeListener(this);
		radioButtonReCheck.setOnCheckedChangeListener(this);
		imageViewHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME), getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME), 
						new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								((MainApplication)getApplicationContext()).exitToHome();
								dissAlertDialog();
							}
						}, 
						new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								dissAlertDialog();
							}
						});
				
			}
		});
	}
	 
	/**
	 * 友盟分析
	 */
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		
		// Re-reading the user on each resume keeps userId current if the logged-in user changed
		// while the screen was in the background.
		getData();
	}
	
	/**
	 * 监听控件的点击事件
	 */
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.imageview_starttime:
			// Calendar.MONTH is 0-based, which is also what the date picker expects, so the value
			// is passed unchanged.
			int	year = startCalendar.get(Calendar.YEAR);
			int	monthOfYear = startCalendar.get(Calendar.MONTH);
			int	dayOfMonth = startCalendar.get(Calendar.DAY_OF_MONTH);

			MyDatePickerDialog dateDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					
					startCalendar.set(Calendar.YEAR, year);
					startCalendar.set(Calendar.MONTH, monthOfYear);
					startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					
					// Shown with the month shifted to 1-based and no zero padding: month index 0
					// and day 7 display as <year>-1-7, and this exact text is what the query
					// sends.
					String dateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
					textViewStartTime.setText(dateText);
				}
			},year, monthOfYear, dayOfMonth, getString(R.string.STR_GLOBAL_CONFIRM));
			
			dateDialog.show();

			break;
		case R.id.imageview_endtime:
			int	yearEnd = endCalendar.get(Calendar.YEAR);
			int	monthOfYearEnd = endCalendar.get(Calendar.MONTH);
			int	dayOfMonthEnd = endCalendar.get(Calendar.DAY_OF_MONTH);
			
			MyDatePickerDialog dateDialogEnd = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					
					endCalendar.set(Calendar.YEAR, year);
					endCalendar.set(Calendar.MONTH, monthOfYear);
					endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					
					String dateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
					textViewEndTime.setText(dateText);
				}
			},yearEnd, monthOfYearEnd, dayOfMonthEnd, getString(R.string.STR_GLOBAL_CONFIRM));
			
			dateDialogEnd.show();

			break;
		case R.id.button_insreceipt_query:
			String policyNo = editPolicyNo.getText().toString();
			// "Y" mode searches by policy number only, so a blank or whitespace-only number stops
			// the query with a hint under the field.
			if(radioButtonyes.isChecked()){
				if(policyNo == null || "".equals(policyNo.trim())){
					showPopWindowAbove(editPolicyNo, "请输入保单号");
					return;
				}else{
					receiveFlag = "Y";
					showWait();
					insReceiptOp.queryReceivePolicyMessageList(policyNo, "", "", receiveFlag, userId);
				}
			}else if(radioButtonSign.isChecked() || radioButtonReCheck.isChecked()){
				// Without a policy number both dates are required; with one, the dates are
				// optional but must be given as a pair.
				if(policyNo == null || "".equals(policyNo.trim())){
					if(TextUtils.isEmpty(textViewStartTime.getText().toString())){
						showPopWindowAbove(textViewStartTime, "起始时间不能为空");
						return;
					}
					if(TextUtils.isEmpty(textViewEndTime.getText().toString())){
						showPopWindowAbove(textViewEndTime, "结束时间不能为空");
						return;
					}
				}else{
					if(!TextUtils.isEmpty(this.textViewStartTime.getText().toString()) && TextUtils.isEmpty(this.textViewEndTime.getText().toString())){
						showPopWindowAbove(textViewEndTime, "结束时间不能为空");
						return;
					}
					if(!TextUtils.isEmpty(this.textViewEndTime.getText().toString()) && TextUtils.isEmpty(this.textViewStartTime.getText().toString())){
						showPopWindowAbove(textViewStartTime, "起始时间不能为空");
						return;
					}
				}
				if(radioButtonSign.isChecked()){
					receiveFlag = "D";
				}else if(radioButtonReCheck.isChecked()){
					receiveFlag = "E";
				}
				// Clearing and rebinding before the call empties the visible list while the reply
				// is pending.
				if(insReceiptList != null){
					insReceiptList.clear();
				}
				showInsReceiptListView();
				showWait();
				insReceiptOp.queryReceivePolicyMessageList(policyNo, textViewStartTime.getText().toString(), textViewEndTime.getText().toString(), receiveFlag, userId);
			}else{
				// With no state button checked, nothing is sent and the wait dialog is not shown.
				receiveFlag = "";
			}
			break;
		case R.id.img_home:
			finish();
			break;
		case R.id.id_linarlayout_title_right:
			finish();
			break;

		}
	}
	
	/**
	 * 提取登录用户的userId的值,保存在userId中
	 */
	private void getData(){
		// userId is updated only when both the user and its id are non-null.
		application = (MainApplication)getApplicationContext();
		User user = application.getUser_2();
		if(null != user && null != user.getUserId()){
			userId = user.getUserId();
		}
	}

	/**
	 * 显示回执列表
	 */
	private void showInsReceiptListView(){
		// A fresh adapter is set on every call, which makes the ListView redraw from whatever
		// insReceiptList holds at that moment.
		insReceiptAdapter = new InsReceiptAdapter();
		listViewInsReceipt.setAdapter(insReceiptAdapter);
	}

	/**
	 * ListView item
	 */
	static class ViewHolder{
		TextView policyNo;
		TextView applicantName;
		TextView insuredName;
		TextView effectDate;
		TextView receiptFailReason;
		TextView clientSignDate;
		TextView signFlag;
		TextView eReceiptFileid;
		TextView applicantPhone;
		Button continueBtn;
	}
	
	/**
	 * 回执列表适配器
	 */
	public class InsReceiptAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// A null list shows as an empty list rather than failing.
			return insReceiptList == null ? 0 : insReceiptList.size();
		}

		@Override
		public Object getItem(int pos) {
			return insReceiptList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// getView is only called for positions below getCount, so the list is non-null here.
			InsReceipt bean = insReceiptList.get(pos);
			if(view == null){
				viewHolder = new ViewHolder();
				// Inflating with a null parent means the root layout parameters from the item XML
				// are not applied against the ListView.
				view = getLayoutInflater().inflate(R.layout.listview_ins_receipt_item, null);
				viewHolder.policyNo = (TextView)view.findViewById(R.id.id_textview_type);
				viewHolder.applicantName = (TextView)view.findViewById(R.id.id_textview_appclient);
				viewHolder.receiptFailReason = (TextView)view.findViewById(R.id.id_textview_insclient);
				viewHolder.clientSignDate = (TextView)view.findViewById(R.id.id_textview_taskno);
				viewHolder.continueBtn = (Button)view.findViewById(R.id.id_button_continue);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)view.getTag();
			}
			// 复用的行也要绑定当前位置
			viewHolder.continueBtn.setOnClickListener(new MyContinueListener(pos));
			viewHolder.policyNo.setText(bean.getPolicyNo() == null ? "" : bean.getPolicyNo());
			viewHolder.applicantName.setText(bean.getApplicantName() == null ? "" : bean.getApplicantName());
			viewHolder.receiptFailReason.setText(bean.getReceiptFailReason() == null ? "" : bean.getReceiptFailReason());
			// Shows only the first 10 characters. A non-null value shorter than that is shown
			// whole.
			viewHolder.clientSignDate.setText(bean.getClientSignDate() == null ? "" : (bean.getClientSignDate().length() > 10 ? bean.getClientSignDate().substring(0, 10) : bean.getClientSignDate()));
			return view;
		}
	}
	
	/**
	 * 按钮点击事件
	 */
	private class MyContinueListener implements OnClickListener
	{
		/**
		 * Fixed when the row is bound; on click it indexes into insReceiptList as it stands at
		 * that moment.
		 */
		int mPosition;
		public MyContinueListener(int inPosition)
		{
		  mPosition= inPosition;
		}
		public void onClick(View v) {
			if(insReceiptList != null){
				String policyNo = insReceiptList.get(mPosition).getPolicyNo();
				String eReceiptFileid = insReceiptList.get(mPosition).geteReceiptFileid();
				showWait();
				// Uses the user id read from the application at click time rather than the userId
				// field.
				insReceiptOp.getPolicyReceivePdf(policyNo, eReceiptFileid,application.getUser_2().getUserId());
			}
		}
	}

	@Override
	protected void actionListener(ActionEvent e) {
		// Every call is preceded by showWait, so the wait dialog is closed first, whatever the
		// event type.
		waitClose();
		switch (e.getEventType()) {
			case InsRecriptEvent.QUERY_RECEIVE_POLICY_MESSAGELIST: {
				QueryReceivePolicyMessageListEvent receiptEvent = (QueryReceivePolicyMessageListEvent) e;
				QueryReceivePolicyMessageListRsp queryReceivePolicyMessageListRsp = receiptEvent.getQueryReceivePolicyMessageListRsp();
				if (queryReceivePolicyMessageListRsp != null) {
					List<InsReceipt> receivedList = queryReceivePolicyMessageListRsp.insReceiptList;
					if(receivedList != null){
						// Only entries with a non-blank e-receipt file id are kept, since the PDF
						// request needs it: a reply of three rows, one with a file id of "  ",
						// gives a list of two.
						insReceiptList = new ArrayList<InsReceipt>();
						for (int i = 0; i < receivedList.size(); i++) {
							if(receivedList.get(i).geteReceiptFileid() != null && !"".equals(receivedList.get(i).geteReceiptFileid().trim())){
								insReceiptList.add(receivedList.get(i));
							}
						}
					}else{
						// With no list in the reply, an error dialog appears only when flag is "N"
						// and a message is present; insReceiptList keeps its previous contents.
						if ("N".equals(queryReceivePolicyMessageListRsp.flag) ){
							if(!TextUtils.isEmpty(queryReceivePolicyMessageListRsp.message)){
								showErrorInfoDialog(queryReceivePolicyMessageListRsp.message);
							}
						}
					}
					// Rebinding also redraws when the list was kept from an earlier reply, as long
					// as it is non-null.
					if(insReceiptList != null){
						showInsReceiptListView();
					}
				}
				break;
			}
			case InsRecriptEvent.GET_POLICYRECEIVE_PDFEVENT: {
				GetPolicyReceivePdfEvent getPolicyReceivePdfEvent = (GetPolicyReceivePdfEvent) e;
				// A successful reply with an empty payload does nothing visible beyond closing the
				// wait dialog.
				if (getPolicyReceivePdfEvent.isSccuess) {
					if (!TextUtils.isEmpty(getPolicyReceivePdfEvent.fileBASE64String)) {
						// The Base64 content is handed to PDFUtil together with the application's
						// preview path, to be saved and displayed.
						PDFUtil.savePdfAndShow(activity, getPolicyReceivePdfEvent.fileBASE64String, MainApplication.PRE_VIEW_PDF_PATH_NAME);
					}
				} else {
					if (!TextUtils.isEmpty(getPolicyReceivePdfEvent.message)) {
						showErrorInfoDialog(getPolicyReceivePdfEvent.message);
					}
				}
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// The listener fires for both checking and unchecking, so each case acts only when its own
		// button becomes checked. "Y" hides the date row without clearing the list, while the two
		// other states show the date row and empty the list.
		switch(view.getId()){
		case R.id.radiobutton_yes:
			if(radioButtonyes.isChecked()){
				textViewStartTime.setText("");
				textViewEndTime.setText("");
				timeLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.radiobutton_wait_sign:
			if(radioButtonSign.isChecked()){
				textViewStartTime.setText("");
				textViewEndTime.setText("");
				timeLayout.setVisibility(View.VISIBLE);
				if(insReceiptList != null){
					insReceiptList.clear();
				}
				showInsReceiptListView();
			}
			break;
		case R.id.radiobutton_wait_recheck:
			if(radioButtonReCheck.isChecked()){
				textViewStartTime.setText("");
				textViewEndTime.setText("");
				timeLayout.setVisibility(View.VISIBLE);
				if(insReceiptList != null){
					insReceiptList.clear();
				}
				showInsReceiptListView();
			}
			break;
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume so the analytics session covers the
		// screen's visible time.
		MobclickAgent.onPause(this);
	}
}
