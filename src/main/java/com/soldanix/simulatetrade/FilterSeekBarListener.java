/*
 * Copies a filter seek bar's progress into its paired TextView as a plain number on every change,
 * whether the user or code made it. Starting or stopping a drag does nothing.
 */
package com.soldanix.simulatetrade;

import android.widget.SeekBar;
import android.widget.TextView;

class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final TraderFilterActivity filterActivity;
    final TextView valueText;

    FilterSeekBarListener(TraderFilterActivity activity, TextView textView) {
        this.filterActivity = activity;
        this.valueText = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
