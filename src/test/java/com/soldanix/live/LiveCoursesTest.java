package com.soldanix.live;

import static com.soldanix.live.LiveTestSupport.confirmDialog;
import static com.soldanix.live.LiveTestSupport.dialogMessage;
import static com.soldanix.live.LiveTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** L5: the course viewer (CBGActivity role) and the paid subscription, which stays behind the pay check. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoursesTest {

    @Test
    public void courseViewerShowsTheTeacherAndTheLessonLines() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBGActivity.class)
                .putExtra("cbgid", 3)
                .putExtra("res", "1~9~王老师~x~x~擅长短线~x~每日盘前~老师简介~09:30`第一条|10:00`第二条|#end#");
        CBGActivity viewer = Robolectric.buildActivity(CBGActivity.class, intent).setup().get();
        assertEquals(3, viewer.cbgId);
        assertEquals("王老师", viewer.teacherInfo.name);
        assertEquals(2, viewer.adapter.getCount());

        // a long press on a lesson line (after the list's two headers) offers "复制", which copies its text
        ListView list = (ListView) viewer.findViewById(R.id.xlv);
        list.getOnItemLongClickListener().onItemLongClick(list, new View(viewer), 3, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clip = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第二条", clip.getText().toString());
    }

    @Test
    public void subscriptionWithoutMoneyLeadsToTopUp() {
        AppSession.getInstance().getUser().setUid(1001);
        String[] course = {"5", "x", "t.png", "x", "王老师", "88", "短线课", "x", "x", "x", "99", "30天"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CbgSubscibeActivity.class).putExtra("data", course);
        CbgSubscibeActivity pay = Robolectric.buildActivity(CbgSubscibeActivity.class, intent).setup().get();
        pay.onSuccess("-6<|>余额不足,请充值");
        assertEquals("余额不足,请充值", dialogMessage());
        confirmDialog();
        assertEquals(ChongzhiActivity.class.getName(), nextStarted());

        pay.onSuccess("1<|>ok");
        assertEquals("订阅成功", dialogMessage());
    }
}
