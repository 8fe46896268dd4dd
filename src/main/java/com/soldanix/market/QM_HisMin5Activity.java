/*
 * Five-minute history screen that sets its own module action and requests 5-minute-period history
 * data through DataService.
 */
package com.soldanix.market;

public class QM_HisMin5Activity extends QM_HistoryActivity {
	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		setModuleAction("QM_H5.NOTIFY");
	}

	@Override
	protected void requestData() {
		DataService.getInstance().requestHistoryData(this, HistoryPeriod.hp5Min, mModuleAction);
	}

	
}
