/*
 * Drives the live-room screens through their real requests: a viewer's room loads, its chat,
 * opinion feed, support count and follow state change, and the past-broadcast screens list a day's
 * opinions. A second test logs in as the broadcaster, publishes an opinion and an appended course
 * line from the back office, then checks them in a viewer's feed, the saved-opinion list and the
 * course page. Each step starts an activity or triggers a request, then polls with await until the
 * reply has changed a field or view. The uid held by AppSession decides whose data each screen
 * requests, so the tests set it before each phase.
 */
package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.CBGListActivity;
import com.soldanix.live.livebg.EditGuandianActivity;
import com.soldanix.live.livebg.LiveBgChangYongGDActivity;
import com.soldanix.live.livebg.LiveBgTabActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Against the stand-in server: the room loads, a chat message sent appears, support and follow change state; past broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class LiveServerTest {
    @Before
    public void setUp() throws Exception {
        // Screens built later read the user through the shared AppSession instance, so every
        // request in the first test carries this uid.
        AppSession.getInstance().getUser().setUid(7301);
        AppSession.getInstance().getUser().setNickName("观众");
    }

    /**
     * Polls done every 50 ms and idles the main looper in between, so reply handlers posted there
     * run on the test thread. It returns silently after 10 s without throwing, so a timeout is
     * reported by the assertion that follows. If done is already true, it returns at once without
     * idling.
     */
    static void await(Callable<Boolean> done) throws Exception {
        // The deadline is taken once, from the wall clock, so the total wait is at most about 10 s
        // however many polls run.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Without this step nothing posted by a reply would run, and the condition could never
            // change.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void roomChatAndFollowGoThroughTheServer() throws Exception {
        // The lid=1 query names the room. setClass makes the intent resolve to
        // LiveRoomTabActivity. Room 1 is also the room the broadcaster test finds through
        // getLid().
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=1"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        final LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup().get();
        // roomInfo.uid stays 0 until the room reply is parsed, so a non-zero value marks that it
        // arrived.
        await(() -> room.roomInfo.uid != 0);
        assertTrue("the room record arrived", room.roomInfo.uid != 0);

        // Selects the interaction page and idles, so the pager's pending work runs before
        // onlineFragment is read.
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_INTERACT);
        ShadowLooper.idleMainLooper();
        final LiveOnlineFragment chat = room.onlineFragment;
        chat.sendMessage("大家好");
        // The sent text is expected at the head of messages, not the tail.
        await(() -> chat.messages.size() > 0 && "大家好".equals(chat.messages.getFirst().content));
        assertEquals("大家好", chat.messages.getFirst().content);

        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_LIVE);
        ShadowLooper.idleMainLooper();
        final LiveOpinionFragment feed = room.opinionFragment;
        await(() -> !feed.opinions.isEmpty());
        // The feed's seeded opinion is expected as its last entry. The past-broadcast check at the
        // end expects the same text.
        assertEquals("the room's opinion feed", "大盘今日放量上涨，关注券商板块。", feed.opinions.getLast().opinionContent);
        // The count is captured as text, so the check only needs the text to differ. It holds
        // whatever number the count starts at.
        final String supportBefore = feed.tvLiveOpinionSupport.getText().toString();
        feed.requestLiveInfo();
        await(() -> !supportBefore.equals(feed.tvLiveOpinionSupport.getText().toString()));
        assertTrue("support changes the count", !supportBefore.equals(feed.tvLiveOpinionSupport.getText().toString()));

        // The expected state is the inverse of the recorded one, so the check passes whether the
        // room starts followed or not.
        final boolean before = room.roomInfo.isFollow;
        room.requestAnchorFollow();
        await(() -> room.roomInfo.isFollow != before);
        assertEquals(!before, room.roomInfo.isFollow);

        // The room's past broadcasts (a day it spoke) open that day's opinions
        final HistoryLiveActivity history = Robolectric.buildActivity(HistoryLiveActivity.class).setup().get();
        await(() -> !history.items.isEmpty());
        // Builds the intent a day row would start: the first day as data, the room name from the
        // loaded record, and an empty txurl.
        Intent day = new Intent(RuntimeEnvironment.getApplication(), HistoryOpinionActivity.class)
                .putExtra("data", history.items.get(0)).putExtra("name", room.roomInfo.name).putExtra("txurl", "");
        final HistoryOpinionActivity past = Robolectric.buildActivity(HistoryOpinionActivity.class, day).setup().get();
        await(() -> !past.opinions.isEmpty());
        assertEquals("大盘今日放量上涨，关注券商板块。", past.opinions.getLast().content);
    }

    /** The seeded broadcaster logs in, the back-office opens on the room, and an opinion published reaches the room's feed. */
    @Test
    public void theBroadcasterPublishesIntoTheRoomFeed() throws Exception {
        // Logs in through the real screen by typing both fields and clicking the button, so the
        // login request and its reply handling both run.
        android.app.Activity login = Robolectric.buildActivity(com.soldanix.other.LoginActivity.class).setup().get();
        ((android.widget.TextView) login.findViewById(R.id.edUser)).setText("13900000801");
        ((android.widget.TextView) login.findViewById(R.id.edPassword)).setText("000801");
        login.findViewById(R.id.btUrl_Login).performClick();
        await(() -> !AppSession.getInstance().getUser().isGuest());
        // the Me tab asks for the user's details: the broadcaster's room shows its entry, 直播
        android.app.Activity me = Robolectric.buildActivity(com.soldanix.personalcenter.PersonalCenterActivity.class).setup().get();
        // The personal-center screen's profile request fills lid. Room 1 is the room the viewer
        // test opened.
        await(() -> AppSession.getInstance().getUser().getLid() == 1);
        assertEquals(1, AppSession.getInstance().getUser().getLid());
        // The scroll view's first child is the ListView. The row after its header views holds the
        // live entry.
        android.widget.ListView page = (android.widget.ListView) ((android.view.ViewGroup) me.findViewById(R.id.cen_scrollview)).getChildAt(0);
        android.view.View items = page.getAdapter().getView(page.getHeaderViewsCount(), null, page);
        // the Me tab's own profile reply shows the entry
        await(() -> items.findViewById(R.id.cen_liveview).getVisibility() == android.view.View.VISIBLE);
        items.findViewById(R.id.cen_live).performClick();
        // getNextStartedActivity removes the intent the click queued. The back office is built
        // from it, so it gets the extras the app passes.
        Intent backOffice = shadowOf(me).getNextStartedActivity();
        assertEquals(LiveBgTabActivity.class.getName(), backOffice.getComponent().getClassName());
        final LiveBgTabActivity office = Robolectric.buildActivity(LiveBgTabActivity.class, backOffice).setup().get();
        await(() -> office.findViewById(R.id.loading).getVisibility() == android.view.View.GONE);
        assertEquals("the tabs replace the loading view", android.view.View.GONE, office.findViewById(R.id.loading).getVisibility());
        office.findViewById(R.id.livebg_sendgd).performClick();
        // The editor is opened for a result, so its intent is read from the for-result queue.
        Intent write = shadowOf(office).getNextStartedActivityForResult().intent;
        final EditGuandianActivity edit = Robolectric.buildActivity(EditGuandianActivity.class, write).setup().get();
        edit.contentEdit.setText("尾盘资金回流，明日看反弹。");
        // Calls the submit handler directly with a null view. The editor finishes only after its
        // publish reply is handled, which is what the next wait detects.
        edit.customBtn(null);
        await(edit::isFinishing);

        // a viewer's room feed shows it first
        AppSession.getInstance().getUser().setUid(7302);
        // A different uid acts as a new viewer of room 1. Here the newly published opinion is
        // expected first, while the seeded one was last in the first test.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=1"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        final LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup().get();
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_LIVE);
        final LiveOpinionFragment feed = room.opinionFragment;
        await(() -> !feed.opinions.isEmpty());
        assertEquals("尾盘资金回流，明日看反弹。", feed.opinions.getFirst().opinionContent);

        // the back-office's saved opinions hold what it published; its own courses are the room's
        AppSession.getInstance().getUser().setUid(801);
        // Back to uid 801, so the saved-opinion and course lists are requested for the account
        // that published.
        android.app.Activity saved = Robolectric.buildActivity(LiveBgChangYongGDActivity.class).setup().get();
        final android.widget.ListView choices = (android.widget.ListView) saved.findViewById(R.id.lv_gd);
        await(() -> choices.getAdapter().getCount() > 0);
        android.view.View first = choices.getAdapter().getView(0, null, choices);
        // A saved row shows its 1-based position, a dot, a space and the text.
        assertEquals("1. 尾盘资金回流，明日看反弹。", ((android.widget.TextView) first.findViewById(R.id.tv_changyong)).getText().toString());
        android.app.Activity own = Robolectric.buildActivity(CBGListActivity.class).setup().get();
        final android.widget.ListView courses = (android.widget.ListView) own.findViewById(R.id.xlv);
        // The kc view goes GONE once the course list has loaded, so the rows below can be read.
        await(() -> own.findViewById(R.id.kc).getVisibility() == android.view.View.GONE);
        // Each course item is a String[] whose element 1 is its name and element 0 its id (parsed
        // later). Courses are read from position 1 on.
        assertEquals("每日复盘", ((String[]) courses.getItemAtPosition(1))[1]);
        assertEquals("短线擒龙", ((String[]) courses.getItemAtPosition(2))[1]);
        // a line appended to a course (追加) heads that course's page, which its owner reads though it is paid
        courses.getAdapter().getView(2, null, courses).findViewById(R.id.cbg_zhuijia).performClick();
        // The append editor is built from the intent the row's button started.
        final com.soldanix.live.livebg.EditCBGActivity more = Robolectric.buildActivity(com.soldanix.live.livebg.EditCBGActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        more.contentEdit.setText("午后关注低吸机会");
        more.customBtn(null);
        await(more::isFinishing);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The course id comes from element 0 of the same row the append was made on.
        int course = Integer.parseInt(((String[]) courses.getItemAtPosition(2))[0]);
        // Queries the course page through the activity's own data request. The reply starts the
        // next screen on the application, which the next wait detects.
        new com.soldanix.action.ProductQuery(own, ((com.soldanix.simulatetrade.application.BaseActivity) own).getDataRequest()).queryPage(course, 0, 0);
        // peek leaves the intent queued, so the following getNextStartedActivity can take it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CBGActivity lines = Robolectric.buildActivity(CBGActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Each entry of lines holds its fields separated by a backtick, ending with the text. The
        // appended line is expected at index 0.
        assertTrue(lines.lines.get(0).endsWith("`午后关注低吸机会"));
    }
}
