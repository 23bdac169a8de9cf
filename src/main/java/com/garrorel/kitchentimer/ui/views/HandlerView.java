/*
 * Shows a dial image that the user rotates by touch. The angle around the view's center maps to
 * time at ten seconds per degree, and numberOfCycles counts full turns. The listener receives
 * changeTime while dragging and setTime on release. setup must be called before any touch, because
 * the listener is used directly. setTime positions the dial from code.
 */
package com.garrorel.kitchentimer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.garrorel.kitchentimer.interfaces.HandlerViewListener;

public class HandlerView  extends ImageView {
	public boolean inMove = false;
	private int timerId;
	HandlerViewListener listener;
	int time;

	float angle;
	
	private int numberOfCycles = 0;
	
	public HandlerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setup(int timerId, HandlerViewListener listener) {
		this.listener = listener;
		this.timerId = timerId;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();

		int w = getWidth();
		int h = getHeight();
		x-=w/2f;
		y-=h/2f;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps a scrolling parent from taking over the drag.
			this.getParent().requestDisallowInterceptTouchEvent(true);
			inMove=false;
			// fall through: the touch-down position is handled like a move
		case MotionEvent.ACTION_MOVE:
			// Adding 90 puts 0 at the top and makes angles grow clockwise: a touch straight above
			// the center gives atan2(-1,0) = -90, which becomes 0. trunkAngle then wraps the
			// result into 0..360.
			float newAngle = trunkAngle((float) (Math.atan2(y,x)/Math.PI*180 +90));
			// A clockwise pass over the top (from above 300 to below 60) adds a turn. The
			// counter-clockwise case below removes one, or at zero turns pins the dial to 0 so
			// that time cannot go negative.
			if (inMove && angle>300 && angle < 360 && newAngle >= 0 && newAngle < 60){
				numberOfCycles++;
			}
			if (inMove && newAngle > 300 && newAngle < 360 && angle >= 0 && angle < 60){
				if (numberOfCycles>0){
					numberOfCycles--;
				} else {
					newAngle  = 0;
				}
			}
			inMove = true;
			rotateImage(newAngle);
			listener.changeTime(timeFromAngle(newAngle));
			break;
			
		case MotionEvent.ACTION_UP:
			newAngle = angle;
			inMove = false;
			listener.setTime(timeFromAngle(newAngle));
			break;
		}
		return inMove;
	}
	
	int timeFromAngle(float angle){
		// Example: 1 turn at 90 degrees gives (360+90)*10 = 4500 seconds.
		return (int) (numberOfCycles*360+angle%360)*10; 
	}
	
	float angleFromTime(int timeInSec){
		return timeInSec/10f%360;
	}
	
	float trunkAngle(float newAngle) {
		if (newAngle < 0){
			newAngle+=360;
		}
		if (newAngle>360){
			newAngle-=360;
		}
		return newAngle;
	}
	
	private void rotateImage(float d, int timeInMillis){
		Animation anim = new RotateAnimation(angle, d, getWidth()/2f, getHeight()/2f);
		// Stored as the new start angle for the next animation; fill-after keeps the image at its
		// end rotation.
		angle = d; 
		anim.setDuration(timeInMillis);
		anim.setFillAfter(true);
		anim.setInterpolator(new DecelerateInterpolator());
		startAnimation(anim);
	}
	
	private void rotateImage(float d){
		rotateImage(d, 300);
	}
	
    public void setTime(int timeInSec){
    	rotateImage(angleFromTime(timeInSec), 300);
    	// One turn is 3600 seconds. Example: 4500 seconds gives angle 90 and 1 turn.
    	numberOfCycles = timeInSec / 3600;
    }
}
