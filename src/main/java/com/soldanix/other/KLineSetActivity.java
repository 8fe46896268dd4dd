/*
 * K-line settings screen for one stored choice under FU_QUAN_KEY. Tapping a row writes 0, 1 or 2
 * to the settings preferences, and updateSelection then rereads the stored value and shows only
 * the matching check icon. onCreate calls updateSelection after binding, so the icons show the
 * saved choice when the screen opens.
 */
package com.soldanix.other;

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

public class KLineSetActivity extends BaseActivity {
    @Bind(R.id.iv_no)
    ImageView ivNo;
    @Bind(R.id.lin_no)
    LinearLayout linNo;
    @Bind(R.id.iv_qian)
    ImageView ivQian;
    @Bind(R.id.lin_qian)
    LinearLayout linQian;
    @Bind(R.id.iv_hou)
    ImageView ivHou;
    @Bind(R.id.lin_hou)
    LinearLayout linHou;
    /**
     * Public preference key. The rows store lin_no as 0, lin_qian as 1 and lin_hou as 2.
     */
    public static final String FU_QUAN_KEY = "KLineSetFuQuan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kline_set);
        ButterKnife.bind(this);
        setTitleText("K线设置");
        updateSelection();
    }

    @OnClick({R.id.lin_no, R.id.lin_qian, R.id.lin_hou})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_no:
                PrefUtils.putSetData(FU_QUAN_KEY, 0);
                break;
            case R.id.lin_qian:
                PrefUtils.putSetData(FU_QUAN_KEY, 1);
                break;
            case R.id.lin_hou:
                PrefUtils.putSetData(FU_QUAN_KEY, 2);
                break;
        }
        // The icons are refreshed from the stored value, not from the tapped id, so what is shown
        // always matches what was saved.
        updateSelection();
    }

    private void updateSelection() {
        // The default 0 selects the first row when nothing is saved. All three icons are hidden
        // first, so a stored value outside 0 to 2 leaves none shown.
        int type = PrefUtils.getSetPrefs().getInt(FU_QUAN_KEY, 0);
        ivNo.setVisibility(View.GONE);
        ivQian.setVisibility(View.GONE);
        ivHou.setVisibility(View.GONE);
        switch (type) {
            case 0:
                ivNo.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivQian.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivHou.setVisibility(View.VISIBLE);
                break;
        }
    }
}
