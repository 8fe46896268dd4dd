package com.soldanix.widget.chart;

import android.content.res.Resources;

/** Unit helpers of the chart views. */
public class Tools {

	/** dp to pixels at the system display density. */
	public static float fromDpToPx(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
