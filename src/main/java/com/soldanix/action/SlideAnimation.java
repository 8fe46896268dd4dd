/*
 * Slides a view in or out inside a LinearLayout by moving its bottom margin, frame by frame, from
 * its current value to a target. The first constructor toggles: from margin 0 it heads to minus
 * the height plus topOffset, and from any other margin back to 0. The second heads to 0 when show
 * is true and to minus the full height otherwise. The view must already be laid out with
 * LinearLayout params, since its height and params are read at construction.
 */
package com.soldanix.action;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 通过改变视图的底部外边距实现滑入滑出的动画
 * 
 */
public class SlideAnimation extends Animation {
	private View target;
	private int startMargin;
	private int endMargin;
	private LinearLayout.LayoutParams layoutParams;

	public SlideAnimation(View target, int duration, int topOffset) {
		setDuration(duration);
		this.target = target;
		layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
		this.startMargin = layoutParams.bottomMargin;
		// Example: height 300 and topOffset 40, starting at margin 0, gives an end margin of -260,
		// stopping 40 px short of a full slide.
		this.endMargin = startMargin == 0 ? 0 - target.getHeight() + topOffset : 0;
		// Made visible up front so a hidden view can slide in.
		target.setVisibility(View.VISIBLE);
	}
	
	public SlideAnimation(View target, int duration, boolean show) {
		setDuration(duration);
		this.target = target;
		layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
		this.startMargin = layoutParams.bottomMargin;
		this.endMargin = show? 0 : 0 - target.getHeight();
		target.setVisibility(View.VISIBLE);
	}

	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// Margins step linearly and are truncated to int; for example, start 0 and end -300 at
		// time 0.5 gives -150. The final frame sets the exact end value.
		if (interpolatedTime < 1.0f) {
			int newMargin = startMargin + (int) ((endMargin - startMargin)
					* interpolatedTime);
			layoutParams.bottomMargin = newMargin;
			target.requestLayout();
		} else {
			layoutParams.bottomMargin = endMargin;
			target.requestLayout();
		}
	}

}
