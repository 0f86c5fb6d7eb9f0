/*
 * Shows the current session's encrypted photos as a grid of thumbnails and lets a tapped cell be
 * retaken with the camera screen. onCreate loads one thumbnail per matching file into mDataList,
 * which the ImageAdapter displays. A tap stores the cell index in vPos and starts
 * CuscameraActivity with a target path. When the camera returns OK, showPhotos shrinks and
 * rewrites that photo, encrypts it, and puts its new thumbnail into mDataList at vPos before
 * refreshing the grid.
 */
package com.valtato.digsignclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.valtato.signpad.util.DataSecurityUtil;
import com.valtato.carema.util.FileUtil;
import com.valtato.carema.util.PicUtil;
import com.valtato.carema.widget.ImageAdapter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GridViewShow extends Activity {

	private ImageAdapter mimageAdpter;
	private List<Bitmap> mDataList = new ArrayList<Bitmap>();
	private String sessionId=null;
	private String path=null; // 照片路径
	/**
	 * Set when a cell is tapped and read again when the camera result arrives; this field is what
	 * links the two callbacks.
	 */
	private int vPos=0; //点击事件Item的位置 
	private String myPhotoDir = null; //照片保存路径
	
	public int getvPos() {
		return vPos;
	}

	public void setvPos(int vPos) {
		this.vPos = vPos;
	}

	public List<Bitmap> getmDataList() {
		return mDataList;
	}

	public void setmDataList(List<Bitmap> mDataList) {
		this.mDataList = mDataList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_gridview);
		setTitle("影像详情");
		
		Intent intent = getIntent();  
		sessionId = intent.getStringExtra("sessionId");
		
		GridView gridview = (GridView)findViewById(R.id.gv_photo);

		myPhotoDir = FileUtil.autoPhotoPathChoose(); //照片保存路径
		File path = new File(FileUtil.autoPhotoPathChoose());
		final File[] pics = path.listFiles(new FileFilter() {		
			@Override
			public boolean accept(File file) {
				String filename = file.getName();
				// With no session id, indexOf("") returns 0, so every file whose name contains
				// "-ef.jpg" is accepted.
				return ((filename.indexOf("-ef.jpg")!=-1)&&(filename.indexOf(sessionId == null?"":sessionId)!=-1));
			}
		});

		// listFiles returns null when the directory cannot be read, so the null check leaves the
		// grid empty instead of failing.
		for (int i = 0; pics != null && i < pics.length; i++) {			
			Bitmap bit = PicUtil.getImageThumbnail( pics[i].getPath(), 236, 197,"0");
			mDataList.add(bit);			
		}
		
		WindowManager m = getWindowManager();
	    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
	    // For example, an 800x1280 screen gives cells 384 high and 320 wide.
	    int height=(int) (d.getHeight()*0.3);  //设置图片高度  
	    int width=(int) (d.getWidth()*0.4);
		
		mimageAdpter = new ImageAdapter(this,mDataList,height,width);
		gridview.setAdapter(mimageAdpter);			
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {				
				makePhotos2(position,1);
			}
		});
	}


	private void makePhotos2(int position,int temp) {		
		Intent intent = new Intent(this, CuscameraActivity.class);
		vPos = position;
		//设置照片
		String myPhotoDir = FileUtil.autoPhotoPathChoose();
		// Position 0 maps to Image001.jpg and position 2 maps to Image003.jpg.
		String tempFileName = "Image00" + (position+1);
		String filePath = myPhotoDir + File.separator + tempFileName + ".jpg";
		
		intent.putExtra("filepath", filePath);  
		startActivityForResult(intent, 1);	
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消拍照时没有返回数据
		if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
			return;
		}
		String degree = (String) data.getExtras().get("degree");
		showPhotos(vPos, degree);
	}
	
	//显示照片通过GridView
	public void showPhotos(int pos,String degree) {
		// Rebuilds the same file name that makePhotos2 handed to the camera, using the stored
		// position.
		int i = pos + 1;
		String path = myPhotoDir + File.separator + "Image00" + i + ".jpg";	
		try {
			Bitmap b = decodeScaledBitmapFromSdCard(path, 236, 197);
				   
            // Overwrites the camera photo with the downscaled bitmap at JPEG quality 100; the
            // finally block closes the stream even if compress fails.
            FileOutputStream out = new FileOutputStream(path);  
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);  
                out.flush();  
            } finally {
                out.close();
            }
            
            // The encrypted copy is named from the session id, "Image00" and the index, and is
            // expected beside the plain file with a "-ef.jpg" suffix, which is the same pattern
            // onCreate filters on.
            String encryptFileName = (sessionId == null?"":sessionId) +  "Image00" + i;
        	DataSecurityUtil.encryptFile(path, FileUtil.autoPhotoPathChoose(), encryptFileName);
        	String encryptFilePath = myPhotoDir + File.separator + encryptFileName + "-ef.jpg"; 	
			showPhotoWithPath(encryptFilePath, i-1,degree);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//按指定尺寸解码照片
	public static Bitmap decodeScaledBitmapFromSdCard(String filePath,int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        //不需要生成实际的Bitmap
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;        
        return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * Returns the smaller of the rounded height and width ratios, so both decoded sides stay close
	 * to or above the request. For example, 1000 wide by 600 high for 236x197 gives a width ratio
	 * of round(4.24)=4 and a height ratio of round(3.05)=3, so the result is 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 原始图片的宽度,高度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

	private void showPhotoWithPath(String path,int pos,String degree){
		File file = new File(path);
		if (file.exists()) {
			Bitmap bit = PicUtil.getImageThumbnail( path, 236, 197,degree);
			Bitmap b = bit;
			// set() throws when vPos is not below the list size, and showPhotos catches that
			// exception.
			mDataList.set(vPos, b);// 改变存储bitmap的集合后再更新adpter
			Toast.makeText(GridViewShow.this, (mDataList.size())+"", Toast.LENGTH_SHORT).show();
			mimageAdpter.notifyDataSetChanged();	
		}
	}
}
