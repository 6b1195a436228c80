/*
 * The load-more footer that XListView attaches below its list. It inflates a layout holding a hint
 * text and a progress bar and switches between them by state: normal, ready or loading. The
 * content's bottom margin serves as a stretchable pull distance, which the list grows during a
 * drag and animates back to zero. collapse and expand toggle the content height, so the footer can
 * take no space when pull loading is disabled.
 */
package com.selrevik.robot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.robot.R;

public class XFooterView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private View footerContent;
    private View progressBar;
    private TextView hintText;

    private Animation rotateUp;
    private Animation rotateDown;

    /**
     * Duration in milliseconds for the rotate animations below.
     */
    private final int ROTATE_DURATION = 180;

    /**
     * Starts at STATE_NORMAL; setState ignores a request equal to this value.
     */
    private int state = STATE_NORMAL;

    public XFooterView(Context context) {
        super(context);
        init(context);
    }

    public XFooterView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context context){

        footerContent = LayoutInflater.from(context).inflate(R.layout.vw_footer, null);
        // Full width and wrap height; the margin and height methods below cast these params to
        // LinearLayout.LayoutParams.
        footerContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerContent);

        progressBar = footerContent.findViewById(R.id.footer_progressbar);
        hintText = (TextView) footerContent.findViewById(R.id.footer_hint_text);

        rotateUp = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(ROTATE_DURATION);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(ROTATE_DURATION);
        rotateDown.setFillAfter(true);
    }

    public void setState(int state){

        if(state == this.state){
            return;
        }

        // INVISIBLE rather than GONE keeps the hidden view's space, so changing state does not
        // resize the footer.
        if(state == STATE_LOADING){
            progressBar.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.INVISIBLE);
        }else{
            hintText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state){
            case STATE_NORMAL:
                hintText.setText(R.string.footer_hint_load_normal);
                break;
            case STATE_READY:
                if(this.state != STATE_READY){
                    hintText.setText(R.string.footer_hint_load_ready);
                }
                break;
            case STATE_LOADING:
                break;
            default:
                break;
        }

        // Recorded last so the checks above compare against the previous state.
        this.state = state;
    }

    public void setBottomMargin(int bottomMargin){
        // Negative margins are ignored and the previous margin stays, so the pull distance never
        // drops below zero.
        if(bottomMargin >= 0){
            LayoutParams lp = (LayoutParams) footerContent.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            footerContent.setLayoutParams(lp);
        }
    }

    public int getBottomMargin(){
        LayoutParams lp = (LayoutParams) footerContent.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * These use GONE and do not update state, so a later setState with the same value returns
     * early without restoring the visibility.
     */
    public void showHintText(){
        hintText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress(){
        hintText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void collapse(){
        LayoutParams lp = (LayoutParams) footerContent.getLayoutParams();
        // Height 0 hides the content while the footer row stays in the list.
        lp.height = 0;
        footerContent.setLayoutParams(lp);
    }

    public void expand(){
        LayoutParams lp = (LayoutParams) footerContent.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        footerContent.setLayoutParams(lp);
    }
}
