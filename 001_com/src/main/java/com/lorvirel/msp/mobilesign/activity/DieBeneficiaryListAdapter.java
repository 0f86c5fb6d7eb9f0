/*
 * Adapter that turns a list of PolicyBeneficiary into rows, each with a delete button. Each button
 * gets a BeneficiaryListListener carrying the row position, this list and this adapter. The list
 * passed in is held by reference, and the add, set and delete helpers change it in place without
 * refreshing the view. Delete-button visibility is one value shared by all rows and set through
 * setVisible.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.entity.MspBeneficiaryInfo;
import com.lorvirel.msp.mobilesign.entity.PolicyBeneficiary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DieBeneficiaryListAdapter extends BaseAdapter {
	/**
	 * Must be a DieBeneficiaryActivity, because BeneficiaryListListener casts it to that when a
	 * delete button is tapped.
	 */
	Context context = null;
	List<PolicyBeneficiary> datas=null;
	List<TextView> deletebtns=new ArrayList<TextView> ();
	private TextView tvBeneficiaryName;
	private TextView tvBeneficiarySex;
	private TextView tvOrderNo;
	private TextView tvPortion;
	private TextView tvBbirthday;
	private TextView tvRelation;
	private TextView tvIdType;
	private TextView tvIdNo;
	int isvisible=View.VISIBLE;
	
	public DieBeneficiaryListAdapter(List<PolicyBeneficiary> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}
	
	/**
	 * None of these helpers call notifyDataSetChanged, so the caller must do so to redraw the
	 * list.
	 */
	public void setDatasByPosition(PolicyBeneficiary policyBeneficiary,int position){
		datas.set(position, policyBeneficiary);
	}
	public void addData(PolicyBeneficiary policyBeneficiary){
		datas.add(policyBeneficiary);
	}
	public void deleteData(PolicyBeneficiary policyBeneficiary){
		// List.remove by object removes only the first element equal to it.
		datas.remove(policyBeneficiary);
	}
	public List<PolicyBeneficiary> getDatas() {
		return datas;
	}
	public void setDatas(List<PolicyBeneficiary> datas) {
		this.datas = datas;
	}
	
	@Override
	public int getCount() {
		// A null list is treated as zero rows.
		int size = datas != null ? datas.size() : 0;
		return size;
	}
	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored. The tv* fields are
		// overwritten each time, so they refer to the most recently built row.
		View view = LayoutInflater.from(context).inflate(R.layout.listview_beneficiary_list_item, null);
		tvBeneficiaryName=(TextView) view.findViewById(R.id.id_tv_beneficiary_name);
		tvBeneficiarySex=(TextView) view.findViewById(R.id.id_tv_beneficiary_sex);
		tvOrderNo=(TextView) view.findViewById(R.id.id_tv_order_no);
		tvPortion=(TextView) view.findViewById(R.id.id_tv_portion);
		tvBbirthday=(TextView) view.findViewById(R.id.id_tv_birthday);
		tvRelation=(TextView) view.findViewById(R.id.id_tv_relation);
		tvIdType=(TextView) view.findViewById(R.id.id_tv_id_type);
		tvIdNo=(TextView) view.findViewById(R.id.id_tv_id_no);
		Button tvDelete=(Button) view.findViewById(R.id.id_button_delete);
		tvDelete.setVisibility(isvisible);
		PolicyBeneficiary policyBeneficiary = datas.get(position);
		MspBeneficiaryInfo mspBenf=policyBeneficiary.getBeneficiarys();
		tvBeneficiaryName.setText(mspBenf.getBeneficiaryName());
		tvBeneficiarySex.setText(mspBenf.getSexCodeDesc());
		tvOrderNo.setText(policyBeneficiary.getBenefitSeq()+"");
		tvPortion.setText(policyBeneficiary.getBenefitRate()+"");
		// The pattern produces dates like "1990-05-01 " with a trailing space.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
		String dateStr = sdf.format(mspBenf.getBirthdate());
		tvBbirthday.setText(dateStr);
		tvBbirthday.setText(dateStr);
		tvRelation.setText(policyBeneficiary.getRelationDesc());
		tvIdType.setText(mspBenf.getIdTypeDesc());
		tvIdNo.setText(mspBenf.getIdno());
		// The listener takes the position at build time; the row must be rebuilt after the list
		// changes for that index to stay in step with the data.
		tvDelete.setOnClickListener(new BeneficiaryListListener(position, datas,this));
		// Odd positions (1, 3, 5…) get the alternate background; even positions keep the layout's
		// default.
		if (position % 2 != 0) {
			view.setBackgroundResource(R.drawable.list_common_bg1_normal);
		}
		return view;
	}
	
	/**
	 * Stores the visibility that getView applies to every row's delete button, then
	 * notifyDataSetChanged rebuilds the rows so the new value shows.
	 */
	public void setVisible(int b){
		isvisible = b;
		notifyDataSetChanged();
		for( TextView tv : deletebtns){
			tv.setVisibility(b);
		}
	}
	
	
}
