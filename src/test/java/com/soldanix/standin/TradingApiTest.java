package com.soldanix.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TradingApiTest {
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
        Map<String, String> p = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return server.api.route(name, p);
    }

    @Test
    public void homeFeedListsTheLatestBuyAndTheTopRiser() throws Exception {
        assertTrue(call("SUBMIT_ORDER_URL", "userId", "9101", "branchId", "0", "stockcode", "600036", "prize", "0",
                "buycount", "100").contains("\"rc\":\"1\""));
        String[] sec = call("HOME_LIST", "pageIndex", "1").split("<\\|>", -1);
        assertEquals(10, sec.length);
        String[] deal = sec[4].split("<~>")[0].split("<\\^>");
        assertEquals("9101", deal[0]);
        assertEquals("600036", deal[7]);
        assertEquals(Market.round2(server.market.now(server.market.find("600036"))), Float.parseFloat(deal[8]), 0.001);

        Market.Stock top = null;
        for (Market.Stock s : server.market.all())
            if (!s.index && (top == null || server.market.changeRate(s) > server.market.changeRate(top))) top = s;
        assertTrue(sec[6].split("<~>")[0].split("<\\^>")[8].startsWith(top.shortCode() + "<#>" + top.name));
        // the best trader heads the home ads
        assertTrue(call("AD_LIST_URL", "groupId", "1").startsWith("1<|><|>20<^>"));
        assertTrue(call("traderListUrl", "offset", "0", "p2", "20").contains("9101<^>"));
    }

    @Test
    public void followsAndAlertsAreKept() throws Exception {
        call("SUBMIT_ORDER_URL", "userId", "9201", "branchId", "0", "stockcode", "600000", "prize", "0", "buycount", "100");
        call("SUBMIT_ORDER_URL", "userId", "9202", "branchId", "0", "stockcode", "600000", "prize", "0", "buycount", "100");
        assertEquals("1", call("FOLLOW_USER", "uid", "9201", "uid2", "9202").split("<\\|>")[3]);
        String[] info = call("USER_HOME", "uid", "9202", "uid2", "9201").split("<\\|>")[3].split("<~>");
        assertEquals("1", info[6]);
        assertEquals("1", info[7]);
        assertEquals("1", call("traderRankUrl", "type", "8", "userId", "9202", "offset", "0", "p4", "20")
                .split("<\\|>")[4].split("<\\^>")[12]);
        assertEquals("0", call("ATTENTION_REMOVE", "uid", "9201", "uid2", "9202").split("<\\|>")[3]);
        assertTrue(call("traderRankUrl", "type", "8", "userId", "9202", "offset", "0", "p4", "20").startsWith("0<|>"));

        int now = (int) (server.market.now(server.market.find("600000")) * 1000);
        assertTrue(call("URL_WARNING_SETTING_SAVE", "userId", "9202", "stockCode", "600000", "c1_value", "" + (now - 100),
                "c1_status", "1").startsWith("-2"));
        assertTrue(call("URL_WARNING_SETTING_SAVE", "userId", "9202", "stockCode", "600000", "c1_value", "" + (now + 500),
                "c1_status", "1", "c5_status", "0").startsWith("1<|>"));
        assertTrue(call("URL_WARNING_LIST", "userId", "9202", "pageNum", "1", "p3", "20").endsWith("<|>600000<~>浦发银行"));
        assertEquals("c1<~>" + (now + 500) + "<~>1",
                call("URL_WARNING_SETTING", "userId", "9202", "stockCode", "600000").split("<\\|>")[8]);
        assertTrue(call("URL_WARNING_DELETE", "userId", "9202", "codeId", "600000").startsWith("1<|>"));
        assertEquals("1<|><|>1<|> <|> <|>", call("URL_WARNING_LIST", "userId", "9202", "pageNum", "1", "p3", "20"));
        // products are paid: nobody is ever subscribed
        assertEquals("0<|>0", call("checkSubscribeUrl", "userId", "9202"));
    }
}
