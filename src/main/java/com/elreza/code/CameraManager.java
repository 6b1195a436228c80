package com.elreza.code;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.selrevik.robot.utils.AppConstants;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera, shows its preview on the surface, and hands single preview frames to the
 * preview handler. The framing rect (the square the user aims the code into) is kept both in the
 * surface's coordinates and in the preview frame's.
 */
public final class CameraManager {

	private static final String LOG_TAG = CameraManager.class.getSimpleName();

	static final int MIN_FRAME_SIZE = 240;
	static final int MAX_FRAME_SIZE = 1080;
	private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

	private final Context context;
	Camera camera;
	private boolean previewing;
	private Handler previewHandler;
	private int previewWidth;
	private int previewHeight;
	private Rect framingRect;
	private Rect framingRectInPreview;

	public CameraManager(Context context) {
		this.context = context;
	}

	/**
	 * Opens the camera (if not yet open) and shows its preview on the given surface.
	 */
	public synchronized void openDriver(SurfaceHolder holder, int surfaceWidth, int surfaceHeight) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
		}
		// the camera's frames are landscape; a portrait surface shows them turned by 90 degrees
		boolean portrait = surfaceWidth < surfaceHeight;
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size size = findPreviewSize(parameters.getSupportedPreviewSizes(),
				Math.max(surfaceWidth, surfaceHeight), Math.min(surfaceWidth, surfaceHeight));
		if (size != null) {
			parameters.setPreviewSize(size.width, size.height);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		}
		camera.setParameters(parameters);
		camera.setDisplayOrientation(portrait ? 90 : 0);
		camera.setPreviewDisplay(holder);
		Camera.Size previewSize = camera.getParameters().getPreviewSize();
		previewWidth = previewSize.width;
		previewHeight = previewSize.height;
		AppConstants.logDebug(LOG_TAG, "preview " + previewWidth + "x" + previewHeight);

		int frameSize = Math.min(findDesiredDimension(surfaceWidth, MIN_FRAME_SIZE, MAX_FRAME_SIZE),
				findDesiredDimension(surfaceHeight, MIN_FRAME_SIZE, MAX_FRAME_SIZE));
		frameSize = Math.min(frameSize, Math.min(surfaceWidth, surfaceHeight));
		int left = (surfaceWidth - frameSize) / 2;
		int top = (surfaceHeight - frameSize) / 2;
		framingRect = new Rect(left, top, left + frameSize, top + frameSize);
		if (portrait) {
			// surface (x, y) shows preview (y * pw / sh, (sw - x) * ph / sw)
			framingRectInPreview = new Rect(framingRect.top * previewWidth / surfaceHeight,
					(surfaceWidth - framingRect.right) * previewHeight / surfaceWidth,
					framingRect.bottom * previewWidth / surfaceHeight,
					(surfaceWidth - framingRect.left) * previewHeight / surfaceWidth);
		} else {
			framingRectInPreview = new Rect(framingRect.left * previewWidth / surfaceWidth,
					framingRect.top * previewHeight / surfaceHeight,
					framingRect.right * previewWidth / surfaceWidth,
					framingRect.bottom * previewHeight / surfaceHeight);
		}
	}

	/**
	 * The supported size whose shape is closest to the surface's, the larger one on a tie.
	 */
	private static Camera.Size findPreviewSize(List<Camera.Size> sizes, int longSide, int shortSide) {
		if (sizes == null || shortSide <= 0) {
			return null;
		}
		float ratio = (float) longSide / shortSide;
		Camera.Size best = null;
		float bestDiff = Float.MAX_VALUE;
		for (Camera.Size size : sizes) {
			if (size.width * size.height > MAX_PREVIEW_PIXELS) {
				continue;
			}
			float diff = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - ratio);
			if (best == null || diff < bestDiff
					|| (diff == bestDiff && size.width * size.height > best.width * best.height)) {
				best = size;
				bestDiff = diff;
			}
		}
		return best;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	public synchronized void setPreviewHandler(Handler handler) {
		previewHandler = handler;
	}

	/**
	 * Asks for one preview frame; it is sent to the preview handler as a DECODER_PREVIEW_FRAME message
	 * with the frame's width and height as arg1 and arg2 and its bytes as obj.
	 */
	public synchronized void requestPreviewFrame() {
		if (camera != null && previewHandler != null) {
			camera.setOneShotPreviewCallback(new FrameCallback());
		}
	}

	/**
	 * @return the framing rect in the surface's coordinates, or null while the camera is closed
	 */
	public synchronized Rect getFramingRect() {
		return framingRect;
	}

	/**
	 * @return the framing rect in the preview frame's coordinates, or null while the camera is closed
	 */
	public synchronized Rect getFramingRectInPreview() {
		return framingRectInPreview;
	}

	public static int findDesiredDimension(int resolution, int hardMin, int hardMax) {
		int dim = 5 * resolution / 8;
		if (dim < hardMin) {
			return hardMin;
		}
		if (dim > hardMax) {
			return hardMax;
		}
		return dim;
	}

	private class FrameCallback implements Camera.PreviewCallback {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			Handler handler = previewHandler;
			if (handler != null) {
				Message.obtain(handler, ScanActivity.DecodeHandler.DECODER_PREVIEW_FRAME, previewWidth,
						previewHeight, data).sendToTarget();
			}
		}
	}
}
