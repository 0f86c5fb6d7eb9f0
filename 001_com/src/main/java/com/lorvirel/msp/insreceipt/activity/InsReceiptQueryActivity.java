/*
 * Screen for querying receipt sign results by policy number, by date range, or both. onCreate
 * binds the widgets and click listeners, sets default picker dates, and builds the operation
 * object through LocalProxy. The query button checks the inputs, shows the wait indicator and
 * calls querySignResult. actionListener closes the wait indicator and handles two event types: a
 * sign-result response, which rebuilds insReceiptList and the list adapter or shows the error
 * message, and a PDF response, which saves and opens the PDF or shows its message. onResume
 * refreshes userId from the application's current user.
 */
package com.lorvirel.msp.insreceipt.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insreceipt.entity.SignReceiptResult;
import com.lorvirel.msp.insreceipt.event.GetPolicyReceivePdfEvent;
import com.lorvirel.msp.insreceipt.event.InsRecriptEvent;
import com.lorvirel.msp.insreceipt.event.QuerySignResultEvent;
import com.lorvirel.msp.insreceipt.op.InsReceiptInterface;
import com.lorvirel.msp.insreceipt.op.InsReceiptOp;
import com.lorvirel.msp.insreceipt.parse.QuerySignResultRsp;
import com.lorvirel.msp.login.entity.User;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *  查询回执
 */
public class InsReceiptQueryActivity extends WaitingActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	MainApplication application;
	ImageView imageViewHome;
	TextView textViewTitleLeft;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutTitleRight;
	LinearLayout timeLayout;
	ImageView imageviewStartTime;
	ImageView imageviewEndTime;
	EditText editPolicyNo;
	Button insreceiptQuery;
	Button insreceiptClear;
	TextView textViewStartTime;
	TextView textViewEndTime;
	/**
	 * Dates the pickers open on. calDate sets them first, and each picker's onDateSet overwrites
	 * them. The query itself sends the text views' contents, not these calendars.
	 */
	Calendar startCalendar;
	Calendar endCalendar;
	ListView listViewInsReceipt;
	/**
	 * Copy of the last non-null receiptList received. It stays null until the first such response,
	 * and the adapter reads it directly.
	 */
	List<SignReceiptResult> insReceiptList;
	InsReceiptAdapter insReceiptAdapter;
	String receiveFlag;
	/**
	 * Filled by getData on every onResume. It keeps its old value when there is no user or the
	 * user has no id.
	 */
	String userId;
	Activity activity;
	/**
	 * Every operation call goes through the proxy returned by LocalProxy.newInstance, not through
	 * the InsReceiptOp instance itself.
	 */
	private InsReceiptInterface insReceiptOp;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_insreceipt_query_list);
        activity = this;
        isCancelBackKey = true;
        application = (MainApplication) getApplication();
        application.addActivity(activity);
        initWidget();
        showView();
        regisiterClickEvent();
        // Must run in onCreate because onClick reads both calendars without null checks when a
        // date icon is tapped.
        calDate();
        InsReceiptInterface tmp = new InsReceiptOp(this);
		insReceiptOp = (InsReceiptInterface) LocalProxy.newInstance(tmp, this);
    }
	/**
	 * 计算时间
	 */
	private void calDate() {
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		// A negative add rolls back across month and year boundaries, so the start date is always
		// 30 days before the current date, even early in a month.
		startCalendar.add(Calendar.DAY_OF_MONTH, -30);
	}
	/**
	 * 初始化标题的显示
	 */
	private void showView() {
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_INSRECEIPT_QUERY);
	}
	/**
	 * 初始化控件
	 */
	private void initWidget() {
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		textViewTitleRightText.setText("上一步");
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		timeLayout = (LinearLayout) findViewById(R.id.timeLayout);
		imageviewStartTime = (ImageView) findViewById(R.id.imageview_starttime);
		imageviewEndTime = (ImageView) findViewById(R.id.imageview_endtime);
		textViewStartTime = (TextView) findViewById(R.id.textview_starttime);
		textViewEndTime = (TextView) findViewById(R.id.textview_endtime);
		editPolicyNo = (EditText) findViewById(R.id.policy_no);
		insreceiptQuery = (Button) findViewById(R.id.button_insreceipt_query);
		insreceiptClear = (Button) findViewById(R.id.button_insreceipt_clear);
		listViewInsReceipt = (ListView)findViewById(R.id.id_listview_insreceiptList);
	}
	/**
	 *  控件添加点击事件
	 */
	private void regisiterClickEvent() {
		imageviewStartTime.setOnClickListener(this);
		imageviewEndTime.setOnClickListener(this);
		insreceiptQuery.setOnClickListener(this);
		insreceiptClear.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		// The home icon asks for confirmation first. Confirming exits to home through the
		// application, and either button dismisses the dialog.
		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME), getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								((MainApplication)getApplicationContext()).exitToHome();
								(InsReceiptQueryActivity.this).dissAlertDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								(InsReceiptQueryActivity.this).dissAlertDialog();
							}
						});
			}
		});
	}
	
	 @Override
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onResume(this);
	        
	        // Runs on every resume, so a user change made while this screen was paused is picked
	        // up.
	        getData();
	    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_starttime:
			// Calendar.MONTH is zero-based, and the picker uses the same convention, so the value
			// is passed unchanged.
			int year=startCalendar.get(Calendar.YEAR);
		    int monthOfYear=startCalendar.get(Calendar.MONTH);
		    int dayOfMonth=startCalendar.get(Calendar.DATE);
		    MyDatePickerDialog	dateDialog=new MyDatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, 
			 			  int monthOfYear, int dayOfMonth) {
					startCalendar.set(Calendar.YEAR, year);
					startCalendar.set(Calendar.MONTH, monthOfYear);
					startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					// The display adds 1 to the zero-based month and applies no zero padding, so
					// month index 0 with day 5 shows as year-1-5. This text is what the query
					// sends.
					String birthDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
					textViewStartTime.setText(birthDate);
				}
			},year, monthOfYear, dayOfMonth, getString(R.string.STR_GLOBAL_CONFIRM));
		    dateDialog.show();
			break;
		case R.id.imageview_endtime:
			int yearEnd=endCalendar.get(Calendar.YEAR);
		    int monthOfYearEnd=endCalendar.get(Calendar.MONTH);
		    int dayOfMonthEnd=endCalendar.get(Calendar.DATE);
		    MyDatePickerDialog	dateDialogEnd=new MyDatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, 
			 			  int monthOfYear, int dayOfMonth) {
					endCalendar.set(Calendar.YEAR, year);
					endCalendar.set(Calendar.MONTH, monthOfYear);
					endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					String birthDate=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
					textViewEndTime.setText(birthDate);
				}
			},yearEnd, monthOfYearEnd, dayOfMonthEnd, getString(R.string.STR_GLOBAL_CONFIRM));
		    dateDialogEnd.show();
			break;
		case R.id.button_insreceipt_query:
			String policyNo = editPolicyNo.getText().toString();
			// Without a policy number, the start date is required and the end date is optional.
			// With a policy number, both dates may be omitted, but if one is given the other must
			// be too. For example, a policy number plus only an end date stops here with the
			// start-date prompt.
			if(null == policyNo  || "".equals(policyNo.trim())){
				if(TextUtils.isEmpty(textViewStartTime.getText().toString())){
					//回执申请日期(起始日期)不能为空
					showPopWindowAbove(textViewStartTime, "起始时间不能为空");
					return;
				}
			}else{
				if(!TextUtils.isEmpty(textViewStartTime.getText().toString()) && 
						TextUtils.isEmpty(textViewEndTime.getText().toString())){
					showPopWindowAbove(textViewEndTime, "结束时间不能为空");
					return;
				}
				if(!TextUtils.isEmpty(textViewEndTime.getText().toString()) && 
						TextUtils.isEmpty(textViewStartTime.getText().toString())){
					showPopWindowAbove(textViewStartTime, "起始时间不能为空");
					return;
				}
			}
			
			// The wait indicator stays up until actionListener calls waitClose for the response
			// event.
			showWait();
			// Dates that were never picked are sent as empty strings.
			insReceiptOp.querySignResult(policyNo,textViewStartTime.getText().toString(), textViewEndTime.getText().toString());
			break;
		case R.id.button_insreceipt_clear:
			// Only the inputs are cleared. The calendars keep their last picked values, so the
			// pickers reopen there, and the shown list is left as is.
			textViewStartTime.setText("");
			textViewEndTime.setText("");
			editPolicyNo.setText("");
			break;
		case R.id.img_home:
			finish();
			break;
		case R.id.id_linarlayout_title_right:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 获取数据将userId取出
	 */
	private void getData() {
		application = (MainApplication)getApplicationContext();
		User user = application.getUser_2();
		if(user != null) {
			if(user.getUserId() != null) {
				userId = user.getUserId();
			}
		}
		  
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

	}
	
	/**
	 * 利用数据源(insReceiptList)来构造适配器并设置给列表显示
	 */
	private void showInsReceiptListView() {
		// A new adapter is built on each response instead of notifying the old one, because
		// insReceiptList is replaced by a new list object.
		insReceiptAdapter = new InsReceiptAdapter();
		listViewInsReceipt.setAdapter(insReceiptAdapter);
	}
	
	
	public class InsReceiptAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Only getCount guards against null. getItem and getView rely on the adapter being set
			// only after insReceiptList is non-null.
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
			final SignReceiptResult bean = insReceiptList.get(pos);
			ViewHolder viewHolder;
			// A new row is inflated only when no recycled view is passed in. A recycled view
			// reuses the ViewHolder stored in its tag, which avoids repeated findViewById calls.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.listview_ins_receipt_query_item, null);

				viewHolder.policyNo = (TextView)view.findViewById(R.id.id_textview_type);
				viewHolder.uploadResult = (TextView)view.findViewById(R.id.id_textview_upload_result);
				
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)view.getTag();
			}

			viewHolder.policyNo.setText(bean.getPolicyNo() == null ? "" : bean.getPolicyNo());
			viewHolder.uploadResult.setText(bean.getUploadRet() == null ? "" : bean.getUploadRet());
			return view;
		}
		
	}

	/**
	 * ViewHolder类是为了防止重复加载listview的每个item,因为每次加载都需要更新view
	 */
	static class ViewHolder {
		TextView policyNo;
		TextView uploadResult;
	}
	@Override
	protected void actionListener(ActionEvent e) {
		// Closes the wait indicator for every event type, before any handling.
		waitClose();
		switch (e.getEventType()) {
		//查询回执
		case InsRecriptEvent.QUERY_SIGN_RESULT:
			QuerySignResultEvent event = (QuerySignResultEvent)e;
			QuerySignResultRsp querySignResultRsp = event.getQuerySignResultRsp();
			if(null != querySignResultRsp){
				// This local variable shadows the field; this.insReceiptList refers to the field
				// below.
				List<SignReceiptResult> insReceiptList = querySignResultRsp.receiptList;
				if(null != insReceiptList){
					// Copies the items into a fresh list, so the field does not share the
					// response's list object.
					this.insReceiptList = new ArrayList<SignReceiptResult>();
					for (int i = 0; i < insReceiptList.size(); i++) {				
						this.insReceiptList.add(insReceiptList.get(i));
					}
				}else if ("N".equals(querySignResultRsp.flag)) {
					if(!TextUtils.isEmpty(querySignResultRsp.message)){
						showErrorInfoDialog(querySignResultRsp.message);
					}
				}
				// If this response carried no list, the field still holds the previous results,
				// and they are rebound to a new adapter.
				if(null != this.insReceiptList){
					showInsReceiptListView();
				}
			}
			break;
		//回执PDF
		case InsRecriptEvent.GET_POLICYRECEIVE_PDFEVENT:
			GetPolicyReceivePdfEvent getPolicyReceivePdfEvent = (GetPolicyReceivePdfEvent)e;
			// On success, a non-empty Base64 string is saved to the preview path and opened, and
			// an empty one does nothing. On failure, the message is shown only when it is
			// non-empty.
			if(getPolicyReceivePdfEvent.isSccuess){
				if(!TextUtils.isEmpty(getPolicyReceivePdfEvent.fileBASE64String)){
					PDFUtil.savePdfAndShow(activity, getPolicyReceivePdfEvent.fileBASE64String,
			    			MainApplication.PRE_VIEW_PDF_PATH_NAME);
				}
			}else{
				if(!TextUtils.isEmpty(getPolicyReceivePdfEvent.message)){
					showErrorInfoDialog(getPolicyReceivePdfEvent.message);
				}
			}
			break;
		default:
			break;
		}
	}
	/*
	 * 友盟统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
