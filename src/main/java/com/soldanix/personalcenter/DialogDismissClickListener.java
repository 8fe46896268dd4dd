/*
 * Click handler that only dismisses the dialog it was built with; onClick does not use the stored
 * activity.
 */
package com.soldanix.personalcenter;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  final Dialog dialog;
  
  DialogDismissClickListener(MyInvitationActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
