/*
 * Screen for writing a comment: after the base setup it loads its layout, builds the title bar and
 * sets the title text.
 */
package com.soldanix.live;

import android.os.Bundle;

import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;

public class CBGCommentActivity extends BaseTradeActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbgcomment);
        initTitleBar();
        setTitleText("我要评价");
    }
}
