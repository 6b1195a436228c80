/*
 * The crop window drawn over CropImageView's image: the image outside the window is dimmed, the
 * window has a border, corner marks and (per the guidelines mode) lines at the thirds. Dragging a
 * corner or an edge resizes the window, dragging inside moves it; it always stays inside the
 * image's rect and, with a fixed aspect ratio, keeps that ratio.
 */
package com.selrevik.robot.imageup.cropimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.selrevik.robot.imageup.cropimageview.handle.Handle;

import app.crop.CropHandleHelper;
import app.crop.GeometryUtils;

/**
 * Works in the view's own pixel coordinates: bitmapRect comes from CropImageView's fitted image,
 * and cropRect stays in the same space so CropImageView can scale it back to bitmap pixels.
 */
public class CropOverlayView extends View {

    /** Below this size (px) the window shows no guidelines and its centre is grabbed first. */
    private static final float SHOW_GUIDELINES_LIMIT = 100;

    /**
     * Static, so every overlay instance shares one value, readable without an instance through
     * hasEdgePriority; updateEdgePriority rewrites it after each reset or accepted resize.
     */
    private static boolean edgePriority = true;

    private final Paint borderPaint = new Paint();
    private final Paint guidelinePaint = new Paint();
    private final Paint cornerPaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    /**
     * Touch tolerance in pixels; it is also the smallest width and height moveHandle accepts, and
     * at 0.6 times it sets the corner mark length.
     */
    private final float touchRadius;
    private final float cornerLength;

    /**
     * Null until CropImageView supplies the fitted image rect; until then drawing, touches and
     * resets all do nothing.
     */
    private Rect bitmapRect;
    /**
     * Changed in place and returned as is by getCropRect, so callers see the live window, not a
     * copy.
     */
    private final RectF cropRect = new RectF();

    /**
     * Non-null only from an ACTION_DOWN that hit a handle until the next ACTION_UP or
     * ACTION_CANCEL; onDraw reads it for guideline mode 1.
     */
    private Handle pressedHandle;
    private Pair<Float, Float> touchOffset;

    /**
     * Defaults to 1; any value other than 1 or 2 hides the guidelines.
     */
    private int guidelines = 1;
    private boolean fixedAspectRatio = false;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropOverlayView(Context context) {
        super(context);
        touchRadius = CropHandleHelper.getTouchRadiusPx(context);
        cornerLength = touchRadius * 0.6f;
        borderPaint.setColor(0xAAFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        guidelinePaint.setColor(0x80FFFFFF);
        guidelinePaint.setStrokeWidth(1);
        cornerPaint.setColor(0xFFFFFFFF);
        cornerPaint.setStrokeWidth(6);
        backgroundPaint.setColor(0xB0000000);
    }

    /**
     * Whether the edges are tried before the window's centre when a touch is matched to a handle:
     * true while the window is large enough to have an inner area apart from the edges.
     */
    public static boolean hasEdgePriority() {
        return edgePriority;
    }

    /**
     * Each setter that calls resetCropRect discards whatever window the user dragged to; before
     * setBitmapRect runs, the other setters only store their values for the first reset.
     */
    void setBitmapRect(Rect bitmapRect) {
        this.bitmapRect = bitmapRect;
        resetCropRect();
    }

    void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropRect();
    }

    void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    RectF getCropRect() {
        return cropRect;
    }

    private void resetCropRect() {
        if (bitmapRect == null) {
            return;
        }
        if (fixedAspectRatio) {
            // The cast makes the division float: 16 and 9 give about 1.78, where int division
            // would give 1.
            float ratio = (float) aspectRatioX / aspectRatioY;
            float width, height;
            // An image rect wider than the wanted ratio is limited by its height, so the window
            // takes the full height and derives its width; otherwise it takes the full width and
            // derives its height.
            if (GeometryUtils.aspectRatio(bitmapRect) > ratio) {
                height = bitmapRect.height();
                width = GeometryUtils.scale(bitmapRect.top, bitmapRect.bottom, ratio);
            } else {
                width = bitmapRect.width();
                height = GeometryUtils.unscale(bitmapRect.left, bitmapRect.right, ratio);
            }
            cropRect.set(bitmapRect.exactCenterX() - width / 2, bitmapRect.exactCenterY() - height / 2,
                    bitmapRect.exactCenterX() + width / 2, bitmapRect.exactCenterY() + height / 2);
        } else {
            // Without a fixed ratio the window is inset 10% on each side: a 500x400 image rect at
            // (0,0) gives insets of 50 and 40 and a window from (50,40) to (450,360).
            float insetX = bitmapRect.width() * 0.1f;
            float insetY = bitmapRect.height() * 0.1f;
            cropRect.set(bitmapRect.left + insetX, bitmapRect.top + insetY,
                    bitmapRect.right - insetX, bitmapRect.bottom - insetY);
        }
        updateEdgePriority();
        invalidate();
    }

    private void updateEdgePriority() {
        // Both sides must reach the limit: a 150x90 window gives false.
        edgePriority = cropRect.width() >= SHOW_GUIDELINES_LIMIT && cropRect.height() >= SHOW_GUIDELINES_LIMIT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapRect == null) {
            return;
        }
        // dim the image outside the crop window
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, cropRect.top, backgroundPaint);
        canvas.drawRect(bitmapRect.left, cropRect.bottom, bitmapRect.right, bitmapRect.bottom, backgroundPaint);
        // The side bands span only cropRect.top to cropRect.bottom, so the four bands never
        // overlap, no area is darkened twice, and the window stays clear.
        canvas.drawRect(bitmapRect.left, cropRect.top, cropRect.left, cropRect.bottom, backgroundPaint);
        canvas.drawRect(cropRect.right, cropRect.top, bitmapRect.right, cropRect.bottom, backgroundPaint);

        // Mode 1 shows lines only while dragging, and either mode only while hasEdgePriority
        // holds, so a window under the limit on any side shows none.
        if ((guidelines == 2 || (guidelines == 1 && pressedHandle != null)) && hasEdgePriority()) {
            // Lines sit at one and two thirds: a window 300 wide starting at x=20 gets vertical
            // lines at x=120 and x=220.
            float thirdWidth = cropRect.width() / 3;
            float thirdHeight = cropRect.height() / 3;
            canvas.drawLine(cropRect.left + thirdWidth, cropRect.top, cropRect.left + thirdWidth, cropRect.bottom, guidelinePaint);
            canvas.drawLine(cropRect.right - thirdWidth, cropRect.top, cropRect.right - thirdWidth, cropRect.bottom, guidelinePaint);
            canvas.drawLine(cropRect.left, cropRect.top + thirdHeight, cropRect.right, cropRect.top + thirdHeight, guidelinePaint);
            canvas.drawLine(cropRect.left, cropRect.bottom - thirdHeight, cropRect.right, cropRect.bottom - thirdHeight, guidelinePaint);
        }

        canvas.drawRect(cropRect, borderPaint);

        // The sign pair points each mark inward: (1,1) at top-left draws right and down, (-1,-1)
        // at bottom-right draws left and up.
        drawCorner(canvas, cropRect.left, cropRect.top, 1, 1);
        drawCorner(canvas, cropRect.right, cropRect.top, -1, 1);
        drawCorner(canvas, cropRect.left, cropRect.bottom, 1, -1);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -1, -1);
    }

    private void drawCorner(Canvas canvas, float x, float y, int directionX, int directionY) {
        canvas.drawLine(x, y, x + directionX * cornerLength, y, cornerPaint);
        canvas.drawLine(x, y, x, y + directionY * cornerLength, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmapRect == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = CropHandleHelper.getHandleAt(event.getX(), event.getY(),
                        cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, touchRadius);
                // Not consuming ACTION_DOWN means Android sends this view no further events of
                // that gesture, so a touch off every handle never moves the window.
                if (pressedHandle == null) {
                    return false;
                }
                // touchOffset is set only here, together with a non-null pressedHandle, which is
                // why ACTION_MOVE checks pressedHandle before reading it.
                touchOffset = CropHandleHelper.getHandleOffset(pressedHandle, event.getX(), event.getY(),
                        cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                // Keeps a scrolling parent from taking over the drag; released again on ACTION_UP
                // or ACTION_CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle != null) {
                    moveHandle(event.getX() + touchOffset.first, event.getY() + touchOffset.second);
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                pressedHandle = null;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /**
     * Moves the pressed handle to (x, y). A move that would leave the image, make the window
     * smaller than the touch area, or (with a fixed ratio) could not keep the ratio, is dropped.
     */
    private void moveHandle(float x, float y) {
        // Clamping first means a finger dragged past the image still moves the handle to the
        // image's edge.
        x = Math.max(bitmapRect.left, Math.min(x, bitmapRect.right));
        y = Math.max(bitmapRect.top, Math.min(y, bitmapRect.bottom));
        RectF rect = new RectF(cropRect);
        if (pressedHandle == Handle.CENTER) {
            // With the window from x=50 to 150 (centre 100) in an image rect from 0 to 300, x=30
            // asks for -70, but bitmapRect.left - rect.left is -50, so the window moves 50 left
            // and stops at the edge without resizing.
            float dx = Math.max(bitmapRect.left - rect.left, Math.min(x - rect.centerX(), bitmapRect.right - rect.right));
            float dy = Math.max(bitmapRect.top - rect.top, Math.min(y - rect.centerY(), bitmapRect.bottom - rect.bottom));
            cropRect.offset(dx, dy);
            return;
        }
        switch (pressedHandle) {
            case TOP_LEFT:
                rect.left = x;
                rect.top = y;
                break;
            case TOP_RIGHT:
                rect.right = x;
                rect.top = y;
                break;
            case BOTTOM_LEFT:
                rect.left = x;
                rect.bottom = y;
                break;
            case BOTTOM_RIGHT:
                rect.right = x;
                rect.bottom = y;
                break;
            case LEFT:
                rect.left = x;
                break;
            case TOP:
                rect.top = y;
                break;
            case RIGHT:
                rect.right = x;
                break;
            case BOTTOM:
                rect.bottom = y;
                break;
            default:
                break;
        }
        // Corners keep the side opposite the dragged one and derive the height from the new width;
        // LEFT and RIGHT keep the old vertical centre, and TOP and BOTTOM, which land in default
        // because CENTER returned earlier, keep the old horizontal centre.
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            switch (pressedHandle) {
                case TOP_LEFT:
                case TOP_RIGHT:
                    rect.top = rect.bottom - GeometryUtils.unscale(rect.left, rect.right, ratio);
                    break;
                case BOTTOM_LEFT:
                case BOTTOM_RIGHT:
                    rect.bottom = rect.top + GeometryUtils.unscale(rect.left, rect.right, ratio);
                    break;
                case LEFT:
                case RIGHT:
                    float height = GeometryUtils.unscale(rect.left, rect.right, ratio);
                    // cropRect still holds the window from before this move, so its centre anchors
                    // the new height.
                    rect.top = cropRect.centerY() - height / 2;
                    rect.bottom = cropRect.centerY() + height / 2;
                    break;
                default:
                    float width = GeometryUtils.scale(rect.top, rect.bottom, ratio);
                    rect.left = cropRect.centerX() - width / 2;
                    rect.right = cropRect.centerX() + width / 2;
                    break;
            }
        }
        // The candidate is taken whole or not at all: ratio fitting can push a side past the
        // image, or a drag can shrink the window below touchRadius, and then cropRect stays as it
        // was for this event.
        if (rect.width() >= touchRadius && rect.height() >= touchRadius
                && rect.left >= bitmapRect.left && rect.top >= bitmapRect.top
                && rect.right <= bitmapRect.right && rect.bottom <= bitmapRect.bottom) {
            cropRect.set(rect);
            // Keeps the shared flag in step with the new size for the next onDraw.
            updateEdgePriority();
        }
    }
}
