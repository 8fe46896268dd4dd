/*
 * Daily history screen that sets its own module action and mMaster to true, then requests
 * day-period data through DataService.
 */
package com.soldanix.market;

public class QM_HisDayActivity extends QM_HistoryActivity {
	@Override
	protected void initializeBaseObjs() {
		super.initializeBaseObjs();
		setModuleAction("QM_HD.NOTIFY");
		mMaster = true;
	}

	@Override
	protected void requestData() {
		DataService.getInstance().requestHistoryData(this, HistoryPeriod.hpDay, mModuleAction);
	}

}
