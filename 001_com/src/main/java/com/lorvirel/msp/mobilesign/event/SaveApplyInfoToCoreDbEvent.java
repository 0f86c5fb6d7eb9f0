/*
 * Event tagged SAVE_APPLY_INFOTO_COREDB bundling a success flag, an ApplyInfoDTO, a list of rule
 * result strings, three string flags and a message.
 */
package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import java.util.List;

public class SaveApplyInfoToCoreDbEvent extends MobileSignEvent {
	
	public String message=null;
	
	public boolean isSccuess=false;

	public String canNext;

	public String mainProductOverOneYear;

	public String isNewProduct;

	public ApplyInfoDTO applyInfoDTO;

	public List<String> ruleResultList;

	/**
	 * The parameter order differs from the field order: isSccuess, applyInfoDTO, ruleResultList,
	 * canNext, mainProductOverOneYear, isNewProduct, message; the list reference is stored as
	 * passed.
	 */
	public SaveApplyInfoToCoreDbEvent(boolean isSccuess, ApplyInfoDTO applyInfoDTO, List<String> ruleResultList, String canNext, String mainProductOverOneYear,
									  String isNewProduct, String message) {
		super(SAVE_APPLY_INFOTO_COREDB);
		this.canNext = canNext;
		this.mainProductOverOneYear = mainProductOverOneYear;
		this.isNewProduct = isNewProduct;
		this.isSccuess=isSccuess;
		this.applyInfoDTO = applyInfoDTO;
		this.ruleResultList = ruleResultList;
		this.message=message;
	}
}
