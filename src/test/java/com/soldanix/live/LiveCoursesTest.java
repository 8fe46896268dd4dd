package com.soldanix.live;

import static com.soldanix.live.LiveTestSupport.confirmDialog;
import static com.soldanix.live.LiveTestSupport.dialogMessage;
import static com.soldanix.live.LiveTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The course viewer (CBGActivity role) and the paid subscription, which stays behind the pay check. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursesTest {

    @Test
    public void courseViewerShowsTheTeacherAndTheLessonLines() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBGActivity.class)
                .putExtra("cbgid", 3)
                .putExtra("res", "1~9~王老师~x~x~擅长短线~x~每日盘前~老师简介~09:30`第一条|10:00`第二条|#end#");
        CBGActivity viewer = Robolectric.buildActivity(CBGActivity.class, intent).setup().get();
        assertEquals(3, viewer.cbgId);
        assertEquals("王老师", viewer.teacherInfo.name);
        assertEquals(2, viewer.adapter.getCount());

        // a long press on a lesson line (after the list's two headers) offers "复制", which copies its text
        ListView list = (ListView) viewer.findViewById(R.id.xlv);
        list.getOnItemLongClickListener().onItemLongClick(list, new View(viewer), 3, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clip = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第二条", clip.getText().toString());
    }

    @Test
    public void subscriptionWithoutMoneyLeadsToTopUp() {
        AppSession.getInstance().getUser().setUid(1001);
        String[] course = {"5", "x", "t.png", "x", "王老师", "88", "短线课", "x", "x", "x", "99", "30天"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CbgSubscibeActivity.class).putExtra("data", course);
        CbgSubscibeActivity pay = Robolectric.buildActivity(CbgSubscibeActivity.class, intent).setup().get();
        pay.onSuccess("-6<|>余额不足,请充值");
        assertEquals("余额不足,请充值", dialogMessage());
        confirmDialog();
        assertEquals(ChongzhiActivity.class.getName(), nextStarted());

        pay.onSuccess("1<|>ok");
        assertEquals("订阅成功", dialogMessage());
    }

    /** With the stand-in: a room's courses, its banner to the broadcaster's tips, a course's info, subscription and pages. */
    @Test
    public void aRoomLeadsToItsCoursesTipsAndCourseInfo() throws Exception {
        AppSession.getInstance().getUser().setUid(7331);
        LiveRoomTabActivity room = roomOne();
        LiveTestSupport.await(() -> room.roomInfo.uid != 0);

        // the course tab lists the room's courses, newest first
        LiveContentFragment courses = courseTab(room);
        assertEquals("每日复盘", courses.items.get(0)[1]);
        assertEquals("99", courses.items.get(1)[5]);
        int free = Integer.parseInt(courses.items.get(0)[0]), paid = Integer.parseInt(courses.items.get(1)[0]);
        // a course row opens the course page, which knows the room's course: its teacher and price
        android.app.Activity page = lastCoursePage(courses);
        android.widget.TextView teacher = (android.widget.TextView) page.findViewById(R.id.tv_bar_course_list_name);
        LiveTestSupport.await(() -> teacher.length() > 0);
        assertEquals("股海明灯", teacher.getText().toString());
        assertEquals("99", ((android.widget.TextView) page.findViewById(R.id.tv_course_price)).getText().toString());

        // the feed's banner opens the broadcaster's courses, whose first tab holds the tips
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_LIVE);
        LiveOpinionFragment feed = room.opinionFragment;
        LiveTestSupport.await(() -> feed.vfLiveOpinionAd.getChildCount() > 0);
        feed.vfLiveOpinionAd.getChildAt(0).performClick();
        Intent tabs = shadowOf(room).getNextStartedActivity();
        assertEquals(801, tabs.getIntExtra("uid", 0));
        LiveCBGTabActivity cbg = Robolectric.buildActivity(LiveCBGTabActivity.class, tabs).setup().get();
        LiveTestSupport.await(() -> cbg.strategyFragment != null && cbg.strategyFragment.items.size() == 2);
        assertEquals("股海明灯短线锦囊", cbg.strategyFragment.items.get(0)[1]);

        // a paid course's info; subscribing answers unpaid and offers a top-up
        Intent about = new Intent(RuntimeEnvironment.getApplication(), CBGInfoActivity.class).putExtra("cbgid", paid);
        CBGInfoActivity info = Robolectric.buildActivity(CBGInfoActivity.class, about).setup().get();
        LiveTestSupport.await(() -> info.courseInfo != null);
        assertEquals("99元/30天", info.dyType.getText().toString());
        info.findViewById(R.id.dy_dingyue).performClick();
        confirmDialog();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CbgSubscibeActivity pay = Robolectric.buildActivity(CbgSubscibeActivity.class, order).setup().get();
        pay.findViewById(R.id.dy_buy).performClick();
        LiveTestSupport.await(() -> "余额不足，请充值".equals(dialogMessage()));
        assertEquals("余额不足，请充值", dialogMessage());

        // the course pages: a free course shows its lines, the paid one none until subscribed
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // room 1's feed links the free course: the link opens its page
        int at = 0;
        while (!feed.opinions.get(at).opinionContent.startsWith("今日复盘已更新")) at++;
        android.support.v7.widget.RecyclerView.ViewHolder linked = feed.adapter.createViewHolder(feed.xrvLiveOpinion, feed.adapter.getItemViewType(at));
        feed.adapter.bindViewHolder(linked, at);
        android.widget.TextView text = (android.widget.TextView) linked.itemView.findViewById(R.id.tv_live_opinion_info_con);
        android.text.Spanned spans = (android.text.Spanned) text.getText();
        spans.getSpans(0, spans.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        LiveTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CBGActivity open = Robolectric.buildActivity(CBGActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(1, open.adapter.getCount());
        new com.soldanix.action.ProductQuery(room, room.getDataRequest()).queryPage(paid, 0, 0);
        LiveTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        CBGActivity locked = Robolectric.buildActivity(CBGActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("股海明灯", locked.teacherInfo.name);
        assertEquals(0, locked.adapter.getCount());
    }

    /** The room's course tab, once it lists the room's two courses. */
    static LiveContentFragment courseTab(LiveRoomTabActivity room) throws Exception {
        room.vpLiveRoom.setCurrentItem(LiveRoomTabActivity.TAB_COURSE);
        LiveContentFragment courses = (LiveContentFragment) ((android.support.v4.app.FragmentPagerAdapter) room.vpLiveRoom.getAdapter())
                .getItem(LiveRoomTabActivity.TAB_COURSE);
        LiveTestSupport.await(() -> courses.items.size() == 2);
        return courses;
    }

    /** The course page that the course tab's last row (the room's paid course) opens. */
    static android.app.Activity lastCoursePage(LiveContentFragment courses) {
        android.support.v7.widget.RecyclerView.ViewHolder row = courses.adapter.createViewHolder(courses.rvLiveContent, 1);
        courses.adapter.bindViewHolder(row, courses.adapter.getItemCount() - 1);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        row.itemView.findViewById(R.id.rela_detail).performClick();
        return Robolectric.buildActivity(com.soldanix.video.CourseListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Room 1 opened by its link, as a shared link opens it. */
    static LiveRoomTabActivity roomOne() {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("demo://demo.example/live?lid=1"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        return Robolectric.buildActivity(LiveRoomTabActivity.class, link).setup().get();
    }

    /** A room course's page runs (开课时间) from the course's first day to the end of its 30-day period, as its checkout says. */
    @Test
    public void aRoomCoursesPageRunsFromItsFirstDayForItsPeriod() throws Exception {
        AppSession.getInstance().getUser().setUid(7332);
        LiveRoomTabActivity room = roomOne();
        android.app.Activity page = lastCoursePage(courseTab(room));
        android.widget.TextView run = (android.widget.TextView) page.findViewById(R.id.tv_slogon);
        LiveTestSupport.await(() -> run.length() > 0);
        java.time.LocalDate today = com.soldanix.standin.Market.TODAY;
        assertEquals("每日盘中短线机会与操作思路\n开课时间" + today + "至" + today.plusDays(30), run.getText().toString());
        // its checkout, as its 立即订阅 opens it (a single price: days "0"), names that period
        android.app.Activity buy = Robolectric.buildActivity(com.soldanix.video.VideoBuyActivity.class, new Intent().putExtra("targetType", "9")
                .putExtra("cid", page.getIntent().getExtras().getInt("courseId")).putExtra("days", "0")).setup().get();
        android.widget.TextView time = (android.widget.TextView) buy.findViewById(R.id.tv_time);
        LiveTestSupport.await(() -> time.length() > 0);
        assertEquals("时间: 30天", time.getText().toString());
    }

    @Test
    public void aTeacherWithNoFreeCourseOffersTheLiveRoomsInstead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCBGTabActivity.class).putExtra("uid", 9);
        LiveCBGTabActivity cbg = Robolectric.buildActivity(LiveCBGTabActivity.class, intent).setup().get();
        LiveTestSupport.await(() -> cbg.titles.length == 3);
        cbg.selectLastTab();
        View[] more = new View[1];
        LiveTestSupport.await(() -> {
            for (android.support.v4.app.Fragment f : cbg.getSupportFragmentManager().getFragments())
                if (f instanceof FreeCBGListFragment && f.getView() != null) more[0] = f.getView().findViewById(R.id.tv_bottom);
            return more[0] != null && more[0].isShown() && more[0].getHeight() > 0;
        });
        assertEquals("查看最新精彩直播", ((android.widget.TextView) more[0]).getText().toString());
        assertEquals(true, more[0].getWidth() > 0 && more[0].getHeight() > 0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        more[0].performClick();
        assertEquals(LiveRoomListTabActivity.class.getName(), nextStarted());
    }

    LiveCBGTabActivity openCourses(int uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCBGTabActivity.class).putExtra("uid", uid);
        LiveCBGTabActivity cbg = Robolectric.buildActivity(LiveCBGTabActivity.class, intent).setup().get();
        LiveTestSupport.await(() -> cbg.titles.length == 3 && cbg.strategyFragment.items.size() > 0);
        LiveTestSupport.settle();
        return cbg;
    }

    /** The 锦囊 tab holds the broadcaster's two tips once, on every opening (its own page 0 and the screen's both arrive). */
    @Test
    public void eachTipShowsOnceOnEveryOpening() throws Exception {
        for (int i = 0; i < 4; i++) assertEquals(2, openCourses(801).strategyFragment.items.size());
    }

    /** A tip tapped in the course screen's 锦囊 tab opens its page (room 1's tips, not the expert circle teacher's). */
    @Test
    public void aTipTappedOnTheCourseScreenOpensItsPage() throws Exception {
        LiveCBGTabActivity cbg = openCourses(801);
        XListView list = (XListView) cbg.strategyFragment.getView().findViewById(R.id.xlv);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.rel_strategy).performClick();
        String url = shadowOf(cbg).getNextStartedActivity().getStringExtra("urlid");
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8").contains("<h3>股海明灯短线锦囊</h3><p>精选强势股，严格止损</p>"));
    }

    /** A room's course screen lists the anchor's courses: VIP课程 the paid one, 公开课 the free one. */
    @Test
    public void theCourseTabsListTheAnchorsCourses() throws Exception {
        LiveCBGTabActivity cbg = openCourses(801);
        XListView[] lists = new XListView[2];
        LiveTestSupport.await(() -> {
            for (android.support.v4.app.Fragment f : cbg.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiverCBGListFragment) lists[0] = ((LiverCBGListFragment) f).xlv;
                if (f instanceof FreeCBGListFragment) lists[1] = ((FreeCBGListFragment) f).xlv;
            }
            return lists[0] != null && lists[1] != null && first(lists[0]) != null && first(lists[1]) != null;
        });
        assertEquals("短线擒龙", first(lists[0]).name);
        assertEquals("每日复盘", first(lists[1]).name);
    }

    /** The course screen's tabs (锦囊, VIP课程, 公开课) are tap-sized, not 22dp-high words. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCourseScreensTabsAreTapSized() throws Exception {
        LiveCBGTabActivity cbg = openCourses(801);
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) cbg.findViewById(R.id.psts)).getChildAt(0);
        float dp = cbg.getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.getChildCount(); i++) assertTrue("tab " + i + " is tap-sized", tabs.getChildAt(i).getHeight() >= 40 * dp);
    }

    /** A course's info screen offers 咨询 and 立即订阅 as tap-sized controls. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCourseInfoButtonsAreTapSized() throws Exception {
        AppSession.getInstance().getUser().setUid(7301);
        CBGInfoActivity info = firstPaidCourseInfo();
        LiveTestSupport.await(() -> info.courseInfo != null);
        float dp = info.getResources().getDisplayMetrics().density;
        assertTrue("咨询 is tap-sized", info.findViewById(R.id.dy_zixun).getHeight() >= 40 * dp);
        assertTrue("立即订阅 is tap-sized", info.findViewById(R.id.dy_dingyue).getHeight() >= 40 * dp);
    }

    /** A course's sale counts down to a kept deadline, a week after the stand-in's day, not a fresh week at each opening. */
    @Test
    public void theCourseInfoCountsDownToAKeptDeadline() throws Exception {
        AppSession.getInstance().getUser().setUid(7302);
        CBGInfoActivity info = firstPaidCourseInfo();
        android.widget.TextView left = (android.widget.TextView) info.findViewById(R.id.dy_time);
        LiveTestSupport.await(() -> left.length() > 0);
        long deadline = com.soldanix.standin.Market.TODAY.plusDays(7).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        long hours = (deadline - System.currentTimeMillis() / 1000) % 86400 / 3600;
        assertTrue(left.getText().toString(), left.getText().toString().matches("6天(" + hours + "|" + (hours + 1) + ")时.*"));
    }

    /** Room 1's course screen, then the info screen of the first course on its VIP课程 tab. */
    private CBGInfoActivity firstPaidCourseInfo() throws Exception {
        LiveCBGTabActivity cbg = openCourses(801);
        XListView[] vip = new XListView[1];
        LiveTestSupport.await(() -> {
            for (android.support.v4.app.Fragment f : cbg.getSupportFragmentManager().getFragments())
                if (f instanceof LiverCBGListFragment) vip[0] = ((LiverCBGListFragment) f).xlv;
            return vip[0] != null && first(vip[0]) != null;
        });
        Intent about = new Intent(RuntimeEnvironment.getApplication(), CBGInfoActivity.class).putExtra("cbgid", first(vip[0]).courseId);
        CBGInfoActivity info = Robolectric.buildActivity(CBGInfoActivity.class, about).setup().get();
        return info;
    }

    static CourseItem first(XListView list) {
        android.widget.ListAdapter a = list.getAdapter();
        return a != null && a.getCount() > list.getHeaderViewsCount() && a.getItem(list.getHeaderViewsCount()) instanceof CourseItem
                ? (CourseItem) a.getItem(list.getHeaderViewsCount()) : null;
    }
}
