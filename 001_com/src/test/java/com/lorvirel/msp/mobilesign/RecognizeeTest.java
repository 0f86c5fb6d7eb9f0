/*
 * Fills the insured's screen and checks the values written into the application object. The first
 * test covers the ID check, the birthday and age derived from the ID number, the occupation and
 * country pickers, and the relation code. The second test walks the occupation picker both ways:
 * by category, class and name in one list, and by fuzzy text search.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.ApplicantActivity;
import com.lorvirel.msp.mobilesign.activity.JobSelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;

import org.junit.Test;

/** The insured: field checks, age from the ID number, nationality and occupation pickers. */
public class RecognizeeTest extends SigningForms {

	@Test
	public void theInsuredIsCheckedAndWrittenIntoTheApplication() throws Exception {
		// The insured's screen is the first screen of mobile signing, opened from the home menu.
		openMenu(login("agent03", "pass0003"), "移动签单");
		RecognizeeActivity screen = follow(RecognizeeActivity.class);

		// This ID number is rejected by the screen's check when the user moves on.
		person(screen, "王小明", true, "110101198003151230", "东城区");
		click(screen, R.id.id_linarlayout_title_right);
		assertEquals("身份证输入有误", popupText());

		type(screen, R.id.id_edittext_idNo, ID_MAN_1980);
		// The birthday is filled in only after the replies triggered by the new ID number are
		// processed.
		waitForReplies();
		assertEquals("1980-03-15", text(screen, R.id.id_textview_birthday));

		occupation(screen, 1);
		nationality(screen, R.id.id_edittext_nationality, 2);
		choose(screen, R.id.spinner_relation, "配偶");
		click(screen, R.id.id_linarlayout_title_right);

		follow(ApplicantActivity.class);
		ClientInformation insured = app().getApplyInfoDTO().getInsureds().getClientInfo();
		// The expected age is counted in whole years up to today, so the assertion keeps holding
		// as time passes. For example, on 2 March of a year the age is one less than on 16 March.
		int age = java.time.Period.between(java.time.LocalDate.of(1980, 3, 15), java.time.LocalDate.now()).getYears();
		// Row 1 of the quick list is 0102001 教师 and row 2 of the country list is 中国澳门. The
		// relation 配偶 is stored as "02" on the main product.
		assertEquals("王小明 " + age + " 0102001 教师 中国澳门 02",
				insured.getClientName() + " " + insured.getAge() + " " + insured.getOccupationCode() + " "
						+ insured.getOccupationCodeDesc() + " " + insured.getCountryCodeDesc() + " "
						+ app().getApplyInfoDTO().getMainProduct().getRelationship());
	}

	@Test
	public void theOccupationPickerFindsByClassAndByName() throws Exception {
		openMenu(login("agent03", "pass0003"), "移动签单");
		RecognizeeActivity screen = follow(RecognizeeActivity.class);
		click(screen, R.id.imageview_occupation_search);
		JobSelectDialogActivity jobs = picker(JobSelectDialogActivity.class);
		ListView list = (ListView) jobs.findViewById(R.id.listview_job);
		choose(jobs, R.id.spinner_job_select, "分类查询");
		// Each tap on the category, class or name heading reloads the same list with that level,
		// so each row picked narrows the next level.
		click(jobs, R.id.textview_occupation_category);
		list.performItemClick(null, 0, 0);
		click(jobs, R.id.textview_occupation_class);
		list.performItemClick(null, 1, 1);
		click(jobs, R.id.textview_occupation_name);
		list.performItemClick(null, 0, 0);
		returnResult(screen, jobs);
		assertEquals("0102001 教师", text(screen, R.id.id_edittext_occupation_code) + " "
				+ text(screen, R.id.id_textview_occupation_code_desc));

		click(screen, R.id.imageview_occupation_search);
		// The first picker has already returned its result, so a new one is started and used.
		jobs = picker(JobSelectDialogActivity.class);
		choose(jobs, R.id.spinner_job_select, "模糊查询");
		click(jobs, R.id.button_job_search);
		// An empty fuzzy search is refused with a popup, and no list is shown.
		assertEquals("请输入要职业查询描述", popupText());
		type(jobs, R.id.edittext_job_search, "司机");
		click(jobs, R.id.button_job_search);
		((ListView) jobs.findViewById(R.id.listview_job)).performItemClick(null, 1, 1);
		returnResult(screen, jobs);
		assertEquals("0301002 货车司机", text(screen, R.id.id_edittext_occupation_code) + " "
				+ text(screen, R.id.id_textview_occupation_code_desc));
	}
}
