package com.soldanix.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.soldanix.core.AppSession;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** C6 with the stand-in server: a question asked shows in My questions, gets an answer, votes and adoption. */
@RunWith(RobolectricTestRunner.class)
public class QuestionServerTest {
    static final int ASKER = 3201, EXPERT = 3202, READER = 3203;


    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void as(int uid) {
        AppSession.getInstance().getUser().setUid(uid);
    }

    static MyQuestionListFragment myList(int type) throws Exception {
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        MyQuestionListFragment list = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyQuestionListFragment && ((MyQuestionListFragment) f).type == type) list = (MyQuestionListFragment) f;
        }
        final MyQuestionListFragment found = list;
        found.onRefresh();
        waitFor(() -> !found.items.isEmpty());
        return found;
    }

    static QuestionDetailsActivity details(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailsActivity.class);
        intent.putExtra("id", id);
        final QuestionDetailsActivity d = Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
        waitFor(() -> !d.items.isEmpty());
        return d;
    }

    @Test
    public void askedQuestionIsListedAnsweredVotedAndAdopted() throws Exception {
        as(ASKER);
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ask.etContent.setText("贵州茅台现在能买吗？");
        ask.customBtn(null);
        waitFor(() -> shadowOf(ask).peekNextStartedActivity() != null);
        assertEquals(SendResultActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

        // My questions, "not answered yet" tab (type 1): the new question is first.
        String[] row = myList(1).items.getFirst();
        assertEquals("贵州茅台现在能买吗？", row[1]);
        int id = Integer.parseInt(row[0]);

        as(EXPERT);
        Intent answerIntent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class);
        answerIntent.putExtra("id", id);
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, answerIntent).setup().get();
        answer.etContent.setText("短线回调，可分批买入。");
        answer.customBtn(null);
        waitFor(() -> "回答成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        as(READER);
        QuestionDetailsActivity read = details(id);
        assertEquals(1, read.items.size());
        final String[] reply = read.items.get(0);
        assertEquals("短线回调，可分批买入。", reply[6]);
        read.requestDetail(1, 0);
        waitFor(() -> "1".equals(reply[8]));
        assertEquals("1", reply[8]);
        read.requestDetail(1, 0);
        waitFor(() -> "您已评价过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", reply[8]);
        read.requestDetail(3, 0);
        waitFor(() -> "只有提问者可以采纳".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", reply[7]);

        as(ASKER);
        final QuestionDetailsActivity own = details(id);
        own.requestDetail(3, 0);
        waitFor(() -> own.answered);
        assertTrue(own.answered);
        assertEquals("1", own.items.get(0)[7]);
        // Answered now: it moves to the "answered" tab (type 2) with the expert's reply.
        assertEquals("短线回调，可分批买入。", myList(2).items.getFirst()[9]);
    }
}
