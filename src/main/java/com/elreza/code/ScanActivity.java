/*
 * Runs a camera barcode scan and sends the decoded text off as an award ticket check. One
 * DecodeHandler on the main thread drives the cycle. A delayed restart message opens the camera
 * once a sized surface exists, and a delayed start-scan message then requests the first preview
 * frame. Frame messages go to a DecodeThread, failures request another frame, and a success is
 * parsed and passed to checkAward. onResume starts a fresh decode thread each time, and onPause
 * tears down the thread, then the camera, then every pending message.
 */
package com.elreza.code;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.robot.R;
import com.selrevik.robot.dataservice.request.CheckUserAwardRequest;
import com.selrevik.robot.utils.AppConstants;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class ScanActivity extends Activity implements SurfaceHolder.Callback {
	private SurfaceView surfaceView;
	private CameraManager cameraManager;
	private ViewfinderView viewfinderView;
	/**
	 * Set only by surfaceChanged with a non-zero size and cleared by surfaceDestroyed; the restart
	 * message opens the camera only while it is true.
	 */
	private boolean hasSurface;
	private DecodeThread decodeThread;
	private Handler handler;
	private static final String LOG_TAG = ScanActivity.class.getSimpleName();
	private static final int DEFAULT_FLAG = 1;
	private ProgressDialog progressDialog;
	private int previewWidth;
	private int previewHeight;
	private String code;
	private static boolean isScanning = false;

	private void initSurfaceView() {
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder);

		viewfinderView.setCameraManager(cameraManager);
	}

	private Handler activityHandler = new ActivityHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		code = getIntent().getStringExtra("code");
		findViewById(R.id.back)
				.setOnClickListener(new BackClickListener(this));
		isScanning = false;
		handler = new DecodeHandler();

		cameraManager = new CameraManager(getApplication());
		initSurfaceView();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The camera opens after a 100 ms delay and only if the surface already has a size;
		// otherwise surfaceChanged schedules the same message later.
		scheduleRestartPreview();
		viewfinderView.resetScanning();

		decodeThread = new DecodeThread(cameraManager, null,
				null,viewfinderView);
		decodeThread.setResultHandler(handler);
		decodeThread.start();
	
	}

	@Override
	public void onPause() {
		// The decode thread stops before the camera closes. Pending messages are dropped last so
		// that a delayed restart or start-scan cannot reopen the camera after pause.
		stopDecoding();
		closeCamera();
		handler.removeMessages(DecodeHandler.DECODER_PREVIEW_FRAME);
		handler.removeMessages(DecodeHandler.DECODER_DECODE_FAILED);
		handler.removeMessages(DecodeHandler.DECODER_DECODE_SUCCEED);
		handler.removeMessages(DecodeHandler.DECODER_RESTART_PREVIEW);
		handler.removeMessages(DecodeHandler.DECODER_START_SCAN);
		super.onPause();
	}

	private void scheduleRestartPreview() {
		// Removing any queued restart first merges calls from onResume and surfaceChanged into a
		// single camera open.
		handler.removeMessages(DecodeHandler.DECODER_RESTART_PREVIEW);
		Message msg = Message.obtain(handler,
				DecodeHandler.DECODER_RESTART_PREVIEW);
		handler.sendMessageDelayed(msg, 100L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	class DecodeHandler extends Handler {
		public static final int DECODER_PREVIEW_FRAME = 1001;
		public static final int DECODER_DECODE_SUCCEED = 1003;
		public static final int DECODER_DECODE_FAILED = 1004;
		public static final int DECODER_RESTART_PREVIEW = 1005;
		public static final int DECODER_START_SCAN = 1006;

		@Override
		public void handleMessage(Message message) {
			// Messages that arrive after finish() are only logged.
			if (!ScanActivity.this.isFinishing()) {
				switch (message.what) {
				case DECODER_PREVIEW_FRAME:
					// The frame bytes come in obj and the two dimensions in arg1 and arg2.
					decodeThread.decode((byte[]) message.obj, message.arg1,
							message.arg2);
					break;
				case DECODER_DECODE_SUCCEED:
					Bundle bundle = message.getData();
					Bitmap bitmap;
					if (bundle == null) {
						bitmap = null;
					} else {
						bitmap = bundle.getParcelable("barcode_bitmap");
					}

					// No new frame is requested here, so this handler's frame loop ends on a
					// successful decode.
					handleDecode((Result) message.obj, bitmap);

					break;
				case DECODER_DECODE_FAILED:
					// A failed decode asks for another frame, so the loop continues until success
					// or pause.
					cameraManager.requestPreviewFrame();
					break;
				case DECODER_RESTART_PREVIEW:
					if (hasSurface) {
						openCamera(surfaceView.getHolder(), previewWidth,
								previewHeight);
					}
					break;
				case DECODER_START_SCAN:
					startScan();
					break;
				}
			} else {
				AppConstants.logDebug(LOG_TAG, "handleMessage at isFinishing");
			}

		}
	}

	private void openCamera(SurfaceHolder holder, int width, int height) {
		AppConstants.logDebug(LOG_TAG, "init camera");
		try {
			if (cameraManager != null) {
				cameraManager.openDriver(holder, width, height);
				cameraManager.setPreviewHandler(handler);
				cameraManager.startPreview();
				scheduleStartScan();
			}

		} catch (Exception e) {
			// Any failure while opening or starting the preview is only logged, and the start-scan
			// message is then never scheduled.
			AppConstants.logDebug(LOG_TAG, "init camera failed");
		}
	}

	private void scheduleStartScan() {
		// A queued start-scan is replaced, so only one runs, 100 ms after the preview starts.
		handler.removeMessages(DecodeHandler.DECODER_START_SCAN);
		Message msg = Message.obtain(handler,
				DecodeHandler.DECODER_START_SCAN);
		handler.sendMessageDelayed(msg, 100L);

	}

	final void startScan() {
		cameraManager.requestPreviewFrame();
		viewfinderView.startScanning();
	}

	private void closeCamera() {
		if (cameraManager != null) {
			cameraManager.stopPreview();
			cameraManager.closeDriver();
			cameraManager.setPreviewHandler(null);
		}

	}

	private void stopDecoding() {
		if (decodeThread != null) {
			// Clearing the result handler first stops results from being posted during shutdown.
			// join waits at most 500 ms and ignores an interrupt.
			decodeThread.setResultHandler(null);
			decodeThread.quit();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
			}
			decodeThread = null;
		}
	}

	/***************************** callback ******************************/
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder,
			int format, int width, int height) {
		// A zero-size change is ignored and leaves hasSurface and the stored size as they were.
		if ((width > 0) && (height > 0)) {
			hasSurface = true;
			previewWidth = width;
			previewHeight = height;
			scheduleRestartPreview();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	private void handleDecode(Result result, Bitmap barcode) {
		String text = ResultParser.parseResult(result).getDisplayResult();
		AppConstants.logDebug(LOG_TAG, "handleDecode result:" + text);
		// Null or empty display text sends no request.
		if (!TextUtils.isEmpty(text)) {
			checkAward(text);
		}
	}

	/*
	 * 后台请求检查商家兑换码
	 */
	private void checkAward(String code) {
		// The parameter shadows the code field, so the decoded text becomes the award ticket, not
		// the intent extra. The reply goes to AwardCallback with that same text.
		CheckUserAwardRequest request = new CheckUserAwardRequest(
				ScanActivity.this);
		request.setAward_ticket(code);

		request.doRequest(new AwardCallback(this,code));
	}

}
