/*
 * Opens HelpActivity on the risk assessment page for the current user, passing the URL and title
 * in a bundle and asking for a result.
 */
package com.soldanix.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AesCipher;

class VideoBuyHelpClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;

    VideoBuyHelpClickListener(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.mContext, HelpActivity.class);
        Bundle bundle = new Bundle();
        String userIdParam;
        try {
            // The user id is encrypted into the URL. If encryption throws, the plain id is used
            // instead, so the page still opens.
            userIdParam = new AesCipher().encrypt("" + AppSession.getInstance().getUser().getUserId());
        } catch (Exception e) {
            userIdParam = "" + AppSession.getInstance().getUser().getUserId();
        }
        bundle.putString("urlid", String.format(ApiUrls.RISK_ASSESSMENT_URL, userIdParam));
        bundle.putString("title", "风险评测");
        intent.putExtras(bundle);
        // The result comes back to the activity's onActivityResult with request code 274.
        this.activity.startActivityForResult(intent, 274);
    }
}
