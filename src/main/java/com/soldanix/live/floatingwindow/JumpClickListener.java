/*
 * Info-area click handler for the floating card. It reports an analytics event and records the
 * live room as the application's current room. It then opens the room with a view intent built
 * from liveUrlFormat and liveId, and closes the floating window.
 */
package com.soldanix.live.floatingwindow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class JumpClickListener implements View.OnClickListener {
    final FloatView floatView;

    JumpClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        try {
            MobclickAgent.onEvent(floatView.context,"zb_pfjr");
            //跳到指定页面
            TeacherProfile profile=new TeacherProfile();
            // A card whose bind never ran still has liveId "0", which gives lid 0 here and in the
            // address.
            profile.lid=ToolUtils.parseInt(floatView.liveId);
            MyApplication.getInstance().setRoom(profile);
            Intent intent =new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format(floatView.liveUrlFormat,floatView.liveId)));
            // NEW_TASK is required because the card's context comes from the service, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            floatView.context.startActivity(intent);
            // Close comes last, so if any earlier step throws, the failure is printed and the card
            // stays on screen.
            FloatService.close(floatView.context);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
