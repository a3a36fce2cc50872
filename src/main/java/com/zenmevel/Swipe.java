package com.zenmevel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a horizontal fling on a view into onSwipeLeft or onSwipeRight, which do nothing here and
 * are overridden by the caller.
 */
public class Swipe implements View.OnTouchListener {

	// A fling shorter than this, in pixels, is not a swipe.
	private static final int SWIPE_DISTANCE = 100;

	private final GestureDetector gestureDetector;

	public Swipe(Context context) {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			// The view has no click listener of its own, so the gesture is claimed from its
			// first touch.
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float diffX = e2.getX() - e1.getX();
				float diffY = e2.getY() - e1.getY();
				if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) <= SWIPE_DISTANCE)
					return false;
				if (diffX < 0)
					onSwipeLeft();
				else
					onSwipeRight();
				return true;
			}
		});
	}

	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}
}
