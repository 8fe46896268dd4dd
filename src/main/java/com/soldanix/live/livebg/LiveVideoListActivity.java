package com.soldanix.live.livebg;

import android.os.Bundle;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * Past live videos, opened from the "history" link of the video title row (ItemVideoTitleProvider).
 */
public class LiveVideoListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview_course);
    }
}
