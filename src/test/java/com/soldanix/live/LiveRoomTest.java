/*
 * Checks the live room screen, LiveRoomTabActivity, opened through a lid deep link. Some tests
 * feed fixed server replies straight into LiveDataCallback and FollowCallback, or fixed text into
 * the LiveMessageAdapter and LiveOnlineFragment parsers. Others open a room served for real
 * through openServed and wait until its record arrives. Tests that reach the server set their own
 * user id first. Static state touched here, the red-packet dialog instance and the opinion-feed
 * URL, is reset or restored inside the test that changes it.
 */
package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The live room -- header from the room record, follow and support state, chat message parsing. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * A room record split on <|>. The checks below read 12 as the lid, the third and fourth fields
     * as name and sign, and 25300 shown as 2万.
     */
    static final String ROOM = "12<|>x<|>老王直播室<|>今日主题<|>a<|>b<|>c<|>25300<|>0<|>p.png<|>77<|>0<|>5<|>1<|>1<|>2<|>0<|>1";

    /**
     * Opens room 12 from its deep link, then passes ROOM to LiveDataCallback directly, so the
     * header is filled from this fixed record.
     */
    LiveRoomTabActivity openRoom() {
        com.soldanix.core.AppSession.getInstance().getUser().setNickName("观众");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=12"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup().get();
        new LiveDataCallback(room).onSuccess(ROOM);
        return room;
    }

    @Test
    public void roomOpensFromLidLinkAndShowsItsHeader() {
        LiveRoomTabActivity room = openRoom();
        assertEquals(12, room.roomInfo.lid);
        assertEquals(12, MyApplication.getInstance().getRoom().lid);
        assertEquals("老王直播室", room.tvLiveName.getText().toString());
        assertEquals("今日主题", room.tvLiveSign.getText().toString());
        // Worked case: 25300 fans is 2.53 ten-thousands and is shown as 2万, not rounded up to 3万.
        assertEquals("2万", room.tvLiveFansNum.getText().toString());
        assertEquals("+ 关注", room.tvLiveFollow.getText().toString());
        assertEquals(6, room.vpLiveRoom.getAdapter().getCount());
        assertFalse("a text room has no video", room.isVideoMode);
    }

    @Test
    public void theTitlesPopUpLeadsToTheRoomsHistory() {
        LiveRoomTabActivity room = openRoom();
        // The title opens the history pop-up, and idling the looper lets the pop-up show and lay
        // out.
        room.findViewById(R.id.head_tv).performClick();
        ShadowLooper.idleMainLooper();
        android.view.View entry = room.historyPopup.getContentView().findViewById(R.id.lin_pop_live_room_tab_history);
        // A positive size shows the entry was laid out, not merely inflated.
        assertTrue("the pop-up's entry can be seen and tapped", entry.getWidth() > 0 && entry.getHeight() > 0);
        entry.performClick();
        assertEquals(HistoryLiveActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followToggleFollowsTheServerReply() {
        LiveRoomTabActivity room = openRoom();
        // Replies ending in 1 and in 0 set and clear the follow state and its label, while a reply
        // led by 0 toasts its second field instead.
        new FollowCallback(room).onSuccess("1<|>ok<|>x<|>1");
        assertTrue(room.roomInfo.isFollow);
        assertEquals("已关注", room.tvLiveFollow.getText().toString());
        new FollowCallback(room).onSuccess("1<|>ok<|>x<|>0");
        assertFalse(room.roomInfo.isFollow);
        assertEquals("+ 关注", room.tvLiveFollow.getText().toString());
        new FollowCallback(room).onSuccess("0<|>请先登录");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** A feed link whose text holds a "$" (a price) keeps its record and the ones after it. */
    @Test
    public void aLinkWithADollarPriceKeepsTheFeed() {
        java.util.LinkedList<com.soldanix.model.CommunityFeedItem> feed = new java.util.LinkedList<>();
        LiveMessageAdapter adapter = new LiveMessageAdapter(RuntimeEnvironment.getApplication(), feed, "老王");
        // Records are split on | and their fields on ~. The bracketed part of the second record,
        // with its ^-separated text and URL, becomes an underlined link whose text keeps the $.
        assertTrue(adapter.loadMessages("5~早盘看券商~10:00~ ~0~0|6~美股课[0x0B^$9.9 入门课^http://demo.example/c/6]~10:01~ ~0~0", false));
        // Both records are kept: the later record ends up first and the earlier one last.
        assertEquals(2, feed.size());
        assertEquals("美股课<a href=\"http://demo.example/c/6\"><u>$9.9 入门课</u></a>", feed.getFirst().content);
        assertEquals("早盘看券商", feed.getLast().content);
    }

    @Test
    public void chatRepliesAreParsedNewestFirstAndMaskedOnesDropped() {
        LiveOnlineFragment chat = new LiveOnlineFragment();
        chat.prepareNewerRequest();
        // A header followed by three <|>-separated messages, each with its fields split on <^>.
        assertTrue(chat.parseLiveMessages("9<^>0<^>3"
                + "<|>5<^>12<^>甲<^>早上好<^>09:00<^>1<^>a.png<^><^><^>0"
                + "<|>6<^>12<^>乙<^>违规发言已屏蔽<^>09:01<^>2<^>b.png<^><^><^>0"
                + "<|>7<^>12<^>丙<^>看好<^>09:02<^>3<^>c.png<^>甲<^>早上好<^>1"));
        // Worked trace: of messages 5, 6 and 7, the masked 违规发言已屏蔽 is dropped, leaving two, with 7
        // first and 5 last.
        assertEquals(2, chat.messages.size());
        assertEquals("看好", chat.messages.getFirst().content);
        // Message 7 carries a quoted name and text, and the name is read as the one it replies to.
        assertEquals("甲", chat.messages.getFirst().replyToName);
        assertEquals(5, chat.messages.getLast().msgId);
        // a page that reports no records, and the server's "-1", add nothing
        assertFalse(chat.parseLiveMessages("9<^>0<^>0"));
        assertFalse(chat.parseLiveMessages("-1"));
        assertEquals(2, chat.messages.size());
    }

    @Test
    public void videoRoomJoinFailsAndTheTextPartsStay() {
        LiveRoomTabActivity room = openRoom();
        // String.replace swaps every match, and only the record's tail matches, so the 0 before
        // the final 1 becomes a <^>-joined video entry. The room then switches to video mode, the
        // join fails in the test, and the header keeps its name.
        new LiveDataCallback(room).onSuccess(ROOM.replace("<|>0<|>1", "<|>2<^>x<^>d.example<^>12345678<^><^>k<^>y<^>课<|>1"));
        ShadowLooper.idleMainLooper();
        assertTrue(room.isVideoMode);
        assertEquals("连接失败", ((android.widget.TextView) room.findViewById(com.soldanix.simulatetrade.R.id.tv_video_msg)).getText().toString());
        assertEquals("老王直播室", room.tvLiveName.getText().toString());
    }

    /**
     * Opens a room from its deep link and waits until the server's record sets a nonzero uid, so
     * callers get a loaded room.
     */
    LiveRoomTabActivity openServed(int lid) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=" + lid))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup().get();
        LiveTestSupport.await(() -> room.roomInfo.uid != 0);
        return room;
    }

    @Test
    public void theRoomsRedPacketIsOfferedUntilTaken() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(801);
        // Clears the dialogs Robolectric has recorded, so getLatestDialog returns only this room's
        // dialogs.
        ShadowDialog.reset();
        // the offer is one instance for the process: a room an earlier test left open would lend it its own,
        // so start from none, as a fresh app does
        java.lang.reflect.Field one = com.soldanix.simulatetrade.utils.GetRedGiftDialog.class.getDeclaredField("instance");
        one.setAccessible(true);
        one.set(null, null);
        openServed(1);
        // The newest dialog after opening room 1 is the red-packet offer.
        android.app.Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("股海明灯", ((android.widget.TextView) offer.findViewById(R.id.tv_name)).getText().toString());
        offer.findViewById(R.id.iv_next).performClick();
        LiveTestSupport.await(() -> !offer.isShowing());
        assertFalse("taking it closes the offer", offer.isShowing());
        // the coupon it holds is told sent
        LiveTestSupport.await(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) sent.findViewById(R.id.tv_name)).getText().toString().endsWith("优惠券已发放至您的账户"));
        // its entrance animation runs on frames past this test's end unless it ends here
        sent.dismiss();
        // Runs two seconds of main-looper time, so the dismissed notice's remaining frames finish
        // inside this test.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        ShadowDialog.reset();
        openServed(1);
        // The same user reopening the room gets no offer once the red packet has been taken.
        assertEquals("taken: no offer", null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVideoRoomOnAirJoinsItsSession() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7342);
        LiveRoomTabActivity room = openServed(3);
        ShadowLooper.idleMainLooper();
        assertTrue(room.isVideoMode);
        // Room 3 is a video room on air and room 1 a text room, and both are opened with the same
        // user.
        assertFalse("a text room", openServed(1).isVideoMode);
    }

    /** The room record's arrival does not load the opinion feed again: each opinion shows once. */
    @Test
    public void eachOpinionShowsOnce() throws Exception {
        // Fetches room 2's record directly, formatting the room-info address with the lid and the
        // user id, so the record can be delivered at a chosen moment.
        String url = String.format(com.soldanix.simulatetrade.application.ApiUrls.ROOM_INFO_URL, 2,
                com.soldanix.core.AppSession.getInstance().getUser().getUserId());
        String record = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=2"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        // Only create runs here, so the lifecycle callback below is registered before any fragment
        // reaches activity-created.
        org.robolectric.android.controller.ActivityController<LiveRoomTabActivity> open = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).create();
        LiveRoomTabActivity room = open.get();
        // the room record arrives while the feed's first load is under way, as on a phone (here the record is faster than the screen)
        room.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(android.support.v4.app.FragmentManager fm, android.support.v4.app.Fragment f, android.os.Bundle state) {
                // Delivers the record exactly when the opinion fragment's activity is created,
                // while the fragment's first feed load is starting.
                if (f == room.opinionFragment) new LiveDataCallback(room).onSuccess(record);
            }
        }, false);
        open.start().postCreate(null).resume().visible();
        LiveTestSupport.settle();
        // Room 2's feed holds one opinion here, so a second feed load on the record's arrival
        // would list it twice.
        assertEquals(1, room.opinionFragment.opinions.size());
    }

    /** When the opinion feed's request fails, the feed stops loading as it does after a reply. */
    @Test
    public void aFailedOpinionRequestEndsTheFeedsLoading() throws Exception {
        String feedUrl = com.soldanix.simulatetrade.application.ApiUrls.LIVE_OPINION_LIST_URL;
        // nothing listens at this address: the request fails as it does with no network
        com.soldanix.simulatetrade.application.ApiUrls.LIVE_OPINION_LIST_URL = "http://127.0.0.1:1/feed?lid=%s&userId=%s&direction=%s&pivotId=%s";
        try {
            LiveOpinionFragment feed = openServed(1).opinionFragment;
            // A hidden loading view after the failed request matches the state after a reply.
            LiveTestSupport.await(() -> feed.loading.getVisibility() == android.view.View.GONE);
            assertEquals(android.view.View.GONE, feed.loading.getVisibility());
        } finally {
            // The static address is restored even when the wait or an assertion fails, so later
            // tests reach the real feed.
            com.soldanix.simulatetrade.application.ApiUrls.LIVE_OPINION_LIST_URL = feedUrl;
        }
    }

    /** On the interact tab the face icon opens the face panel; a message sent there is stamped when sent. */
    @Test
    public void theFaceIconOpensTheFacePanelAndAMessageIsStampedWhenSent() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7362);
        LiveRoomTabActivity room = openServed(1);
        // The face icon acts on the interact tab, and idling lets the tab switch settle first.
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_INTERACT);
        ShadowLooper.idleMainLooper();
        room.ivLiveRoomGiftOrFace.performClick();
        android.app.Dialog faces = ShadowDialog.getLatestDialog();
        assertTrue(faces.isShowing() && faces.findViewById(R.id.radiogroup) != null);
        faces.dismiss();
        room.metLiveRoomInputBox.setText("看好券商板块");
        room.btLiveRoomSend.performClick();
        LiveTestSupport.await(() -> !room.onlineFragment.messages.isEmpty() && "看好券商板块".equals(room.onlineFragment.messages.getFirst().content));
        String sent = room.onlineFragment.messages.getFirst().time;
        // Worked case: a time ending 10:15:30 parses its last eight characters as that clock time,
        // and the check allows a difference under 60 seconds either way.
        java.time.LocalTime at = java.time.LocalTime.parse(sent.substring(sent.length() - 8));
        assertTrue(sent, java.time.Duration.between(at, java.time.LocalTime.now()).abs().getSeconds() < 60);
    }

    /** A question asked from the room's 问股 tab is listed under 问股 with its asker. */
    @Test
    public void aQuestionAskedInTheRoomIsListedUnderAskShares() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7363);
        com.soldanix.core.AppSession.getInstance().getUser().setMobile("13900007363");
        // The question is asked from one room instance and checked from a fresh one, so the list
        // comes back from the server.
        ask(openServed(2), "明天大盘怎么看");

        LiveRoomTabActivity again = openServed(2);
        LiveContentFragment tab = (LiveContentFragment) ((android.support.v4.app.FragmentPagerAdapter) again.vpLiveRoom.getAdapter())
                .getItem(LiveRoomTabActivity.TAB_ASK);
        LiveTestSupport.await(() -> !tab.items.isEmpty());
        // Each item is a string array: index 1 holds the question text and index 3 the asker's id,
        // 7363 here.
        assertEquals("明天大盘怎么看", tab.items.getFirst()[1]);
        assertEquals("7363", tab.items.getFirst()[3]);
    }

    /** Asks text from the room's 问股 tab, on the ask screen its button opens. */
    static void ask(LiveRoomTabActivity room, String text) throws Exception {
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_ASK);
        room.btLiveRoomAnswer.performClick();
        // The ask screen is built from the intent the room started when the answer button was
        // tapped.
        android.app.Activity ask = Robolectric.buildActivity(com.soldanix.question.AskQuestionActivity.class,
                org.robolectric.Shadows.shadowOf(room).getNextStartedActivity()).setup().get();
        ((android.widget.TextView) ask.findViewById(R.id.et_content)).setText(text);
        ask.findViewById(R.id.head_btn).performClick();
        LiveTestSupport.await(ask::isFinishing);
    }

    /** On a phone's screen the room's 问股 tab shows three questions at once, each row as tall as its content. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void theAskTabShowsThreeQuestionsAtOnce() throws Exception {
        // The qualifiers give a 360 by 760 dp screen, and a fresh user id keeps earlier questions
        // out of the count.
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7364);
        com.soldanix.core.AppSession.getInstance().getUser().setMobile("13900007364");
        LiveRoomTabActivity room = openServed(1);
        // Three questions are asked, each on its own ask screen, before the room is reopened.
        for (String q : new String[]{"券商还能追吗", "银行股怎么看", "明天会回调吗"}) ask(room, q);
        LiveRoomTabActivity again = openServed(1);
        again.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_ASK);
        LiveContentFragment tab = (LiveContentFragment) ((android.support.v4.app.FragmentPagerAdapter) again.vpLiveRoom.getAdapter())
                .getItem(LiveRoomTabActivity.TAB_ASK);
        // A RecyclerView lays out only rows that reach into its height, so three children mean
        // three questions fit at once.
        LiveTestSupport.await(() -> tab.rvLiveContent.getChildCount() >= 3);
        assertTrue(tab.rvLiveContent.getChildCount() + " rows shown", tab.rvLiveContent.getChildCount() >= 3);
    }

    /** The feed's banner (the broadcaster's courses and tips) and its support count are tap-sized. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theFeedsBannerAndSupportAreTapSized() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7365);
        LiveOpinionFragment feed = openServed(1).opinionFragment;
        // Heights are read only once the banner has children and a measured height.
        LiveTestSupport.await(() -> feed.vfLiveOpinionAd.getChildCount() > 0 && feed.vfLiveOpinionAd.getHeight() > 0);
        float dp = feed.getResources().getDisplayMetrics().density;
        assertTrue("the banner is tap-sized", feed.vfLiveOpinionAd.getHeight() >= 40 * dp);
        assertTrue("support is tap-sized", feed.tvLiveOpinionSupport.getHeight() >= 40 * dp);
    }

    /** The course tab's 课程是什么 header closes with a tap-sized 知道了. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCourseTabsKnownIsTapSized() throws Exception {
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7366);
        LiveRoomTabActivity room = openServed(1);
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_COURSE);
        LiveContentFragment tab = (LiveContentFragment) ((android.support.v4.app.FragmentPagerAdapter) room.vpLiveRoom.getAdapter())
                .getItem(LiveRoomTabActivity.TAB_COURSE);
        // A one-slot array lets the lambda store the view it finds, because a lambda cannot assign
        // a local variable.
        android.view.View[] ok = new android.view.View[1];
        // The first row of the course list holds the header with 知道了, and the wait also needs that
        // view to have a measured height.
        LiveTestSupport.await(() -> tab.rvLiveContent != null && tab.rvLiveContent.getChildCount() > 0
                && (ok[0] = tab.rvLiveContent.getChildAt(0).findViewById(R.id.tv_what_is_ok)) != null && ok[0].getHeight() > 0);
        assertTrue("知道了 is tap-sized", ok[0].getHeight() >= 40 * room.getResources().getDisplayMetrics().density);
    }
}
