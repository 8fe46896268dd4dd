package com.soldanix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The course page (price types, expiry, plans) and a lesson (locked lessons do not play). */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Teacher record; field 1 is the name the page copies into teacher.name, which the first test
     * checks.
     */
    static final String TEACHER = "9<^>王老师<^>http://127.0.0.1/t.png<^>3<^>120";
    static final String COURSE = "7<^>课程A<^>http://127.0.0.1/c.png<^>x<^>R3<^>x<^>口号";

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiUrls.setHost(server.host());
        AppSession.getInstance().getUser().setUid(1001);
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next one starts its own.
        server.stop();
    }

    static final String LESSON = "101<^>第一课<^>1<^>1<^>1<^>0<^>2026-01-01";

    /**
     * Builds a course reply around one price section. Split on "<|>", section 3 is TEACHER, 4 is
     * COURSE, 5 is the lesson list, 6 is the price, and 7 to 11 are "0"; section 7 is the
     * risk-test flag that the purchase test flips. For example,
     * coursePage("1<^>0<^>0<^>99<^>s<^>e") puts price type 1, field 1 "0" and price 99 into
     * section 6.
     */
    static String coursePage(String price) {
        return "1<|><|>0<|>" + TEACHER + "<|>" + COURSE + "<|>" + LESSON + "<~>1<|>" + price + "<|>0<|>0<|>0<|>0<|>0";
    }

    /** A course the stand-in does not hold: only the replies the tests hand in fill the page. */
    CourseListActivity coursePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        // Course 8 is the id the checkout later carries as cid, not the 7 inside COURSE.
        intent.putExtra("courseId", 8);
        return Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
    }

    @Test
    public void priceTypesDecideThePriceBarAndExpiry() {
        CourseListActivity page = coursePage();
        // onSuccess is called directly on the test thread, so the assertions can follow each call
        // at once.
        CourseListResponseCallback callback = new CourseListResponseCallback(page);

        // Type 1 with field 1 "0" is locked, so the price bar shows field 3, "99".
        callback.onSuccess(coursePage("1<^>0<^>0<^>99<^>2026-01-01<^>2026-02-01"));
        assertFalse(page.unlocked);
        assertEquals(View.VISIBLE, page.linCourseListPrice.getVisibility());
        assertEquals("99", page.tvCoursePrice.getText().toString());
        assertEquals("王老师", page.teacher.name);
        // The lesson list (directory tab) is filled from the same reply.
        CourseDirectoryFragment directory = null;
        for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDirectoryFragment) directory = (CourseDirectoryFragment) f;
        }
        assertEquals(1, directory.rvCourseDirectory.getAdapter().getItemCount());

        // The same type with field 1 "1" is unlocked, and the price bar is hidden.
        callback.onSuccess(coursePage("1<^>1<^>0<^>99<^>s<^>e"));
        assertTrue(page.unlocked);
        assertEquals(View.GONE, page.linCourseListPrice.getVisibility());

        // Type 3 is free: the header's free label shows and the price bar stays hidden.
        callback.onSuccess(coursePage("3<^>0<^>0<^>0<^>s<^>e"));
        assertEquals(View.VISIBLE, page.headerHolder.tvCourseFree.getVisibility());
        assertEquals(View.GONE, page.linCourseListPrice.getVisibility());

        // Type 2: a subscription; a positive field 1 is the expiry, plans start at field 6.
        String plan = "30<*>99<*>0<*>3.3<*>1<*>9折<*>110<*>元<*>体验<*>30";
        callback.onSuccess(coursePage("2<^>1767225600<^>0<^>0<^>s<^>e<^>" + plan));
        assertTrue(page.headerHolder.tvTimeup.getText().toString().endsWith("服务到期"));
        // With an expiry the subscribe row is hidden; plan field 6, "110", becomes originalPrice.
        assertEquals(View.GONE, page.headerHolder.linSubscribe.getVisibility());
        assertEquals(1, page.subscribeList.size());
        assertEquals("110", page.subscribeList.get(0).originalPrice);

        // Trial rows: a plan's experience text shows only when the plan has one.
        String noTrial = "90<*>259<*>0<*>2.9<*>1<*><*><*>元<*><*>90";
        // Field 1 "0" gives no expiry; two plans follow from field 6, and subscribeList keeps them
        // in reply order.
        callback.onSuccess(coursePage("2<^>0<^>0<^>0<^>s<^>e<^>" + plan + "<^>" + noTrial));
        assertEquals(2, page.subscribeList.size());
        CourseListActivity.SubscribeAdapter.SubscribeHolder trial =
                page.subscribeAdapter.onCreateViewHolder(new android.widget.FrameLayout(page), 0);
        page.subscribeAdapter.onBindViewHolder(trial, 0);
        assertEquals(View.VISIBLE, trial.tvSubscribeExperience.getVisibility());
        assertEquals("体验", trial.tvSubscribeExperience.getText().toString());
        CourseListActivity.SubscribeAdapter.SubscribeHolder plain =
                page.subscribeAdapter.onCreateViewHolder(new android.widget.FrameLayout(page), 0);
        page.subscribeAdapter.onBindViewHolder(plain, 1);
        assertEquals(View.GONE, plain.tvSubscribeExperience.getVisibility());
        // noTrial leaves plan fields 5 and 8 empty, so both its discount label and its experience
        // label are hidden.
        assertEquals(View.GONE, plain.tvSubscribeDiscount.getVisibility());

        // A sold-out plan list (no selectable plan) disables the subscribe button.
        callback.onSuccess(coursePage("2<^>0<^>0<^>0<^>s<^>e<^>" + plan.replace("<*>1<*>9折", "<*>0<*>9折")));
        assertFalse(page.tvCourseSubscibe.isEnabled());
        assertEquals(View.VISIBLE, page.headerHolder.linSubscribe.getVisibility());
    }

    @Test
    public void buyingNeedsTheRiskTestFirst() {
        CourseListActivity page = coursePage();
        CourseListResponseCallback callback = new CourseListResponseCallback(page);
        // [7] "0": not risk-tested, so buying opens the risk-test prompt, not the checkout.
        callback.onSuccess(coursePage("1<^>0<^>0<^>99<^>s<^>e"));
        // With section 7 at "0", buying starts no activity, so the next started activity is null.
        page.buyCourse();
        assertNull(shadowOf(page).getNextStartedActivity());

        // Flips section 7 to "1"; the pattern matches only the reply's tail, because no earlier
        // run of five "<|>0" sections exists.
        callback.onSuccess(coursePage("1<^>0<^>0<^>99<^>s<^>e").replace("<|>0<|>0<|>0<|>0<|>0", "<|>1<|>0<|>0<|>0<|>0"));
        page.buyCourse();
        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoBuyActivity.class.getName(), checkout.getComponent().getClassName());
        // The price "99" comes from price field 3, and cid 8 comes from the intent.
        assertEquals("9", checkout.getStringExtra("targetType"));
        assertEquals("99", checkout.getStringExtra("price"));
        assertEquals(8, checkout.getIntExtra("cid", 0));
    }

    @Test
    public void theHistoryPageSendsTheLoginHeadersOnlyToTheAppsHost() {
        CourseListActivity page = coursePage();
        new CourseListResponseCallback(page).onSuccess(coursePage("1<^>1<^>0<^>99<^>s<^>e"));
        android.webkit.WebView web = page.historyFragment.webView;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://" + ApiUrls.host + "/course/2");
        assertEquals("android", shadowOf(web).getLastAdditionalHttpHeaders().get("app"));
        // A link to another site opens without them.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page");
        assertEquals("http://other.example/page", shadowOf(web).getLastLoadedUrl());
        // Null means the other site's load carried no extra headers at all.
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void lockedLessonDoesNotPlayAndOffersThePurchase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        intent.putExtra("courseId", 7);
        intent.putExtra("courseDid", 71);
        CourseDetailsActivity lesson = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        // [2] bought "0", [6] mode 1 (video), [7] free "0": the lesson is locked.
        new CourseDetailsDataCallback(lesson).onSuccess("1<|><|>0<|>9<^>王老师<^>a.png<^>3<|>"
                + "x<^>C01<^>x<^>第一课<^>12<^>1<^>dom<^>num<^>pwd<^>k<|>7<^>第一课<^>0<^>71<|>1<|>0");
        // The lesson is locked, so no player controller is built and nothing waits to show, yet
        // the data loader is still created.
        assertFalse(lesson.pendingShow);
        assertNull(lesson.playerController);
        assertNotNull(lesson.dataLoader);
        assertEquals("7", lesson.shareInfo.courseId);
        // No previous lesson ("0"), a next one (detail 71).
        assertEquals(View.GONE, lesson.tvGetUpMix.getVisibility());
        assertEquals(View.VISIBLE, lesson.tvNextLesson.getVisibility());
        // 详情 and 互动 are one choice: the page opens on 详情, and going back to it unchecks 互动
        assertTrue(lesson.rbDetails.isChecked());
        lesson.rbOnline.performClick();
        lesson.rbDetails.performClick();
        assertFalse(lesson.rbOnline.isChecked());
    }
}
