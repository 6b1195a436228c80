/*
 * Computes where an image of given dimensions lands when shrunk, never enlarged, to fit a view
 * while keeping its aspect ratio. The image is centered on any axis with spare room, and the rect
 * is in the view's coordinates.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Calculates the size of a resized Rect.
 */
public class FitRectCalculator {

    public static Rect getFitRect(Bitmap bitmap, View view) {
        return computeFitRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
    }

    public static Rect getFitRect(int width, int height, int viewWidth, int viewHeight) {
        return computeFitRect(width, height, viewWidth, viewHeight);
    }

    /**
     * Resizes width and height of the given Bounds to fit the given maximum width and height values.
     */
    private static Rect computeFitRect(int imageWidth, int imageHeight, int maxWidth, int maxHeight) {
        // Infinity marks an axis that needs no shrinking, so the smaller finite factor always wins
        // the comparison below.
        double scaleByMaxWidth = Double.POSITIVE_INFINITY;
        double scaleByMaxHeight = Double.POSITIVE_INFINITY;

        // Example: a 400x200 image in a 200x200 view gives a width factor of 0.5 and an infinite
        // height factor, so it scales by width to 200x100 and is placed at Rect(0, 50, 200, 150).
        if (maxWidth < imageWidth) {
            scaleByMaxWidth = (double) maxWidth / imageWidth;
        }
        if (maxHeight < imageHeight) {
            scaleByMaxHeight = (double) maxHeight / imageHeight;
        }

        double newWidth;
        double newHeight;

        if (scaleByMaxWidth == Double.POSITIVE_INFINITY
                && scaleByMaxHeight == Double.POSITIVE_INFINITY) {

            // No change. The source fits into the target.
            newWidth = imageWidth;
            newHeight = imageHeight;

        } else if (scaleByMaxWidth <= scaleByMaxHeight) {
            // Scale by width.

            newWidth = maxWidth;
            newHeight = imageHeight * newWidth / imageWidth;

        } else {
            // Scale by height.

            newHeight = maxHeight;
            newWidth = imageWidth * newHeight / imageHeight;
        }

        // Compute the left-top corner of the Fit-Rect.
        int left;
        int top;

        // A 100x50 image in the same view is not enlarged, matches neither bound and is centered
        // at Rect(50, 75, 150, 125). A view not yet laid out, at 0x0, collapses the result to
        // Rect(0, 0, 0, 0).
        if (newWidth == maxWidth) {
            // Horizontally fit.
            left = 0;
            top = (int) Math.round((maxHeight - newHeight) / 2);
        } else if (newHeight == maxHeight) {
            // Vertically fit.
            left = (int) Math.round((maxWidth - newWidth) / 2);
            top = 0;
        } else {
            // No fit: center in both directions.
            left = (int) Math.round((maxWidth - newWidth) / 2);
            top = (int) Math.round((maxHeight - newHeight) / 2);
        }

        // Return the fit result.
        return new Rect(left, top, (int) Math.ceil(newWidth) + left, (int) Math.ceil(newHeight) + top);
    }
}
