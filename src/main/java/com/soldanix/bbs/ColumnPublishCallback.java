/*
 * Reacts to the publish outcome for ChoseColumnActivity. Success sets result code 1002, and both
 * outcomes make the custom button clickable again.
 */
package com.soldanix.bbs;

class ColumnPublishCallback implements PostPublisher.PublishListener {
    final ChoseColumnActivity activity;

    ColumnPublishCallback(final ChoseColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublishSuccess() {
        activity.setResult(1002);
        activity.getCustomBtn().setClickable(true);
    }

    @Override
    public void onPublishFailure() {
        activity.getCustomBtn().setClickable(true);
    }
}
