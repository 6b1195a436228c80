/*
 * Fills its whole bounds rectangle with the color passed to the constructor, painted with its own
 * Paint rather than ColorDrawable's color state.
 */
package com.selrevik.robot.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

public class ColorBlockDrawable extends ColorDrawable {

    private Paint paint;

    public ColorBlockDrawable(int color){
        super();
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }
}
