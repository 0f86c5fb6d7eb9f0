/*
 * Shows the signed-in agent's saved plans in a list, lets the user filter them by holder name, and
 * from each row view the plan as a PDF, delete it, or turn it into a new application. onCreate
 * reads the agent number, wires the widgets, registers with the shared events handler, builds
 * planOp and requests the list. Replies come back through actionListener, which closes the wait
 * indicator, updates planInfoList and oriPlanInfoList, and rebuilds the adapter. The adapter reads
 * planInfoList directly. Each row button carries its plan id in its tag. For insuring,
 * getPlanInfo's reply is converted by buildPlanToMspData, stored on MainApplication, and the next
 * screen is chosen by channel type.
 */
package com.lorvirel.msp.prospectus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.MspApplyInfo;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;
import com.lorvirel.msp.prospectus.entity.HolderDTO;
import com.lorvirel.msp.prospectus.entity.InsuredDTO;
import com.lorvirel.msp.prospectus.entity.PlanInfoDTO;
import com.lorvirel.msp.prospectus.entity.ProductDTO;
import com.lorvirel.msp.prospectus.event.DeletePlanInfoEvent;
import com.lorvirel.msp.prospectus.event.GetPlanHistoryListEvent;
import com.lorvirel.msp.prospectus.event.GetPlanInfoEvent;
import com.lorvirel.msp.prospectus.event.PlanEvent;
import com.lorvirel.msp.prospectus.event.QueryPdfEvent;
import com.lorvirel.msp.prospectus.op.PlanHttpPostOp;
import com.lorvirel.msp.prospectus.op.PlanOpInterface;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//网销计划书
public class ProspectusActivity extends WaitingActivity{
	
	ImageView imageViewHome;
	TextView textViewTitleLeft;
	EditText editTextApplicantName;//投保人
	Button buttonSearch;
	Button buttonNewProspectus;
	ListView prospectusListView;
	/**
	 * Replaced by a new instance in showListView every time the shown list changes, because it
	 * holds no list of its own and reads planInfoList.
	 */
	ProspectusAdapter prospectusAdapter;
	
	/**
	 * What the adapter shows: the full list or a search result. It is null until the first list
	 * reply; getCount treats null as zero rows.
	 */
	private List<PlanInfoDTO> planInfoList;//计划书列表数据
	/**
	 * Full list from the last list reply. Every search filters from this list, so one search does
	 * not narrow the next. When nothing is filtered it is the same list object as planInfoList.
	 */
	private List<PlanInfoDTO> oriPlanInfoList;//备份原始计划书列表数据
	
	/**
	 * Read once in onCreate and reused for every list reload, including the reload after a delete.
	 */
	private String agentNo;
	
	/**
	 * Kept so the anonymous listeners can pass this activity as a Context to toasts and intents.
	 */
	Activity activity;
	
	/**
	 * Every plan request (list, PDF, detail, delete) goes through this proxied instance.
	 */
	private PlanOpInterface planOp;//计划书接口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prospectus);
		activity = this;
		isCancelBackKey = true;
		// Assumes a user with a profile is already set on the application when this screen opens.
		agentNo = ((MainApplication)getApplication()).getUser_2().getUserProfile().getAgentNo();
		initWidget();
		showView();
		regisiterClickEvent();
		EventsHandler eventshandler = EventsHandler.getIntance();
		// After this registration, the plan replies handled in actionListener reach this activity.
		eventshandler.registerListener(this);
		((MainApplication)getApplication()).addActivity(this);
		
		PlanOpInterface tmp = new PlanHttpPostOp(this);
		// The proxy wraps the HTTP implementation with this activity; the calls below go through
		// the proxy, not through tmp directly.
		planOp = (PlanOpInterface)LocalProxy.newInstance(tmp, this);
		
		// Closed again in actionListener, either by the list reply or by an error event.
		showWait();
		planOp.getPlanList(agentNo);
	}
	
	//初始化控件
	private void initWidget(){
		imageViewHome = (ImageView)findViewById(R.id.img_home);
		textViewTitleLeft = (TextView)findViewById(R.id.id_textview_title_left);
		editTextApplicantName = (EditText)findViewById(R.id.id_textview_applicant_name);
		buttonSearch = (Button)findViewById(R.id.id_button_search);
		buttonNewProspectus = (Button)findViewById(R.id.id_button_new_prospectus);
		prospectusListView = (ListView)findViewById(R.id.id_listview_prospectus);
	}
	
	//初始化页面
	private void showView(){
		textViewTitleLeft.setText(R.string.STR_PROSPECTUS_NET_PROSPECTUS);//网销计划书
	}
	
	/**
	 * A fresh adapter is set rather than notifying the old one, so the list redraws from whatever
	 * planInfoList now points to.
	 */
	private void showListView(){
		prospectusAdapter = new ProspectusAdapter();
		prospectusListView.setAdapter(prospectusAdapter);
	}
	
	
	private void regisiterClickEvent(){
		buttonSearch.setOnClickListener(new OnClickListener() {
			
			//查询按钮
			@Override
			public void onClick(View arg0) {
				// An empty query restores the full list. Matching below is exact and
				// case-sensitive on the holder name, with no trimming or partial match, so "Li"
				// does not match "Li Ming".
				if("".equals(editTextApplicantName.getText().toString())){
					planInfoList = oriPlanInfoList;
					showListView();
				}else{
					planInfoList = oriPlanInfoList;
					// If the full list is null or empty, nothing is redrawn and the current rows
					// stay on screen.
					if(planInfoList != null && planInfoList.size()>0){
						List<PlanInfoDTO> tmpPlanInfoList = new ArrayList<PlanInfoDTO>();
						for(int i = 0; i < planInfoList.size(); i++){
							if(editTextApplicantName.getText().toString().equals(planInfoList.get(i).getHolderName())){
								tmpPlanInfoList.add(planInfoList.get(i));
							}
						}
						planInfoList = tmpPlanInfoList;
						showListView();
					}
				}
				
			}
		});
		
		buttonNewProspectus.setOnClickListener(new OnClickListener() {
			
			//新建计划书按钮
			@Override
			public void onClick(View arg0) {
				// Opens the screen for creating a new plan; this list is not reloaded when the
				// user returns from it.
				startActivity(new android.content.Intent(activity, AddProspectusActivity.class));
			}
		});
		
		imageViewHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Asks for confirmation first; only the confirm button returns to home, and both
				// buttons close the dialog.
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),//提示
						getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),//确认跳到首页？
						new OnClickListener() {

					@Override
					public void onClick(View v) {
						((MainApplication) getApplicationContext()).exitToHome();
						dissAlertDialog();
					}
				}, new OnClickListener() {

					@Override
					public void onClick(View v) {
						dissAlertDialog();
					}
				});
			}
		});
	}

	@Override
	protected void actionListener(ActionEvent e) {
		switch (e.getEventType()) {
		
		// Any request error closes the wait indicator and shows the message as a toast; the list
		// is left unchanged.
		case ActionEvent.ERROR_EVENT: {
			waitClose();
			ErrorEvent event = (ErrorEvent)e;
			Toast.makeText(activity, event.getErrorMsg(), Toast.LENGTH_SHORT).show();
			break;
		}
		case PlanEvent.GET_PLAN_HISTORY_LIST_EVENT:{
			waitClose();
			GetPlanHistoryListEvent event = (GetPlanHistoryListEvent)e;
			planInfoList = event.planInfoList;
			// Both fields now reference the same list, which lets a later search reset
			// planInfoList back to it.
			oriPlanInfoList = planInfoList;
			showListView();
			break;
		}
		// The list is always reloaded after a delete reply, whether or not it succeeded. The toast
		// appears only on success. showWait is called again because waitClose has just closed the
		// indicator for the delete request.
		case PlanEvent.DELETE_PLAN_INFO_EVENT: {
			waitClose();
			DeletePlanInfoEvent event = (DeletePlanInfoEvent)e;
			showWait();
			planOp.getPlanList(agentNo);
			if(event.isSccuess){
				Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case PlanEvent.QUERY_PDF_EVENT: {
			waitClose();
			QueryPdfEvent event = (QueryPdfEvent) e;
			if (event.isSccuess) {
				String pdfBase64 = event.pdfBase64;
				// Nothing is shown if the reply failed or has no PDF data. Otherwise the Base64
				// content goes to PDFUtil under the plan PDF path name.
				if (!TextUtils.isEmpty(pdfBase64)) {									
					PDFUtil.savePdfAndShow(activity, pdfBase64, MainApplication.PLAN_PDF_PATH_NAME);
				}
			}
			break;
		}
		case PlanEvent.GET_PLAN_INFO_EVENT: {// 投保流程
			waitClose();
			GetPlanInfoEvent getPlanInfoEvent = (GetPlanInfoEvent) e;
			if (getPlanInfoEvent != null && getPlanInfoEvent.rspInfo != null) {
				if (getPlanInfoEvent.rspInfo.isSccuess) {
					GlobalDTO globalDTO = getPlanInfoEvent.rspInfo.globalDTO;
					// The converted data is stored on the application, and the stack is cleared to
					// home before the next screen opens. Channel types "01" and "03" both open
					// RecognizeeActivity and "02" opens ApplicantBankActivity. Any other value
					// stores the data but opens nothing.
					ApplyInfoDTO applyInfoDTO = buildPlanToMspData(globalDTO);
					MainApplication.getInstance().setApplyInfoDTO(applyInfoDTO);
					String channelType = MainApplication.getInstance().getUser_2().getChannelType();
					if("01".equals(channelType)) { // 进入被保人选择
						MainApplication.getInstance().exitToHome();
						gotoActivity(activity, RecognizeeActivity.class);
					}else if("02".equals(channelType)){ // 进入投保人信息页面
						MainApplication.getInstance().exitToHome();
						gotoActivity(activity,ApplicantBankActivity.class);
					}else if ("03".equals(channelType)) { // 进入被保人选择
						MainApplication.getInstance().exitToHome();
						gotoActivity(activity, RecognizeeActivity.class);
					}
					
				} else {
					// On failure, a dialog is shown only when the reply carries a non-empty
					// message.
					if (!TextUtils.isEmpty(getPlanInfoEvent.rspInfo.message))
						showErrorInfoDialog(getPlanInfoEvent.rspInfo.message);
				}
			}
			break;
		}

		default:
			break;
		}

	}
	
	/**
	 * Maps a plan's holder, insured person and selected products onto a new ApplyInfoDTO. The
	 * first entry of getSeleProductList becomes the main product and the rest become add-ons, so
	 * the list must be non-null and non-empty or get(0) throws. fillInPrem is the sum of getPrem
	 * over all products. For example, a main premium of 1000 with add-ons of 200 and 50 gives
	 * 1250.
	 */
	private ApplyInfoDTO buildPlanToMspData(GlobalDTO globalDTO) {
		ApplyInfoDTO applyInfoDTO = new ApplyInfoDTO();
		double fillInPrem = 0;
		// 投保人
		ClientInfoDTO applicant = new ClientInfoDTO();
		HolderDTO holderDTO = globalDTO.getHolderDTO();
		ClientInformation applicantClientInfo = new ClientInformation();
		applicantClientInfo.setClientName(holderDTO.getHolderName());// 姓名
		applicantClientInfo.setBirthday(DateUtil.StringToDate(holderDTO.getHolderBirthday()));// 生日
		applicantClientInfo.setSexCode(holderDTO.getHolderSex());// 性别
		applicantClientInfo.setOccupationCode(holderDTO.getOccupationCode());// 职业代码
		applicantClientInfo.setOccupationCodeDesc(holderDTO.getOccupationDescription());// 职业描述
		applicantClientInfo.setPosition(holderDTO.getOccupationDescription());// 职位 = 职业描述
		// The plan carries no income, height or weight, so these are filled with zero. Country
		// code and ID type are fixed literals.
		applicantClientInfo.setIncomeYear(0d);// 年收入
		applicantClientInfo.setCountryCode("156"); // 国籍
		applicantClientInfo.setIdType("01"); // 证件类型
		applicantClientInfo.setHight(0d);// 身高
		applicantClientInfo.setWeight(0d);// 体重
		applicant.setClientInfo(applicantClientInfo);
		applyInfoDTO.setApplicant(applicant);

		// 被保人
		ClientInfoDTO insureds = new ClientInfoDTO();
		InsuredDTO insuredDTO = globalDTO.getInsuredDTO();
		ClientInformation insuredsClientInfo = new ClientInformation();
		insuredsClientInfo.setClientName(insuredDTO.getInsuredName());// 姓名
		insuredsClientInfo.setBirthday(DateUtil.StringToDate(insuredDTO.getInsuredBirthday()));// 生日
		insuredsClientInfo.setSexCode(insuredDTO.getInsuredSex());// 性别
		insuredsClientInfo.setOccupationCode(insuredDTO.getOccupationCode());// 职业代码
		insuredsClientInfo.setOccupationCodeDesc(insuredDTO.getOccupationDescription());// 职业描述
		insuredsClientInfo.setPosition(insuredDTO.getOccupationDescription());// 职位 = 职业描述
		insuredsClientInfo.setIncomeYear(0d);// 年收入
		insuredsClientInfo.setCountryCode("156"); // 国籍
		insuredsClientInfo.setIdType("01"); // 证件类型
		insuredsClientInfo.setHight(0d);// 身高
		insuredsClientInfo.setWeight(0d);// 体重
		// Only the insured person gets the part-time flag; the applicant's is left unset.
		insuredsClientInfo.setPartTime("N");
		insureds.setClientInfo(insuredsClientInfo);
		applyInfoDTO.setInsureds(insureds);

		// 投保产品主险
		List<ProductDTO> productDTOList = globalDTO.getSeleProductList();
		MspApplyProduct mainMspApplyProduct = new MspApplyProduct();
		ProductDTO mainProductDTO = productDTOList.get(0);
		mainMspApplyProduct.setProductCode(mainProductDTO.getProductCode());
		mainMspApplyProduct.setProductCodeDesc(mainProductDTO.getFullName());
		mainMspApplyProduct.setPremFrequency(mainProductDTO.getPremFrequency());// 缴费频率(交费方式)
		mainMspApplyProduct.setPremPeriodType(mainProductDTO.getPremPeriodType()); // 交费期间类型
		mainMspApplyProduct.setPremPeriod(mainProductDTO.getPremPeriod()); // 交费期间
		mainMspApplyProduct.setCoverPeriodType(mainProductDTO.getCoverPeriodType()); // 保障期间类型
		mainMspApplyProduct.setCoverPeriod(mainProductDTO.getCoverPeriod()); // 保障期间
		mainMspApplyProduct.setPayStart(mainProductDTO.getPayStart()); // 初始交费
		// Amount and premium are wrapped with BigDecimal.valueOf. The same premium fills both the
		// first-year field and the in-period premium field.
		mainMspApplyProduct.setSumInsured(BigDecimal.valueOf(mainProductDTO.getAmnt())); // 保额
		mainMspApplyProduct.setAnnStandardPrem(BigDecimal.valueOf(mainProductDTO.getPrem()));// 首年保费
		mainMspApplyProduct.setPeriodStandardPrem(BigDecimal.valueOf(mainProductDTO.getPrem()));// 交费期间内保费
		// For an optional-part main product, the cover period copied just above is overridden with
		// type "6" and period 999. This only works because it comes after the plain copy.
		if("Y".equals(mainProductDTO.getIsOptionalPart())) {
			mainMspApplyProduct.setCoverPeriodType("6");
			mainMspApplyProduct.setCoverPeriod(999);
		}
		mainMspApplyProduct.setIsValid("Y");// 是否生效（Y/N）
		mainMspApplyProduct.setIsPrimaryPlan("Y");
		// The relationship is set to "01" only when the insured person is the holder; otherwise it
		// stays unset.
		if("Y".equals(globalDTO.getInsuredDTO().getIsHolder())) {
			mainMspApplyProduct.setRelationship("01");
		}
		fillInPrem += mainProductDTO.getPrem();
		applyInfoDTO.setMainProduct(mainMspApplyProduct);
		
		if (productDTOList.size() > 1) {
			// 投保产品附加险
			List<MspApplyProduct> subProductList = new ArrayList<MspApplyProduct>();
			// The loop starts at index 1 because index 0 was already taken as the main product.
			int subProductSize = productDTOList.size();
			for (int i = 1; i < subProductSize; i++) {
				MspApplyProduct subMspApplyProduct = new MspApplyProduct();
				ProductDTO subProductDTO = productDTOList.get(i);
				subMspApplyProduct.setProductCode(subProductDTO.getProductCode());
				subMspApplyProduct.setProductCodeDesc(subProductDTO.getFullName());
				subMspApplyProduct.setPremFrequency(subProductDTO.getPremFrequency());// 交费方式(缴费频率)
				subMspApplyProduct.setPremPeriodType(subProductDTO.getPremPeriodType()); // 交费期间类型
				subMspApplyProduct.setPremPeriod(subProductDTO.getPremPeriod()); // 交费期间
				subMspApplyProduct.setCoverPeriodType(subProductDTO.getCoverPeriodType()); // 保障期间类型
				subMspApplyProduct.setCoverPeriod(subProductDTO.getCoverPeriod()); // 保障期间
				subMspApplyProduct.setPayStart(subProductDTO.getPayStart()); // 初始交费
				subMspApplyProduct.setSumInsured(BigDecimal.valueOf(subProductDTO.getAmnt())); // 保额
				subMspApplyProduct.setAnnStandardPrem(BigDecimal.valueOf(subProductDTO.getPrem()));// 首年保费
				subMspApplyProduct.setPeriodStandardPrem(BigDecimal.valueOf(subProductDTO.getPrem()));// 交费期间内保费
				subMspApplyProduct.setIsValid("Y");// 是否生效（Y/N）
				subMspApplyProduct.setIsPrimaryPlan("N");
				fillInPrem +=  subProductDTO.getPrem();
				// For this one pair of main and add-on codes, the add-on takes the main product's
				// cover period type and length. These come from the main DTO's own values, not
				// from the 6/999 override applied to the main MspApplyProduct, and they replace
				// what was copied a few lines above.
				if ("CIAN_LR1".equals(mainProductDTO.getProductCode()) && "UIAN_FN0".equals(subProductDTO.getProductCode())) {
					subMspApplyProduct.setCoverPeriodType(mainProductDTO.getCoverPeriodType());
					subMspApplyProduct.setCoverPeriod(mainProductDTO.getCoverPeriod());
				}
				subProductList.add(subMspApplyProduct);
			}
			// addProducts is set only when there is at least one add-on; with a single product it
			// is not touched.
			applyInfoDTO.setAddProducts(subProductList);
		}
		
		MspApplyInfo mspApplyInfo = new MspApplyInfo();
		mspApplyInfo.setFillInPrem(fillInPrem);
		// Channel type is read again from the current user, the same value actionListener uses to
		// choose the next screen.
		mspApplyInfo.setChannelType(MainApplication.getInstance().getUser_2().getChannelType());
		applyInfoDTO.setMspApplyInfo(mspApplyInfo);
		return applyInfoDTO;
	}
	
	/**
	 * Reads the outer planInfoList on every call, so after the activity points that field at
	 * another list it must install a new adapter with showListView.
	 */
	public class ProspectusAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return planInfoList == null ? 0: planInfoList.size();
		}

		@Override
		public Object getItem(int pos) {
			// Assumes planInfoList is non-null; a non-zero getCount only happens when it is.
			return planInfoList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			final PlanInfoDTO planInfo = planInfoList.get(pos);
			// Rows are recycled: a new row is inflated only when no old view is passed in, and its
			// child views are cached in a ViewHolder stored as the view's tag.
			if(view == null){
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.listview_prospectus_item, null);
				viewHolder.textViewId = (TextView)view.findViewById(R.id.id_textview_prospectus_id);
				viewHolder.textViewProspectusName = (TextView)view.findViewById(R.id.id_textview_prospectus_name);
				viewHolder.textViewApplicationName= (TextView)view.findViewById(R.id.id_textview_prospectus_application_name);
				viewHolder.textViewPremium= (TextView)view.findViewById(R.id.id_textview_prospectus_premium);
				viewHolder.textViewCreateDate= (TextView)view.findViewById(R.id.id_textview_prospectus_create_date);
				
				viewHolder.butonLook = (Button)view.findViewById(R.id.id_button_look);
				viewHolder.butonInsure = (Button)view.findViewById(R.id.id_button_insure);
				viewHolder.butonDelete = (Button)view.findViewById(R.id.id_button_delete);
				
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)view.getTag();
			}
			// Row numbers are 1-based, so position 0 shows "1".
			viewHolder.textViewId.setText(""+(pos+1));
			viewHolder.textViewProspectusName.setText(planInfo.getPlanName());
			viewHolder.textViewApplicationName.setText(planInfo.getHolderName());
			viewHolder.textViewPremium.setText(String.valueOf(planInfo.getReceivableBal()));
			viewHolder.textViewCreateDate.setText(planInfo.getIssueDate());
			
			// Each button's tag is reset to the plan id on every bind, so a recycled row's buttons
			// act on the plan now shown, not the one shown before.
			viewHolder.butonLook.setTag(planInfo.getPlanId());
			viewHolder.butonInsure.setTag(planInfo.getPlanId());
			viewHolder.butonDelete.setTag(planInfo.getPlanId());
			
			// Listeners are set again on every bind; they read the id from the clicked view's tag,
			// not from the captured planInfo.
			viewHolder.butonLook.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					String id = (String)view.getTag();
					
					//查看
					showWait();
					// The PDF is opened only when the QUERY_PDF_EVENT reply arrives in
					// actionListener.
					planOp.queryPdf(id);
					
				}
			});
			
			viewHolder.butonInsure.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					String planId = (String)view.getTag();
					//投保
					showWait();
					// The reply arrives as GET_PLAN_INFO_EVENT, where the plan is converted and
					// navigation happens.
					planOp.getPlanInfo(planId);
				}
			});
			viewHolder.butonDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// The id is final so the confirm listener below can use it. The delete request
					// is sent only after the user confirms.
					final String id = (String)view.getTag();
					//删除
					showDialog2("删除计划书", "确定删除计划书？",
							new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							showWait();
							planOp.deletePlanInfo(id);
							dissAlertDialog();
						}
					}, new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							dissAlertDialog();
						}
					});
				}
			});
			
			return view;
		}
		
	}
	
	/**
	 * Caches a row's child views so recycled rows skip repeated findViewById lookups.
	 */
	static class ViewHolder{
		TextView textViewId;
		TextView textViewProspectusName;
		TextView textViewApplicationName;
		TextView textViewPremium;
		TextView textViewCreateDate;
		Button butonLook;
		Button butonInsure;
		Button butonDelete;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports the page pause to the Umeng analytics agent; paired with the onResume call
		// below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
