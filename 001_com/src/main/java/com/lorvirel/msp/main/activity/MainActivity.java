/*
 * Home screen shown after login. It reads the current user from the MainApplication singleton and
 * builds a grid menu whose entries depend on the user's channel type, employee type,
 * restricted-agent flag and branch code. Tapping an entry opens the matching screen, and the
 * sign-out text asks for confirmation before exiting the application. onCreate must run getData
 * before showView and showItemGridList, because the title uses agentName and the adapter reads
 * itemList. Umeng analytics is notified on each pause and resume.
 */
package com.lorvirel.msp.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.util.IpUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.insreceipt.activity.InsReceiptActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.main.entity.ItemBean;
import com.lorvirel.msp.mobilesign.activity.DemandInputActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.policyquery.activity.PolicyQueryActivity;
import com.lorvirel.msp.productintroduce.activity.ProductIntroduceActivity;
import com.lorvirel.msp.prospectus.activity.ProspectusActivity;
import com.lorvirel.msp.qrcodequery.activity.QRCodeQueryActivity;
import com.lorvirel.msp.video.VideoVisitActivity;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends WaitingActivity {
	Activity activity;
	
	TextView textViewTitleEnvironment;
	GridView gridViewItem;
	ItemAdapter itemAdapter;
	List<ItemBean> itemList;
	
	String branchCode,agentName,channelType,empType,isWxxsAgentUser;
	
	TextView textViewSignOut;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.artifex.mupdf.R.layout.activity_main);
		
		isCancelBackKey = true;
		activity = this;
		// branchCode must be set before getData runs, because getMenuItem takes its first four
		// characters for channel types "01" and "07".
		this.branchCode = MainApplication.getInstance().getUser_2().getUserProfile().getBranchCode();
		initWidget();
		regisiterClickEvent();
		getData();
		showView();
		showItemGridList();
	}
	
	private void showView() {
		textViewTitleEnvironment.setText(getTitleText());
	}

	@Override 
	protected void actionListener(ActionEvent e) {
	}

	/**
	 * The title is built as the global app name, then the result of IpUtil.checkIP(), then "("
	 * followed by the current-user label, agentName and ")".
	 */
	private String getTitleText(){
		String title = getString(R.string.STR_GLOBAL_LORVIREL_MSP);
		
		title = title + IpUtil.checkIP();
		title = title + "(" +getString(R.string.STR_MAIN_CUR_USER2)+ this.agentName + ")";
		return title;
	}
	
	
	private void initWidget() {
		gridViewItem = (GridView)findViewById(R.id.id_gridview_item);
		textViewTitleEnvironment = (TextView)findViewById(R.id.id_tex_environment);
		textViewSignOut = (TextView)findViewById(R.id.id_sign_out);
		
	}
	
	private void regisiterClickEvent() {
		gridViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Entries are matched by their displayed name, not by position, because the list's
				// contents and order change with channel type. The names come from the same string
				// resources that getMenuItem uses, and a name with no matching branch does
				// nothing.
				if(getString(R.string.STR_MAIN_MENU_CHANPINJIESHAO).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, ProductIntroduceActivity.class));
				}
				else if(getString(R.string.STR_MAIN_MENU_YIDONGQIANDAN).equals(itemList.get(position).getName())){
					// The application's shared apply info is cleared before a new signing flow
					// starts. The user's branch setting then decides the screen: a
					// case-insensitive "Y" opens demand input first, and any other value opens the
					// recognizee screen directly.
					MainApplication.getInstance().setApplyInfoDTO(null);
					if("Y".equalsIgnoreCase(
							MainApplication.getInstance().getUser_2().getBranchcodeNeedClientRequest())){
						//进入客户需求输入
						gotoActivity(activity, DemandInputActivity.class);
					} else{
						//直接进入客户信息输入界面
						startActivity(new Intent(MainActivity.this, RecognizeeActivity.class));
					}
				}
				else if(getString(R.string.STR_MAIN_MENU_DAIBANRENWU).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, WaitingDealActivity.class));
				}
				else if(getString(R.string.STR_MAIN_MENU_YINDAI_YIDONGQIANDAN).equals(itemList.get(position).getName())){
					// This entry also clears the shared apply info before the bank-channel signing
					// screen opens.
					MainApplication.getInstance().setApplyInfoDTO(null);
					startActivity(new Intent(MainActivity.this, ApplicantBankActivity.class));
				}
				else if(getString(R.string.STR_MAIN_MENU_MQUERY).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, PolicyQueryActivity.class));
				}
				else if(getString(R.string.STR_MAIN_MENU_SHIPINHUIFANG).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, VideoVisitActivity.class));
				}
				else if(getString(R.string.STR_MAIN_MENU_INSRECEIPT).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, InsReceiptActivity.class));
				}else if(getString(R.string.STR_MAIN_MENU_DIANZIJIHUASHU).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, ProspectusActivity.class));
				}else if(getString(R.string.STR_MAIN_MENU_QRCODE).equals(itemList.get(position).getName())){
					startActivity(new Intent(MainActivity.this, QRCodeQueryActivity.class));
				}
			}
		});
		
		//退出
		textViewSignOut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		        // The confirm button exits through MainApplication.exit() and then dismisses the
		        // dialog. The cancel button only dismisses it.
		        showDialog2(getResources().getString(R.string.STR_GLOBAL_EXIT),
		        		getResources().getString(R.string.STR_GLOBAL_CONFIRM_EXIT_APP), 
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								((MainApplication) getApplicationContext()).exit();
								dissAlertDialog();
							}
						},new View.OnClickListener() {
			 	 			@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
			 	 		});
			}
		});
	}
	
	private void showItemGridList() {
		itemAdapter = new ItemAdapter();
		gridViewItem.setAdapter(itemAdapter);
	}

	/**
	 * Reads the activity's itemList directly, so a rebuilt list is only shown after
	 * notifyDataSetChanged or a new adapter. A null list counts as zero items, and each item's id
	 * is simply its position.
	 */
	public class ItemAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return itemList == null ? 0 : itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemBean item = itemList.get(position);
			View view = convertView;
			ViewHolder viewHolder = null;
			// A recycled convertView already carries its ViewHolder in its tag, so findViewById
			// runs only once for each inflated cell.
			if(view == null){
				viewHolder = new ViewHolder();
				view = getLayoutInflater().inflate(R.layout.gridview_main_item, null);
				viewHolder.imageViewImage = (ImageView)view.findViewById(R.id.id_item_image);
				viewHolder.textViewName = (TextView)view.findViewById(R.id.id_item_name);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.imageViewImage.setBackgroundResource(item.getItemImageRes());
			viewHolder.textViewName.setText(item.getName());
			return view;
		}
		
	}
	
	static class ViewHolder{
		ImageView imageViewImage;
		TextView textViewName;
	}
	
	/**
	 * When no user is logged in, every field stays null and getMenuItem receives null, which
	 * matches no branch and yields an empty grid. isWxxsAgentUser is read only when the profile is
	 * non-null.
	 */
	void getData(){
		
		User user = ((MainApplication) getApplicationContext()).getUser_2();
		
		if(user != null){
			agentName = user.getUserProfile().getAgentName();
			channelType = user.getChannelType();
			empType = user.getEmpType();
			if(user.getUserProfile() != null){
				isWxxsAgentUser = user.getUserProfile().getIsWxxsAgentUser();
			}
		}
		itemList = getMenuItem(channelType);
		
	}
	
	
	
	/**
	 * Builds a new list each call, and the first matching branch wins. The order is "01"/"07",
	 * "02", "03", "05", then the channelType field equal to "11", then empType equal to "11". For
	 * example, channel "01" with isWxxsAgentUser "Y" and branchCode "86351234" gives five entries:
	 * plan, mobile sign, product introduction, receipt and QR code. The same channel with
	 * isWxxsAgentUser "N" and branch "86100000" gives six entries: plan, mobile sign, product
	 * introduction, to-do, policy query and receipt.
	 */
	private List<ItemBean> getMenuItem(String menuChannelType){
		List<ItemBean> itemList = new ArrayList<ItemBean>();
		
		if("01".equals(menuChannelType) ||"07".equals(menuChannelType)){
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DIANZIJIHUASHU),R.drawable.dianzijihuashu));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_YIDONGQIANDAN), R.drawable.yidongqiandan));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_CHANPINJIESHAO), R.drawable.chanpinjieshao));
			//受限制用户不显示待办任务和保单查询
			if(!"Y".equals(isWxxsAgentUser)){
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DAIBANRENWU), R.drawable.daibanrenwu));
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_MQUERY), R.drawable.mquery));
			}
			// The receipt entry reuses the mobile-signing icon.
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_INSRECEIPT), R.drawable.yidongqiandan));
			// The QR-code query entry is added only when the first four characters of branchCode
			// equal "8635".
			if("8635".equals(branchCode.substring(0, 4))){
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_QRCODE), R.drawable.mcode));
			}
			
		} else if("02".equals(menuChannelType)){
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_YINDAI_YIDONGQIANDAN),R.drawable.yidongqiandan));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_CHANPINJIESHAO), R.drawable.chanpinjieshao));
			//受限制用户不显示待办任务和保单查询
			if(!"Y".equals(isWxxsAgentUser)){
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DAIBANRENWU), R.drawable.daibanrenwu));
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_MQUERY), R.drawable.mquery));
			}
		} else if("03".equals(menuChannelType)){
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DIANZIJIHUASHU),R.drawable.dianzijihuashu));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_YIDONGQIANDAN), R.drawable.yidongqiandan));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_CHANPINJIESHAO), R.drawable.chanpinjieshao));
			//受限制用户不显示待办任务和保单查询
			if(!"Y".equals(isWxxsAgentUser)){
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DAIBANRENWU), R.drawable.daibanrenwu));
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_MQUERY), R.drawable.mquery));
			}
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_INSRECEIPT), R.drawable.yidongqiandan));
		} else if("05".equals(menuChannelType)){
		} else if("11".equals(channelType)){
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_YIDONGQIANDAN), R.drawable.yidongqiandan));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_CHANPINJIESHAO), R.drawable.chanpinjieshao));
			//受限制用户不显示待办任务和保单查询
			if(!"Y".equals(isWxxsAgentUser)){
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DAIBANRENWU), R.drawable.daibanrenwu));
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_MQUERY), R.drawable.mquery));
			}
		} else if("11".equals(empType)){
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_YIDONGQIANDAN), R.drawable.yidongqiandan));
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_CHANPINJIESHAO), R.drawable.chanpinjieshao));
			//受限制用户不显示待办任务和保单查询
			if(!"Y".equals(isWxxsAgentUser)){
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_DAIBANRENWU), R.drawable.daibanrenwu));
				itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_MQUERY), R.drawable.mquery));
			}
			itemList.add(new ItemBean(getString(R.string.STR_MAIN_MENU_INSRECEIPT), R.drawable.yidongqiandan));
		}
		return itemList;
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // Each MobclickAgent.onPause call is paired with the onResume call below, so analytics can
	    // track the time spent on this screen.
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}

}
