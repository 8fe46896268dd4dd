/*
 * This is a button of the dialog GameDetailResponseCallback shows for code -11. It opens the
 * integral task screen from the held detail activity and leaves the detail screen in place.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.IntegralTaskActivity;

class GameDetailIntegralDialogListener implements View.OnClickListener
{
    GameDetailIntegralDialogListener(GameDetailResponseCallback gamedetailresponsecallback)
    {
        super();
        parent = gamedetailresponsecallback;
    }

    final GameDetailResponseCallback parent;

    public void onClick(View view)
    {
        Intent intent = new Intent(parent.activity, IntegralTaskActivity.class);
        parent.activity.startActivity(intent);
    }
}
