/*
 * Wallet screen. onCreate binds views through Butter Knife and adds a custom title button that
 * opens DealDetailActivity. On every resume a new TreasureAssetsUpdateListener, used as a
 * BalanceLoader, supplies the primary balance for display and is then asked to load coupon info
 * through the activity's data request. Each of the five bound buttons opens its own screen with
 * CLEAR_TOP.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.BalanceLoader;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public class MyTreasureActivity extends BaseActivity {
    @Bind(R.id.caifu_yjb)
    TextView caifuYjb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_treasure);
        // Runs the generated ViewBinder; caifuYjb is null until this call, and onResume depends on
        // it.
        ButterKnife.bind(this);
        setTitleText("我的钱包");
        setCustomBtnText("明细");
    }

    @Override
    public void customBtn(View view) {
        startActivity(new Intent(this, DealDetailActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than onCreate so the balance is read again each time the user
        // returns to this screen.
        BalanceLoader balanceLoader = new TreasureAssetsUpdateListener(this);
        // The balance is shown with two decimals in the default locale, for example 12.5 becomes
        // "12.50".
        caifuYjb.setText(String.format("%.2f", balanceLoader.getPrimaryBalance()));
        balanceLoader.loadCouponInfo(this, getDataRequest());
    }

    @OnClick({R.id.caifu_chongzhi, R.id.caifu_coupon, R.id.caifu_lipin, R.id.caifu_order, R.id.caifu_duihuan})
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            //充值
            case R.id.caifu_chongzhi:
                intent = new Intent(this, ChongzhiActivity.class);
                break;
            //优惠券
            case R.id.caifu_coupon:
                intent = new Intent(this, CouponActivity.class);
                break;
            //礼品
            case R.id.caifu_lipin:
                intent = new Intent(this, MyGiftActivity.class);
                break;
            //订单
            case R.id.caifu_order:
                intent = new Intent(this, MyOrderActivity.class);
                break;
            //兑换
            case R.id.caifu_duihuan:
                intent = new Intent(this, ShopActivity.class);
                break;
        }
        // An id that is not handled in the switch leaves intent null, and then nothing is started.
        if (intent != null) {
            // CLEAR_TOP finishes any activities stacked above an existing instance of the target
            // in the task instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }
}
