/*
 * Exercises the private-message screen and the image viewer. A send reply with code -6 shows the
 * points dialog, whose positive button opens the task screen. A real send appears in the
 * conversation as the user's own bubble, is booked as -10 in the wallet ledger, and wraps inside
 * its row. The settings' customer-service entry opens a chat titled from the partner's profile.
 * The viewer gets two URLs and a start index. The -6 case feeds a raw reply to the callback
 * directly; the network tests wait with LiveTestSupport.await.
 */
package com.soldanix.live;

import static com.soldanix.live.LiveTestSupport.confirmDialog;
import static com.soldanix.live.LiveTestSupport.dialogMessage;
import static com.soldanix.live.LiveTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.IntegralTaskActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Private messages (points too low, -6, leads to the task screen) and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

    @Test
    public void lowPointsSendTheUserToTheTaskScreen() {
        AppSession.getInstance().getUser().setUid(1001);
        // The name extra gives the title and revuid the recipient. The title is checked at once,
        // before any request, so it comes straight from the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateMessageActivity.class)
                .putExtra("name", "股海明灯").putExtra("revuid", 801);
        PrivateMessageActivity chat = Robolectric.buildActivity(PrivateMessageActivity.class, intent).setup().get();
        assertEquals("股海明灯", chat.getTvTitle().getText().toString());
        // Feeds a raw reply to the send callback with no network. Its first "<|>" field, -6,
        // selects the points dialog.
        new PrivateMsgSendCallback(chat.messageFragment).onSuccess("-6<|>积分不足");
        // The dialog text differs from the reply's second field, so the shown message is the app's
        // own, not the server's.
        assertEquals("积分不足,请赚取积分", dialogMessage());
        confirmDialog();
        // nextStarted takes the application's next started activity, which the confirm click
        // queued.
        assertEquals(IntegralTaskActivity.class.getName(), nextStarted());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aSentMessageShowsInTheConversation() throws Exception {
        // Sends as uid 801 to uid 803. The points this costs show up in 801's ledger below.
        AppSession.getInstance().getUser().setUid(801);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateMessageActivity.class)
                .putExtra("name", "趋势猎手").putExtra("revuid", 803);
        PrivateMessageActivity chat = Robolectric.buildActivity(PrivateMessageActivity.class, intent).setup().get();
        SendPrivateMsgFragment talk = chat.messageFragment;
        talk.inputEdit.setText("请问明天怎么操作，券商板块还能继续持有吗");
        talk.sendButton.performClick();
        LiveTestSupport.await(() -> !talk.messages.isEmpty());
        android.widget.ListView list = talk.messageList;
        // Builds row 0 on its own. A sent message fills the right-hand bubble schat_con_r and
        // hides the left side.
        android.view.View row = list.getAdapter().getView(0, null, list);
        android.widget.TextView text = (android.widget.TextView) row.findViewById(R.id.schat_con_r);
        assertEquals("请问明天怎么操作，券商板块还能继续持有吗", text.getText().toString());
        assertEquals(android.view.View.GONE, row.findViewById(R.id.schat_left).getVisibility());
        // its 10 points are in the wallet's 明细
        com.soldanix.personalcenter.DealDetailActivity ledger = Robolectric.buildActivity(
                com.soldanix.personalcenter.DealDetailActivity.class).setup().get();
        android.widget.ListView deals = (android.widget.ListView) ledger.findViewById(R.id.xlv);
        LiveTestSupport.await(() -> deals.getAdapter().getCount() > 2);
        String[] deal = (String[]) deals.getAdapter().getItem(1); // under the list's header
        // In a ledger item, element 1 is the description and element 3 the signed amount.
        assertEquals(Arrays.asList("发送私信（积分）", "-10"), Arrays.asList(deal[1], deal[3]));
        // a long one wraps beside the avatar, inside the row's padding (what lies beyond it is cut)
        int width = chat.getResources().getDisplayMetrics().widthPixels;
        // The width is exact and the height spec is 0, which is UNSPECIFIED, so the row grows as
        // tall as its wrapped text needs.
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, width, row.getMeasuredHeight());
        android.view.View avatar = row.findViewById(R.id.schat_tx_r), box = row.findViewById(R.id.schat_right);
        // The check asks for more than one line and for the text to start inside the bubble's left
        // padding. The avatar must sit right of the text's end and end within the screen width.
        assertTrue(text.getLineCount() > 1 && left(text) >= left(box) + box.getPaddingLeft()
                && left(avatar) >= left(text) + text.getWidth() && left(avatar) + avatar.getWidth() <= width);
    }

    static int left(android.view.View v) {
        // Adds getLeft up the parent chain and stops at the first parent that is not a View,
        // counting 0 there. Example: text at 12 inside a box at 60 inside a detached row gives 12
        // + 60 + 0 = 72.
        return v.getParent() instanceof android.view.View ? v.getLeft() + left((android.view.View) v.getParent()) : 0;
    }

    /** The customer-service chat is titled with the service account's name. */
    @Test
    public void theCustomerServiceChatIsTitledWithItsName() throws Exception {
        AppSession.getInstance().getUser().setUid(1001);
        // the settings screen's customer-service entry
        android.app.Activity settings = Robolectric.buildActivity(com.soldanix.other.SettingActivity.class).setup().get();
        // The settings screen's entry starts the chat. The intent it queued is reused, so the chat
        // gets exactly the extras the app passes.
        settings.findViewById(R.id.set_fankui).performClick();
        Intent entry = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        PrivateMessageActivity chat = Robolectric.buildActivity(PrivateMessageActivity.class, entry).setup().get();
        // Waits for the partner's profile reply to fill nickName. isEmpty is called on it from the
        // start, so it must begin as a non-null string.
        LiveTestSupport.await(() -> !chat.messageFragment.partnerInfo.nickName.isEmpty());
        assertEquals("官方客服", chat.getTvTitle().getText().toString());
    }

    @Test
    public void imageViewerPagesThroughTheUrls() {
        // Only the page count and the start index are checked, so no image needs to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putStringArrayListExtra("url", new ArrayList<String>(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png")))
                .putExtra("index", 1);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
