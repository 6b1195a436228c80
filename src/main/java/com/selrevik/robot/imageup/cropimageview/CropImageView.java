/*
 * An image with a movable crop window on top. The image is shrunk (never enlarged) to fit and
 * centred; the overlay keeps the window inside the image and, when asked, at a fixed aspect
 * ratio. getCroppedImage cuts the window's part out of the original bitmap.
 */
package com.selrevik.robot.imageup.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.crop.FitRectCalculator;

public class CropImageView extends FrameLayout {

    private ImageView imageView;

    private CropOverlayView cropOverlayView;

    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateBitmapRect();
    }

    /**
     * @param fixAspectRatio whether the crop window keeps the ratio given by setAspectRatio
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        cropOverlayView.setFixedAspectRatio(fixAspectRatio);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        cropOverlayView.setAspectRatio(aspectRatioX, aspectRatioY);
    }

    /**
     * @param guidelines 0 never, 1 while touching, 2 always
     */
    public void setGuidelines(int guidelines) {
        cropOverlayView.setGuidelines(guidelines);
    }

    /**
     * @return the part of the original bitmap under the crop window, null when there is no image
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect bitmapRect = FitRectCalculator.getFitRect(bitmap, imageView);
        RectF cropRect = cropOverlayView.getCropRect();
        float scale = bitmap.getWidth() / (float) bitmapRect.width();
        int x = Math.max(0, Math.round((cropRect.left - bitmapRect.left) * scale));
        int y = Math.max(0, Math.round((cropRect.top - bitmapRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(cropRect.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBitmapRect();
        }
    }

    private void updateBitmapRect() {
        if (bitmap != null && imageView.getWidth() > 0) {
            cropOverlayView.setBitmapRect(FitRectCalculator.getFitRect(bitmap, imageView));
        }
    }
}
