/*
 * Shows a page titled "股票入门" whose download action opens a store listing for a fixed package.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.soldanix.action.MarketLauncher;
import com.soldanix.simulatetrade.application.BaseActivity;

public class HuaWeiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hua_wei);
        setTitleText("股票入门");
    }

    /**
     * Tries MarketLauncher first, then a market URI, then a browser download URL; each fallback
     * runs only when the previous attempt throws.
     */
    public void download(View view) {
        // 从应用市场下载
        try {
            new MarketLauncher(this, "cn.com.cf8.school");
        }
        catch (Exception e) {
            try {
                Uri uri = Uri.parse("market://details?id=" + "cn.com.cf8.school");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            catch (Exception e1) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://download.example/app.apk"));
                startActivity(intent);
            }
        }
    }


}
