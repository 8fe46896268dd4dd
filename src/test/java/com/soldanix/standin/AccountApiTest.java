package com.soldanix.standin;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The account endpoints keep what the profile and contest screens change (A3, A11). */
public class AccountApiTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String call(String name, String... kv) throws Exception {
        Map<String, String> p = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return server.api.route(name, p);
    }

    /** Registers a phone and logs in with the password the reply tells; returns the uid. */
    private String signUp(String phone) throws Exception {
        String reg = call("SEND_CODE_URL", "mobile", phone, "imei", "0");
        String login = call("LOGIN_URL", "name", phone, "password", reg.replaceAll("(?s).*?(\\d+)\\s*$", "$1"));
        return login.split("<\\|>")[7];
    }

    @Test
    public void nameChangeSticksOnTheMeTab() throws Exception {
        String uid = signUp("13912349001");
        assertEquals("1", call("CHANGE_NAME_URL", "userId", uid, "newusername", "股海新人").split("<\\|>")[0]);
        // UserManager.parseUserInfo takes the nickname from field 4; the header counts follow
        assertEquals("股海新人", call("USER_INFO_URL", "uid", uid, "p2", "1").split("<\\|>")[4]);
        assertEquals("1", call("USER_INCOME_URL", "userId", uid).split("<\\|>")[0]);
        // the app saves the new name as its login name: the next auto-login uses it (password = the reply's, phone[5..])
        assertEquals(uid, call("LOGIN_URL", "name", "股海新人", "password", "349001").split("<\\|>")[7]);
        String other = signUp("13912349002");
        assertEquals("-2", call("CHANGE_NAME_URL", "userId", other, "newusername", "股海新人").split("<\\|>")[0]);
    }

    @Test
    public void contestSignUpWithoutCoinsAnswersMinus7() throws Exception {
        String uid = signUp("13912349003");
        String row = call("GAME_LIST_URL", "gameType", "2", "userId", uid, "lastId", "0", "lastType", "0", "p5", "20")
                .split("<\\|>")[4];
        String[] game = row.split("<~>")[0].split("<\\^>");
        assertEquals("-7", call("SIGN_UP_URL", "gameType", "2", "gameId", game[0], "uid", uid, "code", "0",
                "password", "").split("<\\|>")[0]);
        // nothing joined: the user's own tab stays empty
        assertEquals(" ", call("GAME_LIST_URL", "gameType", "5", "userId", uid, "lastId", "0", "lastType", "0",
                "p5", "20").split("<\\|>")[4]);
    }

    @Test
    public void pointsSpentOnGiftsLeaveTooFewForAPointsContest() throws Exception {
        String uid = signUp("13912349004");
        // 100 points at sign-up; six flowers (10 points each) in live room 1 leave 40, the monthly contest asks 50
        assertEquals("1", call("SEND_GIFT_URL", "uid", uid, "lid", "1", "giftid", "1", "giftnum", "6").split("<\\|>")[0]);
        assertEquals("-11", call("SIGN_UP_URL", "gameType", "3", "gameId", "301", "uid", uid, "code", "0",
                "password", "").split("<\\|>")[0]);
    }

    @Test
    public void newUserSetupFollowsTheExpertsAndWatchesTheStocksPicked() throws Exception {
        String uid = signUp("13912349005");
        String[] experts = call("RECOMMEND_GAOSHOU_LIST", "userId", uid, "p2", "1").split("<\\|>")[2].split("<~>");
        String first = experts[0].split("<\\^>")[0];
        call("FOLLOW_USERS", "ftype", "0", "fuid", first, "luid", uid);
        assertEquals(experts.length - 1, call("RECOMMEND_GAOSHOU_LIST", "userId", uid, "p2", "1").split("<\\|>")[2].split("<~>").length);
        assertEquals("1", call("USER_INCOME_URL", "userId", uid).split("<\\|>")[2]);
        String stock = call("RECOMMEND_STOCKS_URL", "uid", uid, "p2", "2").split("<\\|>")[2].split("<~>")[0].split("<\\^>")[1];
        call("ADD_STOCKS_URL", "stockcode", stock, "uid", uid);
        String watched = call("STOCK_INFO_URL", "userId", uid, "uid", uid, "group", "0", "page", "1").split("<\\|>")[6];
        assertEquals(1, watched.split("<~>").length);
    }

    @Test
    public void aContestWithPrizesNeedsCoinsOneWithoutIsCreatedAndJoined() throws Exception {
        String uid = signUp("13912349006");
        assertEquals("-7", call("CREATE_GAME_URL", "userId", uid, "gtype", "0", "gname", "我的比赛", "awards", "10,5").split("<\\|>")[0]);
        assertEquals("1", call("CREATE_GAME_URL", "userId", uid, "gtype", "0", "gname", "我的比赛", "pwd", "1234").split("<\\|>")[0]);
        String mine = call("GAME_LIST_URL", "gameType", "5", "userId", uid, "lastId", "0", "lastType", "0", "p5", "20").split("<\\|>")[4];
        assertEquals("我的比赛", mine.split("<\\^>")[1]);
        String game = mine.split("<\\^>")[0];
        assertEquals("-3", call("SIGN_UP_URL", "gameType", "4", "gameId", game, "uid", signUp("13912349007"), "code", "0",
                "password", "0000").split("<\\|>")[0]);
    }
}
