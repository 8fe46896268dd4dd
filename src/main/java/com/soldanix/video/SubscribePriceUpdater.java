/*
 * Runnable that copies the chosen subscribe option into the course list. The header gets the price
 * with a ¥ prefix and placeholderPrice in its date view, and the course price view gets the bare
 * price; for example, "99" shows "¥99" and "99".
 */
package com.soldanix.video;

class SubscribePriceUpdater implements Runnable {
    final CourseListActivity.SubscribeAdapter adapter;
    final CourseListActivity.SubscribeInfo info;

    SubscribePriceUpdater(CourseListActivity.SubscribeAdapter adapter, CourseListActivity.SubscribeInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void run() {
        adapter.activity.headerHolder.tvSubscribePrice.setText("¥" + info.price);
        adapter.activity.headerHolder.tvSubscribeDate.setText(info.placeholderPrice);
        adapter.activity.tvCoursePrice.setText(info.price);
    }
}
