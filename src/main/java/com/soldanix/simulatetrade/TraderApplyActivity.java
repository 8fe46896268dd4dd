/*
 * Runs the first step of the trading-bonus application. onCreate binds four step circles, three
 * connectors and a status text, makes the loading view visible, and requests the contest record
 * for the current user id. updateApplyStateFor lets callback classes reach the private
 * updateApplyState. That method splits the reply on |, derives a state from 0 to 5 out of fields
 * 0, 3, 6 and 7, and lights the steps reached. It stores the state in curapply and takes name,
 * phone and QQ from fields 0 to 2. Only after all this does it attach the apply-button listener,
 * so the button has no handler until a reply parses.
 */
package com.soldanix.simulatetrade;

import com.soldanix.simulatetrade.utils.ToolUtils;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldanix.core.UserManager;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * 申请操盘奖金，第一步。判断选手状态，并且根据情况进行显示
 */

public class TraderApplyActivity extends BaseActivity {
    private TextView mtv1, mtv2, mtv3, mtv4, mtvstate;
    private View mv1, mv2, mv3;
    private Button mbtnApply;

    String username, userphone, userqq;

    View loading;

    /**
     * Stays 0 until a reply parses. States 0 to 4 line up with the five tips entries by index.
     */
    int curapply = 0;
    String[] tips = {"您当前总收益率小于20%暂时无法申请。",
            "您还没有参加比赛,请先报名参赛。",
            "您当前总收益率小于50%暂时无法申请。",
            "您的申请已经提交，请等待审核管理员审核。",
            "您申请的操盘奖金已经审核通过，无需再次申请。"};

    // Lets the separate callback classes reach the private update method
    static void updateApplyStateFor(TraderApplyActivity activity, String res) {
        activity.updateApplyState(res);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trader_apply);
        setTitleText("申请操盘奖金");

        mtv1 = (TextView) findViewById(R.id.apmas_tv1);
        mtv2 = (TextView) findViewById(R.id.apmas_tv2);
        mtv3 = (TextView) findViewById(R.id.apmas_tv3);
        mtv4 = (TextView) findViewById(R.id.apmas_tv4);
        TextView tvmore = (TextView) findViewById(R.id.apmas_tvmore);

        mtvstate = (TextView) findViewById(R.id.apmas_tvstate);
        mv1 = findViewById(R.id.apmas_v1);
        mv2 = findViewById(R.id.apmas_v2);
        mv3 = findViewById(R.id.apmas_v3);
        mbtnApply = (Button) findViewById(R.id.apmas_btn);

        tvmore.setOnClickListener(new MoreClickListener(this));

        loading = findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        loadTraderInfo();
    }

    /**
     * 加载用户参加比赛的信息以供申请状态的判断
     */
    private void loadTraderInfo() {
        // getUser() is dereferenced directly, so a logged-in user must exist before this screen
        // opens.
        String url = String.format(ApiUrls.TRADER_APPLY_STATE_URL, UserManager.getInstance().getUser().getUserId(), "");
        getDataRequest().get(url, new LoadTraderCallback(this));
    }

    /**
     * 设置申请状态
     *
     * @param res
     */
    private void updateApplyState(String res) {
        // The split sits outside the try, and | is escaped because split takes a regex. Indexing a
        // reply with fewer than eight fields throws inside the try, which leaves curapply, the
        // fields and the button listener unset.
        String[] tmps = res.split("\\|");
        int curstate;
        try {
            // Field 7 is checked before the contest fields, so a low value yields 0 even for a
            // user who has not joined. Example: field 7 = 130000 with fields 0 and 6 non-zero
            // gives 2. Field 7 = 160000 with field 3 = "1" gives 4.
            if (ToolUtils.parseFloat(tmps[7]) < 120000) {
                curstate = 0;
            } else if (tmps[0].equals("0") || tmps[6].equals("0")) {
                curstate = 1;// 没有参加比赛
            } else {
                if (ToolUtils.parseFloat(tmps[7]) < 150000) {
                    curstate = 2;
                } else {
                    if (tmps[3].equals("0")) {
                        curstate = 3;
                        mtvstate.setText("您的申请已经提交\n请等待审核管理员审核。");
                    } else if (tmps[3].equals("1")) {
                        curstate = 4;
                        mtvstate.setText("申请成功，下月生效");
                    } else {
                        // Any other value in field 3 gives 5. This passes the curstate > 2 branch
                        // like state 3 but does not light step four.
                        curstate = 5;
                    }
                }
            }

            curapply = curstate;

            // Resolves the theme's completed-step background and main color; indexes 0 and 1
            // follow the order of this array.
            TypedArray attrs = obtainStyledAttributes(new int[]{R.attr.bg_circle_step_ok, R.attr.col_mainColor});

            // Steps light cumulatively: state 1 lights step 1, state 2 adds step 2, states 3 and 5
            // add step 3, and only state 4 lights step 4. Connectors mv1 to mv3 follow steps 1 to
            // 3.
            if (curstate > 0) {
                mtv1.setBackgroundResource(attrs.getResourceId(0, 0));
                mv1.setBackgroundColor(attrs.getColor(1, 0));
                if (curstate > 1) {
                    mtv2.setBackgroundResource(attrs.getResourceId(0, 0));
                    mv2.setBackgroundColor(attrs.getColor(1, 0));
                    if (curstate > 2) {
                        mtv3.setBackgroundResource(attrs.getResourceId(0, 0));
                        mv3.setBackgroundColor(attrs.getColor(1, 0));
                        if (curstate == 4) {
                            mtv4.setBackgroundResource(attrs.getResourceId(0, 0));
                        }
                    }
                }
            }
            attrs.recycle();
            // "0" marks an empty field. The name falls back to the unbound label, while phone and
            // QQ fall back to empty strings.
            if (!tmps[0].equals("0")) {
                username = tmps[0];
            } else {
                username = "未绑定";
            }
            if (!tmps[1].equals("0")) {
                userphone = tmps[1];
            } else {
                userphone = "";
            }
            if (!tmps[2].equals("0")) {
                userqq = tmps[2];
            } else {
                userqq = "";
            }

            mbtnApply.setOnClickListener(new ApplyButtonClickListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
