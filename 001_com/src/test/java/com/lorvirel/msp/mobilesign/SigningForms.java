package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.artifex.mupdf.MuPDFActivity;
import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.mobilesign.activity.ApplicantActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.JobSelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.NationalitySelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity1;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity2;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.valtato.base.MyCon;
import com.valtato.digsignclient.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** What the signing tests share: the pickers, the person forms, the signing of a document. */
public abstract class SigningForms extends AppTestSupport {

	/** ID numbers with a valid check digit (birthdays 1985-06-12 woman, 1980-03-15 man). */
	static final String ID_WOMAN_1985 = "440106198506121232";
	static final String ID_MAN_1980 = "440106198003151237";
	static final String ID_WOMAN_1982 = "440106198207202243";
	static final String ID_MAN_1975 = "310101197501023152";

	/** Sets a date field (what the app's date picker writes into it). */
	static void date(Activity screen, int id, String date) {
		((TextView) screen.findViewById(id)).setText(date);
	}

	/** The day so many years from today, yyyy-MM-dd. */
	static String yearsFromNow(int years) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, years);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * The identity parts of the person forms (the beneficiary's aside), for a resident ID card: age
	 * and birthday come from the number.
	 */
	static void idCard(Activity screen, String name, boolean man, String idNo) {
		type(screen, R.id.edittext_username, name);
		click(screen, man ? R.id.radiobutton_man : R.id.radiobutton_woman);
		choose(screen, R.id.spinner_idtype, "身份证");
		type(screen, R.id.id_edittext_idNo, idNo);
		waitForReplies();
		date(screen, R.id.id_textview_idcard_valid_date, yearsFromNow(8));
	}

	/** The rest of the insured's or applicant's form the two screens share, living in the agent's city. */
	static void person(Activity screen, String name, boolean man, String idNo, String county) {
		idCard(screen, name, man, idNo);
		choose(screen, R.id.spinner_marray_state, "已婚");
		type(screen, R.id.id_edittext_height, "170");
		type(screen, R.id.id_edittext_weight, "62");
		type(screen, R.id.id_edittext_company_name, "示例贸易公司");
		type(screen, R.id.id_edittext_occupation_added_desc, "内勤");
		type(screen, R.id.id_edittext_income_year, "20");
		type(screen, R.id.id_edittext_mobile_tel, "13900000001");
		choose(screen, R.id.id_spinner_home_county, county);
		type(screen, R.id.id_edittext_home_detail_address, "示例路示例小区一号");
		type(screen, R.id.id_edittext_home_postal_code, "100010");
	}

	/** Picks an occupation of the picker's quick list (its common occupations). */
	static void occupation(Activity screen, int row) {
		click(screen, R.id.imageview_occupation_search);
		JobSelectDialogActivity jobs = picker(JobSelectDialogActivity.class);
		((ListView) jobs.findViewById(R.id.listview_job)).performItemClick(null, row, row);
		returnResult(screen, jobs);
	}

	/** Taps the view that opens the country picker and picks the country in that row of its list. */
	static void nationality(Activity screen, int viewId, int row) {
		click(screen, viewId);
		NationalitySelectDialogActivity countries = picker(NationalitySelectDialogActivity.class);
		((ListView) countries.findViewById(R.id.listview_nationlity)).performItemClick(null, row, row);
		returnResult(screen, countries);
	}

	/** From the menu of an agent without client requests: the insured's screen filled in. */
	static RecognizeeActivity insured(String user, String password, String name, boolean man, String idNo,
			String relation) throws Exception {
		openMenu(login(user, password), "移动签单");
		RecognizeeActivity screen = follow(RecognizeeActivity.class);
		person(screen, name, man, idNo, "东城区");
		occupation(screen, 0);
		choose(screen, R.id.spinner_relation, relation);
		return screen;
	}

	/** From the menu: the insured is the applicant too (relation 本人), on to the beneficiaries. */
	static DieBeneficiaryActivity beneficiaries(String user, String password) throws Exception {
		click(insured(user, password, "刘伟", true, ID_MAN_1980, "本人"), R.id.id_linarlayout_title_right);
		click(follow(ApplicantActivity.class), R.id.id_linarlayout_title_right);
		return follow(DieBeneficiaryActivity.class);
	}

	/** From the menu: no beneficiary named, on to the insurance plan. */
	static InsurancePlanlActivity plan(String user, String password) throws Exception {
		click(beneficiaries(user, password), R.id.id_linarlayout_title_right);
		return follow(InsurancePlanlActivity.class);
	}

	/** A plan of the whole-life product, ten yearly premiums, priced; on to the payer account. */
	static TransferAccountInfoActivity priced(InsurancePlanlActivity screen, String sumInsured) {
		choose(screen, R.id.spinner_main_product, "示例终身寿险");
		choose(screen, R.id.spinner_Payment_cycle, "年交");
		choose(screen, R.id.spinner_Payment_during, "10年交");
		choose(screen, R.id.spinner_ins_during, "终身");
		type(screen, R.id.editText_base_count, sumInsured);
		click(screen, R.id.button_calReceivablebal);
		click(screen, R.id.id_linarlayout_title_right);
		return follow(TransferAccountInfoActivity.class);
	}

	/** From the menu: a plan of the whole-life product priced, on to the payer account. */
	static TransferAccountInfoActivity payerAccount(String user, String password) throws Exception {
		return priced(plan(user, password), "50000");
	}

	/** An account of 中国工商银行 in this city (and province), on to the health notice the screen opens. */
	static <T extends Activity> T account(TransferAccountInfoActivity screen, String city, String accountNo,
			Class<T> notice) {
		choose(screen, R.id.spinner_bank, "中国工商银行");
		choose(screen, R.id.spinner_province, city);
		choose(screen, R.id.spinner_city, city);
		type(screen, R.id.edittext_account_no, accountNo);
		type(screen, R.id.edittext_account_no1, accountNo);
		click(screen, R.id.id_linarlayout_title_right);
		return follow(notice);
	}

	/** From the menu: an account of 中国工商银行 in Beijing, on to the health notice. */
	static NotifyActivity1 healthNotice(String user, String password) throws Exception {
		return account(payerAccount(user, password), "北京市", "6222020012345678", NotifyActivity1.class);
	}

	/** From the menu: no health question answered yes, the agent's report filled, on to the preview. */
	static PreviewActivity preview(String user, String password) throws Exception {
		click(healthNotice(user, password), R.id.id_linarlayout_title_right);
		NotifyActivity2 report = follow(NotifyActivity2.class);
		choose(report, R.id.spinner_relation, "朋友");
		choose(report, R.id.spinner_insure_by, "他人介绍");
		choose(report, R.id.spinner_know_time, "2年以上");
		click(report, R.id.id_linarlayout_title_right);
		return follow(PreviewActivity.class);
	}

	/** Writes the description a yes answer asks for into its dialog and confirms it. */
	static void describe(String text) {
		((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_answer)).setText(text);
		clickDialogButton("确定");
	}

	/**
	 * The signing notice (SignPdfMainActivity) confirmed, the viewer's applicant sign button signed
	 * (signAs): the viewer closes.
	 */
	public static void sign(Activity notice, boolean photo) throws Exception {
		MuPDFActivity viewer = viewer(notice);
		signAs(viewer, R.id.p_tb_dsButton, photo);
		assertTrue(viewer.isFinishing());
	}

	/** The signing notice confirmed: the viewer it opens, which shows the document's page count. */
	public static MuPDFActivity viewer(Activity notice) {
		((CheckBox) notice.findViewById(R.id.check_alert)).setChecked(true);
		notice.findViewById(R.id.btn_pdfsign).performClick();
		MuPDFActivity viewer = Robolectric.buildActivity(MuPDFActivity.class, shadowOf(notice).getNextStartedActivity())
				.setup().get();
		String pages = ((TextView) viewer.findViewById(R.id.pageNumber)).getText().toString();
		assertTrue(pages, pages.matches("共 \\d+ 页"));
		return viewer;
	}

	/**
	 * The viewer's sign button of this id; on the signing screen OK on the empty pad is refused, then
	 * a photo if asked and three strokes on the pad, then OK: the signing screen closes and its
	 * result reaches the viewer.
	 */
	static void signAs(MuPDFActivity viewer, int button, boolean photo) throws Exception {
		viewer.findViewById(button).performClick();
		ShadowActivity.IntentForResult signing = shadowOf(viewer).getNextStartedActivityForResult();
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, signing.intent).setup().get();
		camera.findViewById(R.id.tablet_ok).performClick();
		assertEquals("请签名", ShadowToast.getTextOfLatestToast());
		assertFalse(camera.isFinishing());
		if (photo) {
			camera.findViewById(R.id.show_photo).performClick();
			idle();
			ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
			Bitmap picture = Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(shot.intent.getStringExtra("filepath"))) {
				picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("degree", "0"));
		}
		View pad = ((ViewGroup) camera.findViewById(R.id.tablet_view)).getChildAt(0);
		for (int y = 30; y <= 90; y += 30) {
			touch(pad, MotionEvent.ACTION_DOWN, 10, y);
			for (int x = 20; x <= 300; x += 20) {
				touch(pad, MotionEvent.ACTION_MOVE, x, y + (x % 40));
			}
			touch(pad, MotionEvent.ACTION_UP, 300, y);
		}
		camera.findViewById(R.id.tablet_ok).performClick();
		assertTrue(camera.isFinishing());
		shadowOf(viewer).receiveResult(signing.intent, shadowOf(camera).getResultCode(), null);
	}

	/**
	 * Whether this page shows an image (the stamped signature) in the PDF that MyCon names under
	 * this key: p_pdffile, the form the notice screen filled (the stamping later copies the signed
	 * PDF over it), or p_signedpdffile, the signed PDF.
	 */
	public static boolean imageOn(String pdfKey, int page) throws Exception {
		PdfReader pdf = new PdfReader(MyCon.get(app()).getAsString(pdfKey));
		PdfDictionary xobjects = pdf.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		for (Object key : xobjects == null ? java.util.Collections.emptySet() : xobjects.getKeys()) {
			if (PdfName.IMAGE.equals(xobjects.getAsStream((PdfName) key).getAsName(PdfName.SUBTYPE))) {
				return true;
			}
		}
		return false;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
