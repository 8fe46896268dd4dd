package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** L3: replying to a chat message, with the length checks and the server's status codes. */
@RunWith(RobolectricTestRunner.class)
public class LiveReplyTest {

    HuiFuHDActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuiFuHDActivity.class)
                .putExtra("lid", 12).putExtra("lastid", 5).putExtra("yhid", 3)
                .putExtra("name", "甲").putExtra("con", "早上好");
        return Robolectric.buildActivity(HuiFuHDActivity.class, intent).setup().get();
    }

    @Test
    public void replyNeedsTwoCharactersAndReturnsTheNewPage() {
        HuiFuHDActivity reply = open();
        assertEquals("甲:早上好", reply.originalText.getText().toString());
        reply.replyEdit.setText("好");
        reply.replyButton.performClick();
        assertEquals("内容太短", ShadowToast.getTextOfLatestToast());

        new HuiFuHDReplyCallback(reply).onSuccess("x<^>-12");
        assertEquals("-12", ShadowToast.getTextOfLatestToast());

        new HuiFuHDReplyCallback(reply).onSuccess("9<^>8<^>1");
        ShadowLooper.idleMainLooper();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isFinishing());
        assertEquals(100, shadowOf(reply).getResultCode());
        assertEquals("9<^>8<^>1", shadowOf(reply).getResultIntent().getStringExtra("res"));
    }
}
