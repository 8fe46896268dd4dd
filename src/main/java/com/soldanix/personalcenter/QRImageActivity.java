package com.soldanix.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * Shows the invitation code and its invitation link (extras "code" and "url" from
 * InviteQrClickListener); the close button finishes the screen.
 */
public class QRImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_image);
        ((TextView) findViewById(R.id.qr_code)).setText(getIntent().getStringExtra("code"));
        ((TextView) findViewById(R.id.qr_url)).setText(getIntent().getStringExtra("url"));
        findViewById(R.id.qr_close).setOnClickListener(new QRImageCloseClickListener(this));
    }
}
