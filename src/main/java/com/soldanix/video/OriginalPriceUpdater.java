/*
 * Runnable that writes a subscribe option's original price into the course list header with a ¥
 * prefix; for example, originalPrice "199" shows "¥199".
 */
package com.soldanix.video;

class OriginalPriceUpdater implements Runnable {
    final CourseListActivity.SubscribeAdapter adapter;
    final CourseListActivity.SubscribeInfo info;

    OriginalPriceUpdater(CourseListActivity.SubscribeAdapter adapter, CourseListActivity.SubscribeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void run() {
        adapter.activity.headerHolder.tvSubscribeOriginalPrice.setText("¥" + info.originalPrice);
    }
}
