/*
 * Shows the logged-in user's pending tasks and resumes or cancels each one. The list is reloaded
 * on every resume. Server replies come back as ActionEvents to actionListener, which chains them.
 * Continuing a task fetches its apply info. Depending on channel and status, it either opens the
 * next screen at once or runs the questionnaire step and then the C-apply check before opening
 * one. State shared across these replies: mapTaskList, the apply info kept on MainApplication, and
 * isQuestionnaire.
 */
package com.lorvirel.msp.waitingdeal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.mobilesign.activity.ACRelatedActivity;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.FinanceQuestionnaireActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NewestHealthActivity;
import com.lorvirel.msp.mobilesign.entity.MspTask;
import com.lorvirel.msp.mobilesign.event.IsCApplyEvent;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.NextStepQuestionnaireEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.waitingdeal.event.CancelApplyEvent;
import com.lorvirel.msp.waitingdeal.event.GetApplyInfoEvent;
import com.lorvirel.msp.waitingdeal.event.QueryBreakInfoEvent;
import com.lorvirel.msp.waitingdeal.event.WaitDealEvent;
import com.lorvirel.msp.waitingdeal.event.WaitingTaskEvent;
import com.lorvirel.msp.waitingdeal.op.WaitingDealInterface;
import com.lorvirel.msp.waitingdeal.op.WaitingDealOp;
import com.lorvirel.msp.waitingdeal.parse.CancelApplyRsp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class WaitingDealActivity extends WaitingActivity {
	TextView textViewTitleLeft;
	ListView listViewWaitingDeal;
	WaitingDealtAdapter waitingDealtAdapter;
	Activity activity;
	public WaitingDealInterface waitDealOp;
	MobileSignOpInterface mobileSignOp;
	/**
	 * Replaced by each task-list reply and null until the first one arrives; the adapter and both
	 * row listeners index into it by position.
	 */
	List<MspTask> mapTaskList;
	Map<String, Object> breakInfoMap;
	Map<String, String> cancelInfoMap;
	MainApplication application;
	String userId;
	/**
	 * Next-step page name saved from a successful NEXT_STEP_QUESTIONNAIRE reply and read later
	 * when IS_C_APPLY arrives; it stays null if that step never succeeded.
	 */
	String isQuestionnaire;
	String channelType;						//操作员的渠道类型
	String agentExcellentLevel;				//该操作员的绩优等级
	ImageView imageViewHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_waiting_deal);
		activity = this;
		isCancelBackKey = true;
		MainApplication.getInstance().addActivity(this);
		application = (MainApplication) getApplicationContext();
		User user = application.getUser_2();
		// With no user, exitToLogin is called, but the rest of onCreate still runs, leaving
		// userId, channelType and agentExcellentLevel null.
		if (user != null) {
			userId = user.getUserId();
			channelType = user.getChannelType();
			agentExcellentLevel = user.getUserProfile().getExcellentLevel();
		} else {
			application.exitToLogin();
		}
		initWidget();

		showView();

		regisiterClickEvent();
		// Both ops are called through the objects that LocalProxy.newInstance returns, and their
		// replies reach this activity through actionListener.
		WaitingDealInterface tmp = new WaitingDealOp(activity);
		waitDealOp = (WaitingDealInterface) LocalProxy.newInstance(tmp,
				activity);
		MobileSignOpInterface mobiletmp = new MobileSignPostOp(
				this);
		mobileSignOp = (MobileSignOpInterface) LocalProxy.newInstance(
				mobiletmp, this);
	}

	private void showView() {
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_DAIBANRENWU);
	}

	private void initWidget() {
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		listViewWaitingDeal = (ListView) findViewById(R.id.id_listview_mspTaskList);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
	}

	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDialog(getResources().getString(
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
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Because the list is fetched on every resume, returning from any screen shows the current
		// pending tasks.
		getData();
	}

	private void getData() {
		showWait(
				getResources().getString(R.string.STR_GLOBAL_CONFIRM_LOADING),
				false);
		// The wait dialog opened here is closed by the CLIENT_EVENT_QUERY_WAITING_TASK case.
		waitDealOp.getTaskList("0", "2", userId);
	}

	private void showWaitingDealListView() {
		// A new adapter is set on each reply, so the list view rebinds to whatever mapTaskList now
		// holds.
		waitingDealtAdapter = new WaitingDealtAdapter();
		listViewWaitingDeal.setAdapter(waitingDealtAdapter);
	}

	@Override
	protected void actionListener(ActionEvent e) {
		switch (e.getEventType()) {
		case WaitDealEvent.CLIENT_EVENT_QUERY_WAITING_TASK:
			waitClose();
			WaitingTaskEvent event1 = (WaitingTaskEvent) e;
			mapTaskList = event1.msptaskList;
			if (mapTaskList != null) {
				LorviRelLog.logError("代办  mapTaskList size =="
						+ mapTaskList.size());
			}
			showWaitingDealListView();
			break;
		case WaitDealEvent.CLIENT_EVENT_QUERY_BREAKINFO:

			// Only the map is kept; this reply opens no screen and does not refresh the list.
			waitClose();
			QueryBreakInfoEvent event = (QueryBreakInfoEvent) e;
			breakInfoMap = event.breakInfoMap;
			break;

		case WaitDealEvent.CLIENT_EVENT_GET_APPLYINFO:

			// The wait dialog opened by the continue listener stays up on entry; each branch below
			// decides when to close it.
			GetApplyInfoEvent event2 = (GetApplyInfoEvent) e;
			if (event2.applyInfoDTO != null) {

				// Kept on the application because the NEXT_STEP_QUESTIONNAIRE and IS_C_APPLY cases
				// read the apply info from there, not from this event.
				application.setApplyInfoDTO(event2.applyInfoDTO);
				String applyStatus = event2.applyInfoDTO.getMspApplyInfo()
						.getUwApplyStatus();
				LorviRelLog.logError("applyStatus==" + applyStatus);
				// Example: a channel "02" user whose status is "02" gets ApplicantBankActivity,
				// while any other channel gets RecognizeeActivity; a status other than "02" or
				// "98" gets CheckSelfActivity in both channels.
				if ("02".equals(application.getUser_2().getChannelType())) {
					if ("02".equals(applyStatus)) {
						gotoActivity(activity, ApplicantBankActivity.class);
					}else if ("98".equals(applyStatus)) {
										// the next page is chosen once the questionnaire step answers
										mobileSignOp.nextStepQuestionnaire(
												userId,
												event2.applyInfoDTO,
												channelType,
												agentExcellentLevel,
												"b_apprulecheck_result");
										// Breaking here keeps the wait dialog open and the
										// activity alive until the NEXT_STEP_QUESTIONNAIRE and
										// IS_C_APPLY replies arrive.
										break;
					} else {

						gotoActivity(activity, CheckSelfActivity.class);
					}
				}else{
				if ("02".equals(applyStatus)) {
					gotoActivity(activity, RecognizeeActivity.class);
				} else if ("98".equals(applyStatus)) {
									// the next page is chosen once the questionnaire step answers
									mobileSignOp.nextStepQuestionnaire(
											userId,
											event2.applyInfoDTO,
											channelType,
											agentExcellentLevel,
											"b_apprulecheck_result");
									break;
				} else {

					gotoActivity(activity, CheckSelfActivity.class);
				}
				}
				// Reached only after a direct navigation, so the wait closes and this screen is
				// removed before the next one shows.
				waitClose();
				finish();
			} else {
				// With no apply info, the wait always closes, and a dialog appears only when the
				// reply carried a message.
				if (!TextUtils.isEmpty(event2.message)) {
					waitClose();
					showErrorInfoDialog(event2.message);
				} else {
					waitClose();
				}
			}

			break;

		case WaitDealEvent.CLIENT_EVENT_CANCEL_APPLY:
			waitClose();
			CancelApplyEvent event3 = (CancelApplyEvent) e;
			CancelApplyRsp cancelApplyRsp = event3.rsp;
			// A failed cancel with a message reloads the list only after its dialog is confirmed;
			// with an empty message, nothing is shown and nothing is reloaded.
			if (cancelApplyRsp.isSccuess) {//成功重新刷新状态
				getData();
			} else {

				if (!TextUtils.isEmpty(cancelApplyRsp.message)) {
					showDialog(
							getResources().getString(
									R.string.STR_GLOBAL_POINT_OUT),
							cancelApplyRsp.message, new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									getData();
								}
							});
				}
			}
			break;

		// C-apply reply. "Y" opens the related screen; otherwise the questionnaire page stored
		// from NEXT_STEP_QUESTIONNAIRE decides, and channel "02" with a newest health note flag of
		// "Y" opens the health screen before the photo step.
		case MobileSignEvent.IS_C_APPLY:
			waitClose();
			IsCApplyEvent isCApplyEvent = (IsCApplyEvent) e;
			// This activity finishes only on success; on failure it stays open so the task list
			// remains usable.
			if (isCApplyEvent.isSccuess) {
				if ("Y".equals(isCApplyEvent.result)) {

					gotoActivity(activity, ACRelatedActivity.class);
				} else {
					// If isQuestionnaire is still null, this check fails and the choice falls to
					// the health-note test below.
					if ("g_FinaOccuNote_11".equals(isQuestionnaire)) {

						gotoActivity(activity,
								FinanceQuestionnaireActivity.class);
					} else {
						// This test uses the channelType cached in onCreate and the apply info
						// stored by the GET_APPLYINFO case.
						if("02".equals(channelType)&&"Y".equalsIgnoreCase(application.getApplyInfoDTO().getIsNeedNewestHealthNote())){
							
							gotoActivity(activity,NewestHealthActivity.class);
						}else{
							
							gotoActivity(activity, PhotographActivity.class);
						}
					}
				}
				finish();
			} else {
				if (!TextUtils.isEmpty(isCApplyEvent.message)) {
					showErrorInfoDialog(isCApplyEvent.message);
				}
			}
			break;
		case MobileSignEvent.NEXT_STEP_QUESTIONNAIRE:
			NextStepQuestionnaireEvent nextStepQuestionnaireEvent = (NextStepQuestionnaireEvent) e;
			// On success the wait dialog is kept open; the IS_C_APPLY case that follows closes it.
			if (nextStepQuestionnaireEvent.isSccuess) {

				isQuestionnaire = nextStepQuestionnaireEvent.nextStepPage;
				mobileSignOp.isCApply(application.getApplyInfoDTO()
						.getMspApplyInfo().getApplyBarCode());
			} else {
				// Both failure paths close the wait; only a non-empty message adds an error
				// dialog.
				if (!TextUtils.isEmpty(nextStepQuestionnaireEvent.message)) {
					waitClose();
					showErrorInfoDialog(nextStepQuestionnaireEvent.message);
				} else {
					LorviRelLog
							.logError("NEXT_STEP_QUESTIONNAIRE  else   waitClose");
					waitClose();
				}

			}
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public class WaitingDealtAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getItem and getView are not asked for rows
			// before the first load.
			return mapTaskList == null ? 0 : mapTaskList.size();
		}

		@Override
		public Object getItem(int pos) {
			return mapTaskList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			MspTask bean = mapTaskList.get(pos);
			ViewHolder viewHolder = null;
			// A row is inflated only when no recycled view is offered; otherwise the holder saved
			// in the view's tag is reused, avoiding repeated findViewById calls.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(
						R.layout.listview_wait_task_item, null);
				viewHolder.textViewTaskType = (TextView) view
						.findViewById(R.id.id_textview_type);
				viewHolder.textViewAppClientName = (TextView) view
						.findViewById(R.id.id_textview_appclient);
				viewHolder.textViewinsClientName = (TextView) view
						.findViewById(R.id.id_textview_insclient);
				viewHolder.textViewtaskCode = (TextView) view
						.findViewById(R.id.id_textview_taskno);
				viewHolder.textViewLevel = (TextView) view
						.findViewById(R.id.id_textview_level);
				viewHolder.continueBtn = (Button) view
						.findViewById(R.id.id_button_continue);
				viewHolder.closeBtn = (Button) view
						.findViewById(R.id.id_button_close);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// recycled rows need listeners bound to the current position
			MyContinueListener myContinueListener = new MyContinueListener(
					pos);

			MyCloseListener myCloseListener = new MyCloseListener(pos);
			viewHolder.continueBtn.setOnClickListener(myContinueListener);
			viewHolder.closeBtn.setOnClickListener(myCloseListener);

			// Null task fields are shown as empty text instead of being passed to setText.
			viewHolder.textViewTaskType.setText(bean.getTaskTypeDesc() == null ? ""
					: bean.getTaskTypeDesc());
			viewHolder.textViewAppClientName
					.setText(bean.getAppClientName() == null ? "" : bean
							.getAppClientName());
			viewHolder.textViewinsClientName
					.setText(bean.getInsClientName() == null ? "" : bean
							.getInsClientName());
			viewHolder.textViewtaskCode
					.setText(bean.getTaskCode() == null ? "" : bean
							.getTaskCode());
			// Priority is not a String, so it is converted with toString after the null check.
			viewHolder.textViewLevel
					.setText(bean.getPriority() == null ? "" : bean
							.getPriority().toString());
			return view;
		}
	}

	/**
	 * Confirms, then closes the task at mPosition. Type "3" tasks go to queryBreakInfoByPosBatchNo
	 * with their task code; all other types go to cancelApply with their MSP number, whose reply
	 * refreshes the list.
	 */
	private class MyCloseListener implements View.OnClickListener {
		int mPosition;

		public MyCloseListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			String taskType = mapTaskList.get(mPosition).getTaskType();
			// The type "3" branch returns early so the general cancel dialog below is not shown as
			// well.
			if ("3".equals(taskType)) {

				showDialog(
						getResources().getString(R.string.STR_GLOBAL_POINT_OUT),
						getResources().getString(
								R.string.STR_WAITINGDEAL_CANCELAPPLY),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (mapTaskList != null) {

									waitDealOp
											.queryBreakInfoByPosBatchNo(mapTaskList
													.get(mPosition).getTaskCode());
									dissAlertDialog();
								}
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
						});
				return;
			}

			showDialog(
					getResources().getString(R.string.STR_GLOBAL_POINT_OUT),
					getResources().getString(
							R.string.STR_WAITINGDEAL_CANCELAPPLY),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The null check guards the case where the list was cleared between
							// showing the dialog and confirming it.
							if (mapTaskList != null) {

								waitDealOp.cancelApply(mapTaskList
										.get(mPosition).getMspNo());
								dissAlertDialog();
							}
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dissAlertDialog();
						}
					});

		}
	}

	/**
	 * Resumes the task at mPosition, using the same type "3" split as the close listener: a
	 * break-info query by task code, or an apply-info fetch by MSP number.
	 */
	private class MyContinueListener implements View.OnClickListener {
		int mPosition;

		public MyContinueListener(int inPosition) {
			mPosition = inPosition;
		}

		@Override
		public void onClick(View v) {
			if (mapTaskList != null) {

				String taskType = mapTaskList.get(mPosition).getTaskType();

				// The wait opened here is closed by whichever reply case handles the request
				// below.
				showWait();
				if ("3".equals(taskType)) {

					waitDealOp
							.queryBreakInfoByPosBatchNo(mapTaskList.get(
									mPosition).getTaskCode());
				} else {

					waitDealOp.getApplyInfo(mapTaskList.get(mPosition).getMspNo());
				}
			}
		}

	}

	/**
	 * Caches one row's views in its tag so that recycled rows can be rebound without new lookups.
	 */
	static class ViewHolder {
		TextView textViewTaskType;
		TextView textViewAppClientName;
		TextView textViewinsClientName;
		TextView textViewtaskCode;
		TextView textViewLevel;

		Button closeBtn;
		Button continueBtn;

	}
}
