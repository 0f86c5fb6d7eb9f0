/*
 * Shows an agent's policy records for a user-chosen date range, either as issued policies or as
 * applications not yet issued. onCreate binds the views, reads the agent number from the
 * application's logged-in user, wraps a PolicyQueryOp with LocalProxy and sets the range to the
 * last month. Each query button shows the wait indicator and calls the op with the agent number
 * and the two date texts. The answer returns as an ActionEvent in actionListener, which stores its
 * list in policyQueryBeanList, shows the balance total and puts a new adapter on the one ListView.
 * Both adapters read that shared list.
 */
package com.lorvirel.msp.policyquery.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.view.MyDatePickerDialog;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.policyquery.entity.PolicyQueryBean;
import com.lorvirel.msp.policyquery.event.GetIssuePolicyInfoByAgentNoEvent;
import com.lorvirel.msp.policyquery.event.GetNotIssueYetApplyInfoByAgentNoEvent;
import com.lorvirel.msp.policyquery.event.PolicyQueryEvent;
import com.lorvirel.msp.policyquery.op.PolicyQueryOp;
import com.lorvirel.msp.policyquery.op.PolicyQueryOpInterface;
import com.lorvirel.msp.policyquery.parse.GetIssuePolicyInfoByAgentNoRspinfo;
import com.lorvirel.msp.policyquery.parse.GetNotIssueYetApplyInfoByAgentNoRspinfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

public class PolicyQueryActivity extends WaitingActivity implements View.OnClickListener{

	/**
	 * Set to this in onCreate; the home button's click calls finish on it.
	 */
	Activity activity;
	
	//标题
	ImageView imageViewHome;
	TextView  textViewTitle;

	/**
	 * Rows of whichever query last succeeded; each success replaces it. Both adapters read it
	 * directly, and null counts as zero rows.
	 */
	List<PolicyQueryBean> policyQueryBeanList;
	
	// 开始时间、结束时间
	TextView  textViewStartTime,textViewEndTime,textViewPremiumTotal;
	ImageView imageviewStartTime,imageviewEndTime;
	
	// 受理单查询、旅游查询
	Button buttonAcceptanceQuery,buttonTravelingQuery;
	
	LinearLayout linearLayoutIssue,linearLayoutNoIssue;
	ListView issuePolicyInfoListView,notIssueYetApplyInfoListView;
	
	/**
	 * A new adapter is created on each successful response rather than being refreshed in place.
	 */
	BaseAdapter issueAdapter;
	BaseAdapter noIssueAdapter;
	
	/**
	 * Hold the range the pickers show. Queries send the TextView texts, not these calendars, so
	 * both must be updated together.
	 */
	Calendar startCalendar,endCalendar;
	String startDate;
	String endDate;
	String agentNo;
	
	/**
	 * Every query goes through this proxy, built from the PolicyQueryOp and this activity, and
	 * never through the PolicyQueryOp itself.
	 */
	PolicyQueryOpInterface policyQueryOp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_query);

		// Views must be bound first, because regisiterClickEvent and showView dereference them.
		initWidget();
		
		isCancelBackKey = true;
		
		activity = this;
		
		PolicyQueryOpInterface policyQueryOpTmp = new PolicyQueryOp(this);
		policyQueryOp = (PolicyQueryOpInterface) LocalProxy
				.newInstance(policyQueryOpTmp,this);
		
		MainApplication application = (MainApplication)getApplicationContext();
		// The cast assumes the app's Application class is MainApplication; the agent number read
		// here is sent with every query.
		agentNo = application.getUser_2().getUserProfile().getAgentNo();
		
		regisiterClickEvent();
		
		// Must run before showView, which formats these calendars.
		calDate();
		
		showView();
		
	}

	/**
	 * The range defaults to one month before now up to now. Calendar.add clamps the day, so on a
	 * 31st after a 30-day month the start day becomes the 30th.
	 */
	private void calDate() {
		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		
		startCalendar.add(Calendar.MONTH, -1);
		
	}

	private void initWidget() {
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		textViewTitle = (TextView)findViewById(R.id.id_textview_title_left);
		
		textViewStartTime = (TextView)findViewById(R.id.textview_starttime);
		textViewEndTime = (TextView)findViewById(R.id.textview_endtime);
		textViewPremiumTotal = (TextView)findViewById(R.id.textview_premium_total);
		imageviewStartTime = (ImageView)findViewById(R.id.imageview_starttime);
		imageviewEndTime = (ImageView)findViewById(R.id.imageview_endtime);
		
		buttonAcceptanceQuery = (Button)findViewById(R.id.button_acceptance_query);
		buttonTravelingQuery = (Button)findViewById(R.id.button_traveling_query);
		linearLayoutIssue = (LinearLayout)findViewById(R.id.linearlayout_issue);
		linearLayoutNoIssue = (LinearLayout)findViewById(R.id.linearlayout_no_issue);
		issuePolicyInfoListView = (ListView)findViewById(R.id.id_listview_policy_query);
	}

	/**
	 * The initial date texts come from DateUtil.formatDate, while the pickers later write unpadded
	 * year-month-day text. A query sends whichever format was last written.
	 */
	private void showView(){
		textViewTitle.setText("签单查询");
		try {
			textViewStartTime.setText(DateUtil.formatDate(startCalendar.getTime()));
			textViewEndTime.setText(DateUtil.formatDate(endCalendar.getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void regisiterClickEvent(){

		imageViewHome.setOnClickListener(this);
		imageviewStartTime.setOnClickListener(this);
		imageviewEndTime.setOnClickListener(this);
		buttonAcceptanceQuery.setOnClickListener(this);
		buttonTravelingQuery.setOnClickListener(this);
		
	}
	
	/**
	 * Row adapter for issued policies, showing the name fields, effective date, policy number and
	 * balance.
	 */
	public class PolicyQueryIssueAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return policyQueryBeanList == null ? 0 : policyQueryBeanList.size();
		}
		
		@Override
		public Object getItem(int pos) {
			return policyQueryBeanList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
			// only when no old view is passed in.
			ViewHolder viewHolder = null;
			// 获取当前位置对象的数据
			PolicyQueryBean bean = policyQueryBeanList.get(pos);
			if (view == null) {
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(
						R.layout.listview_policy_query_issue_item, null);
				viewHolder.textViewAppName = (TextView) view
						.findViewById(R.id.id_textview_appName);
				viewHolder.textViewInsName = (TextView) view
						.findViewById(R.id.id_textview_insName);
				viewHolder.textViewReceivableBal = (TextView) view
						.findViewById(R.id.id_textview_receivableBal);
				viewHolder.textViewEffectDateStr = (TextView) view
						.findViewById(R.id.id_textview_effectDateStr);
				viewHolder.textViewPolicyNo = (TextView) view
						.findViewById(R.id.id_textview_policyNo);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Empty fields are cleared, so a recycled row never keeps text set on it before.
			if (!TextUtils.isEmpty(bean.getAppName())) {
				viewHolder.textViewAppName.setText(bean.getAppName());
			} else {
				viewHolder.textViewAppName.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getInsName())) {
				viewHolder.textViewInsName.setText(bean.getInsName());
			} else {
				viewHolder.textViewInsName.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getEffectDateStr())) {
				viewHolder.textViewEffectDateStr.setText(bean.getEffectDateStr());
			} else {
				viewHolder.textViewEffectDateStr.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getPolicyNo())) {
				viewHolder.textViewPolicyNo.setText(bean.getPolicyNo());
			} else {
				viewHolder.textViewPolicyNo.setText("");
			}
			
			// The balance is always written, so a zero balance shows "0"
			// and recycled rows never keep an old balance.
			viewHolder.textViewReceivableBal.setText(bean.getReceivableBal() + "");
					
			return view;
		}
	}
	
	/**
	 * Row adapter for applications not yet issued. It uses the same shared list but a different
	 * row layout and fills bar code, signed date and status instead of effective date and policy
	 * number.
	 */
	public class PolicyQueryNoIssueAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return policyQueryBeanList == null ? 0 : policyQueryBeanList.size();
		}
		
		@Override
		public Object getItem(int pos) {
			return policyQueryBeanList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// 获取当前位置对象的数据
			PolicyQueryBean bean = policyQueryBeanList.get(pos);
			if (view == null) {
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(
						R.layout.listview_policy_query_no_issue_item, null);
				viewHolder.textViewAppName = (TextView) view
						.findViewById(R.id.id_textview_appName);
				viewHolder.textViewInsName = (TextView) view
						.findViewById(R.id.id_textview_insName);
				viewHolder.textViewReceivableBal = (TextView) view
						.findViewById(R.id.id_textview_receivableBal);
				viewHolder.textViewApplyBarCode = (TextView) view
						.findViewById(R.id.id_textview_applyBarCode);
				viewHolder.textViewSignedDateStr = (TextView) view
						.findViewById(R.id.id_textview_signedDateStr);
				viewHolder.textViewApplyStatusDesc = (TextView) view
						.findViewById(R.id.id_textview_applyStatusDesc);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			if (!TextUtils.isEmpty(bean.getAppName())) {
				viewHolder.textViewAppName.setText(bean.getAppName());
			} else {
				viewHolder.textViewAppName.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getInsName())) {
				viewHolder.textViewInsName.setText(bean.getInsName());
			} else {
				viewHolder.textViewInsName.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getApplyBarCode())) {
				viewHolder.textViewApplyBarCode.setText(bean.getApplyBarCode());
			} else {
				viewHolder.textViewApplyBarCode.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getSignedDateStr())) {
				viewHolder.textViewSignedDateStr.setText(bean.getSignedDateStr());
			} else {
				viewHolder.textViewSignedDateStr.setText("");
			}
			
			if (!TextUtils.isEmpty(bean.getApplyStatusDesc())) {
				viewHolder.textViewApplyStatusDesc.setText(bean.getApplyStatusDesc());
			} else {
				viewHolder.textViewApplyStatusDesc.setText("");
			}
			
			// Written on every call, so a recycled row never keeps a previous row's balance.
			viewHolder.textViewReceivableBal.setText(bean.getReceivableBal() + "");					
			
			return view;
		}
	}

	/**
	 * Both list methods set their adapter on the same ListView, so showing one result type
	 * replaces the other.
	 */
	private void showIssuePolicyInfoListView() {
		
		issueAdapter = new PolicyQueryIssueAdapter();
		issuePolicyInfoListView.setAdapter(issueAdapter);
	}
	
	private void showNotIssueYetApplyInfoListView() {
		
		noIssueAdapter = new PolicyQueryNoIssueAdapter();
		issuePolicyInfoListView.setAdapter(noIssueAdapter);
	}

	@Override
	protected void actionListener(ActionEvent ae) {
		// Every delivered event closes the wait indicator first, matching the showWait call made
		// before each query.
		waitClose();
		switch (ae.getEventType()) {
		case PolicyQueryEvent.GET_ISSUEPOLICY_INFO_BY_AGENTNO:
			// Event type GET_ISSUEPOLICY_INFO_BY_AGENTNO is handled as
			// GetIssuePolicyInfoByAgentNoEvent; the cast holds only while that code is paired with
			// that class.
			GetIssuePolicyInfoByAgentNoEvent getIssuePolicyInfoByAgentNoEvent = (GetIssuePolicyInfoByAgentNoEvent)ae;
			GetIssuePolicyInfoByAgentNoRspinfo getIssuePolicyInfoByAgentNoRspinfo = getIssuePolicyInfoByAgentNoEvent.getIssuePolicyInfoByAgentNoRspinfo;
			// A null response leaves the list, total and panels as they were.
			if (getIssuePolicyInfoByAgentNoRspinfo!=null) {
				if (getIssuePolicyInfoByAgentNoRspinfo.isSccuess) {
					
					policyQueryBeanList = getIssuePolicyInfoByAgentNoRspinfo.policyQueryBeanList;
					// A non-empty list shows the issued panel with the summed total. An empty or
					// null list clears the total and hides both panels, but an adapter is still
					// set, which shows zero rows.
					if (policyQueryBeanList!=null && policyQueryBeanList.size() > 0) {
						
						long receivableBal = calCountReceivableBal();
						textViewPremiumTotal.setText(receivableBal+"");
						linearLayoutIssue.setVisibility(View.VISIBLE);
						linearLayoutNoIssue.setVisibility(View.GONE);
						
					}else {
						
						textViewPremiumTotal.setText("");
						linearLayoutIssue.setVisibility(View.GONE);
						linearLayoutNoIssue.setVisibility(View.GONE);
					}
					
					showIssuePolicyInfoListView();
				} else {					
		 			// On failure the previous rows stay, and a dialog appears only when the
		 			// response has a non-empty message.
		 			if (!TextUtils.isEmpty(getIssuePolicyInfoByAgentNoRspinfo.message)) {
		 				showErrorInfoDialog(getIssuePolicyInfoByAgentNoRspinfo.message);
		 			}
				}
			}
			break;
		case PolicyQueryEvent.GET_NOT_ISSUEYETAPPLY_INFO_BY_AGENTNO:
			// The cast relies on this event type being paired with
			// GetNotIssueYetApplyInfoByAgentNoEvent.
			GetNotIssueYetApplyInfoByAgentNoEvent getNotIssueYetApplyInfoByAgentNoEvent = (GetNotIssueYetApplyInfoByAgentNoEvent)ae;
			GetNotIssueYetApplyInfoByAgentNoRspinfo getNotIssueYetApplyInfoByAgentNoRspinfo = getNotIssueYetApplyInfoByAgentNoEvent.getNotIssueYetApplyInfoByAgentNoRspinfo;
			if (getNotIssueYetApplyInfoByAgentNoRspinfo!=null) {
				if (getNotIssueYetApplyInfoByAgentNoRspinfo.isSccuess) {
					
					policyQueryBeanList = getNotIssueYetApplyInfoByAgentNoRspinfo.policyQueryBeanList;
					// Same handling as the issued case, except the not-issued panel is the one
					// made visible.
					if (policyQueryBeanList!=null && policyQueryBeanList.size() > 0) {						
						
						long receivableBal = calCountReceivableBal();
						textViewPremiumTotal.setText(receivableBal+"");
						linearLayoutIssue.setVisibility(View.GONE);
						linearLayoutNoIssue.setVisibility(View.VISIBLE);
					}else {
						
						textViewPremiumTotal.setText("");
						linearLayoutIssue.setVisibility(View.GONE);
						linearLayoutNoIssue.setVisibility(View.GONE);
					}
					
					showNotIssueYetApplyInfoListView();
				} else {					
		 			if (!TextUtils.isEmpty(getNotIssueYetApplyInfoByAgentNoRspinfo.message)) {
		 				showErrorInfoDialog(getNotIssueYetApplyInfoByAgentNoRspinfo.message);
		 			}
				}
			}
		default:
			break;
		}
		
	}
	
	/**
	 * Adds up the balance of every non-null row into a long; null rows are logged and skipped. For
	 * example, balances 100 and 250 give 350, and an empty or null list gives 0.
	 */
	private long calCountReceivableBal() {
		long receivableBal = 0;
		
		if (policyQueryBeanList!=null && policyQueryBeanList.size() > 0) {
			for (int i = 0; i < policyQueryBeanList.size(); i++) {
				if (policyQueryBeanList.get(i)!=null) {
					receivableBal += policyQueryBeanList.get(i).getReceivableBal();
				} else {
					LorviRelLog.logError("policyQueryBeanList.get(i) == null ");
				}
				
			}
			
		}
		
		return receivableBal;
	}
	
	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageview_starttime:
						{
							// The dialog opens on the calendar's current value, and onDateSet
							// writes the pick back, so reopening shows the last chosen date.
							int year = startCalendar.get(Calendar.YEAR);
							int monthOfYear = startCalendar
									.get(Calendar.MONTH);
							int dayOfMonth = startCalendar
									.get(Calendar.DAY_OF_MONTH);
		
							MyDatePickerDialog dateDialog = new MyDatePickerDialog(
									PolicyQueryActivity.this,
									new DatePickerDialog.OnDateSetListener() {
		
										@Override
										public void onDateSet(DatePicker view,
												int year, int monthOfYear,
												int dayOfMonth) {
		
											startCalendar.set(Calendar.YEAR,
													year);
											startCalendar.set(Calendar.MONTH,
													monthOfYear);
											startCalendar.set(
													Calendar.DAY_OF_MONTH,
													dayOfMonth);
		
											// Calendar months count from 0, hence the +1: month
											// index 0 is written as 1. Neither month nor day is
											// zero-padded.
											String birthDate = new StringBuilder()
													.append(year)
													.append("-")
													.append(monthOfYear + 1)
													.append("-").append(dayOfMonth)
													.toString();
		
											textViewStartTime.setText(birthDate);
		
										}
									}, year, monthOfYear, dayOfMonth,
									getString(R.string.STR_GLOBAL_CONFIRM));
		
							dateDialog.show();
						}
						break;
			case R.id.imageview_endtime:
				{
					// Mirrors the start-date case for the end of the range. No check keeps the end
					// after the start.
					int year = endCalendar.get(Calendar.YEAR);
					int monthOfYear = endCalendar
							.get(Calendar.MONTH);
					int dayOfMonth = endCalendar
							.get(Calendar.DAY_OF_MONTH);

					MyDatePickerDialog dateDialog = new MyDatePickerDialog(
							PolicyQueryActivity.this,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {

									endCalendar.set(Calendar.YEAR,
											year);
									endCalendar.set(Calendar.MONTH,
											monthOfYear);
									endCalendar.set(
											Calendar.DAY_OF_MONTH,
											dayOfMonth);

									String birthDate = new StringBuilder()
											.append(year)
											.append("-")
											.append(monthOfYear + 1)
											.append("-").append(dayOfMonth)
											.toString();

									textViewEndTime.setText(birthDate);

								}
							}, year, monthOfYear, dayOfMonth,
							getString(R.string.STR_GLOBAL_CONFIRM));

					dateDialog.show();
				}
				break;
			case R.id.img_home:
				activity.finish();
				break;
			//受理单查询
			case R.id.button_acceptance_query:
					// The issued-policy query sends the date texts exactly as displayed. Its
					// result arrives in actionListener as GET_ISSUEPOLICY_INFO_BY_AGENTNO.
					showWait();
					// 参考工号、起始日期、止日期
					policyQueryOp.getIssuePolicyInfoByAgentNo(agentNo, textViewStartTime.getText().toString(), textViewEndTime.getText().toString());
				
				break;
			//旅游查询
			case R.id.button_traveling_query:
				// The not-issued query takes the same arguments; its result arrives as
				// GET_NOT_ISSUEYETAPPLY_INFO_BY_AGENTNO.
				showWait();
				// 参考工号、起始日期、止日期
				policyQueryOp.getNotIssueYetApplyInfoByAgentNo(agentNo, textViewStartTime.getText().toString(), textViewEndTime.getText().toString());
				break;
	
			}
		}
	/**
	 * Holds the views of both row layouts: effective date and policy number are used by issued
	 * rows, and the last three fields by not-issued rows.
	 */
	static class ViewHolder {
		TextView textViewAppName;
		TextView textViewInsName;
		TextView textViewReceivableBal;
		TextView textViewEffectDateStr;
		TextView textViewPolicyNo;
		
		TextView textViewApplyBarCode;
		TextView textViewSignedDateStr;
		TextView textViewApplyStatusDesc;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session reporting; each onResume call here is paired with this onPause
		// call.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
