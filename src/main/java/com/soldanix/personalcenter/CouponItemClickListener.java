/*
 * Routes a tap on one coupon row of CouponActivity to the screen that coupon applies to. args is
 * that row's field array: field 9 chooses the destination and field 10 carries its id or
 * parameter. Any exception, such as a row with fewer than eleven fields, is logged through
 * AppLogger instead of crashing the click.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.cattleman.CattleManTeacherOpinionAssembleActivity;
import com.soldanix.cattleman.CattleManTipsListActivity;
import com.soldanix.live.LiveCBGTabActivity;
import com.soldanix.market.StrategyStockActivity;
import com.soldanix.market.StrategyStockCostActivity;
import com.soldanix.operate.MoreProductsActivity;
import com.soldanix.operate.OperateDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.HomePageView;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class CouponItemClickListener implements View.OnClickListener {
    final CouponActivity.MyAdapter adapter;
    final String[] args;

    CouponItemClickListener(CouponActivity.MyAdapter adapter, String[] args) {
        this.adapter = adapter;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        try {
            // The switch compares strings, so the value must be exactly "1" to "11". Anything
            // else, including "01" or " 1", falls to default and nothing opens.
            switch (args[9]) {
                case "1":
                    // Opens HelpActivity with a fixed title and the isCBG flag. urlid is
                    // HomePageView.notice unless that is blank after trimming, in which case
                    // ApiUrls.dm is used.
                    Intent treasureIntent = new Intent(adapter.activity, HelpActivity.class);
                    treasureIntent.putExtra("title", "藏宝阁");
                    treasureIntent.putExtra(
                            "urlid",
                            (TextUtils.isEmpty(HomePageView.notice.trim()) ? ApiUrls.dm
                                    : HomePageView.notice));
                    treasureIntent.putExtra("isCBG", true);
                    adapter.activity.startActivity(treasureIntent);
                    break;
                case "2":
                    Intent liveIntent = new Intent(
                            adapter.activity.mContext, LiveCBGTabActivity.class);
                    // Cases 2 and 4 build the same intent: LiveCBGTabActivity with field 10 parsed
                    // as the int uid, clearing activities above it if it is already in the task.
                    liveIntent.putExtra("uid", ToolUtils.parseInt(args[10]));
                    liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    adapter.activity.startActivity(liveIntent);
                    break;
                case "3":
                    Intent courseIntent = new Intent(
                            adapter.activity.mContext,
                            CourseListActivity.class);
                    Bundle courseBundle = new Bundle();
                    // Field 10 is passed as an int courseId inside a Bundle.
                    courseBundle.putInt("courseId",ToolUtils.parseInt(args[10]));
                    courseIntent.putExtras(courseBundle);
                    courseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    adapter.activity.startActivity(courseIntent);
                    break;
                case "4":
                    Intent liveTabIntent = new Intent(
                            adapter.activity.mContext, LiveCBGTabActivity.class);
                    liveTabIntent.putExtra("uid", ToolUtils.parseInt(args[10]));
                    liveTabIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    adapter.activity.startActivity(liveTabIntent);
                    break;

                case "5":
                    // 锦囊详情
                    HelpActivity.launch(adapter.activity.mContext, "锦囊详情", args[10]);
                    break;
                case "6":
                    // 策略选股
                    StrategyStockActivity.launch(adapter.activity.mContext);
                    break;
                case "7":
                    // 策略选股
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "策略选股");
                    // Field 10 is parsed into the int type for the strategy screen.
                    bundle.putInt("type", ToolUtils.parseInt(args[10]));
                    StrategyStockCostActivity.start(adapter.activity.mContext,bundle);
                    break;

                case "8":
                    // Case 8 reads no parameter from the row.
                    Intent productsIntent = new Intent(adapter.activity, MoreProductsActivity.class);
                    adapter.activity.startActivity(productsIntent);
                    break;
                case "9":
                    Intent operateIntent = new Intent(adapter.activity, OperateDetailActivity.class);
                    // operate_id is passed as the raw string, not parsed.
                    operateIntent.putExtra("operate_id", args[10]);
                    adapter.activity.startActivity(operateIntent);
                    break;
                case "10":
                    // Case 10 reads no parameter and passes 0.
                    CattleManTipsListActivity.start(adapter.activity.mContext, 0);
                    break;
                case "11":
                    // Case 11 parses field 10 into an int and passes it together with 0.
                    CattleManTeacherOpinionAssembleActivity.start(adapter.activity.mContext, ToolUtils.parseInt(args[10]), 0);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
