/*
 * Shows the signed-in agent's saved plans in a list. From there the user can filter by holder
 * name, open a plan's PDF, delete a plan, or turn a plan into a new application. Every server
 * request goes through planOp and shows the wait indicator first. Responses come back later as
 * events from EventsHandler into actionListener, which closes the wait and then refreshes the
 * list, opens the PDF, shows an error or moves to the application screens. The adapter always
 * reads the planInfoList field, which holds either the full list kept in oriPlanInfoList or a
 * filtered copy of it.
 */
package com.lorvirel.msp.prospectus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lorvirel.msp.prospectus.parse.GetPlanInfoRspInfo;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 计划书-查询计划书
 */
public class ProspectusActivity2 extends WaitingActivity
{
	ImageView imageViewHome;
	TextView textViewTitleLeft;
	EditText editTextApplicantName;
	Button buttonSearch;
	ListView prospectusListView;
	Button buttonNewProspectus;
	/**
	 * Keeps this activity so the anonymous click listeners can use it as the Context for intents,
	 * toasts and the PDF viewer.
	 */
	Activity activity;
	
	ProspectusAdapter prospectusAdapter;
	/**
	 * The list the adapter currently shows; search swaps it between the full list and a filtered
	 * copy.
	 */
	private List<PlanInfoDTO> planInfoList; 
	// 未经筛选的完整计划书列表
	private List<PlanInfoDTO> oriPlanInfoList;
	
	/**
	 * Read once in onCreate and reused for the first list request and for each reload after a
	 * delete.
	 */
	private String agentNo;
	/**
	 * Results of these calls are not returned; they arrive as events in actionListener.
	 */
	private PlanOpInterface planOp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_prospectus);
		activity=this;
		
		isCancelBackKey = true;
		
		agentNo=((MainApplication) getApplication()).getUser_2().getUserProfile().getAgentNo();
		
		initWidget();
		showView();
		regisiterClickEvent();
		
		// Registered before the first request is sent, so the list response can reach
		// actionListener.
		EventsHandler eventshandler = EventsHandler.getIntance();
		eventshandler.registerListener(this);
		
		((MainApplication) getApplication()).addActivity(this);
		
		PlanOpInterface tmp = new PlanHttpPostOp(this);
		// Callers only ever use the interface returned by LocalProxy.newInstance, not the
		// PlanHttpPostOp directly.
		planOp=(PlanOpInterface) LocalProxy.newInstance(tmp, this);
		// The wait is closed by the list event or by an error event in actionListener.
		showWait();
		planOp.getPlanList(agentNo);
	}
	
	private void initWidget()
	{
		imageViewHome=(ImageView)this.findViewById(R.id.img_home);
		textViewTitleLeft=(TextView)this.findViewById(R.id.id_textview_title_left);
		editTextApplicantName=(EditText)this.findViewById(R.id.id_textview_applicant_name);
		buttonSearch=(Button)this.findViewById(R.id.id_button_search);
		buttonNewProspectus=(Button)this.findViewById(R.id.id_button_new_prospectus);
		prospectusListView=(ListView)this.findViewById(R.id.id_listview_prospectus);
	}
	private void showView()
	{
		textViewTitleLeft.setText(R.string.STR_PROSPECTUS_NET_PROSPECTUS);
	}
	
	/**
	 * Builds a new adapter on every call instead of notifying the old one; because the adapter
	 * reads planInfoList directly, the rows follow whatever that field holds at that moment.
	 */
	private void showListView()
	{
		prospectusAdapter=new ProspectusAdapter();
		prospectusListView.setAdapter(prospectusAdapter);
	}
	private void regisiterClickEvent()
	{
		buttonSearch.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0)
			{
				// Matching is an exact, case-sensitive equals on the holder name, with no
				// trimming. For example, holders "A", "B", "A" and the text "A" give two rows,
				// numbered 1 and 2.
				if(!"".equals(editTextApplicantName.getText().toString()))
				{
					planInfoList=oriPlanInfoList;
					// If the full list is null or empty, the field is reset but the list view is
					// not rebuilt, so the screen keeps its previous rows.
					if(planInfoList!=null&&planInfoList.size()>0)
					{
						List<PlanInfoDTO> tmpPlanInfoList = new ArrayList<PlanInfoDTO>();
						for(int i=0;i<planInfoList.size();i++)
						{
							if(editTextApplicantName.getText().toString().equals(planInfoList.get(i).getHolderName()))
							{
								tmpPlanInfoList.add(planInfoList.get(i));
							}
						}
						planInfoList=tmpPlanInfoList;
						showListView();
						return;
					}
				}
				else
				{
					// Empty search text restores the full, unfiltered list.
					planInfoList=oriPlanInfoList;
					showListView();
				}
			}
		});
		
		buttonNewProspectus.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0)
			{
				// Nothing shown here reloads the list on return; onResume only reports to
				// analytics.
				Intent intent=new Intent(activity, AddProspectusActivity.class);
				startActivity(intent);
			}
		});
		
		imageViewHome.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// On confirm, exitToHome runs first and then the dialog is dismissed; cancel only
				// dismisses it.
				showDialog(
						  getResources().getString(R.string.STR_GLOBAL_GOTO_HOME)
						, getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME)
						, new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								((MainApplication) getApplicationContext()).exitToHome();
								dissAlertDialog();
							}
						}
						, new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								dissAlertDialog();
							}
						}
						);
			}
		});
	}
    
    
	/**
	 * getCount copes with a null list, while getItem and getView assume the list is non-null and
	 * that pos is in range.
	 */
	public class ProspectusAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return planInfoList == null ? 0 : planInfoList.size();
		}

		@Override
		public Object getItem(int pos)
		{
			return planInfoList.get(pos);
		}

		@Override
		public long getItemId(int pos)
		{
			return pos;
		}

		@Override
		public View getView(final int pos, View view, ViewGroup parent)
		{
			final PlanInfoDTO planInfo = planInfoList.get(pos);
			ViewHolder viewHolder;
			// 构造Cell的View
			if (view == null)
			{
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.listview_prospectus_item, null);
				
				viewHolder.textViewId = (TextView) view.findViewById(R.id.id_textview_prospectus_id);
				viewHolder.textViewProspectusName = (TextView) view.findViewById(R.id.id_textview_prospectus_name);
				viewHolder.textViewApplicationName = (TextView) view.findViewById(R.id.id_textview_prospectus_application_name);
				viewHolder.textViewPremium = (TextView) view.findViewById(R.id.id_textview_prospectus_premium);
				viewHolder.textViewCreateDate = (TextView) view.findViewById(R.id.id_textview_prospectus_create_date);
				viewHolder.butonLook = (Button)view.findViewById( R.id.id_button_look);
				viewHolder.butonInsure = (Button)view.findViewById( R.id.id_button_insure);
				viewHolder.butonDelete = (Button)view.findViewById( R.id.id_button_delete);

				view.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) view.getTag();
			}
			//设置显示值
			viewHolder.textViewId.setText(""+(pos+1));
			viewHolder.textViewProspectusName.setText(planInfo.getPlanName());
			viewHolder.textViewApplicationName.setText(planInfo.getHolderName());
			viewHolder.textViewPremium.setText(String.valueOf(planInfo.getReceivableBal()));
			viewHolder.textViewCreateDate.setText(planInfo.getIssueDate());
			
			// Each button carries the plan id as its tag, and the listeners read it from the
			// clicked view. Listeners are set again on every bind, so a recycled row acts on its
			// new plan.
			viewHolder.butonLook.setTag(planInfo.getPlanId());
			viewHolder.butonInsure.setTag(planInfo.getPlanId());
			viewHolder.butonDelete.setTag(planInfo.getPlanId());
			
			// 查看pdf
			viewHolder.butonLook.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The tag is cast to String, so getPlanId must return a String or the click
					// throws.
					final String id = (String)view.getTag();
					
					showWait();
					// The response arrives as QUERY_PDF_EVENT.
					planOp.queryPdf( id);
				}
			});

			// 投保
			viewHolder.butonInsure.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					String planId = (String)view.getTag();
					
					showWait();
					// The response arrives as GET_PLAN_INFO_EVENT, where the plan is turned into
					// an application.
					planOp.getPlanInfo(planId);
				}
			});
			
			// 删除计划书
			viewHolder.butonDelete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{   
					//按钮点击响应
					final String id = (String)view.getTag();
					// The delete request is sent only from the confirm button; the captured id
					// keeps the plan that was clicked.
					showDialog2("删除计划书", "确定删除计划书？",
							new View.OnClickListener(){
                           @Override
						public void onClick(View arg0) {
                        	  showWait();
                        	  planOp.deletePlanInfo(id);
								dissAlertDialog();
						}
		          	},new View.OnClickListener() {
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
	 * Caches the row's child views so each bind only sets values.
	 */
	static class ViewHolder
	{
		TextView textViewId;
		TextView textViewProspectusName;
		TextView textViewApplicationName;
		TextView textViewPremium;
		TextView textViewCreateDate;
		Button butonLook;
		Button butonInsure;
		Button butonDelete;
	}
	
	/**
	 * Handles the responses to planOp requests by event type; every branch closes the wait
	 * indicator first.
	 */
	@Override
	protected void actionListener(ActionEvent e)
	{
		GetPlanHistoryListEvent event1;
		QueryPdfEvent event5;
		ErrorEvent event3;
		switch (e.getEventType())
		{
			case PlanEvent.GET_PLAN_HISTORY_LIST_EVENT: // 计划书列表
				waitClose();

				event1 = (GetPlanHistoryListEvent) e;
				
				planInfoList=event1.planInfoList;
				// Both fields point to the same list, so a later empty search restores exactly
				// what the server returned.
				oriPlanInfoList=planInfoList;

				//显示初始化
				showListView();
	
				break;
				
				
			// The list is reloaded after every delete response, whether or not it succeeded; the
			// wait shown again here is closed by the GET_PLAN_HISTORY_LIST_EVENT list event.
			case PlanEvent.DELETE_PLAN_INFO_EVENT: // 删除计划书
				waitClose();
				DeletePlanInfoEvent event2 = (DeletePlanInfoEvent) e;
				// 刷新列表
				showWait();
				planOp.getPlanList(agentNo);

				// A failed delete gets no message in this branch; the list is reloaded either way.
				if(event2.isSccuess)
					Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
				break;
				
				
			case PlanEvent.QUERY_PDF_EVENT: // 查询pdf
				waitClose();

				event5 = (QueryPdfEvent) e;
				
				// The PDF is saved and opened only when the call succeeded and the base64 text is
				// non-empty; otherwise the wait simply closes.
				if( event5.isSccuess)
				{
					String pdfBase64 = event5.pdfBase64;
					if( !TextUtils.isEmpty(pdfBase64))
					{
						//文件打开
						PDFUtil.savePdfAndShow(activity,pdfBase64, MainApplication.PLAN_PDF_PATH_NAME);
					}
				}
				break;

			// Error events carry type ERROR_EVENT; they close any pending wait and show the
			// message.
			case ActionEvent.ERROR_EVENT: // 错误事件
				waitClose();
				
				event3 = (ErrorEvent) e;
				Toast.makeText(activity, event3.getErrorMsg(), Toast.LENGTH_SHORT).show();				

				break;
				
			case PlanEvent.GET_PLAN_INFO_EVENT: //点击投保按钮获取到的计划书信息
				waitClose();
				GetPlanInfoEvent getPlanInfoEvent = (GetPlanInfoEvent)e;
				// Returns without navigating when the response body is missing.
				if (getPlanInfoEvent == null || getPlanInfoEvent.rspInfo == null) {
					return;
				}
				if ( ((GetPlanInfoRspInfo)getPlanInfoEvent.rspInfo).isSccuess) {
					GlobalDTO globalDTO = getPlanInfoEvent.rspInfo.globalDTO;
					ApplyInfoDTO applyInfoDTO = buildPlanToMspData(globalDTO);
					MainApplication.getInstance().setApplyInfoDTO(applyInfoDTO);
					String channelType = MainApplication.getInstance().getUser_2().getChannelType();
					// Channel "01", "07" and "03" go to RecognizeeActivity and "02" goes to
					// ApplicantBankActivity. Any other value stores the application data but does
					// not navigate. exitToHome runs before each gotoActivity.
					if ("01".equals(channelType) || "07".equals(channelType)) {
						MainApplication.getInstance().exitToHome();  //跳转到投保页面
						gotoActivity(activity, RecognizeeActivity.class);
					} else if ("02".equals(channelType)) {
						MainApplication.getInstance().exitToHome();  //跳转到银保页面
						gotoActivity(activity, ApplicantBankActivity.class);
					} else if ("03".equals(channelType)) {
						MainApplication.getInstance().exitToHome();  //跳转到投保页面
						gotoActivity(activity, RecognizeeActivity.class);
					}
				} else {
					// A failure with an empty message closes the wait and shows nothing.
					if (!TextUtils.isEmpty( ((GetPlanInfoRspInfo)getPlanInfoEvent.rspInfo).message) ) {
						showErrorInfoDialog(((GetPlanInfoRspInfo)getPlanInfoEvent.rspInfo).message);
					}
				}
				break;
		}
	}
	
	/**
	 * 将 计划书数据格式转成 投保数据格式
	 * @param globalDTO
	 * @return
	 */
	private ApplyInfoDTO buildPlanToMspData(GlobalDTO globalDTO) {
		double fillInPrem = 0;
		ApplyInfoDTO applyInfoDTO = new ApplyInfoDTO();
		//投保人信息
		ClientInfoDTO applicant = new ClientInfoDTO();
		HolderDTO holderDTO = globalDTO.getHolderDTO();
		ClientInformation applicantClientInfo = new ClientInformation();
		applicantClientInfo.setClientName(holderDTO.getHolderName());
		applicantClientInfo.setBirthday(DateUtil.StringToDate(holderDTO.getHolderBirthday()));
		applicantClientInfo.setSexCode(holderDTO.getHolderSex());
		applicantClientInfo.setOccupationCode(holderDTO.getOccupationCode());
		applicantClientInfo.setOccupationCodeDesc(holderDTO.getOccupationDescription());
		applicantClientInfo.setPosition(holderDTO.getOccupationDescription());
		// The plan does not carry these fields, so they get fixed defaults: zero income, height
		// and weight, and constant country and ID type codes.
		applicantClientInfo.setIncomeYear(0D);
		applicantClientInfo.setCountryCode("156");
		applicantClientInfo.setIdType("01");
		applicantClientInfo.setHight(Double.valueOf(0));
		applicantClientInfo.setWeight(Double.valueOf(0));
		applicant.setClientInfo(applicantClientInfo);
		applyInfoDTO.setApplicant(applicant);
		//被保人信息
		ClientInfoDTO insureds = new ClientInfoDTO();
		InsuredDTO insuredDTO = globalDTO.getInsuredDTO();
		ClientInformation insuredsClientInfo = new ClientInformation();
		insuredsClientInfo.setClientName(insuredDTO.getInsuredName());
		insuredsClientInfo.setBirthday(DateUtil.StringToDate(insuredDTO.getInsuredBirthday()));
		insuredsClientInfo.setSexCode(insuredDTO.getInsuredSex());
		insuredsClientInfo.setOccupationCode(insuredDTO.getOccupationCode());
		insuredsClientInfo.setOccupationCodeDesc(insuredDTO.getOccupationDescription());
		insuredsClientInfo.setPosition(insuredDTO.getOccupationDescription());
		insuredsClientInfo.setIncomeYear(0D);
		insuredsClientInfo.setCountryCode("156");
		insuredsClientInfo.setIdType("01");
		insuredsClientInfo.setHight(Double.valueOf(0));
		insuredsClientInfo.setWeight(Double.valueOf(0));
		// Only the insured gets the part-time flag; the applicant's is left unset.
		insuredsClientInfo.setPartTime("N");
		insureds.setClientInfo(insuredsClientInfo);
		applyInfoDTO.setInsureds(insureds);
		//主险
		List<ProductDTO> productDTOList = globalDTO.getSeleProductList();
		MspApplyProduct mainMspApplyProduct = new MspApplyProduct();
		// Index 0 is taken as the main product; an empty product list throws here.
		ProductDTO mainProductDTO = (ProductDTO)productDTOList.get(0);
		mainMspApplyProduct.setProductCode(mainProductDTO.getProductCode());
		mainMspApplyProduct.setProductCodeDesc(mainProductDTO.getFullName());
		mainMspApplyProduct.setPremFrequency(mainProductDTO.getPremFrequency());
		mainMspApplyProduct.setPremPeriodType(mainProductDTO.getPremPeriodType());
		mainMspApplyProduct.setPremPeriod(mainProductDTO.getPremPeriod());
		mainMspApplyProduct.setCoverPeriodType(mainProductDTO.getCoverPeriodType());
		mainMspApplyProduct.setCoverPeriod(mainProductDTO.getCoverPeriod());
		mainMspApplyProduct.setPayStart(mainProductDTO.getPayStart());
		// Amount and premium pass through double on the way to BigDecimal, so their values carry
		// double precision.
		mainMspApplyProduct.setSumInsured(BigDecimal.valueOf(mainProductDTO.getAmnt().doubleValue()));
		mainMspApplyProduct.setAnnStandardPrem(BigDecimal.valueOf(mainProductDTO.getPrem().doubleValue()));
		mainMspApplyProduct.setPeriodStandardPrem(BigDecimal.valueOf(mainProductDTO.getPrem().doubleValue()));
		// For optional-part products, the copied cover period type and period are replaced with
		// the fixed "6" and 999.
		if ("Y".equals(mainProductDTO.getIsOptionalPart())) {
			mainMspApplyProduct.setCoverPeriodType("6");
	        mainMspApplyProduct.setCoverPeriod(999);     
	    }
		mainMspApplyProduct.setIsValid("Y");
		mainMspApplyProduct.setIsPrimaryPlan("Y");
		// The relationship is set only when the insured is the holder; otherwise it stays unset.
		if("Y".equals(globalDTO.getInsuredDTO().getIsHolder()))
		{
			mainMspApplyProduct.setRelationship("01");
		}
		// The total adds the main premium and each rider's premium. For example, main 100 and
		// riders 20 and 5 give 125.
		fillInPrem += mainProductDTO.getPrem();
		applyInfoDTO.setMainProduct(mainMspApplyProduct);
		//附加险
		if(productDTOList.size() > 1) {
			List<MspApplyProduct> subProductList = new ArrayList<MspApplyProduct>();
			int subProductSize = productDTOList.size();
			for(int i=1 ; i<subProductSize ; i++) {
				MspApplyProduct subMspApplyProduct = new MspApplyProduct();
				ProductDTO subProductDTO = (ProductDTO)productDTOList.get(i);
				subMspApplyProduct.setProductCode(subProductDTO.getProductCode());
				subMspApplyProduct.setProductCodeDesc(subProductDTO.getFullName());
				subMspApplyProduct.setPremFrequency(subProductDTO.getPremFrequency());
				subMspApplyProduct.setPremPeriodType(subProductDTO.getPremPeriodType());
				subMspApplyProduct.setPremPeriod(subProductDTO.getPremPeriod());
				subMspApplyProduct.setCoverPeriodType(subProductDTO.getCoverPeriodType());
				subMspApplyProduct.setCoverPeriod(subProductDTO.getCoverPeriod());
				subMspApplyProduct.setPayStart(subProductDTO.getPayStart());
				subMspApplyProduct.setSumInsured(BigDecimal.valueOf(subProductDTO.getAmnt().doubleValue()));
				subMspApplyProduct.setAnnStandardPrem(BigDecimal.valueOf(subProductDTO.getPrem().doubleValue()));
				subMspApplyProduct.setPeriodStandardPrem(BigDecimal.valueOf(subProductDTO.getPrem().doubleValue()));
				subMspApplyProduct.setIsValid("Y");
				subMspApplyProduct.setIsPrimaryPlan("N");
				fillInPrem += subProductDTO.getPrem();
				// For this one main-product and rider code pair, the rider takes its cover period
				// type and period from the main product instead of its own.
				if("CIAN_LR1".equals(mainProductDTO.getProductCode()) && "UIAN_FN0".equals(subProductDTO.getProductCode())){
					subMspApplyProduct.setCoverPeriodType(mainProductDTO.getCoverPeriodType());
					subMspApplyProduct.setCoverPeriod(mainProductDTO.getCoverPeriod());
				}
				subProductList.add(subMspApplyProduct);
			}
			applyInfoDTO.setAddProducts(subProductList);
			// MspApplyInfo, holding the premium total and the channel type, is attached only
			// inside this rider branch. A plan with a single product returns with no MspApplyInfo,
			// and its total is not stored.
			MspApplyInfo mspApplyInfo = new MspApplyInfo();
			mspApplyInfo.setFillInPrem(fillInPrem);
			mspApplyInfo.setChannelType(MainApplication.getInstance().getUser_2().getChannelType());
			applyInfoDTO.setMspApplyInfo(mspApplyInfo);
		}
		return applyInfoDTO;
	}
	
	
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // Paired with onResume so the analytics agent can time the session on this screen.
	    MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

}
