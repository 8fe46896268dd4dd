/*
 * Runs the question-and-answer flow end to end through the screens' own fields and methods,
 * switching the acting user by setting the uid on the shared AppSession. Helpers poll the main
 * looper until an async load fills a list, open My questions on the tab whose type argument
 * matches, and open a question's details. The first test asks a question of all, answers it as an
 * expert, votes and tries to adopt as a reader, then adopts as the asker. The second asks one
 * expert directly, logs him in, answers from his tabs and votes from the answer list.
 */
package com.soldanix.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soldanix.action.LogoutHelper;
import com.soldanix.action.NetworkRequester;
import com.soldanix.other.LoginActivity;
import com.soldanix.personalcenter.PersonalCenterActivity;
import com.soldanix.simulatetrade.R;

import com.soldanix.core.AppSession;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** With the stand-in server: a question asked shows in My questions, gets an answer, votes and adoption. */
@RunWith(RobolectricTestRunner.class)
public class QuestionServerTest {
    /**
     * Fixed uids, so each role acts as its own user.
     */
    static final int ASKER = 3201, EXPERT = 3202, READER = 3203;


    /**
     * Polls up to 150 times, 20 ms apart (about three seconds), idling the looper after each sleep
     * so posted callbacks run. It returns without failing on timeout, so the assertions that
     * follow report a condition that was never reached.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void as(int uid) {
        AppSession.getInstance().getUser().setUid(uid);
    }

    /**
     * Selects the page of the fragment whose type argument matches, as a user turning to that tab
     * would.
     */
    static MyQuestionListFragment myList(int type) throws Exception {
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        MyQuestionListFragment list = null;
        for (int i = 0; i < mine.fragments.size(); i++) {
            if (mine.fragments.get(i).getArguments().getInt("type") != type) continue;
            // the user turns to the tab
            ((android.support.v4.view.ViewPager) mine.findViewById(R.id.vp)).setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            list = (MyQuestionListFragment) mine.fragments.get(i);
        }
        final MyQuestionListFragment found = list;
        // An explicit refresh makes the list load again, so a question posted moments ago shows;
        // the wait ends as soon as any item has arrived.
        found.onRefresh();
        waitFor(() -> !found.items.isEmpty());
        return found;
    }

    static QuestionDetailsActivity details(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class);
        intent.putExtra("id", id);
        final QuestionDetailsActivity d = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        // Waits until the answer rows have loaded.
        waitFor(() -> !d.items.isEmpty());
        return d;
    }

    @Test
    public void askedQuestionIsListedAnsweredVotedAndAdopted() throws Exception {
        as(ASKER);
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ask.etContent.setText("贵州茅台现在能买吗？");
        // Sends the question, with a null view as the click argument.
        ask.customBtn(null);
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        Intent sent = shadowOf(ask).getNextStartedActivity();
        assertEquals(SendResultActivity.class.getName(), sent.getComponent().getClassName());
        // asked of all: it reaches the expert at least
        final SendResultActivity result = Robolectric.buildActivity(SendResultActivity.class, sent).setup().get();
        // The completion panel becomes visible once the send result is in; tvCount then holds how
        // many it reached.
        waitFor(() -> result.linComplete.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(result.tvCount.getText().toString()) >= 1);

        // My questions, "not answered yet" tab (type 1): the new question is first.
        String[] row = myList(1).items.getFirst();
        // In a question row, index 0 is the id and index 1 the text, as these asserts read them.
        assertEquals("贵州茅台现在能买吗？", row[1]);
        int id = Integer.parseInt(row[0]);

        as(EXPERT);
        Intent answerIntent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class);
        answerIntent.putExtra("id", id);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, answerIntent).setup().get();
        answer.etContent.setText("短线回调，可分批买入。");
        assertEquals("看涨 看跌", answer.tvZhang.getText() + " " + answer.tvDie.getText());
        // the trend picker turned twice: neutral (2)
        answer.ivGuandian.performClick();
        // Idling between the two clicks lets the first turn take effect before the second.
        shadowOf(Looper.getMainLooper()).idle();
        answer.ivGuandian.performClick();
        answer.customBtn(null);
        waitFor(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        as(READER);
        QuestionDetailsActivity read = details(id);
        assertEquals(1, read.items.size());
        final String[] reply = read.items.get(0);
        // In a reply row, index 6 is the answer text and index 5 the trend, so "2" confirms the
        // neutral pick.
        assertEquals("短线回调，可分批买入。", reply[6]);
        assertEquals("2", reply[5]);
        // Action 1 votes the first reply helpful, and index 8 becomes "1"; a second vote is
        // refused with a toast, and the count stays at 1.
        read.requestDetail(1, 0);
        waitFor(() -> "1".equals(reply[8]));
        assertEquals("1", reply[8]);
        read.requestDetail(1, 0);
        waitFor(() -> "您已评价过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", reply[8]);
        // Action 3 is adoption, which is refused for anyone but the asker, leaving index 7 at "0".
        read.requestDetail(3, 0);
        waitFor(() -> "只有提问者可以采纳".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", reply[7]);

        as(ASKER);
        final QuestionDetailsActivity own = details(id);
        own.requestDetail(3, 0);
        // answered turns true once the adoption succeeds, and index 7 becomes "1".
        waitFor(() -> own.answered);
        assertTrue(own.answered);
        assertEquals("1", own.items.get(0)[7]);
        // Answered now: it moves to the "answered" tab (type 2) with the expert's reply.
        assertEquals("短线回调，可分批买入。", myList(2).items.getFirst()[9]);
    }

    @Test
    public void theExpertAnswersWhatIsAskedOfHimAndReadersVoteFromTheList() throws Exception {
        // A fresh uid keeps this test's questions apart from the first test's.
        as(3211);
        // touid sends the question to user 9, the expert who logs in below.
        Intent toExpert = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class)
                .putExtra("touid", 9).putExtra("stock_code", 600519).putExtra("stock_name", "贵州茅台");
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, toExpert).setup().get();
        ask.etContent.setText("王老师，茅台明天怎么看？");
        ask.customBtn(null);
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        int id = Integer.parseInt(myList(1).items.getFirst()[0]);
        // a reader who is no expert reaches it by link: no answer button
        as(3213);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class)
                .putExtra("id", id).putExtra("identity", 2);
        final QuestionDetailsActivity byLink = Robolectric.buildActivity(QuestionDetailsActivity.class, link).setup().get();
        // Text in the header's time view means the detail has loaded.
        waitFor(() -> byLink.header.tvTime.length() > 0);
        assertEquals(View.GONE, byLink.btnAnswer.getVisibility());

        // the expert logs in; the Me tab learns his live room, and his tabs list what is asked of him
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edUser)).setText("wanglaoshi");
        ((android.widget.EditText) login.findViewById(R.id.edPassword)).setText("888888");
        login.findViewById(R.id.btUrl_Login).performClick();
        // A successful login sets the session uid to 9.
        waitFor(() -> AppSession.getInstance().getUser().getUid() == 9);
        Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        // Opening the Me tab loads the profile, and the tabs of types 4 and 3 are read only once
        // the expert level is positive.
        waitFor(() -> AppSession.getInstance().getUser().getExpertLevel() > 0);
        MyQuestionListFragment askedOfMe = myList(4);
        // what is asked of him is not among the open questions he may grab
        for (String[] open : myList(3).items) assertTrue(Integer.parseInt(open[0]) != id);
        assertEquals("王老师，茅台明天怎么看？", askedOfMe.items.getFirst()[1]);
        // The asker shows as "用户" plus his uid in the row's tv_name view.
        assertEquals("用户3211提问", ((android.widget.TextView) askedOfMe.adapter.getView(0, null, askedOfMe.xlv)
                .findViewById(R.id.tv_name)).getText().toString());
        // The click starts the details screen from the fragment's host activity, so its intent is
        // read from that activity's shadow.
        askedOfMe.xlv.performItemClick(null, 1, 0);
        final QuestionDetailsActivity open = Robolectric.buildActivity(QuestionDetailsActivity.class,
                shadowOf(askedOfMe.getActivity()).getNextStartedActivity()).setup().get();
        waitFor(() -> open.header.tvTime.length() > 0);
        assertEquals(View.VISIBLE, open.btnAnswer.getVisibility());
        open.btnAnswer.performClick();
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, shadowOf(open).getNextStartedActivity()).setup().get();
        answer.etContent.setText("白酒龙头，逢低关注。");
        answer.customBtn(null);
        waitFor(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast()));
        // Type 5 lists what he has answered, with this answer first and its text at index 9.
        assertEquals("白酒龙头，逢低关注。", myList(5).items.getFirst()[9]);
        // Logs out with callbacks that ignore the reply; the reader's uid is set again right
        // after.
        LogoutHelper.logout(login, login.getDataRequest(), new NetworkRequester.ResponseCallback() {
            public void onSuccess(String response) {
            }

            public void onError2(com.android.volley.VolleyError error) {
            }
        });

        // a reader votes from the answer list, once
        as(3213);
        QuestionDetailsActivity read = details(id);
        final String[] reply = read.items.get(0);
        // Index 1 holds the answerer's uid and index 2 his name.
        assertEquals("9", reply[1]);
        assertEquals("王老师", reply[2]);
        // The adapter builds the row view anew each time; the second click is refused with a toast
        // at once, without waiting on the server.
        read.adapter.getView(0, null, read.xlv).findViewById(R.id.tv_helpful).performClick();
        waitFor(() -> "1".equals(reply[8]));
        assertEquals("1", reply[8]);
        read.adapter.getView(0, null, read.xlv).findViewById(R.id.tv_helpful).performClick();
        assertEquals("已经选择过了", ShadowToast.getTextOfLatestToast());
    }
}
