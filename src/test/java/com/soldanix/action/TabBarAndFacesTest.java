/*
 * Each tab test gives a bare activity the tab bar layout and builds a TabBar for one tab, then
 * clicks a tab and reads the started intent and whether the screen is finishing. The unread dot is
 * checked against MessageCounter after each call to updateNewMsgDot. GuideHelper must add its
 * overlay once per key and remove it on tap, and FaceUtils must lay image spans over face tags
 * while the text stays unchanged.
 */
package com.soldanix.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.soldanix.market.MarketActivity;
import com.soldanix.personalcenter.PersonalCenterActivity;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bottom tab bar switches screens and shows the unread dot; face tags render as images and
 * a one-time guide shows once.
 */
@RunWith(RobolectricTestRunner.class)
public class TabBarAndFacesTest {

	/**
	 * The tab bar layout is set as content so the tab ids can be found.
	 */
	private Activity tabScreen() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		a.setContentView(R.layout.ui_tab_bar);
		return a;
	}

	@Test
	public void tappingATabStartsItsScreenAndTheHomeScreenStays() {
		Activity home = tabScreen();
		new TabBar(home, TabBar.TAB_HOME);
		home.findViewById(R.id.tab_hq).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(MarketActivity.class.getName(), started.getComponent().getClassName());
		// CLEAR_TOP closes any screens above an existing instance of the target.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Leaving from the home tab keeps the home screen open.
		assertTrue(!home.isFinishing());
	}

	@Test
	public void leavingAnotherTabFinishesItAndItsOwnTabIsNotClickable() {
		Activity market = tabScreen();
		new TabBar(market, TabBar.TAB_ZXG);
		market.findViewById(R.id.tab_me).performClick();
		assertEquals(PersonalCenterActivity.class.getName(),
				shadowOf(market).getNextStartedActivity().getComponent().getClassName());
		// Leaving from a non-home tab finishes the screen it leaves.
		assertTrue(market.isFinishing());
		market.findViewById(R.id.tab_zxg).performClick();
		// Clicking the tab that is already current starts nothing.
		assertEquals(null, shadowOf(market).getNextStartedActivity());
	}

	@Test
	public void unreadDotFollowsTheMessageCounter() {
		Activity a = tabScreen();
		TabBar bar = new TabBar(a, TabBar.TAB_ME);
		// Message 1 turns the dot on once updateNewMsgDot is called.
		MessageCounter.enableMessage(1);
		bar.updateNewMsgDot();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tab_newmsg).getVisibility());
		MessageCounter.disableMessage(1);
		bar.updateNewMsgDot();
		// other tests' messages may still be waiting: the dot shows exactly when any is
		assertEquals(MessageCounter.isAnyMessageEnabled() ? View.VISIBLE : View.GONE,
				a.findViewById(R.id.tab_newmsg).getVisibility());
	}

	@Test
	public void aGuideShowsOnceUntilTappedAway() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		com.soldanix.simulatetrade.utils.PrefUtils.init(a);
		android.widget.FrameLayout frame = new android.widget.FrameLayout(a);
		View anchor = new View(a);
		anchor.setId(R.id.layout_yd);
		frame.addView(anchor);
		a.setContentView(frame);

		GuideHelper.show(a, R.drawable.icon, "uiGuideTest");
		// Showing the guide adds one overlay as the frame's second child.
		assertEquals(2, frame.getChildCount());
		// Tapping the overlay removes it.
		frame.getChildAt(1).performClick();
		assertEquals(1, frame.getChildCount());
		// The same key uiGuideTest a second time adds nothing.
		GuideHelper.show(a, R.drawable.icon, "uiGuideTest");
		assertEquals(1, frame.getChildCount());
	}

	@Test
	public void faceTagsBecomeImagesAndTheTextKeepsTheTags() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// Two tag forms, [face:...] and [C7^...], must both match FACE_TAG_REGEX.
		String text = "好[face:gaoxing]的[C7^ding]";
		Spanned s = FaceUtils.replaceFaceTags(a, text, FaceUtils.FACE_TAG_REGEX);
		assertEquals(text, s.toString());
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		assertEquals(1, s.getSpanStart(spans[0]));
		// [face:gaoxing] is 14 characters after the one-character 好, so its span is 1 to 15; the
		// second tag starts at 16, after 的, and runs to the end.
		assertEquals(15, s.getSpanEnd(spans[0]));
		assertEquals(16, s.getSpanStart(spans[1]));
		assertEquals(text.length(), s.getSpanEnd(spans[1]));
	}
}
