/*
 * Thirty-minute history screen that sets its own module action and requests 30-minute-period
 * history data through DataService.
 */
package com.soldanix.market;

public class QM_HisMin30Activity extends QM_HistoryActivity {
	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		setModuleAction("QM_H30.NOTIFY");
	}
	
	@Override
	protected void requestData() {
		DataService.getInstance().requestHistoryData(this, HistoryPeriod.hp30Min, mModuleAction);
	}
	
}
