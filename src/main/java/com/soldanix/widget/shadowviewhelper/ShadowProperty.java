/*
 * Holds shadow settings read directly by ShadowViewHelper, where radius and dy are pixel amounts
 * added to padding and passed to the paint's shadow layer.
 */
package com.soldanix.widget.shadowviewhelper;

/** Colour, offset and blur of a view's shadow. */
public class ShadowProperty {

	int shadowColor;
	int shadowDx;
	int shadowDy;
	int shadowRadius;

	public ShadowProperty setShadowColor(int color) {
		shadowColor = color;
		return this;
	}

	public ShadowProperty setShadowDy(int dy) {
		shadowDy = dy;
		return this;
	}

	public ShadowProperty setShadowRadius(int radius) {
		shadowRadius = radius;
		return this;
	}
}
