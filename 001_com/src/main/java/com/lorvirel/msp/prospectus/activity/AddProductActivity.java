/*
 * Builds a prospectus's product list from the GlobalDTO passed in, whose seleProductList keeps the
 * main product at index 0 and the riders after it. Each user step sends one request under the
 * wait; actionListener handles the reply and often sends the next request. Choosing a main product
 * fetches its particulars, then prices the plan, and the pricing reply replaces globalDTO with the
 * server's copy. Riders go through a dialog that fetches the list, particulars and periods before
 * 确定 adds and prices one. Saving runs checkRule and calls savePlan only after it passes.
 */
package com.lorvirel.msp.prospectus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.CheckInputUtil;
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;
import com.lorvirel.msp.prospectus.entity.ProductDTO;
import com.lorvirel.msp.prospectus.entity.ProductParticularInfoDTO;
import com.lorvirel.msp.prospectus.event.CalProductPemOrAmtEvent;
import com.lorvirel.msp.prospectus.event.CheckRuleEvent;
import com.lorvirel.msp.prospectus.event.GenPdfEvent;
import com.lorvirel.msp.prospectus.event.GetMainProductParticularInfoEvent;
import com.lorvirel.msp.prospectus.event.GetPlanMainProductEvent;
import com.lorvirel.msp.prospectus.event.GetSubProductListEvent;
import com.lorvirel.msp.prospectus.event.GetSubProductParticularInfoEvent;
import com.lorvirel.msp.prospectus.event.InitAddProductPremPeriodAndCoverPeriodEvent;
import com.lorvirel.msp.prospectus.event.PlanEvent;
import com.lorvirel.msp.prospectus.event.SavePlanEvent;
import com.lorvirel.msp.prospectus.event.SendPlanEmailEvent;
import com.lorvirel.msp.prospectus.op.PlanHttpPostOp;
import com.lorvirel.msp.prospectus.op.PlanOpInterface;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新建计划书第二步: takes the holder and insured of AddProspectusActivity (extra "GlobalDTO"), then
 * the main product and its riders with their periods; the server prices them
 * (calProductPemOrAmt), checks the plan's rules before it is saved, and makes the plan's PDF, which
 * it also sends by e-mail.
 */
public class AddProductActivity extends WaitingActivity implements OnClickListener {

	Activity activity;
	/**
	 * Supplies agent number, channel and employee type for the main-product list, and the user id
	 * for the rider list, rule check and save.
	 */
	User user;
	private PlanOpInterface planOp;//计划书接口

	GlobalDTO globalDTO;
	ProductDTO mainProduct;//主险
	ProductDTO subProduct;//对话框中的附加险
	ProductDTO addingProduct;//待试算确认的附加险
	/**
	 * Holds which inputs the chosen main product needs. It is null until its particulars arrive,
	 * which blocks adding riders and every plan action.
	 */
	ProductParticularInfoDTO mainParticularInfo;
	ProductParticularInfoDTO subParticularInfo;
	/**
	 * These lists carry no 请选择 entry, so spinner position p maps to index p - 1.
	 */
	List<DataType> mainProductList;
	List<DataType> subProductList;

	ImageView imageViewHome;
	TextView textViewTitleLeft;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRight;//保存
	TextView textViewInsuranceName;
	TextView textViewInsuranceBirthday;
	TextView textViewInsuranceSex;
	Spinner spinnerMainProduct;
	Spinner spinnerPaymentDuring;//交费期间类型
	Spinner spinnerPaymentDuring1;//交费期间
	Spinner spinnerInsDuring;//保险期间类型
	Spinner spinnerInsDuring1;//保险期间
	EditText editTextBaseCount;//基本保额
	EditText editTextStandardCount;//保费
	ListView listViewInsurancePlan;
	Button buttonAddSubProduct;
	Button buttonCalReceivablebal;
	Button buttonLookPlan;
	Button buttonSendEmail;
	ProductAdapter productAdapter;

	Dialog subProductDialog;
	Spinner spinnerSubProduct;
	TextView textViewNoNeedInput;
	LinearLayout linearLayoutSubInfoInput;
	Spinner spinnerSubPaymentDuring;
	Spinner spinnerSubPaymentDuring1;
	Spinner spinnerSubInsDuring;
	Spinner spinnerSubInsDuring1;
	EditText editTextSubBaseCount;
	EditText editTextSubStandardCount;

	Dialog sendEmailDialog;
	EditText editTextEmail;
	TextView textViewEmailErrorTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_product);
		activity = this;
		isCancelBackKey = true;
		user = ((MainApplication) getApplication()).getUser_2();
		// The product list is reset on entry, so anything the previous step held is dropped and
		// the main product becomes its first element.
		globalDTO = (GlobalDTO) getIntent().getSerializableExtra("GlobalDTO");
		globalDTO.setSeleProductList(new ArrayList<ProductDTO>());
		PlanOpInterface tmp = new PlanHttpPostOp(this);
		planOp = (PlanOpInterface) LocalProxy.newInstance(tmp, this);
		initWidget();
		showView();
		regisiterClickEvent();

		showWait();
		// This is the first request; its reply fills the main-product spinner.
		planOp.getPlanMainProduct(user.getUserProfile().getAgentNo(), user.getChannelType(), user.getEmpType());
	}

	private void initWidget() {
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRight = (TextView) findViewById(R.id.id_textview_title_right_text);
		textViewInsuranceName = (TextView) findViewById(R.id.textview_insurance_name);
		textViewInsuranceBirthday = (TextView) findViewById(R.id.textview_insurance_birthday);
		textViewInsuranceSex = (TextView) findViewById(R.id.textview_insurance_sex);
		spinnerMainProduct = (Spinner) findViewById(R.id.spinner_main_product);
		spinnerPaymentDuring = (Spinner) findViewById(R.id.spinner_Payment_during);
		spinnerPaymentDuring1 = (Spinner) findViewById(R.id.spinner_Payment_during1);
		spinnerInsDuring = (Spinner) findViewById(R.id.spinner_ins_during);
		spinnerInsDuring1 = (Spinner) findViewById(R.id.spinner_ins_during1);
		editTextBaseCount = (EditText) findViewById(R.id.editText_base_count);
		editTextStandardCount = (EditText) findViewById(R.id.editText_Standard_count);
		listViewInsurancePlan = (ListView) findViewById(R.id.id_listview_insuranceplan);
		buttonAddSubProduct = (Button) findViewById(R.id.id_btn_add_sub_product);
		buttonCalReceivablebal = (Button) findViewById(R.id.button_calReceivablebal);
		buttonLookPlan = (Button) findViewById(R.id.id_button_look_plan);
		buttonSendEmail = (Button) findViewById(R.id.id_button_send_email);
	}

	private void showView() {
		textViewTitleLeft.setText(R.string.STR_PROSPECTUS_NET_PROSPECTUS);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRight.setText(R.string.STR_GLOBAL_SAVE);
		textViewInsuranceName.setText(globalDTO.getInsuredDTO().getInsuredName());
		textViewInsuranceBirthday.setText(globalDTO.getInsuredDTO().getInsuredBirthday());
		textViewInsuranceSex.setText(globalDTO.getInsuredDTO().getInsuredSexName());
		productAdapter = new ProductAdapter();
		listViewInsurancePlan.setAdapter(productAdapter);
	}

	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(this);
		textViewTitleRight.setOnClickListener(this);
		buttonAddSubProduct.setOnClickListener(this);
		buttonCalReceivablebal.setOnClickListener(this);
		buttonLookPlan.setOnClickListener(this);
		buttonSendEmail.setOnClickListener(this);
		spinnerMainProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Entry 0 is 请选择. A new main product starts a new product list, riders dropped.
				if (pos == 0 || mainProductList == null
						|| (mainProduct != null && mainProductList.get(pos - 1).getId().equals(mainProduct.getProductCode()))) {
					return;
				}
				mainProduct = new ProductDTO();
				mainProduct.setProductCode(mainProductList.get(pos - 1).getId());
				mainProduct.setFullName(mainProductList.get(pos - 1).getName());
				// Cleared so the plan actions stay blocked until the new product's particulars
				// arrive.
				mainParticularInfo = null;
				globalDTO.getSeleProductList().clear();
				globalDTO.getSeleProductList().add(mainProduct);
				productAdapter.notifyDataSetChanged();
				showWait();
				planOp.getMainProductParticularInfo(mainProduct.getProductCode());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void actionListener(ActionEvent e) {
		// Every branch closes the wait before it handles the reply.
		switch (e.getEventType()) {

		// Any failed request ends here as a toast; nothing is retried.
		case ActionEvent.ERROR_EVENT: {
			waitClose();
			ErrorEvent event = (ErrorEvent) e;
			Toast.makeText(activity, event.getErrorMsg(), Toast.LENGTH_SHORT).show();
			break;
		}
		case PlanEvent.GET_PLAN_MAIN_PRODUCT_EVENT: {// 主险列表
			waitClose();
			GetPlanMainProductEvent event = (GetPlanMainProductEvent) e;
			mainProductList = event.rspInfo.mainProductList;
			if (mainProductList == null || mainProductList.size() == 0) {
				// With an empty list the spinner is not filled, and the server's message or a
				// fixed text is shown.
				showErrorInfoDialog(errorText(event.rspInfo.message, "没有可选的主险"));
				break;
			}
			spinnerMainProduct.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_item, names(mainProductList)));
			break;
		}
		case PlanEvent.GET_MAIN_PRODUCT_PARTICULARINFO_EVENT: {// 主险特征：需录入的项目，再试算得到期间选项
			waitClose();
			GetMainProductParticularInfoEvent event = (GetMainProductParticularInfoEvent) e;
			if (event.rspInfo.productParticularInfoDTO == null) {
				showErrorInfoDialog(errorText(event.rspInfo.message, "获取主险信息失败"));
				break;
			}
			mainParticularInfo = event.rspInfo.productParticularInfoDTO;
			// The premium calculation type is copied into the main product before the whole plan
			// is priced, so the request carries it.
			mainProduct.setPremCalType(mainParticularInfo.getPremCalType());
			showWait();
			planOp.calProductPemOrAmt(globalDTO);
			break;
		}
		case PlanEvent.CAL_PRODUCT_PEM_OR_AMT_EVENT: {// 试算结果
			waitClose();
			CalProductPemOrAmtEvent event = (CalProductPemOrAmtEvent) e;
			if (event.rspInfo.isSccuess && event.rspInfo.globalDTO != null) {
				// The server's copy replaces the whole plan, so mainProduct is re-read from index
				// 0 and the product objects shown from now on are the server's.
				globalDTO = event.rspInfo.globalDTO;
				mainProduct = globalDTO.getSeleProductList().get(0);
				showMainProduct();
			} else {
				// a rider the server does not take stays out of the plan
				globalDTO.getSeleProductList().remove(addingProduct);
				showErrorInfoDialog(errorText(event.rspInfo.message, "保费试算失败"));
			}
			// Cleared after either outcome. It is set only by the rider dialog's 确定, so after a
			// main-product choice or 试算 it is already null and the failure branch removes nothing.
			addingProduct = null;
			productAdapter.notifyDataSetChanged();
			break;
		}
		case PlanEvent.GET_SUB_PRODUCT_LIST_EVENT: {// 附加险列表
			waitClose();
			GetSubProductListEvent event = (GetSubProductListEvent) e;
			subProductList = event.rspInfo.subProductList;
			if (subProductList == null || subProductList.size() == 0) {
				showErrorInfoDialog(errorText(event.rspInfo.message, "该主险没有可附加的附加险"));
				break;
			}
			// The dialog is rebuilt from subProductList on each non-empty reply.
			showSubProductDialog();
			break;
		}
		case PlanEvent.GET_SUBPRODUCT_PARTICULAR_INFO_EVENT: {// 附加险特征
			waitClose();
			GetSubProductParticularInfoEvent event = (GetSubProductParticularInfoEvent) e;
			if (event.rspInfo.productParticularInfoDTO == null) {
				showErrorInfoDialog(errorText(event.rspInfo.message, "获取附加险信息失败"));
				break;
			}
			subParticularInfo = event.rspInfo.productParticularInfoDTO;
			showInputs(subParticularInfo, spinnerSubPaymentDuring, spinnerSubPaymentDuring1, spinnerSubInsDuring,
					spinnerSubInsDuring1, editTextSubBaseCount, editTextSubStandardCount);
			// The no-input text appears only when all four flags are exactly "N"; null or any
			// other value keeps the input area.
			boolean noInput = "N".equals(subParticularInfo.getIsNeedPremPeriod()) && "N".equals(subParticularInfo.getIsNeedCoverage())
					&& "N".equals(subParticularInfo.getIsNeedSumIns()) && "N".equals(subParticularInfo.getIsNeedPrem());
			textViewNoNeedInput.setVisibility(noInput ? View.VISIBLE : View.GONE);
			linearLayoutSubInfoInput.setVisibility(noInput ? View.GONE : View.VISIBLE);
			showWait();
			// The rider's period options are requested together with the main product.
			planOp.initAddProductPremPeriodAndCoverPeriod(mainProduct, subProduct);
			break;
		}
		case PlanEvent.INIT_ADD_PRODUCT_PREM_PERIOD_AND_COVER_PERIOD_EVENT: {// 附加险的交费期间和保险期间
			waitClose();
			InitAddProductPremPeriodAndCoverPeriodEvent event = (InitAddProductPremPeriodAndCoverPeriodEvent) e;
			if (event.rspInfo.productDTO == null) {
				// subProduct is nulled, so 确定 refuses the rider until another is picked.
				subProduct = null;
				showErrorInfoDialog(errorText(event.rspInfo.message, "获取附加险期间失败"));
				break;
			}
			// The server's rider object replaces the one built by the dialog's listener; it
			// carries the period lists, and the period choices are written into it.
			subProduct = event.rspInfo.productDTO;
			showPeriodSpinner(spinnerSubPaymentDuring, spinnerSubPaymentDuring1, subProduct.getPremPeriodTypeList(),
					subProduct.getPremPeriodList(), subProduct, true);
			showPeriodSpinner(spinnerSubInsDuring, spinnerSubInsDuring1, subProduct.getCoverPeriodTypeList(),
					subProduct.getCoverPeriodList(), subProduct, false);
			break;
		}
		case PlanEvent.CHECK_RULE_EVENT: {// 规则校验，通过后保存
			waitClose();
			CheckRuleEvent event = (CheckRuleEvent) e;
			if (event.rspInfo.isSccuess && "Y".equals(event.rspInfo.ruleResultFlag)) {
				showWait();
				planOp.savePlan(globalDTO, user.getUserId());
			} else {
				// The text shown is the rule message, else the server message, else the fixed
				// text; for example, an empty rule message with message "X" shows "X".
				showErrorInfoDialog(errorText(event.rspInfo.ruleResultMessage, errorText(event.rspInfo.message, "计划书校验未通过")));
			}
			break;
		}
		case PlanEvent.SAVE_PLAN_EVENT: {
			waitClose();
			SavePlanEvent event = (SavePlanEvent) e;
			// Only a toast follows a save; the screen stays open and later changes need another
			// save.
			if (event.rspInfo.isSccuess) {
				Toast.makeText(activity, "计划书保存成功", Toast.LENGTH_SHORT).show();
			} else {
				showErrorInfoDialog(errorText(event.rspInfo.message, "计划书保存失败"));
			}
			break;
		}
		case PlanEvent.GEN_PDF_EVENT: {// 计划书PDF
			waitClose();
			GenPdfEvent event = (GenPdfEvent) e;
			// The PDF is handed to PDFUtil only when the reply carries non-empty Base64 content.
			if (event.rspInfo.isSccuess && !TextUtils.isEmpty(event.rspInfo.pdfBase64)) {
				PDFUtil.savePdfAndShow(activity, event.rspInfo.pdfBase64, MainApplication.PLAN_PDF_PATH_NAME);
			} else {
				showErrorInfoDialog(errorText(event.rspInfo.message, "生成计划书失败"));
			}
			break;
		}
		case PlanEvent.SEND_PLAN_EMAIL_EVENT: {
			waitClose();
			SendPlanEmailEvent event = (SendPlanEmailEvent) e;
			// Success needs both a successful request and sendFlag "Y".
			if (event.rspInfo.isSccuess && "Y".equals(event.rspInfo.sendFlag)) {
				Toast.makeText(activity, "邮件发送成功", Toast.LENGTH_SHORT).show();
			} else {
				showErrorInfoDialog(errorText(event.rspInfo.message, "邮件发送失败"));
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_home:
			// Confirming goes home without saving the plan; the other button only closes the
			// dialog.
			showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
					getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME), new OnClickListener() {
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
			break;
		case R.id.button_calReceivablebal:// 试算
			// readPlan runs before each plan request so the typed amount and premium are in
			// mainProduct first.
			if (readPlan()) {
				showWait();
				planOp.calProductPemOrAmt(globalDTO);
			}
			break;
		case R.id.id_textview_title_right_text:// 保存：先校验规则
			if (readPlan()) {
				showWait();
				planOp.checkRule(globalDTO, user.getUserId());
			}
			break;
		case R.id.id_btn_add_sub_product:
			// Riders need the main product and its particulars, since the rider list and the
			// period request both use them.
			if (mainProduct == null || mainParticularInfo == null) {
				showPopWindowAbove(spinnerMainProduct, "请先选择主险");
			} else {
				showWait();
				planOp.getSubProductList(user.getUserId(), mainProduct.getProductCode());
			}
			break;
		case R.id.id_button_look_plan:
			if (readPlan()) {
				showWait();
				planOp.genPdf(globalDTO);
			}
			break;
		case R.id.id_button_send_email:
			if (readPlan()) {
				showSendEmailDialog();
			}
			break;
		case R.id.button_sure:// 附加险确定
			// Position 0 is 请选择, and subProduct or subParticularInfo may still be loading or may
			// have failed.
			if (subProduct == null || subParticularInfo == null || spinnerSubProduct.getSelectedItemPosition() == 0) {
				showPopWindowAbove(spinnerSubProduct, "请选择附加险");
			} else if (readInput(subParticularInfo, subProduct, editTextSubBaseCount, editTextSubStandardCount)) {
				// Duplicates are found by product code across the whole list, main product
				// included.
				for (ProductDTO product : globalDTO.getSeleProductList()) {
					if (product.getProductCode().equals(subProduct.getProductCode())) {
						showPopWindowAbove(spinnerSubProduct, "该附加险已添加");
						return;
					}
				}
				// Recorded so that a failed pricing can take this rider out again; the dialog
				// closes before pricing, so a rejected rider must be added anew.
				addingProduct = subProduct;
				globalDTO.getSeleProductList().add(subProduct);
				subProductDialog.dismiss();
				showWait();
				planOp.calProductPemOrAmt(globalDTO);
			}
			break;
		case R.id.button_close:
			// Closing keeps subProduct; it is reset when the next rider list rebuilds the dialog.
			subProductDialog.dismiss();
			break;
		case R.id.id_button_send_send:
			// An invalid address only shows the tip and keeps the dialog open.
			String email = editTextEmail.getText().toString().trim();
			if (!CheckInputUtil.isEmail(email)) {
				textViewEmailErrorTip.setVisibility(View.VISIBLE);
			} else {
				// The address is stored on the holder, so the next dialog opens with it.
				globalDTO.getHolderDTO().setHolderEmail(email);
				sendEmailDialog.dismiss();
				showWait();
				planOp.sendPlanEmail(globalDTO);
			}
			break;
		case R.id.id_button_send_cancle:
			sendEmailDialog.dismiss();
			break;
		default:
			break;
		}
	}

	/** A main product must be chosen; its typed amount or premium goes into it. */
	private boolean readPlan() {
		if (mainProduct == null || mainParticularInfo == null) {
			showPopWindowAbove(spinnerMainProduct, "请先选择主险");
			return false;
		}
		return readInput(mainParticularInfo, mainProduct, editTextBaseCount, editTextStandardCount);
	}

	/** Takes the amount or premium the product needs from its field; a hint if it is not a number. */
	private boolean readInput(ProductParticularInfoDTO info, ProductDTO product, EditText base, EditText standard) {
		// Only the fields the product needs are parsed. Double.valueOf accepts "12.5" or "1e3"
		// (1000.0); empty or other text throws and shows the hint. If the premium then fails, the
		// amount parsed before it is already written into the product.
		try {
			if ("Y".equals(info.getIsNeedSumIns())) {
				product.setAmnt(Double.valueOf(base.getText().toString().trim()));
			}
		} catch (NumberFormatException ex) {
			showPopWindowAbove(base, "请录入基本保额");
			return false;
		}
		try {
			if ("Y".equals(info.getIsNeedPrem())) {
				product.setPrem(Double.valueOf(standard.getText().toString().trim()));
			}
		} catch (NumberFormatException ex) {
			showPopWindowAbove(standard, "请录入保费");
			return false;
		}
		return true;
	}

	/** The priced main product: its inputs, period choices, amount and premium. */
	private void showMainProduct() {
		showInputs(mainParticularInfo, spinnerPaymentDuring, spinnerPaymentDuring1, spinnerInsDuring, spinnerInsDuring1,
				editTextBaseCount, editTextStandardCount);
		showPeriodSpinner(spinnerPaymentDuring, spinnerPaymentDuring1, mainProduct.getPremPeriodTypeList(),
				mainProduct.getPremPeriodList(), mainProduct, true);
		showPeriodSpinner(spinnerInsDuring, spinnerInsDuring1, mainProduct.getCoverPeriodTypeList(),
				mainProduct.getCoverPeriodList(), mainProduct, false);
		editTextBaseCount.setText(amount(mainProduct.getAmnt()));
		editTextStandardCount.setText(amount(mainProduct.getPrem()));
	}

	/** Shows the period choices the product needs, and lets only its amount or premium be typed. */
	private void showInputs(ProductParticularInfoDTO info, Spinner payType, Spinner pay, Spinner coverType, Spinner cover,
			EditText base, EditText standard) {
		// Visibility and editability follow the "Y" flags; any other value, null included, hides
		// the spinners or disables the field.
		int payVisible = "Y".equals(info.getIsNeedPremPeriod()) ? View.VISIBLE : View.GONE;
		int coverVisible = "Y".equals(info.getIsNeedCoverage()) ? View.VISIBLE : View.GONE;
		payType.setVisibility(payVisible);
		pay.setVisibility(payVisible);
		coverType.setVisibility(coverVisible);
		cover.setVisibility(coverVisible);
		base.setEnabled("Y".equals(info.getIsNeedSumIns()));
		standard.setEnabled("Y".equals(info.getIsNeedPrem()));
	}

	/**
	 * A pair of period spinners: the period types offered, then the periods of the chosen type. A
	 * choice is written into the product at once and priced with the next calculation.
	 */
	private void showPeriodSpinner(Spinner typeSpinner, final Spinner valueSpinner, final List<Map<String, String>> typeList,
			final List<Map<String, String>> valueList, final ProductDTO product, final boolean isPrem) {
		// Missing lists leave both spinners as they were.
		if (typeList == null || valueList == null) {
			return;
		}
		String type = isPrem ? product.getPremPeriodType() : product.getCoverPeriodType();
		typeSpinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_item, labels(typeList, null)));
		// A saved type not in the list gives -1, so the first type is selected instead.
		typeSpinner.setSelection(Math.max(0, indexOf(typeList, type, null)));
		// Setting the adapter and selection makes the type spinner report a selection once laid
		// out, which fills the value spinner; each later type change rebuilds it.
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Type entries hold their code under "value", and period entries are matched to it
				// by their "type" key.
				String chosenType = typeList.get(pos).get("value");
				int period = isPrem ? product.getPremPeriod() : product.getCoverPeriod();
				valueSpinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_item, labels(valueList, chosenType)));
				// The product's current period, for example 20, is looked up as "20" among the
				// chosen type's values; when absent, the first value is selected.
				valueSpinner.setSelection(Math.max(0, indexOf(valueList, String.valueOf(period), chosenType)));
				valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
						// ofType filters the same way labels did, so the spinner position indexes
						// the same entry. The choice is written at once and is priced only by the
						// next calculation.
						Map<String, String> chosen = ofType(valueList, chosenType).get(pos);
						if (isPrem) {
							product.setPremPeriodType(chosenType);
							product.setPremPeriod(Integer.parseInt(chosen.get("value")));
						} else {
							product.setCoverPeriodType(chosenType);
							product.setCoverPeriod(Integer.parseInt(chosen.get("value")));
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/** 添加附加险: the riders of the main product, then the chosen rider's inputs and periods. */
	private void showSubProductDialog() {
		// Rider state is cleared and a new dialog with fresh views is built each time; the rider
		// field references then point at this dialog's views.
		subProduct = null;
		subParticularInfo = null;
		subProductDialog = new Dialog(activity, R.style.MyDialog);
		subProductDialog.setContentView(R.layout.activity_add_sub_product_dialog);
		spinnerSubProduct = (Spinner) subProductDialog.findViewById(R.id.spinner_sub_product);
		textViewNoNeedInput = (TextView) subProductDialog.findViewById(R.id.textview_no_need_input);
		linearLayoutSubInfoInput = (LinearLayout) subProductDialog.findViewById(R.id.linearlayout_sub_info_input);
		spinnerSubPaymentDuring = (Spinner) subProductDialog.findViewById(R.id.spinner_spinnerPaymentDuring);
		spinnerSubPaymentDuring1 = (Spinner) subProductDialog.findViewById(R.id.spinner_spinnerPaymentDuring1);
		spinnerSubInsDuring = (Spinner) subProductDialog.findViewById(R.id.spinner_spinnerInsDuring);
		spinnerSubInsDuring1 = (Spinner) subProductDialog.findViewById(R.id.spinner_spinnerInsDuring1);
		editTextSubBaseCount = (EditText) subProductDialog.findViewById(R.id.editText_editTextBaseCount);
		editTextSubStandardCount = (EditText) subProductDialog.findViewById(R.id.editText_editTextStandardCount);
		subProductDialog.findViewById(R.id.button_sure).setOnClickListener(this);
		subProductDialog.findViewById(R.id.button_close).setOnClickListener(this);
		spinnerSubProduct.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_item, names(subProductList)));
		spinnerSubProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Position 0 and re-picking the current rider are ignored; any other pick fetches
				// that rider's particulars.
				if (pos == 0 || (subProduct != null && subProductList.get(pos - 1).getId().equals(subProduct.getProductCode()))) {
					return;
				}
				subProduct = new ProductDTO();
				subProduct.setProductCode(subProductList.get(pos - 1).getId());
				subProduct.setFullName(subProductList.get(pos - 1).getName());
				showWait();
				planOp.getSubProductParticularInfo(subProduct.getProductCode());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		subProductDialog.show();
	}

	private void showSendEmailDialog() {
		sendEmailDialog = new Dialog(activity, R.style.MyDialog);
		sendEmailDialog.setContentView(R.layout.dialog_send_email);
		editTextEmail = (EditText) sendEmailDialog.findViewById(R.id.id_edittext_email);
		textViewEmailErrorTip = (TextView) sendEmailDialog.findViewById(R.id.textview_email_error_tip);
		textViewEmailErrorTip.setVisibility(View.GONE);
		// An address already stored on the holder is prefilled.
		if (globalDTO.getHolderDTO().getHolderEmail() != null) {
			editTextEmail.setText(globalDTO.getHolderDTO().getHolderEmail());
		}
		sendEmailDialog.findViewById(R.id.id_button_send_send).setOnClickListener(this);
		sendEmailDialog.findViewById(R.id.id_button_send_cancle).setOnClickListener(this);
		sendEmailDialog.show();
	}

	/** 请选择, then the names. */
	private String[] names(List<DataType> list) {
		// Index 0 is 请选择 and name i sits at i + 1, matching the p - 1 lookups in the spinner
		// listeners.
		String[] names = new String[list.size() + 1];
		names[0] = getString(R.string.STR_GLOBAL_PLEASE_CHOOSE_DES);
		for (int i = 0; i < list.size(); i++) {
			names[i + 1] = list.get(i).getName();
		}
		return names;
	}

	/** The entries of this period type (all when type is null). */
	private static List<Map<String, String>> ofType(List<Map<String, String>> list, String type) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> map : list) {
			if (type == null || type.equals(map.get("type"))) {
				found.add(map);
			}
		}
		return found;
	}

	private static String[] labels(List<Map<String, String>> list, String type) {
		List<Map<String, String>> found = ofType(list, type);
		String[] labels = new String[found.size()];
		for (int i = 0; i < found.size(); i++) {
			labels[i] = found.get(i).get("label");
		}
		return labels;
	}

	private static int indexOf(List<Map<String, String>> list, String value, String type) {
		List<Map<String, String>> found = ofType(list, type);
		for (int i = 0; i < found.size(); i++) {
			// Returns the position within the filtered entries, which is what the spinner shows,
			// or -1 when none matches.
			if (found.get(i).get("value").equals(value)) {
				return i;
			}
		}
		return -1;
	}

	/** An amount as typed ("" for none). */
	private static String amount(Double value) {
		// Null and zero both show as empty. Otherwise trailing zeros are removed and no exponent
		// is used: 100000.0 gives "100000" and 1234.50 gives "1234.5".
		return value == null || value == 0 ? "" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	/**
	 * Falls back when the server message is null or empty.
	 */
	private static String errorText(String message, String otherwise) {
		return TextUtils.isEmpty(message) ? otherwise : message;
	}

	/**
	 * The plan's products: name, cover and pay periods, amount and premium; a rider can be taken
	 * out again.
	 */
	public class ProductAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// globalDTO is read on every call, so the list follows the server's replacement copy
			// after each pricing.
			return globalDTO.getSeleProductList() == null ? 0 : globalDTO.getSeleProductList().size();
		}

		@Override
		public Object getItem(int pos) {
			return globalDTO.getSeleProductList().get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.listview_apply_product_item, null);
			}
			// product is captured on each bind, so a recycled row's delete button removes the
			// product the row now shows.
			final ProductDTO product = globalDTO.getSeleProductList().get(pos);
			((TextView) view.findViewById(R.id.id_textview_insname)).setText(product.getFullName());
			((TextView) view.findViewById(R.id.id_textview_deadline)).setText(product.getCoverPeriodTypeDesc());
			((TextView) view.findViewById(R.id.id_textview_during)).setText(product.getPremPeriodTypeDesc());
			((TextView) view.findViewById(R.id.id_textview_sum)).setText(amount(product.getAmnt()));
			((TextView) view.findViewById(R.id.id_textview_standardsum)).setText(amount(product.getPrem()));
			Button buttonDelete = (Button) view.findViewById(R.id.id_button_delete);
			// Row 0 is the main product and cannot be removed; deleting a rider does not re-price
			// the plan.
			buttonDelete.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
			buttonDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					globalDTO.getSeleProductList().remove(product);
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}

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
