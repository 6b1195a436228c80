/*
 * A horizontal dashed line view: a stroke Paint with a DashPathEffect draws a path from the left
 * edge to the view width at y 0. Dash and gap lengths come either from the code constructor and
 * setters, passed through AppConstants.dpToPx, or from styled XML attributes already in pixels.
 * Every change rebuilds the path effect.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.robot.R;
import com.selrevik.robot.utils.AppConstants;

public class DashedLine extends View {

    private Paint paint;
    private int dashLength;
    private int gapLength;
    private Path path;

    /**
     * Set by both constructors; the setters use it for unit conversion.
     */
    private Context context;

    public DashedLine(Context context, int dashLength, int gapLength, int color) {
        super(context);
        this.context = context;
        this.dashLength = AppConstants.dpToPx(context, dashLength);
        this.gapLength = AppConstants.dpToPx(context, gapLength);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setColor(color);
        updateDashEffect();
    }

    public DashedLine(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.DashedLine);

        // Attribute index 0 is the color, 1 the gap and 2 the dash; missing dimensions fall back
        // to 4 pixels.
        int color = typedArray.getColor(R.styleable.DashedLine_lineColor, 0xffe1e1e1);
        dashLength = typedArray.getDimensionPixelSize(R.styleable.DashedLine_lineLength, 4);
        gapLength = typedArray.getDimensionPixelSize(R.styleable.DashedLine_lineGap, 4);

        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3f);
        paint.setColor(color);
        updateDashEffect();
    }


    private void updateDashEffect(){
        // The pattern repeats the dash and gap pair twice, which dashes the same as a single pair;
        // a phase of 1 shifts the pattern start by one pixel.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashLength, gapLength, dashLength, gapLength}, 1f);
        paint.setPathEffect(dashPathEffect);
    }

    public void setDashLength(int dashLength){
        this.dashLength = AppConstants.dpToPx(context, dashLength);
        updateDashEffect();
    }

    public void setGapLength(int gapLength){
        this.gapLength = AppConstants.dpToPx(context, gapLength);
        updateDashEffect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is built once, on first draw, from the width at that moment, and reused
        // afterwards.
        if(path == null){
            path = new Path();
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
        }
        canvas.drawPath(path, paint);
    }
}
