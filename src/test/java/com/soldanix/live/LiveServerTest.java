package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.soldanix.core.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** L2 against the stand-in server: the room loads, a chat message sent appears, support and follow change state; L3 past broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class LiveServerTest {
    @Before
    public void setUp() throws Exception {
        AppSession.getInstance().getUser().setUid(7301);
        AppSession.getInstance().getUser().setNickName("观众");
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void roomChatAndFollowGoThroughTheServer() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=1"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        final LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup().get();
        await(() -> room.roomInfo.uid != 0);
        assertTrue("the room record arrived", room.roomInfo.uid != 0);

        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_INTERACT);
        ShadowLooper.idleMainLooper();
        final LiveOnlineFragment chat = room.onlineFragment;
        chat.sendMessage("大家好");
        await(() -> chat.messages.size() > 0 && "大家好".equals(chat.messages.getFirst().content));
        assertEquals("大家好", chat.messages.getFirst().content);

        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_LIVE);
        ShadowLooper.idleMainLooper();
        final LiveOpinionFragment feed = room.opinionFragment;
        await(() -> !feed.opinions.isEmpty());
        assertEquals("the room's opinion feed", "大盘今日放量上涨，关注券商板块。", feed.opinions.getLast().opinionContent);
        final String supportBefore = feed.tvLiveOpinionSupport.getText().toString();
        feed.requestLiveInfo();
        await(() -> !supportBefore.equals(feed.tvLiveOpinionSupport.getText().toString()));
        assertTrue("support changes the count", !supportBefore.equals(feed.tvLiveOpinionSupport.getText().toString()));

        final boolean before = room.roomInfo.isFollow;
        room.requestAnchorFollow();
        await(() -> room.roomInfo.isFollow != before);
        assertEquals(!before, room.roomInfo.isFollow);

        // L3: the room's past broadcasts (a day it spoke) open that day's opinions
        final HistoryLiveActivity history = Robolectric.buildActivity(HistoryLiveActivity.class).setup().get();
        await(() -> !history.items.isEmpty());
        Intent day = new Intent(RuntimeEnvironment.getApplication(), HistoryOpinionActivity.class)
                .putExtra("data", history.items.get(0)).putExtra("name", room.roomInfo.name).putExtra("txurl", "");
        final HistoryOpinionActivity past = Robolectric.buildActivity(HistoryOpinionActivity.class, day).setup().get();
        await(() -> !past.opinions.isEmpty());
        assertEquals("大盘今日放量上涨，关注券商板块。", past.opinions.getFirst().content);
    }
}
