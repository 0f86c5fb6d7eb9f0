/*
 * Adapts a list of ApplyBar records for the A/C relation spinner. Each row's text is the A code
 * followed by the two related C codes, with a placeholder word for any that is missing, and odd
 * rows get an alternate background.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.entity.ApplyBar;

import java.util.List;

/**
 * 
 * 描述：关联下拉列表
 * 
 */
public class ACRelatedListAdapter extends BaseAdapter {
	
	/**
	 * Overwritten by each getView call, so it only refers to the most recently built row.
	 */
	private TextView tvApplybar ;
	
	/**
	 * Holds the caller's list itself, not a copy, so the methods below that change it also change
	 * the list the activity holds.
	 */
	List<ApplyBar> datas = null;
	Context context;

	public ACRelatedListAdapter(int position,List<ApplyBar> datas, ACRelatedListAdapter adapter) {

	}

	public ACRelatedListAdapter(List<ApplyBar> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}

	/**
	 * 
	 * 描述：根据索引设置对应的数据
	 * 
	 * @param applyBar
	 * @param position
	 */
	public void setDatasByPosition(ApplyBar applyBar, int position) {
		// List.set needs 0 <= position < size, or it throws IndexOutOfBoundsException.
		this.datas.set(position, applyBar);
	}

	public void addData(ApplyBar applyBar) {
		this.datas.add(applyBar);
	}

	public void deleteData(ApplyBar applyBar) {
		// Removes the first element equal to applyBar by equals; nothing changes if none matches.
		this.datas.remove(applyBar);
	}

	public List<ApplyBar> getDatas() {
		return datas;
	}

	public void setDatas(List<ApplyBar> datas) {
		this.datas = datas;
	}

	/**
	 * 描述：获取记录的个数
	 */

	@Override
	public int getCount() {
		return this.datas.size();
	}

	/**
	 * 描述：获取指定索引的数据
	 */

	@Override
	public Object getItem(int position) {
		return this.datas.get(position);
	}

	/**
	 * 描述：获取指定索引的ID
	 */

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	/**
	 * 描述：显示视图
	 */

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.listview_ac_relate_list_item, null);

		tvApplybar = (TextView)view.findViewById(R.id.id_tv_applybar);
		StringBuffer  applyBarText = new StringBuffer();
		ApplyBar applyBar = this.datas.get(position);
		String applyBarCode = applyBar.getApplyBarCode();
		String relateApplyBarCode1 = applyBar.getRelateApplyBarCode1();
		String relateApplyBarCode2 = applyBar.getRelateApplyBarCode2();

		// Null and empty are treated alike. For example, codes "A100", "C200" and null give the
		// text "A单A100,C1单C200,C2单无".
		if(applyBarCode==null||"".equals(applyBarCode)){
			applyBarText.append("A单无");
		}else{
			applyBarText.append("A单"+applyBarCode);
		}

		if(relateApplyBarCode1!=null&&!"".equals(relateApplyBarCode1)){
			applyBarText.append(",C1单"+relateApplyBarCode1);
		}else{
			applyBarText.append(",C1单无");
		}
		if(relateApplyBarCode2!=null&&!"".equals(relateApplyBarCode2)){
			applyBarText.append(",C2单"+relateApplyBarCode2);
		}else{
			applyBarText.append(",C2单无");
		}
		
		tvApplybar.setText(applyBarText);

		// 奇数行使用交替背景
		if (position % 2 != 0) {
			view.setBackgroundResource(R.drawable.list_common_bg1_normal);
		}
		return view;
	}

}
