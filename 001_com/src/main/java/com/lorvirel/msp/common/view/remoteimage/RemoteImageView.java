/*
 * Shows a bitmap fetched from a URL, using the shared ImageManager map as an in-memory cache and,
 * optionally, a local file. setImage records the current URL and then does one of three things:
 * shows a cached bitmap at once, reads the local file, or starts a DownLoadImageTask. The task
 * decodes the stream off the UI thread, puts the bitmap in the cache and may save it to the file.
 * Back on the UI thread it shows the bitmap only if the view still wants that URL. When no bitmap
 * is found, onPostExecute calls setImage again, and a per-URL counter caps those repeats.
 */
package com.lorvirel.msp.common.view.remoteimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.common.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 显示网络图片的控件。
 * 
 */
public class RemoteImageView extends ImageView {

	private String m_url;
	/**
	 * Caps the repeat calls for one URL. The counter starts at 0 on a new URL, and a call returns
	 * once the counter passes 3, so at most four downloads start for one URL: the first plus three
	 * repeats.
	 */
	private static int MAX_FAILURES = 3;
	private int mFailure;
	private Integer defaultImage;
	/**
	 * The local file that the next download task saves to; a task reads it when the task is
	 * constructed, and it is cleared whenever the URL changes.
	 */
	private String imagePath;

	public void setDefaultImage(Integer res) {

		defaultImage = res;
	}

	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RemoteImageView(Context context) {
		super(context);
	}

	/**
	 * A null or empty URL only shows the default image, and it leaves m_url and the counter
	 * unchanged.
	 */
	public void setImage(String url) {
		if (url == null || url.equals("")) {
			if (defaultImage != null) {
				this.setImageResource(defaultImage);
			}
			return;
		}

		// Remote URL changed
		if (m_url == null || !m_url.equals(url)) {
			m_url = url;
			mFailure = 0;
			imagePath = null;
		} else {
			// Same URL
			mFailure++;
			// Every repeat call with the same URL counts here, whether it comes from the retry in
			// onPostExecute or from the caller. A cache hit does not reset the counter.
			if (mFailure > MAX_FAILURES) {
				return;
			}
		}

		if (ImageManager.getInstance().isCached(url)) {
			setImageBitmap(ImageManager.getInstance().getImageCache().get(url));
		} else {
			DownLoadImageTask task = new DownLoadImageTask();
			task.execute(new String[] { url });
		}
	}
	

	/**
	 * URL and counter handling is the same as in setImage(url); on a cache miss this version tries
	 * the file at localPath before going to the network.
	 */
	public void setImage(String url, String localPath) {
		if (url == null || url.equals("")) {
			if (defaultImage != null) {
				this.setImageResource(defaultImage);
			}
			return;
		}

		// Remote URL changed
		if (m_url == null || !m_url.equals(url)) {
			m_url = url;
			mFailure = 0;
			imagePath = null;
		} else {
			// Same URL
			mFailure++;
			if (mFailure > MAX_FAILURES) {
				return;
			}
		}

		if (ImageManager.getInstance().isCached(url)) {
			setImageBitmap(ImageManager.getInstance().getImageCache().get(url));
		} else {
			if (!TextUtils.isEmpty(localPath)) {
				// The download task saves its bitmap to this path, and the path stays set for
				// later downloads of the same URL, including retries started by setImage(url).
				imagePath = localPath;
				File imagefile = new File(localPath);
				if (imagefile.exists()) {
					Bitmap bmp = BitmapUtil.getimage(imagePath);

					// The bitmap read from the file replaces any cached entry, so the next
					// setImage for this URL takes the cache branch.
					if (ImageManager.getInstance().getImageCache()
							.containsKey(url)) {
						ImageManager.getInstance().getImageCache().remove(url);

					}
					ImageManager.getInstance().getImageCache().put(url, bmp);

					setImageBitmap(bmp);
				} else {
					DownLoadImageTask task = new DownLoadImageTask();
					task.execute(new String[] { url });
				}

			} else {
				DownLoadImageTask task = new DownLoadImageTask();
				task.execute(new String[] { url });
			}

		}

	}

	public class DownLoadImageTask extends AsyncTask<String, Integer, String> {

		private InputStream inputStream = null;
		/**
		 * Read once, when the task object is created, so a later change of imagePath does not
		 * affect a running task.
		 */
		private final String savePath = imagePath;

		@Override
		protected void onPreExecute() {
			if (defaultImage != null) {
				setImageResource(defaultImage);
			}
		}

		@Override
		protected void onPostExecute(String imageUrl) {
			// A result for a URL the view no longer shows is ignored here, though its bitmap stays
			// cached. A null URL arrives when reading params[0] itself failed.
			if (!TextUtils.isEmpty(imageUrl) && imageUrl.equals(m_url)) {
				Bitmap bmp = ImageManager.getInstance().getImageCache()
						.get(imageUrl);
				LorviRelLog.logError("onPostExecute");
				if (bmp != null) {
					setImageBitmap(bmp);
				} else {
					// No cached bitmap means the download or decode failed. Calling setImage with
					// the same URL counts one more repeat and starts a new task until the limit is
					// reached.
					RemoteImageView.this.setImage(imageUrl);
				}
			}

		}

		@Override
		protected String doInBackground(String... params) {
			String taskUrl = null;
			Bitmap bmp = null;
			try {

				taskUrl = params[0];
			
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inInputShareable = true;
				opts.inPurgeable = true;
				// 以 ALPHA_8 格式解码
				opts.inPreferredConfig = Bitmap.Config.ALPHA_8 ;
				inputStream = HttpPostOp.getInputStream(taskUrl, true);
				bmp = BitmapFactory.decodeStream(inputStream , null, opts);
				// Only a decoded bitmap is cached and saved; a failed decode leaves the cache
				// without an entry, so onPostExecute retries.
				if (bmp != null) {
					LorviRelLog.logError("doInBackground");
					ImageManager.getInstance().getImageCache()
							.put(taskUrl , bmp);

					if (!TextUtils.isEmpty(savePath)) {
						LorviRelLog.logError("将 bmp图片保存到本地  ==" +savePath );
						saveBitmapLocal(savePath , bmp);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				LorviRelLog.logError("DownLoadImageTask---->doInBackground:"
						+ e.getMessage());
			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					LorviRelLog.logError("DownLoadImageTask---->doInBackground:"
							+ e.getMessage());
				}
			}

			// The URL is returned after a failure too, so onPostExecute can match it against m_url
			// and retry.
			return taskUrl;
		}
	}
	
	/**
	 * Write errors are only logged; the bitmap stays in the memory cache either way.
	 */
	private void saveBitmapLocal(String imagePath , Bitmap bmp){
		try {
			BitmapUtil.saveImage(bmp, imagePath);
		} catch (IOException e) {
			e.printStackTrace();
			LorviRelLog.logError("saveBitmapLocal  IOException== "+imagePath);
		}
	}
}
