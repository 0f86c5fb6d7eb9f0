/*
 * Declares the four server calls of the insurance-plan product flow, each taking only the inputs
 * its request body needs.
 */
package com.lorvirel.msp.insuranceplan.op;

import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

public interface MainProductInitInterface {
	void mainProductInit(String productCode, String userId);
	void getPremCalTypeByProductCode(String productCode);
	void chkProductClass(String productCode);
	void calInsPremBase(ApplyInfoDTO dto, String userId);
}
