/*
 * Lets the user pick the main product, its periods, the amounts and the riders of an application,
 * and asks the server for the premium. onCreate fills the screen from the shared ApplyInfoDTO,
 * then loads the plan maps if the application lacks them. Choosing a main product starts a chain
 * of three requests whose replies, handled in actionListener, set particularInfo, premCalType and
 * divide and each time re-apply the input rules. The calculate button validates the screen, writes
 * it into the DTO and sends calInsPremBase. Going forward needs a calculation that still matches
 * the screen; going back does not.
 */
package com.lorvirel.msp.insuranceplan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.common.util.ListViewUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insuranceplan.entity.ProductParticularInfoDTO;
import com.lorvirel.msp.insuranceplan.event.CalInsPremBaseEvent;
import com.lorvirel.msp.insuranceplan.event.ChkProductFailEvent;
import com.lorvirel.msp.insuranceplan.event.ChkProductSuccessEvent;
import com.lorvirel.msp.insuranceplan.event.MainProductInitFailEvent;
import com.lorvirel.msp.insuranceplan.event.MainProductInitSuccessEvent;
import com.lorvirel.msp.insuranceplan.event.PremCalTypeFailEvent;
import com.lorvirel.msp.insuranceplan.event.PremCalTypeSuccessEvent;
import com.lorvirel.msp.insuranceplan.event.ProductEvent;
import com.lorvirel.msp.insuranceplan.op.MainProductInitInterface;
import com.lorvirel.msp.insuranceplan.op.MainProductInitOp;
import com.lorvirel.msp.insuranceplan.parse.CalInsPremBaseRsp;
import com.lorvirel.msp.login.entity.DataType;
import com.lorvirel.msp.main.event.BaseInterfaceEvent;
import com.lorvirel.msp.main.event.GetBaseTypeFailEvent;
import com.lorvirel.msp.main.event.GetBaseTypeSuccessEvent;
import com.lorvirel.msp.main.op.BaseHttpPostOp;
import com.lorvirel.msp.main.op.BaseOpInterface;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;
import com.lorvirel.msp.mobilesign.event.MobileSignEvent;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.op.MobileSignOpInterface;
import com.lorvirel.msp.mobilesign.op.MobileSignPostOp;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 投保计划: the main product of the application and its riders, their payment and cover periods
 * and the premium that calInsPremBase computes, all kept in the shared ApplyInfoDTO. The product
 * rules come from mainProductInit (6003), getPremCalTypeByProductCode (6005) and chkProductClass
 * (6007); the period choices and the riders of each main product from the base maps
 * mainPremPeriodMap … addProductMap (asked for with getBaseType when the login did not bring
 * them). A period is kept as "type_value" in the …ValMap lists. Next step: the payer account.
 */
public class InsurancePlanlActivity extends WaitingActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/** The base maps this screen reads, as getBaseType names them. */
	private static final String PLAN_MAPS = "mainPremPeriodMap,mainPremPeriodValMap,mainCoveragePeriodMap,"
			+ "mainCoveragePeriodValMap,addPremPeriodMap,addPremPeriodValMap,addCoveragePeriodMap,"
			+ "addCoveragePeriodValMap,addProductMap";

	/**
	 * Kept for the inner listeners and the adapter, which need the activity itself rather than the
	 * anonymous class.
	 */
	Activity activity;
	MainApplication mainApplication;
	/**
	 * Replaced by the server's copy after a premium calculation or a preview save, and the new
	 * copy is set into mainApplication too, so both refer to the same object.
	 */
	ApplyInfoDTO applyInfoDTO;
	/**
	 * Each op is wrapped by LocalProxy with this activity, and the results of its requests are
	 * handled as events in actionListener.
	 */
	private MainProductInitInterface productOp;
	private MobileSignOpInterface mobileSignPostOp;
	private BaseOpInterface baseOp;

	ImageView imageViewHome;
	TextView textViewTitleLeft;
	TextView textViewNavPlan;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
	LinearLayout linearLayoutTitleRight2;
	TextView textViewTitleRightText2;
	LinearLayout linearLayoutRightPreview;
	TextView textViewPreview;

	TextView textViewInsuredName;
	TextView textViewInsuredBirthday;
	TextView textViewInsuredSex;
	Spinner spinnerMainProduct;
	Spinner spinnerFrequency;
	Spinner spinnerPremPeriod;
	Spinner spinnerCoverPeriod;
	EditText editTextSumInsured;
	EditText editTextPrem;
	Spinner spinnerDividend;
	TextView textViewReceiveMode;
	Spinner spinnerReceiveMode;
	EditText editTextAddPrem;
	Spinner spinnerRider;
	Button buttonAddRider;
	ListView listViewRiders;
	EditText editTextPremTotal;
	Button buttonCalculate;

	/**
	 * Each of these lists has "请选择" at index 0 (see withPleaseChoose), so a spinner position is
	 * also an index into its list.
	 */
	private List<DataType> productList;
	private List<DataType> frequencyList;
	private List<DataType> premPeriodList;
	private List<DataType> coverPeriodList;
	private List<DataType> dividendList;
	private List<DataType> survivalPayList;
	private List<DataType> riderList;
	/**
	 * The working list shown in listViewRiders; it reaches applyInfoDTO only as a copy in
	 * setPlanToApplyDto.
	 */
	private List<MspApplyProduct> riders = new ArrayList<MspApplyProduct>();
	private RiderAdapter riderAdapter;

	/** The main product whose rules were asked for last, and what the server answered for it. */
	private String productCode;
	/**
	 * Null until mainProductInit answers with rules, and set back to null when that request fails
	 * or another product is chosen.
	 */
	private ProductParticularInfoDTO particularInfo;
	/**
	 * "2" means the premium is typed in and the server computes the sum insured; any other value
	 * means the sum insured is typed in.
	 */
	private String premCalType;
	/**
	 * "Y" enables the dividend spinner; null means chkProductClass has not answered yet for the
	 * current product.
	 */
	private String divide;
	/** True while the premiums shown belong to what is on the screen. */
	private boolean isCalculated;
	/** "1": the save reply goes home; "3": it opens the preview. */
	private String saveApplyinfoMspFlag;

	/**
	 * The listeners are registered before getBaseData, so the product selection that
	 * showMainProductSpinner makes already reaches onItemSelected.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_plan);
		activity = this;
		isCancelBackKey = true;
		mainApplication = (MainApplication) getApplicationContext();
		applyInfoDTO = mainApplication.getApplyInfoDTO();
		// The three ops are built once here and used by every request of this screen.
		productOp = (MainProductInitInterface) LocalProxy.newInstance(new MainProductInitOp(this), this);
		mobileSignPostOp = (MobileSignOpInterface) LocalProxy.newInstance(new MobileSignPostOp(this), this);
		baseOp = (BaseOpInterface) LocalProxy.newInstance(new BaseHttpPostOp(this), this);
		initWidget();
		showView();
		regisiterClickEvent();
		getBaseData();
	}

	/**
	 * Binds every view field; showView and regisiterClickEvent rely on these being set.
	 */
	private void initWidget() {
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewNavPlan = (TextView) findViewById(R.id.textview_insurance_plan);
		linearLayoutTitleRight = (LinearLayout) findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView) findViewById(R.id.id_textview_title_right_text);
		linearLayoutTitleRight2 = (LinearLayout) findViewById(R.id.id_linarlayout_title_right2);
		textViewTitleRightText2 = (TextView) findViewById(R.id.id_textview_title_right_text2);
		linearLayoutRightPreview = (LinearLayout) findViewById(R.id.id_linarlayout_title_right3);
		textViewPreview = (TextView) findViewById(R.id.id_textview_title_right_text3);

		textViewInsuredName = (TextView) findViewById(R.id.textview_insurance_name);
		textViewInsuredBirthday = (TextView) findViewById(R.id.textview_insurance_birthday);
		textViewInsuredSex = (TextView) findViewById(R.id.textview_insurance_sex);
		spinnerMainProduct = (Spinner) findViewById(R.id.spinner_main_product);
		spinnerFrequency = (Spinner) findViewById(R.id.spinner_Payment_cycle);
		spinnerPremPeriod = (Spinner) findViewById(R.id.spinner_Payment_during);
		spinnerCoverPeriod = (Spinner) findViewById(R.id.spinner_ins_during);
		editTextSumInsured = (EditText) findViewById(R.id.editText_base_count);
		editTextPrem = (EditText) findViewById(R.id.editText_Standard_count);
		spinnerDividend = (Spinner) findViewById(R.id.spinner_Welfare_Receive_mode);
		textViewReceiveMode = (TextView) findViewById(R.id.textview_Receive_mode);
		spinnerReceiveMode = (Spinner) findViewById(R.id.spinner_Receive_mode);
		editTextAddPrem = (EditText) findViewById(R.id.editText_Additional_premium);
		spinnerRider = (Spinner) findViewById(R.id.spinner_addproduct);
		buttonAddRider = (Button) findViewById(R.id.id_btn_add);
		listViewRiders = (ListView) findViewById(R.id.id_listview_insuranceplan);
		editTextPremTotal = (EditText) findViewById(R.id.editText_premium_count);
		buttonCalculate = (Button) findViewById(R.id.button_calReceivablebal);
	}

	private void showView() {
		// The current step in the navigation bar is drawn black and bold.
		textViewNavPlan.setTextColor(getResources().getColor(com.artifex.mupdf.R.color.black));
		textViewNavPlan.getPaint().setFakeBoldText(true);
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_YIDONGQIANDAN);
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_NEXT_STEP);
		linearLayoutTitleRight2.setVisibility(View.VISIBLE);
		textViewTitleRightText2.setText(R.string.STR_GLOBAL_LAST_STEP);

		// The insured's name, birthday and sex are shown read-only; a sex code other than "1" or
		// "2" shows nothing.
		ClientInformation insured = applyInfoDTO.getInsureds().getClientInfo();
		textViewInsuredName.setText(insured.getClientName() == null ? "" : insured.getClientName());
		textViewInsuredBirthday.setText(insured.getBirthday() == null ? ""
				: DateUtil.formatDate(insured.getBirthday(), "yyyy-MM-dd"));
		textViewInsuredSex.setText("1".equals(insured.getSexCode()) ? "男" : "2".equals(insured.getSexCode()) ? "女" : "");

		// Copies are used so that adding "请选择" does not change the application's own lists.
		frequencyList = withPleaseChoose(mainApplication.getFrequencyList());
		dividendList = withPleaseChoose(mainApplication.getDividendList());
		survivalPayList = withPleaseChoose(mainApplication.getSurvivalPayList());
		setSpinner(spinnerFrequency, frequencyList);
		setSpinner(spinnerDividend, dividendList);
		setSpinner(spinnerReceiveMode, survivalPayList);
		// With a null code planMapValue finds nothing, so the period and rider spinners start with
		// only "请选择" until a product is chosen.
		setPeriodSpinners(null);
		setSpinner(spinnerRider, withPleaseChoose(null));

		// Riders already in the application (a plan saved or computed earlier).
		for (MspApplyProduct p : applyInfoDTO.getAddProducts()) {
			// Riders flagged "N" are dropped; a null or any other flag keeps the rider.
			if (!"N".equals(p.getIsValid())) {
				riders.add(p);
			}
		}
		showRiders();
		MspApplyProduct main = applyInfoDTO.getMainProduct();
		if (main.getSumInsured() != null) {
			editTextSumInsured.setText(main.getSumInsured().toPlainString());
		}
		// A saved standard premium counts as an earlier calculation, so the user can move on
		// without recalculating as long as samePlan still holds.
		if (main.getPeriodStandardPrem() != null) {
			editTextPrem.setText(main.getPeriodStandardPrem().toPlainString());
			editTextPremTotal.setText(applyInfoDTO.getMspApplyInfo().getReceivableBal() == null ? ""
					: applyInfoDTO.getMspApplyInfo().getReceivableBal().toPlainString());
			isCalculated = true;
		}
		// These selections restore saved choices; the main product is restored later in
		// showMainProductSpinner, once the product list is set.
		selectById(spinnerFrequency, frequencyList, main.getPremFrequency());
		selectById(spinnerDividend, dividendList, main.getDividendSelection());
		selectById(spinnerReceiveMode, survivalPayList, applyInfoDTO.getMspApplyInfo().getSurvivalPayType());
		if (applyInfoDTO.getMspApplyInfo().getReceivableAddBal() != null) {
			editTextAddPrem.setText(applyInfoDTO.getMspApplyInfo().getReceivableAddBal().toPlainString());
		}
	}

	/**
	 * Only the main product spinner has an item listener; changes to the other spinners are caught
	 * later by samePlan.
	 */
	private void regisiterClickEvent() {
		imageViewHome.setOnClickListener(this);
		linearLayoutTitleRight.setOnClickListener(this);
		linearLayoutTitleRight2.setOnClickListener(this);
		linearLayoutRightPreview.setOnClickListener(this);
		buttonAddRider.setOnClickListener(this);
		buttonCalculate.setOnClickListener(this);
		spinnerMainProduct.setOnItemSelectedListener(this);
	}

	/** The plan maps come with the login's base data or are asked for here. */
	private void getBaseData() {
		// If either map is missing, all nine maps are asked for at once.
		if (mainApplication.getMainPremPeriodMap() == null || mainApplication.getAddProductMap() == null) {
			showWait();
			// The reply stores the maps in mainApplication and calls showMainProductSpinner from
			// actionListener.
			baseOp.getBaseType(mainApplication.getUser_2().getUserId(), PLAN_MAPS);
		} else {
			showMainProductSpinner();
		}
	}

	private void showMainProductSpinner() {
		// The product list comes from mainApplication; the first entry is "请选择" as in every
		// spinner here.
		productList = withPleaseChoose(mainApplication.getProductList());
		setSpinner(spinnerMainProduct, productList);
		// Selecting the saved product starts its rule requests through onItemSelected.
		selectById(spinnerMainProduct, productList, applyInfoDTO.getMainProduct().getProductCode());
	}

	/** A copy of the list with the "请选择" entry first. */
	private List<DataType> withPleaseChoose(List<DataType> list) {
		List<DataType> copy = new ArrayList<DataType>();
		if (list != null) {
			copy.addAll(list);
		}
		// The utility puts the "请选择" entry at index 0 of the copy.
		DataTypeUtil.addPleaseChooseToDataTypeListFirstIndex(this, copy);
		return copy;
	}

	private void setSpinner(Spinner spinner, List<DataType> list) {
		// The adapter shows the names of the list, in list order, so positions match indexes.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item,
				DataTypeUtil.getVauleArray(list));
		spinner.setAdapter(adapter);
	}

	private void selectById(Spinner spinner, List<DataType> list, String id) {
		// The index comes from DataTypeUtil matching the id in the list.
		int index = DataTypeUtil.getIndexByDataTypeId(id, list);
		// Only an index above 0 selects, so "请选择" is never chosen here and an unmatched id leaves
		// the spinner as it is.
		if (index > 0) {
			spinner.setSelection(index);
		}
	}

	/** The selected entry, or null while "请选择" is selected. */
	private DataType selected(Spinner spinner, List<DataType> list) {
		// Position 0 is "请选择"; a position past the list's end also gives null instead of throwing.
		int pos = spinner.getSelectedItemPosition();
		return list == null || pos <= 0 || pos >= list.size() ? null : list.get(pos);
	}

	private String selectedId(Spinner spinner, List<DataType> list) {
		DataType d = selected(spinner, list);
		return d == null ? null : d.getId();
	}

	private String selectedName(Spinner spinner, List<DataType> list) {
		DataType d = selected(spinner, list);
		return d == null ? null : d.getName();
	}

	/** The inner map of a plan base map (the reply nests each map once more under its name). */
	@SuppressWarnings("unchecked")
	private Object planMapValue(Map<String, Object> map, String name, String code) {
		// The reply nests each map once more under its own name, e.g. addProductMap holds
		// {"addProductMap": {productCode: JSONArray}}; anything not shaped so gives null.
		if (map == null || code == null || !(map.get(name) instanceof Map)) {
			return null;
		}
		return ((Map<String, Object>) map.get(name)).get(code);
	}

	/** The periods of a product: id "type_value", name its description. */
	private List<DataType> periods(Map<String, Object> descMap, String descName, Map<String, Object> valMap,
			String valName, String code) {
		// An empty list results when the product has no entry in either map.
		List<DataType> list = new ArrayList<DataType>();
		Object descs = planMapValue(descMap, descName, code);
		Object vals = planMapValue(valMap, valName, code);
		// Both values must be JSON arrays; the descriptions and the "type_value" ids are paired by
		// index.
		if (descs instanceof JSONArray && vals instanceof JSONArray) {
			JSONArray d = (JSONArray) descs;
			JSONArray v = (JSONArray) vals;
			// The loop stops at the shorter array: three descriptions and two values give two
			// periods.
			for (int i = 0; i < d.length() && i < v.length(); i++) {
				list.add(new DataType(v.optString(i), d.optString(i)));
			}
		}
		return list;
	}

	private void setPeriodSpinners(String code) {
		// The main product's payment and cover periods are rebuilt from the base maps for the
		// chosen code.
		premPeriodList = withPleaseChoose(periods(mainApplication.getMainPremPeriodMap(), "mainPremPeriodMap",
				mainApplication.getMainPremPeriodValMap(), "mainPremPeriodValMap", code));
		coverPeriodList = withPleaseChoose(periods(mainApplication.getMainCoveragePeriodMap(), "mainCoveragePeriodMap",
				mainApplication.getMainCoveragePeriodValMap(), "mainCoveragePeriodValMap", code));
		setSpinner(spinnerPremPeriod, premPeriodList);
		setSpinner(spinnerCoverPeriod, coverPeriodList);
		MspApplyProduct main = applyInfoDTO.getMainProduct();
		// Saved periods are restored only for the saved main product; a payment period type "t"
		// with value 10 is looked up as "t_10".
		if (code != null && code.equals(main.getProductCode())) {
			selectById(spinnerPremPeriod, premPeriodList, main.getPremPeriodType() + "_" + main.getPremPeriod());
			selectById(spinnerCoverPeriod, coverPeriodList, main.getCoverPeriodType() + "_" + main.getCoverPeriod());
		}
	}

	private void setRiderSpinner(String code) {
		// A fresh list each time, so riders of an earlier main product are not offered.
		riderList = new ArrayList<DataType>();
		Object addProducts = planMapValue(mainApplication.getAddProductMap(), "addProductMap", code);
		if (addProducts instanceof JSONArray) {
			JSONArray a = (JSONArray) addProducts;
			for (int i = 0; i < a.length(); i++) {
				// Entries that are not JSON objects are skipped; each rider is listed by
				// productCode with fullName as its name.
				JSONObject o = a.optJSONObject(i);
				if (o != null) {
					riderList.add(new DataType(o.optString("productCode"), o.optString("fullName")));
				}
			}
		}
		riderList = withPleaseChoose(riderList);
		setSpinner(spinnerRider, riderList);
	}

	/** Applies the product's input rules of mainProductInit. */
	private void showProductRules() {
		// Only one amount is typed in: the premium when premCalType is "2", otherwise the sum
		// insured.
		boolean byPrem = "2".equals(premCalType);
		editTextSumInsured.setEnabled(!byPrem);
		editTextPrem.setEnabled(byPrem);
		// The survival payment mode is needed only when the product's rules ask for it; otherwise
		// it is disabled and reset to "请选择".
		boolean survival = particularInfo != null && "Y".equals(particularInfo.getIsNeedInfo());
		textViewReceiveMode.setEnabled(survival);
		spinnerReceiveMode.setEnabled(survival);
		if (!survival) {
			spinnerReceiveMode.setSelection(0);
		}
		// An additional premium is allowed only by the product's rules; otherwise the typed amount
		// is cleared.
		boolean addPrem = particularInfo != null && "Y".equals(particularInfo.getCanAddPrem());
		editTextAddPrem.setEnabled(addPrem);
		if (!addPrem) {
			editTextAddPrem.setText("");
		}
		spinnerDividend.setEnabled("Y".equals(divide));
		// The dividend choice is reset only once divide is known, so a saved choice survives while
		// chkProductClass has not yet answered.
		if (divide != null && !"Y".equals(divide)) {
			spinnerDividend.setSelection(0);
		}
	}

	private void showRiders() {
		// The adapter is created on first use and only notified afterwards.
		if (riderAdapter == null) {
			riderAdapter = new RiderAdapter();
			listViewRiders.setAdapter(riderAdapter);
		} else {
			riderAdapter.notifyDataSetChanged();
		}
		// The list view is sized for the current number of riders.
		ListViewUtil.reSetSize(listViewRiders, riders.size());
	}

	private void planChanged() {
		// Any change to the plan invalidates the shown premiums, so next and preview are refused
		// until the user calculates again.
		isCalculated = false;
		editTextPremTotal.setText("");
		// With premCalType "2" the premium is the user's own input and stays; otherwise it was a
		// computed value and is cleared.
		if (!"2".equals(premCalType)) {
			editTextPrem.setText("");
		}
	}

	private void addRider() {
		// Null while "请选择" is selected.
		String code = selectedId(spinnerRider, riderList);
		if (code == null) {
			showPopWindowAbove(spinnerRider, getString(R.string.STR_INSPLAN_NOADDPRODUCT));
			return;
		}
		// A rider can be in the plan only once, matched by product code.
		for (MspApplyProduct p : riders) {
			if (code.equals(p.getProductCode())) {
				showPopWindowAbove(spinnerRider, getString(R.string.STR_INSPLAN_ALREADYESIT));
				return;
			}
		}
		MspApplyProduct rider = new MspApplyProduct();
		rider.setMspNo(applyInfoDTO.getMspNo());
		rider.setProductCode(code);
		rider.setProductCodeDesc(selectedName(spinnerRider, riderList));
		// "R" marks a rider; the main product is marked "M" in setPlanToApplyDto.
		rider.setIsPrimaryPlan("R");
		// A rider's periods: the main product's choice when the rider offers it, else its first.
		List<DataType> premPeriods = periods(mainApplication.getAddPremPeriodMap(), "addPremPeriodMap",
				mainApplication.getAddPremPeriodValMap(), "addPremPeriodValMap", code);
		List<DataType> coverPeriods = periods(mainApplication.getAddCoveragePeriodMap(), "addCoveragePeriodMap",
				mainApplication.getAddCoveragePeriodValMap(), "addCoveragePeriodValMap", code);
		// pick tries the main product's selected id first: with the main at "t_10" and the rider
		// offering "t_5" and "t_10", "t_10" is kept; if it offers only "t_5", that is used.
		setPeriod(rider, pick(premPeriods, selectedId(spinnerPremPeriod, premPeriodList)), true);
		setPeriod(rider, pick(coverPeriods, selectedId(spinnerCoverPeriod, coverPeriodList)), false);
		riders.add(rider);
		showRiders();
		// Adding a rider changes the premium, so the earlier calculation no longer counts.
		planChanged();
	}

	private DataType pick(List<DataType> periods, String wanted) {
		for (DataType d : periods) {
			if (d.getId().equals(wanted)) {
				return d;
			}
		}
		// A rider with no periods in the maps gets null, and setPeriod then leaves its fields
		// unset.
		return periods.isEmpty() ? null : periods.get(0);
	}

	/** Writes a "type_value" period into the product's payment or cover period. */
	private void setPeriod(MspApplyProduct p, DataType period, boolean prem) {
		// Nothing is written for a null period, so the product keeps its previous values.
		if (period == null) {
			return;
		}
		// An id "t_10" gives type "t" and the value 10; an id without "_" throws
		// ArrayIndexOutOfBoundsException, and a value that is not an integer throws
		// NumberFormatException.
		String[] tv = period.getId().split("_");
		Integer value = Integer.valueOf(tv[1]);
		if (prem) {
			p.setPremPeriodType(tv[0]);
			p.setPremPeriodTypeDesc(period.getName());
			p.setPremPeriod(value);
		} else {
			p.setCoverPeriodType(tv[0]);
			p.setCoverPeriodTypeDesc(period.getName());
			p.setCoverPeriod(value);
		}
	}

	/**
	 * The checks run in order and only the first failure is shown; true is returned only when all
	 * of them pass.
	 */
	private boolean checkInputValueValidity() {
		boolean byPrem = "2".equals(premCalType);
		String sum = editTextSumInsured.getText().toString().trim();
		String prem = editTextPrem.getText().toString().trim();
		if (selectedId(spinnerMainProduct, productList) == null) {
			// Everything below depends on the selected product and its rules, so this is checked
			// first.
			showPopWindowAbove(spinnerMainProduct, "请选择主险");
		} else if (particularInfo == null && selectedId(spinnerMainProduct, productList).equals(productCode)) {
			// The shown product's rules did not load, and choosing it again selects nothing new: ask again.
			showWait();
			// The result comes back through actionListener, and this call still returns false.
			productOp.mainProductInit(productCode, mainApplication.getUser_2().getUserId());
		} else if (particularInfo == null || !selectedId(spinnerMainProduct, productList).equals(productCode)) {
			// The rules are missing, or they belong to another product than the one selected.
			showErrorInfoDialog(getString(R.string.STR_INSPLAN_INITFAIL));
		} else if (selectedId(spinnerFrequency, frequencyList) == null) {
			showPopWindowAbove(spinnerFrequency, "请选择交费频率");
		} else if (selectedId(spinnerPremPeriod, premPeriodList) == null) {
			showPopWindowAbove(spinnerPremPeriod, "请选择交费期间");
		} else if (selectedId(spinnerCoverPeriod, coverPeriodList) == null) {
			showPopWindowAbove(spinnerCoverPeriod, "请选择保险期间");
		} else if (!byPrem && !isAmount(sum)) {
			showPopWindowAbove(editTextSumInsured, "请输入基本保险金额");
		} else if (byPrem && !isAmount(prem)) {
			showPopWindowAbove(editTextPrem, "请输入保险费");
		} else if ("Y".equals(divide) && selectedId(spinnerDividend, dividendList) == null) {
			showPopWindowAbove(spinnerDividend, "请选择红利领取方式");
		} else if (spinnerReceiveMode.isEnabled() && selectedId(spinnerReceiveMode, survivalPayList) == null) {
			showPopWindowAbove(spinnerReceiveMode, "请选择生存金领取方式");
		} else if (editTextAddPrem.getText().length() > 0 && !isAmount(editTextAddPrem.getText().toString())) {
			showPopWindowAbove(editTextAddPrem, "追加保费输入有误");
		} else {
			return true;
		}
		return false;
	}

	private boolean isAmount(String text) {
		try {
			// Only a positive number counts: "0" and "-5" fail, while "1e3" parses as 1000 and
			// passes.
			return new BigDecimal(text.trim()).signum() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Writes the screen into the application's main product, riders and premium fields. */
	private void setPlanToApplyDto() {
		// Used before calculating, saving and leaving; without a selected product nothing is
		// written at all.
		MspApplyProduct main = applyInfoDTO.getMainProduct();
		String code = selectedId(spinnerMainProduct, productList);
		if (code == null) {
			return;
		}
		main.setMspNo(applyInfoDTO.getMspNo());
		main.setProductCode(code);
		main.setProductCodeDesc(selectedName(spinnerMainProduct, productList));
		main.setIsPrimaryPlan("M");
		// premCalType is written with the product so the server computes the right amount.
		main.setPremCalType(premCalType);
		String frequency = selectedId(spinnerFrequency, frequencyList);
		main.setPremFrequency(frequency);
		main.setPremFrequencyDesc(selectedName(spinnerFrequency, frequencyList));
		setPeriod(main, selected(spinnerPremPeriod, premPeriodList), true);
		setPeriod(main, selected(spinnerCoverPeriod, coverPeriodList), false);
		// Only the typed amount is written; the other one keeps its last computed value, and an
		// invalid entry is written as null.
		if ("2".equals(premCalType)) {
			main.setPeriodStandardPrem(isAmount(editTextPrem.getText().toString())
					? new BigDecimal(editTextPrem.getText().toString().trim()) : null);
		} else {
			main.setSumInsured(isAmount(editTextSumInsured.getText().toString())
					? new BigDecimal(editTextSumInsured.getText().toString().trim()) : null);
		}
		main.setDividendSelection(selectedId(spinnerDividend, dividendList));
		main.setDividendSelectionDesc(selectedName(spinnerDividend, dividendList));
		// The insured's age and sex are copied into the main product.
		ClientInformation insured = applyInfoDTO.getInsureds().getClientInfo();
		main.setInsuredAge(insured.getAge());
		main.setInsuredSex(insured.getSexCode());
		main.setInsuredSexDesc(insured.getSexCodeDesc());
		for (MspApplyProduct rider : riders) {
			rider.setMspNo(applyInfoDTO.getMspNo());
			// A single-premium rider is paid at once; the others as often as the main product.
			if (rider.getPremPeriod() != null && rider.getPremPeriod() == 0) {
				rider.setPremFrequency("1");
				rider.setPremFrequencyDesc(DataTypeUtil.getNameByDataTypeCode("1", frequencyList));
			} else {
				rider.setPremFrequency(frequency);
				rider.setPremFrequencyDesc(main.getPremFrequencyDesc());
			}
			// Riders take the main product's sum insured only when the sum is what is typed in;
			// otherwise it is left for the server.
			if ("2".equals(premCalType) || main.getSumInsured() == null) {
				rider.setSumInsured(null);
			} else {
				rider.setSumInsured(main.getSumInsured());
			}
		}
		// A copy, so later edits to riders do not reach the application until the next call.
		applyInfoDTO.setAddProducts(new ArrayList<MspApplyProduct>(riders));
		applyInfoDTO.getMspApplyInfo().setSurvivalPayType(selectedId(spinnerReceiveMode, survivalPayList));
		applyInfoDTO.getMspApplyInfo().setSurvivalPayTypeDesc(selectedName(spinnerReceiveMode, survivalPayList));
		// An empty or invalid additional premium is written as null.
		applyInfoDTO.getMspApplyInfo().setReceivableAddBal(isAmount(editTextAddPrem.getText().toString())
				? new BigDecimal(editTextAddPrem.getText().toString().trim()) : null);
	}

	/** Shows the premiums of the computed application. */
	private void showPremiums() {
		// Reads the DTO that the server returned, so the premium and sum it computed are shown.
		MspApplyProduct main = applyInfoDTO.getMainProduct();
		editTextPrem.setText(main.getPeriodStandardPrem() == null ? "" : main.getPeriodStandardPrem().toPlainString());
		// A null sum keeps whatever the user typed.
		if (main.getSumInsured() != null) {
			editTextSumInsured.setText(main.getSumInsured().toPlainString());
		}
		BigDecimal total = applyInfoDTO.getMspApplyInfo().getReceivableBal();
		editTextPremTotal.setText(total == null ? "" : total.toPlainString());
		// The server's rider list replaces the local one, and with it any rider premiums it
		// computed.
		riders.clear();
		riders.addAll(applyInfoDTO.getAddProducts());
		showRiders();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.spinner_main_product:
			// Choosing "请选择" gives null and changes nothing, so productCode keeps the last
			// product.
			String code = selectedId(spinnerMainProduct, productList);
			if (code != null && !code.equals(productCode)) {
				// Riders are kept only when the saved product is selected for the first time on
				// opening: productCode is null and the code is the saved one. Choosing another
				// product later always clears them.
				if (productCode != null || !code.equals(applyInfoDTO.getMainProduct().getProductCode())) {
					// Another main product takes other riders and periods.
					riders.clear();
					showRiders();
					planChanged();
				}
				productCode = code;
				// The old product's rules are dropped so that checks and showProductRules do not
				// apply them to the new product.
				particularInfo = null;
				premCalType = null;
				divide = null;
				setPeriodSpinners(code);
				setRiderSpinner(code);
				showWait();
				// First of three chained requests; each success handler in actionListener sends
				// the next one.
				productOp.mainProductInit(code, mainApplication.getUser_2().getUserId());
			}
			break;
		default:
			break;
		}
	}

	/** Whether the screen still shows the main product the premiums were computed for. */
	private boolean samePlan() {
		// Compares the screen to the main product as the server last computed it.
		MspApplyProduct main = applyInfoDTO.getMainProduct();
		// The typed amount for this premCalType is compared by value, so "1000" and "1000.00" are
		// equal.
		String amount = ("2".equals(premCalType) ? editTextPrem : editTextSumInsured).getText().toString().trim();
		BigDecimal computed = "2".equals(premCalType) ? main.getPeriodStandardPrem() : main.getSumInsured();
		// Periods are compared as "type_value" ids rebuilt from the DTO. Riders are not compared
		// here; adding or removing one clears isCalculated through planChanged.
		return TextUtils.equals(selectedId(spinnerMainProduct, productList), main.getProductCode())
				&& isAmount(amount) && computed != null && computed.compareTo(new BigDecimal(amount)) == 0
				&& TextUtils.equals(selectedId(spinnerFrequency, frequencyList), main.getPremFrequency())
				&& TextUtils.equals(selectedId(spinnerPremPeriod, premPeriodList),
						main.getPremPeriodType() + "_" + main.getPremPeriod())
				&& TextUtils.equals(selectedId(spinnerCoverPeriod, coverPeriodList),
						main.getCoverPeriodType() + "_" + main.getCoverPeriod());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_btn_add:
			addRider();
			break;
		case R.id.button_calReceivablebal:
			// The screen is written into the DTO only when it is valid, and then the calculation
			// is sent.
			if (checkInputValueValidity()) {
				setPlanToApplyDto();
				showWait();
				productOp.calInsPremBase(applyInfoDTO, mainApplication.getUser_2().getUserId());
			}
			break;
		case R.id.id_linarlayout_title_right:
			// Going forward needs a calculation whose inputs still match the screen.
			if (!isCalculated || !samePlan()) {
				showPopWindowAbove(buttonCalculate, getString(R.string.STR_INSPLAN_WRONG));
			} else {
				// Written again so that choices not compared by samePlan, such as the dividend or
				// the survival mode, are kept.
				setPlanToApplyDto();
				gotoActivity(activity, TransferAccountInfoActivity.class);
				finish();
			}
			break;
		case R.id.id_linarlayout_title_right2:
			// Going back writes the screen without any checks so that nothing typed is lost.
			setPlanToApplyDto();
			gotoActivity(activity, DieBeneficiaryActivity.class);
			finish();
			break;
		case R.id.id_linarlayout_title_right3:
			if (!isCalculated || !samePlan()) {
				showPopWindowAbove(buttonCalculate, getString(R.string.STR_INSPLAN_WRONG));
			} else {
				setPlanToApplyDto();
				// The flag tells the save reply to open the preview.
				saveApplyinfoMspFlag = "3";
				showWait();
				mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
			}
			break;
		case R.id.img_home:
			// The first listener saves and then goes home, the second drops the application and
			// goes home, the third only closes the dialog.
			showDialog3(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dissAlertDialog();
					setPlanToApplyDto();
					// The flag tells the save reply to go home.
					saveApplyinfoMspFlag = "1";
					showWait();
					mobileSignPostOp.saveApplyInfoMsp(applyInfoDTO, mainApplication.getUser_2().getUserId());
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Leaving without saving drops the application from mainApplication.
					mainApplication.setApplyInfoDTO(null);
					mainApplication.exitToHome();
					dissAlertDialog();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					dissAlertDialog();
				}
			});
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void actionListener(ActionEvent e) {
		// Each request opened the wait view, so it is closed first; a chained request opens it
		// again.
		waitClose();
		switch (e.getEventType()) {
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_SUCCESS: {
			GetBaseTypeSuccessEvent baseTypeEvent = (GetBaseTypeSuccessEvent) e;
			Map<String, Map<String, Object>> datamapMap = baseTypeEvent.getDatamapMap();
			if (datamapMap != null) {
				// Keys are matched ignoring case, and keys that are not plan maps are ignored.
				for (String key : datamapMap.keySet()) {
					Map<String, Object> resMap = datamapMap.get(key);
					if ("mainPremPeriodMap".equalsIgnoreCase(key)) {
						mainApplication.setMainPremPeriodMap(resMap);
					} else if ("mainPremPeriodValMap".equalsIgnoreCase(key)) {
						mainApplication.setMainPremPeriodValMap(resMap);
					} else if ("mainCoveragePeriodMap".equalsIgnoreCase(key)) {
						mainApplication.setMainCoveragePeriodMap(resMap);
					} else if ("mainCoveragePeriodValMap".equalsIgnoreCase(key)) {
						mainApplication.setMainCoveragePeriodValMap(resMap);
					} else if ("addPremPeriodMap".equalsIgnoreCase(key)) {
						mainApplication.setAddPremPeriodMap(resMap);
					} else if ("addPremPeriodValMap".equalsIgnoreCase(key)) {
						mainApplication.setAddPremPeriodValMap(resMap);
					} else if ("addCoveragePeriodMap".equalsIgnoreCase(key)) {
						mainApplication.setAddCoveragePeriodMap(resMap);
					} else if ("addCoveragePeriodValMap".equalsIgnoreCase(key)) {
						mainApplication.setAddCoveragePeriodValMap(resMap);
					} else if ("addProductMap".equalsIgnoreCase(key)) {
						mainApplication.setAddProductMap(resMap);
					}
				}
			}
			// The main product spinner is shown even if the reply held no maps.
			showMainProductSpinner();
			break;
		}
		case BaseInterfaceEvent.CLIENT_EVENT_GET_BASE_TYPE_FAIL: {
			GetBaseTypeFailEvent failEvent = (GetBaseTypeFailEvent) e;
			showErrorInfoDialog(TextUtils.isEmpty(failEvent.getMessage())
					? getString(R.string.STR_INSPLAN_INITFAIL) : failEvent.getMessage());
			break;
		}
		case ProductEvent.CLIENT_EVENT_MAINPRODUCT_INIT_SUCCESS: {
			MainProductInitSuccessEvent event = (MainProductInitSuccessEvent) e;
			// Step one of the chain: the product's rules; without them the chain stops here.
			particularInfo = event.getMainProductInitRsp().productParticularInfoDTO;
			if (particularInfo == null) {
				showErrorInfoDialog(getString(R.string.STR_INSPLAN_INITFAIL));
				break;
			}
			// A first premCalType comes from the rules; step two may replace it.
			premCalType = particularInfo.getPremCalType();
			showProductRules();
			showWait();
			// Step two asks for the premium calculation type of the same product.
			productOp.getPremCalTypeByProductCode(productCode);
			break;
		}
		case ProductEvent.CLIENT_EVENT_MAINPRODUCT_INIT_FAIL:
		case ProductEvent.CLIENT_EVENT_PREMCAL_TYPE_FAIL:
		case ProductEvent.CLIENT_EVENT_CHK_PRODUCT_FAIL: {
			// The three failures share this handling, and the chain stops at the failing step.
			String message = e instanceof MainProductInitFailEvent ? ((MainProductInitFailEvent) e).getMessage()
					: e instanceof PremCalTypeFailEvent ? ((PremCalTypeFailEvent) e).getMessage()
					: ((ChkProductFailEvent) e).getMessage();
			// Only a failed rules request clears particularInfo, which makes
			// checkInputValueValidity ask for the rules again.
			if (e instanceof MainProductInitFailEvent) {
				particularInfo = null;
			}
			showErrorInfoDialog(TextUtils.isEmpty(message) ? getString(R.string.STR_INSPLAN_INITFAIL) : message);
			break;
		}
		case ProductEvent.CLIENT_EVENT_PREMCAL_TYPE_SUCCESS: {
			PremCalTypeSuccessEvent event = (PremCalTypeSuccessEvent) e;
			ProductParticularInfoDTO calType = event.getPremCalTypeRsp().productParticularInfoDTO;
			// An empty answer keeps the premCalType from the rules.
			if (calType != null && !TextUtils.isEmpty(calType.getPremCalType())) {
				premCalType = calType.getPremCalType();
			}
			showProductRules();
			showWait();
			// Step three asks whether the product pays dividends.
			productOp.chkProductClass(productCode);
			break;
		}
		case ProductEvent.CLIENT_EVENT_CHK_PRODUCT_SUCCESS: {
			ChkProductSuccessEvent event = (ChkProductSuccessEvent) e;
			// Last step of the chain; the dividend rule is applied with the others.
			divide = event.getChkProductRsp().divide;
			showProductRules();
			break;
		}
		case ProductEvent.CLIENT_EVENT_CALINSPREMBASE: {
			CalInsPremBaseRsp rsp = ((CalInsPremBaseEvent) e).getCalInsPremBaseRsp();
			// The server's application replaces the local one because it carries the computed
			// premiums.
			if (rsp.applyInfoDTO != null) {
				// The server's application replaces ours: it carries the premiums it computed.
				applyInfoDTO = rsp.applyInfoDTO;
				mainApplication.setApplyInfoDTO(applyInfoDTO);
				isCalculated = true;
				showPremiums();
			} else {
				// A failed calculation makes next and preview refuse until the user calculates
				// again.
				isCalculated = false;
				showErrorInfoDialog(TextUtils.isEmpty(rsp.message) ? getString(R.string.STR_INSPLAN_CALFAIL) : rsp.message);
			}
			break;
		}
		case MobileSignEvent.SAVE_APPLYINFO_MSP: {
			SaveApplyInfoMspRspinfo rsp = ((SaveApplyInfoMspEvent) e).getSaveApplyInfoMspRspinfo();
			// A reply without content is ignored, and the screen stays as it is.
			if (rsp == null) {
				break;
			}
			// Flag "2" in the returned application counts as a failed save.
			if (!rsp.isSccuess || rsp.applyInfoDTO == null || "2".equals(rsp.applyInfoDTO.getResultFlag())) {
				showErrorInfoDialog(getString(R.string.STR_INSPLAN_SAVEFAIL));
				LorviRelLog.logError("SaveApplyInfoMspEvent  message==" + rsp.message);
			} else if ("1".equals(saveApplyinfoMspFlag)) {
				// Saved and going home: the application is dropped from mainApplication.
				mainApplication.exitToHome();
				mainApplication.setApplyInfoDTO(null);
			} else if ("3".equals(saveApplyinfoMspFlag)) {
				// The saved application replaces the local one before the preview opens.
				applyInfoDTO = rsp.applyInfoDTO;
				mainApplication.setApplyInfoDTO(applyInfoDTO);
				gotoActivity(activity, PreviewActivity.class);
				finish();
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent's onResume and onPause calls are made as a pair around this screen.
		MobclickAgent.onResume(this);
		// The preview entry is shown once the application has been previewed, and is never hidden
		// here.
		if ("Y".equals(applyInfoDTO.getHasPreView())) {
			linearLayoutRightPreview.setVisibility(View.VISIBLE);
			textViewPreview.setText("预览");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** The riders of the plan, each with a delete button. */
	class RiderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads riders directly, so showRiders must be called after every change to it.
			return riders.size();
		}

		@Override
		public Object getItem(int position) {
			return riders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated for each call, without reusing convertView.
			View view = LayoutInflater.from(activity).inflate(R.layout.listview_apply_product_item, null);
			MspApplyProduct p = riders.get(position);
			((TextView) view.findViewById(R.id.id_textview_insname)).setText(p.getProductCodeDesc());
			((TextView) view.findViewById(R.id.id_textview_deadline)).setText(text(p.getPremPeriodTypeDesc()));
			((TextView) view.findViewById(R.id.id_textview_during)).setText(text(p.getCoverPeriodTypeDesc()));
			((TextView) view.findViewById(R.id.id_textview_sum)).setText(
					p.getSumInsured() == null ? "" : p.getSumInsured().toPlainString());
			((TextView) view.findViewById(R.id.id_textview_receivestyle)).setText(text(p.getPremFrequencyDesc()));
			((TextView) view.findViewById(R.id.id_textview_standardsum)).setText(
					p.getPeriodStandardPrem() == null ? "" : p.getPeriodStandardPrem().toPlainString());
			Button delete = (Button) view.findViewById(R.id.id_button_delete);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position was fixed when the row was built; showRiders rebuilds every
					// row, so the positions stay current after a delete.
					riders.remove(position);
					showRiders();
					// Removing a rider changes the premium, so the earlier calculation no longer
					// counts.
					planChanged();
				}
			});
			return view;
		}

		/**
		 * Shows an empty text instead of null.
		 */
		private String text(String s) {
			return s == null ? "" : s;
		}
	}
}
