package com.soldanix.live;

import static com.soldanix.live.LiveTestSupport.confirmDialog;
import static com.soldanix.live.LiveTestSupport.dialogMessage;
import static com.soldanix.live.LiveTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldanix.core.AppSession;
import com.soldanix.model.Gift;
import com.soldanix.model.TeacherProfile;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.personalcenter.IntegralTaskActivity;
import com.soldanix.simulatetrade.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L2 gifts: the balance and points checks stay in force; the server's -5 also asks for a top-up. */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftRulesTest {

    @Before
    public void setUp() throws Exception {
        AppSession.getInstance().getUser().setUid(1001);
        TeacherProfile room = new TeacherProfile();
        room.lid = 12;
        room.name = "老王直播室";
        MyApplication.getInstance().setRoom(room);
    }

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
        SendGiftActivity send = open("赢家币", 10, "0");
        send.findViewById(com.soldanix.simulatetrade.R.id.sg_zengsong).performClick();
        assertEquals("余额不足请充值", dialogMessage());
        confirmDialog();
        assertEquals(ChongzhiActivity.class.getName(), nextStarted());

        send.handleSendResult("-5<|>余额不足");
        assertEquals("余额不足", dialogMessage());
    }

    @Test
    public void pointsBeyondTheScoreLeadToTheTaskScreen() {
        SendGiftActivity send = open("积分", 50, "20");
        send.findViewById(com.soldanix.simulatetrade.R.id.sg_zengsong).performClick();
        assertEquals("您的积分不足", dialogMessage());
        confirmDialog();
        assertEquals(IntegralTaskActivity.class.getName(), nextStarted());
    }
}
