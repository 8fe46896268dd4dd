/*
 * Posted by SavePicDialog.showAutoDismiss to close the dialog after a delay; it does nothing if
 * the dialog was never built or is already closed.
 */
package com.soldanix.action;

class DismissRunnable implements Runnable {
    final SavePicDialog owner;
    
    DismissRunnable(SavePicDialog owner) {
        this.owner = owner;
    }
    
    public void run() {
        if ((owner.dialog != null) && (owner.dialog.isShowing())) {
            owner.dialog.dismiss();
        }
    }
}
