/*
 * Displays the current session's encrypted photos as a thumbnail grid. onCreate reads the
 * sessionId and signType extras, then collects the files in the photo directory whose names
 * contain "-ef.jpg" and the session id. It decodes a 236x197 thumbnail of each file into
 * mDataList. initView then binds that list to a PhotoGridAdapter, and initListener attaches the
 * item click handler.
 */
package com.valtato.digsignclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtato.carema.util.FileUtil;
import com.valtato.carema.util.PicUtil;
import com.valtato.carema.widget.PhotoGridAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ShowPhotoActivity extends Activity {

	private PhotoGridAdapter mPhotoAdapter;
	private String signType;
	private String sessionId;
	private GridView photoGirdView;
	private List<Bitmap> mDataList = new ArrayList<Bitmap>();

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
		signType = intent.getStringExtra("signType");

		File path = new File(FileUtil.autoPhotoPathChoose());
		final File[] pics = path.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String filename = file.getName();
				// When sessionId is null, the empty string matches every name, so only the
				// "-ef.jpg" part filters.
				return ((filename.indexOf("-ef.jpg") != -1) && (filename.indexOf(sessionId == null ? "" : sessionId) != -1));
			}
		});

		// A null array from listFiles, for example when the directory is missing, leaves the list
		// empty.
		for (int i = 0; pics != null && i < pics.length; i++) {
			Bitmap bit = PicUtil.getImageThumbnail(pics[i].getPath(), 236, 197, "0");
			mDataList.add(bit);
		}

		initView();
		initListener();

	}

	/*
	 * 初始化界面控件
	 */
	private void initView() {
		photoGirdView = (GridView) findViewById(R.id.gv_photo);
		// A fully transparent color drawable hides the pressed highlight on the cells.
		photoGirdView.setSelector(new ColorDrawable(0)); // 设置GridView点击有无选择器
		mPhotoAdapter = new PhotoGridAdapter(this, mDataList);
		photoGirdView.setAdapter(mPhotoAdapter);
		mPhotoAdapter.notifyDataSetChanged();
	}

	/*
	 * 初始化监听事件
	 */
	private void initListener() {
		photoGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}

		});
	}

}
