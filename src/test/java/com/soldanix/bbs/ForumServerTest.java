/*
 * Runs the forum screens with users 3101 and 3102: it posts through EditPostActivity, finds the
 * thread in a column's PostListActivity and opens it in PostContentActivity, then checks what the
 * server kept. Each network step is awaited with waitFor, which runs main-looper work until a
 * condition holds or fails the test after 15 seconds. Dialogs are found by their shown text
 * through inDialogs. Titles carry System.nanoTime so a test finds its own thread among the others
 * in the column, and setUp puts uid 3101 back because some tests switch to 3102.
 */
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

    /**
     * The condition waitFor polls; a single method, so lambdas and method references fit it.
     */
    interface Check { boolean ok(); }

    /**
     * Each round runs queued main-thread work, then sleeps 20 ms so network threads can answer;
     * past the 15 s deadline the test fails.
     */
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
            // Dialogs shown earlier but since dismissed are skipped, so a closed dialog's text is
            // not matched.
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Depth-first in child order; it returns the first TextView whose whole text equals the
     * target, and partial matches do not count.
     */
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
        // The nanoTime suffix makes the title unique, so the listing search below matches only
        // this post.
        final String title = "post-" + System.nanoTime();
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("bullish");
        // customBtn with a null view sends the post; the dialog with 确定 appears once the server
        // has answered.
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        inDialogs("确定").performClick();
        // Confirming the dialog closes the editor.
        assertTrue(editor.isFinishing());

        // It polls a fresh listing of column 5 until the new title appears.
        final Post[] found = {listed(5, p -> title.equals(p.title))};

        PostContentActivity thread = openThread(found[0].id, title);
        assertEquals("bullish", thread.headPost.content);
        String day = com.soldanix.standin.Market.TODAY.toString(); // post and comment carry the stand-in's day, the machine's date
        String stamp = ((TextView) head(thread, R.id.cbposts_time)).getText().toString();
        assertTrue(stamp, stamp.startsWith(day));

        // fid 0 replies to the thread itself, not to a floor.
        Intent reply = new Intent().putExtra("tid", found[0].id).putExtra("fid", 0).putExtra("host_name", "me");
        final EditCommentActivity comment = Robolectric.buildActivity(EditCommentActivity.class, reply).setup().get();
        comment.contentEdit.setText("agreed");
        comment.customBtn(null);
        // The comment editor finishes once the server accepts the comment.
        waitFor(comment::isFinishing);
        // The thread is opened again so the comment is read from the server, not from the earlier
        // screen.
        thread = openThread(found[0].id, title);
        assertEquals(1, thread.posts.size());
        assertEquals("agreed", thread.posts.get(0).content);
        stamp = ((TextView) thread.adapter.getView(0, null, thread.listView).findViewById(R.id.cbcomm_time)).getText().toString();
        assertTrue(stamp, stamp.startsWith(day));

        // A like and a favourite are kept by the server: the thread opened again shows them.
        final boolean liked = thread.headPost.isLike;
        final boolean collected = thread.headPost.isCollect;
        // These two calls flip the like and the favourite, so the expected values are the opposite
        // of the values just read.
        thread.toggleLikeRemote(1, thread.headPost.id, 0, null);
        thread.submitPost();
        // The thread is reopened for up to 15 s until both flags differ from before, since the
        // toggles land asynchronously.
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
        // Opening returns before the head post loads; its title from the server marks it as ready.
        waitFor(() -> title.equals(thread.headPost.title));
        return thread;
    }


    /** The thread's head-post view with that id (the list's header). */
    static View head(PostContentActivity thread, int id) throws Exception {
        // Reflection with setAccessible reaches the activity's headView field.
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
        // The list must hold items before the filter menu is used.
        waitFor(() -> !list.adapter.getItems().isEmpty());
        list.getTvTitle().performClick();
        ((android.widget.ListView) list.popupWindow.getContentView().findViewById(R.id.pop_lv)).performItemClick(null, 2, 0);
        // Column 5 must hold exactly one essence thread.
        waitFor(() -> list.adapter.getItems().size() == 1);
        Post essence = (Post) list.adapter.getItems().getFirst();
        assertTrue(essence.isEssence);
        assertEquals("高手", essence.name);

        // the activities tab lists the kept activities, the ended one marked, and opens one
        BBSActivity forum = Robolectric.buildActivity(BBSActivity.class).setup().get();
        ViewPager vp = (ViewPager) forum.findViewById(R.id.vp);
        // Page 2 is the activities tab; instantiateItem returns its fragment.
        vp.setCurrentItem(2);
        final HuodongPostFragment activities = (HuodongPostFragment) vp.getAdapter().instantiateItem(vp, 2);
        waitFor(() -> activities.postList.size() == 2);
        // Field 12 of each row is its ended flag: 0 for the first activity, 1 for the second.
        assertEquals("0", activities.postList.get(0)[12]);
        assertEquals("1", activities.postList.get(1)[12]);
        // List positions run one ahead of postList: position 2 shows postList[1], the ended one,
        // and position 1 opens postList[0].
        TextView ended = (TextView) activities.listView.getAdapter().getView(2, null, activities.listView).findViewById(R.id.cbaction_end);
        assertEquals(View.VISIBLE, ended.getVisibility());
        assertEquals("已结束", ended.getText().toString());
        activities.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(forum).getNextStartedActivity();
        assertEquals(Integer.parseInt(activities.postList.get(0)[0]), open.getIntExtra("tid", 0));

        // my plain thread hangs on no trading hub: no hub strip, no 编辑
        int tid = 0;
        Intent column = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class).putExtra("cid", 5);
        final PostListActivity all = Robolectric.buildActivity(PostListActivity.class, column).setup().get();
        waitFor(() -> !all.adapter.getItems().isEmpty());
        // A fresh list of column 5 is searched for this test's own title.
        for (Object p : all.adapter.getItems()) if (title.equals(((Post) p).title)) tid = ((Post) p).id;
        PostContentActivity thread = openThread(tid, title);
        assertEquals("用户3101", thread.headPost.name);
        // written without a picture: no picture frame
        assertEquals(View.GONE, head(thread, R.id.cbposts_img).getVisibility());
        // The trading strip and the edit button stay hidden for a plain thread.
        assertEquals(View.GONE, head(thread, R.id.cbposts_tiaozhuan).getVisibility());
        assertEquals(View.GONE, head(thread, R.id.cbposts_edit).getVisibility());

        // the trading hub's own thread opens for its owner with its worded strip, and he edits it
        AppSession.getInstance().getUser().setUid(3101);
        // thread_type 1 with thread_id 3101 addresses the thread by its owner, with tid 0.
        Intent hub = new Intent(RuntimeEnvironment.getApplication(), PostContentActivity.class)
                .putExtra("thread_type", 1).putExtra("thread_id", 3101).putExtra("tid", 0);
        final PostContentActivity own = Robolectric.buildActivity(PostContentActivity.class, hub).setup().get();
        waitFor(() -> "用户3101的模拟炒股".equals(own.headPost.title));
        assertEquals(View.VISIBLE, head(own, R.id.cbposts_tiaozhuan).getVisibility());
        assertEquals("进入模拟炒股", ((TextView) head(own, R.id.cbposts_tiaozhuan)).getText().toString());
        // The edit button starts ReEditPostActivity, and its intent is used to build that screen.
        head(own, R.id.cbposts_edit).performClick();
        final ReEditPostActivity edit = Robolectric.buildActivity(ReEditPostActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        edit.contentEdit.setText("本周只做短线");
        edit.customBtn(null);
        waitFor(() -> inDialogs("修改成功") != null);
        // A fresh screen on the same intent must show the edited content from the server.
        final PostContentActivity again = Robolectric.buildActivity(PostContentActivity.class, hub).setup().get();
        waitFor(() -> "本周只做短线".equals(again.headPost.content));
    }

    @Test
    public void aPostWithAPictureCarriesTheUploadedPicture() throws Exception {
        // An 8×8 red PNG written to a temp file is handed to the editor as the picked image.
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
        // Runs the album result handling directly, with request code 1 and the path under
        // image_list.
        new AlbumResultRunnable(editor, 1, new Intent().putStringArrayListExtra("image_list", picked)).run();
        // Waits until the editor reports that it holds images.
        waitFor(editor::hasImages);
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("晒图");
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        final Post[] found = {listed(6, p -> title.equals(p.title))};
        // The stored picture URL must lie under /files/.
        assertTrue(found[0].picUrl, found[0].picUrl.contains("/files/"));
        // the thread names its own column
        assertEquals("新手学堂", ((TextView) head(openThread(found[0].id, title), R.id.cbposts_from)).getText().toString());
    }

    @Test
    public void aPictureThatFailsToUploadStopsThePostAndAllowsARetry() throws Exception {
        java.io.File png = java.io.File.createTempFile("pick", ".png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A second picked file that is deleted after picking, so its upload fails.
        java.io.File gone = java.io.File.createTempFile("gone", ".png");
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 6)).setup().get();
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        picked.add(png.getPath());
        picked.add(gone.getPath());
        new AlbumResultRunnable(editor, 1, new Intent().putStringArrayListExtra("image_list", picked)).run();
        waitFor(editor::hasImages);
        // the second picture is deleted before the post is sent
        assertTrue(gone.delete());
        editor.titleEdit.setText("lost-" + System.nanoTime());
        editor.contentEdit.setText("两张图");
        editor.customBtn(null);
        // The failed upload shows 图片上传失败 as a toast.
        waitFor(() -> "图片上传失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The send button is clickable again and no confirmation appeared, so the post was not
        // sent.
        assertTrue(editor.getCustomBtn().isClickable());
        assertTrue(inDialogs("确定") == null);
    }

    /** The thread the column's list shows that which picks. */
    static Post listed(int cid, java.util.function.Predicate<Post> which) throws InterruptedException {
        // Opens a fresh listing of the column and polls until a post passes the predicate; if
        // several pass, the last one in list order is kept.
        final PostListActivity list = Robolectric.buildActivity(PostListActivity.class, new Intent().putExtra("cid", cid)).setup().get();
        final Post[] found = new Post[1];
        waitFor(() -> {
            for (Post p : list.adapter.getItems()) if (which.test(p)) found[0] = p;
            return found[0] != null;
        });
        return found[0];
    }

    /** Writes a reply as the current user: to the main floor (fid 0) or through a floor's own reply button. */
    static void reply(Intent to, String text) throws InterruptedException {
        final EditCommentActivity comment = Robolectric.buildActivity(EditCommentActivity.class, to).setup().get();
        comment.contentEdit.setText(text);
        comment.customBtn(null);
        waitFor(comment::isFinishing);
    }

    /**
     * Empty when there are no floors, so waitFor conditions can compare without a null check.
     */
    static String first(PostContentActivity thread) {
        return thread.posts.isEmpty() ? "" : thread.posts.getFirst().content;
    }

    @Test
    public void twoUsersFloorsSortEachWayFilterToTheAuthorAndQuote() throws Exception {
        // The clock time before posting, as HH:mm, is the lower bound for the reply's stamp.
        String from = java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
        final String title = "floors-" + System.nanoTime();
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("主帖");
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        final Post[] found = {listed(5, p -> title.equals(p.title))};
        // The author's own floor, written as 3101.
        reply(new Intent().putExtra("tid", found[0].id).putExtra("fid", 0), "楼主补充");

        // another user replies to the author's floor through its reply button
        AppSession.getInstance().getUser().setUid(3102);
        AppSession.getInstance().getUser().setMobile("13900003102");
        PostContentActivity reader = openThread(found[0].id, title);
        // It waits for the author's floor before its reply button is pressed.
        waitFor(() -> reader.posts.size() == 1);
        reader.adapter.getView(0, null, reader.listView).findViewById(R.id.cbcomm_comments).performClick();
        // The started intent names the floor being replied to, and the reply screen is built from
        // it.
        reply(shadowOf(reader).getNextStartedActivity(), "路人回复");

        // newest first, the reply showing the floor it quotes, stamped when written
        final PostContentActivity thread = openThread(found[0].id, title);
        waitFor(() -> thread.posts.size() == 2);
        assertEquals("路人回复", first(thread));
        String time = thread.posts.getFirst().time;
        // substring(11) skips the date and the space, leaving HH:mm, which compares correctly as a
        // string.
        assertTrue(time, time.substring(11).compareTo(from) >= 0
                && time.substring(11).compareTo(java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"))) <= 0);
        View row = thread.adapter.getView(0, null, thread.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.cbcomm_response).getVisibility());
        assertEquals("用户3101", ((TextView) row.findViewById(R.id.cbcomm_yname)).getText().toString());
        assertEquals("1楼", ((TextView) row.findViewById(R.id.cbcomm_yfloor)).getText().toString());
        assertEquals("楼主补充", ((TextView) row.findViewById(R.id.cbcomm_ycontent)).getText().toString());
        // the quoted name, time and floor stand apart
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        View yname = row.findViewById(R.id.cbcomm_yname), ytime = row.findViewById(R.id.cbcomm_ytime);
        // Each of the three starts to the right of the previous one's right edge, so none overlap.
        assertTrue(ytime.getLeft() > yname.getRight() && row.findViewById(R.id.cbcomm_yfloor).getLeft() > ytime.getRight());
        // The older floor at position 1 quotes nothing, so its response block is gone.
        assertEquals(View.GONE, thread.adapter.getView(1, null, thread.listView).findViewById(R.id.cbcomm_response).getVisibility());

        // 最早, then 最热 once the newer floor is liked, then 只看楼主
        thread.earliestRadio.performClick();
        // Earliest order puts the author's floor first and the reply last.
        waitFor(() -> "楼主补充".equals(first(thread)));
        assertEquals("路人回复", thread.posts.getLast().content);
        // Position 1 is now the reply; it gets the like.
        thread.adapter.getView(1, null, thread.listView).findViewById(R.id.cbposts_zan).performClick();
        // It waits on TestMyApplication.repliesLanded before sorting by heat.
        waitFor(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
        thread.hotestRadio.performClick();
        waitFor(() -> "路人回复".equals(first(thread)));
        // bbs_host narrows the floors to the author's, leaving only 楼主补充.
        thread.findViewById(R.id.bbs_host).performClick();
        waitFor(() -> thread.posts.size() == 1);
        assertEquals("楼主补充", first(thread));
    }

    /** A thread written in column 5 through the editor, as the column lists it. */
    static Post written(final String title) throws InterruptedException {
        // Same as the first test's posting path, but it returns the listed post.
        final EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class, new Intent().putExtra("cid", 5)).setup().get();
        editor.titleEdit.setText(title);
        editor.contentEdit.setText("正文");
        editor.customBtn(null);
        waitFor(() -> inDialogs("确定") != null);
        inDialogs("确定").performClick();
        return listed(5, p -> title.equals(p.title));
    }

    /**
     * Position in the list's current order, or -1 when the title is absent.
     */
    static int rank(PostListActivity list, String title) {
        int i = 0;
        for (Post p : list.adapter.getItems()) if (title.equals(p.title)) return i; else i++;
        return -1;
    }

    @Test
    public void newestRepliesPutsTheThreadRepliedToLastFirst() throws Exception {
        final String older = "older-" + System.nanoTime(), newer = "newer-" + System.nanoTime();
        Post old = written(older);
        written(newer);
        // The older thread gets the only reply.
        reply(new Intent().putExtra("tid", old.id).putExtra("fid", 0), "顶");
        final PostListActivity list = Robolectric.buildActivity(PostListActivity.class, new Intent().putExtra("cid", 5)).setup().get();
        waitFor(() -> rank(list, older) >= 0);
        // In the default order the newer thread still comes before the replied one.
        assertTrue(rank(list, newer) < rank(list, older));
        // 最新回复 from the title's menu
        list.getTvTitle().performClick();
        ((android.widget.ListView) list.popupWindow.getContentView().findViewById(R.id.pop_lv)).performItemClick(null, 1, 0);
        // Now the replied thread leads the list.
        waitFor(() -> rank(list, older) == 0);
        assertTrue(rank(list, newer) > 0);
    }

    @Test
    public void aQuotesFloorTappedListsFromThatFloorOn() throws Exception {
        final Post t = written("quote-" + System.nanoTime());
        reply(new Intent().putExtra("tid", t.id).putExtra("fid", 0), "一楼");
        AppSession.getInstance().getUser().setUid(3102);
        AppSession.getInstance().getUser().setMobile("13900003102");
        reply(new Intent().putExtra("tid", t.id).putExtra("fid", 0), "二楼");
        // newest first: 二楼, 一楼; the reader quotes 一楼 through its reply button
        final PostContentActivity reader = openThread(t.id, t.title);
        waitFor(() -> reader.posts.size() == 2);
        // Newest first puts 一楼 at position 1; its reply button starts the quoting reply.
        reader.adapter.getView(1, null, reader.listView).findViewById(R.id.cbcomm_comments).performClick();
        reply(shadowOf(reader).getNextStartedActivity(), "引用");
        final PostContentActivity thread = openThread(t.id, t.title);
        waitFor(() -> thread.posts.size() == 3);
        View row = thread.adapter.getView(0, null, thread.listView);
        // Laid out 480 px wide to measure the quote's size.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        TextView quote = (TextView) row.findViewById(R.id.cbcomm_yfloor);
        assertEquals("1楼", quote.getText().toString());
        float dp = quote.getResources().getDisplayMetrics().density;
        // 44 dp each way, converted to pixels with the display density.
        assertTrue("the quoted floor is tap-sized", quote.getWidth() >= 44 * dp && quote.getHeight() >= 44 * dp);
        // Tapping the quote lists from the quoted floor on: 一楼 first, the quote last, with the
        // same head post.
        quote.performClick();
        waitFor(() -> "一楼".equals(first(thread)));
        assertEquals("引用", thread.posts.getLast().content);
        assertEquals(t.title, thread.headPost.title);
    }

    @Test
    public void anAuthorLinkInAThreadOpensTheAuthorsPage() throws Exception {
        // Any essence thread in column 5 serves here.
        final Post[] essence = {listed(5, p -> p.isEssence)};
        final PostContentActivity thread = openThread(essence[0].id, essence[0].title);
        waitFor(() -> !thread.posts.isEmpty());
        TextView text = (TextView) thread.adapter.getView(0, null, thread.listView).findViewById(R.id.cbcomm_content);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        android.text.style.ClickableSpan[] links = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
        // The first clickable span must cover the author's name 高手.
        assertEquals("高手", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        // Clicking the span starts TzgdOtherActivity.
        Intent next = shadowOf(thread).getNextStartedActivity();
        assertEquals(com.soldanix.tzgd.TzgdOtherActivity.class.getName(), next.getComponent().getClassName());
        final com.soldanix.tzgd.TzgdOtherActivity author = Robolectric.buildActivity(com.soldanix.tzgd.TzgdOtherActivity.class, next).setup().get();
        // The author's page counts as loaded when it shows the name.
        waitFor(() -> find(author.getWindow().getDecorView(), "高手") != null);
    }
}
