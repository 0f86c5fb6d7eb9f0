package com.lorvirel.msp.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorvirel.msp.common.file.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapUtil {

	/** 读取图片时的最大边长 (pixels); larger pictures are sampled down. */
	private static final int MAX_SIDE = 1280;
	/** 压缩后图片的最大字节数 */
	private static final int MAX_BYTES = 200 * 1024;

	/**
	 * 按比例读取图片: decodes the file, sampled down by powers of two until both sides fit
	 * MAX_SIDE; null when the file is not a picture.
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(srcPath, options);
	}

	/**
	 * 保存图片: PNG for a ".png" path, JPEG otherwise.
	 */
	public static void saveImage(Bitmap bitmap, String filePathName) throws IOException {
		FileManager.createDirIfNecessary(filePathName);
		FileOutputStream out = new FileOutputStream(filePathName);
		try {
			if (filePathName.toLowerCase().endsWith(".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 压缩并保存: JPEG quality is lowered in steps of 10 until the picture fits MAX_BYTES (or
	 * quality 10 is reached); the result is written to the path and returned as a bitmap.
	 */
	public static Bitmap compressAndSaveImage(Bitmap bitmap, String filePathName) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.size() > MAX_BYTES && quality > 10) {
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		byte[] data = baos.toByteArray();
		FileManager.createDirIfNecessary(filePathName);
		FileOutputStream out = new FileOutputStream(filePathName);
		try {
			out.write(data);
			out.flush();
		} finally {
			out.close();
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 缩放图片 to the given width and height.
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 圆角图片 (rounded corners of the given radius).
	 */
	public static Bitmap getRCB(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
