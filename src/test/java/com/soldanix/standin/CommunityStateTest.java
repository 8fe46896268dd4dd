package com.soldanix.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Follows, favourites and article likes are one kept state that every screen reads (A4, B2, B6, L1). */
public class CommunityStateTest {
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

    private String[] sections(String reply) {
        return reply.split("<\\|>", -1);
    }

    private String signUp(String phone) throws Exception {
        String reg = call("SEND_CODE_URL", "mobile", phone, "imei", "0");
        return call("LOGIN_URL", "name", phone, "password", reg.replaceAll("(?s).*?(\\d+)\\s*$", "$1")).split("<\\|>")[7];
    }

    @Test
    public void aFollowMadeAnywhereShowsOnTheMeTabAndInTheRoom() throws Exception {
        String a = signUp("13912349101"), b = signUp("13912349102");
        assertEquals("1", sections(call("FOLLOW_URL", "uid", b, "uid2", a))[3]);
        // the article page's follow button (QUERY_URL) toggles the same follow
        assertEquals("0", sections(call("QUERY_URL", "requestType", b, "userId", a))[3]);
        assertEquals("1", sections(call("QUERY_URL", "requestType", b, "userId", a))[3]);
        assertEquals("1", sections(call("USER_INCOME_URL", "userId", a))[2]);
        assertEquals("1", sections(call("USER_INCOME_URL", "userId", b))[3]);
        assertEquals("0<~>" + b + "<~>user" + b + "<~> <~>1",
                sections(call("FOLLOW_LIST", "userId", a, "uid", a, "type", "1", "userType", "0", "page", "1", "p6", "20"))[4]);
        assertEquals(a, sections(call("FOLLOW_LIST", "userId", b, "uid", b, "type", "2", "userType", "0", "page", "1", "p6", "20"))[4]
                .split("<~>")[1]);
        // hidden from others (FollowListActivity's hide mode), still listed to its owner with field 4 "0"
        call("FOLLOW_UPDATE", "totals", b, "type", "1", "userId", a, "paged", "0");
        assertTrue(sections(call("FOLLOW_LIST", "userId", a, "uid", a, "type", "1", "userType", "0", "page", "1", "p6", "20"))[4]
                .endsWith("<~>0"));
        assertEquals(4, sections(call("FOLLOW_LIST", "userId", b, "uid", a, "type", "1", "userType", "0", "page", "1", "p6", "20")).length);
        // following room 1's anchor (801) makes the room followed
        call("FOLLOW_URL", "uid", "801", "uid2", a);
        String[] room = sections(call("ROOM_INFO_URL", "lid", "1", "userId", a));
        assertEquals("1", room[8]);
        assertEquals("2", sections(call("USER_INCOME_URL", "userId", a))[2]);
        assertTrue(call("FOLLOW_URL", "uid", b, "uid2", "0").startsWith("-99<|>"));
    }

    @Test
    public void favouritesAreKeptAndListedOnTheMeTab() throws Exception {
        String a = signUp("13912349103");
        call("publishUrl", "userId", a, "hasPic", "0", "type", "6", "title", "fav-thread", "content", "x");
        String tid = sections(call("POST_LIST_URL", "userId", a, "categoryId", "6", "page", "0", "lastId", "0", "p5", "20"))[6]
                .split("<\\^>")[0];
        String[] on = sections(call("COLLECT_URL", "uid", a, "p2", "1", "articleId", tid));
        assertEquals("1", on[2]);
        assertEquals("1", on[4]);
        assertEquals("1", sections(call("COLLECT_URL", "uid", a, "p2", "3", "articleId", "42"))[4]);
        assertTrue(call("COLLECT_URL", "uid", a, "p2", "3", "articleId", "999").startsWith("-1<|>"));
        assertEquals("1", sections(call("POST_CONTENT_URL", "userId", a, "id", tid))[5].split("<\\^>")[14]);
        String[] rows = sections(call("COLLECT_LIST_URL", "userId", a, "type", "0", "page", "1", "p4", "20"))[5].split("<~>");
        assertEquals(2, rows.length);
        assertTrue(rows[0].startsWith("42<^>3<^>42<^>明日策略<^>"));
        assertTrue(rows[1].startsWith(tid + "<^>1<^>" + tid + "<^>fav-thread<^>"));
        assertEquals("2", sections(call("USER_INCOME_URL", "userId", a))[4]);
        String[] off = sections(call("COLLECT_URL", "uid", a, "p2", "3", "articleId", "42"));
        assertEquals("2", off[2]);
        assertEquals("0", off[4]);
        assertEquals("1", sections(call("USER_INCOME_URL", "userId", a))[4]);
    }

    @Test
    public void articleLikesCountOncePerReaderAndTipsNeedCoins() throws Exception {
        String a = signUp("13912349104"), b = signUp("13912349105");
        assertEquals("1<|>ok<|>1<|>1", call("PRAISE_URL", "uid", a, "praiseType", "1", "targetId", "41"));
        assertEquals("1<|>ok<|>1<|>2", call("PRAISE_URL", "uid", b, "praiseType", "1", "targetId", "41"));
        assertEquals("1<|>ok<|>0<|>1", call("PRAISE_URL", "uid", b, "praiseType", "1", "targetId", "41"));
        String[] detail = sections(call("COMMENT_LIST_URL", "uid", a, "articleId", "41", "pageOffset", "0", "p4", "20"))[4].split("<\\^>");
        assertEquals("1", detail[11]);
        assertEquals("1", detail[13]);
        // nobody holds coins here, so a tip is refused with -5 (the app offers top-up)
        assertTrue(call("REWARD_AMOUNT_URL", "content", a + ",41,5.00").startsWith("-5<|>"));
        // only the author may edit a thread
        call("publishUrl", "userId", a, "hasPic", "0", "type", "5", "title", "mine", "content", "x");
        String tid = sections(call("POST_LIST_URL", "userId", a, "categoryId", "5", "page", "0", "lastId", "0", "p5", "20"))[6]
                .split("<\\^>")[0];
        assertTrue(call("EDIT_POST_URL", "userId", b, "id", tid, "title", "theirs", "content", "y").startsWith("-1<|>"));
        assertEquals("1<|>修改成功", call("EDIT_POST_URL", "userId", a, "id", tid, "title", "mine2", "content", "z"));
        assertEquals("mine2", sections(call("POST_CONTENT_URL", "userId", a, "id", tid))[5].split("<\\^>")[3]);
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void anUploadedPictureIsServedBackForThePost() throws Exception {
        // as bbs/MultiPicUploadTask sends it: one multipart file, the reply's section 2 is its address
        byte[] pic = {(byte) 0x89, 'P', 'N', 'G', 0, (byte) 0xff, '\r', '\n', 7};
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + "/api/uploadPicUrl?userId=5&type=1").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
        try (OutputStream out = c.getOutputStream()) {
            out.write("--*****\r\nContent-Disposition: form-data; name=\"pic\";filename=\"a.png\"\r\n\r\n".getBytes("UTF-8"));
            out.write(pic);
            out.write("\r\n--*****--\r\n".getBytes("UTF-8"));
        }
        String url = sections(new String(read(c), "UTF-8"))[2];
        assertTrue(url.startsWith("http://" + server.host() + "/files/"));
        assertArrayEquals(pic, read((HttpURLConnection) new URL(url).openConnection()));
    }
}
