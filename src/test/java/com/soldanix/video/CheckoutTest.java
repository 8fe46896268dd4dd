/*
 * Tests the course checkout screen, VideoBuyActivity, against a server started from StandInServer
 * before each test and stopped after it, with ApiUrls pointed at its host. A test builds the
 * screen from intent extras, feeds onSuccess the order-info reply PAY_INFO directly, and checks
 * the shown balance, price and coupon; payment outcomes go in through BuyResultListener. tearDown
 * waits for in-flight replies before stopping the server.
 */
package com.soldanix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checkout reads balance, price, coupon and risk; a failed coin payment leaves it open. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * Sections split by <|>, subfields by <~>: 12.50 in the third section becomes the balance, 99
     * in the fourth the price, and the last section's 10 and c1 the coupon amount and id, giving
     * 99 - 10 = 89.0.
     */
    static final String PAY_INFO = "1<|><|>1001<~>12.50<~>稳健型<~>1<|>7<~>课程A<~>99<~>R3<~>30天<|>x<~>a.png<|>1<|>2<|>0<|>"
            + "协议一<^>http://127.0.0.1/p1<~>协议二<^>http://127.0.0.1/p2<|>10<~>c1";

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // With ApiUrls on the server's host, the activity's own requests go to this server.
        ApiUrls.setHost(server.host());
        AppSession.getInstance().getUser().setUid(1001);
    }

    @After
    public void tearDown() throws Exception {
        // the checkout's own order-info reply lands in this test, not at the next one's start
        for (int i = 0; i < 500 && !com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded(); i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        server.stop();
    }

    /**
     * targetType 1, course 7, 30 days; setup() runs the lifecycle, which sends the screen's own
     * order-info request.
     */
    VideoBuyActivity checkout() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBuyActivity.class);
        intent.putExtra("targetType", "1");
        intent.putExtra("cid", 7);
        intent.putExtra("days", "30");
        return Robolectric.buildActivity(VideoBuyActivity.class, intent).setup().get();
    }

    @Test
    public void orderInfoShowsBalanceCouponAndPrice() {
        VideoBuyActivity buy = checkout();
        buy.onSuccess(PAY_INFO);
        assertEquals("12.50", buy.dyYue.getText().toString());
        assertEquals("¥ 99", buy.dyPrice.getText().toString());
        // The coupon (10) is taken off the price.
        assertEquals("¥ 89.0", buy.tvActualPrice.getText().toString());
        assertEquals("c1", buy.couponId);
        assertEquals(View.VISIBLE, buy.linPayCoupon.getVisibility());
    }

    @Test
    public void coinPaymentRefusedKeepsTheCheckoutOpenAndUnpaid() {
        VideoBuyActivity buy = checkout();
        buy.onSuccess(PAY_INFO);
        // The button is turned off first as during a payment; a -5 refusal must make it clickable
        // again and leave the screen running, and a 0 failure must not finish it either.
        buy.setBuyButtonEnabled(false);
        new BuyResultListener(buy).onSuccess("-5<|>赢家币余额不足");
        assertTrue(buy.dyBuy.isClickable());
        assertFalse(buy.isFinishing());
        new BuyResultListener(buy).onSuccess("0<|>下单失败");
        assertFalse(buy.isFinishing());
    }
}
