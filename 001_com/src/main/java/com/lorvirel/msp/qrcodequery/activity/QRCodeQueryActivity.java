/*
 * Lets the user request the QR code for an entered number and shows it as an image. A click on the
 * query button clears the old image and checks the input. It then opens the waiting state and
 * calls getQRCode on the proxied QRCodeHttpPostOp, which posts a JSON request. GetQRCodeHandler
 * turns the response into a GetQRCodeEvent or an error event. actionListener closes the waiting
 * state and then decodes the Base64 qrCode into bitmap, shows the server message, or toasts the
 * error. bitmap holds the last decoded image until onDestroy recycles it.
 */
package com.lorvirel.msp.qrcodequery.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.login.entity.User;
import com.lorvirel.msp.qrcodequery.event.GetQRCodeEvent;
import com.lorvirel.msp.qrcodequery.event.QRCodeEvent;
import com.lorvirel.msp.qrcodequery.op.QRCodeHttpPostOp;
import com.lorvirel.msp.qrcodequery.op.QRCodeOpInterface;
import com.lorvirel.msp.qrcodequery.parse.GetQRCodeRspInfo;
import com.umeng.analytics.MobclickAgent;

/**
 * 二维码查询class
 */
public class QRCodeQueryActivity extends WaitingActivity implements View.OnClickListener {

	private EditText editTextBranchCode;
	private Button buttonQuery;

	private ImageView imageViewHome;
	private ImageView imageQRCode;
	private TextView textViewMessage;
	private User user;

	private QRCodeOpInterface qrCodeOp;

	private Activity activity;
	Bitmap bitmap;

	TextView textViewTitleLeft;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvirel.msp.common.waiting.WaitingActivity#onCreate(android.os
	 * .Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcodequery);
		activity = this;
		initWidget();
		registWidget();
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_QRCODE);
		user = MainApplication.getInstance().getUser_2();
		// this is passed as the Context so the request builder can read the app version through
		// getVersion.
		QRCodeOpInterface tmp = new QRCodeHttpPostOp(this);
		// Requests go through the object returned by LocalProxy.newInstance, cast back to
		// QRCodeOpInterface, not through tmp directly.
		qrCodeOp = (QRCodeOpInterface) LocalProxy.newInstance(tmp,this);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lorvirel.msp.common.waiting.WaitingActivity#actionListener(com.lorvirel
	 * .msp.common.event.ActionEvent)
	 */
	@Override
	protected void actionListener(ActionEvent e) {
		// Both handled cases close the waiting state that onClick opened. ERROR_EVENT is always
		// cast to ErrorEvent, so any other class sent with that type would throw
		// ClassCastException.
		switch (e.getEventType()) {
		case ActionEvent.ERROR_EVENT: {
			waitClose();
			ErrorEvent event = (ErrorEvent) e;
			Toast.makeText(activity, event.getErrorMsg(), Toast.LENGTH_SHORT)
					.show();
			break;
		}
		case QRCodeEvent.GET_QRCODE_EVENT: {

			waitClose();
			GetQRCodeEvent event = (GetQRCodeEvent) e;
			if (event != null && event.getQRCodeRspInfo != null) {
				// If isSccuess is false and message is empty, nothing is shown and the image stays
				// cleared from onClick.
				if(event.getQRCodeRspInfo.isSccuess){
					byte[] byteIcon = Base64.decode(event.getQRCodeRspInfo.qrCode,
							Base64.DEFAULT);
					// decodeByteArray returns null for bytes that are not a decodable image, so
					// setImageBitmap then leaves the view empty.
					bitmap = BitmapFactory.decodeByteArray(byteIcon, 0,
							byteIcon.length);
					imageQRCode.setImageBitmap(bitmap);
				}else if(!TextUtils.isEmpty(event.getQRCodeRspInfo.message)){
					showErrorInfoDialog(event.getQRCodeRspInfo.message);
				}
				
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Skipped when no query has succeeded, since bitmap is then still null.
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_home:
			MainApplication.getInstance().exitToHome();

			break;
		case R.id.button_qrcode_query: {

			// Cleared before validation so an empty input or a failed query never leaves the
			// previous code on screen.
			imageQRCode.setImageBitmap(null);

			// Only the exact empty string is rejected; input of spaces passes and the text is sent
			// untrimmed.
			if (!"".equals(editTextBranchCode.getText().toString())) {

				textViewMessage.setText("");

				showWait();
				// The user id is read from MainApplication at click time, not from the user field
				// set in onCreate.
				qrCodeOp.getQRCode(MainApplication.getInstance().getUser_2()
						.getUserId(), editTextBranchCode.getText().toString());

			} else {

				textViewMessage.setText("请输入投保单号");

			}

		}
			break;
		default:
			break;

		}

	}

	private void initWidget() {
		editTextBranchCode = (EditText) findViewById(R.id.edittext_qrcode_msp_no);
		buttonQuery = (Button) findViewById(R.id.button_qrcode_query);
		imageQRCode = (ImageView) findViewById(R.id.imageView_qrcode);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
		textViewTitleLeft = (TextView) findViewById(R.id.id_textview_title_left);
		textViewMessage = (TextView) findViewById(R.id.textview_qrcode_message);

	}

	private void registWidget() {
		findViewById(R.id.button_qrcode_query).setOnClickListener(this);
		findViewById(R.id.img_home).setOnClickListener(this);
	}

	// 友盟统计调用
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
