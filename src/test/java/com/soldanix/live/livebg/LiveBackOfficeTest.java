/*
 * Checks the broadcaster back office without the network. Room details and the push setting are
 * fed as raw delimited replies to LiveInfoCallback and applyPushSet, and the resulting fields and
 * views are read. The opinion editor must reject blank text with a toast. The title bar's two
 * entries are found by their text, must have a usable size, and each must start its own screen.
 */
package com.soldanix.live.livebg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldanix.core.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The broadcaster back-office -- room details fill the tabs; an opinion needs text. */
@RunWith(RobolectricTestRunner.class)
public class LiveBackOfficeTest {

    @Test
    public void backOfficeBuildsItsTabsFromTheRoomDetails() {
        AppSession.getInstance().getUser().setUid(1001);
        LiveBgTabActivity office = Robolectric.buildActivity(LiveBgTabActivity.class).setup().get();
        // A raw "<|>"-separated reply. Field 0 (12) becomes lid, field 2 the name and field 10
        // (1001) the uid, which is the same uid set in the session above.
        new LiveInfoCallback(office).onSuccess("12<|>x<|>老王直播室<|>主题<|>a<|>b<|>c<|>d<|>1<|>p.png<|>1001<|>e<|>3<|>1<|>2<|>4");
        // Idles so UI work the callback posted runs before the fields are read.
        ShadowLooper.idleMainLooper();
        assertEquals(12, office.liveInfo.lid);
        assertEquals("老王直播室", office.liveInfo.name);
        assertEquals(1001, office.liveInfo.uid);
        assertNotNull(office.opinionFragment);
    }

    /** The 互动 tab shows the room's chat list and its input. */
    @Test
    public void theChatTabShowsItsListAndInput() {
        AppSession.getInstance().getUser().setUid(1001);
        LiveBgTabActivity office = Robolectric.buildActivity(LiveBgTabActivity.class).setup().get();
        new LiveInfoCallback(office).onSuccess("12<|>x<|>老王直播室<|>主题<|>a<|>b<|>c<|>d<|>1<|>p.png<|>1001<|>e<|>3<|>1<|>2<|>4");
        ShadowLooper.idleMainLooper();
        // The interaction tab's click must show both the chat list and its input. isShown also
        // requires every ancestor to be visible.
        office.findViewById(com.soldanix.simulatetrade.R.id.tab_hd).performClick();
        ShadowLooper.idleMainLooper();
        org.junit.Assert.assertTrue(office.findViewById(com.soldanix.simulatetrade.R.id.jl_lv).isShown());
        org.junit.Assert.assertTrue(office.findViewById(com.soldanix.simulatetrade.R.id.jl_et).isShown());
    }

    @Test
    public void thePushSwitchShowsThePushSetting() {
        AppSession.getInstance().getUser().setUid(1001);
        LiveBgTabActivity office = Robolectric.buildActivity(LiveBgTabActivity.class).setup().get();
        // Records are split on "<|>" and a record's parts on "<~>". The pushset record's third
        // part, 1, must leave the livebg_cb_sixin box checked.
        office.applyPushSet("1<|>ok<|>weixinset<~> <~>0<|>pushset<~> <~>1");
        org.junit.Assert.assertTrue(((android.widget.CheckBox) office.findViewById(com.soldanix.simulatetrade.R.id.livebg_cb_sixin)).isChecked());
    }

    @Test
    public void anOpinionNeedsText() {
        EditGuandianActivity edit = Robolectric.buildActivity(EditGuandianActivity.class).setup().get();
        // Text that is only spaces still counts as empty, so the check must trim before testing.
        edit.contentEdit.setText("  ");
        edit.customBtn(null);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    /** The title bar's 追加课程 and 礼品明细 can be tapped and open the broadcaster's own courses and the gift list. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTitleBarLeadsToOwnCoursesAndGifts() {
        // No uid is set here: the title bar is checked as the screen builds before any room reply.
        LiveBgTabActivity office = Robolectric.buildActivity(LiveBgTabActivity.class).setup().get();
        String[][] entries = {{"追加课程", CBGListActivity.class.getName()}, {"礼品明细", com.soldanix.personalcenter.MyGiftActivity.class.getName()}};
        for (String[] entry : entries) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<android.view.View>();
            // Searches the whole decor view by visible text and uses the first match.
            office.getWindow().getDecorView().findViewsWithText(found, entry[0], android.view.View.FIND_VIEWS_WITH_TEXT);
            android.view.View button = found.get(0);
            // More than 40 px each way, so the entry is a visible tap target and not a zero-size
            // view.
            org.junit.Assert.assertTrue(entry[0], button.isShown() && button.getWidth() > 40 && button.getHeight() > 40);
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the intent its own click started.
            assertEquals(entry[1], org.robolectric.Shadows.shadowOf(office).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
