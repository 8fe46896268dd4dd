/*
 * Opens the detail screen for a tapped row of CourseFragment's list. Field 0 selects the kind, and
 * field 6 split on <^> holds its parameters. Kinds 8, 10, 11, 12 and 14 build an intent started
 * with CLEAR_TOP, kind 13 launches HelpActivity itself, and other kinds do nothing.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.live.CBGActivity;
import com.soldanix.live.TrainCampActivity;
import com.soldanix.operate.OperateDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final CourseFragment f;

    CourseItemClickListener(CourseFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // List positions are one ahead of courses, so position 1 reads courses.get(0).
        String[] arr = f.courses.get(i - 1);
        String[] params = arr[6].split("<\\^>");
        Intent intent = null;
        Bundle b = new Bundle();
        switch (ToolUtils.parseInt(arr[0])) {
            case 8:
                intent = new Intent(f.getContext(), CBGActivity.class);
                b.putInt("cbgid", ToolUtils.parseInt(params[0x0]));
                intent.putExtras(b);
                break;
            case 10:
                intent = new Intent(f.getContext(), CBGActivity.class);
                b.putInt("cbgid", ToolUtils.parseInt(params[0x0]));
                intent.putExtras(b);
                break;
            case 11:
                intent = new Intent(f.getContext(), CourseListActivity.class);
                b.putInt("courseId", ToolUtils.parseInt(params[0x0]));
                intent.putExtras(b);
                break;
            case 12: // 训练营
                intent = new Intent(f.getContext(), TrainCampActivity.class);
                // Kind 12 is the only case that reads params 1 and 2; params 0 is not used here.
                b.putInt("courseId", ToolUtils.parseInt(params[0x1]));
                b.putString("name", params[0x2]);
                intent.putExtras(b);
                break;

            case 13: // 锦囊详情
                // intent stays null here, so the start at the end is skipped and the screen opens
                // only once.
                HelpActivity.launch(f.getContext(), "锦囊", params[0x0], false);
                break;

            case 14: // 操盘
                intent = new Intent(f.getContext(), OperateDetailActivity.class);
                // operate_id goes straight on the intent as a string, so the Bundle stays empty
                // for this kind.
                intent.putExtra("operate_id", params[0x0]);
                break;
        }
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            f.getContext().startActivity(intent);
        }
    }

}
