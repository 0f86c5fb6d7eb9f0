/*
 * Each test logs an agent in, opens the receipt menu and drives the screens by their view ids,
 * then checks the server's requests, the dialog texts and the PDFs the app writes. openReceipt,
 * fill and pickDate are the shared steps. Signing goes through SigningForms, and the PDFs are
 * found by the paths the app stores in MyCon under p_pdffile and p_signedpdffile. The code's
 * expiry is driven by advancing the main looper clock, and each test relies on the policies the
 * server holds for the agent it logs in as.
 */
package com.lorvirel.msp.insreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insreceipt.activity.InsReceiptActivity;
import com.lorvirel.msp.insreceipt.activity.InsReceiptListActivity;
import com.lorvirel.msp.insreceipt.activity.InsReceiptQueryActivity;
import com.lorvirel.msp.insreceipt.activity.InsReceiptSuccessActivity;
import com.lorvirel.msp.mobilesign.SigningForms;
import com.lowagie.text.pdf.PdfReader;
import com.valtato.base.MyCon;
import com.valtato.digsignclient.SignPdfMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

/** The receipt jobs: signing, history with the receipt PDF, upload results; the code's expiry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsReceiptTest extends AppTestSupport {

	@Test
	public void receiptIsSignedAndSubmitted() throws Exception {
		// agent03 is the agent whose policy P8639000000301 is signed here.
		InsReceiptActivity receipt = openReceipt("agent03", "pass0003");
		fill(receipt, "P8639000000301", "东城区");
		assertEquals("孙丽", text(receipt, R.id.p_applicant_name));
		click(receipt, R.id.btn_getCheckCodeBtn);
		type(receipt, R.id.edittext_checkCodeInput, "000000");
		click(receipt, R.id.btn_nextStep);
		// A wrong code keeps the form open with an error dialog, so the right code can be typed
		// into the same field next.
		assertTrue(dialogTexts().toString(), dialogTexts().contains("验证码错误，请重新输入"));
		// newestCode gives the latest code the server sent to the policy holder's mobile number.
		type(receipt, R.id.edittext_checkCodeInput, newestCode("13900000301"));
		click(receipt, R.id.btn_nextStep);

		// the notice, then the filled receipt signed in the viewer, with the photo it asks for
		Activity notice = follow(SignPdfMainActivity.class);
		// The filled, unsigned receipt's path is read from the value the app stored under
		// p_pdffile.
		PdfReader filled = new PdfReader(MyCon.get(app()).getAsString("p_pdffile"));
		assertEquals("P8639000000301", filled.getAcroFields().getField("ContractNo"));
		// The location joins the agent's province and city with the county chosen in fill.
		assertEquals("北京市北京市东城区", filled.getAcroFields().getField("Location"));
		// No image is on page 1 before signing, so the check after signing shows the signature was
		// added.
		assertFalse(SigningForms.imageOn("p_pdffile", 1));
		SigningForms.sign(notice, true);
		waitForReplies();
		// the signature stamped on page 1, the photo on a page added
		assertTrue(SigningForms.imageOn("p_signedpdffile", 1));
		// The signed PDF has exactly one page more than the filled one: the page that holds the
		// photo.
		assertEquals(filled.getNumberOfPages() + 1,
				new PdfReader(MyCon.get(app()).getAsString("p_signedpdffile")).getNumberOfPages());

		// back on the receipt screen the receipt is submitted
		backTo(receipt);
		assertTrue(serverGot("receivePolicyMessage"));
		InsReceiptSuccessActivity done = follow(InsReceiptSuccessActivity.class);
		assertEquals("回执影像上传完成", text(done, R.id.endTipText));
	}

	@Test
	public void codeIsClearedWhenTheCountdownEnds() throws Exception {
		InsReceiptActivity receipt = openReceipt("agent01", "pass0001");
		fill(receipt, "P8635000000103", "天河区");
		click(receipt, R.id.btn_getCheckCodeBtn);
		String code = newestCode("13900000103");
		// Advancing the main looper 181 s runs the countdown past its end, and that end sends
		// clearPwd.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		waitForReplies();
		assertTrue(serverGot("clearPwd"));
		// The send button gets its label back once the countdown is over.
		assertEquals("短信获取验证码", text(receipt, R.id.btn_getCheckCodeBtn));
		type(receipt, R.id.edittext_checkCodeInput, code);
		click(receipt, R.id.btn_nextStep);
		// The code fetched before the countdown ended is refused once it has been cleared.
		assertTrue(dialogTexts().toString(), dialogTexts().contains("验证码已失效，请重新获取"));
	}

	@Test
	public void historyListsReceiptsOfAStatusAndOpensTheirPdf() throws Exception {
		InsReceiptActivity receipt = openReceipt("agent01", "pass0001");
		// The right-hand title button opens the history list.
		click(receipt, R.id.id_linarlayout_title_right);
		InsReceiptListActivity history = follow(InsReceiptListActivity.class);
		click(history, R.id.radiobutton_wait_sign);
		click(history, R.id.button_insreceipt_query);
		// A query with no start date is refused by a popup, before any date is picked.
		assertEquals("起始时间不能为空", popupText());
		// Each pickDate takes the picker's preset date, so both bounds are set.
		pickDate(history, R.id.imageview_starttime);
		pickDate(history, R.id.imageview_endtime);
		click(history, R.id.button_insreceipt_query);

		// P8635000000105 awaits signing too, but has no receipt image: not listed
		ListView list = (ListView) history.findViewById(R.id.id_listview_insreceiptList);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("P8635000000103", texts(row).get(0));
		// Continue fetches the row's receipt PDF, and the app then starts a viewer intent for it.
		row.findViewById(R.id.id_button_continue).performClick();
		waitForReplies();
		Intent shown = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/pdf", shown.getType());
		// The PDF's Title field names the policy of the row that was clicked.
		assertEquals("保单回执 P8635000000103", new PdfReader(shown.getData().getPath()).getInfo().get("Title"));
	}

	@Test
	public void uploadResultsOfADateRange() throws Exception {
		InsReceiptActivity receipt = openReceipt("agent01", "pass0001");
		// The second title button is visible on this screen and leads to the results query.
		assertTrue(receipt.findViewById(R.id.id_linarlayout_title_right2).isShown());
		assertEquals("电子回执结果查询", text(receipt, R.id.id_textview_title_right_text2));
		click(receipt, R.id.id_linarlayout_title_right2);
		InsReceiptQueryActivity query = follow(InsReceiptQueryActivity.class);
		click(query, R.id.button_insreceipt_query);
		assertEquals("起始时间不能为空", popupText());
		pickDate(query, R.id.imageview_starttime);
		// Only the start date is picked here, and the query still runs.
		click(query, R.id.button_insreceipt_query);

		// signed in the last 30 days: agent03's P8639000000302 (3 days ago), not P8635000000104 (55)
		ListView list = (ListView) query.findViewById(R.id.id_listview_insreceiptList);
		assertEquals(1, list.getAdapter().getCount());
		List<String> row = texts(list.getAdapter().getView(0, null, list));
		assertEquals("P8639000000302", row.get(0));
		// The second text of the row ends with the upload status.
		assertTrue(row.get(1), row.get(1).endsWith("上传成功，待复核"));
	}

	/** From the start: logs in and opens 保单回执 from the main menu. */
	private static InsReceiptActivity openReceipt(String user, String password) throws Exception {
		// login returns the main screen, where the menu entry is opened.
		openMenu(login(user, password), "保单回执");
		return follow(InsReceiptActivity.class);
	}

	/** Queries the policy and picks the signing county (province and city are the agent's). */
	private static void fill(InsReceiptActivity receipt, String policyNo, String county) {
		type(receipt, R.id.policy_no, policyNo);
		click(receipt, R.id.queryPolicy);
		// Lets the main looper handle the policy query's reply before the county is chosen.
		idle();
		choose(receipt, R.id.id_spinner_company_county, county);
	}

	/** Opens a date picker and takes the date it opens on. */
	private static void pickDate(Activity activity, int id) {
		click(activity, id);
		// Confirming at once keeps the date the picker opened on.
		clickDialogButton("确定");
	}
}
