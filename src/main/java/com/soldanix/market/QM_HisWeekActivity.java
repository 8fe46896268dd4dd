/*
 * Weekly history screen that sets its own module action and requests week-period history data
 * through DataService.
 */
package com.soldanix.market;

public class QM_HisWeekActivity extends QM_HistoryActivity {
	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		setModuleAction("QM_HW.NOTIFY");
	}

	@Override
	protected void requestData() {
		DataService.getInstance().requestHistoryData(this, HistoryPeriod.hpWeek, mModuleAction);
	}
	
}
