/*
 * Displays one client's details from a ClientInfoDTO passed in the launching Intent: number, name,
 * ID type, ID number and home address. The ID type code is mapped to a description through the
 * application's ID type list. "Sure" hands the same DTO back to the caller as result data; "back"
 * just finishes.
 */
package com.lorvirel.msp.mobilesign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.util.DataTypeUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.mobilesign.entity.ClientAddress;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;
import com.umeng.analytics.MobclickAgent;

public class ClientInfoActivity extends WaitingActivity{

	public static final String PARAM_CLIENTINFODTO = "clientInfoDTO";
	/**
	 * Passed as the result code to setResult in finishActivity.
	 */
	public static final int CLIENTINFO_REQUEST_CODE = 4567456;
	

	
	MainApplication mainApplication;
	private ClientInfoDTO clientInfoDTO;
	Button buttonSure;
	Button buttonBack;
	TextView textViewTitle ;
	TextView textViewOut ;
	TextView textvieClientNo ;
	TextView textvieClientName ;
	TextView textvieIdType ;
	TextView textvieIdNo ;
	TextView textvieHomeAddress;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clientinfo);
		isCancelBackKey = true;
		Intent intent = getIntent();
		// If the extra is missing, clientInfoDTO stays null and showView leaves every field blank.
		if(intent != null){
			clientInfoDTO = (ClientInfoDTO)intent.getSerializableExtra(PARAM_CLIENTINFODTO);
		}
		mainApplication = (MainApplication) getApplicationContext();
		initWidget();
		regisiterClickEvent();
		showView();
	}

	private void initWidget() {
		textViewTitle = (TextView) findViewById(R.id.id_tex_environment);
		textViewOut = (TextView) findViewById(R.id.id_sign_out);
		textvieClientNo = (TextView) findViewById(R.id.textvie_client_no);
		textvieClientName = (TextView) findViewById(R.id.textvie_client_name);
		textvieIdType = (TextView) findViewById(R.id.textvie_id_type);
		textvieIdNo = (TextView) findViewById(R.id.textvie_id_no);
		textvieHomeAddress = (TextView) findViewById(R.id.textvie_home_address);
		buttonSure = (Button) findViewById(R.id.button_sure);
		buttonBack = (Button) findViewById(R.id.button_back);
	}
	
	
	private void regisiterClickEvent() {
		buttonSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finishActivity();
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back finishes without setResult, so the caller receives the default canceled
				// result and no DTO.
				finish();
			}
		});
	}

	private void showView() {
		textViewTitle.setText("客户信息");
		textViewOut.setVisibility(View.INVISIBLE);
		// Null text fields are shown as empty strings rather than the word "null".
		if(clientInfoDTO != null && clientInfoDTO.getClientInfo() != null){
			ClientInformation clientInfo = clientInfoDTO.getClientInfo();
			textvieClientNo.setText(clientInfo.getClientNo() == null ? "":clientInfo.getClientNo());
			textvieClientName.setText(clientInfo.getClientName() == null ? "":clientInfo.getClientName());
			String idTypeCode = clientInfo.getIdType();
			// An empty ID type code leaves the type view untouched. A code with no match in the
			// list yields a null description and is shown as empty.
			if(!TextUtils.isEmpty(idTypeCode)) {
				String idTypeDesc =  DataTypeUtil.getNameByDataTypeCode(idTypeCode,mainApplication.getIdTypeList());
				textvieIdType.setText(idTypeDesc == null ? "":idTypeDesc);
			}
			textvieIdNo.setText(clientInfo.getIdno() == null ? "":clientInfo.getIdno());
			ClientAddress mobileSignAddress = clientInfoDTO.getHomeAddress();
			textvieHomeAddress.setText(mobileSignAddress.getFullAddress() == null ? "":mobileSignAddress.getFullAddress());
		}
	}
	

	@Override
	protected void actionListener(ActionEvent ev) {
	}
	
	
	private void finishActivity(){
		Intent intent = new Intent();
		// The DTO is returned as it was received, since nothing on this screen edits it.
		intent.putExtra(PARAM_CLIENTINFODTO, clientInfoDTO);
		this.setResult(CLIENTINFO_REQUEST_CODE, intent); 
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
