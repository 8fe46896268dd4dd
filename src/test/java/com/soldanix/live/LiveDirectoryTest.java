/*
 * Robolectric tests drive the live-room directory, the followed list, broadcaster search and the
 * older live screens: each builds an activity, waits for lists that fill asynchronously by idling
 * the main looper, then clicks a row and checks which room MyApplication now holds and which
 * activity starts next. The signed-in uid in AppSession and the current room in MyApplication are
 * shared state that clicks set and assertions read back. Most tests rely on the server the app
 * already talks to; one starts its own HttpServer on a free port, points two AppConfig URL
 * templates at it and restores them in a finally block.
 */
package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.soldanix.live.livebg.RecomInfo;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The room directory (recommended, ranking, followed) fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveDirectoryTest {

    @Test
    public void directoryShowsThreeTabsAndListsRooms() throws Exception {
        // setup() runs create, start and resume, so the pager and its fragments exist before the
        // pager is looked up.
        LiveRoomListTabActivity directory = Robolectric.buildActivity(LiveRoomListTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) directory.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("关注", pager.getAdapter().getPageTitle(2));

        LiveRecommendFragment recommend = (LiveRecommendFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Polls for up to ten seconds: the sleep lets the background answer arrive and
        // idleMainLooper runs the callbacks it posts, which fill items; if the deadline passes the
        // loop simply ends and the assertion below fails instead of hanging.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (recommend.items.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        int rooms = 0;
        // Entries of type 1 or 6 are counted as rooms; other types are ignored here.
        for (RecomInfo info : recommend.items) if (info.getType() == 1 || info.getType() == 6) rooms++;
        assertTrue("the directory lists the server's rooms", rooms > 0);

        // a room on air opens that room
        int onAir = -1;
        for (int i = 0; i < recommend.items.size(); i++) {
            RecomInfo info = recommend.items.get(i);
            // Takes the first type-1 entry whose seventh field is "0"; the onAir < 0 guard keeps
            // later matches from overwriting it, and if none matches onAir stays -1 and the
            // lookups below fail.
            if (info.getType() == 1 && "0".equals(info.getData()[6]) && onAir < 0) onAir = i;
        }
        android.support.v7.widget.RecyclerView list = recommend.rv;
        // Creating and binding a holder by hand yields a row with its click listener attached
        // without depending on the RecyclerView having laid out any children.
        android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(onAir));
        list.getAdapter().bindViewHolder(row, onAir);
        row.itemView.performClick();
        // The click records the chosen room in MyApplication, so the entry's fifth field must
        // equal that room's lid as text.
        assertEquals(recommend.items.get(onAir).getData()[4], String.valueOf(com.soldanix.simulatetrade.application.MyApplication.getInstance().getRoom().lid));
        assertEquals(LiveRoomTabActivity.class.getName(), LiveTestSupport.nextStarted());
    }

    /** A coming room (预告) in the recommended list starts at the next 09:30, not at one already past. */
    @Test
    public void aComingRoomStartsAtTheNextOpening() throws Exception {
        LiveRoomListTabActivity directory = Robolectric.buildActivity(LiveRoomListTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) directory.findViewById(R.id.vp);
        LiveRecommendFragment recommend = (LiveRecommendFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // A one-element array lets the lambda write the found index, since a captured local must
        // be effectively final.
        int[] coming = {-1};
        LiveTestSupport.await(() -> {
            for (int i = 0; i < recommend.items.size() && coming[0] < 0; i++)
                if (recommend.items.get(i).getType() == 1 && "1".equals(recommend.items.get(i).getData()[6])) coming[0] = i;
            return coming[0] >= 0;
        });
        android.support.v7.widget.RecyclerView list = recommend.rv;
        android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(coming[0]));
        list.getAdapter().bindViewHolder(row, coming[0]);
        String start = ((android.widget.TextView) row.itemView.findViewById(R.id.start_time)).getText().toString();
        // After dropping 开始 and turning the space into T, the text must be an ISO-8601 local
        // date-time, otherwise parse throws and the test fails there.
        java.time.LocalDateTime at = java.time.LocalDateTime.parse(start.replace("开始", "").replace(' ', 'T'));
        // Compared against the real clock, so a start time already past fails.
        assertTrue(start, at.isAfter(java.time.LocalDateTime.now()));
    }

    /** A room followed shows alone in the followed list (已关注) and its opinions in the 关注 tab; each opens that room. */
    @Test
    public void aFollowedRoomListsWithItsPosts() throws Exception {
        // The follow below is made under this uid, and the followed list is then expected to hold
        // exactly this one room.
        com.soldanix.core.AppSession.getInstance().getUser().setUid(7351);
        android.content.Intent link = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("demo://demo.example/live?lid=2"))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        LiveRoomTabActivity room = Robolectric.buildActivity(LiveRoomTabActivity.class, link).setup().get();
        // Waits until the room's info has loaded, marked by a nonzero uid, before tapping follow.
        LiveTestSupport.await(() -> room.roomInfo.uid != 0);
        room.tvLiveFollow.performClick();
        LiveTestSupport.await(() -> room.roomInfo.isFollow);

        LiveFollowActivity followed = Robolectric.buildActivity(LiveFollowActivity.class).setup().get();
        LiveTestSupport.await(() -> !followed.items.isEmpty());
        assertEquals(1, followed.items.size());
        android.view.View row = followed.adapter.getView(0, null, followed.listView);
        assertEquals("价值投资屋", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已关注", ((android.widget.TextView) row.findViewById(R.id.tv_follow)).getText().toString());
        // Passing the header count as position clicks the first data row, the one just checked.
        followed.listView.performItemClick(row, followed.listView.getHeaderViewsCount(), 0);
        assertEquals(2, com.soldanix.simulatetrade.application.MyApplication.getInstance().getRoom().lid);

        LiveRoomListTabActivity directory = Robolectric.buildActivity(LiveRoomListTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) directory.findViewById(R.id.vp);
        // The follow tab is selected first, then its fragment is fetched and awaited.
        pager.setCurrentItem(2);
        LiveNewFollowFragment tab = (LiveNewFollowFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // More than two entries are needed because the third is the one checked: a post of type 4
        // whose fifth field is its text and whose fourth is its room, lid 2.
        LiveTestSupport.await(() -> tab.followItems.size() > 2);
        RecomInfo post = tab.followItems.get(2);
        assertEquals(4, post.getType());
        assertEquals("消费龙头回调，可逐步关注。", post.getData()[4]);
        assertEquals("2", post.getData()[3]);
    }

    /** Broadcaster search lists the rooms by initial, and a hit opens its own room. */
    @Test
    public void aSearchHitOpensItsRoom() throws Exception {
        LiverListActivity search = Robolectric.buildActivity(LiverListActivity.class).setup().get();
        // Three broadcasters are expected, and the first entry's initial field reads "G".
        LiveTestSupport.await(() -> search.items.size() == 3);
        assertEquals("G", search.items.get(0)[0]);
        int hit = -1;
        // The last matching entry wins; with no match hit stays -1 and the click below gets
        // position -1.
        for (int i = 0; i < search.items.size(); i++) if ("趋势猎手".equals(search.items.get(i)[2])) hit = i;
        search.listView.performItemClick(null, hit, 0);
        assertEquals(3, com.soldanix.simulatetrade.application.MyApplication.getInstance().getRoom().lid);
        assertEquals(LiveRoomTabActivity.class.getName(), LiveTestSupport.nextStarted());
    }

    /** The old live home's pull-to-refresh stops once the server has answered. */
    @Test
    public void theLiveHomeRefreshStopsWhenAnswered() throws Exception {
        LiveRoomActivity home = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        LiveTestSupport.settle();
        // autoRefresh turns refreshing on at once, so the next assertion holds before any answer;
        // the await then waits for the answer to turn it off.
        home.listView.autoRefresh();
        assertTrue(home.listView.isRefreshing());
        LiveTestSupport.await(() -> !home.listView.isRefreshing());
        assertFalse(home.listView.isRefreshing());
    }

    /** A broadcaster on the old live home opens that broadcaster's home page. */
    @Test
    public void aLiveHomeBroadcasterOpensTheirHome() throws Exception {
        LiveRoomActivity home = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        android.view.View[] row = new android.view.View[1];
        LiveTestSupport.await(() -> {
            // Both the 热门 and 新进 sections are scanned; if the name appears more than once, the
            // last row found is clicked.
            for (android.widget.LinearLayout section : new android.widget.LinearLayout[]{home.remenLayout, home.xinjinLayout})
                for (int i = 0; i < section.getChildCount(); i++)
                    if ("股海明灯".equals(((android.widget.TextView) section.getChildAt(i).findViewById(R.id.liver_name)).getText().toString()))
                        row[0] = section.getChildAt(i);
            return row[0] != null;
        });
        row[0].performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        // The broadcaster's home page is started with a serialized UserInfo2 under "user", here
        // uid 801.
        assertEquals(801, ((com.soldanix.model.UserInfo2) started.getSerializableExtra("user")).uid);
    }

    /** 申请 opens the apply page at the app's host (the stand-in's), which serves it. */
    @Test
    public void applyOpensTheServedApplyPage() throws Exception {
        LiveRoomListTabActivity directory = Robolectric.buildActivity(LiveRoomListTabActivity.class).setup().get();
        directory.getCustomBtn().performClick();
        android.app.Activity help = Robolectric.buildActivity(com.soldanix.other.HelpActivity.class,
                org.robolectric.Shadows.shadowOf(directory).getNextStartedActivity()).setup().get();
        // The WebView is found by walking the help screen's decor view, then its last loaded URL
        // is read from its shadow.
        String url = org.robolectric.Shadows.shadowOf(webView(help.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/"));
        // toASCIIString percent-encodes any non-ASCII characters so java.net.URL accepts the page
        // address.
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(new java.net.URI(url).toASCIIString()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("<title>"));
    }

    /**
     * Depth-first, pre-order search returning the first WebView under v, or null when none exists.
     */
    static android.webkit.WebView webView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        // For a view that is not a ViewGroup the loop condition is false at once, so leaves return
        // null.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Cancelling a follow on the old room list sends an empty pwd, as the other old screens do, not the text null. */
    @Test
    public void cancellingAFollowOnTheOldListSendsAnEmptyPwd() throws Exception {
        // Port 0 makes the system pick a free port, read back later from getAddress().
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Holds the queries of every request other than the list request; add throws if more than
        // four arrive.
        java.util.concurrent.BlockingQueue<String> cancels = new java.util.concurrent.ArrayBlockingQueue<String>(4);
        http.createContext("/", ex -> {
            String query = ex.getRequestURI().getQuery();
            // the followed list holds one room; a cancel answers done
            byte[] reply = (query.startsWith("r=i/myg/flow") ? "7~老王~p.png~12~老王直播室~主题" : "1").getBytes("UTF-8");
            if (!query.startsWith("r=i/myg/flow")) cancels.add(query);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
            // The exact body length is sent as the content length, so the client reads one
            // fixed-length body.
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        http.start();
        // set once the screen is up: its start moves AppConfig's URLs to the host setting
        LiveRoomListActivity rooms = Robolectric.buildActivity(LiveRoomListActivity.class).setup().get();
        // Saved only after setup, because setup rewrites these fields; the finally block puts them
        // back so later tests see the screen's own URLs.
        String list = com.soldanix.simulatetrade.application.AppConfig.Url_MyGuanZhuList, cancel = com.soldanix.simulatetrade.application.AppConfig.Url_GuanZhu;
        try {
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/?";
            // The %d and %s placeholders are filled in by the screen with uid, page values, pwd,
            // type and target id.
            com.soldanix.simulatetrade.application.AppConfig.Url_MyGuanZhuList = base + "r=i/myg/flow&uid=%d&t=%d&p=%d";
            com.soldanix.simulatetrade.application.AppConfig.Url_GuanZhu = base + "r=i/myp/guanzhu&uid=%d&pwd=%s&type=%d&toid=%d&flag=%d";
            com.soldanix.widget.XListView followed = (com.soldanix.widget.XListView) rooms.findViewById(R.id.broadcast_list_item2);
            // The wrapped adapter is used so that position 0 is the first followed room and not a
            // list header.
            android.widget.ListAdapter rows = ((android.widget.HeaderViewListAdapter) followed.getAdapter()).getWrappedAdapter();
            followed.autoRefresh();
            LiveTestSupport.await(() -> rows.getCount() == 1 && "老王".equals(((android.widget.TextView) rows.getView(0, null, followed)
                    .findViewById(R.id.mgz_name)).getText().toString()));
            rows.getView(0, null, followed).findViewById(R.id.mgz_qxgz).performClick();
            // Waits up to twenty seconds for the cancel request; poll returns null on timeout and
            // the check below then fails.
            String sent = cancels.poll(20, TimeUnit.SECONDS);
            // An empty pwd shows as pwd= followed directly by &, and toid=12 comes from the fourth
            // field of the list record.
            assertTrue(sent, sent.contains("&pwd=&type=0&toid=12&"));
        } finally {
            com.soldanix.simulatetrade.application.AppConfig.Url_MyGuanZhuList = list;
            com.soldanix.simulatetrade.application.AppConfig.Url_GuanZhu = cancel;
            http.stop(0);
        }
    }

    /** A room of the old room list whose record has the eight fields decode takes opens that room. */
    @Test
    public void anEightFieldRoomOfTheOldListOpens() {
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class).setup().get();
        // Feeds one eight-field record straight to the screen's response handler with status 200,
        // bypassing the network.
        list.new DataResponseNotify().dataNotify(null, null, 200, "0~12~老王直播室~主题~礼物~30~1~p.png");
        // Runs the main-looper work the handler posted, so the list shows the new room before it
        // is clicked.
        ShadowLooper.idleMainLooper();
        // Takes and discards any activity already started, so the assertion below sees only the
        // one the click starts.
        LiveTestSupport.nextStarted();
        ((android.widget.ListView) list.findViewById(R.id.broadcast_list_item)).performItemClick(null, 1, 0);
        assertEquals(LiveRoomTabActivity.class.getName(), LiveTestSupport.nextStarted());
    }
}
