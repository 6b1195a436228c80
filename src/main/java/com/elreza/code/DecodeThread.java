package com.elreza.code;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.selrevik.robot.utils.AppConstants;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames on its own looper thread. Each frame is cut to the framing rect and read
 * with zxing; the result handler gets DECODER_DECODE_SUCCEED with the Result (and a thumbnail as
 * "barcode_bitmap"), or DECODER_DECODE_FAILED.
 */
final class DecodeThread extends Thread {

	private static final String LOG_TAG = DecodeThread.class.getSimpleName();

	private final CameraManager cameraManager;
	private final MultiFormatReader multiFormatReader;
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler decodeHandler;
	private volatile Handler resultHandler;

	/**
	 * @param formats the formats to look for, null for every format zxing reads
	 * @param charset the character set of the codes' text, null to let zxing guess
	 */
	DecodeThread(CameraManager cameraManager, Collection<BarcodeFormat> formats, String charset,
			ResultPointCallback resultPointCallback) {
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (formats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		}
		if (charset != null) {
			hints.put(DecodeHintType.CHARACTER_SET, charset);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	void setResultHandler(Handler handler) {
		resultHandler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		decodeHandler = new Handler();
		handlerInitLatch.countDown();
		Looper.loop();
	}

	private Handler getDecodeHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException e) {
			// continue
		}
		return decodeHandler;
	}

	/**
	 * Queues one preview frame (width x height, YUV) for decoding.
	 */
	void decode(byte[] data, int width, int height) {
		Rect rect = cameraManager.getFramingRectInPreview();
		if (rect == null) {
			rect = new Rect(0, 0, width, height);
		}
		getDecodeHandler().post(new DecodeTask(data, width, height, rect));
	}

	/**
	 * Stops the looper, so that the thread ends.
	 */
	void quit() {
		getDecodeHandler().getLooper().quit();
	}

	private void doDecode(byte[] data, int width, int height, Rect rect) {
		Result rawResult = null;
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				rect.left, rect.top, rect.width(), rect.height(), false);
		try {
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// not found in this frame
		} finally {
			multiFormatReader.reset();
		}
		Handler handler = resultHandler;
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			AppConstants.logDebug(LOG_TAG, "found " + rawResult.getText());
			Message message = Message.obtain(handler, ScanActivity.DecodeHandler.DECODER_DECODE_SUCCEED, rawResult);
			Bundle bundle = new Bundle();
			int[] pixels = source.renderThumbnail();
			bundle.putParcelable("barcode_bitmap", Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(),
					source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(handler, ScanActivity.DecodeHandler.DECODER_DECODE_FAILED).sendToTarget();
		}
	}

	private class DecodeTask implements Runnable {
		private final byte[] data;
		private final int width;
		private final int height;
		private final Rect rect;

		DecodeTask(byte[] data, int width, int height, Rect rect) {
			this.data = data;
			this.width = width;
			this.height = height;
			this.rect = rect;
		}

		@Override
		public void run() {
			doDecode(data, width, height, rect);
		}
	}
}
