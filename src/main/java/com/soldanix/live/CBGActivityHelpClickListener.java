/*
 * Opens the in-app help screen when its view is clicked, passing a fixed help page address under
 * the urlid extra.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

class CBGActivityHelpClickListener implements View.OnClickListener {
    final CBGActivity activity;
    CBGActivityHelpClickListener(CBGActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlid", "http://help.example/android/ts/az.html");
        intent.putExtras(bundle);
        // setFlags replaces any flags already on the intent, and CLEAR_TOP clears the activities
        // above an existing HelpActivity on the back stack instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
