package com.valtato.carema.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import com.valtato.signpad.util.DataSecurityUtil;
import com.valtato.signpad.util.FileUtil;

/**
 * Thumbnails of the photo files; an encrypted photo ("-ef.jpg") is decrypted first.
 */
public class PicUtil {

	/**
	 * Decodes the image at path scaled to width x height and turned by degree; null when it
	 * cannot be read.
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width, int height, String degree) {
		byte[] data = imagePath.endsWith("-ef.jpg") ? DataSecurityUtil.decryptFile(imagePath) : FileUtil.getBytes(imagePath);
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int beWidth = options.outWidth / width;
		int beHeight = options.outHeight / height;
		options.inSampleSize = Math.max(1, Math.min(beWidth, beHeight));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			return null;
		}
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		int rotate = degree == null || degree.length() == 0 ? 0 : Integer.parseInt(degree);
		if (rotate != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotate);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}
}
