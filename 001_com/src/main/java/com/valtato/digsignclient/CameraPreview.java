/*
 * Shows the preview of a camera that the caller opens and hands in. The surface callbacks start
 * the preview once the surface exists, restart it when the surface changes and stop it when the
 * surface goes. setCamera starts it at once if the surface is already valid. Each start reapplies
 * the stored degree, so a camera set later still gets the last rotation.
 */
package com.valtato.digsignclient;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview of CuscameraActivity: shows the preview of the camera it is given, turned to the
 * screen orientation.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "CameraPreview";
	private SurfaceHolder mHolder;
	private Camera mCamera;
	private String orientation = "portrait";
	/**
	 * Applied on each start; it stays 90 until setOrientation changes it.
	 */
	private int degree = 90;

	public CameraPreview(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.addCallback(this);
	}

	public void setCamera(Camera camera) {
		mCamera = camera;
		if (mCamera != null && mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
			startPreview();
		}
	}

	public void setOrientation(String orient, int degree) {
		this.orientation = orient;
		this.degree = degree;
		if (mCamera != null) {
			mCamera.setDisplayOrientation(degree);
		}
	}

	/**
	 * Restarts the preview after the camera was switched to the given facing ("front"/"back").
	 */
	public void surfaceReCreated(String facing) {
		Log.d(TAG, "surfaceReCreated " + facing + " " + orientation);
		if (mCamera != null) {
			startPreview();
		}
	}

	private void startPreview() {
		try {
			mCamera.setDisplayOrientation(degree);
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (Exception e) {
			Log.d(TAG, "Error starting camera preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mCamera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (mHolder.getSurface() == null || mCamera == null) {
			return;
		}
		// The preview is stopped before the restart so that setPreviewDisplay can take the changed
		// surface.
		try {
			mCamera.stopPreview();
		} catch (Exception e) {
			// the preview was not running
		}
		startPreview();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}
}
