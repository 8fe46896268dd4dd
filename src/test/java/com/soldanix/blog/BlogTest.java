/*
 * Drives the blog screens under Robolectric. Most tests build a blog page, let its own request
 * settle, then feed a hand-made reply into BlogDetailLoadCallback before checking views and
 * fields. One test instead waits for blog 19 to load through the screen's own request, sends a
 * comment, follows the blogger and opens that blogger's list. The comment throttle lives in the
 * static BlogActivity.lastRequestTime, which the tests reset to 0 so an earlier send cannot block
 * them.
 */
package com.soldanix.blog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Blog tabs and a blog page with its comments; the comment throttle. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    @Before
    public void setUp() throws Exception {
        // The commenter name checked later is built from this uid, so it must match the expected
        // text there.
        AppSession.getInstance().getUser().setUid(3101);
    }

    @Test
    public void blogHomeHasFeaturedAndLatestTabs() {
        BlogListTabActivity home = Robolectric.buildActivity(BlogListTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("即时精华", pager.getAdapter().getPageTitle(0));
    }

    /**
     * After settling, the injected article section is eight '<~>' fields, starting with uid 7 and
     * including the name and title checked below. The comment section is two '<~>' records of six
     * '<^>' fields each, which gives two comments.
     */
    BlogActivity openBlog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class).putExtra("blogid", 8);
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class, intent).setup().get();
        settle(blog.loadingView);
        new BlogDetailLoadCallback(blog).onSuccess("1<|>ok<|>1<|>x<|>"
                + "7<~>博主<~>a.png<~>博文标题<~>2026-12-01<~>正文<~>1<~>0"
                + "<|>1<^>8<^>读者<^>12:00<^>写得好<^>b.png<~>2<^>9<^>读者二<^>12:01<^>同意<^>c.png");
        return blog;
    }

    @Test
    public void blogPageShowsArticleAndComments() throws Exception {
        BlogActivity blog = openBlog();
        assertEquals("博文标题", blog.titleView.getText().toString());
        assertEquals("博主", blog.nameView.getText().toString());
        assertEquals(7, blog.user.uid);
        assertEquals(2, blog.comments.size());
        assertEquals("订阅", blog.getCustomBtn().getText().toString());
        assertTrue(blog.canCollect);
    }

    @Test
    public void aTagWhoseNameHoldsADollarSignShowsThatName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class).putExtra("blogid", 8);
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class, intent).setup().get();
        settle(blog.loadingView);
        // The body holds a bracket tag of four '^' parts. Only its third part may remain, dollar
        // sign included, with the text around it untouched. The trailing '<|> ' leaves a blank
        // comment section.
        new BlogDetailLoadCallback(blog).onSuccess("1<|>ok<|>1<|>x<|>"
                + "7<~>博主<~>a.png<~>博文标题<~>2026-12-01<~>请看[C2^8^美元$哥^42]的点评<~>1<~>0<|> ");
        // The rendered body is read from the first child of contentLayout.
        String body = ((android.widget.TextView) blog.contentLayout.getChildAt(0)).getText().toString();
        assertEquals("请看美元$哥的点评", body);
    }

    @Test
    public void commentsNeedTextAndAreThrottledTo30Seconds() throws Exception {
        BlogActivity blog = openBlog();
        blog.showCommentDialog("评论");
        Dialog dialog = new Dialog(blog);
        // Text made only of spaces counts as empty and is refused with the prompt toast.
        blog.commentEdit.setText("   ");
        new BlogCommentSendListener(blog, dialog).onClick(null);
        ShadowLooper.idleMainLooper();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // Resetting the static timestamp means the first send is judged only against sends made in
        // this test.
        BlogActivity.lastRequestTime = 0L;
        blog.commentEdit.setText("第一条");
        new BlogCommentSendListener(blog, dialog).onClick(null);
        blog.showCommentDialog("评论");
        blog.commentEdit.setText("第二条");
        // Sent straight after the first, well inside 30 seconds, so it is refused with the
        // frequency toast.
        new BlogCommentSendListener(blog, dialog).onClick(null);
        assertEquals("发送太频繁了，请稍后再发", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void commentOnABlogAppearsWithTheStandIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class).putExtra("blogid", 19);
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class, intent).setup().get();
        // No reply is injected here. This polls up to 500 rounds of 20 ms for the screen's own
        // load of blog 19 to set the author uid 7.
        for (int i = 0; i < 500 && blog.user.uid != 7; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        assertEquals(7, blog.user.uid);
        // the blog's own body, not a placeholder word
        assertTrue(((android.widget.TextView) blog.contentLayout.getChildAt(0)).getText().toString().contains("券商"));
        blog.showCommentDialog("评论");
        BlogActivity.lastRequestTime = 0L;
        // The nanoTime suffix makes the text unique, so an older comment already on the blog
        // cannot satisfy the wait.
        String text = "nice-" + System.nanoTime();
        blog.commentEdit.setText(text);
        new BlogCommentSendListener(blog, new Dialog(blog)).onClick(null);
        // The new comment must arrive at the front of comments. Field 4 of its array is the text
        // and field 2 the commenter name.
        for (int i = 0; i < 500 && (blog.comments.isEmpty() || !text.equals(blog.comments.getFirst()[4])); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(text, blog.comments.getFirst()[4]);
        // the commenter goes by the name the stand-in holds
        assertEquals("用户3101", blog.comments.getFirst()[2]);
        // its row holds the name and the time apart
        android.view.View row = blog.adapter.getView(0, null, blog.contentList);
        // Measured at an exact width of 1080 and an unspecified height (spec 0), then laid out, so
        // the two views have real edges to compare.
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertTrue(row.findViewById(R.id.blcom_time).getLeft() > row.findViewById(R.id.blcom_name).getRight());

        // 订阅 follows the blogger; his list opens with his profile, then his blogs
        blog.customBtn(null);
        // Following the blogger is asynchronous, so this polls until the button's label changes.
        for (int i = 0; i < 500 && !"已订阅".equals(blog.getCustomBtn().getText().toString()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("已订阅", blog.getCustomBtn().getText().toString());
        MyBlogListActivity list = Robolectric.buildActivity(MyBlogListActivity.class,
                new Intent().putExtra("buid", 7)).setup().get();
        settle(list.loadingView);
        // Blogger 7's list shows the profile loaded for that uid and, after the follow above, the
        // unfollow label.
        assertEquals("高手", list.user.nickName);
        assertEquals("取消订阅", list.followButton.getText().toString());
        assertEquals(1, list.blogs.size());
        assertEquals("19", list.blogs.get(0)[0]);
        // Position 2 is the first blog because the profile rows come ahead of the blogs. The click
        // starts an activity whose blogid extra is 19.
        list.listView.performItemClick(null, 2, 0);
        assertEquals(19, shadowOf(list).getNextStartedActivity().getIntExtra("blogid", 0));
    }

    @Test
    public void aBloggersListKeepsAOneDigitPostAndShowsNoneForAnEmptyOne() throws Exception {
        // a blogger with no blogs: the list's blank placeholder is no post
        MyBlogListActivity list = Robolectric.buildActivity(MyBlogListActivity.class,
                new Intent().putExtra("buid", 3101)).setup().get();
        settle(list.loadingView);
        // The first load moves page on to 2, even though it held only the blank placeholder.
        assertEquals(2, list.page);
        assertEquals(0, list.blogs.size());
        // the next page holds a post numbered 5
        list.handleBlogsResponse("1<|>ok<|>2<|> <|>5<~>周一复盘<~>市场回顾<~>2026-12-01<~> <~> <~> <~>0");
        assertEquals(1, list.blogs.size());
        assertEquals("5", list.blogs.get(0)[0]);
    }

    /** Lets the screen's own first request come back (the loading view hides on any answer). */
    @Test
    public void bloggerDirectoryHeadsEachGroupWithItsInitialAboveTheRow() throws Exception {
        BloggerListActivity list = Robolectric.buildActivity(BloggerListActivity.class).setup().get();
        // Polls for up to about five seconds until the directory's own request fills bloggers.
        for (int i = 0; i < 250 && list.bloggers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        android.view.ViewGroup row = (android.view.ViewGroup) list.adapter.getView(0, null, list.listView);
        // the initial G heads the row instead of sitting under the blogger's name
        assertEquals(R.id.blogger_word_rel, row.getChildAt(0).getId());
        assertEquals("G", ((android.widget.TextView) row.findViewById(R.id.blogger_word)).getText().toString());
        assertEquals("高手", ((android.widget.TextView) row.findViewById(R.id.blogger_name)).getText().toString());
    }

    /**
     * Same bounded wait as the forum tests: up to 250 rounds of 20 ms, idling the main looper
     * until the loading view stops being visible, with no failure on timeout.
     */
    static void settle(android.view.View loading) throws InterruptedException {
        for (int i = 0; i < 250 && loading.getVisibility() == android.view.View.VISIBLE; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
