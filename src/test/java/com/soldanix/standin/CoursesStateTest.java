package com.soldanix.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Course, expert-circle and Q&A replies come from what is kept (C2, C4, C6). */
public class CoursesStateTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String[] call(String name, String... kv) throws Exception {
        Map<String, String> p = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return server.api.route(name, p).split("<\\|>", -1);
    }

    @Test
    public void anAnsweredQuestionReachesEveryListAndItsVotesShow() throws Exception {
        call("ASK_QUESTION_URL", "uid", "3301", "touid", "0", "stock", "600519", "content", "茅台还能涨吗");
        call("ASK_QUESTION_URL", "uid", "3301", "touid", "0", "stock", "0", "content", "新手怎么开始");
        String q1 = call("MY_QUESTION_LIST_URL", "uid", "3301", "type", "1", "offset", "0", "p4", "20")[4].split("<~>")[1].split("<\\^>")[0];
        call("ANSWER_SUBMIT_URL", "uid", "3302", "qid", q1, "trend", "1", "content", "看多");

        String[] home = call("QUESTION_HOME_URL", "uid", "3303");
        assertTrue(home[2].startsWith("3302<^>"));
        assertTrue(home[3].startsWith(q1 + "<^>茅台还能涨吗<^>"));
        String[] stock = call("QUESTION_LIST", "userId", "3303", "type", "3", "targetId", "600519", "pageNo", "0");
        String[] row = stock[4].split("<\\^>");
        assertEquals("看多", row[8]);
        assertEquals("1", row[7]);
        assertTrue(stock[5].startsWith("贵州茅台<^>600519<^>"));
        assertEquals(" ", call("QUESTION_LIST", "userId", "3303", "type", "3", "targetId", "600000", "pageNo", "0")[4]);
        assertTrue(call("QUESTION_RANK_URL", "uid", "3303", "offset", "0", "p3", "20")[4].startsWith("3302<^>"));
        // the unanswered question suggests the one who answers
        String q2 = call("MY_QUESTION_LIST_URL", "uid", "3301", "type", "1", "offset", "0", "p4", "20")[4].split("<\\^>")[0];
        assertTrue(call("QUESTION_DETAIL_URL", "uid", "3301", "p2", "2", "questionId", q2, "p4", "0", "p5", "20")[3].startsWith("3302<^>"));

        String answer = row[3];
        assertEquals("1", call("RATE_ANSWER_URL", "uid", "3303", "rate", "1", "answerId", answer)[0]);
        String[] detail = call("ANSWER_DETAILS_URL", "uid", "3303", "answerId", answer)[3].split("<\\^>");
        assertEquals("1", detail[7]);
        assertEquals("-1", detail[9]);
        assertEquals("0", call("ANSWER_DETAILS_URL", "uid", "3304", "answerId", answer)[3].split("<\\^>")[9]);
    }

    @Test
    public void followingTheExpertCircleIsKeptAndCommentsNeedThePurchase() throws Exception {
        assertEquals("0", call("cattleManStateUrl", "userId", "3311")[2]);
        assertEquals("1", call("PRODUCT_REQUEST_URL", "userId", "3311", "productId", "1")[2]);
        assertEquals("1", call("cattleManStateUrl", "userId", "3311")[2]);
        assertEquals("0", call("cattleManStateUrl", "userId", "3312")[2]);
        assertEquals("0", call("PRODUCT_REQUEST_URL", "userId", "3311", "productId", "1")[2]);
        // nobody can pay here, so the paid opinion takes no comment
        assertEquals("0", call("COMMENT_URL", "uid", "3311", "module", "1", "target_id", "5", "comment_id", "0", "content", "好",
                "lastid", "0")[0]);
        assertEquals("0", call("CATTLE_MAN_DETAIL_URL", "uid", "3311", "articleId", "5", "page", "0")[7]);
        // its like and favourite share the forum's endpoints (type 1, id 5) and are kept for it
        assertEquals("1<|>ok<|> <|>1<|>1", String.join("<|>", call("LIKE_URL", "userId", "3311", "type", "1", "tid", "5")));
        assertEquals("1", call("COLLECT_URL", "uid", "3311", "p2", "1", "articleId", "5")[2]);
        String[] head = call("CATTLE_MAN_DETAIL_URL", "uid", "3311", "articleId", "5", "page", "0")[4].split("<~>");
        assertEquals("1", head[14]);
        assertEquals("1", call("CATTLE_MAN_DETAIL_URL", "uid", "3311", "articleId", "5", "page", "0")[8]);
        assertTrue(call("COLLECTION_LIST_URL", "userId", "3311", "type", "1", "pageOffset", "0", "p4", "20")[4].startsWith("5<^>"));
        assertEquals(" ", call("COLLECT_LIST_URL", "userId", "3311", "type", "0", "page", "1", "p4", "20")[5]);
    }

    @Test
    public void aCollectedVideoIsListedAndStaysLocked() throws Exception {
        assertEquals("1", call("ADD_FAVORITE", "uid", "3313", "p2", "4", "detailId", "71")[4]);
        String[] video = call("VIDEO_DETAIL", "uid", "3313", "courseId", "7", "detailId", "71")[5].split("<\\^>");
        assertEquals("0", video[7]);
        assertEquals("1", video[8]);
        // the free lesson plays
        assertEquals("1", call("VIDEO_DETAIL", "uid", "3313", "courseId", "7", "detailId", "70")[5].split("<\\^>")[7]);
        String[] row = call("COLLECT_LIST_URL", "userId", "3313", "type", "4", "page", "1", "p4", "20")[5].split("<\\^>");
        assertEquals("71", row[1]);
        assertEquals("7", row[7]);
        assertEquals(" ", call("COLLECT_LIST_URL", "userId", "3313", "type", "0", "page", "1", "p4", "20")[5]);
    }
}
