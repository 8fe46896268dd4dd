package com.soldanix.realTrade;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * A picked date (type 0 the start, else the end) goes to the label and the query, which is sent
 * again.
 */
final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final RT_HistoryDealActivity mActivity;
	private final int mType;

	HistoryDateSetListener(RT_HistoryDealActivity activity, int type) {
		mActivity = activity;
		mType = type;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		String label = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
		String query = String.format(Locale.US, "%04d%02d%02d", year, month + 1, day);
		if (mType == 0) {
			mActivity.startDateView.setText(label);
			mActivity.startDate = query;
		} else {
			mActivity.endDateView.setText(label);
			mActivity.endDate = query;
		}
		RT_HistoryDealActivity.access$5000(mActivity, mActivity.startDate, mActivity.endDate);
		RT_HistoryDealActivity.access$5400(mActivity, mActivity);
	}
}
