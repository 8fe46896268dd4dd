/*
 * Monthly history screen that sets its own module action and requests month-period history data
 * through DataService.
 */
package com.soldanix.market;

public class QM_HisMonthActivity extends QM_HistoryActivity {
	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		setModuleAction("QM_HM.NOTIFY");
	}

	@Override
	protected void requestData() {
		DataService.getInstance().requestHistoryData(this, HistoryPeriod.hpMonth, mModuleAction);
	}
	
}
