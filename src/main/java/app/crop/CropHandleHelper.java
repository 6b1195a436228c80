/*
 * Maps a touch point to the crop-window handle it grabs. It also computes the offset between the
 * touch and that handle, so a drag can keep the handle's position relative to the finger. Corners
 * are matched first. Then, depending on CropOverlayView.hasEdgePriority, either the interior is
 * tried before the edges or the edges before the interior. The touch tolerance comes from
 * getTouchRadiusPx, which converts a fixed dp radius to pixels for the display's density.
 */
package app.crop;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.selrevik.robot.imageup.cropimageview.CropOverlayView;
import com.selrevik.robot.imageup.cropimageview.handle.Handle;

public class CropHandleHelper {
    /**
     * The radius (in dp) of the touch area of the handle.
     */
    private static final int TOUCH_RADIUS_DP = 24;

    /**
     * Returns the distance threshold for getting the touched handle.
     * @param context the context
     * @return px number
     */
    public static float getTouchRadiusPx(Context context) {
        // For example, 24 dp at a density of 2.0 becomes 48 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                TOUCH_RADIUS_DP, context.getResources().getDisplayMetrics());
    }

    /**
     * Gets the crop window handle, if any, that is close to the given
     * touch point within the given threshold.
     *
     * @param x           the x coordinate of the touch point
     * @param y           the y coordinate of the touch point
     * @param left        the left edge of the crop rect
     * @param top         the top edge of the crop rect
     * @param right       the right edge of the crop rect
     * @param bottom      the bottom edge of the crop rect
     * @param targetRadius the target radius in pixels
     * @return the touched handle, null otherwise
     */
    public static Handle getHandleAt(float x, float y,
                                     float left, float top,
                                     float right, float bottom,
                                     float targetRadius) {
        // Worked case with rect (0,0,100,100) and radius 24: touch (90,50) misses every corner
        // because |50-0| and |50-100| exceed 24. If the center is enabled the point is inside, so
        // CENTER is returned; otherwise the right-edge test passes with |90-100| = 10 and RIGHT is
        // returned.
        final Handle handle;

        // Corners are tested in a fixed order, so when the rect is smaller than twice the radius
        // and corner zones overlap, TOP_LEFT wins, then TOP_RIGHT, then BOTTOM_LEFT.
        if (isWithinRadius(x, y, left, top, targetRadius)) {
            handle = Handle.TOP_LEFT;
        } else if (isWithinRadius(x, y, right, top, targetRadius)) {
            handle = Handle.TOP_RIGHT;
        } else if (isWithinRadius(x, y, left, bottom, targetRadius)) {
            handle = Handle.BOTTOM_LEFT;
        } else if (isWithinRadius(x, y, right, bottom, targetRadius)) {
            handle = Handle.BOTTOM_RIGHT;

        } else {
            // CENTER, LEFT, RIGHT, TOP, BOTTOM, or null (outside the crop window).
            if (isInsideRect(x, y, left, top, right, bottom)
                    && isCenterHandleEnabled()) {
                // With the center enabled, every strictly interior touch grabs CENTER even right
                // beside an edge, so edges respond only to touches on or just outside the border.
                handle = Handle.CENTER;
            } else if (isOnHorizontalEdge(x, y, left, right, top, targetRadius)) {
                // Top is tried before bottom and left before right, so in a rect thinner than
                // twice the radius a touch near both lines resolves to TOP or LEFT.
                handle = Handle.TOP;
            } else if (isOnHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
                handle = Handle.BOTTOM;
            } else if (isOnVerticalEdge(x, y, left, top, bottom, targetRadius)) {
                handle = Handle.LEFT;
            } else if (isOnVerticalEdge(x, y, right, top, bottom, targetRadius)) {
                handle = Handle.RIGHT;
            } else if (isInsideRect(x, y, left, top, right, bottom)
                    && !isCenterHandleEnabled()) {
                // Inside but on no edge: fall back to the center handle.
                handle = Handle.CENTER;
            } else {
                // null means the touch lies outside the rect and outside every handle zone.
                handle = null;
            }

        }
        return handle;
    }

    /**
     * Gets the offset from the touch point to the corresponding handle. For<br/>
     * example, if the provided <code>Handle</code> is
     * <code>Handle.TOP_LEFT</code> and the handle corresponding to the touch
     * location is {@code (x,y)}, then the returned point is {@code (left - x, top - y)}.
     *
     * @return an offset point, or null if the Handle is null
     */
    @android.annotation.SuppressLint(value = "NewApi")
    public static Pair<Float, Float> getHandleOffset(Handle handle, float x, float y,
                                                     float left, float top, float right, float bottom) {
        // A null handle, as getHandleAt returns for a miss, gives null rather than a zero offset.
        if (handle == null) {
            return null;
        } else {
            float touchOffsetX = 0;
            float touchOffsetY = 0;

            // Adding the offset to a later touch point gives where the handle should go; for edge
            // handles the unused axis stays 0. Example: TOP_LEFT with left=10 and top=20, touched
            // at (15,18), gives (-5, 2).
            switch (handle) {
                case TOP_LEFT:
                    touchOffsetX = left - x;
                    touchOffsetY = top - y;
                    break;
                case TOP_RIGHT:
                    touchOffsetX = right - x;
                    touchOffsetY = top - y;
                    break;
                case BOTTOM_LEFT:
                    touchOffsetX = left - x;
                    touchOffsetY = bottom - y;
                    break;
                case BOTTOM_RIGHT:
                    touchOffsetX = right - x;
                    touchOffsetY = bottom - y;
                    break;
                case LEFT:
                    touchOffsetX = left - x;
                    touchOffsetY = 0;
                    break;
                case TOP:
                    touchOffsetX = 0;
                    touchOffsetY = top - y;
                    break;
                case RIGHT:
                    touchOffsetX = right - x;
                    touchOffsetY = 0;
                    break;
                case BOTTOM:
                    touchOffsetX = 0;
                    touchOffsetY = bottom - y;
                    break;
                case CENTER:
                    // The midpoint of the rect, so left 0, right 100, top 0 and bottom 50 give a
                    // center of (50, 25).
                    float centerX = (right + left) / 2;
                    float centerY = (top + bottom) / 2;
                    touchOffsetX = centerX - x;
                    touchOffsetY = centerY - y;
                    break;
                // Any other constant leaves both offsets at 0.
                default:
                    break;
            }

            return new Pair<>(touchOffsetX, touchOffsetY);
        }
    }



    /**
     * Determines if the specified coordinate lies within the square touch zone
     * of a handle.
     *
     * @param x          the x-coordinate of the touch point
     * @param y          the y-coordinate of the touch point
     * @param handleX    the x-coordinate of the handle
     * @param handleY    the y-coordinate of the handle
     * @param targetRadius the maximum touch distance from the handle
     */
    private static boolean isWithinRadius(float x, float y,
                                          float handleX, float handleY, float targetRadius) {
        // The zone is a square whose side is twice the radius, not a circle, and its border counts
        // as a hit.
        return Math.abs(x - handleX) <= targetRadius
                && Math.abs(y - handleY) <= targetRadius;
    }

    private static boolean isOnHorizontalEdge(float x, float y,
                                              float left, float right, float edgeY, float targetRadius) {
        // The span along the edge uses strict bounds, so x equal to left or right is never a hit
        // on this edge.
        return x > left
                && x < right
                && Math.abs(y - edgeY) <= targetRadius;
    }

    private static boolean isOnVerticalEdge(float x, float y,
                                            float edgeX, float top, float bottom, float targetRadius) {
        return Math.abs(x - edgeX) <= targetRadius
                && y > top
                && y < bottom;
    }

    /**
     * Determines if the specified coordinate falls anywhere inside the cropping target.
     *
     * @param x      the x-coordinate of the touch point
     * @param y      the y-coordinate of the touch point
     * @param left   the x-coordinate of the left bound of the target
     * @param top    the y-coordinate of the upper bound of the target
     * @param right  the x-coordinate of the right bound of the target
     * @param bottom the y-coordinate of the lower bound of the target
     */
    private static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
        // Strict comparisons make points on the border count as outside.
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Whether the center handle is checked before the edge handles.
     * @return whether the center handle is enabled
     */
    private static boolean isCenterHandleEnabled() {
        // When the overlay reports edge priority, the edges are tested before the interior center.
        return !CropOverlayView.hasEdgePriority();
    }
}
