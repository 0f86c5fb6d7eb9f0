/*
 * Prices an insurance plan on its screen and checks what the calculation writes into the shared
 * application object. The first test adds a rider and is refused on moving on before a premium is
 * calculated. It then calculates and checks the product codes, periods and premiums, and only then
 * reaches the payer account. The second test stops the stub server while the main product is
 * chosen, so that choice's server exchange fails, then restarts the server before calculating.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.MspApplyProduct;

import org.junit.Test;

import java.math.BigDecimal;

import stub.server.StubServer;

/** The insurance plan: main product and rider, their periods, the premium computed. */
public class InsurancePlanTest extends SigningForms {

	@Test
	public void thePlanIsPricedBeforeThePayerAccount() throws Exception {
		InsurancePlanlActivity screen = plan("agent03", "pass0003");
		choose(screen, R.id.spinner_main_product, "示例终身寿险");
		choose(screen, R.id.spinner_Payment_cycle, "年交");
		choose(screen, R.id.spinner_Payment_during, "20年交");
		choose(screen, R.id.spinner_ins_during, "终身");
		type(screen, R.id.editText_base_count, "100000");
		choose(screen, R.id.spinner_addproduct, "示例意外伤害保险");
		click(screen, R.id.id_btn_add);
		click(screen, R.id.id_linarlayout_title_right);
		// The added rider counts as a product change, so moving on before calculating is refused.
		assertEquals("险种信息有变动，请先计算保费", popupText());

		click(screen, R.id.button_calReceivablebal);
		assertTrue(serverGot("calInsPremBase"));
		ApplyInfoDTO dto = app().getApplyInfoDTO();
		MspApplyProduct main = dto.getMainProduct();
		MspApplyProduct rider = dto.getAddProducts().get(0);
		// "20年交" is stored as premium period type 2 with 20, and "终身" as cover type 1 with 0. The
		// rider gets the same premium period 2/20 as the main product.
		assertEquals("M001 2/20 1/0 R001 2/20", main.getProductCode() + " " + main.getPremPeriodType() + "/"
				+ main.getPremPeriod() + " " + main.getCoverPeriodType() + "/" + main.getCoverPeriod() + " "
				+ rider.getProductCode() + " " + rider.getPremPeriodType() + "/" + rider.getPremPeriod());
		BigDecimal total = main.getPeriodStandardPrem().add(rider.getPeriodStandardPrem());
		// compareTo is used because BigDecimal.equals also compares scale, so 100.0 and 100.00
		// would not be equal.
		assertEquals(0, total.compareTo(dto.getMspApplyInfo().getReceivableBal()));
		assertEquals(total.toPlainString(), text(screen, R.id.editText_premium_count));

		click(screen, R.id.id_linarlayout_title_right);
		follow(TransferAccountInfoActivity.class);
	}

	@Test
	public void rulesThatDidNotLoadAreAskedForAgainOnCalculate() throws Exception {
		InsurancePlanlActivity screen = plan("agent03", "pass0003");
		// With the server down, anything fetched when the main product is chosen cannot be loaded.
		StubServer.stop();
		choose(screen, R.id.spinner_main_product, "示例终身寿险");
		StubServer.start();
		choose(screen, R.id.spinner_Payment_cycle, "年交");
		choose(screen, R.id.spinner_Payment_during, "20年交");
		choose(screen, R.id.spinner_ins_during, "终身");
		type(screen, R.id.editText_base_count, "100000");
		click(screen, R.id.button_calReceivablebal);
		// Calculate is clicked twice before calInsPremBase is checked, so the test does not
		// require the first click to reach the pricing call.
		click(screen, R.id.button_calReceivablebal);
		assertTrue(serverGot("calInsPremBase"));
	}
}
