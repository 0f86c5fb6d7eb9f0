/*
 * Handles a tap on one beneficiary row's delete button. It records the row's position and
 * beneficiary on the owning DieBeneficiaryActivity, then asks that activity to show a confirm
 * dialog. Confirming calls the activity's deletePolicyBeneficiary and closes the dialog;
 * cancelling only closes it.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.view.View;

import com.lorvirel.msp.common.listener.OnDeleteListener;
import com.lorvirel.msp.mobilesign.entity.PolicyBeneficiary;

import java.util.List;

public class BeneficiaryListListener implements View.OnClickListener,OnDeleteListener {
	
	 private int position;
	 List<PolicyBeneficiary> datas=null;
	 DieBeneficiaryListAdapter  dieBeneficiaryListAdapter=null;
	 DieBeneficiaryActivity dieBeneficiaryActivity=null;

	public BeneficiaryListListener(int position, List<PolicyBeneficiary> datas,
			DieBeneficiaryListAdapter dieBeneficiaryListAdapter) {
		this.position = position;
		this.datas = datas;
		this.dieBeneficiaryListAdapter = dieBeneficiaryListAdapter;
	}
	@Override
	public void onClick(View arg0) {
		// The adapter's context must be a DieBeneficiaryActivity, or this cast throws
		// ClassCastException.
		dieBeneficiaryActivity=(DieBeneficiaryActivity )dieBeneficiaryListAdapter.context;
		// Position and beneficiary are stored on the activity before the dialog opens, so
		// deletePolicyBeneficiary can later tell which entry to remove.
		dieBeneficiaryActivity.deletePosition=position;
		PolicyBeneficiary policyBeneficiary = datas.get(position);
		dieBeneficiaryActivity.deleteBeneficiary=policyBeneficiary;
		dieBeneficiaryActivity.showDialog("受益人删除", "确定要删除吗",new View.OnClickListener(){
			public void onClick(View v) {
				dieBeneficiaryActivity.deletePolicyBeneficiary();
				dieBeneficiaryActivity.dissAlertDialog();
			}
		}, new View.OnClickListener(){
			public void onClick(View v) {
				dieBeneficiaryActivity.dissAlertDialog();
			}
		});
	}
	/**
	 * The confirm and cancel paths go through the dialog's two click listeners above, not through
	 * these OnDeleteListener callbacks.
	 */
	@Override
	public void deleteConfirm() {
	}
	@Override
	public void deleteCancel() {
	}

}
