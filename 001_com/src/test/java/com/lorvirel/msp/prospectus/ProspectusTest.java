/*
 * Exercises agent01's electronic proposal screens. Plans are saved directly through
 * PlanHttpPostOp, then the list is opened from the menu. tapRow finds a holder's row by name and
 * presses one of its buttons, and assertPlanPdfOpened checks the viewer intent and the saved file
 * for both the list's look button and step 2's preview. A new plan goes through step 1 (holder,
 * birthdays, job, same person), which hands a GlobalDTO to AddProductActivity. There products are
 * priced, a rider is added, the sum insured rule is checked, and the plan is saved or mailed.
 */
package com.lorvirel.msp.prospectus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.mobilesign.activity.JobSelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.prospectus.activity.AddProductActivity;
import com.lorvirel.msp.prospectus.activity.AddProspectusActivity;
import com.lorvirel.msp.prospectus.activity.ProspectusActivity;
import com.lorvirel.msp.prospectus.entity.AgentDTO;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;
import com.lorvirel.msp.prospectus.entity.HolderDTO;
import com.lorvirel.msp.prospectus.entity.InsuredDTO;
import com.lorvirel.msp.prospectus.entity.PlanInfoDTO;
import com.lorvirel.msp.prospectus.entity.ProductDTO;
import com.lorvirel.msp.prospectus.op.PlanHttpPostOp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Electronic proposals — list and search, plan PDF, delete, plan to application, new plan. */
public class ProspectusTest extends AppTestSupport {

	/** Saves a plan of agent01 (channel 01) for this holder, as AddProductActivity does. */
	private static void savedPlan(String holderName) {
		// Builds the smallest plan the save accepts: agent A10001 of channel 01, a 35-year-old
		// holder who is also the insured, and one M001 main product at 100000.
		GlobalDTO plan = new GlobalDTO();
		AgentDTO agent = new AgentDTO();
		agent.setAgentNo("A10001");
		agent.setChannelType("01");
		plan.setAgentDTO(agent);
		HolderDTO holder = new HolderDTO();
		holder.setHolderName(holderName);
		holder.setHolderAge(35);
		holder.setHolderBirthday("1990-1-5");
		holder.setHolderSex("1");
		plan.setHolderDTO(holder);
		InsuredDTO insured = new InsuredDTO();
		insured.setInsuredName(holderName);
		insured.setInsuredAge(35);
		insured.setInsuredBirthday("1990-1-5");
		insured.setInsuredSex("1");
		insured.setIsHolder("Y");
		plan.setInsuredDTO(insured);
		ProductDTO main = new ProductDTO();
		main.setProductCode("M001");
		main.setAmnt(100000d);
		// Arrays.asList has a fixed size; copying it into an ArrayList gives the plan a list that
		// add and remove work on.
		plan.setSeleProductList(new ArrayList<>(Arrays.asList(main)));
		// Saved as user U10001; waiting for the replies makes sure the plan exists before the list
		// screen loads.
		new PlanHttpPostOp(app()).savePlan(plan, "U10001");
		waitForReplies();
	}

	private static ProspectusActivity plans(MainActivity main) {
		openMenu(main, "电子计划书");
		return follow(ProspectusActivity.class);
	}

	private static List<String> holders(ProspectusActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.id_listview_prospectus);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Names come from the PlanInfoDTO items, so a holder saved more than once appears more
			// than once and indexOf finds the first row.
			names.add(((PlanInfoDTO) list.getAdapter().getItem(i)).getHolderName());
		}
		return names;
	}

	/** Taps a button of the first row whose holder is this one. */
	private static void tapRow(ProspectusActivity screen, String holderName, int buttonId) {
		ListView list = (ListView) screen.findViewById(R.id.id_listview_prospectus);
		// The holder must already be listed: indexOf returns -1 for a missing name.
		int row = holders(screen).indexOf(holderName);
		list.getAdapter().getView(row, null, list).findViewById(buttonId).performClick();
		// Pressing a row button may call the server, so the replies are awaited before the caller
		// asserts.
		waitForReplies();
	}

	private static void assertPlanPdfOpened() throws Exception {
		// The list's look button and step 2's preview both must open PLAN_PDF_PATH_NAME, and the
		// file there must start with %PDF.
		Intent open = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/pdf", open.getType());
		assertEquals(MainApplication.PLAN_PDF_PATH_NAME, open.getData().getPath());
		byte[] pdf = Files.readAllBytes(new File(MainApplication.PLAN_PDF_PATH_NAME).toPath());
		assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
	}

	@Test
	public void theListShowsTheAgentsPlansAndTheSearchFindsAHolder() throws Exception {
		savedPlan("林一");
		savedPlan("林二");
		ProspectusActivity screen = plans(login("agent01", "pass0001"));
		// containsAll is used because plans saved by other tests may also be listed.
		assertTrue(holders(screen).containsAll(List.of("林一", "林二")));
		assertTrue(texts(screen.getWindow().getDecorView()).contains("林一的示例终身寿计划书"));

		type(screen, R.id.id_textview_applicant_name, "林二");
		click(screen, R.id.id_button_search);
		// The list is first checked not empty, since allMatch is true on an empty list.
		assertFalse(holders(screen).isEmpty());
		assertTrue(holders(screen).stream().allMatch("林二"::equals));
		// An empty search text lists the agent's plans again.
		type(screen, R.id.id_textview_applicant_name, "");
		click(screen, R.id.id_button_search);
		assertTrue(holders(screen).containsAll(List.of("林一", "林二")));
	}

	@Test
	public void aPlansPdfIsFetchedAndOpened() throws Exception {
		savedPlan("韩三");
		ProspectusActivity screen = plans(login("agent01", "pass0001"));
		tapRow(screen, "韩三", R.id.id_button_look);
		// The row's look button must send a queryPdf request before the PDF opens.
		assertTrue(serverGot("queryPdf"));
		assertPlanPdfOpened();
	}

	@Test
	public void aPlanIsDeletedAfterTheConfirmation() throws Exception {
		savedPlan("赵四");
		ProspectusActivity screen = plans(login("agent01", "pass0001"));
		tapRow(screen, "赵四", R.id.id_button_delete);
		// The delete waits for this confirmation; the row is only gone after the dialog's OK and
		// the success toast.
		assertTrue(dialogTexts().contains("确定删除计划书？"));
		clickDialogButton("确定");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(holders(screen).contains("赵四"));
	}

	@Test
	public void aPlanBecomesAnApplicationOfItsHolder() throws Exception {
		savedPlan("钱五");
		ProspectusActivity screen = plans(login("agent01", "pass0001"));
		tapRow(screen, "钱五", R.id.id_button_insure);
		// The insure button starts RecognizeeActivity and finishes the list; the application kept
		// on the app is filled from the plan.
		nextStarted(RecognizeeActivity.class);
		assertTrue(screen.isFinishing());
		ApplyInfoDTO apply = app().getApplyInfoDTO();
		assertEquals("钱五", apply.getApplicant().getClientInfo().getClientName());
		assertEquals("M001", apply.getMainProduct().getProductCode());
		// compareTo ignores scale while BigDecimal equals does not: 100000 and 100000.00 compare
		// as 0 but are not equal.
		assertEquals(0, apply.getMainProduct().getSumInsured().compareTo(new BigDecimal("100000")));
		// A positive fill-in premium shows the application was priced from the plan and did not
		// only copy fields.
		assertTrue(apply.getMspApplyInfo().getFillInPrem() > 0);
	}

	/** Picks a date in the picker the view opens. */
	private static void pickDate(AddProspectusActivity step1, int id, int year, int month, int day) {
		click(step1, id);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so 10 passed in becomes month index 9, October.
		picker.getDatePicker().updateDate(year, month - 1, day);
		// The positive button is pressed on the dialog itself so its date-set listener runs.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForReplies();
	}

	private static int ageOn(int year, int month, int day) {
		// Whole years from birth to today in GMT+08:00: the day before the 40th birthday gives 39,
		// the birthday itself gives 40.
		return Period.between(LocalDate.of(year, month, day), LocalDate.now(ZoneId.of("GMT+08:00"))).getYears();
	}

	/** New plan step 1 for a holder born on 1985-10-20 who is also the insured. */
	private static AddProductActivity step2(MainActivity main, String holderName) {
		ProspectusActivity screen = plans(main);
		click(screen, R.id.id_button_new_prospectus);
		AddProspectusActivity step1 = follow(AddProspectusActivity.class);
		type(step1, R.id.id_edittext_application_name, holderName);
		pickDate(step1, R.id.id_textView_application_birthday, 1985, 10, 20);
		((CheckBox) step1.findViewById(R.id.id_checkbox_same_persion)).setChecked(true);
		// The title button moves to step 2, which this helper then takes as the next screen.
		click(step1, R.id.id_textview_title_right_text);
		return follow(AddProductActivity.class);
	}

	@Test
	public void newPlanStepOneTakesHolderInsuredAgeAndOccupation() throws Exception {
		ProspectusActivity screen = plans(login("agent01", "pass0001"));
		click(screen, R.id.id_button_new_prospectus);
		AddProspectusActivity step1 = follow(AddProspectusActivity.class);
		// The next step with an empty form is refused first for the holder name.
		click(step1, R.id.id_textview_title_right_text);
		assertEquals("投保人姓名不能为空", popupText());

		type(step1, R.id.id_edittext_application_name, "孙六");
		pickDate(step1, R.id.id_textView_application_birthday, 1985, 10, 20);
		assertEquals("1985-10-20", text(step1, R.id.id_textView_application_birthday));
		// The job picker opens as a result screen; its first row is chosen and the result handed
		// back, which fills the job code.
		click(step1, R.id.id_textView_application_job);
		JobSelectDialogActivity jobs = picker(JobSelectDialogActivity.class);
		ListView list = (ListView) jobs.findViewById(R.id.listview_job);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		returnResult(step1, jobs);
		String jobCode = text(step1, R.id.id_textView_application_job_code);
		assertFalse(jobCode.isEmpty());

		// the insured is another person: a missing birthday is refused
		type(step1, R.id.id_edittext_recognizee_name, "孙小六");
		click(step1, R.id.id_textview_title_right_text);
		assertEquals("被保人生日不能为空", popupText());
		// Without this birthday the next step is refused, as shown just above.
		pickDate(step1, R.id.id_textView_recognizee_birthday, 2015, 11, 11);
		click(step1, R.id.id_textview_title_right_text);

		// Step 1 hands its values on as the GlobalDTO serializable extra of the AddProductActivity
		// intent, so they are read from there.
		GlobalDTO plan = (GlobalDTO) nextStarted(AddProductActivity.class).getSerializableExtra("GlobalDTO");
		assertEquals("孙六", plan.getHolderDTO().getHolderName());
		assertEquals(ageOn(1985, 10, 20), plan.getHolderDTO().getHolderAge());
		assertEquals(jobCode, plan.getHolderDTO().getOccupationCode());
		assertEquals("孙小六", plan.getInsuredDTO().getInsuredName());
		// N because the insured has its own name and birthday and the same-person box was left
		// unchecked.
		assertEquals("N", plan.getInsuredDTO().getIsHolder());
		assertTrue(step1.isFinishing());
	}

	private static void choose(Spinner spinner, String text) {
		for (int i = 0; i < spinner.getCount(); i++) {
			// Items are matched with equals, so the spinner's items must be Strings equal to the
			// text.
			if (text.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				// Pending looper work runs and replies are awaited, so selection handlers that
				// load dependent spinners finish before the next choice.
				idle();
				waitForReplies();
				return;
			}
		}
		// No item matched, so the test fails here and not at a later, less clear step.
		throw new AssertionError("no " + text + " to choose");
	}

	private static String text(View root, int id) {
		// Takes any View, so rows built by an adapter can be read the same way as screen fields.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void newPlanStepTwoPricesProductsChecksTheRulesAndSaves() throws Exception {
		MainActivity main = login("agent01", "pass0001");
		AddProductActivity step2 = step2(main, "周七");
		assertEquals("周七", text(step2, R.id.textview_insurance_name));
		choose((Spinner) step2.findViewById(R.id.spinner_main_product), "示例终身寿险");
		type(step2, R.id.editText_base_count, "100000");
		click(step2, R.id.button_calReceivablebal);
		// Priced first with the default payment period, then again after choosing 20 yearly
		// payments.
		double single = Double.parseDouble(text(step2, R.id.editText_Standard_count));
		choose((Spinner) step2.findViewById(R.id.spinner_Payment_during), "按年限");
		choose((Spinner) step2.findViewById(R.id.spinner_Payment_during1), "20年交");
		click(step2, R.id.button_calReceivablebal);
		double yearly = Double.parseDouble(text(step2, R.id.editText_Standard_count));
		// The yearly premium must be positive and below the first figure.
		assertTrue(yearly > 0 && yearly < single);

		// a rider of the main product, with its own sum insured
		click(step2, R.id.id_btn_add_sub_product);
		Dialog rider = ShadowDialog.getLatestDialog();
		// The rider dialog's spinner and sum insured of 50000 are set, then its OK adds the rider
		// as row 1.
		choose((Spinner) rider.findViewById(R.id.spinner_sub_product), "示例意外伤害保险");
		((EditText) rider.findViewById(R.id.editText_editTextBaseCount)).setText("50000");
		clickDialogButton("确定");
		ListView products = (ListView) step2.findViewById(R.id.id_listview_insuranceplan);
		assertEquals(2, products.getAdapter().getCount());
		View row = products.getAdapter().getView(1, null, products);
		assertEquals("示例意外伤害保险", text(row, R.id.id_textview_insname));
		// The rider takes the main product's 20-year payment period.
		assertEquals("20年交", text(row, R.id.id_textview_during));

		// the rule check refuses a sum insured below the product's least one
		type(step2, R.id.editText_base_count, "5000");
		// A sum insured of 5000 is below the product's least 10000, so saving is refused with the
		// range in the message.
		click(step2, R.id.id_textview_title_right_text);
		assertTrue(dialogTexts().contains("示例终身寿险的基本保险金额须在10000至5000000元之间"));
		clickDialogButton("确定");
		// After the refusal is dismissed, a valid 100000 lets the save succeed.
		type(step2, R.id.editText_base_count, "100000");
		click(step2, R.id.id_textview_title_right_text);
		assertEquals("计划书保存成功", ShadowToast.getTextOfLatestToast());

		// A new list screen must now show the holder saved in step 2.
		assertTrue(holders(plans(main)).contains("周七"));
	}

	@Test
	public void newPlanStepTwoShowsThePlansPdfAndMailsIt() throws Exception {
		AddProductActivity step2 = step2(login("agent01", "pass0001"), "吴八");
		choose((Spinner) step2.findViewById(R.id.spinner_main_product), "示例终身寿险");
		type(step2, R.id.editText_base_count, "200000");
		// The preview needs no save: the product and sum insured are enough to fetch the plan PDF.
		click(step2, R.id.id_button_look_plan);
		assertPlanPdfOpened();

		click(step2, R.id.id_button_send_email);
		Dialog mail = ShadowDialog.getLatestDialog();
		((EditText) mail.findViewById(R.id.id_edittext_email)).setText("wuba@");
		clickDialogButton("发送");
		// An address with nothing after the @ keeps the dialog open and shows its error tip.
		assertEquals(View.VISIBLE, mail.findViewById(R.id.textview_email_error_tip).getVisibility());
		((EditText) mail.findViewById(R.id.id_edittext_email)).setText("wuba@mail.example");
		clickDialogButton("发送");
		assertEquals("邮件发送成功", ShadowToast.getTextOfLatestToast());
		// The server log line shows the mail request reached the server with the corrected
		// address.
		assertNotNull(serverLog().stream().filter(l -> l.startsWith("sendPlanEmail: mail to wuba@mail.example"))
				.findFirst().orElse(null));
	}
}
