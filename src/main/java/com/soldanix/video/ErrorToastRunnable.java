/*
 * Shows a short toast for a VOD site error code, using the controller's message table; codes that
 * have no message text produce no toast.
 */
package com.soldanix.video;

class ErrorToastRunnable implements Runnable {
    final VodPlayerController controller;
    final int errorCode;

    ErrorToastRunnable(VodPlayerController controller, int errorCode) {
        this.controller = controller;
        this.errorCode = errorCode;
    }

    public void run() {
        String message = this.controller.getErrorMessage(this.errorCode);
        if (!"".equals(message))
            com.soldanix.simulatetrade.utils.ToastUtil.showShortToast(this.controller.activity, message);
    }
}
