/*
 * Exercises the paid-question screen: its empty-content check, its payment result callback, a coin
 * payment the server refuses, an Alipay payment that leaves an unpaid order, and the adopt button
 * on the answer screen. setUp points ApiUrls at a freshly started local server and sets uid 1001
 * before any activity is built, since building runs onCreate. The Alipay test reads the newest
 * order back through the order list and order detail screens with newestOrder, which waits on each
 * screen's load with await.
 */
package com.soldanix.cattleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A paid question needs content; a short coin balance pays nothing; a paid one keeps its order id. */
@RunWith(RobolectricTestRunner.class)
public class PaidQuestionTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiUrls.setHost(server.host());
        AppSession.getInstance().getUser().setUid(1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void askAndPayChecksContentAndBalance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManAskQuestionAndPayActivity.class);
        intent.putExtra("teacherUid", 9);
        intent.putExtra("teacherName", "王老师");
        intent.putExtra("price", "9.9");
        CattleManAskQuestionAndPayActivity ask =
                Robolectric.buildActivity(CattleManAskQuestionAndPayActivity.class, intent).setup().get();

        // Blank content is refused with a toast when pay is tapped.
        ask.etAskQuestionContent.setText("");
        ask.tvAskQuestionPay.performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());

        // The callback is driven directly with raw replies: fields split by "<|>", the first a
        // status.
        AskQuestionPayResultCallback result = new AskQuestionPayResultCallback(ask);
        // Status -5 leaves orderId at its empty default.
        result.onSuccess("-5<|>赢家币余额不足");
        assertEquals("", ask.orderId);
        // Status 1 takes the third field, 88, as the order id.
        result.onSuccess("1<|>ok<|>88");
        assertEquals("88", ask.orderId);
    }

    /** The recharge dialog the short-balance reply ("-5") opens, with the server's message. */
    static boolean refusal() {
        // No dialog yet, or one without txt_msg, counts as not shown, so the poll below can call
        // this repeatedly without failing.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || d.findViewById(R.id.txt_msg) == null) return false;
        return ((TextView) d.findViewById(R.id.txt_msg)).getText().toString().contains("余额不足");
    }

    @Test
    public void coinPaymentForAQuestionIsRefusedByTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManAskQuestionAndPayActivity.class);
        intent.putExtra("teacherUid", 9);
        intent.putExtra("price", "9.9");
        CattleManAskQuestionAndPayActivity ask =
                Robolectric.buildActivity(CattleManAskQuestionAndPayActivity.class, intent).setup().get();
        ask.etAskQuestionContent.setText("茅台后市怎么看？");
        // Choosing coins sends the payment to the server, whose -5 reply is expected to open the
        // recharge dialog.
        ask.rbAskQuestionAndPayYjb.setChecked(true);
        ask.tvAskQuestionPay.performClick();
        // About 3 s of polling, idling the looper so the reply's callback runs.
        for (int i = 0; i < 150 && !refusal(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(refusal());
        assertEquals("", ask.orderId);
        // The screen stays open after a refusal.
        assertFalse(ask.isFinishing());
    }

    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls for up to 20 s of wall time, idling before each 10 ms sleep, then asserts, so a
        // timeout fails the test.
        for (long end = System.currentTimeMillis() + 20000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    static String text(View v, int id) {
        // The id must exist under v and name a TextView, or the cast or the getText call throws.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 我的订单's newest row (name, content, price, state), its 订单详情's 作者 and kind, and the uid whose home the row's avatar opens. */
    public static String[] newestOrder() throws Exception {
        final android.app.Activity orders = Robolectric.buildActivity(com.soldanix.personalcenter.MyOrderActivity.class).setup().get();
        final android.widget.ListView list = orders.findViewById(R.id.xlv_order);
        // Waits until the list holds at least one row beyond its header and footer views, so
        // position headersCount, the first data row, exists.
        await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Asks the adapter for a fresh view of the first data row rather than a laid-out child.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The avatar tap's intent is taken before the row is clicked, so each
        // getNextStartedActivity call returns the intent of the tap just made.
        row.findViewById(R.id.iv_order_tx).performClick();
        Intent home = shadowOf(orders).getNextStartedActivity();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // The row click's intent builds the detail screen, whose author text fills once its own
        // load lands.
        final android.app.Activity detail = Robolectric.buildActivity(com.soldanix.personalcenter.OrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        await(() -> text(detail.getWindow().getDecorView(), R.id.tv_order_details_author).length() > 0);
        return new String[]{text(row, R.id.tv_order_name), text(row, R.id.tv_order_content), text(row, R.id.tv_order_price),
                text(row, R.id.tv_order_pay_state), text(detail.getWindow().getDecorView(), R.id.tv_order_details_author),
                text(detail.getWindow().getDecorView(), R.id.tv_order_details_type),
                String.valueOf(((com.soldanix.model.UserInfo2) home.getSerializableExtra("user")).uid)};
    }

    @Test
    public void aQuestionPaidByAlipayIsListedUnpaidUnderMyOrdersWithTheTeacherAsAuthor() throws Exception {
        // Logs in through Session.logIn on a throwaway activity before the question is paid.
        com.soldanix.start.Session.logIn(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "13912340041");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManAskQuestionAndPayActivity.class);
        intent.putExtra("teacherUid", 9);
        intent.putExtra("teacherName", "王老师");
        intent.putExtra("price", "9.9");
        final CattleManAskQuestionAndPayActivity ask =
                Robolectric.buildActivity(CattleManAskQuestionAndPayActivity.class, intent).setup().get();
        ask.etAskQuestionContent.setText("茅台后市怎么看？");
        // With the Alipay option the order id is already set when the cancel toast shows.
        ask.rbAskQuestionAndPayZfb.setChecked(true);
        ask.tvAskQuestionPay.performClick();
        // the order is kept, then the Alipay stand-in answers unpaid
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ask.orderId.isEmpty());
        // Expected: teacher name, question, price with two decimals, unpaid state, the teacher as
        // author, the question kind, and uid 9 from teacherUid.
        assertEquals("[王老师, 茅台后市怎么看？, ¥ 9.90, 等待支付, 王老师, 提问, 9]", java.util.Arrays.toString(newestOrder()));
    }

    @Test
    public void adoptButtonOnlyForAnUnadoptedAnswer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManAskDetailActivity.class);
        intent.putExtra("questionId", "42");
        CattleManAskDetailActivity detail = Robolectric.buildActivity(CattleManAskDetailActivity.class, intent).setup().get();
        // Answer fields split by "<^>"; the last, 0, marks the answer unadopted, so the adopt
        // button shows.
        detail.showAnswer("1<^>王老师<^>a.png<^>看多<^><^>1<^>10:00<^>0");
        assertEquals(View.VISIBLE, detail.tvAnswerOk.getVisibility());
        // Last field 1: adopted, so the button hides and the description shows.
        detail.showAnswer("1<^>王老师<^>a.png<^>看多<^><^>1<^>10:00<^>1");
        assertEquals(View.GONE, detail.tvAnswerOk.getVisibility());
        assertEquals(View.VISIBLE, detail.tvAnswerDes.getVisibility());
    }
}
