/*
 * A compound layout for collecting a configured number of photos in sequence. A click on the
 * preview image opens a custom camera activity and gives it a target JPEG path; the path comes
 * from how many bitmaps are already listed. `showPhotos` then takes a captured file by index: it
 * shrinks it, encrypts it with `DataSecurityUtil`, and adds a thumbnail of the encrypted copy to
 * the list behind the grid. As the grid inflates new cells, the preview background and label
 * advance to the next photo type. `setParams` and `setAct` must be called before any click,
 * because the click handlers read `photoNum` and the split arrays and launch intents from `act`.
 */
package com.valtato.carema.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtato.signpad.util.DataSecurityUtil;
import com.valtato.carema.util.FileUtil;
import com.valtato.carema.util.PicUtil;
import com.valtato.digsignclient.CuscameraActivity;
import com.valtato.digsignclient.GridViewShow;
import com.valtato.digsignclient.R;
import com.valtato.digsignclient.ShowPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CaremaView extends LinearLayout {
	private GridView photoGirdView;
	private Context mContext;
	/**
	 * Bitmaps shown in the grid; its size is the number of photos taken so far and picks the next
	 * file name.
	 */
	private List<Bitmap> mList;
	private PhotoAdapter mPhotoAdapter;
	private ImageView showPhoto;
	/**
	 * Created on the constructing thread, so posted work runs there after the current click
	 * finishes.
	 */
	private Handler handler = new Handler();
	private ImageButton browseButton;
	private Button btnResend;
	private String sessionId;
	private String signType;
	private String filePath;
	private String myPhotoDir;
	private Activity act;
	private ShowPhotoActivity showPhotoActivity = new ShowPhotoActivity();
	private PicAdapter pa;
	private String vaNum;
	// zip文件的地址
	private String zipFilePath;
	private ImageView helpImgView;
	private TextView helpTxtView;
	private String photoType;
	private String displayName;
	private String tempFileName;
	/**
	 * Filled by initData with one Photo per .jpg found in the photo directory at construction
	 * time.
	 */
	private ArrayList<Photo> dataList;
	private List<String> pahtList;
	private int vpos;
	private String photoTypeId;
	private String[] photoTypes;
	private String[] photoTypeIds;
	private String TAG = "CaremaView";
	private String[] displayNames;
	private String photoNum;
	/**
	 * 0 means the next result is appended to mList; 1 means it replaces the bitmap at
	 * changPostion. Set by makePhotos2 and read in showPhotoWithPath.
	 */
	private int changId;
	private int changPostion;
	// 照片类型ID按"_"拆分后的各段
	private String[] photoContrasts;

	public void setAct(Activity act) {
		this.act = act;
	}

	public CaremaView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public CaremaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	private HashMap<String, String> params;

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the layout's children to this LinearLayout, so the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.photo_func, this);

		mList = new ArrayList<Bitmap>();
		photoGirdView = (GridView) findViewById(R.id.temp_grid);

		mPhotoAdapter = new PhotoAdapter();
		photoGirdView.setAdapter(mPhotoAdapter);
		showPhoto = (ImageView) findViewById(R.id.show_photo);
		helpTxtView = (TextView) findViewById(R.id.labeltxtForPhoto);
		browseButton = (ImageButton) findViewById(R.id.browse_button);

		// 确定照片保存目录
		myPhotoDir = FileUtil.autoPhotoPathChoose();
		File destDir = new File(myPhotoDir);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}

		// Runs after the directory is created, so listing it cannot fail just because it is
		// missing.
		initData();

		showPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vpos = 0;
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Once the count reaches photoNum, a completion dialog is shown instead of
						// starting another capture. Example: photoNum "3" with two bitmaps calls
						// makePhotos2(2, 0), which targets Image003.jpg.
						if (mList.size() == Integer.parseInt(photoNum)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
							builder.setTitle("标题");
							builder.setMessage("照片采集完毕");
							builder.setPositiveButton("确定", null);
							builder.show();
						} else {
							vpos = mList.size();
							makePhotos2(vpos, 0);
						}

					}
				});

			}
		});

		browseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Needs act to have been set through setAct, and uses request code 1, the same
				// code as both capture methods.
				Intent intent = new Intent(act, GridViewShow.class);
				intent.putExtra("sessionId", sessionId);
				intent.putExtra("signType", signType);
				act.startActivityForResult(intent, 1);

			}
		});

		// mList is still empty during construction, so the browse button starts invisible;
		// showPhotoWithPath re-checks this after each photo.
		if (mList.size() >= 1) {
			browseButton.setVisibility(View.VISIBLE);
		} else {
			browseButton.setVisibility(View.INVISIBLE);
		}

	}

	// 拍照
	private void makePhotos(int position) {
		// The system capture intent writes the full image to a file Uri. The name is built from
		// position + 1, so position 0 gives Image001.jpg and position 9 gives Image0010.jpg.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		tempFileName = "Image00" + (position + 1);
		File f;
		Uri u;
		filePath = myPhotoDir + File.separator + tempFileName + ".jpg";
		f = new File(filePath);
		// 将Uri中scheme部分换成file
		u = Uri.fromFile(f);

		intent.putExtra("orientation", 0);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
		intent.putExtra("camerasensortype", 2);
		act.startActivityForResult(intent, 1);
	}

	// 拍照
	public void makePhotos2(int position, int temp) {
		// With temp 0 the name comes from mList.size() + 1 and position is ignored. Any other temp
		// retakes the photo at position and stores it in changPostion, so the new thumbnail
		// replaces the old one.
		Intent intent = new Intent(act, CuscameraActivity.class);
		changId = temp;
		if (temp == 0){
			tempFileName = "Image00" + (mList.size() + 1);
		}else{
			changPostion = position;
			tempFileName = "Image00" + (position + 1);
		}

		filePath = myPhotoDir + File.separator + tempFileName + ".jpg";
		intent.putExtra("filepath", filePath);
		act.startActivityForResult(intent, 1);
	}

	public int getVpos() {
		return vpos;
	}

	public void showPhotos(int pos, String degree) {
		 
		// Rebuilds the same file name that makePhotos2 used for this index.
		String path = myPhotoDir + File.separator + "Image00" + (pos + 1)
				+ ".jpg";
		
		try {
			// Decodes a downsampled copy and overwrites the original at quality 100, so the stored
			// JPEG is already shrunk before it is encrypted.
			Bitmap b = decodeScaledBitmapFromSdCard(path, 236, 197);
			FileOutputStream out = new FileOutputStream(path);
			try {
				b.compress(Bitmap.CompressFormat.JPEG, 100,
						out);
				out.flush();
			} finally {
				out.close();
			}
			// A null sessionId becomes an empty prefix, so the encrypted name is just Image00N.
			String encryptFileName = (sessionId == null ? "" : sessionId)
					+ "Image00" + (pos + 1);

			DataSecurityUtil.encryptFile(path, FileUtil.autoPhotoPathChoose(),
					encryptFileName);
		 
			
			// Built by adding "-ef.jpg" to the name given to encryptFile; showPhotoWithPath does
			// nothing if no file exists there.
			String encryptFilePath = myPhotoDir + File.separator
					+ encryptFileName + "-ef.jpg";
			
			showPhotoWithPath(encryptFilePath, pos, degree);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 从Sd卡中解析压缩好的图片
	 * 
	 * @param filePath
	 *            图片路径
	 * @param reqWidth
	 *            需要的宽度
	 * @param reqHeight
	 *            需要的高度
	 * @return
	 */
	public static Bitmap decodeScaledBitmapFromSdCard(String filePath,
			int reqWidth, int reqHeight) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		// Returns null when the file is missing or cannot be decoded.
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		return bitmap;
	}

	/**
	 * 计算线性采样大小
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 原始图片的宽度和高度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Images already within the requested size keep a sample size of 1. Example: a 3264x2448
		// image with a 236x197 request gives rounded ratios 14 (width) and 12 (height). The
		// smaller value, 12, is chosen so both sides stay at least about the requested size, and
		// BitmapFactory rounds it down to a power of two, 8.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽度和目标宽度的比率
			final float heightRatio = (float) height / reqHeight;
			final float widthRatio = (float) width / reqWidth;
			final int intHeightRatio = Math.round(heightRatio);
			final int intWidthRatio = Math.round(widthRatio);
			// 选择宽和高 最小的比率作为inSampleSize的值
			inSampleSize = (intHeightRatio < intWidthRatio) ? intHeightRatio
					: intWidthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Grid adapter over mList. Inflating a new cell also moves the preview image and label on to
	 * the next photo type.
	 */
	private class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			if (CaremaView.this.mList == null) {
				return 0;
			} else {
				return mList.size();
			}

		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return (long) position;
		}

		@SuppressLint("ViewTag")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.layout_picturefortemp, parent, false);

				ViewHolder holder = new ViewHolder();
				holder.mImage = (ImageView) convertView
						.findViewById(R.id.picContenttemp);
				if ("".equals(displayNames) || displayNames.length == 0
						|| displayNames == null) {
					showPhoto
							.setBackgroundResource(R.drawable.headpic_normal);
					helpTxtView.setText("照片采集完毕");
				} else {
					
					// Acts only when i equals the index of the newest bitmap, and then describes
					// index i + 1. Example: with photoNum 3, one bitmap shows type 1; three
					// bitmaps hit the else branch and show the completion text. If displayNames is
					// shorter than mList, nothing changes.
					for (int i = 0; i < displayNames.length; i++) {
						if (i == mList.size() - 1) {
							if ((i + 1) < Integer.parseInt(photoNum)) {
								photoContrasts = photoTypeIds[i + 1]
										.split("_");
								// The fifth "_" segment of the type id must match the photo type,
								// ignoring case; otherwise the preview is left as it was.
								if (photoContrasts[4].equalsIgnoreCase(photoTypes[i + 1])) {
									// 根据照片类型设置预览图片背景
									try {
										// The reflective lookup only logs the drawable id. A
										// failure is logged and does not stop the getIdentifier
										// call below.
										Field field = R.drawable.class
												.getField(photoTypeIds[i + 1]);
										int typeIdR = field
												.getInt(new R.drawable());
										Log.d(TAG, typeIdR + "");
									} catch (Exception e) {
										Log.e(TAG, e.toString());
									}
									// getIdentifier returns 0 when no drawable has that name.
									showPhoto
											.setBackgroundResource(getResources()
													.getIdentifier(
															photoTypeIds[i + 1],
															"drawable", mContext.getPackageName()));
									helpTxtView.setText(displayNames[i + 1]);
								}
								
							} else {
								showPhoto
										.setBackgroundResource(R.drawable.headpic_normal);
								helpTxtView.setText("照片采集完毕");
							}
						}
					}
				}

				// The holder is stored under the R.id.gv_photo key, and recycled views read it
				// back from that key below.
				convertView.setTag(R.id.gv_photo, holder);
			} else {
				ViewHolder tag = (ViewHolder) convertView
						.getTag(R.id.gv_photo);

			}

			// Both branches set the bitmap for position; the second one also checks that position
			// is within range.
			if (mList.size() == 1) {
				Bitmap bitmap = mList.get(position);
				((ViewHolder) convertView.getTag(R.id.gv_photo)).mImage.setImageBitmap(bitmap);
			} else {

				if (position < mList.size()) {
					Bitmap bitmap = mList.get(position);
					((ViewHolder) convertView.getTag(R.id.gv_photo)).mImage.setImageBitmap(bitmap);
				}
			}
			return convertView;
		}

		class ViewHolder {
			ImageView mImage;
			TextView mText;
		}

	}

	public void setParams(HashMap<String, String> params) {
		this.params = params;

		// All four keys are required, since splitting a null value throws. The comma lists are
		// parallel by index, and photoNum is parsed as an int on each click.
		this.photoType = params.get("photoType");

		this.displayName = params.get("displayName");
		photoNum = params.get("photoNum");
		photoTypes = photoType.split(",");
		displayNames = displayName.split(",");
		photoTypeId = params.get("photoTypeId");
		photoTypeIds = photoTypeId.split(",");
	}

	/**
	 * 打包照片文件
	 */
	public void zipData(String signType) {
		// A null sessionId is passed as an empty string. zipFilePath stays null until this runs.
		File zipfile = FileUtil
				.zipPhotos((sessionId == null ? "" : sessionId), signType);
		zipFilePath = zipfile.getAbsolutePath();
	}

	public String getZipFilePath() {
		return zipFilePath;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public String getSignType() {
		return this.signType;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getVaNum() {
		return this.vaNum;
	}

	// 处理加密封装图片文件
	private void showPhotoWithPath(String path, int pos, String degree) {
		File file = new File(path);
		if (file.exists()) {
			// Makes a 236x197 thumbnail of the encrypted file and passes on the rotation degree.
			Bitmap bit = PicUtil.getImageThumbnail(path, 236, 197, degree);
			// With a single required photo, the thumbnail goes straight into the preview and mList
			// and the grid are not touched.
			if (1 == Integer.parseInt(photoNum)) {
				showPhoto.setImageBitmap(bit);
				helpTxtView.setText("照片采集完毕");
			} else {
			
				// A retake replaces the bitmap at changPostion. A new photo is appended, which
				// raises the count used to name the next file.
				if (changId == 1){
					mList.set(changPostion, bit);
				}else{
					mList.add(bit);
				}
				
				if (mList.size() >= 1) {
					browseButton.setVisibility(View.VISIBLE);
				} else {
					browseButton.setVisibility(View.INVISIBLE);
				}

				// Makes the grid call getView again, and new cells advance the preview to the next
				// type.
				mPhotoAdapter.notifyDataSetChanged();
			}

		}

	}

	private void initData() {
		dataList = new ArrayList<Photo>();
		 
		File[] files = new File(myPhotoDir).listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++)
			if (files[i].getName().indexOf(".") >= 0) {
				String fileS = files[i].getName().substring(
						files[i].getName().indexOf("."));
				if (fileS.toLowerCase().equals(".jpg")) {
					String imagePath = files[i].getAbsolutePath();
					Photo p = new Photo(imagePath, false);
					dataList.add(p);
				}
			}

		}

	}

	/**
	 * 清除之前拍摄的旧照片
	 * */
	public void delOldFiles() {
		try {
			File[] files = new File(myPhotoDir).listFiles();
			if (files != null) {
				for (File fs : files) {
					// Matches any name containing ".jpg", including the "-ef.jpg" encrypted
					// copies. A failed delete is ignored.
					if (fs.getName().contains(".jpg")) {
						fs.delete();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置照片相关描述
	 */
	public void setPhotoDescribe() {
		// Sets the preview and label for the first photo type. If the split array is empty, for
		// example when photoTypeId is ",", it falls back to the whole unsplit string.
		if ("".equals(photoTypeIds) || photoTypeIds.length == 0
				|| photoTypeIds == null) {
			// 根据照片类型设置预览图片背景

			try {
				Field field = R.drawable.class.getField(photoTypeId);
				int typeIdR = field.getInt(new R.drawable());
				Log.d(TAG, typeIdR + "");
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
			showPhoto.setBackgroundResource(getResources().getIdentifier(
					photoTypeId, "drawable", mContext.getPackageName()));
		} else {
			try {
				Field field = R.drawable.class.getField(photoTypeIds[0]);
				int typeIdR = field.getInt(new R.drawable());
				Log.d(TAG, typeIdR + "");
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
			showPhoto.setBackgroundResource(getResources().getIdentifier(
					photoTypeIds[0], "drawable", mContext.getPackageName()));
		}
		// Same fallback for the label: an empty split array shows the whole displayName string.
		if ("".equals(displayNames) || displayNames.length == 0
				|| displayNames == null) {
			helpTxtView.setText(displayName);
		} else {
			helpTxtView.setText(displayNames[0]);
		}
	}
}
