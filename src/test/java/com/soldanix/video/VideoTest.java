package com.soldanix.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid video without access shows its price and the buy prompt instead of the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        ApiUrls.setHost(server.host());
        AppSession.getInstance().getUser().setUid(1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paidVideoWithoutAccessShowsPriceAndBuyPrompt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        intent.putExtra("cid", 7);
        intent.putExtra("detail_id", 70);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        String teacher = "9<^>王老师<^><^>3<^>主题<^>x<^>0<^>简介";
        String course = "70<^>7<^>第一讲<^><^>说明<^>30<^>dom~num~pwd~k<^>0<^>0";
        String related = "71<^>7<^>王老师<^><^>10:00<^>0<^>3<~>72<^>7<^>王老师<^><^>11:00<^>5<^>1";
        // Sections 4, 5 and 6 carry the teacher, the course and the related videos. Course field 2
        // is the title "第一讲", field 5 is the price "30", and the two "<~>" records in the related
        // section fill items.
        video.onSuccess("1<|><|><|><|>" + teacher + "<|>" + course + "<|>" + related);
        assertEquals(View.VISIBLE, video.tvGoumaitishi.getVisibility());
        assertEquals(View.VISIBLE, video.linBottom.getVisibility());
        assertEquals("30", video.tvPrice.getText().toString());
        assertEquals("第一讲", video.header.tvTitle.getText().toString());
        assertEquals(2, video.items.size());
    }

    @Test
    public void theTeachersVideosCountWhoWatchedThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("cid", 7).putExtra("detail_id", 70);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        CourseServerTest.waitFor(() -> "第一课 入门".equals(video.header.tvTitle.getText().toString()));
        intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("uid", 9);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        CourseServerTest.waitFor(() -> list.videoList.size() == 2);
        // Field 6 of each list row is compared: "1" for the first video, "0" for the second.
        assertEquals("1", list.videoList.get(0)[6]);
        assertEquals("0", list.videoList.get(1)[6]);
    }
}
