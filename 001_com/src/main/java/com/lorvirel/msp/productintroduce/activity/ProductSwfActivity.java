/*
 * Shows a grid of product animations for the channel type passed in the launching Intent. On
 * create, a background thread fetches an XML catalogue from the server and parses the entries that
 * match that channel. It syncs them with a local database, deleting stale files when a version
 * changes, then builds the grid on the UI thread. Tapping a cell plays the local animation file if
 * it exists, otherwise downloads it first and plays it when the download finishes. The item list
 * `swfList` is written by the worker thread and read by the adapter and click handler only after
 * the grid is set up.
 */
package com.lorvirel.msp.productintroduce.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.common.cach.database.SwfDBHelper;
import com.lorvirel.msp.common.event.ActionEvent;
import com.lorvirel.msp.common.file.FileDownload;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.util.ToastUtil;
import com.lorvirel.msp.common.view.remoteimage.RemoteImageView;
import com.lorvirel.msp.common.waiting.WaitingActivity;
import com.lorvirel.msp.productintroduce.entity.Swf;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class  ProductSwfActivity extends WaitingActivity{
	
	Activity activity;

	TextView textViewTitleLeft;
	LinearLayout linearLayoutTitleRight;
	TextView textViewTitleRightText;
	ImageView imageViewHome;
	
	private List<Swf> swfList;
	GridView gridViewSWF;
	
	FileDownload fileDownload;
	/**
	 * Set to true when a download starts and cleared in onDownloadBegin; nothing else in this
	 * activity reads it.
	 */
	boolean isNeedUpdateDBSWFSize = false;
	
	private String channelType;
	/** 存储数据 */
	SwfDBHelper swfDBHelper;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_swf);
		activity = ProductSwfActivity.this;
		this.isCancelBackKey = true;
		
		this.initWidget();
		this.regisiterClickEvent();
		this.getData();
		this.showView();
	}

	private void showView() {
		
		linearLayoutTitleRight.setVisibility(View.VISIBLE);
		textViewTitleRightText.setText(R.string.STR_GLOBAL_BACK);
		
		textViewTitleLeft.setText(R.string.STR_MAIN_MENU_CHANPINJIESHAO);
	}

	private void initWidget() {
		
		this.gridViewSWF = (GridView) this.findViewById(R.id.id_gridview_swf);
		this.textViewTitleLeft = (TextView) this.findViewById(R.id.id_textview_title_left);
		this.linearLayoutTitleRight = (LinearLayout) this.findViewById(R.id.id_linarlayout_title_right);
		this.textViewTitleRightText = (TextView) this.findViewById(R.id.id_textview_title_right_text);
		imageViewHome = (ImageView) findViewById(R.id.img_home);
	}
	
	private void regisiterClickEvent() {
		
		this.gridViewSWF.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Both paths were built during parsing, so the cell position indexes the same list
				// the adapter shows.
				String path = swfList.get(position).getSwfPath();
				String downUrl = swfList.get(position).getSwfDownUrl();
				File file = new File(path);
				
				// A file left on disk by an earlier download or play is reused; otherwise it is
				// fetched to the same path and played from onDownloadFinish.
				if(file.exists()){
					// 直接播放动画文件
					playSWF(path);
				}else{
					LorviRelLog.logError("下载swf动" + path);
					// 下载文件
					downSWFFile(downUrl,path);
				}
			}
		});
		
		linearLayoutTitleRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for confirmation before leaving; only the confirm button calls exitToHome,
				// and both buttons dismiss the dialog.
				showDialog(getResources().getString(R.string.STR_GLOBAL_GOTO_HOME),
						   getResources().getString(R.string.STR_GLOBAL_CONFIRM_GOTO_HOME),
						   new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									((MainApplication)getApplicationContext()).exitToHome();	
									dissAlertDialog();
								}},
							new View.OnClickListener(){
								@Override
								public void onClick(View v) {
									dissAlertDialog();
								}});
			}
		});
	}
	
	/**
	 * The download URL is the fixed server prefix joined to the relative path from the catalogue,
	 * saved to the local path computed in createSwfFilePath.
	 */
	private void downSWFFile(String downSwfTag, String swfPath) {

		// 进入下载模式
		isNeedUpdateDBSWFSize = true;
		
		this.showWait("正在请求下载动画", false);
		
		fileDownload = new FileDownload("https://www.insurer.example/SL_MSPSERVER/finTools" +downSwfTag,
				swfPath,new FileDownload.OnDownloadListener() {

			@Override
			public void onDownloadBegin(long totalLength, String path) {

				// The wait dialog closes as soon as the transfer begins; the download object is
				// started with the activity as context.
				ProductSwfActivity.this.waitClose();
				
				isNeedUpdateDBSWFSize = false;
			}

			@Override
			public void onDownloading(int downloadTotalLength,String path) {

			}

			@Override
			public void onDownloadFinish( String fileName) {
				// 文件下载完毕
				LorviRelLog.logError("下载完成，播放动画");
				// 播放动画文件
				playSWF(fileName);
			}

			@Override
			public void onDownloadError(String path, int error) {

				// A failed download deletes whatever part of the file was written, so the next tap
				// does not find a truncated file and try to play it.
				ProductSwfActivity.this.waitClose();
				
				File file = new File(path);
				if (file.exists())
					file.delete();

				// Codes 0 and 1 are reported as a timeout and codes 2 and 4 as a general error;
				// any other code closes the wait dialog with no message.
				switch (error) {
				case 0:
				case 1:
					showErrorInfoDialog("下载动画连接超时");
					break;
				case 2:
				case 4:
					showErrorInfoDialog("下载动画出错");
					break;
				}

			}
		});

		fileDownload.startDownload(activity,true);
	}
	
	/**
	 * With no channel type, no list is loaded and the grid stays empty; otherwise the wait dialog
	 * stays up until the worker thread closes it.
	 */
	private void getData(){
		
		Intent intent = getIntent();
		
		if(intent!=null){
			channelType = intent.getStringExtra("channelType");
			
			if(TextUtils.isEmpty(channelType)){
				LorviRelLog.logError("channelType  isEmpty  不再加载动画列表");
				return ;
			}
			
			showWait();
			new ProductCartoonXMLThread(channelType).start();
		}
	}
	

	class ProductCartoonXMLThread extends Thread{
		
		String channelType;
		
		public ProductCartoonXMLThread(String channelType){
			
			this.channelType = channelType;
		}
		
		@Override
		public void run(){
			
			String productCartoonXml = HttpPostOp.getHttp("https://www.insurer.example/SL_MSPSERVER/finTools/movies/config.xml", null);
			LorviRelLog.logError("productCartoonXml==" + productCartoonXml);
			swfList = parseProductCartoonXML(productCartoonXml,channelType);
			
			if(swfList !=null && swfList.size()>0){
				
				swfDBHelper = new SwfDBHelper(activity);
				for(int i=0;i<swfList.size();i++){
					// 查询数据库是否有该项
					Cursor cursor = swfDBHelper.queryByName(swfList.get(i).getName());
					
					Swf bean = swfList.get(i);
					
					// 有该项
					if(cursor !=null && cursor.getCount()>0){
						
						while(cursor.moveToNext()){
							
							String DB_SwfVersion = cursor.getString(cursor.getColumnIndex("swfVersion"));
							
							LorviRelLog.logError("DB=="+cursor.getString(cursor.getColumnIndex("name")));
							LorviRelLog.logError("DB=="+cursor.getString(cursor.getColumnIndex("appType")));
							LorviRelLog.logError("DB=="+cursor.getString(cursor.getColumnIndex("iconDownUrl")));
							LorviRelLog.logError("DB=="+cursor.getString(cursor.getColumnIndex("iconPath")));
							LorviRelLog.logError("DB=="+cursor.getString(cursor.getColumnIndex("swfDownUrl")));
							LorviRelLog.logError("DB=="+cursor.getString(cursor.getColumnIndex("swfPath")));
							LorviRelLog.logError("DB  swfVersion=="+DB_SwfVersion +"   bean  Version=="+bean.getSwfVersion());
							
							// When the stored version is non-empty and differs from the catalogue,
							// the old icon and animation files are deleted and the row is
							// rewritten. The files are deleted only when they resolve inside the
							// animation directory. The new paths include the version, so the next
							// tap will download fresh copies.
							if(!TextUtils.isEmpty(DB_SwfVersion) && !DB_SwfVersion.equals(bean.getSwfVersion())){
								File iconFile = new File(cursor.getString(cursor.getColumnIndex("iconPath")));
								File swfFile = new File(cursor.getString(cursor.getColumnIndex("swfPath")));
								
								if(iconFile.exists() && isInsideSwfDir(iconFile.getPath())){
									LorviRelLog.logError("删除icon文件  name=="+iconFile.getAbsolutePath());
									iconFile.delete();
								}
								if(swfFile.exists() && isInsideSwfDir(swfFile.getPath())){
									LorviRelLog.logError("删除swf文件  name=="+swfFile.getAbsolutePath());
									swfFile.delete();
								}
								
								int updateResult = swfDBHelper.updateByName(swfList.get(i));
								if(updateResult>0){
									LorviRelLog.logError("更新该DB数据  name=="+swfList.get(i).getName());
								}
							}
						}
					// 无该项，保存新项
					}else{
						LorviRelLog.logError("DB不存在,保存动画 to  DB  name=="+swfList.get(i).getName());
						swfDBHelper.add(swfList.get(i));
					}
					// The cursor is closed on both branches before moving to the next item.
					if(cursor != null){
						cursor.close();
					}
				}
				
				// The grid is built only when the list has entries.
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						ProductSwfActivity.this.waitClose();
						showProductCartoonGridView();
					}
				});
			}else{
				// For an empty or failed catalogue, only the wait dialog is closed and no adapter
				// is attached.
				runOnUiThread(new Runnable(){
					@Override
					public void run(){
						ProductSwfActivity.this.waitClose();
					}
				});
			}
		}
	}

	@Override
	protected void actionListener(ActionEvent action) {
		
	}

	private void showProductCartoonGridView() {
		
		adapter = new SwfAdapter();
		
		gridViewSWF.setAdapter(adapter);
	}
	
	
	/**
	 * 解析动画列表
	 */
	private List<Swf> parseProductCartoonXML(String applyFormXML,String channelType) {
		
		List<Swf> appSwfList = null;
		
		if (!TextUtils.isEmpty(applyFormXML)) {
			
			InputStream is = new ByteArrayInputStream(applyFormXML.getBytes());

			try {

				Swf cartoon =null;
				
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(is, "UTF-8");
				int eventType = parser.getEventType();
				
				while (eventType != XmlPullParser.END_DOCUMENT) {
					
					switch (eventType) {
					
						case XmlPullParser.START_DOCUMENT:
							// The list exists only once the parser reports the start of the
							// document, so entries are added to it only after that point.
							appSwfList = new ArrayList<>();
							
						break;
						case XmlPullParser.START_TAG:
							
							String name = parser.getName();
							
					        if (name.equals("IconData")) {
					        	
					        	 cartoon = new Swf();
					        	
					        	 LorviRelLog.logError(parser.getAttributeValue(0));
					        	 cartoon.setName(parser.getAttributeValue(0));
					        	 cartoon.setIconDownUrl(parser.getAttributeValue(1));
						         cartoon.setIconSize(parser.getAttributeValue(2));
						         cartoon.setSwfDownUrl(parser.getAttributeValue(3));
						         cartoon.setSwfVersion(parser.getAttributeValue(4));
						         cartoon.setAppType(parser.getAttributeValue(5));

						         // Entries of another channel leave the switch here without being
						         // added; parsing goes on with the next event.
						         if(!channelType.equals(cartoon.getAppType())){
						        	 LorviRelLog.logError("channelType  不相等=="+cartoon.getAppType());
									 break;
								 }

						         // Both URLs are required. An entry is kept only if both local
						         // paths could be built, and createSwfFilePath returns null on
						         // failure.
						         if(!TextUtils.isEmpty(cartoon.getIconDownUrl()) && !TextUtils.isEmpty(cartoon.getSwfDownUrl())){
						        	 
						        	 cartoon.setIconPath(createSwfFilePath(cartoon.getName(),
						        			 			cartoon.getIconDownUrl(), cartoon.getSwfVersion(), cartoon.getAppType()));
						        	 
						        	 cartoon.setSwfPath(createSwfFilePath(cartoon.getName(),
						        			 			cartoon.getSwfDownUrl(), cartoon.getSwfVersion(), cartoon.getAppType()));
						        	 
						        	 LorviRelLog.logError(cartoon.getIconPath());
						        	 LorviRelLog.logError(cartoon.getSwfPath());
						        	 
						        	 if(cartoon.getIconPath() != null && cartoon.getSwfPath() != null){
						        		 appSwfList.add(cartoon);
						        	 }
						         }
					         } 
							
							break;
						case XmlPullParser.END_TAG:
						
							break;
						case XmlPullParser.TEXT:
							break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return appSwfList;
	}
	
	/**
	 * 根据iconUrl和swfUrl创建icon和swf本地文件路径
	 * @param httpPath
	 * @return
	 */
	private String createSwfFilePath(String iconNameUrl,String httpPath,String swfVersion,String appType){
		String path = null;
		StringBuffer sbBuffer = new StringBuffer();
		try {
			sbBuffer.append( MainApplication.PRODUCT_SWF_PATH+"/");
			sbBuffer.append(iconNameUrl);
			sbBuffer.append(httpPath.substring(httpPath.lastIndexOf("/")+1,httpPath.lastIndexOf(".")));
			sbBuffer.append(swfVersion);
			sbBuffer.append(appType);
			sbBuffer.append(httpPath.substring(httpPath.lastIndexOf(".")));
			String candidate = sbBuffer.toString();
			if (isInsideSwfDir(candidate)) {
				path = candidate;
			} else {
				LorviRelLog.logError("createSwfFilePath  outside swf dir");
			}
		} catch (Exception e) {
			LorviRelLog.logError("createSwfFilePath  Exception");
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Both paths are made canonical, so ".." segments and links are resolved before the parent
	 * chain of the target is walked up to the root. The base directory must be a strict ancestor:
	 * the directory itself returns false, and so does any IOException.
	 */
	private static boolean isInsideSwfDir(String path) {
		try {
			File base = new File(MainApplication.PRODUCT_SWF_PATH + "/").getCanonicalFile();
			File target = new File(path).getCanonicalFile();
			for (File p = target.getParentFile(); p != null; p = p.getParentFile()) {
				if (p.equals(base)) {
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public class SwfAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Guards against the worker thread not having filled the list yet.
			return swfList == null ? 0 : swfList.size();
		}

		@Override
		public Object getItem(int position) {
			return swfList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Cells are recycled through the holder stored in the view tag, so inflation and the
			// findViewById lookup happen once per cell view.
			ViewHolder viewHolder = null;
			Swf bean = swfList.get(position);
			
			if (convertView == null) {
				
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.gridview_swf_item, null);
				viewHolder.imageViewImage = (RemoteImageView)convertView.findViewById(R.id.id_item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			
			if (TextUtils.isEmpty(bean.getIconDownUrl())) {
				viewHolder.imageViewImage.setDefaultImage(R.drawable.swf_default);
			} else {
				// The default image is set in both branches, so a recycled cell never keeps the
				// previous item's icon while the new one loads. The remote URL uses the same
				// server prefix as downloads, and the local icon path is passed with it.
				viewHolder.imageViewImage.setDefaultImage(R.drawable.swf_default);
				LorviRelLog.logError("https://www.insurer.example/SL_MSPSERVER/finTools"+bean.getIconDownUrl() + "  ===" +bean.getIconPath());
				viewHolder.imageViewImage.setImage("https://www.insurer.example/SL_MSPSERVER/finTools"+bean.getIconDownUrl(), bean.getIconPath());
			}
			return convertView;
		}
		
	}
	
	static class ViewHolder {
		
		RemoteImageView imageViewImage;
	}

	SwfAdapter adapter;
	
	@Override
	protected void onDestroy() {
		
		// Stops any running download so its callbacks do not fire after the activity is gone.
		super.onDestroy();
		if(fileDownload != null){
			fileDownload.stopDownload();
		}
	}
	
	/**
	 *	 播放动画文件 
	 */
	private void playSWF(String uri) {
		File file = new File(uri);

		Uri path = Uri.fromFile(file);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(path, "application/swf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.toast(activity, R.string.STR_PRODUCT_NOT_APPLICATION_CAN_PLAY_SWF);
		}
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		// The analytics pause and resume calls are paired across the lifecycle so the page's
		// session time is recorded.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
