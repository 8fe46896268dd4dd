/*
 * Tests when leaving a live room asks FloatService to open the floating window, and how the
 * service keeps that window. A room sends a close command when it starts. When left, it sends an
 * open command carrying its lid, but only with overlay permission and the isOpenFloat preference
 * on. Without permission it prompts and stays open. Room 1, once its details load and while not
 * followed, first asks the user to follow. The service tests call onStartCommand directly and
 * count the views in the shadow WindowManager. Started services are read from the shadow
 * application, and each nextService call takes one intent off the queue.
 */
package com.soldanix.live.floatingwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.soldanix.core.AppSession;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating mini-window -- when leaving a room starts it, and when it closes. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * Builds room 12 and returns at once, without waiting for any reply.
     */
    ActivityController<LiveRoomTabActivity> room() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=12"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        return Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup();
    }

    static int views(WindowManager wm) {
        // Counts the views added through the shadow window manager, which holds the floating
        // window.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size();
    }

    Intent nextService() {
        // Returns the next queued service intent or null. Each call consumes one, so tests also
        // call it just to discard a room's start-up close command.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void leavingARoomOpensTheWindowOnlyWhenAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<LiveRoomTabActivity> c = room();
        assertEquals("back in a room closes any window", FloatService.COMMAND_CLOSE,
                nextService().getStringExtra(FloatService.EXTRA_COMMAND));
        c.get().onBackPressed();
        Intent open = nextService();
        assertEquals(FloatService.COMMAND_OPEN, open.getStringExtra(FloatService.EXTRA_COMMAND));
        // The lid extra is the string taken from the room URI, not a number.
        assertEquals("12", open.getStringExtra("lid"));
        assertTrue(c.get().isFinishing());

        PrefUtils.putCacheData("isOpenFloat", false);
        ActivityController<LiveRoomTabActivity> c2 = room();
        // Drops c2's start-up close command, so the next read shows only what leaving the room
        // sent.
        nextService();
        c2.get().onBackPressed();
        assertNull("switched off: no window", nextService());
        assertTrue(c2.get().isFinishing());
        PrefUtils.putCacheData("isOpenFloat", true);
    }

    /**
     * Same polling as the other live tests: every 50 ms, idling the main looper, for at most 10 s,
     * and without throwing on timeout.
     */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Room 1 counts as loaded once its name view has text. Its close command is then discarded, so
     * callers start with an empty service queue.
     */
    ActivityController<LiveRoomTabActivity> liveRoom() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demo://demo.example/live?lid=1"))
                .setClass(RuntimeEnvironment.getApplication(), LiveRoomTabActivity.class);
        ActivityController<LiveRoomTabActivity> c = Robolectric.buildActivity(LiveRoomTabActivity.class, intent).setup();
        await(() -> text(c.get(), com.soldanix.simulatetrade.R.id.tv_live_name).length() > 0);
        nextService();
        return c;
    }

    @Test
    public void leavingAFollowedLiveRoomOpensTheWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AppSession.getInstance().getUser().setUid(7311);
        // not following: leaving asks to follow first; 取消 leaves without a window
        ActivityController<LiveRoomTabActivity> c = liveRoom();
        c.get().onBackPressed();
        // Leaving sends no service yet. It shows the follow prompt, read here as the latest
        // dialog.
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("是否关注此播主",
                ((android.widget.TextView) prompt.findViewById(com.soldanix.simulatetrade.R.id.txt_msg)).getText().toString());
        // The negative button leaves without following, so the room finishes and no open command
        // is queued.
        prompt.findViewById(com.soldanix.simulatetrade.R.id.btn_neg).performClick();
        assertTrue(c.get().isFinishing());
        assertNull(nextService());

        // following (the room's follow button): no prompt, and the window opens for the room
        ActivityController<LiveRoomTabActivity> c2 = liveRoom();
        // The room's follow button sends a follow request. Its label changing to the followed text
        // marks the reply.
        c2.get().findViewById(com.soldanix.simulatetrade.R.id.tv_live_follow).performClick();
        await(() -> "已关注".equals(text(c2.get(), com.soldanix.simulatetrade.R.id.tv_live_follow)));
        // followed in the room: leaving it opens the window at once
        c2.get().onBackPressed();
        assertEquals(FloatService.COMMAND_OPEN, nextService().getStringExtra(FloatService.EXTRA_COMMAND));
        // A fresh screen of room 1 for the same uid has no follow step before leaving. Its open
        // command carries lid "1".
        ActivityController<LiveRoomTabActivity> c3 = liveRoom();
        c3.get().onBackPressed();
        Intent open = nextService();
        assertEquals(FloatService.COMMAND_OPEN, open.getStringExtra(FloatService.EXTRA_COMMAND));
        assertEquals("1", open.getStringExtra("lid"));
        assertTrue(c3.get().isFinishing());
        // the three rooms' late replies land in this test, not at the next one's start
        await(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
    }

    @Test
    public void withoutOverlayPermissionTheUserIsAskedFirst() {
        // No overlay permission: leaving must prompt, keep the room open and start no service.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<LiveRoomTabActivity> c = room();
        nextService();
        c.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull("no window yet", nextService());
        assertFalse("the room stays while asking", c.get().isFinishing());
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("一键返回直播小窗功能上线，打开悬浮窗权限即可体验。",
                ((android.widget.TextView) prompt.findViewById(com.soldanix.simulatetrade.R.id.txt_msg)).getText().toString());
    }

    @Test
    public void serviceShowsOneWindowAndRemovesIt() {
        ShadowSettings.setCanDrawOverlays(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, FloatService.class).putExtra(FloatService.EXTRA_COMMAND, FloatService.COMMAND_OPEN)
                .putExtra("name", "老王直播室").putExtra("tx", "").putExtra("lid", "12");
        // create() then startCommand(0, 1) delivers the open intent with flags 0 and startId 1,
        // which adds one view.
        FloatService service = Robolectric.buildService(FloatService.class, open).create().startCommand(0, 1).get();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        assertEquals(1, views(wm));
        // A second open for the same room must not add a second window.
        service.onStartCommand(open, 0, 2);
        assertEquals("a second open keeps the one window", 1, views(wm));
        // A close command with no other extras removes the window, leaving 0 views.
        service.onStartCommand(new Intent(app, FloatService.class).putExtra(FloatService.EXTRA_COMMAND, FloatService.COMMAND_CLOSE), 0, 3);
        assertEquals(0, views(wm));
    }

    /** Dragging the window 30 px down twice moves it by a third of each step, 20 px in all. */
    @Test
    public void draggingTheWindowFollowsTheFinger() {
        ShadowSettings.setCanDrawOverlays(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent open = new Intent(app, FloatService.class).putExtra(FloatService.EXTRA_COMMAND, FloatService.COMMAND_OPEN)
                .putExtra("name", "老王直播室").putExtra("tx", "").putExtra("lid", "12");
        Robolectric.buildService(FloatService.class, open).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The only view in the window manager is the floating window, so it can be cast to
        // FloatView.
        FloatView window = (FloatView) ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().get(0);
        // params is read once before the drag. The check relies on the window changing this same
        // LayoutParams object.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
        int y = params.y;
        // The finger goes down at y 100, then moves to 130 and 160. Each 30 px step moves the
        // window (130-100)/3 = 10 px, so y grows by 20 in all while x stays at 10.
        window.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        window.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, 130, 0));
        window.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, 10, 160, 0));
        assertEquals(y + 20, params.y);
    }
}
