/*
 * Opens a license screen titled by the "name" extra. It then requests the license URL built from
 * the signed-in user's id and the "author" extra (0 when absent), and hands the tv_content layout
 * to LicenseCallback for the response.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;

public class LicenseActivity extends BaseActivity {
  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);
        String title = getIntent().getStringExtra("name");
        int id = getIntent().getIntExtra("author", 0);
        setTitleText(title);
        LinearLayout tvConent = (LinearLayout) findViewById(R.id.tv_content);
        String urlCert = String.format(ApiUrls.LICENSE_URL,
                AppSession.getInstance().getUser().getUserId(), id);
        getDataRequest().request(urlCert,
                new LicenseCallback(LicenseActivity.this, tvConent));
    }
}
