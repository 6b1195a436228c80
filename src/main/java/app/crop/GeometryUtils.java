/*
 * Static helpers for line and rectangle arithmetic in screen coordinates; each one is a single
 * float expression.
 */
package app.crop;

import android.graphics.Rect;

/**
 * 坐标系内的线性相关的变换
 */
public class GeometryUtils {

    /**
     * 由直线上两点求横坐标差与纵坐标差之比
     *
     * @param x0 x0
     * @param y0 y0
     * @param x1 x1
     * @param y1 y1
     * @return (x1 - x0) / (y1 - y0)
     */
    public static float slope(float x0, float y0, float x1, float y1) {
        // Because this is float division, equal y values give infinity, or NaN when the x values
        // are equal too.
        return (x1 - x0) / (y1 - y0);
    }

    /**
     * 求矩形的宽高比
     *
     * @param r 矩形
     * @return 宽高比
     */
    public static float aspectRatio(Rect r) {
        // A zero-height rect gives infinity, or NaN if its width is also zero.
        return ((float) r.width()) / ((float) r.height());
    }


    public static float yIntercept(float x0, float y0, float x1, float slope) {
        return y0 - (x1 - x0) * slope;
    }

    /**
     * 求已知宽高比和截距的直线上纵坐标（y）为end的点的横坐标（x）:结束的横坐标
     *
     * @param x       开始的横坐标
     * @param y       开始的纵坐标
     * @param end     结束的纵坐标
     * @param slope   斜率
     * @return float
     */
    public static float solveEnd(float x, float y, float end, float slope) {
        return x + (end - y) / slope;
    }

    /**
     * 求已知宽高比和截距的直线上横坐标（x）为end的点的纵坐标（y）:结束的纵坐标
     *
     * @param y       开始的纵坐标
     * @param x       开始的横坐标
     * @param end     结束的横坐标
     * @param slope   斜率
     * @return float
     */
    public static float solveStart(float y, float x, float end, float slope) {
        return (end - x) * slope + y;
    }

    public static float solveOrigin(float x0, float y0, float x1, float slope) {
        // For x0=0, y0=10, x1=6 and slope=2 this returns 6/2+10 = 13.
        return (x1 - x0) / slope + y0;
    }

    /**
     * scale multiplies the span by ratio and unscale divides it, so xL=10, xR=30 and ratio 2 give
     * 40 and 10.
     */
    public static float scale(float xL, float xR, float ratio) {
        return (xR - xL) * ratio;
    }

    public static float unscale(float xL, float xR, float ratio) {
        return (xR - xL) / ratio;
    }

}
