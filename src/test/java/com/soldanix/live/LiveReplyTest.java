/*
 * Exercises HuiFuHDActivity, the reply screen for a chat message, both from a live room's chat and
 * on its own with extras built by open. Server replies are fed straight into HuiFuHDReplyCallback
 * to check each outcome. An error code is toasted, a full reply finishes the screen with result
 * 100 and the reply text, and a network error closes the progress and keeps the screen open. The
 * first test also passes that result back to LiveOnlineFragment to show the reply heading the
 * chat.
 */
package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** Replying to a chat message, with the length checks and the server's status codes. */
@RunWith(RobolectricTestRunner.class)
public class LiveReplyTest {

    /**
     * The name and con extras are shown together as the quoted message, for example 甲:早上好.
     */
    HuiFuHDActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuiFuHDActivity.class)
                .putExtra("lid", 12).putExtra("lastid", 5).putExtra("yhid", 3)
                .putExtra("name", "甲").putExtra("con", "早上好");
        return Robolectric.buildActivity(HuiFuHDActivity.class, intent).setup().get();
    }

    @Test
    public void aReplyFromTheRoomChatJoinsTheChat() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7321);
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("demo://demo.example/live?lid=1"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, link).setup().get();
        LiveTestSupport.await(() -> room.roomInfo.uid != 0);
        // Switching to the interact tab and idling the main looper lets the chat fragment be
        // created before it is used.
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_INTERACT);
        ShadowLooper.idleMainLooper();
        LiveOnlineFragment chat = room.onlineFragment;
        chat.sendMessage("今天看好哪个板块");
        LiveTestSupport.await(() -> !chat.messages.isEmpty() && "今天看好哪个板块".equals(chat.messages.getFirst().content));

        // the message's popup offers 回复, which opens the reply screen
        chat.showReplyPopup(room.vpLiveRoom, 0);
        chat.popupWindow.getContentView().findViewById(com.soldanix.simulatetrade.R.id.pop_huifu).performClick();
        // The popup starts the reply screen for a result, and that intent is reused to build the
        // screen here.
        Intent asked = shadowOf(room).getNextStartedActivityForResult().intent;
        HuiFuHDActivity reply = Robolectric.buildActivity(HuiFuHDActivity.class, asked).setup().get();
        reply.replyEdit.setText("券商和半导体");
        reply.replyButton.performClick();
        // Finishing is the sign that the server accepted the reply.
        LiveTestSupport.await(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertFalse("the progress closes", reply.progressDialog.isShowing());

        // the answer is the chat page the room reads: the reply heads the chat
        chat.onActivityResult(100, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        assertEquals("券商和半导体", chat.messages.getFirst().content);
    }

    @Test
    public void replyNeedsTwoCharactersAndReturnsTheNewPage() {
        HuiFuHDActivity reply = open();
        assertEquals("甲:早上好", reply.originalText.getText().toString());
        // One character is below the two-character minimum, so only the 内容太短 toast appears.
        reply.replyEdit.setText("好");
        reply.replyButton.performClick();
        assertEquals("内容太短", ShadowToast.getTextOfLatestToast());

        // A reply whose second <^> field is -12 is toasted as that field.
        new HuiFuHDReplyCallback(reply).onSuccess("x<^>-12");
        assertEquals("-12", ShadowToast.getTextOfLatestToast());

        // A reply of three <^> fields counts as success and is handed back whole as the res extra.
        new HuiFuHDReplyCallback(reply).onSuccess("9<^>8<^>1");
        // Lets posted main-thread work run before the toast and the result are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reply.isFinishing());
        assertEquals(100, shadowOf(reply).getResultCode());
        assertEquals("9<^>8<^>1", shadowOf(reply).getResultIntent().getStringExtra("res"));
    }

    @Test
    public void aReplyThatFailsToReachTheServerClosesTheProgress() throws Exception {
        HuiFuHDActivity reply = open();
        reply.replyEdit.setText("券商和半导体");
        reply.replyButton.performClick();
        // The tap sent a request and shows the progress dialog, and the error is then delivered
        // directly to a callback.
        assertTrue(reply.progressDialog.isShowing());
        new HuiFuHDReplyCallback(reply).onError2(new com.android.volley.NoConnectionError());
        assertFalse("the progress closes", reply.progressDialog.isShowing());
        assertEquals("回复失败", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        LiveTestSupport.settle();
    }
}
