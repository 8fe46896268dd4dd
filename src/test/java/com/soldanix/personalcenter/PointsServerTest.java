package com.soldanix.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.other.LoginActivity;
import com.soldanix.other.RegisterPhoneActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.testing.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A5/A6 against the server stand-in: check-in adds points once a day; a top-up ends unpaid, the balance unchanged; a coupon redeems once. */
@RunWith(RobolectricTestRunner.class)
public class PointsServerTest {
	interface Cond {
		boolean ok();
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// ApiUrls reads the host setting through a prefs singleton that outlives one test's application
		ApiUrls.setHost(AppServer.start(app).host());
	}

	@After
	public void guestAgain() {
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
	}

	private static void await(Cond c) throws InterruptedException {
		for (int i = 0; i < 600 && !c.ok(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", c.ok());
	}

	private static String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(id);
		return t == null ? "" : t.getText().toString();
	}

	/** Registers a phone on the register screen and logs in with the password the reply gives. */
	private void signUp(String phone) throws InterruptedException {
		Activity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		((TextView) reg.findViewById(R.id.reg_phonenum)).setText(phone);
		reg.findViewById(R.id.btnRegistry).performClick();
		await(new Cond() {
			public boolean ok() {
				return dialogText(R.id.txt_msg).matches("(?s).*\\d{4,}\\s*");
			}
		});
		String msg = dialogText(R.id.txt_msg);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.edUser)).setText(phone);
		((TextView) login.findViewById(R.id.edPassword)).setText(msg.replaceAll("(?s).*?(\\d+)\\s*$", "$1"));
		login.findViewById(R.id.btUrl_Login).performClick();
		await(new Cond() {
			public boolean ok() {
				return !AppSession.getInstance().getUser().isGuest();
			}
		});
	}

	@Test
	public void checkInAddsPointsOnceADay() throws Exception {
		signUp("13912340002");
		final IntegralTaskActivity tasks = Robolectric.buildActivity(IntegralTaskActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return !tasks.tasks.isEmpty();
			}
		});
		String checkIn = tasks.tasks.get(0)[7];
		tasks.openByType(checkIn);
		await(new Cond() {
			public boolean ok() {
				return dialogText(R.id.txt_title).startsWith("积分+");
			}
		});
		ShadowToast.reset();
		tasks.openByType(checkIn);
		await(new Cond() {
			public boolean ok() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("今天已经签到", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void topUpEndsUnpaid() throws Exception {
		signUp("13912340003");
		final PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("price", 10))
				.setup().get();
		// the fee reply enables the pay button; the Alipay stand-in then answers unpaid
		await(new Cond() {
			public boolean ok() {
				return pay.payStartpay.isClickable();
			}
		});
		final Dialog before = ShadowDialog.getLatestDialog();
		// the ButterKnife-bound handler, called directly (its debouncing flag is static across tests)
		pay.onClick(pay.findViewById(R.id.pay_zfbmode));
		pay.onClick(pay.payStartpay);
		// the pay flow reports back: anything but a paid answer is shown in an alert and keeps the screen
		await(new Cond() {
			public boolean ok() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != before && d != null && "提示".equals(dialogText(R.id.txt_title));
			}
		});
		assertTrue(!dialogText(R.id.txt_msg).contains("成功"));
		assertTrue(!pay.isFinishing());
		assertTrue(pay.payStartpay.isClickable());
		// the wallet shows the server's balance, still none (a stale local figure is replaced)
		com.soldanix.simulatetrade.utils.PrefUtils.putUserData("yjb", (Object) 99f);
		final MyTreasureActivity wallet = Robolectric.buildActivity(MyTreasureActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return "0.00".equals(wallet.caifuYjb.getText().toString());
			}
		});
	}

	@Test
	public void aCouponCodeRedeemsOnce() throws Exception {
		signUp("13912340004");
		final CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
		// The list the screen loads first must land before the redeem, or it replaces the list after it.
		await(new Cond() {
			public boolean ok() {
				return coupons.loading.getVisibility() == android.view.View.GONE;
			}
		});
		coupons.headHolder.etCoupon.setText("GIFT2026");
		coupons.headHolder.tvGet.performClick();
		await(new Cond() {
			public boolean ok() {
				return !coupons.coupons.isEmpty() && "GIFT2026".equals(coupons.coupons.get(0)[0]);
			}
		});
		final int redeemed = coupons.coupons.size();
		coupons.errorText.setText("");
		coupons.headHolder.tvGet.performClick();
		await(new Cond() {
			public boolean ok() {
				return coupons.errorText.getText().length() > 0;
			}
		});
		assertEquals(redeemed, coupons.coupons.size());
	}
}
