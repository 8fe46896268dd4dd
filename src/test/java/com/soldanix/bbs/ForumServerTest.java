package com.soldanix.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.model.Post;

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

}
