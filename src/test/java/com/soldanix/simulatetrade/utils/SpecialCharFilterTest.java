package com.soldanix.simulatetrade.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The comment/question boxes' input rule: emoji are refused, other text passes up to the length cap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpecialCharFilterTest {

	@Test
	public void emojiAreRefusedAndTheCapStillApplies() {
		EditText box = new EditText(RuntimeEnvironment.getApplication());
		box.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(5)});

		box.append("好股票");
		box.append("\ud83d\ude00");      // a face emoji
		box.append("\u2600");            // a sun symbol
		assertEquals("好股票", box.getText().toString());

		box.append("abc");
		assertEquals("好股票ab", box.getText().toString());
	}
}
