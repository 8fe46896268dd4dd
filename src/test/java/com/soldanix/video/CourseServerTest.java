/*
 * Runs the course screens against a live server and waits on real replies instead of feeding them:
 * coursePage, checkout and lessons build activities and poll with waitFor until a reply has filled
 * some field. Dialogs are read through ShadowDialog and searched by text with inDialogs and find;
 * started activities are read from recorded intents, and some tests then build the next activity
 * from that intent. browse fetches what a web view would load over plain HttpURLConnection, so
 * risk-test answers can be posted and agreement pages checked. Server answers depend on the uid in
 * the shared AppSession, which setUp resets and some tests switch mid-test to act as other users.
 */
package com.soldanix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldanix.other.HelpActivity;

import com.soldanix.core.AppSession;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** With the stand-in server: the course lists its lessons, a locked lesson stays locked, checkout ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CourseServerTest {
    @Before
    public void setUp() throws Exception {
        // Every test starts as uid 3101; tests that need another user's answers set a different
        // uid themselves.
        AppSession.getInstance().getUser().setUid(3101);
    }

    /**
     * Polls up to 150 times, 20 ms apart (about three seconds), idling the main looper each round
     * so replies posted to it are handled; when time runs out it returns without failing and
     * leaves the next assertion to report it.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view showing text in the dialogs on screen. */
    static View inDialogs(String text) {
        // getShownDialogs lists dialogs shown during the test, so isShowing filters out ones
        // already closed.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    static View find(View v, String text) {
        // Matches on contains, so part of a longer message is enough; the first TextView in
        // depth-first order wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** What the web view does with the page at url: GET it, or POST form to it (URLs carry no line breaks). */
    static String browse(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url.replace("\n", "")).openConnection();
        if (form != null) {
            // Enabling output makes HttpURLConnection send a POST carrying the form as UTF-8
            // bytes; with no form it stays a GET.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // The test fails unless the answer is HTML.
        assertTrue(c.getContentType().startsWith("text/html"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    static CourseDirectoryFragment lessons(CourseListActivity page) throws Exception {
        CourseDirectoryFragment directory = null;
        // Keeps the last CourseDirectoryFragment in the manager's list; if there is none,
        // directory stays null and the wait below throws from inside the lambda.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDirectoryFragment) directory = (CourseDirectoryFragment) f;
        }
        // Copied to a final local because the lambda may only capture an effectively final
        // variable, and directory is reassigned in the loop.
        final CourseDirectoryFragment lessons = directory;
        page.refreshCourse();
        waitFor(() -> lessons.rvCourseDirectory.getAdapter().getItemCount() > 0);
        return lessons;
    }

    CourseListActivity coursePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        intent.putExtra("courseId", 7);
        final CourseListActivity page = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        // Course 7's page counts as loaded once its reply has set teacher.
        waitFor(() -> page.teacher != null);
        return page;
    }

    static VideoBuyActivity checkout(String days) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoBuyActivity.class)
                .putExtra("targetType", "9").putExtra("cid", 7).putExtra("days", days);
        final VideoBuyActivity buy = Robolectric.buildActivity(VideoBuyActivity.class, intent).setup().get();
        // Course 7 with targetType 9; ready once dyPrice holds any text.
        waitFor(() -> buy.dyPrice.length() > 0);
        return buy;
    }

    @Test
    public void theAgreementStartsOnAndTurnedOffItStopsTheBuyButton() throws Exception {
        VideoBuyActivity buy = checkout("30");
        // The agreement switch starts on and the buy button clickable; one click turns it off, and
        // once the looper has run its listener, agreed is false and the button no longer
        // clickable.
        assertTrue(buy.swAgree.isChecked());
        assertTrue(buy.dyBuy.isClickable());
        buy.swAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(buy.agreed);
        assertFalse(buy.dyBuy.isClickable());
    }

    @Test
    public void aRiskyCourseWarnsACautiousUserBeforePaying() throws Exception {
        // As uid 3102 the risk answers below are all 1, which gives the 保守型 profile that checkout
        // then shows.
        AppSession.getInstance().getUser().setUid(3102);
        CourseListActivity page = coursePage();
        page.buyCourse();
        inDialogs("立即评测").performClick();
        // 立即评测 starts an activity with the test page's URL in urlid; browse posts the answers
        // straight to it instead of running a web view.
        browse(shadowOf(page).getNextStartedActivity().getStringExtra("urlid"), "a1=1&a2=1&a3=1");
        VideoBuyActivity buy = checkout("30");
        assertEquals("您的风险类型：保守型", buy.tvIndexSelf.getText().toString());
        assertEquals(View.VISIBLE, buy.rlRisk.getVisibility());
        assertNotNull(find(buy.rlRisk, "此产品的风险等级高于您的风险承受能力"));
        // The click is made with a mobile number on the user, and the number is emptied right
        // after so the shared session does not carry it into later tests.
        AppSession.getInstance().getUser().setMobile("13912343102");
        buy.rbPayYjbmode.setChecked(true);
        buy.dyBuy.performClick();
        AppSession.getInstance().getUser().setMobile("");
        assertNotNull(inDialogs("此产品高于您的风险承受能力"));
    }

    @Test
    public void theAgreementLinksOpenTheirPagesOnTheProduct() throws Exception {
        VideoBuyActivity buy = checkout("30");
        buy.tvProtocol1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each protocol link opens a dialog holding a WebView; getLastLoadedUrl gives the address
        // it was told to load, which browse fetches to check the page.
        WebView page = ShadowDialog.getLatestDialog().findViewById(com.soldanix.simulatetrade.R.id.wb);
        assertTrue(browse(shadowOf(page).getLastLoadedUrl(), null).contains("《炒股入门课》的风险等级为R3"));
        buy.tvProtocol2.performClick();
        page = ShadowDialog.getLatestDialog().findViewById(com.soldanix.simulatetrade.R.id.wb);
        assertTrue(browse(shadowOf(page).getLastLoadedUrl(), null).contains("<title>服务协议</title>"));
    }

    @Test
    public void theCoursePlansByPeriodAndThePickedOnePricesTheCheckout() throws Exception {
        CourseListActivity page = coursePage();
        // Three plans are listed, and with nothing bought the renew row stays hidden.
        assertEquals(3, page.subscribeList.size());
        assertEquals(View.VISIBLE, page.headerHolder.linSubscribe.getVisibility());
        // nothing bought, so nothing to renew
        assertEquals(View.GONE, page.headerHolder.llRenew.getVisibility());
        // The second card as laid out is clicked, which the test expects to select the 90-day
        // plan.
        page.headerHolder.rvSubscribeList.getChildAt(1).findViewById(com.soldanix.simulatetrade.R.id.rel_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90", page.days);
        java.time.LocalDate today = com.soldanix.standin.Market.TODAY;
        // The shown range runs from Market.TODAY to 90 days on, and a checkout for that period
        // prices at ¥ 269.
        assertEquals(today + "至" + today.plusDays(90), page.headerHolder.tvSubscribeDate.getText().toString());
        assertEquals("¥ 269", checkout(page.days).dyPrice.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachChosenPlanReadsOnItsOwnCardAndItsSavingShowsWhole() throws Exception {
        CourseListActivity page = coursePage();
        android.support.v7.widget.RecyclerView list = page.headerHolder.rvSubscribeList;
        // For each chosen card, every card's background centre is sampled; the chosen card's price
        // text must reach a contrast ratio of at least 4.5, the WCAG minimum for normal text, and
        // its colour must differ from each other card's.
        for (int chosen = 0; chosen < 3; chosen++) {
            list.getChildAt(chosen).findViewById(com.soldanix.simulatetrade.R.id.rel_subscribe).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int[] card = new int[3];
            for (int i = 0; i < 3; i++) card[i] = middle(list.getChildAt(i).findViewById(com.soldanix.simulatetrade.R.id.rel_subscribe));
            TextView money = list.getChildAt(chosen).findViewById(com.soldanix.simulatetrade.R.id.tv_subscribe_money);
            assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(money.getCurrentTextColor(), card[chosen]) >= 4.5);
            for (int i = 0; i < 3; i++) assertTrue(i == chosen || card[i] != card[chosen]);
        }
        // the 12-month card's saving: whole, inside the list, below the card's other text
        View year = list.getChildAt(2);
        TextView saving = year.findViewById(com.soldanix.simulatetrade.R.id.tv_subscribe_discount);
        assertEquals("省189", saving.getText().toString());
        // The saving's right edge, offset by its card's left, must stay within the list, and the
        // text's measured width must fit its view, so 省189 is not cut off.
        assertTrue(year.getLeft() + saving.getRight() <= list.getWidth() && saving.getPaint().measureText("省189") <= saving.getWidth());
        assertTrue("the third card fits the list", year.getRight() <= list.getWidth());
        // Its top at or below the price's bottom puts it under the price.
        assertTrue(saving.getTop() >= year.findViewById(com.soldanix.simulatetrade.R.id.tv_subscribe_money).getBottom());
    }

    /** The colour in the middle of a view's background. */
    static int middle(View v) {
        // Draws only the background into an ARGB bitmap the view's size and reads the centre
        // pixel, so text and children don't change the colour; setBounds is needed because a
        // drawable paints only within its bounds.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.getBackground().setBounds(0, 0, v.getWidth(), v.getHeight());
        v.getBackground().draw(new android.graphics.Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void aLessonThatDidNotLoadLeavesItsBottomButtonsHarmless() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("courseId", 8).putExtra("courseDid", 99);
        final CourseDetailsActivity lesson = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // Lesson 99 of course 8 has no data; waiting for all replies lets the 课程不存在 toast appear
        // before it is read.
        waitFor(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
        assertEquals("课程不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 目录 and 私信 before the lesson is known open nothing
        lesson.tvDirectory.performClick();
        lesson.tvSendPrivateMessages.performClick();
        // One null check covers both clicks, since either would have queued an intent.
        assertNull(shadowOf(lesson).getNextStartedActivity());
    }

    @Test
    public void theIntroTabShowsTheIntroAndTheLessonItsNotice() throws Exception {
        CourseListActivity page = coursePage();
        // the tab fills from the course reply; asked again once the tabs stand, as for the lessons
        page.refreshCourse();
        waitFor(() -> find(page.introFragment.linCourseListAbout, "本课程从K线") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
                .putExtra("courseId", 7).putExtra("courseDid", 70);
        final CourseDetailsActivity lesson = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // shareInfo being set marks that the lesson's reply has been applied.
        waitFor(() -> lesson.shareInfo != null);
        assertEquals("本课免费试看：认识K线与分时图", lesson.courseView.classNameText.getText().toString());
    }

    @Test
    public void coursePageListsLessonsAndLockedLessonStaysLockedAfterCheckout() throws Exception {
        CourseListActivity page = coursePage();
        // Before any purchase the price bar shows and unlocked is false.
        assertEquals(View.VISIBLE, page.linCourseListPrice.getVisibility());
        assertFalse(page.unlocked);
        CourseDirectoryFragment directory = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDirectoryFragment) directory = (CourseDirectoryFragment) f;
        }
        // The lesson tab fills from the course reply; pulling to load (as the tab does) asks again.
        final CourseDirectoryFragment lessons = directory;
        page.refreshCourse();
        waitFor(() -> lessons.rvCourseDirectory.getAdapter().getItemCount() > 0);
        assertEquals(2, lessons.rvCourseDirectory.getAdapter().getItemCount());

        // Checkout with coins: the stand-in refuses (no balance), the screen stays open, unpaid.
        Intent buyIntent = new Intent(RuntimeEnvironment.getApplication(), VideoBuyActivity.class);
        buyIntent.putExtra("targetType", "9");
        buyIntent.putExtra("cid", 7);
        buyIntent.putExtra("days", "0");
        final VideoBuyActivity buy = Robolectric.buildActivity(VideoBuyActivity.class, buyIntent).setup().get();
        // Waits for ¥ 99 specifically, so this course's reply is the one applied; the 0.00 balance
        // is why the coin payment is refused.
        waitFor(() -> "¥ 99".equals(buy.dyPrice.getText().toString()));
        assertEquals("0.00", buy.dyYue.getText().toString());
        buy.rbPayYjbmode.setChecked(true);
        // pay() turns the button off at once; it comes back only after the refusal arrives, and
        // the screen must still be running.
        buy.pay();
        assertFalse(buy.dyBuy.isClickable());
        waitFor(() -> buy.dyBuy.isClickable());
        assertTrue(buy.dyBuy.isClickable());
        assertFalse(buy.isFinishing());

        // The course and its second lesson are still locked.
        assertFalse(coursePage().unlocked);
        Intent lessonIntent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        lessonIntent.putExtra("courseId", 7);
        lessonIntent.putExtra("courseDid", 71);
        final CourseDetailsActivity lesson = Robolectric.buildActivity(CourseDetailsActivity.class, lessonIntent).setup().get();
        waitFor(() -> lesson.shareInfo != null);
        // With the lesson locked no player is made: pendingShow stays false and playerController
        // null, the loader exists, the unlock button shows and the next-lesson one is hidden.
        assertFalse(lesson.pendingShow);
        assertNull(lesson.playerController);
        assertNotNull(lesson.dataLoader);
        assertEquals(View.VISIBLE, lesson.tvGetUpMix.getVisibility());
        assertEquals(View.GONE, lesson.tvNextLesson.getVisibility());
    }

    @Test
    public void theFreeLessonIsMarkedAndOpensTheLockedOneTellsWhy() throws Exception {
        CourseListActivity page = coursePage();
        CourseDirectoryFragment.CourseAdapter adapter = (CourseDirectoryFragment.CourseAdapter) lessons(page).rvCourseDirectory.getAdapter();
        // Holders are created and bound through the adapter by hand, so rows can be checked
        // without the RecyclerView laying them out.
        CourseDirectoryFragment.CourseAdapter.CourseViewHolder free = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        adapter.onBindViewHolder(free, 0);
        // Row 0 is the free lesson, and its enter label reads 试看.
        assertEquals("试看", free.tvEnter.getText().toString());
        assertEquals(View.VISIBLE, free.tvEnter.getVisibility());
        CourseDirectoryFragment.CourseAdapter.CourseViewHolder locked = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        adapter.onBindViewHolder(locked, 1);
        assertEquals(View.GONE, locked.tvEnter.getVisibility());
        assertEquals(View.GONE, locked.tvLiveEnter.getVisibility());

        // Clicking the free row queues an intent for CourseDetailsActivity with lesson 70 of
        // course 7.
        free.relCourseDetailsItem.performClick();
        Intent lesson = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(70, lesson.getExtras().getInt("courseDid"));
        assertEquals(7, lesson.getExtras().getInt("courseId"));
        // The locked row shows the 购买课程后即可观看 dialog and starts nothing.
        locked.relCourseDetailsItem.performClick();
        assertNotNull(inDialogs("购买课程后即可观看"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The 目录's first lesson row, bound as the list shows it. */
    static CourseDirectoryFragment.CourseAdapter.CourseViewHolder firstLesson(CourseListActivity page) throws Exception {
        // Row 0 bound into a new holder; called on a fresh coursePage it reads the count from a
        // new server reply.
        CourseDirectoryFragment.CourseAdapter adapter = (CourseDirectoryFragment.CourseAdapter) lessons(page).rvCourseDirectory.getAdapter();
        CourseDirectoryFragment.CourseAdapter.CourseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(page), 0);
        adapter.onBindViewHolder(row, 0);
        return row;
    }

    @Test
    public void aLessonCountsTheUsersWhoOpenedIt() throws Exception {
        CourseListActivity page = coursePage();
        CourseDirectoryFragment.CourseAdapter.CourseViewHolder free = firstLesson(page);
        // tvInfo reads a number followed by 次; dropping 次 leaves the starting count.
        int before = Integer.parseInt(free.tvInfo.getText().toString().replace("次", ""));
        // one user opens the free lesson twice, another once
        for (int uid : new int[]{3111, 3111, 3112}) {
            // Switching the session uid before each click makes that open come from that user.
            AppSession.getInstance().getUser().setUid(uid);
            free.relCourseDetailsItem.performClick();
            // The lesson is built from the recorded intent, and waiting for shareInfo lets each
            // open's reply land before the next user's.
            final CourseDetailsActivity lesson = Robolectric.buildActivity(CourseDetailsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
            waitFor(() -> lesson.shareInfo != null);
        }
        // Three opens by two uids raise the count by 2, so repeat opens by one user count once; a
        // start of 10次 ends at 12次.
        assertEquals((before + 2) + "次", firstLesson(coursePage()).tvInfo.getText().toString());
    }
    @Test
    public void theCoursesTeacherLeadsToHisRoomWithHisFans() throws Exception {
        CourseListActivity page = coursePage();
        // The live-room link's intent builds LiveRoomTabActivity, which is ready once its name
        // field fills.
        page.headerHolder.tvCourseLiveRoom.performClick();
        final android.app.Activity room = Robolectric.buildActivity(com.soldanix.live.LiveRoomTabActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        final TextView name = (TextView) room.findViewById(com.soldanix.simulatetrade.R.id.tv_live_name);
        waitFor(() -> name.length() > 0);
        assertEquals("王老师", name.getText().toString());
        // The header's fan text carries a 粉丝: prefix that the room's count lacks, so the prefix is
        // added before comparing.
        assertEquals(page.headerHolder.tvCourseListFans.getText().toString(),
                "粉丝: " + ((TextView) room.findViewById(com.soldanix.simulatetrade.R.id.tv_live_fans_num)).getText());
    }


    @Test
    public void theCourseRunsFromItsFirstLessonForAYear() throws Exception {
        CourseListActivity page = coursePage();
        // The course opened 14 days before Market.TODAY and runs 365 days; the slogan's second
        // line and the first lesson's publish date both come from that day.
        java.time.LocalDate opened = com.soldanix.standin.Market.TODAY.minusDays(14);
        assertEquals("从零开始学看盘\n开课时间" + opened + "至" + opened.plusDays(365), page.headerHolder.tvSlogon.getText().toString());
        assertEquals("发布时间 " + opened, firstLesson(page).tvPubDate.getText().toString());
    }

    @Test
    public void theRiskTestTakenOnItsPageLeadsToTheCoursesCheckout() throws Exception {
        CourseListActivity page = coursePage();
        page.buyCourse();
        inDialogs("立即评测").performClick();
        Intent test = shadowOf(page).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), test.getComponent().getClassName());
        String url = test.getStringExtra("urlid");
        // The GET answer holds a form with a field named a3; posting answers 2, 2 and 3 gives 稳健型.
        assertTrue(browse(url, null).contains("name=\"a3\""));
        assertTrue(browse(url, "a1=2&a2=2&a3=3").contains("稳健型"));
        // the page's script closes the web view with result 274, and the course page asks again
        shadowOf(page).receiveResult(test, 274, null);
        // subscribed turning true shows the page asked again after the result; after that,
        // buyCourse goes straight to checkout instead of the risk dialog.
        waitFor(() -> page.subscribed);
        page.buyCourse();
        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoBuyActivity.class.getName(), checkout.getComponent().getClassName());

        final VideoBuyActivity buy = Robolectric.buildActivity(VideoBuyActivity.class, checkout).setup().get();
        // Waits for ¥ 99 so this course's order info is the one shown before the title and profile
        // are read.
        waitFor(() -> "¥ 99".equals(buy.dyPrice.getText().toString()));
        assertEquals("炒股入门课", buy.dyTitle.getText().toString());
        assertEquals("您的风险类型：稳健型", buy.tvIndexSelf.getText().toString());
        // Paying with coins is refused for lack of balance, shown as a dialog, and a fresh course
        // page still reports the course locked.
        buy.rbPayYjbmode.setChecked(true);
        buy.pay();
        waitFor(() -> buy.dyBuy.isClickable());
        assertNotNull(inDialogs("赢家币余额不足，请先充值"));
        assertFalse(coursePage().unlocked);
    }
}
