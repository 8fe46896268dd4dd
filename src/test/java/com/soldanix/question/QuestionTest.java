/*
 * Drives the question screens under Robolectric against a local StandInServer. Each test builds an
 * activity, feeds a reply string in the app's <|>/<^> delimited form straight into its onSuccess
 * or callback, then checks the fields, intents or toasts that result. setUp starts the server,
 * points ApiUrls at it and gives the session a uid before any activity is built; tearDown stops
 * the server after every test. Several tests first clear the list the screen filled on creation,
 * so the assertions see only the injected reply.
 */
package com.soldanix.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking needs text and leads to the send result; votes count once; adoption shows its state. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // This must run before any buildActivity call, because setup() runs onCreate and a screen
        // may issue requests as soon as it is created.
        ApiUrls.setHost(server.host());
        // Gives the session a logged-in user id before any screen reads it.
        AppSession.getInstance().getUser().setUid(1001);
    }

    @After
    public void tearDown() {
        // Stopping the server after every test means each test starts its own.
        server.stop();
    }

    @Test
    public void askingNeedsTextThenOpensTheSendResult() {
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        // Content made only of whitespace counts as empty: customBtn refuses it and shows the
        // toast checked below, instead of sending.
        ask.etContent.setText("  ");
        ask.customBtn(null);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // A status-1 reply whose third field is 3 reaches SendResultActivity as the string extra
        // count "3". The asking screen finishes after handing over.
        ask.onSuccess("1<|>ok<|>3<|>9<^>王老师");
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(SendResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("count"));
        assertTrue(ask.isFinishing());

        // Asked of a teacher, the result is complete at once: 我的提问 is on screen and leads to my questions.
        Intent done = new Intent(RuntimeEnvironment.getApplication(), SendResultActivity.class)
                .putExtra("count", "1").putExtra("touid", 9).putExtra("name", "王老师");
        // The intent carries touid and name, which is the form an ask directed at one teacher
        // takes.
        SendResultActivity result = Robolectric.buildActivity(SendResultActivity.class, done).setup().get();
        View mine = result.findViewById(R.id.tv_my_question);
        // The link must be shown, laid out with a height, and have its bottom edge (window y plus
        // height) inside the decor view, so it is not pushed off the screen.
        int[] at = new int[2];
        mine.getLocationInWindow(at);
        assertTrue(mine.isShown() && mine.getHeight() > 0);
        assertTrue(at[1] + mine.getHeight() <= result.getWindow().getDecorView().getHeight());
        mine.performClick();
        assertEquals(MyQuestionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aHomeWithNoQuestionsYetListsNone() {
        QuestionActivity home = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Drops whatever the start-up load put in the list, so only the reply below counts.
        home.questions.clear();
        // The teacher section of this reply is filled but the question section after the last <|>
        // is empty, so no row may be added.
        home.onSuccess("1<|>ok<|>9<^>王老师<^> <^>回答3个问题<|>");
        assertTrue(home.questions.isEmpty());
    }

    @Test
    public void theRankingSurvivesAnEmptyReply() throws Exception {
        QuestionRankActivity rank = Robolectric.buildActivity(QuestionRankActivity.class).setup().get();
        // Waits up to 750 passes of 20 ms (about 15 s) until TestMyApplication.repliesLanded() is
        // true. Each pass idles the main looper so that callbacks already posted get to run.
        for (int i = 0; i < 750 && !com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded(); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        int rows = rank.items.size();
        // An empty reply must neither clear nor add rows, and it must still hide the loading view.
        rank.onSuccess("");
        assertEquals(rows, rank.items.size());
        assertEquals(View.GONE, rank.loading.getVisibility());
    }

    @Test
    public void aQuestionNobodyHasAnsweredYetShowsWithNoAnswers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class);
        intent.putExtra("id", 42);
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        details.items.clear();
        // Field 3 of the question record after 42 is 10:00, and the header shows it. The answer
        // section after the last <|> is empty, so items stays empty.
        details.onSuccess("1<|><|>0<|>0<|>42<^>1002<^>x<^>10:00<^>x<^>x<^>茅台怎么看？<^>0<^>0<|>");
        assertEquals("10:00", details.header.tvTime.getText().toString());
        assertTrue(details.items.isEmpty());
    }

    @Test
    public void myQuestionsWithNoneYetListNone() {
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        MyQuestionListFragment list = (MyQuestionListFragment) mine.fragments.get(0);
        // A reply with status 1, zero counts and an empty list section.
        list.onSuccess("1<|><|>0<|>0<|>");
        assertTrue(list.items.isEmpty());
    }

    @Test
    public void aQuestionsAvatarOpensItsOwnAnswerersHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class);
        intent.putExtra("id", 42);
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        details.items.clear();
        // Each row uses the same 14-field layout, and field 1 holds the user id: 5 here and 6 in
        // the next row.
        details.items.add("1<^>5<^>张三<^>x<^>10:00<^>x<^>答案<^>0<^>0<^>0<^>-1<^><^>0<^>0".split("<\\^>", -1));
        details.items.add("2<^>6<^>李四<^>x<^>10:01<^>x<^>答案<^>0<^>0<^>0<^>-1<^><^>0<^>0".split("<\\^>", -1));
        // The view for row 1 is bound after the one for row 0. The click on the first view must
        // still target its own row, uid 5 and not 6.
        View first = details.adapter.getView(0, null, details.xlv);
        details.adapter.getView(1, null, details.xlv);
        first.findViewById(R.id.iv_tx).performClick();
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(5, ((com.soldanix.model.UserInfo2) home.getSerializableExtra("user")).uid);
    }

    @Test
    public void anAnswererWithoutSignatureCanBeAsked() {
        NoAnswerActivity open = Robolectric.buildActivity(NoAnswerActivity.class).setup().get();
        // The answerer record 5, 李四, a.png ends in an empty field, which is the missing signature.
        // Its ask button must still open an ask with touid 5.
        open.onSuccess("1<|><|>7<^>10:00<^>0<^> <^>茅台怎么看？<|>5<^>李四<^>a.png<^>");
        open.adapter.getView(0, null, open.lv).findViewById(R.id.tv_ask).performClick();
        assertEquals(5, shadowOf(open).getNextStartedActivity().getIntExtra("touid", 0));
    }

    @Test
    public void votesAndAdoptionChangeState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class);
        intent.putExtra("id", 42);
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        // The callback uses these fields: index 7 is the adopted flag ("0"), indexes 8 and 9 are
        // two vote counts ("4" and "2"), and index 10 is the user's vote state (empty).
        String[] answer = "1<^>答案<^>x<^>x<^>x<^>x<^>x<^>0<^>4<^>2<^><^>0<^>0<^>0".split("<\\^>", -1);
        // A successful vote with code 1 raises index 8 from 4 to 5 and sets index 10 to "1".
        new VoteResponseCallback(details, 1, answer).onSuccess("1<|>ok");
        assertEquals("5", answer[8]);
        assertEquals("1", answer[10]);
        // Code 2 raises index 9 from 2 to 3.
        new VoteResponseCallback(details, 2, answer).onSuccess("1<|>ok");
        assertEquals("3", answer[9]);
        // A reply with status 0 leaves count 8 at 5 and shows the server's message as a toast.
        new VoteResponseCallback(details, 1, answer).onSuccess("0<|>已投过票");
        assertEquals("5", answer[8]);
        assertEquals("已投过票", ShadowToast.getTextOfLatestToast());

        // Adopting (code 3) marks the answer adopted and the question answered.
        new VoteResponseCallback(details, 3, answer).onSuccess("1<|>采纳成功");
        assertEquals("1", answer[7]);
        assertTrue(details.answered);
    }

    /**
     * NATIVE graphics mode makes Bitmap drawing produce real pixels, so colour() can tell the
     * drawables apart.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTrendPickerShowsEachTrendInTheListsColours() {
        // Extra id 1 opens the answer screen for question 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("id", 1);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        // the lists show trend 0 (看跌) with ic_die and 1 (看涨) with ic_zhang; 2 is neutral
        int fall = colour(answer.getResources().getDrawable(R.drawable.ic_die));
        int rise = colour(answer.getResources().getDrawable(R.drawable.ic_zhang));
        assertEquals(0, answer.trend);
        assertEquals(fall, colour(answer.ivGuandian.getDrawable()));
        // The icon must be at least 40 dp tall. dp is converted to pixels by multiplying by the
        // display density.
        assertTrue(answer.ivGuandian.getHeight() >= 40 * answer.getResources().getDisplayMetrics().density);
        // Each click moves trend one step along 0 → 1 → 2, and the icon changes with it.
        answer.ivGuandian.performClick();
        assertEquals(1, answer.trend);
        assertEquals(rise, colour(answer.ivGuandian.getDrawable()));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        answer.ivGuandian.performClick();
        assertEquals(2, answer.trend);
        int neutral = colour(answer.ivGuandian.getDrawable());
        assertTrue(neutral != fall && neutral != rise);
    }

    /** The colour in the middle of a picture. */
    static int colour(android.graphics.drawable.Drawable d) {
        // Intrinsic width and height must both be positive; createBitmap throws for 0 or -1, which
        // is what drawables with no intrinsic size report.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new android.graphics.Canvas(b));
        // Reads the centre pixel as an ARGB int; for a 24×24 icon that is pixel (12,12).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
