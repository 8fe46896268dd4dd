/*
 * Inflates the deal keyboard layout next to an EditText, attaches the keyboard to that field and
 * clicks its keys. It checks that digits go in at the cursor, that delete at position 0 changes
 * nothing, that a ratio key reports its fraction through applyRatio and leaves the text alone, and
 * that the hide key sets the keyboard to GONE.
 */
package com.soldanix.action;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The buy screen's order keyboard: keys type at the cursor, delete stops at the start, ratio keys pass their share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DealKeyboardTest {

	@Test
	public void keysEditAtTheCursorAndRatioKeysPassTheirShare() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(a);
		a.getLayoutInflater().inflate(R.layout.ui_keyboard_deal, root, true);
		EditText amount = new EditText(a);
		root.addView(amount);
		a.setContentView(root);
		// It starts at -1, so a call to applyRatio shows as a change.
		final float[] ratio = { -1 };
		DealKeyboard keyboard = new DealKeyboard(a) {
			@Override
			public void onDone() {
			}

			@Override
			public void applyRatio(float r) {
				ratio[0] = r;
			}
		};
		keyboard.attachInput(amount);
		keyboard.setVisible(true);

		a.findViewById(R.id.key_deal_1).performClick();
		// The 000 key adds three zeros in one click: 1 becomes 1000.
		a.findViewById(R.id.key_deal_000).performClick();
		assertEquals("1000", amount.getText().toString());

		amount.setSelection(1);
		// With the cursor after the 1, the 5 goes there: 1000 becomes 15000.
		a.findViewById(R.id.key_deal_5).performClick();
		assertEquals("15000", amount.getText().toString());

		amount.setSelection(0);
		a.findViewById(R.id.key_deal_delete).performClick();
		assertEquals("15000", amount.getText().toString());
		amount.setSelection(2);
		// Cursor at 2 removes the character before it, the 5, so 15000 goes back to 1000.
		a.findViewById(R.id.key_deal_delete).performClick();
		assertEquals("1000", amount.getText().toString());

		a.findViewById(R.id.key_deal_cc_3).performClick();
		// The cc_3 key passes one third.
		assertEquals(1f / 3, ratio[0], 1e-6);
		assertEquals("1000", amount.getText().toString());

		a.findViewById(R.id.key_deal_hide).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.keyboard_deal).getVisibility());
	}
}
