/*
 * Applies the font size picked on a four-step seek bar. It saves the step under "InitialIndex",
 * sets the presenter's font size, then re-renders articleContent into the header's content view.
 */
package com.soldanix.tzgd;

import android.widget.SeekBar;

import com.soldanix.simulatetrade.utils.PrefUtils;

/**
 * 字体大小调节滚动条监听器
 */
class FontSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TzgdContentActivity activity;

    FontSizeSeekBarListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefUtils.putSetData("InitialIndex", progress);
        // Steps 0 to 3 map to 14, 16, 18 and 20 (14 + 2 × step), so step 2 gives 18. Any other
        // value keeps the current size but still saves and re-renders.
        switch (progress) {
            case 0:
                activity.presenter.setFontSize(14);
                break;
            case 1:
                activity.presenter.setFontSize(16);
                break;
            case 2:
                activity.presenter.setFontSize(18);
                break;
            case 3:
                activity.presenter.setFontSize(20);
                break;
            default:
                break;
        }
        activity.presenter.renderContent(activity.headerView.tcContent, activity.articleContent);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
