/*
 * Works out positions over time for two kinds of motion that share one set of fields: a timed
 * scroll by a given delta, eased by the given interpolator or a built-in viscous curve, and a
 * fling slowed at a constant rate and held within bounds. startScroll or fling sets up a motion
 * and records its start time. computeScrollOffset is then polled each frame and updates currX and
 * currY until the duration has passed. abortAnimation, extendDuration and setFinalX or setFinalY
 * change a motion that is already running.
 */
package com.elreza.code;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class ScanLineScroller {
	
	private int startX;
	private int startY;
	
	private int finalX;
	private int finalY;
	
	private int currX;
	private int currY;
	
	private long startTime;
	private int duration;
	
	private float deltaX;
	private float deltaY;
	
	private float tension;
	
	private float normalization;
	
	private Interpolator interpolator;

	private boolean finished;
	
	private static final int DEFAULT_DURATION = 250;
	
	private static final int MODE_SCROLL = 0;
	private static final int MODE_FLING = 1;
	private int mode;
	
	/**
	 * Constant deceleration in pixels per second squared, used by fling's duration, its total
	 * distance and the position it reports at each moment.
	 */
	private final float deceleration;
	
	private int minX;
	private int maxX;
	
	private int minY;
	private int maxY;
	
	private float velocity;
	
	private float sinAngle = 1.0f;
	private float cosAngle = 0.0f;
	
	private float invDuration;
	
    public ScanLineScroller(Context context) {
        this(context, null);
    }

    public ScanLineScroller(Context context, Interpolator interpolator) {
        finished = true;
        
        this.interpolator = interpolator;
        
        // The poor-man's version of ppi * gravity * scroll friction
        deceleration = context.getResources().getDisplayMetrics().density
                        * 160.0f						// dpi
                        * 386.0878f                         // g (m/s^2) * inch/meter
                        * ViewConfiguration.getScrollFriction();
        
    }
    
    public final boolean isFinished() {
        return finished;
    }
    
    public final void setFinished(boolean finished) {
        this.finished = finished;
    }
    
    public final int getDuration() {
        return duration;
    }
    
    public final int getCurrX() {
        return currX;
    }
    
    public final int getCurrY() {
        return currY;
    }
    
    /**
     * velocity is set only by fling; a scroll leaves it at whatever value the last fling gave it.
     */
    public float getCurrVelocity() {
        return velocity - deceleration * timePassed() / 2000.0f;
    }
    
    public final int getStartX() {
        return startX;
    }

    public final int getStartY() {
        return startY;
    }
    
    public final int getFinalX() {
        return finalX;
    }
    
    public final int getFinalY() {
        return finalY;
    }
    
    /**
     * Returns false only once finished. The call that reaches the duration moves the point to the
     * end, sets finished and still returns true, so callers get one last frame.
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        }
        
        int timePassed = (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
        
        if (timePassed < duration) {
            switch (mode) {
            case MODE_SCROLL:
                float sc = interpolator == null ?
                        viscousFluid(timePassed * invDuration)
                        : interpolator.getInterpolation(timePassed * invDuration);
                
		        currX = startX + Math.round(sc * deltaX);
		        currY = startY + Math.round(sc * deltaY);

                break;
            case MODE_FLING:
            	
            	final float timePassedSeconds = timePassed / 1000.0f;
            	// Constant deceleration gives d = v·t − a·t²/2 along the fling's direction, which
            	// cosAngle and sinAngle then split between the two axes.
            	final float distance = velocity * timePassedSeconds
                                   - (deceleration * timePassedSeconds * timePassedSeconds / 2.0f);
            	
                currX = startX + Math.round(distance * cosAngle);
                // Each axis is held within its bounds, so the point can rest on an edge before the
                // duration has run out.
                currX = Math.min(currX, maxX);
                currX = Math.max(currX, minX);

                currY = startY + Math.round(distance * sinAngle);
                currY = Math.min(currY, maxY);
                currY = Math.max(currY, minY);

                break;
            }
        } else {
            currX = finalX;
            currY = finalY;
            finished = true;
        }
        return true;
    }
    
    /**
     * Uses the same position math as computeScrollOffset, but for a given elapsed time in
     * milliseconds; it neither reads the clock nor checks or changes finished.
     */
    public void computeAtTime(int atTime) {
        
        if (atTime < duration) {
        	
            switch (mode) {
            case MODE_SCROLL:
            	
                float sc = interpolator == null ?
                        viscousFluid(atTime * invDuration)
                        : interpolator.getInterpolation(atTime * invDuration);
                
		        currX = startX + Math.round(sc * deltaX);
		        currY = startY + Math.round(sc * deltaY);
		        
                break;
            case MODE_FLING:
            	
            	final float timePassedSeconds = atTime / 1000.0f;
            	final float distance = velocity * timePassedSeconds
                                   - (deceleration * timePassedSeconds * timePassedSeconds / 2.0f);
            	
                currX = startX + Math.round(distance * cosAngle);
                currX = Math.min(currX, maxX);
                currX = Math.max(currX, minX);

                currY = startY + Math.round(distance * sinAngle);
                currY = Math.min(currY, maxY);
                currY = Math.max(currY, minY);

                break;
            }
        } else {
            currX = finalX;
            currY = finalY;
        }
    }
    
	public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
    }
    
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    	mode = MODE_SCROLL;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // A zero duration makes this factor infinite, but then any elapsed time already reaches
        // the duration and the position jumps straight to the end.
        invDuration = 1.0f / this.duration;
        
        tension = 8.0f;
        // Reset to 1 first so that the next call measures the raw curve at 1; its inverse, about
        // 1.000577, makes later results end at exactly 1.
        normalization = 1.0f;
        normalization = 1.0f / viscousFluid(1.0f);
    }
    
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {

    	mode = MODE_FLING;
        finished = false;
        
        // Example: velocities 300 and 400 give a speed of 500, a cosine of 0.6 and a sine of 0.8.
        velocity = (float) Math.hypot(velocityX, velocityY);

        // This is the time for the speed to fall to zero: with a deceleration of 5000, a speed of
        // 1000 gives 200 ms and, below, a distance of 100 px.
        duration = (int)(1000.0f * velocity / deceleration);

        startTime = AnimationUtils.currentAnimationTimeMillis();

        this.startX = startX;
        this.startY = startY;

        // A zero speed keeps both angle terms finite; the duration and distance are then zero, so
        // the end point is the start held within the bounds.
        cosAngle = velocity == 0 ? 1.0f : velocityX / velocity;
        sinAngle = velocity == 0 ? 1.0f : velocityY / velocity;

        final int totalDistance = (int)((velocity * velocity) / (2.0f * deceleration));

        this.minX = minX;
        this.maxX = maxX;
       
        this.minY = minY;
        this.maxY = maxY;

        finalX = startX + Math.round(totalDistance * cosAngle);
        // Pin to mMinX <= mFinalX <= mMaxX
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        finalY = startY + Math.round(totalDistance * sinAngle);
        // Pin to mMinY <= mFinalY <= mMaxY
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);

    }
    
    /**
     * The input is the fraction of time passed, multiplied by tension 8. For the first eighth it
     * is x minus (1 − e^−x), which reaches 1/e at x = 1. After that, the second branch rises from
     * 1/e toward 1. normalization makes an input of 1 give exactly 1.
     */
    private float viscousFluid(float x)
    {

        x *= tension;
        if (x < 1.0f) {
            x -= (1.0f - (float)Math.exp(-x));
        } else {
            float start = 0.36787945f;// 1/e
            x = 1.0f - (float)Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        x *= normalization;
        return x;
    }

    public void abortAnimation() {
        currX = finalX;
        currY = finalY;
        finished = true;
    }

    /**
     * The new duration counts from the original start, so the scroll fraction drops: 100 ms passed
     * plus 150 gives 250, which makes the current fraction 0.4.
     */
    public void extendDuration(int extend) {
        int passed = timePassed();
        duration = passed + extend;
        invDuration = 1.0f / duration;
        finished = false;
    }

    public int timePassed() {
        return (int)(AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    /**
     * deltaX is worked out again so that a running scroll eases toward the new end; a fling only
     * uses finalX once its time is up.
     */
    public void setFinalX(int newX) {
        finalX = newX;
        deltaX = finalX - startX;
        finished = false;
    }

    public void setFinalY(int newY) {
        finalY = newY;
        deltaY = finalY - startY;
        finished = false;
    }
}
