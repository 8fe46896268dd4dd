/*
 * Shows a web page given by the intent's url extra, with its title and an optional stock name,
 * code and type also taken from the intent. onCreate binds views before configuring wb, since
 * ButterKnife.bind fills that field. The back button and the system back key both go through
 * handleBack, which opens F10Activity for the stock, steps back in the WebView history, or
 * finishes.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AlertWebChromeClient;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 新股
 */
public class NewStockActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView wb;

    String url = "";
    String title = "";
    String stockName = "";
    String stockCode = "";
    int stockType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_stock);
        ButterKnife.bind(this);
        this.title = this.getIntent().getStringExtra("title");
        this.url = this.getIntent().getStringExtra("url");
        this.stockName = this.getIntent().getStringExtra("stockname");
        this.stockCode = this.getIntent().getStringExtra("stockcode");
        // A missing type extra defaults to 1.
        this.stockType = this.getIntent().getIntExtra("type", 1);
        // Without a stock name the custom button gets the 关闭 label; with one, setCustomBtnText is
        // not called here.
        if (TextUtils.isEmpty(this.stockName)) {
            setCustomBtnText("关闭");
        }
        setTitleText(this.title);
        WebSettings settings = wb.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setVerticalScrollBarEnabled(false);
        wb.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        wb.setWebViewClient(new NewStockWebViewClient(this));
        wb.setWebChromeClient(new AlertWebChromeClient());
        // The url extra passes through ToolUtils.replaceUserPlaceholders before it is loaded.
        wb.loadUrl(ToolUtils.replaceUserPlaceholders(this.url));
        setupCustomButton();
    }

    private void setupCustomButton() {
        getCustomBtn().setOnClickListener(new NewStockBackClickListener(this));
    }

    @Override
    public void back(View v) {
        handleBack();
    }

    private void handleBack() {
        // Both name and code must be non-empty to open F10Activity; the code is sent as an int via
        // ToolUtils.parseInt, and CLEAR_TOP returns to an existing F10Activity in the task instead
        // of stacking another.
        if (!TextUtils.isEmpty(this.stockName) && !TextUtils.isEmpty(this.stockCode)) {
            Intent intent = new Intent(NewStockActivity.this, F10Activity.class);
            intent.putExtra("name", this.stockName);
            intent.putExtra("code", ToolUtils.parseInt(this.stockCode));
            intent.putExtra("type", this.stockType);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Clearing name and code before finish makes any further call fall through to the
            // WebView branches instead of starting F10Activity again.
            this.stockName = "";
            this.stockCode = "";
            finish();
        } else if (wb == null) {
            finish();
        } else if (wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
