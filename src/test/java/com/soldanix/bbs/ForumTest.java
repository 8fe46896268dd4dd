/*
 * Drives the forum screens under Robolectric. Each test builds an activity and lets the activity's
 * own first request settle. It then feeds hand-made server replies straight into the screen's
 * callbacks and checks the parsed fields and views. In these replies '<|>' separates sections,
 * '<~>' separates records and '<^>' separates a record's fields, with '<*>' joining values inside
 * one field. The editor tests share the draft folder under the editor's cacheDir. Drafts are
 * written there either through SaveDraftListener or by hand, then read back by DraftActivity and
 * by the editor's onActivityResult.
 */
package com.soldanix.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

/** Forum tabs, a column's thread list, a thread, the post editor; reply parsing and post rules. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * As the assertions read POST_A, the first field is the id (11) and the second the title. The
     * eighth is likeCount (3), the eleventh isEssence (1) and the twelfth isLike (0). POST_B puts
     * two picture names joined by '<*>' in its tenth field and 1 in its twelfth.
     */
    static final String POST_A = "11<^>标题A<^>内容A<^>10:00<^>7<^>张三<^>http://127.0.0.1/a.png<^>3<^>2<^><^>1<^>0";
    static final String POST_B = "12<^>标题B<^>内容B<^>10:01<^>8<^>李四<^> <^>0<^>0<^>u1<*>u2<^>0<^>1";
    /**
     * MAIN and REPLY share one 21-field layout. The first field is the id (30, 31), the fourth the
     * title and the fifth the content. Their third fields differ, 0 against 1.
     */
    static final String MAIN = "30<^>谈股论金<^>0<^>主帖标题<^>主帖内容<^>09:00<^>7<^>张三<^>a<^>5<^>1<^> <^>0<^>1<^>0<^>0<^> <^> <^>0<^> <^>7";
    static final String REPLY = "31<^>谈股论金<^>1<^> <^>回复内容<^>09:05<^>8<^>李四<^>a<^>0<^>0<^> <^>0<^>0<^>0<^>0<^> <^> <^>0<^> <^>7";

    @Before
    public void setUp() throws Exception {
        // AppSession hands back one shared instance, so the uid set here is what every screen
        // built in the test reads from its user.
        AppSession.getInstance().getUser().setUid(3101);
    }

    @Test
    public void forumOpensOnItsThreeTabs() {
        // setup() drives the activity through create, start and resume, so the pager and its
        // adapter exist before the lookups below.
        BBSActivity forum = Robolectric.buildActivity(BBSActivity.class).setup().get();
        ViewPager pager = (ViewPager) forum.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("热门话题", pager.getAdapter().getPageTitle(0));
        assertEquals("有奖活动", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void columnListShowsPinnedAndParsedPosts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostListActivity.class)
                .putExtra("cid", 5).putExtra("barname", "谈股论金");
        PostListActivity list = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();
        // Waits out the request the screen fires on its own start, so the replies injected below
        // are checked after it rather than racing it.
        settle(list.loadingView);
        assertEquals("谈股论金", list.getTvTitle().getText().toString());

        // The reply has status 1 and a message, then a pinned section whose one titled record
        // becomes the single header row, then the posts. The empty record between '<~><~>' must
        // add no row, which leaves exactly two items.
        new PostListLoadCallback(list).onSuccess("1<|>ok<|>1<|><|><|>0<~>90<^>x<^>置顶公告<|>" + POST_A + "<~><~>" + POST_B);
        assertEquals(1, list.headerLayout.getChildCount());
        assertEquals("置顶公告", ((TextView) list.headerLayout.getChildAt(0).findViewById(R.id.toppost_title)).getText().toString());
        assertEquals(2, list.adapter.getCount());
        Post a = list.adapter.getItems().get(0);
        Post b = list.adapter.getItems().get(1);
        assertEquals(11, a.id);
        assertEquals("标题A", a.title);
        assertEquals(3, a.likeCount);
        assertTrue(a.isEssence);
        assertFalse(a.isLike);
        assertEquals("u1<*>u2", b.picUrl);
        assertTrue(b.isLike);
        assertEquals(View.GONE, list.emptyText.getVisibility());

        // A failure status toasts the server's message and keeps the rows.
        new PostListLoadCallback(list).onSuccess("0<|>栏目不存在");
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.adapter.getCount());
    }

    @Test
    public void threadSplitsMainPostFromRepliesAndLikesChangeState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostContentActivity.class).putExtra("tid", 30);
        PostContentActivity thread = Robolectric.buildActivity(PostContentActivity.class, intent).setup().get();
        settle(thread.loadingView);
        // The first record becomes headPost and only the records after it land in posts, so a
        // single reply gives a posts list of size 1.
        new PostCommentLoadCallback(thread, 0).onSuccess("1<|>ok<|>0<|>x<|>x<|>" + MAIN + "<~>" + REPLY);
        assertEquals(30, thread.headPost.id);
        assertEquals("主帖标题", thread.headPost.title);
        assertEquals(1, thread.posts.size());
        assertEquals("回复内容", thread.posts.get(0).content);

        // The like flips at once, the server's answer then sets it.
        boolean before = thread.headPost.isLike;
        // Called with 1 and the main post's id; the assertion after it requires the state to flip
        // before any answer is delivered.
        thread.toggleLikeRemote(1, thread.headPost.id, 0, null);
        assertEquals(!before, thread.headPost.isLike);
        // The answer's fourth section carries the final state. It is 0 here, so the main post ends
        // unliked whatever the immediate flip left.
        new PostLikeCallback(thread, 0, 1, null).onSuccess("1<|>ok<|>x<|>0");
        assertFalse(thread.headPost.isLike);
        // A reply's answer goes to that reply, also the first one, and leaves the main post alone.
        new PostLikeCallback(thread, 0, 2, null).onSuccess("1<|>ok<|>x<|>1");
        assertTrue(thread.posts.get(0).isLike);
        assertFalse(thread.headPost.isLike);
    }

    @Test
    public void emptyPostIsRejectedAndTitleIsCappedAt40() {
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        // Pressed with both fields empty, the post is refused with the prompt toast.
        editor.customBtn(null);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        StringBuilder longTitle = new StringBuilder();
        for (int i = 0; i < 50; i++) longTitle.append('题');
        // Fifty characters go in and the field's length ends at 40.
        editor.titleEdit.setText(longTitle);
        assertEquals(40, editor.titleEdit.getText().length());
    }

    @Test
    public void noMoreThanThreeImagesAreKept() {
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        java.util.ArrayList<String> picked = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) picked.add("/sdcard/p" + i + ".jpg");
        Intent result = new Intent().putStringArrayListExtra("image_list", picked);
        // Five album paths come back under request code 1, two more than the editor may hold.
        new AlbumResultRunnable(editor, 1, result).run();
        // Idling the main looper lets any work the runnable queued there finish before counting.
        // Both imageList and imagePaths must stop at three.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, editor.imageList.size());
        assertEquals(3, editor.imagePaths.size());
    }

    @Test
    public void savedDraftReopensInTheEditor() {
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        editor.titleEdit.setText("草稿标题");
        editor.contentEdit.setText("草稿内容");
        // Saving writes the draft where the DraftActivity built next finds it as its only entry.
        new SaveDraftListener(editor, new android.app.Dialog(editor)).onClick(null);

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        assertEquals(1, drafts.draftItems.size());
        // Clicking entry 0 sets the activity result that carries the draft back to an editor.
        new DraftItemClickListener(drafts).onItemClick(null, null, 0, 0);
        Intent picked = shadowOf(drafts).getResultIntent();

        EditPostActivity reopened = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        // Request code 3 with result code 3 is the pair these tests use for every returning draft.
        reopened.onActivityResult(3, 3, picked);
        assertEquals("草稿标题", reopened.titleEdit.getText().toString());
        assertEquals("草稿内容", reopened.contentEdit.getText().toString());
    }

    @Test
    public void draftsAreListedPastAFolderWithoutTextAndDatedByMonthDayAndTime() throws Exception {
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        // Each draft is a folder under cacheDir/draft, named by date and time with underscores in
        // the time. It holds content.txt written as 'title<~>content'.
        java.io.File saved = new java.io.File(editor.cacheDir + "/draft/2026-03-07 09_05_00");
        saved.mkdirs();
        java.nio.file.Files.write(new java.io.File(saved, "content.txt").toPath(), "草稿标题<~>草稿内容".getBytes("UTF-8"));
        // a newer folder whose text was never written
        java.io.File unwritten = new java.io.File(editor.cacheDir + "/draft/2026-03-08 10_00_00");
        unwritten.mkdirs();
        // The folder without text is made the newer one. If it were listed it would be a second
        // entry; the test requires it to be skipped.
        saved.setLastModified(1000000000000L);
        unwritten.setLastModified(2000000000000L);

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        assertEquals(1, drafts.draftItems.size());
        assertEquals("草稿标题", drafts.draftItems.get(0).title);
        // dateText keeps the month-day and hours:minutes taken from the folder name, with the
        // underscores turned into colons and the year and seconds dropped.
        assertEquals("03-07 09:05", drafts.draftItems.get(0).dateText);
    }

    @Test
    public void aSecondDraftOpenedDropsTheFirstDraftsImages() throws Exception {
        EditPostActivity editor = Robolectric.buildActivity(EditPostActivity.class,
                new Intent().putExtra("cid", 5)).setup().get();
        // The first draft holds a JPEG beside its text; the second holds text only.
        java.io.File withPicture = new java.io.File(editor.cacheDir + "/draft/2026-03-07 09_05_00");
        withPicture.mkdirs();
        java.nio.file.Files.write(new java.io.File(withPicture, "content.txt").toPath(), "有图<~>内容".getBytes("UTF-8"));
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(withPicture, "p.jpg"))) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        }
        java.io.File textOnly = new java.io.File(editor.cacheDir + "/draft/2026-03-08 10_00_00");
        textOnly.mkdirs();
        java.nio.file.Files.write(new java.io.File(textOnly, "content.txt").toPath(), "无图<~>内容".getBytes("UTF-8"));

        editor.onActivityResult(3, 3, new Intent().putExtra("filePath", withPicture.getPath()));
        // The draft's image shows up only after a wait, so this polls until hasImages turns true
        // before counting the one path.
        ForumServerTest.waitFor(editor::hasImages);
        assertEquals(1, editor.getImagePaths().size());

        // Opening the text-only draft must empty both image lists and reset hasImages rather than
        // keep the first draft's picture.
        editor.onActivityResult(3, 3, new Intent().putExtra("filePath", textOnly.getPath()));
        assertEquals("无图", editor.titleEdit.getText().toString());
        assertEquals(0, editor.getImagePaths().size());
        assertEquals(0, editor.imageList.size());
        assertFalse(editor.hasImages());
    }

    /** Lets the screen's own first request come back (the loading view hides on any answer). */
    static void settle(android.view.View loading) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about five seconds. It returns quietly on timeout,
        // leaving any failure to the assertions that follow.
        for (int i = 0; i < 250 && loading.getVisibility() == android.view.View.VISIBLE; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
