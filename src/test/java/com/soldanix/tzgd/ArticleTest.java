/*
 * Drives the article screens under Robolectric: each test builds an activity, lets settle wait
 * until the screen's own first request has answered, then feeds onSuccess a hand-built reply and
 * checks the widgets it fills. Replies are delimited strings, with <|> between sections, <~>
 * between rows and <^> between a row's fields; ROW, article and COMMENT build them. Buying and
 * tipping are exercised by calling the callback objects directly and then reading the latest
 * dialog or the next started intent.
 */
package com.soldanix.tzgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opinion-article tabs and the free-only filter, an author's page, an article behind its buy bar. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * One list row with eight <^> fields; tests copy it with the leading 41 swapped for 42 to get
     * a second, distinct row.
     */
    static final String ROW = "41<^>涨停复盘<^>7<^>高手<^>a.png<^>0<^>10:00<^>平安银行";

    @Before
    public void setUp() throws Exception {
        // AppSession is a singleton that outlives each test, so the uid is set afresh here instead
        // of depending on what an earlier test left in it.
        AppSession.getInstance().getUser().setUid(3101);
    }

    @Test
    public void tabsListArticlesAndTheFreeOnlyFilterReachesThem() throws Exception {
        TzgdActivity tabs = Robolectric.buildActivity(TzgdActivity.class).setup().get();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.vp);
        assertEquals(8, pager.getAdapter().getCount());
        // getItem is called on the adapter directly to reach the first tab's fragment, whose type
        // field is then checked.
        TzgdFragment first = (TzgdFragment) ((TzgdActivity.TzgdPagerAdapter) pager.getAdapter()).getItem(0);
        assertEquals(1, first.type);

        // The fragment's own request has to finish first, or its late answer could replace the two
        // rows fed in on the next line.
        settle(first.loadingView);
        // Status 1, ok, two more sections, then two rows joined by <~>, so items ends with exactly
        // two entries.
        first.onSuccess("1<|>ok<|>1<|>x<|>" + ROW + "<~>" + ROW.replace("41", "42"));
        assertEquals(2, first.items.size());

        // The popup is opened first, as a user would, and the listener is then called with a null
        // group and only the checked id.
        tabs.showFilterPopup();
        // rb_free sets the activity's filter value to 1 and hands it to the first tab as freeFlag
        // 1; rb_toll then moves that same tab to 2, so a change reaches fragments that already
        // exist.
        new TzgdCheckedChangeListener(tabs).onCheckedChanged(null, R.id.rb_free);
        assertEquals(1, tabs.freeFilter.value);
        assertEquals(1, first.freeFlag);
        new TzgdCheckedChangeListener(tabs).onCheckedChanged(null, R.id.rb_toll);
        assertEquals(2, first.freeFlag);
    }

    @Test
    public void authorPageShowsProfileAndCount() throws Exception {
        // The author's uid 7 goes in as an intent extra, the same 7 that ROW carries in its third
        // field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdOtherActivity.class).putExtra("uid", 7);
        TzgdOtherActivity author = Robolectric.buildActivity(TzgdOtherActivity.class, intent).setup().get();
        settle(author.loadingView);
        // The fourth section (3) is what the header count shows and the fifth is the profile row,
        // while only one article row follows, so the header reads 文章（3） even though items holds
        // just 1.
        author.onSuccess("1<|>ok<|>0<|>3<|>7<^>高手<^>a.png<^>签名<^>1<|>" + ROW);
        assertEquals("文章（3）", author.headView.tzgdCount.getText().toString());
        assertEquals("高手", author.headView.tzgdName.getText().toString());
        assertEquals(1, author.items.size());
    }

    /**
     * Builds a full detail reply around one row whose sixth field takes price and thirteenth takes
     * bought; the tests vary only these two, and the three blank sections at the end are where
     * they splice comments and related courses in with replace.
     */
    static String article(String price, String bought) {
        String detail = "41<^>涨停复盘<^>7<^>高手<^>a.png<^>" + price + "<^>10:00<^>x<^>x<^>x<^>99<^>5<^>" + bought + "<^>0<^>0";
        return "1<|>ok<|>0<|>0<|>" + detail + "<|>导读<^>正文<^>http://127.0.0.1/s/<^>风险提示<|>x<^>x<|>x<^>0<^>0<|> <|> <|> ";
    }

    /**
     * Opens article 40 and waits out its own load, so the onSuccess calls in a test are the last
     * answers applied; each call builds a new activity.
     */
    TzgdContentActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdContentActivity.class).putExtra("id", 40);
        TzgdContentActivity page = Robolectric.buildActivity(TzgdContentActivity.class, intent).setup().get();
        settle(page.loading);
        return page;
    }

    @Test
    public void paidArticleStaysBehindItsBuyBar() throws Exception {
        TzgdContentActivity page = open();
        // Price 50 with bought 0 keeps the buy bar showing that price; bought 1, or price 0, hides
        // it, each on a fresh page so no earlier state carries over.
        page.onSuccess(article("50", "0"));
        assertEquals(View.VISIBLE, page.headerView.tcGoumaiLayout.getVisibility());
        assertEquals("50", page.headerView.tcPrice.getText().toString());

        TzgdContentActivity bought = open();
        bought.onSuccess(article("50", "1"));
        assertEquals(View.GONE, bought.headerView.tcGoumaiLayout.getVisibility());
        TzgdContentActivity free = open();
        free.onSuccess(article("0", "0"));
        assertEquals(View.GONE, free.headerView.tcGoumaiLayout.getVisibility());
    }

    @Test
    public void notEnoughCoinsSendsTheUserToTopUp() throws Exception {
        TzgdContentActivity page = open();
        // A -5 status in the recharge callback is what raises the top-up dialog; the message after
        // <|> is not checked.
        new RechargeCallback(page).onSuccess("-5<|>赢家币不足");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The button is found by its label, and find matches only the whole, exact text.
        View button = find(dialog.getWindow().getDecorView(), "立即充值");
        assertNotNull(button);
        button.performClick();
        // Robolectric records the intent instead of launching it, which shows the button targets
        // ChongzhiActivity.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ChongzhiActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void tipAmountsNameTheCoinTheyAreChargedIn() throws Exception {
        TzgdContentActivity page = open();
        page.onSuccess(article("0", "0"));
        // NATIVE graphics mode gives real text measurement, so where the dialog's layout breaks
        // its lines is meaningful.
        page.headerView.tcDashang.performClick();
        // Idling the main looper lets the tip dialog show and lay out before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // the widest amount on its first line, 赢家币 whole on the next
        TextView widest = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ds_p3);
        CharSequence text = widest.getText();
        // getLineEnd(0) splits the text where the first line ends; if the break fell inside 赢家币,
        // the part after | would start mid-word and the string would not match.
        int end = widest.getLayout().getLineEnd(0);
        assertEquals("88.88\n|赢家币", text.subSequence(0, end) + "|" + text.subSequence(end, text.length()));
    }

    /**
     * A comment row whose text carries a face tag that names no known face; the test expects it
     * shown verbatim.
     */
    static final String COMMENT = "9<^>0<^>读者<^>a.png<^>看[face:nosuch]<^>10:05<^>0<^><^><^>0<^>0";

    @Test
    public void aCommentWithAnUnknownFaceStillShowsItsText() throws Exception {
        TzgdContentActivity page = open();
        // The whole three-blank tail is replaced, putting COMMENT into the first of those
        // sections.
        page.onSuccess(article("0", "0").replace("<|> <|> <|> ", "<|>" + COMMENT + "<|> <|> "));
        // getView with a null convertView inflates a fresh row from the adapter, so the check
        // needs no laid-out list.
        View row = page.adapter.getView(0, null, page.lv);
        assertEquals("看[face:nosuch]", ((TextView) row.findViewById(R.id.tc_content)).getText().toString());
    }

    @Test
    public void relatedCoursesStayListedWhenMoreCommentsLoad() throws Exception {
        TzgdContentActivity page = open();
        String cbg = "5<^>短线宝<^>三日一策<^><^>0<^>x<^>0";
        // replaceFirst turns the 0 after ok into 1, with | escaped because the pattern is a regex;
        // the third blank section gets two course rows, ids 5 and 6.
        page.onSuccess(article("0", "0").replaceFirst("<\\|>ok<\\|>0", "<|>ok<|>1")
                .replace("<|> <|> <|> ", "<|>" + COMMENT + "<|> <|>" + cbg + "<~>" + cbg.replace("5<^>", "6<^>")));
        assertEquals(2, page.headerView.tc_cbg_list.getAdapter().getCount());
        page.onLoadMore();
        // onLoadMore sends a real request, and waiting until every reply has landed makes sure its
        // answer was applied before the related courses are counted again.
        ArticleServerTest.waitFor(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
        assertEquals(2, page.headerView.tc_cbg_list.getAdapter().getCount());
    }

    @Test
    public void selectAllChecksEveryArticle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTzgdActivity.class).putExtra("type", 2);
        MyTzgdActivity mine = Robolectric.buildActivity(MyTzgdActivity.class, intent).setup().get();
        settle(mine.loadingView);
        String row = "41<^>涨停复盘<^>7<^>高手<^> <^>1<^>10:00<^> <^> <^>0";
        mine.onSuccess("1<|>ok<|>0<|> <|>" + row + "<~>" + row.replace("41<^>", "42<^>"));
        mine.customImg(null);
        mine.selectAllButton.performClick();
        // Each of the two rows is rebuilt through getView, so the checkbox shows the adapter's
        // stored selection, not a view that was tapped.
        for (int i = 0; i < 2; i++) {
            View item = mine.adapter.getView(i, null, mine.listView);
            assertTrue(((android.widget.CheckBox) item.findViewById(R.id.cb_select_status)).isChecked());
        }
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; returns the first match in
     * child order, or null when there is none.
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

    /** Lets the screen's own first request come back (the loading view hides on any answer). */
    static void settle(android.view.View loading) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; if the view is still visible then, the
        // loop gives up without failing and the test goes on.
        for (int i = 0; i < 250 && loading.getVisibility() == android.view.View.VISIBLE; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
