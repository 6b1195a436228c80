/*
 * Draws the scan overlay above the camera preview. It shows a black mask until scanning starts, a
 * translucent shade around a framing rectangle with white corner marks, and an animated scan line
 * inside the frame while scanning. The frame comes from the CameraManager when it has one;
 * otherwise a square centred in the view is computed and cached. ScanActivity calls resetScanning
 * to show the mask and reset the animation clock, then startScanning to hide it and start
 * continuous redraws. Result points reported through ResultPointCallback are kept in a bounded
 * list.
 */
package com.elreza.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.example.robot.R;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scan line
 * animation.
 * 
 */
public final class ViewfinderView extends View implements ResultPointCallback {

	private static final int POINT_SIZE = 6;
	private final Paint paint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private float density;
	private int cornerThickness;
	private int cornerLength;
	/**
	 * Bit set. MODE_ACTIVE is set once the info view has been placed under the locally computed
	 * frame. MODE_EFFECTIVE is set once it has been placed under the camera's frame and the scan
	 * line has been set up.
	 */
	private int currentFlags;
	private Drawable scanLine;

	private static final int MODE_NONE = 0;
	private static final int MODE_ACTIVE = 1;
	private static final int MODE_EFFECTIVE = 16;
	private boolean maskVisible;
	private ScanLineScroller scanAnimator;
	private CameraManager cameraManager;
	/**
	 * Fallback frame, computed once and reused even if the view is later resized.
	 */
	private Rect framingRect;
	private boolean scanning;
	private static final int MAX_RESULT_POINTS = 20;
	private static final int MAX_FRAME_SIZE = 160;
	private static final long ANIMATION_PERIOD = 2000;
	private Rect boundsRect;

	private List<ResultPoint> possibleResultPoints;
	private List<ResultPoint> lastPossibleResultPoints;

	private LinearLayout infoView;
	/**
	 * Wall-clock start of the scan line cycle; zero or less makes the next draw restart it.
	 */
	private long animationStart;

	public void setInfoView(LinearLayout infoView) {
		// Clearing the flags lets updateInfoView reposition the new view on the next draw.
		currentFlags = MODE_NONE;
		this.infoView = infoView;
	}

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskColor = Color.parseColor("#60000000");
		resultColor = Color.parseColor("#c0ffff00");

		possibleResultPoints = new ArrayList<ResultPoint>(5);
		lastPossibleResultPoints = null;

		density = context.getResources().getDisplayMetrics().density;
		// Pixel sizes follow density: at density 3 the corners are 3 px thick and 45 px long.
		cornerThickness = (int) (1 * density);
		cornerLength = (int) (15 * density);
		boundsRect = new Rect();

		scanAnimator = new ScanLineScroller(getContext(),
				new AccelerateDecelerateInterpolator());
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void resetScanning() {
		showMask();
		scanning = false;
		animationStart = 0;
		invalidate();
	}

	public void startScanning() {
		hideMask();
		scanning = true;
		invalidate();
	}

	public void stopScanning() {
		scanning = false;
		invalidate();
	}

	private void showMask() {
		maskVisible = true;
	}

	private void hideMask() {
		maskVisible = false;
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		// Stored in view-local coordinates for the full-view black mask.
		boundsRect.set(0, 0, width, height);
	}

	@Override
	public void onDraw(Canvas canvas) {

		drawMask(canvas);

		Rect displayFrame = null;
		Rect previewFrame = null;
		if (cameraManager != null) {
			displayFrame = cameraManager.getFramingRect();
			previewFrame = cameraManager.getFramingRectInPreview();
		}
		// The scan line is created only in the camera-frame branch, so with no camera frame no
		// line is drawn.
		if (displayFrame == null) {
			displayFrame = calculateFramingRect();
			updateInfoView(displayFrame, true);
		} else {
			updateInfoView(displayFrame, false);
		}
		drawFrame(canvas, displayFrame);

		if (scanning) {
			drawScanLine(canvas, displayFrame);
			drawResultPoints(canvas, displayFrame, previewFrame);
			// Invalidating from inside onDraw redraws every frame while scanning, which is what
			// moves the scan line.
			invalidate();
		}
	}

	// covers the whole view while the mask is visible
	private void drawMask(Canvas canvas) {
		if (maskVisible) {
			paint.setColor(Color.BLACK);
			canvas.drawRect(boundsRect, paint);
		}
	}

	private void updateInfoView(Rect frame, boolean initialize) {
		if (initialize) {
			// Each branch runs only while its flag is unset, so the padding and scan line setup
			// happen once per setInfoView.
			if ((currentFlags & MODE_ACTIVE) != MODE_ACTIVE) {
				currentFlags |= MODE_ACTIVE;
				if (infoView != null) {
					infoView.setVisibility(View.VISIBLE);
					// The info view's top padding equals the frame's bottom edge in this view's
					// coordinates.
					int top = frame.bottom;
					infoView.setPadding(infoView.getPaddingLeft(), top,
							infoView.getPaddingRight(),
							infoView.getPaddingBottom());
					infoView.requestLayout();
					infoView.invalidate();
				}
			}
		} else {
			if ((currentFlags & MODE_EFFECTIVE) != MODE_EFFECTIVE) {
				currentFlags |= MODE_EFFECTIVE;
				if (infoView != null) {
					infoView.setVisibility(View.VISIBLE);
					int top = frame.bottom;
					infoView.setPadding(infoView.getPaddingLeft(), top,
							infoView.getPaddingRight(),
							infoView.getPaddingBottom());
					infoView.requestLayout();
					infoView.invalidate();
				}
				if (scanLine == null) {
					scanLine = getResources().getDrawable(
							R.drawable.icon_2weima_scanline);
					// The line is sized to the frame width at its intrinsic height. The animator
					// is started with a vertical distance of the line height plus the frame height
					// over one ANIMATION_PERIOD.
					int startY = 0;
					scanLine.setBounds(0, startY, frame.width(),
							startY + scanLine.getIntrinsicHeight());
					int endY = startY + scanLine.getIntrinsicHeight()
							+ frame.height();
					scanAnimator.startScroll(0, startY, 0, endY,
							(int) ANIMATION_PERIOD);
				}
			}
		}
	}

	// shades the area outside the frame and draws its corners
	private void drawFrame(Canvas canvas, Rect frame) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		paint.setColor(maskColor);
		// Four bands shade everything outside the frame. The side and bottom bands start one pixel
		// past frame.right and frame.bottom, which leaves that column and row unshaded.
		canvas.drawRect(0.0F, 0.0F, width, frame.top, paint);
		canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom + 1,
				paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				paint);
		canvas.drawRect(0.0F, frame.bottom + 1, width, height, paint);
		paint.setColor(Color.parseColor("#ffffffff"));
		// top-left
		canvas.drawRect(frame.left, frame.top, frame.left + cornerLength,
				frame.top + cornerThickness, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness,
				frame.top + cornerLength, paint);
		// top-right
		canvas.drawRect(frame.right - cornerLength, frame.top, frame.right,
				frame.top + cornerThickness, paint);
		canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right,
				frame.top + cornerLength, paint);

		// bottom-left
		canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left
				+ cornerThickness, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left
				+ cornerLength, frame.bottom, paint);

		// bottom-right
		canvas.drawRect(frame.right - cornerLength,
				frame.bottom - cornerThickness, frame.right, frame.bottom,
				paint);
		canvas.drawRect(frame.right - cornerThickness, frame.bottom
				- cornerLength, frame.right, frame.bottom, paint);
	}

	private void drawScanLine(Canvas canvas, Rect frame) {
		if (scanLine != null) {
			long currentTime = System.currentTimeMillis();
			int progress = 0;
			long duration = 0;
			// The first draw after a reset only records the start time and draws the line at
			// progress zero.
			if (animationStart <= 0) {
				animationStart = currentTime;
			} else {
				duration = currentTime - animationStart;
			}
			if (duration > 0) {
				// After more than ten periods (20000 ms) the start moves forward to keep the
				// elapsed time small. For example, 20500 ms elapsed resets the start to now minus
				// 500.
				if (duration > ANIMATION_PERIOD * 10L) {
					animationStart = currentTime
							- (duration % ANIMATION_PERIOD);
				}
				// Only the position within the current 2000 ms period is used, so 4700 ms elapsed
				// gives 700.
				duration %= ANIMATION_PERIOD;
				scanAnimator.computeAtTime((int) duration);
				progress = scanAnimator.getCurrY();
			}
			canvas.save();
			// The clip hides any part of the line outside the frame.
			canvas.clipRect(frame.left, frame.top, frame.right, frame.bottom);
			// At progress zero the line sits fully above the frame. At progress equal to its
			// height plus the frame height it sits fully below, and in both cases the clip hides
			// it.
			canvas.translate(frame.left, frame.top
					+ progress - scanLine.getIntrinsicHeight());
			scanLine.draw(canvas);
			canvas.restore();
		}
	}

	public void addPossibleResultPoint(ResultPoint point) {
		List<ResultPoint> points = possibleResultPoints;
		synchronized (points) {
			points.add(point);
			int size = points.size();
			// Past 20 points the oldest are dropped down to 10; at 21 points the first 11 are
			// cleared.
			if (size > MAX_RESULT_POINTS) {
				// trim it
				points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
			}
		}
	}

	private void drawResultPoints(Canvas canvas, Rect displayFrame,
			Rect previewFrame) {
	}

	public void clearResultBitmap() {
		Bitmap bitmap = resultBitmap;
		resultBitmap = null;
		// Recycling frees the bitmap's pixels, so a caller must not use that bitmap after this
		// call.
		if (bitmap != null) {
			bitmap.recycle();
		}
		invalidate();
	}

	public void setResultBitmap(Bitmap bitmap) {
		resultBitmap = bitmap;
		invalidate();
	}

	// square frame centred in the view, used while the camera provides none
	private Rect calculateFramingRect() {
		if (framingRect == null) {
			// Each side is bounded by CameraManager.findDesiredDimension, and the smaller result
			// makes a square. The square is centred horizontally and raised by 20 dp. With density
			// 2, a 1080x1920 view and a 600 px square, left is 240 and top is 620.
			Point displaySize = new Point(getWidth(), getHeight());
			int width = CameraManager.findDesiredDimension(displaySize.x, CameraManager.MIN_FRAME_SIZE,
					CameraManager.MAX_FRAME_SIZE);
			int height = CameraManager.findDesiredDimension(displaySize.y, CameraManager.MIN_FRAME_SIZE,
					CameraManager.MAX_FRAME_SIZE);
			int size = Math.min(width, height);
			int left = (displaySize.x - size) / 2;
			int biasTop = (int) (20 * density);
			int top = (displaySize.y - size) / 2 - biasTop;
			framingRect = new Rect(left, top, left + size, top + size);
		}
		return framingRect;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		addPossibleResultPoint(point);
	}
}
