/*
 * Checks that loading an avatar into an ImageView whose activity is already destroyed returns null
 * and throws nothing.
 */
package com.soldanix.simulatetrade.utils;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Avatars loaded by replies that land after their screen has closed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

	@Test
	public void avatarForAClosedScreenIsSkippedWithoutACrash() {
		// setup() takes the activity through its start-up to the resumed state, so the view below
		// gets a live activity as its context.
		ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
		ImageView avatar = new ImageView(screen.get());
		// The screen is torn down before the load is asked for, so the load sees a view whose
		// activity is already destroyed.
		screen.pause().stop().destroy();

		assertNull(ImageLoader.loadStringIntoView("http://127.0.0.1/tx/5001.png", avatar, null, R.drawable.default_tx));
	}
}
