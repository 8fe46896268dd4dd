/*
 * Callback receiving one of three values: NONE (-1), START (0) or END (1).
 */
package com.soldanix.action;

public interface OnIndexSelectedListener {
	final static int NONE = -1;
	final static int START = 0;
	final static int END = 1;
	
	void onIndexSelected(int which);
}
