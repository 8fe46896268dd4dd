package com.soldanix.action;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Opens a collapsed view (GONE or with a negative bottom margin) by sliding its bottom margin to 0,
 * or closes an open one the other way; the view is GONE at the end of a close.
 */
public class ExpandAnimation extends Animation {

	private final View view;
	private final ViewGroup.MarginLayoutParams params;
	private final int marginStart;
	private final int marginEnd;
	private final boolean wasVisible;

	public ExpandAnimation(View view, int duration, int unused) {
		setDuration(duration);
		this.view = view;
		this.params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		this.wasVisible = view.getVisibility() == View.VISIBLE;
		if (params.bottomMargin == 0 && view.getHeight() == 0 && !wasVisible) {
			// never laid out: measure so the closed margin is its height
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			params.bottomMargin = -view.getMeasuredHeight();
		}
		this.marginStart = params.bottomMargin;
		this.marginEnd = marginStart == 0 ? -view.getHeight() : 0;
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		if (interpolatedTime < 1.0f) {
			params.bottomMargin = marginStart + (int) ((marginEnd - marginStart) * interpolatedTime);
			view.requestLayout();
		} else {
			params.bottomMargin = marginEnd;
			view.requestLayout();
			if (marginEnd != 0) {
				view.setVisibility(View.GONE);
			}
		}
	}
}
