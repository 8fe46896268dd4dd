package com.soldanix.widget;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Fragment transition that moves the whole view in or out along one direction. */
public class MoveAnimation {

	public static final int UP = 1;
	public static final int RIGHT = 2;
	public static final int DOWN = 3;
	public static final int LEFT = 4;

	/**
	 * direction is where the view moves: entering it comes from the opposite side to its place,
	 * leaving it goes from its place to that side.
	 */
	public static Animation create(int direction, boolean enter, long duration) {
		float dx = 0, dy = 0;
		switch (direction) {
		case UP:
			dy = -1;
			break;
		case DOWN:
			dy = 1;
			break;
		case LEFT:
			dx = -1;
			break;
		default:
			dx = 1;
			break;
		}
		TranslateAnimation a;
		int p = Animation.RELATIVE_TO_PARENT;
		if (enter) {
			a = new TranslateAnimation(p, -dx, p, 0, p, -dy, p, 0);
		} else {
			a = new TranslateAnimation(p, 0, p, dx, p, 0, p, dy);
		}
		a.setDuration(duration);
		return a;
	}
}
