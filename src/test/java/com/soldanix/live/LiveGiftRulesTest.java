/*
 * Drives live-room gift sending through Robolectric screens. SendGiftActivity is opened directly
 * for the local balance and points checks. The room's gift dialog is reached from a deep-linked
 * LiveRoomTabActivity and sent against the server. Dialog text and the next started screen are
 * read through LiveTestSupport helpers, and asynchronous replies are waited on with
 * LiveTestSupport.await. The user id and current room set in setUp live in process-wide
 * singletons, so a test that calls setUid replaces that id for its own run.
 */
package com.soldanix.live;

import static com.soldanix.live.LiveTestSupport.confirmDialog;
import static com.soldanix.live.LiveTestSupport.dialogMessage;
import static com.soldanix.live.LiveTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldanix.core.AppSession;
import com.soldanix.model.Gift;
import com.soldanix.model.TeacherProfile;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.personalcenter.IntegralTaskActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Live room gifts: the balance and points checks stay in force; the server's -5 also asks for a top-up. */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftRulesTest {

    @Before
    public void setUp() throws Exception {
        // AppSession and MyApplication are shared singletons, so each test starts from this user
        // id and room 12 unless it sets its own.
        AppSession.getInstance().getUser().setUid(1001);
        TeacherProfile room = new TeacherProfile();
        room.lid = 12;
        room.name = "老王直播室";
        MyApplication.getInstance().setRoom(room);
    }

    /**
     * Opens SendGiftActivity with one gift of the given unit and price plus the score extra,
     * passes a fixed gift-info reply to onGiftInfoLoaded and sets the count to one, so a tap on 赠送
     * checks a single unit at the given price.
     */
    SendGiftActivity open(String unit, float price, String score) {
        Gift gift = new Gift();
        gift.setId(1);
        gift.setName("鲜花");
        gift.setPrice(price);
        gift.setGiftUnit(unit);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGiftActivity.class)
                .putExtra("gift", gift).putExtra("score", score);
        SendGiftActivity send = Robolectric.buildActivity(SendGiftActivity.class, intent).setup().get();
        send.onGiftInfoLoaded("1<|>ok<|>x<|>5");
        send.numberEdit.setText("1");
        return send;
    }

    @Test
    public void coinsBeyondTheBalanceLeadToTopUp() {
        // A coin gift of 10 with a score of 0 is refused before any send with a top-up prompt, and
        // confirming that prompt starts ChongzhiActivity.
        SendGiftActivity send = open("赢家币", 10, "0");
        send.findViewById(com.soldanix.simulatetrade.R.id.sg_zengsong).performClick();
        assertEquals("余额不足请充值", dialogMessage());
        confirmDialog();
        assertEquals(ChongzhiActivity.class.getName(), nextStarted());

        // A server reply of -5 shows the text after the first <|> as the dialog message.
        send.handleSendResult("-5<|>余额不足");
        assertEquals("余额不足", dialogMessage());
    }

    @Test
    public void pointsBeyondTheScoreLeadToTheTaskScreen() {
        // Worked case: one points gift of 50 against a score of 20 is refused with 您的积分不足, and
        // confirming opens IntegralTaskActivity rather than the top-up screen.
        SendGiftActivity send = open("积分", 50, "20");
        send.findViewById(com.soldanix.simulatetrade.R.id.sg_zengsong).performClick();
        assertEquals("您的积分不足", dialogMessage());
        confirmDialog();
        assertEquals(IntegralTaskActivity.class.getName(), nextStarted());
    }

    /** The room's gift icon opens the gift dialog: a points gift is charged to the kept points, and one beyond them is refused by the server. */
    @Test
    public void roomGiftsChargeTheKeptPoints() throws Exception {
        // a new account (100 points): registered and logged in on the app's own screens
        android.app.Activity reg = Robolectric.buildActivity(com.soldanix.other.RegisterPhoneActivity.class).setup().get();
        ((android.widget.TextView) reg.findViewById(R.id.reg_phonenum)).setText("13900007361");
        // Registration answers with a dialog whose message ends in the new password's digits.
        // String.valueOf turns a missing message into the text null, which fails the match, so the
        // wait goes on instead of throwing.
        reg.findViewById(R.id.btnRegistry).performClick();
        LiveTestSupport.await(() -> String.valueOf(dialogMessage()).matches("(?s).*\\d{4,}"));
        // Keeps only the run of digits at the end of the message, which the login screen then
        // takes as the password.
        String password = dialogMessage().replaceAll("(?s).*?(\\d+)$", "$1");
        android.app.Activity login = Robolectric.buildActivity(com.soldanix.other.LoginActivity.class).setup().get();
        ((android.widget.TextView) login.findViewById(R.id.edUser)).setText("13900007361");
        ((android.widget.TextView) login.findViewById(R.id.edPassword)).setText(password);
        login.findViewById(R.id.btUrl_Login).performClick();
        // Login completes asynchronously, and the wait holds until the session no longer reports a
        // guest, so the sends below are charged to this account.
        LiveTestSupport.await(() -> !AppSession.getInstance().getUser().isGuest());

        // Room 2 is used here, and its confirm text names 价值投资屋 as the receiver.
        android.app.Dialog gifts = flowerChosen(2);

        // ten flowers spend the 100 points
        ((android.widget.TextView) gifts.findViewById(R.id.tv_live_gift_num)).setText("10");
        gifts.findViewById(R.id.tv_live_gift_send).performClick();
        // Worked numbers: 10 flowers at 10.0 points each cost 100.0, exactly the new account's 100
        // points.
        assertEquals("您将要送给价值投资屋10个鲜花，花费100.0积分。", dialogMessage());
        confirmDialog();
        LiveTestSupport.await(() -> "赠送成功".equals(dialogMessage()));
        assertEquals("赠送成功", dialogMessage());

        // one more: the dialog still shows 100 points, the server keeps none and refuses
        ((android.widget.TextView) gifts.findViewById(R.id.tv_live_gift_num)).setText("1");
        gifts.findViewById(R.id.tv_live_gift_send).performClick();
        confirmDialog();
        LiveTestSupport.await(() -> "积分不足".equals(dialogMessage()));
        assertEquals("积分不足", dialogMessage());
    }

    /** In room lid, the gift icon's dialog with 鲜花 chosen. */
    static android.app.Dialog flowerChosen(int lid) throws Exception {
        // Builds the deep link the app handles, aimed explicitly at LiveRoomTabActivity, with the
        // caller's lid.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("demo://demo.example/live?lid=" + lid))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, link).setup().get();
        // A nonzero uid in roomInfo shows the room record has arrived, and the gift icon is tapped
        // only after that.
        LiveTestSupport.await(() -> room.roomInfo.uid != 0);
        room.ivLiveRoomGiftOrFace.performClick();
        // The icon opens the dialog asynchronously, so this waits until the newest dialog is the
        // one holding the gift list.
        LiveTestSupport.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_gift) != null);
        android.app.Dialog gifts = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) gifts.findViewById(R.id.rv_live_gift);
        // Blocks until the server's list has exactly two gifts; any other count keeps waiting.
        LiveTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // Creates and binds the first row through the adapter instead of reading a laid-out child,
        // so the tap reaches the click handling bound for position 0, the flower.
        android.support.v7.widget.RecyclerView.ViewHolder flower = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(flower, 0);
        flower.itemView.performClick();
        return gifts;
    }

    /** The room's gift dialog opens with one gift to send: 鲜花 then a tap-sized 发送 offers one flower, and it is sent; 充值 beside it is tap-sized too. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aGiftGoesWithTheCountTheDialogOpensWith() throws Exception {
        // User 9 in room 1, where the confirm text names 股海明灯 and one flower costs 10.0 points.
        AppSession.getInstance().getUser().setUid(9);
        android.app.Dialog gifts = flowerChosen(1);
        android.view.View send = gifts.findViewById(R.id.tv_live_gift_send);
        // Sizes are compared in pixels: 40dp times density, for example 80 pixels at a density of
        // 2.
        float dp = send.getResources().getDisplayMetrics().density;
        assertTrue("发送 is tap-sized", send.getWidth() >= 40 * dp && send.getHeight() >= 40 * dp);
        assertTrue("充值 is tap-sized", gifts.findViewById(R.id.tv_live_gift_pay).getHeight() >= 40 * dp);
        // No count is typed, so the dialog's starting count of one is what gets sent.
        send.performClick();
        assertEquals("您将要送给股海明灯1个鲜花，花费10.0积分。", dialogMessage());
        confirmDialog();
        LiveTestSupport.await(() -> "赠送成功".equals(dialogMessage()));
        assertEquals("赠送成功", dialogMessage());
    }

    /** The gift grid is the fragment's own view and lists the server's gifts. */
    @Test
    public void theGiftFragmentShowsItsGrid() throws Exception {
        // A bare BaseActivity hosts the fragment, so the grid is tested outside the live room.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(com.soldanix.simulatetrade.application.BaseActivity.class).setup().get();
        GiftFragment fragment = new GiftFragment();
        // The controller only receives a shown flag, and a no-op is enough here.
        fragment.setBackgroundController(shown -> { });
        // commitNow attaches the fragment at once, so getView is available without idling the
        // looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The gift list fills from the server asynchronously, so the grid is checked only once the
        // list is nonempty.
        LiveTestSupport.await(() -> !fragment.gifts.isEmpty());
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) fragment.getView().findViewById(R.id.gift_gv);
        assertTrue(grid.isShown());
        assertEquals(fragment.gifts.size(), grid.getAdapter().getItemCount());
    }
}
