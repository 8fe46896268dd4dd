/*
 * Sixty-minute history screen that sets its own module action and requests 60-minute-period
 * history data through DataService.
 */
package com.soldanix.market;

public class QM_HisMin60Activity extends QM_HistoryActivity {
	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		setModuleAction("QM_H60.NOTIFY");
	}

	@Override
	protected void requestData() {
		DataService.getInstance().requestHistoryData(this, HistoryPeriod.hp60Min, mModuleAction);
	}
	
}
