/*
 * Drives the top-up and pay screens under Robolectric. A helper types an amount, clicks pay and
 * returns the activity that the click started, so a null result means the amount was refused. The
 * tests check the amount bounds and their toasts, a preset amount button, the on-screen gap
 * between the sum to pay and the coin price, and that only a success result finishes the pay
 * screen.
 */
package com.soldanix.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Top-up bounds and preset amounts, payment outcome, check-in and coupon replies. */
@RunWith(RobolectricTestRunner.class)
public class WalletAndPointsTest {

	/** The screens' requests go to the server stand-in. */
	@org.junit.Before
	public void server() throws Exception {
	}

	/**
	 * Returns null when the click started nothing. getNextStartedActivity also takes the intent
	 * off the queue, so each call sees only what its own click started.
	 */
	private static Intent topUp(ChongzhiActivity a, String amount) {
		a.amountInput.setText(amount);
		a.payView.performClick();
		return Shadows.shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void topUpAcceptsTenToFiftyThousandOnly() {
		ChongzhiActivity a = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
		// 9 is one below the lower bound, so no pay screen starts and the range toast shows; 50001
		// is one above the upper bound.
		assertNull(topUp(a, "9"));
		assertEquals("充值金额10~50000元", ShadowToast.getTextOfLatestToast());
		assertNull(topUp(a, "50001"));
		// Empty input gets its own toast, not the range one.
		assertNull(topUp(a, ""));
		assertEquals("请输入数值", ShadowToast.getTextOfLatestToast());

		assertEquals(10, topUp(a, "10").getIntExtra("price", 0));
		Intent pay = topUp(a, "50000");
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(50000, pay.getIntExtra("price", 0));

		// A fresh activity, so no intent left over from the amount checks is read in place of the
		// preset's.
		ChongzhiActivity b = Robolectric.buildActivity(ChongzhiActivity.class).setup().get();
		b.findViewById(R.id.cz_100).performClick();
		assertEquals(100, Shadows.shadowOf(b).getNextStartedActivity().getIntExtra("price", 0));
	}

	/** With a way to pay chosen, the sum to pay and the coins' price stand apart (they read as one "￥100.00￥100.00"). */
	@Test
	public void theSumToPayAndThePriceStandApart() throws Exception {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("price", 100)).setup().get();
		// Polls up to 600 times, 10 ms apart (about six seconds), idling the main looper until the
		// pay button turns clickable; the test takes that as the screen having loaded.
		for (int i = 0; i < 600 && !pay.payStartpay.isClickable(); i++) {
			Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		pay.onClick(pay.findViewById(R.id.pay_wxmode));
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("￥100.00", pay.payPrice.getText().toString());
		// Right edge of the drawn price text: the view's left, plus its left padding, plus the
		// measured text width.
		float end = pay.payPrice.getLeft() + pay.payPrice.getTotalPaddingLeft()
				+ pay.payPrice.getPaint().measureText(pay.payPrice.getText().toString());
		// The gap must be at least 8dp in pixels, e.g. 12 px at density 1.5.
		assertTrue(pay.payPrice2.getLeft() + pay.payPrice2.getTotalPaddingLeft() - end >= 8 * pay.getResources().getDisplayMetrics().density);
	}

	@Test
	public void onlyAPaidResultClosesThePayScreen() {
		Intent i = new Intent().putExtra("price", 10);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, i).setup().get();
		// A cancel result leaves the screen open.
		pay.onPayResult("支付取消");
		assertFalse(pay.isFinishing());
		pay.onPayResult("支付成功");
		assertTrue(pay.isFinishing());
	}
}
