/*
 * Handles taps on rows of AllFragment's list. The list position is shifted by one to index
 * fragment.rows, the row's seventh field is split on "<^>" into type-specific extras, and the
 * numeric type in rowData[0] picks the target screen and the extras it gets. Most types build an
 * Intent that is started with FLAG_ACTIVITY_CLEAR_TOP, while types 13 and 15 launch their screens
 * through static helpers and leave the Intent null.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.cattleman.CattleManDetailsActivity;
import com.soldanix.live.CBGActivity;
import com.soldanix.live.TrainCampActivity;
import com.soldanix.model.UserInfo2;
import com.soldanix.operate.OperateDetailActivity;
import com.soldanix.other.GameDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;
import com.soldanix.video.CourseListActivity;
import com.soldanix.video.VideoPlayActivity;

class AllFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final AllFragment fragment;

    AllFragmentItemClickListener(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long l) {
        // Position index maps to rows[index - 1], so a tap at 1 reads rows[0]. The shifted value
        // is stored in pendingLikePosition even when the bounds check below fails, and a tap at 0
        // stores -1.
        fragment.pendingLikePosition = index - 1;
        if (fragment.rows.size() > index - 1 && index - 1 >= 0) {
            String[] rowData = (String[]) fragment.rows.get(index - 1);
            // Rows with fewer than seven fields have no extras column and are ignored.
            if (rowData.length >= 7) {
                String[] extras = rowData[6].split("<\\^>");
                // The UserInfo2 is filled from fields 4, 3 and 2 (uid, txUrl, nickname), but only
                // types 3 and 4 send it.
                UserInfo2 userInfo = new UserInfo2();
                userInfo.uid = ToolUtils.parseInt(rowData[4]);
                userInfo.txUrl = rowData[3];
                userInfo.nickName = rowData[2];
                Bundle bundle = new Bundle();
                Intent intent = null;
                switch (ToolUtils.parseInt(rowData[0])) {
                    case 1:
                        intent = new Intent(fragment.hostActivity, PostContentActivity.class);
                        intent.putExtra("tid", ToolUtils.parseInt(extras[0]));
                        break;
                    case 2:
                        intent = new Intent(fragment.hostActivity, TzgdContentActivity.class);
                        intent.putExtra("id", ToolUtils.parseInt(extras[0]));
                        break;
                    case 3:
                        intent = new Intent(fragment.hostActivity, MncgActivity.class);
                        intent.putExtra("user", userInfo);
                        break;
                    case 4:
                        intent = new Intent(fragment.hostActivity, MncgActivity.class);
                        intent.putExtra("user", userInfo);
                        break;
                    case 5:
                        intent = new Intent(fragment.hostActivity, TzgdContentActivity.class);
                        intent.putExtra("id", ToolUtils.parseInt(extras[0]));
                        break;
                    case 6:
                        intent = new Intent(fragment.getContext(), VideoPlayActivity.class);
                        // Type 6 splits a second time, so an extras[0] of "a<*>b" gives cid "a"
                        // and detail_id "b", both passed as strings.
                        intent.putExtra("cid", extras[0].split("<\\*>")[0]);
                        intent.putExtra("detail_id", extras[0].split("<\\*>")[1]);
                        break;
                    case 8:
                        intent = new Intent(fragment.hostActivity, CBGActivity.class);
                        // Types 8 and 10 both open CBGActivity with cbgid; type 8 reuses the
                        // shared bundle, while type 10 builds its own.
                        bundle.putInt("cbgid", ToolUtils.parseInt(extras[0]));
                        intent.putExtras(bundle);
                        break;
                    case 9:
                        intent = new Intent(fragment.hostActivity, GameDetailActivity.class);
                        intent.putExtra("id", ToolUtils.parseInt(extras[0]));
                        intent.putExtra("type", ToolUtils.parseInt(extras[1]));
                        break;
                    case 10:
                        intent = new Intent(fragment.hostActivity, CBGActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("cbgid", ToolUtils.parseInt(extras[0]));
                        intent.putExtras(bundle1);
                        break;
                    case 11:
                        intent = new Intent(fragment.hostActivity, CourseListActivity.class);
                        bundle.putInt("courseId", ToolUtils.parseInt(extras[0]));
                        intent.putExtras(bundle);
                        break;
                    case 12:
                        intent = new Intent(fragment.hostActivity, TrainCampActivity.class);
                        // Type 12 reads extras[1] as the course id and extras[2] as the name,
                        // skipping extras[0].
                        bundle.putInt("courseId", ToolUtils.parseInt(extras[1]));
                        bundle.putString("name", extras[2]);
                        intent.putExtras(bundle);
                        break;
                    case 13:
                        // The helper launches the screen itself, so intent stays null and nothing
                        // else is started.
                        HelpActivity.launch(fragment.hostActivity, "锦囊", extras[0], false);
                        break;
                    case 14:
                        intent = new Intent(fragment.hostActivity, OperateDetailActivity.class);
                        intent.putExtra("operate_id", extras[0]);
                        break;
                    case 15:
                        // Type 15 needs at least four extras, and with fewer nothing opens. An
                        // extras[2] of "1" chooses CattleManDetailsActivity, and any other value
                        // the help screen, both with extras[3].
                        if (extras.length > 3) {
                            if (TextUtils.equals(extras[2], "1")) {
                                CattleManDetailsActivity.start(fragment.hostActivity, extras[3]);
                            } else {
                                HelpActivity.launch(fragment.hostActivity, "锦囊详情", extras[3]);
                            }
                        }
                        break;
                }
                // Types missing from the switch, such as 7, and the two static-launch cases leave
                // intent null, so no activity starts here.
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.hostActivity.startActivity(intent);
                }
            }
        }
    }
}
