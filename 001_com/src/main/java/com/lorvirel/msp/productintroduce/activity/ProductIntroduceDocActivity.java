/*
 * Lists the documents attached to one product and opens them as PDFs, downloading each file only
 * when no saved copy exists. showView reads the Product passed by ProductIntroduceActivity and
 * requests its document list by listid and status. actionListener handles two replies. The list
 * reply fills productList and attaches a ProductDocAdapter. The file reply decodes a Base64
 * payload, writes it to pdfPathName and opens it. A row's view button sets pdfPathName before it
 * requests a file, so the tap and the later file reply share that field.
 */
package com.lorvirel.msp.productintroduce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.file.FileManager;
import com.lorvirel.msp.common.proxy.LocalProxy;
import com.lorvirel.msp.common.util.PDFUtil;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.productintroduce.entity.Product;
import com.lorvirel.msp.productintroduce.event.GetFileInfoEvent;
import com.lorvirel.msp.productintroduce.event.GetProductIntroduceListEvent;
import com.lorvirel.msp.productintroduce.event.ProductIntroduceEvent;
import com.lorvirel.msp.productintroduce.op.ProductIntroduceHttpPostOp;
import com.lorvirel.msp.productintroduce.op.ProductIntroduceOpInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ProductIntroduceDocActivity extends WaitingActivity{
	
	private Activity activity;
	
	/**
	 * Copied from the passed Product in showView and used only as arguments to
	 * getProductIntroduceList.
	 */
	String listid;
	String status;
	
	private ProductIntroduceOpInterface productIntroduceOp;
	
    /**
     * Here each Product is one document row, read for its introduce name and file id; it is null
     * until the list reply succeeds.
     */
    List<Product> productList;
    ProductDocAdapter productDocAdapter;
    
    Product product;
    
    /**
     * Destination of the next downloaded file; a row tap sets it and the file reply reads it.
     */
    String pdfPathName;
    
    TextView textViewProductDocTip;
    ListView listviewProducDoc;
	TextView textViewTitleLeft;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
    ImageView imageViewHome;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_product_introduce_doc);
		
		isCancelBackKey = true;
		
		initWidget();
		regisiterClickEvent();
		// Must be assigned before the op below is built from it; the listeners registered above do
		// not read it.
		activity = this;
		
		ProductIntroduceOpInterface tmp_obj = new ProductIntroduceHttpPostOp(activity);
		productIntroduceOp = (ProductIntroduceOpInterface)LocalProxy.newInstance(tmp_obj, activity);
		// Runs last because it issues the list request through productIntroduceOp, which must
		// exist by then.
		showView();
	}
	
	//获得传过来的产品对象，对资料列表进行显示。
	private void showView() {
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_BACK);
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_CHANPINJIESHAO);
		
		Intent intent = getIntent();
		// With no intent nothing is requested, no wait is shown, and the list stays empty.
		if (intent != null) {
			showWait();
			product = (Product) intent.getSerializableExtra(ProductIntroduceActivity.PARAM_PRODUCT);
			if (product != null) {
				listid = product.getListid();
				status = product.getStatus();
				textViewProductDocTip.setText(product.getFullName()+getString(R.string.STR_PRODUCT_REF_DOC_TIP));//显示“节资料提示”
			}
			productIntroduceOp.getProductIntroduceList(listid, status);//获得产品下属的资料
		}
	}

	private void initWidget() {
		textViewProductDocTip = (TextView)findViewById(R.id.id_textview_doc_tip);
		listviewProducDoc = (ListView)findViewById(R.id.id_listview_product_doc);
		
		textViewTitleLeft = (TextView)findViewById(R.id.id_textview_title_left);
		linearLayoutTitleRight = (LinearLayout)findViewById(R.id.id_linarlayout_title_right);
		textViewTitleRightText = (TextView)findViewById(R.id.id_textview_title_right_text);
		imageViewHome = (ImageView)findViewById(R.id.img_home);
	}
	
	private void regisiterClickEvent() {
		
		linearLayoutTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title-right button is relabelled Back in showView, and it only finishes this
				// screen.
				finish();
			}
		});
		
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME), getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME), 
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								MainApplication application = (MainApplication)getApplicationContext();
								application.exitToHome();
								dissAlertDialog();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dissAlertDialog();
							}
						});
			}
		});
	}
	
	private void showProductDocListView() {
		productDocAdapter = new ProductDocAdapter();
		listviewProducDoc.setAdapter(productDocAdapter);
	}
	
	@Override
	protected void actionListener(ActionEvent event) {
		// Closes the wait for every reply, including a file reply whose save then fails.
		waitClose();
		
		//返回的文件列表
		if(event.getEventType() == ProductIntroduceEvent.GET_PRODUCT_INTRODUCE_LIST_EVENT){
			
			// Type GET_PRODUCT_INTRODUCE_LIST_EVENT is cast to the document list event, and type
			// GET_FILE_INFO_EVENT below to the file event.
			GetProductIntroduceListEvent getProductIntroduceListEvent = (GetProductIntroduceListEvent)event;
			if(getProductIntroduceListEvent.isSuccess){
				
				productList = getProductIntroduceListEvent.productList;
				showProductDocListView();
			}else{
				if (!TextUtils.isEmpty(getProductIntroduceListEvent.message)) {
					showErrorInfoDialog(getProductIntroduceListEvent.message);
				}
			}
		//返回的文件	
		}else if(event.getEventType() == ProductIntroduceEvent.GET_FILE_INFO_EVENT){
			
			GetFileInfoEvent getFileInfoEvent = (GetFileInfoEvent)event;
			if(getFileInfoEvent.isSuccess){
				// A successful reply with an empty payload writes nothing and opens nothing.
				if(!TextUtils.isEmpty(getFileInfoEvent.fileBASE64String)){
					
					//Base64解码
					byte[] bytes = Base64.decode(getFileInfoEvent.fileBASE64String.getBytes(), Base64.NO_WRAP);
					
					//将文件保存
					FileManager.createDirIfNecessary(pdfPathName);
					
					try {
						// If the stream cannot be opened, FileNotFoundException is caught below
						// and only printed, so no PDF opens.
						FileOutputStream fileOutputStream = new FileOutputStream(pdfPathName);
						try {
							fileOutputStream.write(bytes);
							fileOutputStream.close();
						} catch (IOException e2) {
							// On a write failure the stream is closed and the partial file
							// deleted, so the exists() check on the next tap does not open a
							// truncated copy; the exception is then rethrown to the outer catch.
							try {
								fileOutputStream.close();
							} catch (IOException ignored) {
							}
							new File(pdfPathName).delete();
							throw e2;
						}
					
						// Reached only after the whole byte array has been written and the stream
						// closed.
						PDFUtil.showPDF(ProductIntroduceDocActivity.this, pdfPathName);//显示pdf文件
						
					} catch (FileNotFoundException e1) {
						// Both failure paths only print the stack trace: the wait is already
						// closed and no PDF is shown.
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}else{
				if (!TextUtils.isEmpty(getFileInfoEvent.message)) {
					showErrorInfoDialog(getFileInfoEvent.message);//“查看”按钮按下动作的异常处理。
				}
			}
		}
	}
	
	public class ProductDocAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Zero rows until a successful list reply sets productList.
			return (productList == null) ? 0 : productList.size();
		}

		@Override
		public Object getItem(int pos) {
			return productList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			Product bean = productList.get(pos);
			ViewHolder viewHolder = null;
			
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.listview_product_doc_item, null);
				viewHolder.textViewName = (TextView)convertView.findViewById(R.id.id_textview_doc_name);
				viewHolder.buttonOverLook = (Button)convertView.findViewById(R.id.id_button_over_look);
				
				convertView.setTag(viewHolder);

			}else{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			viewHolder.textViewName.setText(bean.getIntroduceName());
			
			// The file id rides in the button's tag and is reset on every getView, so a recycled
			// row's button carries the id of the row it now shows.
			viewHolder.buttonOverLook.setTag(bean.getFileId());
			// A new listener is attached on each getView call, replacing the one a recycled view
			// had.
			viewHolder.buttonOverLook.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String fileId = (String)v.getTag();
					
					// pdfPathName is a field, not a local. The GET_FILE_INFO_EVENT reply is written
					// to whatever path the most recent tap set: fileId plus ".pdf" under
					// PRODUCT_DOC_PATH.
					pdfPathName = MainApplication.PRODUCT_DOC_PATH+File.separator+fileId+".pdf";
					
					File file = new File(pdfPathName);
					// A file already on disk opens at once with no request. Otherwise it is
					// fetched and saved when the GET_FILE_INFO_EVENT event comes back, so later
					// taps reuse the saved copy.
					if(file.exists()){
						PDFUtil.showPDF(ProductIntroduceDocActivity.this, file.getAbsolutePath());
					}else{
						showWait();
						productIntroduceOp.getFileInfo(fileId);
					}
				}
			});
			
			return convertView;
		}
	}
	
	/**
	 * Separate from ProductIntroduceActivity.ViewHolder; it caches a row's name text and view
	 * button in the row's tag.
	 */
	static class ViewHolder{
		TextView textViewName;
		Button buttonOverLook;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics agent is paired with onResume below to record time spent on this screen.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
