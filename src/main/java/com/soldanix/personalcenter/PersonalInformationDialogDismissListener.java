/*
 * Dialog button handler that only closes the dialog, whichever button was pressed, leaving the
 * activity's state unchanged.
 */
package com.soldanix.personalcenter;

import android.content.DialogInterface;

class PersonalInformationDialogDismissListener implements DialogInterface.OnClickListener {
    final PersonalInformationActivity activity;

    PersonalInformationDialogDismissListener(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
