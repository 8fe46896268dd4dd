/*
 * Drives the opinion detail, tips list, teacher home and live room screens under Robolectric
 * against a local HTTP server that setUp starts and points ApiUrls at, so each screen's load and
 * each page a tap opens come from that server. Most tests build an activity, poll the main looper
 * until a loaded field fills, then assert on views and on the intent the next tap starts. Where
 * that intent opens a web screen, its "urlid" page is fetched to check the text. Two tests instead
 * feed renderDetail replies built by detail, so those states are checked without waiting on the
 * network.
 */
package com.soldanix.cattleman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An opinion's pay-wall holds until the reply says paid; then comments and input open. */
@RunWith(RobolectricTestRunner.class)
public class ExpertCircleTest {
    /**
     * Fixed header section, fields joined by "<~>", that detail places between the author section
     * and the pay section of every reply it builds.
     */
    static final String HEADER = "5<~>1<~><~>2026-01-02<~>30<~>标题<~>正文<~><~><~><~><~>来源<~><~><~>0<~>3";

    /**
     * Started fresh in setUp and stopped in tearDown, so per-test counts such as the read count
     * start over in each test.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The host must be set before any activity is built, because setup() runs onCreate, which
        // may already send the screen's first request.
        ApiUrls.setHost(server.host());
        // Gives the session a logged-in uid before any screen reads it.
        AppSession.getInstance().getUser().setUid(1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a detail reply whose sections are joined by "<|>": the author section (uid 9, as
     * payWallHoldsUntilPaid asserts), HEADER, then pay, which decides the wall; "0<~>9.9<~>..."
     * keeps it with price 9.9, while "1" lifts it and shows the input row. The trailing sections
     * are left empty.
     */
    static String detail(String pay) {
        return "1<|><|>0<|>9<~>王老师<~>a.png<|>" + HEADER + "<|>" + pay + "<|><|>0<|>0<|><|>";
    }

    @Test
    public void serverKeepsTheBodyBehindThePayWall() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManDetailsActivity.class);
        intent.putExtra("articleId", "5");
        // setup() runs create through resume, so the detail request is under way when get()
        // returns; its reply is awaited below by idling the main looper.
        CattleManDetailsActivity detail = Robolectric.buildActivity(CattleManDetailsActivity.class, intent).setup().get();
        // Polls at most 150 times with 20 ms sleeps, about 3 s, idling the main looper each round
        // so posted callbacks run; it stops once payPrice is set, and the assertions below fail if
        // it never is.
        for (int i = 0; i < 150 && detail.payPrice == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The title comes from the server's reply, not from HEADER.
        assertEquals("9.9", detail.payPrice);
        assertEquals("后市展望", detail.articleTitle);
        assertEquals(View.VISIBLE, detail.headView.linCattleManDetailsPayInfo.getVisibility());
        assertEquals(View.GONE, detail.linCattleManDetailsInput.getVisibility());
        // No child views in the content container means the body was not rendered while unpaid.
        assertEquals(0, detail.headView.linCattleManDetailsContent.getChildCount());

        // the pay button's checkout names this opinion and its price
        detail.headView.rbCattleManDetailsPay.performClick();
        // The pay click's started intent is replayed into a real VideoBuyActivity, so its extras
        // drive the checkout screen.
        final com.soldanix.video.VideoBuyActivity buy = Robolectric.buildActivity(com.soldanix.video.VideoBuyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Same 3 s poll, ending once the price view shows the formatted price.
        for (int i = 0; i < 150 && !"¥ 9.9".equals(
                ((android.widget.TextView) buy.findViewById(com.soldanix.simulatetrade.R.id.dy_price)).getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("¥ 9.9", ((android.widget.TextView) buy.findViewById(com.soldanix.simulatetrade.R.id.dy_price)).getText().toString());
        assertEquals("后市展望", ((android.widget.TextView) buy.findViewById(com.soldanix.simulatetrade.R.id.dy_title)).getText().toString());
    }

    /**
     * Shared polling helper: up to 150 rounds of a 20 ms sleep and a main-looper idle, stopping
     * early once done returns true; it never fails by itself, so callers assert afterwards, and an
     * exception from done propagates out.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The page a web screen opened with the started intent shows. */
    static String page(Intent web) throws Exception {
        // Blocking read of the whole page at the started intent's "urlid" extra, decoded as UTF-8.
        return new String(new java.net.URL(web.getStringExtra("urlid")).openStream().readAllBytes(), "UTF-8");
    }

    @Test
    public void theVipRowReadsInOrderAndOpensItsTipAndSharingCountsTheSharesLeft() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManDetailsActivity.class).putExtra("articleId", "5");
        final CattleManDetailsActivity detail = Robolectric.buildActivity(CattleManDetailsActivity.class, intent).setup().get();
        // Ends once vipInfos holds a row, the sign the detail reply has been parsed.
        waitFor(() -> !detail.vipInfos.isEmpty());
        // the offer is the teacher's tips, as his tips tab lists them, the first the opinion's own
        assertEquals("所属锦囊：王老师短线锦囊", detail.headView.tvCattleManDetailsFromInfo.getText().toString());
        // Joins the first three fields of the first offer with its fifth (index 4), skipping index
        // 3.
        assertEquals("王老师短线锦囊 30天 包月 ¥99/30天", String.join(" ", java.util.Arrays.copyOf(detail.vipInfos.get(0), 3)) + " " + detail.vipInfos.get(0)[4]);
        assertEquals("王老师波段锦囊", detail.vipInfos.get(1)[0]);
        // Position 0 of the offer list is the first offer; its tap starts a web screen whose page
        // is fetched below.
        detail.headView.lvCattleManDetailsVipInfoLists.performItemClick(null, 0, 0);
        assertTrue(page(shadowOf(detail).getNextStartedActivity()).contains("精选强势股，严格止损"));
        assertEquals("分享至朋友圈1次，即可免费查看", detail.headView.tvCattleManDetailsShareExplanation.getText().toString());
        assertTrue(detail.headView.tvCattleManDetailsNowShare.isEnabled());
    }

    /** The circle's tips list, the teacher's tips tab and his live room's 锦囊 tab show the tips his room keeps. */
    @Test
    public void theTipsListTheTeachersTabAndHisRoomShowTheSameTips() throws Exception {
        // teacherUid 0 here, against 9 for the teacher screen below; both lists are expected to
        // hold the same two tips.
        Intent all = new Intent(RuntimeEnvironment.getApplication(), CattleManTipsListActivity.class).putExtra("teacherUid", 0);
        final CattleManTipsListActivity list = Robolectric.buildActivity(CattleManTipsListActivity.class, all).setup().get();
        waitFor(() -> !list.tipRows.isEmpty());
        // Index 2 of each row holds the tip's name; both rows are checked in order.
        assertEquals("王老师短线锦囊 王老师波段锦囊", list.tipRows.get(0)[2] + " " + list.tipRows.get(1)[2]);
        // Position 1, not 0, is expected to open the page with the same text that the detail
        // screen's first offer opened.
        list.xlvCattleManTipsList.performItemClick(null, 1, 0);
        assertTrue(page(shadowOf(list).getNextStartedActivity()).contains("精选强势股，严格止损"));
        Intent his = new Intent(RuntimeEnvironment.getApplication(), CattleManTeacherOpinionAssembleActivity.class).putExtra("teacherUid", 9);
        CattleManTeacherOpinionAssembleActivity teacher = Robolectric.buildActivity(CattleManTeacherOpinionAssembleActivity.class, his).setup().get();
        // Assumes the tips fragment is the first one the teacher screen's fragment manager holds.
        final CattleManTeacherTipsFragment tab = (CattleManTeacherTipsFragment) teacher.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !tab.tipRows.isEmpty());
        assertEquals("王老师短线锦囊 王老师波段锦囊", tab.tipRows.get(0)[2] + " " + tab.tipRows.get(1)[2]);
        // his live room (lid 9): its 锦囊 tab lists the same two
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("demo://demo.example/live?lid=9"))
                .setClass(RuntimeEnvironment.getApplication(), com.soldanix.live.LiveRoomTabActivity.class);
        // The lid query parameter of the view link picks the room; setClass makes the intent start
        // the room activity explicitly.
        com.soldanix.live.LiveRoomTabActivity room = Robolectric.buildActivity(com.soldanix.live.LiveRoomTabActivity.class, link).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) room.findViewById(com.soldanix.simulatetrade.R.id.vp_live_room);
        // getItem(TAB_TIPS) must give a fragment whose view already exists after setup, since the
        // list is looked up at once; rows are then read through its adapter rather than from the
        // screen.
        final android.support.v7.widget.RecyclerView tips = (android.support.v7.widget.RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager
                .getAdapter()).getItem(com.soldanix.live.LiveRoomTabActivity.TAB_TIPS).getView().findViewById(com.soldanix.simulatetrade.R.id.rv_live_content);
        // Waiting for the second name means both rows have arrived; in the regex below, (?s) lets
        // . cross the newlines rows puts between texts, so it checks the two names appear in that
        // order.
        waitFor(() -> rows(tips).contains("王老师波段锦囊"));
        assertTrue(rows(tips), rows(tips).matches("(?s).*王老师短线锦囊.*王老师波段锦囊.*"));
        // a tapped tip opens its page
        int last = tips.getAdapter().getItemCount() - 1;
        android.support.v7.widget.RecyclerView.ViewHolder row = tips.getAdapter().createViewHolder(tips, tips.getAdapter().getItemViewType(last));
        tips.getAdapter().bindViewHolder(row, last);
        row.itemView.findViewById(com.soldanix.simulatetrade.R.id.rel_strategy).performClick();
        assertTrue(page(shadowOf(room).getNextStartedActivity()).contains("中线波段操作"));
    }

    /** The texts of a list's rows as its adapter binds them, one a line. */
    static String rows(android.support.v7.widget.RecyclerView list) {
        // Builds and binds a fresh holder for every adapter position, so rows off screen or never
        // laid out are read too; each row's texts come from texts.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            b.append(texts(row.itemView));
        }
        return b.toString();
    }

    /** The texts a view shows, one a line. */
    static String texts(android.view.View v) {
        // Depth-first: a TextView, including subclasses such as Button, yields its text and a
        // newline; a ViewGroup yields its children's texts in child order; any other view yields
        // "". E.g. a layout holding TextViews "a" and "b" gives "a\nb\n".
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void theTeachersIntroOpensHisPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManHomeActivity.class).putExtra("teacherUid", 9);
        final CattleManHomeActivity home = Robolectric.buildActivity(CattleManHomeActivity.class, intent).setup().get();
        // A non-empty avatar URL shows the home reply has been applied, so the intro click has
        // data to open.
        waitFor(() -> home.teacherAvatarUrl.length() > 0);
        home.tvCattleManHomeBottomTeacherIntroduction.performClick();
        assertTrue(page(shadowOf(home).getNextStartedActivity()).contains("十年交易经验"));
    }

    @Test
    public void payWallHoldsUntilPaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManDetailsActivity.class);
        intent.putExtra("articleId", "5");
        CattleManDetailsActivity detail = Robolectric.buildActivity(CattleManDetailsActivity.class, intent).setup().get();

        // renderDetail is fed directly and asserted at once with no polling; the pay section
        // "0<~>9.9<~>..." keeps the wall, hides comments and input, and supplies the price 9.9.
        detail.renderDetail(detail("0<~>9.9<~>锦囊A<*>30天<~>分享*3"));
        assertEquals(View.VISIBLE, detail.headView.linCattleManDetailsPayInfo.getVisibility());
        assertEquals(View.GONE, detail.headView.linCattleManDetailsCommentHeader.getVisibility());
        assertEquals(View.GONE, detail.linCattleManDetailsInput.getVisibility());
        assertEquals("9.9", detail.payPrice);
        // The author section's first field becomes authorInfo.uid.
        assertEquals(9, detail.authorInfo.uid);

        // Rendering again with pay "1" on the same activity lifts the wall: pay info hides and the
        // input row shows.
        detail.renderDetail(detail("1"));
        assertEquals(View.GONE, detail.headView.linCattleManDetailsPayInfo.getVisibility());
        assertEquals(View.VISIBLE, detail.linCattleManDetailsInput.getVisibility());
    }

    @Test
    public void columnLinkShowsTheAddWeChatDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManDetailsActivity.class);
        intent.putExtra("articleId", "5");
        CattleManDetailsActivity detail = Robolectric.buildActivity(CattleManDetailsActivity.class, intent).setup().get();
        // The column text is appended after detail's trailing "<|>", filling its last, empty
        // section.
        detail.renderDetail(detail("1") + "关注<&>的专栏<^>王老师专栏<^><^>");
        detail.headView.tvCattleManDetailsZl.performClick();
        // ShadowDialog keeps the most recently created dialog; null means the click showed none.
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        assertEquals("添加微信", ((android.widget.TextView) shown.findViewById(com.soldanix.simulatetrade.R.id.dialog_wx_add)).getText().toString());
    }

    @Test
    public void eachOpeningOfTheOpinionCountsAsARead() throws Exception {
        // Each round opens a new activity against the same server, so the count reads 1 and then
        // 2; the array's order matters.
        for (String reads : new String[]{"1次阅读", "2次阅读"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CattleManDetailsActivity.class).putExtra("articleId", "5");
            final CattleManDetailsActivity detail = Robolectric.buildActivity(CattleManDetailsActivity.class, intent).setup().get();
            waitFor(() -> detail.payPrice != null);
            assertEquals(reads, detail.headView.tvCattleManDetailsLookCount.getText().toString());
        }
    }
}
