/*
 * A RadioButton drawn as a tab. After the normal button draws, it paints a 2 dp colored indicator
 * along the bottom when checked, a one-pixel bottom line when not, and a divider unless it is the
 * last child of its parent. All three decorations are ColorBlockDrawable fills. Their bounds are
 * recomputed from the view size on every layout pass, in the view's own coordinates.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;

import com.example.robot.R;

public class CornerRadioButton extends RadioButton {

    private Rect bounds;

    private Drawable bottomLine;
    private Drawable indicator;
    private Drawable divider;
    private int indicatorHeight;

    public CornerRadioButton(Context context) {
        super(context);
        init(context, null);
    }

    public CornerRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        bounds = new Rect();
        float density = context.getResources().getDisplayMetrics().density;

        int bottomLineColor = context.getResources().getColor(R.color.tab_bottom_line);
        bottomLine = new ColorBlockDrawable(bottomLineColor);

        // Converts 2 dp to pixels, truncated; at density 3 this is 6 px, at 1.5 it is 3.
        indicatorHeight = (int) ( density * 2 );
        int indicatorColor = context.getResources().getColor(R.color.tab_indicator);
        indicator = new ColorBlockDrawable(indicatorColor);

        int dividerColor = context.getResources().getColor(R.color.tab_divider);
        divider = new ColorBlockDrawable(dividerColor);
    }

    private void layoutDrawables(boolean changed, int left, int top, int right, int bottom){

        // onLayout gives coordinates in the parent, so the rectangle is rebuilt from zero to draw
        // in local space.
        bounds.set(0, 0, right-left, bottom-top);

        // The bottom line covers only the last pixel row and the indicator the last
        // indicatorHeight rows; both stop one pixel short of the right edge.
        bottomLine.setBounds(bounds.left, bounds.bottom - 1, bounds.right - 1, bounds.bottom);
        indicator.setBounds(bounds.left, bounds.bottom - indicatorHeight, bounds.right - 1, bounds.bottom);
        divider.setBounds(bounds.right - 1, bounds.top, bounds.right, bounds.bottom);
    }

    private void drawDecorations(Canvas canvas){

        // The indicator replaces the bottom line rather than drawing over it.
        if(isChecked()){
            indicator.draw(canvas);
        }else{
            bottomLine.draw(canvas);
        }

        if(!isLastChild()){
            divider.draw(canvas);
        }

    }

    private boolean isLastChild(){

        // Finds this view by identity among the parent's children. Returns true when it is the
        // final one, and also when the parent is not a ViewGroup or this view is not found.
        ViewParent parent = getParent();

        if(parent instanceof ViewGroup){
            ViewGroup viewGroup = (ViewGroup) parent;
            int count = viewGroup.getChildCount();
            for(int index = 0; index<count; index++){
                if(viewGroup.getChildAt(index) == this){
                    return index == count - 1;
                }
            }
        }

        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutDrawables(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Decorations are drawn after super so they sit over the button's own content.
        drawDecorations(canvas);
    }
}
