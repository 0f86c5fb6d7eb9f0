package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.mobilesign.activity.ApplicantActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.JobSelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity1;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

/** What the signing tests share: choosing in spinners, the pickers' round trip, the person forms. */
public abstract class SigningForms extends AppTestSupport {

	/** ID numbers with a valid check digit (birthdays 1985-06-12 woman, 1980-03-15 man). */
	static final String ID_WOMAN_1985 = "440106198506121232";
	static final String ID_MAN_1980 = "440106198003151237";
	static final String ID_WOMAN_1982 = "440106198207202243";
	static final String ID_MAN_1975 = "310101197501023152";

	/** The screens created and not destroyed, and those of them now resumed. */
	private static final Set<Activity> alive = new LinkedHashSet<>();
	private static final Set<Activity> resumed = new LinkedHashSet<>();

	private TimeZone jvmZone;

	/** The tablet's zone is the insurer's (GMT+8), as the app's dates assume (DateUtil). */
	@Before
	public void tabletZone() {
		jvmZone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
	}

	@After
	public void jvmZone() {
		TimeZone.setDefault(jvmZone);
	}

	@Before
	public void trackScreens() {
		alive.clear();
		resumed.clear();
		app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity a, Bundle state) {
				alive.add(a);
			}

			@Override
			public void onActivityResumed(Activity a) {
				resumed.add(a);
			}

			@Override
			public void onActivityPaused(Activity a) {
				resumed.remove(a);
			}

			@Override
			public void onActivityDestroyed(Activity a) {
				alive.remove(a);
				resumed.remove(a);
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle state) {
			}
		});
	}

	/**
	 * What Android does when the app opens another screen: the screens showing pause (and stop),
	 * finished ones are destroyed; a reply then reaches only the screen in front.
	 */
	private static void background(boolean stop) {
		Instrumentation ins = new Instrumentation();
		for (Activity a : new ArrayList<>(resumed)) {
			ins.callActivityOnPause(a);
			if (stop) {
				ins.callActivityOnStop(a);
			}
		}
		for (Activity a : new ArrayList<>(alive)) {
			if (a.isFinishing()) {
				ins.callActivityOnDestroy(a);
			}
		}
	}

	private static void toFront(Activity screen) {
		new Instrumentation().callActivityOnResume(screen);
		resumed.add(screen);
		waitForReplies();
	}

	/** Waits for the screen the app opens next, sends the others to the back and starts it. */
	static <T extends Activity> T open(Class<T> cls) {
		Intent intent = nextStarted(cls);
		background(true);
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		waitForReplies();
		return screen;
	}

	/** Back on a screen that stayed open (the main menu after "home"), the others closed. */
	static void backTo(Activity screen) {
		background(true);
		new Instrumentation().callActivityOnRestart(screen);
		new Instrumentation().callActivityOnStart(screen);
		toFront(screen);
	}

	/** Selects the spinner entry with this text and waits for what that starts. */
	static void choose(Activity screen, int spinnerId, String text) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
				spinner.setSelection(i);
				waitForReplies();
				return;
			}
		}
		fail("no " + text + " in spinner " + screen.getResources().getResourceEntryName(spinnerId));
	}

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

	/** Opens the picker the screen started for a result. */
	static <T extends Activity> T picker(Class<T> cls, Intent[] request) {
		request[0] = nextStarted(cls);
		background(false);
		T picker = Robolectric.buildActivity(cls, request[0]).setup().get();
		waitForReplies();
		return picker;
	}

	/** Hands the finished picker's result back to the screen that asked for it. */
	static void returnResult(Activity screen, Intent request, Activity picker) {
		ShadowActivity finished = shadowOf(picker);
		background(true);
		shadowOf(screen).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
		toFront(screen);
	}

	/**
	 * The parts of the insured's or applicant's form the two screens share, for a person with a
	 * resident ID card (age and birthday come from the number), living in the agent's city.
	 */
	static void person(Activity screen, String name, boolean man, String idNo, String county) {
		type(screen, R.id.edittext_username, name);
		click(screen, man ? R.id.radiobutton_man : R.id.radiobutton_woman);
		choose(screen, R.id.spinner_idtype, "身份证");
		type(screen, R.id.id_edittext_idNo, idNo);
		waitForReplies();
		date(screen, R.id.id_textview_idcard_valid_date, yearsFromNow(8));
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
		Intent[] request = new Intent[1];
		click(screen, R.id.imageview_occupation_search);
		JobSelectDialogActivity jobs = picker(JobSelectDialogActivity.class, request);
		((ListView) jobs.findViewById(R.id.listview_job)).performItemClick(null, row, row);
		returnResult(screen, request[0], jobs);
	}

	/** From the menu of an agent without client requests: the insured's screen filled in. */
	static RecognizeeActivity insured(String user, String password, String name, boolean man, String idNo,
			String relation) throws Exception {
		openMenu(login(user, password), "移动签单");
		RecognizeeActivity screen = open(RecognizeeActivity.class);
		person(screen, name, man, idNo, "东城区");
		occupation(screen, 0);
		choose(screen, R.id.spinner_relation, relation);
		return screen;
	}

	/** From the menu: the insured is the applicant too (relation 本人), on to the beneficiaries. */
	static DieBeneficiaryActivity beneficiaries(String user, String password) throws Exception {
		click(insured(user, password, "刘伟", true, ID_MAN_1980, "本人"), R.id.id_linarlayout_title_right);
		click(open(ApplicantActivity.class), R.id.id_linarlayout_title_right);
		return open(DieBeneficiaryActivity.class);
	}

	/** From the menu: no beneficiary named, on to the insurance plan. */
	static InsurancePlanlActivity plan(String user, String password) throws Exception {
		click(beneficiaries(user, password), R.id.id_linarlayout_title_right);
		return open(InsurancePlanlActivity.class);
	}

	/** From the menu: a plan of the whole-life product priced, on to the payer account. */
	static TransferAccountInfoActivity payerAccount(String user, String password) throws Exception {
		InsurancePlanlActivity screen = plan(user, password);
		choose(screen, R.id.spinner_main_product, "示例终身寿险");
		choose(screen, R.id.spinner_Payment_cycle, "年交");
		choose(screen, R.id.spinner_Payment_during, "10年交");
		choose(screen, R.id.spinner_ins_during, "终身");
		type(screen, R.id.editText_base_count, "50000");
		click(screen, R.id.button_calReceivablebal);
		click(screen, R.id.id_linarlayout_title_right);
		return open(TransferAccountInfoActivity.class);
	}

	/** From the menu: an account of 中国工商银行 in Beijing, on to the health notice. */
	static NotifyActivity1 healthNotice(String user, String password) throws Exception {
		TransferAccountInfoActivity screen = payerAccount(user, password);
		choose(screen, R.id.spinner_bank, "中国工商银行");
		choose(screen, R.id.spinner_province, "北京市");
		choose(screen, R.id.spinner_city, "北京市");
		type(screen, R.id.edittext_account_no, "6222020012345678");
		type(screen, R.id.edittext_account_no1, "6222020012345678");
		click(screen, R.id.id_linarlayout_title_right);
		return open(NotifyActivity1.class);
	}
}
