/*
 * Lets the user choose how often market data refreshes, separately for mobile data and Wi-Fi, and
 * keeps each choice as an int through PrefUtils. A tap makes onClick write that row's seconds
 * under MOBILE_REFRESH_KEY or WIFI_REFRESH_KEY. Both update methods then read the stored values
 * back and show only the matching checkmark. onCreate must bind the views before the first update,
 * because the update methods use the bound ImageViews directly.
 */
package com.soldanix.other;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.PrefUtils;

public class MarketRefreshSetActivity extends BaseActivity {

    /**
     * Public preference keys; each update method reads exactly the key that its group of rows
     * writes.
     */
    public static final String WIFI_REFRESH_KEY = "MRRefreshSetWIFI2";
    public static final String MOBILE_REFRESH_KEY = "MRRefreshSetMobile2";
    @Bind(R.id.mr_iv1_no)
    ImageView mrIv1No;
    @Bind(R.id.mr_lin1_no)
    LinearLayout mrLin1No;
    @Bind(R.id.mr_iv1_5s)
    ImageView mrIv15s;
    @Bind(R.id.mr_lin1_5s)
    LinearLayout mrLin15s;
    @Bind(R.id.mr_iv1_15s)
    ImageView mrIv115s;
    @Bind(R.id.mr_lin1_15s)
    LinearLayout mrLin115s;
    @Bind(R.id.mr_iv1_30s)
    ImageView mrIv130s;
    @Bind(R.id.mr_lin1_30s)
    LinearLayout mrLin130s;
    @Bind(R.id.mr_iv1_60s)
    ImageView mrIv160s;
    @Bind(R.id.mr_lin1_60s)
    LinearLayout mrLin160s;

    @Bind(R.id.mr_iv2_5s)
    ImageView mrIv25s;
    @Bind(R.id.mr_lin2_5s)
    LinearLayout mrLin25s;
    @Bind(R.id.mr_iv2_15s)
    ImageView mrIv215s;
    @Bind(R.id.mr_lin2_15s)
    LinearLayout mrLin215s;
    @Bind(R.id.mr_iv2_30s)
    ImageView mrIv230s;
    @Bind(R.id.mr_lin2_30s)
    LinearLayout mrLin230s;

    /**
     * Each of the eight ids writes one number and then both groups are redrawn. For example,
     * tapping mr_lin1_15s stores 15 under the mobile key, and updateMobileOptions then shows
     * mrIv115s alone. An id that is not in the switch writes nothing but still triggers the
     * redraw.
     */
    @OnClick({R.id.mr_lin2_5s, R.id.mr_lin2_15s, R.id.mr_lin2_30s, R.id.mr_lin1_no, R.id.mr_lin1_5s, R.id.mr_lin1_15s, R.id.mr_lin1_30s, R.id.mr_lin1_60s})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mr_lin1_no:
                //10000 表示不自动刷新
                PrefUtils.putSetData(MOBILE_REFRESH_KEY, 10000);
                break;
            case R.id.mr_lin1_5s:
                PrefUtils.putSetData(MOBILE_REFRESH_KEY, 5);
                break;
            case R.id.mr_lin1_15s:
                PrefUtils.putSetData(MOBILE_REFRESH_KEY, 15);
                break;
            case R.id.mr_lin1_30s:
                PrefUtils.putSetData(MOBILE_REFRESH_KEY, 30);
                break;
            case R.id.mr_lin1_60s:
                PrefUtils.putSetData(MOBILE_REFRESH_KEY, 60);
                break;

            case R.id.mr_lin2_5s:
                PrefUtils.putSetData(WIFI_REFRESH_KEY, 5);
                break;
            case R.id.mr_lin2_15s:
                PrefUtils.putSetData(WIFI_REFRESH_KEY, 15);
                break;
            case R.id.mr_lin2_30s:
                PrefUtils.putSetData(WIFI_REFRESH_KEY, 30);
                break;
        }
        // Both groups are redrawn after every tap; the group whose key was not written reads its
        // old value and shows the same checkmark again.
        updateMobileOptions();
        updateWifiOptions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_refresh_set);
        // Binding has to come before the update calls below, which use the bound ImageViews.
        ButterKnife.bind(this);
        setTitleText("行情刷新频率");
        updateMobileOptions();
        updateWifiOptions();
    }

    private void updateMobileOptions() {
        SharedPreferences prefs = PrefUtils.getSetPrefs();
        // With no stored value the default is 30, so a first visit shows the 30-second mark as
        // chosen.
        int refreshMobile = prefs.getInt(MOBILE_REFRESH_KEY, 30);
        // All five marks are hidden first so that at most one is visible after the switch. A
        // stored value other than 10000, 5, 15, 30 or 60 leaves every mark hidden.
        mrIv1No.setVisibility(View.GONE);
        mrIv15s.setVisibility(View.GONE);
        mrIv115s.setVisibility(View.GONE);
        mrIv130s.setVisibility(View.GONE);
        mrIv160s.setVisibility(View.GONE);
        switch (refreshMobile) {
            case 10000:
                mrIv1No.setVisibility(View.VISIBLE);
                break;
            case 5:
                mrIv15s.setVisibility(View.VISIBLE);
                break;
            case 15:
                mrIv115s.setVisibility(View.VISIBLE);
                break;
            case 30:
                mrIv130s.setVisibility(View.VISIBLE);
                break;
            case 60:
                mrIv160s.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateWifiOptions() {
        SharedPreferences prefs = PrefUtils.getSetPrefs();
        // Uses the same default of 30 as the mobile setting, but this group has no case for 10000
        // or 60, so those values show no mark here.
        int refreshWifi = prefs.getInt(WIFI_REFRESH_KEY, 30);
        mrIv25s.setVisibility(View.GONE);
        mrIv215s.setVisibility(View.GONE);
        mrIv230s.setVisibility(View.GONE);
        switch (refreshWifi) {
            case 5:
                mrIv25s.setVisibility(View.VISIBLE);
                break;
            case 15:
                mrIv215s.setVisibility(View.VISIBLE);
                break;
            case 30:
                mrIv230s.setVisibility(View.VISIBLE);
                break;
        }
    }
}
