/*
 * Implements a signature pad widget: an inner drawing view records finger strokes into an
 * off-screen bitmap, and the OK button checks that bitmap for ink, crops it to the strokes'
 * bounding box and calls sendPic on the hosting CameraActivity. createFile then writes the cropped
 * image as a PNG and stamps it into a PDF, using positions read from the params map. When the time
 * flag is set, saveZip also checks and encrypts that PDF and zips the results. getJsonData builds
 * a JSON-like text from params and appends the zip as Base64. Call order matters: initView after
 * inflation; setAct before any button press; setParams and setSessionId before createFile, saveZip
 * or getJsonData; and saveZip before getJsonData.
 */
package com.valtato.signpad.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtato.base.ILogger;
import com.valtato.base.MyCon;
import com.valtato.digsignclient.CameraActivity;
import com.valtato.digsignclient.R;
import com.valtato.pdfmanipulation.pdfmanipulation;
import com.valtato.signpad.util.DataSecurityUtil;
import com.valtato.signpad.util.FileUtil;
import com.valtato.signpad.util.NetHelper;
import com.lowagie.text.pdf.PdfReader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Layout that holds the pad, its help label and the clear, OK and cancel buttons, and also keeps
 * the per-signing state (params, session, output paths) that the file-building methods share.
 */
public class WritePadView extends LinearLayout {

	/**
	 * Host activity: cancel calls finish on it, and upLoadPic casts it to CameraActivity, so
	 * setAct must be called before either button is pressed.
	 */
	Activity act;
	static final int BRUSH_COLOR = Color.BLACK;
	static final int BACKGROUND_COLOR = Color.WHITE;

	PaintView mView;

	/**
	 * First points at the pad's live cache bitmap, then at the cropped copy made by the OK
	 * handler; createFile compresses whatever it holds at that moment.
	 */
	private Bitmap signBitmap;
	private String signPath;
	LinearLayout.LayoutParams layoutParams;
	WritePadListener writePadListener;

	private TextView textView;
	/**
	 * Pad size in pixels, set by initView before PaintView is built, because PaintView.init
	 * allocates its bitmap with these sizes.
	 */
	int width_pad, height_pad;

	String vaNum;

	private CallBtnOkClick callBtnOk;
	private String sessionId;
	private String rightNum;
	private Context mContext;
	private MyCon mycon;
	private String zipFilePath;
	private HashMap<String, String> params;
	/**
	 * Touch flags: a finger down sets sign1, a move sets both, so sign2 is true only after the
	 * finger moved; clear, cancel, an empty signature and setSignTag reset both.
	 */
	public boolean sign1, sign2;
	private ImageView imageView;
	private ImageButton ibDel;
	private ImageView helpImgView;
	private TextView helpTxtView;
	private Handler reHandler = null;
	private Button btnResend = null;
	private String digPwd; // 数字证书密码
	/**
	 * Stays empty until setSessionId fills it, and saveJsonFile writes to this path.
	 */
	private String jsonFilePath = "";  

	public interface OnLowMemoryListener{
	  void onLowMemoryReceived();
	}

	/**
	 * Only this constructor inflates the layout, looks up mycon and creates the listener; the
	 * one-argument constructor sets mContext alone, so initView's findViewById lookups depend on
	 * this one having run.
	 */
	public WritePadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		System.out.println("trace:this is WritePadView");
		mContext = context;
		mycon = MyCon.get(mContext);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.write_pad, this);
		writePadListener = new WriteListener();
		sign1 = false;
		sign2 = false;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
		}
	};

	public WritePadView(Context context) {
		super(context);
		mContext = context;
	}

	public void setAct(Activity act) {
		this.act = act;
	}

	/**
	 * Sizes the pad from screen fractions: with a 1080x1920 screen, signWidth 0.9 and signHeight
	 * 0.4 give 972x768; when takePhoto is "true" the height is fixed at 0.8 of the screen and the
	 * width uses photoWidth. takePhoto must not be null.
	 */
	public void initView(final Context context,String takePhoto,float signWidth,float signHeight,float photoWidth,float photoHeight) {
		helpImgView = (ImageView) this.findViewById(R.id.labelimg);
		helpTxtView = (TextView) this.findViewById(R.id.labeltxt);
		textView = helpTxtView;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		if(!takePhoto.equalsIgnoreCase("true")){
			height_pad = (int) (dm.heightPixels * signHeight);
			width_pad = (int) (dm.widthPixels * signWidth);
		}else{
			height_pad = (int) (dm.heightPixels * 0.8);
			width_pad = (int) (dm.widthPixels * photoWidth);
		}
		System.out.println("height_pad:" + height_pad + ";width_pad:"+width_pad);
		// Created only after width_pad and height_pad are known, since its constructor allocates
		// the cache bitmap from them.
		mView = new PaintView(context);
		FrameLayout frameLayout = (FrameLayout) this
				.findViewById(R.id.tablet_view);
		frameLayout.addView(mView);
		mView.requestFocus();

		Button btnClear = (Button) this.findViewById(R.id.tablet_clear);
		btnClear.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpImgView.setVisibility(View.INVISIBLE);
				helpTxtView.setVisibility(View.INVISIBLE);
				sign2 = false;
				sign1 = false;
				mView.clear();
			}
		});

		Button btnOk = (Button) this.findViewById(R.id.tablet_ok);
		btnOk.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpImgView.setVisibility(View.INVISIBLE);
				helpTxtView.setVisibility(View.INVISIBLE);
				// This is the pad's own cache bitmap, not a copy, so the scan below reads exactly
				// what has been committed to the pad.
				signBitmap = mView.getCachebBitmap();// 获取涂鸦板上的涂鸦
				try{
					long width = signBitmap.getWidth();
					long height = signBitmap.getHeight();

					long count = 0;
					// -1 as an int is 0xFFFFFFFF, opaque white, the color the pad is filled with;
					// antialiased stroke edges are not pure white and count as ink.
					int white = -1;
					int fristLine = -1, lastLine = -1;
					int fristRow = -1, lastRow = -1;
					// i walks x and j walks y, so fristLine and lastLine end up as the ink's
					// leftmost and rightmost columns, and fristRow and lastRow as its top and
					// bottom rows.
					for (int i = 0; i < width; i++) {
						for (int j = 0; j < height; j++) {
							int pixel = signBitmap.getPixel(i, j);
							if (pixel == white) {
								count++; // 如果为白色 计数一次
							} else {
								if (-1 == fristRow || fristRow > j) {
									fristRow = j;
								}
								if (lastRow < j) {
									lastRow = j;
								}
								if (-1 == fristLine || fristLine > i) {
									fristLine = i;
								}
								if (lastLine < i) {
									lastLine = i;
								}
							}
						}
					}

					long total = 1L * width * height;
					// Share of non-white pixels: on a 1000x500 pad with 496000 white pixels, the
					// result is 1 - 496000/500000 = 0.008, below 0.01, so the pad is cleared and
					// the user is asked to sign.
					double blackPercent = 1 - count * 1.0 / total;
					System.out.println(blackPercent);
					if (blackPercent < 0.01) {
						sign2 = false;
						sign1 = false;
						mView.clear();
						Toast.makeText(mContext, "请签名", Toast.LENGTH_LONG).show();
						return;
					}
					// 裁剪到签名笔迹所在的区域
					signBitmap = Bitmap.createBitmap(signBitmap, fristLine, fristRow,
							lastLine - fristLine + 1, lastRow - fristRow + 1);

		            // At this point signBitmap is the crop: ink spanning columns 10 to 209 gives a
		            // width of 209 - 10 + 1 = 200, so the edge pixels are kept.
		            upLoadPic();
				}catch(Exception e){
					// Any failure in the crop or upload, including a host that is not a
					// CameraActivity, is handled the same way as an empty pad.
					sign2 = false;
					sign1 = false;
					mView.clear();
					Toast.makeText(mContext, "请签名", Toast.LENGTH_LONG).show();
				}
				
			}
		});

		Button btnCancel = (Button) this.findViewById(R.id.tablet_cancel);
		btnCancel.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				helpImgView.setVisibility(View.INVISIBLE);
				helpTxtView.setVisibility(View.INVISIBLE);
				sign2 = false;
				sign1 = false;
				act.finish();
			}
		});
		
	}

	/**
	 * createFile always runs; only when addtime is true is the stamped PDF opened as a read check,
	 * then encrypted and zipped, and only then is zipFilePath updated.
	 */
	public void saveZip(String photoType,String fileName,boolean addtime) throws Exception {

		String signedPdfPath = createFile("Signature",photoType,addtime);

		if (addtime){
			PdfReader reader = null;
			try {
				 // Opening the stamped PDF checks that it can be read. If it cannot, reader stays
				 // null and the read error is passed to the caller.
				 reader = new PdfReader(signedPdfPath);
			} catch (Exception e) {
				 ILogger.getInstance().debug( "WritePadView saveZip signedPdfPath");
				e.printStackTrace();
				throw e;
			} finally {
				if (reader != null)
					reader.close();
			}

			DataSecurityUtil.encryptFile_pdf(signedPdfPath, FileUtil.autoSignPicPathChoose(), sessionId == null ? "" : sessionId);
			// buttonlist is split on "&&"; for "a&&b" the keys p_a_takephoto and p_b_takephoto are
			// read from mycon and joined as "<va>,<vb>," with a trailing comma.
			String[]	typeList = params.get("buttonlist").split("&&");
			String types = "";
			for(int i= 0;i<typeList.length;i++){
				 types+=(mycon.getAsString("p_"+typeList[i]+"_takephoto"))+",";
			}
		   // A null session id is passed as an empty string here, as in the encryption call above.
		   File zipfile = FileUtil.zipSignPic(sessionId == null ? "" : sessionId,types);
		   zipFilePath = zipfile.getAbsolutePath();
		}
		
	}
	/**
	 * Throws ClassCastException when act is not a CameraActivity; the OK handler's catch turns
	 * that into the empty-signature path.
	 */
	public void upLoadPic(){
		((CameraActivity) act).sendPic();
	}

	/**
	 * Checks connectivity through NetHelper and shows a short toast when there is none; any
	 * exception is printed and not rethrown.
	 */
	public void sendSign() {
	
		try {
			System.out.println("sendSign");
			if (NetHelper.IsHaveInternet(mContext)) {

				if(sign1){
				}
			} else {
				Toast.makeText(mContext, "无网络连接, 请检查网络！",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private int signaturePageNumber = 0;
	/**
	 * Returns one less than the page number stored by createFile, or 0 when none is stored: a
	 * stored 3 gives 2, and 0 gives 0.
	 */
	public  int getSignaturePageNumber() {
		int retVal = 0;
		if(this.signaturePageNumber > 0){
			retVal = this.signaturePageNumber -1;
		}
		return retVal;
	}
	
	public String getJsonFilePath(){
		return jsonFilePath;
	}
	/**
	 * Before setSessionId the path is empty, so this checks a file named by an empty path.
	 */
	public boolean ifJsonFileExists(){
		File jsonFile = new File(this.jsonFilePath);
		return jsonFile.exists();
	}

	/**
	 * Keys read from params by GenerateTmpJsonData, each written out with the photo type as a
	 * prefix.
	 */
	String[] personProperties = new String[] { "mn", "birthday", "name", "icn",
			"sexcode", "itype", "isShow", "mark", "photoNumber", "takephoto","sign","enclosephoto" };
	String[] globalProperties = new String[] { "bn", "uuid", "dn","docId" };

	/**
	 * Writes signBitmap as a PNG, then stamps it into the PDF named by params "pdffile", writing
	 * the result to "signedpdffile". Only the "Signature" flag sets the image path and the PNG
	 * bytes.
	 */
	public String createFile(String flag,String photoType,boolean addTime) throws Exception {
		ByteArrayOutputStream mChunkData = null;
		String strFromPath = null;
		try {
			mChunkData = new ByteArrayOutputStream();
			OutputStream outStream = null;
			{
				String sign_dir = FileUtil.autoSignPicPathChoose();
				File photoDir = new File(sign_dir);
				if (!photoDir.exists()) {
					photoDir.mkdirs();
				}
				if (flag.equals("Signature")) {
					// For sessionId "abc" and photoType "p1" the image is <sign
					// dir>/Signatureabc_p1.png.
					strFromPath = sign_dir + File.separator + "Signature"+(sessionId == null ? "" : sessionId)+"_"+photoType+".png";
					signBitmap.compress(Bitmap.CompressFormat.PNG, 100,
							mChunkData);
				}
				byte[] data = mChunkData.toByteArray();
				if (data != null) {
					
					try {
						outStream = new BufferedOutputStream(
								new FileOutputStream(new File(strFromPath)));
						outStream.write(data);
					} finally {
						if (outStream != null)
							outStream.close();
					}
				}
				
				String pdfPath = params.get("pdffile");
				String signedPdfPath = params.get("signedpdffile");

				String takePhoto = params.get("takephoto");

				String myPhotoDir = com.valtato.carema.util.FileUtil.autoPhotoPathChoose();
				String realImagePath = "";
				String displayName ="";
				// Builds a comma-terminated list of expected photo paths: photoNumber 2 with
				// sessionId "abc" gives "<dir>/abcImage001.jpg,<dir>/abcImage002.jpg,"; i = 10
				// would give Image0010.
				if (takePhoto != null && !"".equalsIgnoreCase(takePhoto)) {

					if (takePhoto.equalsIgnoreCase("true")) {
						int photoNumber =Integer.parseInt(params.get("photoNumber"));
						for (int i = 1; i <= photoNumber; i++) {
							String myFileName = (sessionId == null ? ""
									: sessionId)
									+ "Image00" + i;
							String realImagePathTemp = myPhotoDir
									+ File.separator + myFileName + ".jpg";
								realImagePath += realImagePathTemp +",";
						}
						displayName = params.get("displayName");
					}
				}
				int x=0;
				int y=0;
				int width=0;
				int height=0;
				int pageNo=0;
				
				int sdate_x=0;
				int sdate_y=0;
				int sdate_pageno=0;
				String sdate = "";
				// All five fields share one try, so parsing stops at the first missing or
				// non-numeric value: if "w" is absent, x and y keep their parsed values while
				// width, height and pageNo stay 0.
				try{
					x =Integer.parseInt(params.get("x"));
					y =Integer.parseInt(params.get("y"));
					width =Integer.parseInt(params.get("w"));
					height =Integer.parseInt(params.get("h"));
					pageNo = Integer.parseInt(params.get("pageno"));
				}catch(Exception e){}
				
				// sdate is assigned last, so it stays "" whenever any of the three numbers fails
				// to parse.
				try{
					sdate_x =Integer.parseInt(params.get("sdate_x"));
					sdate_y =Integer.parseInt(params.get("sdate_y"));
					sdate_pageno = Integer.parseInt(params.get("sdate_pageno"));
					sdate = params.get("sdate");
				}catch(Exception e){}
				
				// "sameperson" must be present; any value other than "false", in any case, takes
				// the branch that stamps at two positions.
				if (params.get("sameperson").equalsIgnoreCase("false")) {
					
					
					// The returned page number is kept for getSignaturePageNumber.
					signaturePageNumber = pdfmanipulation.stampImage(pdfPath, strFromPath, signedPdfPath,realImagePath,params.get("enclosephoto"),
							photoType,x,y,width,height,pageNo,displayName,sdate_x,sdate_y,sdate_pageno,sdate,addTime);
				
				} else {
					int x2=0;
					int y2=0;
					int width2=0;
					int height2=0;
					int pageNo2=0;
					// The second position is parsed in the same all-or-stop way as the first, with
					// defaults of 0.
					try{
						x2 =Integer.parseInt(params.get("x2"));
						y2 =Integer.parseInt(params.get("y2"));
						width2 =Integer.parseInt(params.get("w2"));
						height2 =Integer.parseInt(params.get("h2"));
						pageNo2 = Integer.parseInt(params.get("pageno2"));
					}catch(Exception e){}
					String samepersonButtonType = params.get("samepersonButtonType");
					//samepersonButtonType:相同人签名的两个类型
					signaturePageNumber = pdfmanipulation.stampImage_sameperson(pdfPath, strFromPath,
							signedPdfPath, realImagePath, params.get("enclosephoto"),samepersonButtonType,
							photoType,x,y,width,height,pageNo,displayName,x2,y2,width2,height2,pageNo2,sdate_x,sdate_y,sdate_pageno,sdate,addTime);
					
				}

				// Returns the stamped PDF path taken from params, not the PNG path.
				return signedPdfPath;
			}

		} catch (IOException e) {
			// I/O errors are printed and rethrown; other exceptions reach the caller through the
			// throws clause.
			e.printStackTrace();
			throw e;
		} finally {
			if (mChunkData != null) {
				try {
					mChunkData.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public String getZipFilePath() {
		return zipFilePath;
	}




	/**
	 * refreshActivity does nothing; cancel forwards to the callback set by setCallBtnOk, which
	 * must be set before cancel is called.
	 */
	class WriteListener implements WritePadListener {
		@Override
		public void refreshActivity(Object object, String pwd) {

		}

		public void cancel() {
			callBtnOk.doCancel();
		}
	}


	/**
	 * The stroke in progress lives in path and is drawn live over the cache in onDraw; on finger
	 * up it is painted into cachebBitmap through cacheCanvas, which is the bitmap the OK handler
	 * scans.
	 */
	class PaintView extends View {
		private float cur_x, cur_y;

		public Bitmap getCachebBitmap() {
			return cachebBitmap;
		}

		private Bitmap cachebBitmap;
		private Canvas cacheCanvas;
		private Paint paint;
		private Path path;

		/**
		 * Recycles the cache and sets it to null, so any later use of the cache must first check
		 * it.
		 */
		public void destroyCache() {
			if (cachebBitmap != null && !cachebBitmap.isRecycled()) {
				cachebBitmap.recycle();
				cachebBitmap = null;
				System.out.println("destroyCache:recycled");
			}
		}

		public PaintView(Context context) {
			super(context);
			init();
		}

		/**
		 * Round joins and caps with a 7-pixel stroke give smooth lines; the bitmap is filled white
		 * so that the OK handler's scan counts empty areas as white.
		 */
		private void init() {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setAlpha(200);
			paint.setDither(true); // 设置是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
			paint.setStrokeWidth(7);
			paint.setStyle(Paint.Style.STROKE);

			paint.setColor(BRUSH_COLOR);
			paint.setStrokeJoin(Paint.Join.ROUND); // 设置结合处的样子，默认MITER
			paint.setStrokeCap(Paint.Cap.ROUND); // 设置笔刷的图形样式

			path = new Path();
			// 以下为涂鸦板上画笔的初始设置
			cachebBitmap = Bitmap.createBitmap(width_pad, height_pad,
					Config.ARGB_8888);
			cacheCanvas = new Canvas(cachebBitmap);
			cacheCanvas.drawColor(BACKGROUND_COLOR); // 背景颜色
		}

		/**
		 * Fills the committed bitmap with white and sets the paint back to black, so strokes drawn
		 * after a clear are black again.
		 */
		public void clear() {
			if (cacheCanvas != null) {

				paint.setColor(Color.WHITE);
			
				cacheCanvas.drawPaint(paint);
				paint.setColor(Color.BLACK);
				cacheCanvas.drawColor(BACKGROUND_COLOR);
				invalidate();

			}
		}

		/**
		 * Draws the committed bitmap first and the unfinished stroke on top, so the user sees the
		 * current stroke before the finger is lifted.
		 */
		@Override
		protected void onDraw(final Canvas canvas) {
			super.onDraw(canvas);
			// A recycled cache is replaced with a new blank bitmap of pad size.
			if(cachebBitmap.isRecycled()){
				cachebBitmap = Bitmap.createBitmap(width_pad, height_pad,
						Config.ARGB_8888);
			}
			canvas.drawBitmap(cachebBitmap, 0, 0, null);
		

			canvas.drawPath(path, paint);
		}

		/**
		 * Only grows the cache: with a 972x768 cache and a 1000x700 view it becomes 1000x768, with
		 * the old ink copied at the origin; a 900x700 view changes nothing.
		 */
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			Bitmap newBitmap;
			Canvas newCanvas;

			int curW = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
			int curH = cachebBitmap != null ? cachebBitmap.getHeight() : 0;

			if (curW >= w && curH >= h) {
				return;
			}

			if (curW < w)
				curW = w;
			if (curH < h)
				curH = h;

			newBitmap = Bitmap.createBitmap(curW, curH, Config.ARGB_8888);
			newCanvas = new Canvas();
			newCanvas.setBitmap(newBitmap);
			newCanvas.drawColor(BACKGROUND_COLOR);
			if (cachebBitmap != null) {
				newCanvas.drawBitmap(cachebBitmap, 0, 0, null);

			}
			cachebBitmap = newBitmap;
			cacheCanvas = newCanvas;
		}

		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			float x = event.getX(); // 点的位置
			float y = event.getY();
			
			switch (event.getAction()) { // 根据动作类型对风景画布进行处理
			case MotionEvent.ACTION_DOWN:
				cur_x = x;
				cur_y = y;
				path.moveTo(cur_x, cur_y);
				sign1 = true;
				break;
			// With a previous point of (10,10) and a new point of (20,30), the curve uses (10,10)
			// as its control point and ends at (15,20).
			case MotionEvent.ACTION_MOVE:
				// The previous touch point is the control point and the midpoint is the end
				// point, so consecutive segments join smoothly.
				path.quadTo(cur_x, cur_y, (x + cur_x) / 2, (y + cur_y) / 2); // 画曲线，抹除了矩形法的多边形
				cur_x = x;
				cur_y = y;
				sign1 = true;
				sign2 = true;
				break;
			// Commits the finished stroke to the cache and empties the path, so onDraw stops
			// drawing it separately.
			case MotionEvent.ACTION_UP:
				cacheCanvas.drawPath(path, paint);
				path.reset();
				break;
			}
			
			invalidate(); // 因canvas位置随触点的move发生改变，故需重新绘制canvas
			// Returning true claims the gesture, so moves and the finger-up event keep arriving
			// after ACTION_DOWN.
			return true;

		}

	}

	/**
	 * Resets both touch flags without touching the drawing.
	 */
	public void setSignTag() {
		sign1 = false;
		sign2 = false;
	}

	// gc内存
	public void destroyDCache() {
		mView.destroyDrawingCache();
		if (signBitmap != null && !signBitmap.isRecycled()) {
			signBitmap.recycle();
			signBitmap = null;
			Log.i("WritePadView", "destroyDCache gc....");
			System.gc();
		}
		Log.i("WritePadView", "gc....");
	}

	public void setTextViewText(String text) {
		textView.setText(text);
	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;
	}

	/**
	 * Appends one "type_key":"value", pair per property: photoType "p1" and name "Li" add
	 * "p1_name":"Li", and missing keys become the text null through string concatenation.
	 */
	public String GenerateTmpJsonData(String photoType,String tmpStr){
		for (int i = 0; i < personProperties.length; i++) {
			tmpStr += "\"" + photoType + "_" + personProperties[i] + "\":\""
					+ params.get(personProperties[i]) + "\",";
		}
		return tmpStr;
	}
	
	/**
	 * Appends the global fields, then opens "att":" for saveJsonFile to fill with the zip's Base64
	 * and close; it returns the JSON file's path, not the text.
	 */
	public String getJsonData(String tmpStr) {
		String dn = "";
		dn = params.get("dn");
		String uuid = params.get("uuid");
		String bn = params.get("bn");
		String clienttype = "1";
		String docId = params.get("docId");
		String notification = params.get("notification");
		String buttonlist = params.get("buttonlist");
		// Drops the last two characters: "a&&b&&" becomes "a&&b"; a value shorter than two
		// characters throws.
		buttonlist = buttonlist.substring(0, buttonlist.length() - 2);
		tmpStr += "\"buttonlist\":\"" + buttonlist + "\",";
		tmpStr += "\"dn\":\"" + dn + "\",";
		tmpStr += "\"uuid\":\"" + uuid + "\",";
		tmpStr += "\"bn\":\"" + bn + "\",";
		tmpStr += "\"clienttype\":\"" + clienttype + "\",";
		tmpStr += "\"docId\":\"" + docId + "\",";
		tmpStr += "\"notification\":\"" + notification + "\",";
		tmpStr += "\"att\":\"";
		tmpStr = saveJsonFile(getZipFilePath(),tmpStr,uuid);
		return tmpStr;
	}
	
	/**
	 * Only when the zip exists does it write tmpStr, then the zip's bytes as Base64 on one line,
	 * then the closing quote and brace; otherwise nothing is written, yet the path is still
	 * returned. I/O errors are printed, not thrown.
	 */
	public  String saveJsonFile(String filePath,String tmpStr,String uuid) {
		ILogger.getInstance().debug("saveJsonFile:"+filePath);
		File encryptImg = new File(filePath);
		if (encryptImg.exists()) {
			try {
				File file = new File(filePath);
		        FileInputStream fis = new FileInputStream(file);
		        FileOutputStream bos = new FileOutputStream(jsonFilePath);
		        bos.write(tmpStr.getBytes());
		        int n = -1;
		        byte b[] = new byte[1024];//保存读取数据
		        ByteArrayOutputStream allBytes = new ByteArrayOutputStream();
		        // Both branches append the n bytes just read, so allBytes ends up holding the
		        // whole zip before it is encoded.
		        while ((n = fis.read(b)) != -1) {
		            if(n<1024){
		            	
		            	ByteArrayOutputStream  baos=new ByteArrayOutputStream();
		            	baos.write(b,0,n);
		            	// Each read is collected, and the whole file is Base64-encoded once after
		            	// the loop, without line breaks.
		            	allBytes.write(baos.toByteArray());
			            baos.flush();
			            baos.close();
			            ILogger.getInstance().debug("saveJsonFile:"+"n<1024");
		            }else{
		            	allBytes.write(b, 0, n);
		            }
		        }
		        bos.write(android. util. Base64.encodeToString(allBytes.toByteArray(), android. util. Base64.NO_WRAP).getBytes("utf-8"));
		        bos.write("\"}".getBytes());
				fis.close();
				bos .flush();
				bos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return jsonFilePath;
	}

	/**
	 * 去除字符串中的空白、回车换行制表符
	 * @param str
	 * @return
	 */
	public static String removeSpecilChar(String str){
		String result = "";
		if (str != null) {
			// \s already covers newline, carriage return and tab, so "a b\tc\n" becomes "abc".
			Pattern pat = Pattern.compile("\\s*|\n|\r|\t");
			result = pat.matcher(str).replaceAll("");
		}
		return result;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Button getBtnResend() {
		return btnResend;
	}

	/**
	 * 获取数字证书密码
	 * 
	 * @return
	 */
	public String getDigPwd() {
		return digPwd;
	}

	/**
	 * Also derives the JSON path: sessionId "abc" gives <json dir>//abc.txt, and a null id gives
	 * null.txt.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
		this.jsonFilePath = com.valtato.carema.util.FileUtil.autoJsonPathChoose()+"//"+ sessionId + ".txt";
	}


	public void setCallBtnOk(CallBtnOkClick callBtnOk) {
		this.callBtnOk = callBtnOk;
	}

	public void setRightNum(String rightNum) {
		this.rightNum = rightNum;
	}

	/**
	 * Reads Signature<id>-ef.jpg from the signature directory and returns its decrypted bytes as
	 * an in-memory stream, or null when the file is missing.
	 */
	public static InputStream getDecryptSignImgStream(String sessionId) {
		InputStream res = null;
		String path = FileUtil.autoSignPicPathChoose() + File.separator + "Signature" + (sessionId == null ? "" : sessionId) + "-ef.jpg";

		File encryptImg = new File(path);
		if (encryptImg.exists()) {
			res = new ByteArrayInputStream(DataSecurityUtil.decryptFile(path));
		}
		return res;
	}
	
	/**
	 * Uses Base64.DEFAULT, which breaks lines every 76 characters, unlike the single-line NO_WRAP
	 * output of saveJsonFile; returns null for a missing file.
	 */
	public static String getFileBase64Str(String filePath){
		String res = null;
		File encryptImg = new File(filePath);
		if (encryptImg.exists()) {
			res = android. util. Base64.encodeToString(FileUtil.getBytes(filePath), android. util. Base64.DEFAULT);

		}
		return res;
	}

	/**
	 * Same file and decryption as getDecryptSignImgStream, returned as line-wrapped Base64, or
	 * null when the file is missing.
	 */
	public static String getDecryptSignImgBase64Str(String sessionId) {
		String res = null;
		String path = FileUtil.autoSignPicPathChoose() + File.separator + "Signature" + (sessionId == null ? "" : sessionId) + "-ef.jpg";

		File encryptImg = new File(path);
		if (encryptImg.exists()) {
			res = android. util. Base64.encodeToString(DataSecurityUtil.decryptFile(path), android. util. Base64.DEFAULT);
		}
		return res;
	}
}
