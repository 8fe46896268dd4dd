package com.soldanix.simulatetrade.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first: BaseActivity pushes itself in onCreate and pops itself in
 * onDestroy.
 */
public class ActivityStack {

	public static final List<Activity> activities = new ArrayList<Activity>();

	public static void push(Activity activity) {
		activities.add(activity);
	}

	public static void pop(Activity activity) {
		activities.remove(activity);
	}
}
