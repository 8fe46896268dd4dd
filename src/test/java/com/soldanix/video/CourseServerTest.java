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

import com.soldanix.core.AppSession;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C1/C3 with the stand-in server: the course lists its lessons, a locked lesson stays locked, checkout ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CourseServerTest {
    @Before
    public void setUp() throws Exception {
        AppSession.getInstance().getUser().setUid(3101);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    CourseListActivity coursePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        intent.putExtra("courseId", 7);
        final CourseListActivity page = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
        waitFor(() -> page.teacher != null);
        return page;
    }

    @Test
    public void coursePageListsLessonsAndLockedLessonStaysLockedAfterCheckout() throws Exception {
        CourseListActivity page = coursePage();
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
        waitFor(() -> "¥ 99".equals(buy.dyPrice.getText().toString()));
        assertEquals("0.00", buy.dyYue.getText().toString());
        buy.rbPayYjbmode.setChecked(true);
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
        assertFalse(lesson.pendingShow);
        assertNull(lesson.playerController);
        assertNotNull(lesson.dataLoader);
        assertEquals(View.VISIBLE, lesson.tvGetUpMix.getVisibility());
        assertEquals(View.GONE, lesson.tvNextLesson.getVisibility());
    }
}
