/*
 * Lets the user set three filter values with seek bars, each shown in its own text view.
 * bindSeekBar gives every bar a FilterSeekBarListener that holds this activity and the paired text
 * view. The confirm button's TraderFilterConfirmListener also receives this activity.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * 操盘高手筛选
 */
public class TraderFilterActivity extends BaseActivity
{
        SeekBar dealCountSeekBar;// 操盘笔数
        
        SeekBar successSeekBar;// 成功率
        
        SeekBar holdDaysSeekBar;// 持仓天数
        
        TextView dealCountText;
        
        TextView successText;
        
        TextView holdDaysText;
        
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_trader_filter);
                setTitleText("高手筛选");
                
                dealCountSeekBar = (SeekBar) findViewById(R.id.trf_sb_dealcount);
                successSeekBar = (SeekBar) findViewById(R.id.trf_sb_success);
                holdDaysSeekBar = (SeekBar) findViewById(R.id.trf_sb_holddays);
                
                dealCountText = (TextView) findViewById(R.id.trf_tv_dealcount);
                successText = (TextView) findViewById(R.id.trf_tv_success);
                holdDaysText = (TextView) findViewById(R.id.trf_tv_holddays);
                
                // Each bar is paired with its text view in the same order: deal count, success
                // rate, hold days.
                bindSeekBar(dealCountSeekBar, dealCountText);
                bindSeekBar(successSeekBar, successText);
                bindSeekBar(holdDaysSeekBar, holdDaysText);
                
                findViewById(R.id.trf_ok).setOnClickListener(new TraderFilterConfirmListener(this));
        }
        
        /**
         * 拖动监听
         */
        private void bindSeekBar(SeekBar seekbar, TextView textview)
        {
                // A new listener is created for each bar, so each listener writes only to the text
                // view it was given.
                seekbar.setOnSeekBarChangeListener(new FilterSeekBarListener(this, textview));
        }
}
