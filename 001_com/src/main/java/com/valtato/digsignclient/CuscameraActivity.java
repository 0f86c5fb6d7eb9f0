/*
 * Shows a full-screen camera screen that takes one photo and saves it as a JPEG at the path given
 * in the "filepath" extra. onCreate reads that path, builds the preview, records the orientation
 * and picks a camera id. onResume opens that camera and onPause releases it, so a camera is held
 * only while the screen is in front. The capture button calls takePicture, and mPicture decodes,
 * rotates and saves the image, then sets the result and finishes. The switch button flips
 * defaultCamera, which both the id lookup and the rotation step in mPicture read.
 */
package com.valtato.digsignclient;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.valtato.base.MyProgressDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Full-screen capture screen: writes one photo to the path in the "filepath" extra, returns
 * RESULT_OK (RESULT_CANCELED when saving fails) and finishes. The camera API used is deprecated,
 * hence the suppression.
 */
@SuppressWarnings("deprecation")
public class CuscameraActivity extends Activity {
	private static final String TAG = "CuscameraActivity";
	/**
	 * Null when no camera is held: before onResume, after releaseCamera, or when opening failed.
	 * The capture click, releaseCamera and onDestroy each check it before use.
	 */
	private Camera mCamera;
	private CameraPreview mPreview;
	private MyProgressDialog progressDialog = null;
	/**
	 * These two callbacks are empty; takePicture receives them alongside mPicture, which does the
	 * saving.
	 */
	Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};
	Camera.PictureCallback myRawCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};
	/**
	 * Target file for the JPEG, read from the "filepath" extra in onCreate; the caller must supply
	 * it.
	 */
	private String filepath;
	// Constants for supported media type
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	/*
	 * Selected camera: "front" or "back"
	 */
	private String defaultCamera = "front";
	private String currentOrientation = "portrait";
	/**
	 * Only setOrientation assigns this: 90 in portrait and 0 in landscape. mPicture turns it into
	 * the rotation applied to the saved photo.
	 */
	private int degree = 0;

	/**
	 * Steps run in this order: stop the preview, decode at reduced size, rotate if needed,
	 * compress into filepath, close the streams, then set the result and finish. The result is
	 * therefore set only after the file is closed or the failure is caught.
	 */
	Camera.PictureCallback mPicture = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "onPictureTaken");
			camera.stopPreview();

			File pictureFile = new File(filepath);
			FileOutputStream fos = null;
			boolean saved = true;
			try {
				// createNewFile returns false when the file already exists; the stream opened next
				// overwrites it either way.
				pictureFile.createNewFile();
				fos = new FileOutputStream(pictureFile);
				InputStream is = new ByteArrayInputStream(data);
				// RGB_565 and a sample size of 3 make the decoder return a smaller bitmap than the
				// full capture, which lowers memory use.
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				opt.inSampleSize = 3;

				Bitmap bm = BitmapFactory.decodeStream(is, null, opt);

				// If decoding fails and bm is null, this call throws and the catch block reports
				// RESULT_CANCELED.
				int height = bm.getHeight();
				int width = bm.getWidth();

				Log.i(TAG, width + ":" + height);
				// The front camera uses degree as it is; the back camera maps 0 to 0 and 90 to
				// 270. Because degree is only ever 0 or 90, nDegree always takes one of these
				// values. Example: a back camera in portrait has degree 90, which gives nDegree
				// 270, and postRotate(-270) turns the image a quarter turn clockwise.
				int nDegree = 0;
				if(defaultCamera.equals("front")){
					nDegree=degree;
				}else{
					  if(degree==0){
						  nDegree=degree;
					  }
					  if(degree==90){
						  nDegree=270;
					  }
				}

				Matrix matrix = new Matrix();
				matrix.postRotate(-nDegree);
				Log.i(TAG, "degree:" + -nDegree);

				// A rotated copy is made only for a nonzero angle, and the filter flag smooths it.
				// Both branches write JPEG at quality 100 and use compress's boolean as the save
				// status.
				if (nDegree != 0) {
					bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
							true);
					saved = bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				} else {
					saved = bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
				is.close();
				if (!bm.isRecycled()) {
					bm.recycle();
				}

				fos.flush();
				fos.close();
				System.gc();
			} catch (Exception e) {
				Log.d(TAG, "Error: " + e.getMessage());
				saved = false;
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
			}

			/*
			 * Return to the original interface
			 */
			Intent indata = new Intent();
			Bundle mBundle = new Bundle();

			// The rotation is already applied to the saved file, so the returned "degree" is
			// always "0".
			mBundle.putString("degree", "0");
			indata.putExtras(mBundle);
			// RESULT_OK is set only when compress returned true and nothing threw. finish then
			// hands the result back to the calling activity.
			setResult(saved ? RESULT_OK : RESULT_CANCELED, indata);
			finish();
		}
	};
	/**
	 * Id of the camera that onResume opens. onCreate and switchCamera set it, so a switched camera
	 * is reopened after a pause.
	 */
	int mCameraCurrentlyLocked;
	int mDefaultCameraId;
	int mNumberOfCameras;
	/**
	 * Screen size in pixels, recorded in onCreate.
	 */
	int mScreenHeight;
	int mScreenWidth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		filepath = intent.getStringExtra("filepath");
		/*
		 * Remove Title Bar
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/*
		 * Remove notification bar
		 */
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.cuscamera);
		WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wManager.getDefaultDisplay();
		mScreenHeight = display.getHeight();
		mScreenWidth = display.getWidth();

		// The preview must exist before setOrientation runs, because that method passes the
		// orientation to it.
		mPreview = new CameraPreview(this);
		setOrientation();
		FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
		preview.addView(mPreview, 0);
		ImageButton captureButton = (ImageButton) findViewById(R.id.button_capture);
		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera is null when it could not be opened
				if (mCamera != null) {
					mCamera.takePicture(myShutterCallback, myRawCallback, mPicture);
				}
			}
		});

		ImageButton switchButton = (ImageButton) findViewById(R.id.button_camera_switch);
		switchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchCamera();
			}
		});

		// Only the id is chosen here; the camera itself is opened in onResume, which follows
		// onCreate.
		mDefaultCameraId = getDefaultCameraId();
		mCameraCurrentlyLocked = mDefaultCameraId;
	}

	/*
	 * It can only be supported by Android 2.3 or more
	 */
	@TargetApi(9)
	private void switchCamera() {
		// defaultCamera is flipped first because getDefaultCameraId reads it. On a device with a
		// single camera both lookups give the same id, so the same camera is reopened.
		if (defaultCamera.equals("front")) {
			defaultCamera = "back";
		} else {
			defaultCamera = "front";
		}

		int cid = getDefaultCameraId();
		mCameraCurrentlyLocked = cid;
		/*
		 * Achieve transition.Turn the camera face-to-face
		 */
		releaseCamera();
		mCamera = getCameraInstance(cid);
		mPreview.setCamera(mCamera);
		mPreview.surfaceReCreated(defaultCamera);
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume");
		super.onResume();

		// Reopens the last chosen camera each time the screen returns to the front, since onPause
		// released it.
		mCamera = getCameraInstance(mCameraCurrentlyLocked);
		mPreview.setCamera(mCamera);
	}

	/*
	 * Release the camera
	 */
	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause");
		// The preview is given null first, so it is detached before the camera is freed.
		mPreview.setCamera(null);
		releaseCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Log.d(TAG, "onDestroy");

		// After a normal onPause mCamera is already null, so this block runs only if a camera is
		// still held.
		if (mCamera != null) {
			mPreview.setCamera(null);
			Log.d(TAG, "onPause --> Realease camera");
			mCamera.release();
			mCamera = null;

		}
		super.onDestroy();
	}

	/*
	 * It can only be supported by Android 2.3 or more
	 */
	@TargetApi(9)
	private int getDefaultCameraId() {
		// Tries the preferred facing first and falls back to the other one. Example: with only a
		// back camera at index 0 and "front" selected, FindFrontCamera gives -1 and the result is
		// 0. Returns -1 when no camera of either facing is reported.
		int CammeraIndex = 0;
		if (defaultCamera.equals("front")) {
			CammeraIndex = FindFrontCamera();
			if (CammeraIndex == -1) {
				CammeraIndex = FindBackCamera();
			}
		} else {
			CammeraIndex = FindBackCamera();
			if (CammeraIndex == -1) {
				CammeraIndex = FindFrontCamera();
			}
		}
		return CammeraIndex;
	}

	/*
	 * It can only be supported by Android 2.3 or more
	 */
	@TargetApi(9)
	private int FindFrontCamera() {
		int cameraId = -1;
		// Search for the front facing camera
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		// The loop returns the lowest index with a front-facing lens, or -1 when none matches.
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraId = i;
				break;
			}
		}
		return cameraId;
	}

	
	/*
	 * It can only be supported by Android 2.3 or more
	 */
	@TargetApi(9)
	private int FindBackCamera() {
		int cameraId = -1;
		// Search for the back facing camera
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int j = 0; j < numberOfCameras; j++) {
			Camera.getCameraInfo(j, cameraInfo);
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = j;
				break;
			}
		}
		return cameraId;
	}

	/*
	 * A safe way to get an instance of the Camera object
	 */
	@TargetApi(9)
	public static Camera getCameraInstance(int cameraId) {
		Camera c = null;
		Log.d(TAG, "getCameraInstance");
		try {
			// Camera.open throws when the camera cannot be opened; the exception is logged and
			// null is returned instead.
			c = Camera.open(cameraId); // attempt to get a Camera instance
		} catch (Exception e) {
			e.printStackTrace();
			// Camera is not available (in use or does not exist)
			Log.e(TAG, "Camera is not available");
		}
		return c; // returns null if camera is unavailable
	}

	public String getOrientation() {
		return currentOrientation;
	}

	/*
	 * Settings to rotate the camera device field
	 */
	private void setOrientation() {
		Display display = getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();

		// The orientation comes from the resource configuration, not from the display rotation,
		// which is only logged. Portrait yields 90 and any other value yields 0.
		if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
			currentOrientation = "portrait";
			degree = 90;
		} else {
			currentOrientation = "landscape";
			degree = 0;
		}
		mPreview.setOrientation(currentOrientation, degree);
		System.out.println("11111111111111onConfigurationChanged:" + rotation
				+ "degree:" + degree);
	}

	/* The change in the direction of the screen */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-reads the orientation so that degree matches the screen at capture time.
		setOrientation();
	}

	private void insertImage(String filePath, Bitmap source, byte[] jpegData) {
		OutputStream outputStream = null;
		try {
			File file = new File(filePath);
			// Writes only when the file is newly created. An existing file is left untouched, and
			// a null source leaves an empty new file.
			if (file.createNewFile()) {
				outputStream = new FileOutputStream(file);
				if (source != null) {
					source.compress(Bitmap.CompressFormat.PNG, 100,
							outputStream);
				}
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.flush();
					outputStream.close();
				} catch (Throwable t) { /* do nothing */
				}
			}
		}
	}

	/* Check if this device has a camera */
	private boolean checkCameraHardware(Context context) {
		/*
		 * this device has a camera
		 */
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			/* no camera on this device */
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int kCode, KeyEvent kEvent) {
		boolean result;
		// D-pad keys are swallowed. BACK returns false without calling the superclass, and other
		// keys get the default handling.
		switch (kCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// consumed, do nothing
			result = true;
			break;

		case KeyEvent.KEYCODE_BACK:// Back button
			// not handled here
			result = false;
			break;
		default:
			result = super.onKeyDown(kCode, kEvent);
			break;
		}
		return result;
	}
}
