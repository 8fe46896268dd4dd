package com.soldanix.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.model.Post;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** With the stand-in server: a post written in a column is listed there and opens; a comment, a like and a favourite follow. */
@RunWith(RobolectricTestRunner.class)
public class ForumServerTest {
    @Before
    public void setUp() throws Exception {
        AppSession.getInstance().getUser().setUid(3101);
    }

    interface Check { boolean ok(); }

    static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The view showing text in any dialog on screen. */
    static View inDialogs(String text) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void writtenPostIsListedOpensAndTakesCommentLikeAndFavourite() throws Exception {
        final String title = "post-" + System.nanoTime();
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("bullish");
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        inDialogs("确定").performClick();
        assertTrue(editor.isFinishing());

        Intent column = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class).putExtra("cid", 5);
        final PostListActivity list = Robolectric.buildActivity(PostListActivity.class, column).setup().get();
        final Post[] found = new Post[1];
        waitFor(() -> {
            for (Post p : list.adapter.getItems()) if (title.equals(p.title)) found[0] = p;
            return found[0] != null;
        });

        PostContentActivity thread = openThread(found[0].id, title);
        assertEquals("bullish", thread.headPost.content);

        Intent reply = new Intent().putExtra("tid", found[0].id).putExtra("fid", 0).putExtra("host_name", "me");
        final EditCommentActivity comment = Robolectric.buildActivity(EditCommentActivity.class, reply).setup().get();
        comment.contentEdit.setText("agreed");
        comment.customBtn(null);
        waitFor(comment::isFinishing);
        thread = openThread(found[0].id, title);
        assertEquals(1, thread.posts.size());
        assertEquals("agreed", thread.posts.get(0).content);

        // A like and a favourite are kept by the server: the thread opened again shows them.
        final boolean liked = thread.headPost.isLike;
        final boolean collected = thread.headPost.isCollect;
        thread.toggleLikeRemote(1, thread.headPost.id, 0, null);
        thread.submitPost();
        long end = System.currentTimeMillis() + 15000;
        do {
            thread = openThread(found[0].id, title);
        } while ((thread.headPost.isLike == liked || thread.headPost.isCollect == collected)
                && System.currentTimeMillis() < end);
        assertEquals(!liked, thread.headPost.isLike);
        assertEquals(!collected, thread.headPost.isCollect);
    }

    static PostContentActivity openThread(int tid, final String title) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostContentActivity.class).putExtra("tid", tid);
        final PostContentActivity thread = Robolectric.buildActivity(PostContentActivity.class, open).setup().get();
        waitFor(() -> title.equals(thread.headPost.title));
        return thread;
    }


    /** The thread's head-post view with that id (the list's header). */
    static View head(PostContentActivity thread, int id) throws Exception {
        java.lang.reflect.Field f = PostContentActivity.class.getDeclaredField("headView");
        f.setAccessible(true);
        return ((View) f.get(thread)).findViewById(id);
    }

    @Test
    public void essenceFilterActivitiesAndReEditingOnesOwnThreads() throws Exception {
        final String title = "mine-" + System.nanoTime();
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("看多券商");
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        inDialogs("确定").performClick();

        // 只看精华 from the title's menu: the essence thread only, by its author's name
        final PostListActivity list = Robolectric.buildActivity(PostListActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        waitFor(() -> !list.adapter.getItems().isEmpty());
        list.getTvTitle().performClick();
        ((android.widget.ListView) list.popupWindow.getContentView().findViewById(R.id.pop_lv)).performItemClick(null, 2, 0);
        waitFor(() -> list.adapter.getItems().size() == 1);
        Post essence = (Post) list.adapter.getItems().getFirst();
        assertTrue(essence.isEssence);
        assertEquals("高手", essence.name);

        // the activities tab lists the kept activities, the ended one marked, and opens one
        BBSActivity forum = Robolectric.buildActivity(BBSActivity.class).setup().get();
        ViewPager vp = (ViewPager) forum.findViewById(R.id.vp);
        vp.setCurrentItem(2);
        final HuodongPostFragment activities = (HuodongPostFragment) vp.getAdapter().instantiateItem(vp, 2);
        waitFor(() -> activities.postList.size() == 2);
        assertEquals("0", activities.postList.get(0)[12]);
        assertEquals("1", activities.postList.get(1)[12]);
        TextView ended = (TextView) activities.listView.getAdapter().getView(2, null, activities.listView).findViewById(R.id.cbaction_end);
        assertEquals(View.VISIBLE, ended.getVisibility());
        assertEquals("已结束", ended.getText().toString());
        activities.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(forum).getNextStartedActivity();
        assertEquals(Integer.parseInt(activities.postList.get(0)[0]), open.getIntExtra("tid", 0));

        // my thread shows 编辑 to me and leads to the re-edit screen; another reader sees no 编辑
        int tid = 0;
        Intent column = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class).putExtra("cid", 5);
        final PostListActivity all = Robolectric.buildActivity(PostListActivity.class, column).setup().get();
        waitFor(() -> !all.adapter.getItems().isEmpty());
        for (Object p : all.adapter.getItems()) if (title.equals(((Post) p).title)) tid = ((Post) p).id;
        PostContentActivity thread = openThread(tid, title);
        assertEquals("用户3101", thread.headPost.name);
        // written without a picture: no picture frame
        assertEquals(View.GONE, head(thread, R.id.cbposts_img).getVisibility());
        assertEquals(View.VISIBLE, head(thread, R.id.cbposts_edit).getVisibility());
        head(thread, R.id.cbposts_edit).performClick();
        assertEquals(ReEditPostActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
        AppSession.getInstance().getUser().setUid(3102);
        assertEquals(View.GONE, head(openThread(tid, title), R.id.cbposts_edit).getVisibility());

        // the trading hub's own thread opens for its owner, who edits it
        AppSession.getInstance().getUser().setUid(3101);
        Intent hub = new Intent(RuntimeEnvironment.getApplication(), PostContentActivity.class)
                .putExtra("thread_type", 1).putExtra("thread_id", 3101).putExtra("tid", 0);
        final PostContentActivity own = Robolectric.buildActivity(PostContentActivity.class, hub).setup().get();
        waitFor(() -> "用户3101的模拟炒股".equals(own.headPost.title));
        head(own, R.id.cbposts_edit).performClick();
        final ReEditPostActivity edit = Robolectric.buildActivity(ReEditPostActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        edit.contentEdit.setText("本周只做短线");
        edit.customBtn(null);
        waitFor(() -> inDialogs("修改成功") != null);
        final PostContentActivity again = Robolectric.buildActivity(PostContentActivity.class, hub).setup().get();
        waitFor(() -> "本周只做短线".equals(again.headPost.content));
    }

    @Test
    public void aPostWithAPictureCarriesTheUploadedPicture() throws Exception {
        java.io.File png = java.io.File.createTempFile("pick", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.RED);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        final String title = "pic-" + System.nanoTime();
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 6)).setup().get();
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(png.getPath());
        new AlbumResultRunnable(editor, 1, new Intent().putStringArrayListExtra("image_list", picked)).run();
        waitFor(editor::hasImages);
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("晒图");
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        final PostListActivity list = Robolectric.buildActivity(PostListActivity.class, new Intent().putExtra("cid", 6)).setup().get();
        final Post[] found = new Post[1];
        waitFor(() -> {
            for (Post p : list.adapter.getItems()) if (title.equals(p.title)) found[0] = p;
            return found[0] != null;
        });
        assertTrue(found[0].picUrl, found[0].picUrl.contains("/files/"));
    }
}
