/*
 * The pull-to-refresh header that XListView places at the top of its list. Its inflated content
 * starts at height 0 and is revealed by setting its height. setState moves between normal, ready
 * and refreshing: it flips an arrow with rotate animations and swaps the arrow, progress bar and
 * hint text. getVisibleHeight reports the laid-out height, which the list compares against its
 * threshold.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.robot.R;

public class XHeaderView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private LinearLayout headerContent;
    private ImageView arrow;
    private ProgressBar progressBar;
    private TextView hintText;

    private Animation rotateUp;
    private Animation rotateDown;

    private final int ROTATE_DURATION = 180;

    private int state = STATE_NORMAL;
    private boolean stateLocked;

    public XHeaderView(Context context) {
        super(context);
        init(context);
    }

    public XHeaderView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // Height 0 keeps the header hidden until the list sets a visible height.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headerContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.vw_header, null);
        addView(headerContent, lp);
        // Bottom gravity pins the content to the lower edge, so growing the height reveals it from
        // the bottom up, next to the first list row.
        setGravity(Gravity.BOTTOM);

        // Looked up through this view, since the inflated content is its only child.
        arrow = (ImageView) findViewById(R.id.header_arrow);
        hintText = (TextView) findViewById(R.id.header_hint_text);
        progressBar = (ProgressBar) findViewById(R.id.header_progressbar);

        // fillAfter keeps the arrow at its end angle, so a ready arrow stays flipped until
        // rotateDown runs.
        rotateUp = new RotateAnimation(0f, -180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(ROTATE_DURATION);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(ROTATE_DURATION);
        rotateDown.setFillAfter(true);
    }

    public void setState(int state) {

        if(state == this.state && stateLocked){
            stateLocked = true;
            return;
        }

        if (state == STATE_REFRESHING) {
            // Clears the arrow's animation before hiding it, so no held rotation remains for the
            // next time it shows.
            arrow.clearAnimation();
            arrow.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case STATE_NORMAL:
                // Coming back from ready rotates the arrow down; coming from refreshing only drops
                // any leftover animation.
                if (this.state == STATE_READY) {
                    arrow.startAnimation(rotateDown);
                }
                if (this.state == STATE_REFRESHING) {
                    arrow.clearAnimation();
                }
                hintText.setText(R.string.header_hint_refresh_normal);
                break;
            case STATE_READY:
                // Only the first entry into ready animates, so repeated ready calls during a drag
                // don't restart the flip.
                if (this.state != STATE_READY) {
                    arrow.clearAnimation();
                    arrow.startAnimation(rotateUp);
                    hintText.setText(R.string.header_hint_refresh_ready);
                }
                break;
            case STATE_REFRESHING:
                hintText.setText(R.string.header_hint_refresh_loading);
                break;
            default:
                break;
        }

        this.state = state;
    }

    public void setVisibleHeight(int height) {
        // Negative heights clamp to 0.
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerContent.getLayoutParams();
        lp.height = height;
        headerContent.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the height from the last layout pass, not the requested one, so it can lag
        // behind setVisibleHeight until the next layout.
        return headerContent.getHeight();
    }

}
