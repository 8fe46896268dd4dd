/*
 * Shows one course's details, loaded by the id passed in the intent, and counts down to its
 * subscription deadline. onCreate builds the loader, registers this activity as its callback and
 * starts the query. onResult parses the reply, fills the views, stores the fields in courseInfo
 * and starts SubscribeCountdown. The consult and subscribe taps send guests to login and otherwise
 * act only once courseInfo is set. onDestroy cancels the countdown so no ticks follow.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.ProductQuery;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 课程消息
 *
 */
public class CBGInfoActivity extends BaseActivity implements ProductQuery.QueryCallback {


    @Bind(R.id.dy_tx)
    ImageView dyTx;
    @Bind(R.id.dy_name)
    TextView dyName;
    @Bind(R.id.dy_fuwudate)
    TextView dyFuwudate;
    @Bind(R.id.dy_type)
    TextView dyType;
    @Bind(R.id.dy_price)
    TextView dyPrice;
    @Bind(R.id.dy_content)
    LinearLayout dyContent;
    @Bind(R.id.dy_time)
    TextView dyTime;
    @Bind(R.id.dy_zixun)
    TextView dyZixun;
    @Bind(R.id.dy_dingyue)
    TextView dyDingyue;

    int cbgId;

    ProductQuery infoLoader;

    RichTextRenderer contentRenderer;

    SubscribeCountdown countdown;

    int teacherUid;
    String teacherName;

    /**
     * 存放课程所有属性
     */
    String[] courseInfo;

    /**
     * Updates dyTime on every tick with the time left and, when time runs out, closes the
     * subscribe button.
     */
    class SubscribeCountdown extends CountDownTimer {

        /**
         * Millisecond sizes of a second, minute, hour and day; a day is 86400000, which still fits
         * in an int.
         */
        int msPerSecond = 1000;
        int msPerMinute = msPerSecond * 60;
        int msPerHour = msPerMinute * 60;
        int msPerDay = msPerHour * 24;

        public SubscribeCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            dyZixun.setBackgroundColor(getResources().getColor(R.color.col_tvColor_red));
            dyDingyue.setText("已截止订阅");
            dyDingyue.setBackgroundColor(getResources().getColor(R.color.col_gray));
            // Disabling clicks keeps a tap after the deadline from opening the subscribe dialog.
            dyDingyue.setClickable(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into whole units, each taken from the remainder of the
            // larger one: 90061000 ms gives 1 day, the 3661000 left gives 1 hour, 61000 gives 1
            // minute and 1000 gives 1 second.
            long days = millisUntilFinished / msPerDay;
            long hours = (millisUntilFinished % msPerDay) / msPerHour;
            long minutes = (millisUntilFinished % msPerDay % msPerHour) / msPerMinute;
            long seconds = (millisUntilFinished % msPerDay % msPerHour % msPerMinute) / msPerSecond;

            dyTime.setText(Html.fromHtml("<font color='#ff0000'>" + days + "</font>天<font color='#ff0000'>" + hours + "</font>时<font color='#ff0000'>" + minutes + "</font>分<font color='#ff0000'>" + seconds + "</font>秒"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbg_info);
        ButterKnife.bind(this);
        setTitleText("课程");
        // The launching intent must carry extras; an absent "cbgid" key yields 0 from getInt.
        cbgId = getIntent().getExtras().getInt("cbgid");
        infoLoader = new ProductQuery(this, getDataRequest());
        // The callback is set before loadCourse runs so that the reply comes back to onResult or
        // onFailure here.
        infoLoader.setCallback(this);
        contentRenderer = new RichTextRenderer(this);
        loadCourse();
    }

    //加载课程
    private void loadCourse() {
        // Both onResult and onFailure dismiss this progress display.
        showProgress();
        infoLoader.queryPage(cbgId, 2, 0);
    }

    @OnClick({R.id.dy_dingyue, R.id.dy_zixun})
    public void onClick(View view) {
        switch (view.getId()) {

            //订阅
            case R.id.dy_dingyue:
                if(AppSession.getInstance().getUser().isGuest())//判断是否登录
                {
                    startActivity(new Intent(this, LoginActivity.class));
                }else{
                    // courseInfo is null until a successful load, so a tap before then does
                    // nothing.
                    if(courseInfo!=null)
                    {
                        new AlertDialogBuilder(mContext).build().setMessage("尊敬的用户：\n" +
                                " \n" +
                                "请正确认识股票投资风险！股票市场有不可完全预测性，不管怎样做，总有可能亏损！请自行控制风险，课程观点仅作为参考。不做投资依据。根据自己可承受风险范围自行决定股票操作。 " +
                                "股市有风险,入市需谨慎").setPositiveButton("立即订阅", new SubscribeOpenClickListener(CBGInfoActivity.this)).setNegativeButton("放弃订阅", null).show();
                    }
                }

                break;

            //咨询老师
            case R.id.dy_zixun:
                if(AppSession.getInstance().getUser().isGuest())//判断是否登录
                {
                    startActivity(new Intent(this, LoginActivity.class));
                }else if(courseInfo!=null){
                    // Name and uid come from the loaded course, so a tap before it loads does
                    // nothing.
                    Intent intent = new Intent(mContext,PrivateMessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name",teacherName);
                    bundle.putInt("revuid",teacherUid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onResult(boolean success, String response) {
        dismissProgress();
        if (success && !TextUtils.isEmpty(response)) {
            // The response is split on "|" and field 2 holds the course, whose fields are split on
            // "~" in the order listed below. Fewer than 3 fields are ignored.
            String[] splits = response.split("\\|");
            if (splits.length < 3) {
                return;
            }
            String[] splits1 = splits[2].split("~");
            // Set before the views are filled so the click handlers treat the course as loaded;
            // every index up to 13 is read, so the course string needs at least 14 fields.
            courseInfo = splits1;
            //0 主播Id<~>1 主播名称<~>2 主播头像<~>3 审核状态<~>4 主播等级<~>5 课程购买/订阅id<~>6 主播简介<~>7 简述<~>8 完整介绍<~>9 订阅价格<~>10 购买按钮显示文字<~>11 服务期限<~>12 购买截止时间（unix格式）<~>13 当前服务器时间（unix时间戳）<~>

            ImageLoader3.getInstance().displayImage(splits1[2], dyTx, ImageLoaders.getAvatarOptions());
            teacherName = splits1[1];
            teacherUid = ToolUtils.parseInt(splits1[0]);
            // Field 4 is shown in color, followed by a bar and field 6.
            dyName.setText(Html.fromHtml("<font color='#3aa4f5'>" + splits1[4] + "</font>|" + splits1[6]));
            dyFuwudate.setText(splits1[11]);
            dyType.setText(splits1[9]);
            dyPrice.setText(splits1[10]);
            contentRenderer.appendImageSegments(dyContent, splits1[7]);
            // Both times arrive in seconds and are scaled to milliseconds; a deadline of 1000 s
            // with a server time of 940 s gives a 60000 ms countdown. Measuring against the
            // server's time rather than the device clock keeps the count independent of the
            // phone's setting.
            long deadLine = ToolUtils.parseLong(splits1[12]) * 1000L;
            long curTime = ToolUtils.parseLong(splits1[13]) * 1000L;

            // A deadline already past gives a zero or negative span, for which the timer finishes
            // at once and onFinish closes subscription.
            countdown = new SubscribeCountdown(deadLine - curTime, 1000L);
            countdown.start();
        }
    }

    @Override
    public void onFailure() {
        dismissProgress();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // countdown stays null when no course ever loaded; cancelling stops ticks from updating
        // the views of a destroyed activity.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }
}
