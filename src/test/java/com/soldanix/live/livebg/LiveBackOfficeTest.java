package com.soldanix.live.livebg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soldanix.core.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** L8: the broadcaster back-office -- room details fill the tabs; an opinion needs text. */
@RunWith(RobolectricTestRunner.class)
public class LiveBackOfficeTest {

    @Test
    public void backOfficeBuildsItsTabsFromTheRoomDetails() {
        AppSession.getInstance().getUser().setUid(1001);
        LiveBgTabActivity office = Robolectric.buildActivity(LiveBgTabActivity.class).setup().get();
        new LiveInfoCallback(office).onSuccess("12<|>x<|>老王直播室<|>主题<|>a<|>b<|>c<|>d<|>1<|>p.png<|>1001<|>e<|>3<|>1<|>2<|>4");
        ShadowLooper.idleMainLooper();
        assertEquals(12, office.liveInfo.lid);
        assertEquals("老王直播室", office.liveInfo.name);
        assertEquals(1001, office.liveInfo.uid);
        assertNotNull(office.opinionFragment);
    }

    @Test
    public void anOpinionNeedsText() {
        EditGuandianActivity edit = Robolectric.buildActivity(EditGuandianActivity.class).setup().get();
        edit.contentEdit.setText("  ");
        edit.customBtn(null);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }
}
