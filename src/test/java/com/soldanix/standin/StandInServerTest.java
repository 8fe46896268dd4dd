package com.soldanix.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StandInServerTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    @Test
    public void startsOnLoopbackAndAnswersTheApp() throws Exception {
        assertTrue(server.host().startsWith("127.0.0.1:"));
        assertTrue(get("/api/SELECT_STOCK_LIST_URL?type=1").contains("600000,"));
        assertEquals(404, ((HttpURLConnection) new URL("http://" + server.host() + "/api/NO_SUCH").openConnection()).getResponseCode());
    }

    @Test
    public void pendingBuyFillsWhenThePriceMeetsItThenSells() throws Exception {
        Market.Stock s = server.market.find("600000");
        int clock = server.market.clock();
        float low = s.price[clock];
        int at = clock;
        for (int i = clock + 1; i < Market.MINUTES; i++) if (s.price[i] < low) { low = s.price[i]; at = i; }
        assertTrue("the walk must dip below the current price", at > clock);

        assertEquals(2, server.trading.order("7", true, "600000", low, 1000));
        assertTrue(get("/api/REVOKE_LIST_URL?userId=7&accountId=7").contains(",600000,"));
        assertEquals("", server.api.route("HOLDINGS_URL", java.util.Map.of("userId", "7")).split("<\\|>", -1)[3]);

        server.advanceMarket(at - clock);
        assertEquals("", get("/api/REVOKE_LIST_URL?userId=7&accountId=7"));
        String holdings = get("/api/HOLDINGS_URL?userId=7").split("<\\|>")[3];
        assertEquals("1000", holdings.split("<\\^>")[3]);

        assertEquals(-3, server.trading.order("7", false, "600000", 0, 1100));
        assertEquals(1, server.trading.order("7", false, "600000", 0, 1000));
        assertEquals("", get("/api/HOLDINGS_URL?userId=7").split("<\\|>", -1)[3]);
    }

    @Test
    public void ordersAreRefusedByTheRules() {
        assertEquals(-14, server.trading.order("8", true, "999999", 0, 100));
        assertEquals(-15, server.trading.order("8", true, "600000", 0, 150));
        assertEquals(-19, server.trading.order("8", true, "600000", 7.50f * 1.2f, 100));
        assertEquals(-2, server.trading.order("8", true, "600519", 0, 100000));
        assertEquals(-1, server.trading.cancel("8", 1, true));
    }
}
