/*
 * Opens the risk assessment page in HelpActivity for the signed-in user. It passes a fixed title
 * and a URL built from ApiUrls.RISK_TEST_URL and the user's uid, then waits for a result.
 */
package com.soldanix.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AesCipher;

class CourseListRiskTestListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListRiskTestListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, HelpActivity.class);
        Bundle bundle = new Bundle();
        String encryptUid;
        // The uid is encrypted by AesCipher. If that throws, the plain uid text is used instead,
        // so the page opens either way.
        try {
            AesCipher aesCipher = new AesCipher();
            encryptUid = aesCipher.encrypt("" + AppSession.getInstance().getUser().getUid());
        } catch (Exception e) {
            encryptUid = "" + AppSession.getInstance().getUser().getUid();
        }
        // The uid text, encrypted or plain, fills the format string RISK_TEST_URL.
        bundle.putString("urlid", String.format(ApiUrls.RISK_TEST_URL, encryptUid));
        bundle.putString("title", "风险评测");
        intent.putExtras(bundle);
        // The result comes back to the course list activity under request code 274.
        activity.startActivityForResult(intent, 274);
    }
}
