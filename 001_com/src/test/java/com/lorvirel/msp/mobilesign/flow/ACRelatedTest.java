package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.ACRelatedActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyBar;

import org.junit.Test;

/** A C form (hospital cover) is linked to the same applicant's A form, then shows the link. */
public class ACRelatedTest extends FlowTestSupport {

	@Test
	public void aCFormIsLinkedToAnAFormOfItsApplicantThenShowsTheLink() throws Exception {
		// the holder of the issued policy of A form 8635000000103 adds hospital cover
		JsonObject c = application("8635000009003", "98");
		for (String who : new String[] {"applicant", "insureds"}) {
			JsonObject person = c.getAsJsonObject(who).getAsJsonObject("clientInfo");
			person.addProperty("clientName", "赵敏");
			person.addProperty("idno", "440104199001151235");
		}
		c.getAsJsonArray("addProducts").add(JsonParser.parseString("{\"prodSeq\":2,\"productCode\":\"R002\","
				+ "\"productCodeDesc\":\"示例住院医疗保险\",\"isPrimaryPlan\":\"R\",\"premFrequency\":\"5\",\"sumInsured\":10000,"
				+ "\"periodStandardPrem\":300}"));
		save(c);

		ACRelatedActivity screen = resume(ACRelatedActivity.class);
		assertEquals("本单还未关联任何投保单", text(screen, R.id.textview_ac_related));
		Spinner candidates = (Spinner) screen.findViewById(R.id.spinner_ac_related);
		assertEquals(1, candidates.getAdapter().getCount());
		assertEquals("8635000000103", ((ApplyBar) candidates.getSelectedItem()).getApplyBarCode());

		click(screen, R.id.but_related);
		assertTrue(dialogTexts().contains("确定关联该A单？8635000000103"));
		clickDialogButton("确定");
		assertTrue(dialogTexts().contains("关联成功！"));
		click(screen, R.id.id_linarlayout_title_right);
		follow(PhotographActivity.class);

		// the task continued again: the link is shown and the next step offered at once
		screen = resume(ACRelatedActivity.class);
		assertEquals("已关联投保单：8635000000103", text(screen, R.id.textview_ac_related));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.id_linarlayout_title_right).getVisibility());
	}
}
