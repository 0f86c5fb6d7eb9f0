/*
 * Logs in, opens policy query and runs both queries over the screen's default date range. The
 * issued query lists one policy and its premium total, the not-issued query lists two
 * applications, and each shows its own summary area. The end date is then moved a year back and
 * the query must be refused. rows joins each list row's texts with spaces so a row compares as one
 * string, and issued works out the expected issue date.
 */
package com.lorvirel.msp.policyquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.ListView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.policyquery.activity.PolicyQueryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stub.server.QueryTaskMethods;

/** Policy query, issued policies and applications not yet issued over a date range. */
public class PolicyQueryTest extends AppTestSupport {

	private static List<String> rows(PolicyQueryActivity screen) {
		ListView list = (ListView) screen.findViewById(R.id.id_listview_policy_query);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The row's texts are joined in view order, so the expected strings follow the row
			// layout: names, premium, date, number.
			rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		}
		return rows;
	}

	@Test
	public void bothQueriesListTheMonthsBusinessAndAnEndBeforeTheStartIsRefused() throws Exception {
		openMenu(login("agent01", "pass0001"), "保单查询");
		PolicyQueryActivity screen = follow(PolicyQueryActivity.class);

		click(screen, R.id.button_acceptance_query);
		// the policy issued 12 days ago; the one issued 60 days ago lies before the last month
		assertEquals(List.of("赵敏 赵敏 12000 " + issued(12) + " P8635000000103"), rows(screen));
		// With one row, the total equals that row's premium.
		assertEquals("12000", text(screen, R.id.textview_premium_total));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearlayout_issue).getVisibility());

		click(screen, R.id.button_traveling_query);
		assertEquals(2, rows(screen).size());
		assertTrue(rows(screen).get(0).startsWith("陈静 陈小雨 5200 8635000000101"));
		// A total of 13200 with a first row of 5200 leaves 8000 for the second application.
		assertEquals("13200", text(screen, R.id.textview_premium_total));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linearlayout_no_issue).getVisibility());

		// an end date a year before the start date
		click(screen, R.id.imageview_endtime);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January, so the end becomes 5 January of the year before the one the picker
		// shows.
		picker.updateDate(picker.getDatePicker().getYear() - 1, 0, 5);
		clickDialogButton("确定");
		// The field writes month and day without padding, hence the -1-5 ending.
		assertTrue(text(screen, R.id.textview_endtime).endsWith("-1-5"));
		click(screen, R.id.button_acceptance_query);
		assertTrue(dialogTexts().contains("结束日期不能早于开始日期"));
	}

	private static String issued(int daysAgo) {
		// The date is taken in the same zone the server stub uses, so 12 days ago falls on the
		// same calendar day near midnight.
		return LocalDate.now(QueryTaskMethods.ZONE).minusDays(daysAgo).toString();
	}
}
