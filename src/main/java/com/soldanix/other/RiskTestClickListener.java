/*
 * Opens the risk assessment page in the help screen, with a URL built from the signed-in user's
 * uid, once the login check allows it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.DialogUtils;

class RiskTestClickListener implements View.OnClickListener {
    final SettingActivity activity;

    RiskTestClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean needLogin = DialogUtils.showLoginPrompt(activity.mContext);
        if (!needLogin) {
            Intent intent = new Intent(activity, HelpActivity.class);
            Bundle b = new Bundle();
            String encryptedUid;
            // The uid text is encrypted with AesCipher. If encryption throws, the plain uid text
            // is used instead, so an id is always supplied.
            try {
                AesCipher cipher = new AesCipher();
                encryptedUid = cipher.encrypt("" + AppSession.getInstance().getUser().getUid());
            } catch (Exception e) {
                encryptedUid = "" + AppSession.getInstance().getUser().getUid();
            }
            // RISK_TEST_URL is a format string whose placeholder receives the id. The result goes
            // in the "urlid" extra, and the title goes in "title".
            b.putString("urlid", String.format(ApiUrls.RISK_TEST_URL, encryptedUid));
            b.putString("title", "风险评测");
            intent.putExtras(b);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
