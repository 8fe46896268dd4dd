/*
 * Maps the text-size seek bar to a font size on WatchCBGActivity, saves the chosen step under
 * CBGIndex, and tells the adapter to rebind its rows.
 */
package com.soldanix.live;

import android.widget.SeekBar;

import com.soldanix.simulatetrade.utils.PrefUtils;

class CbgIndexSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final WatchCBGActivity activity;
    CbgIndexSeekBarListener(WatchCBGActivity activity){this.activity=activity;}
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The step is saved before the switch, so a value outside 0 to 3 is still stored even
        // though it leaves textSize unchanged.
        PrefUtils.putSetData("CBGIndex", (Object) Integer.valueOf(progress));
        // Each step adds two points: 0 gives 14, 1 gives 16, 2 gives 18 and 3 gives 20.
        switch (progress) {
            case 0:
                activity.textSize = 14;
                break;
            case 1:
                activity.textSize = 16;
                break;
            case 2:
                activity.textSize = 18;
                break;
            case 3:
                activity.textSize = 20;
                break;
        }
        activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
