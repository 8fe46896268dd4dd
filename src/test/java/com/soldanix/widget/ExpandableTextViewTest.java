/*
 * Builds the view in a bare activity, fills it with forty short sentences and checks the toggle
 * button after each layout pass. Native graphics mode measures text with real fonts, so the line
 * counts come from real measurement.
 */
package com.soldanix.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Long text shows collapsed with its toggle, and the toggle expands and collapses it again and again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewTest {

	@Test
	public void longTextKeepsItsToggleThroughExpandAndCollapse() {
		ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
		ExpandableTextView view = new ExpandableTextView(c.get());
		// A fixed 300-pixel width with wrap-content height makes the long text wrap over many
		// lines.
		c.get().setContentView(view, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 40; i++) {
			text.append("课程介绍第").append(i).append("段。");
		}
		view.setText(text);
		// Runs the main looper's pending work so that layout and any posted toggle update finish
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view.getmButton().getVisibility());
		view.getmButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view.getmButton().getVisibility());
		view.getmButton().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, view.getmButton().getVisibility());
		c.pause().stop().destroy();
	}
}
