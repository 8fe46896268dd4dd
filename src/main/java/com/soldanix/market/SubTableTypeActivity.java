/*
 * Shows a stock-code page in a WebView, built from a URL template and the code passed in, and
 * reloads it whenever a "QM_NEWS2.NOTIFY" broadcast arrives. That receiver takes the active code
 * from DataManager, rebuilds the content view through initUI and loads the new URL. A progress
 * view is shown while a page loads and hidden when it finishes.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cf8.market.data.DataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;

public class SubTableTypeActivity extends Activity {
    private View progressBar;
    private WebView webview=null;
	private String gpcode="";
	/**
	 * Last URL loaded or started. It stays as it was when no code is available.
	 */
	private String reurl="";
    protected DataReceiver mDataReceiver=new DataReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=this.getIntent();
        Bundle b=intent.getExtras();
        if(b!=null)
        {
        	this.gpcode=b.getString("code");
        }
    	initUI();
    	registerReceiver();
    }
    private void initUI(){
    	setContentView(R.layout.webview);
    	// The old WebView is destroyed before a reload, because initUI runs again for each
    	// broadcast.
    	if(webview!=null)
    	{
    		webview.destroy();
    		webview=null;
    	}
    	this.findViewById(R.id.head).setVisibility(View.GONE);
    	progressBar=this.findViewById(R.id.show_request_progress_bar);
    	hideProgress();
		if(this.gpcode!=null && this.gpcode.trim().length()>0)
		{
			this.reurl=String.format(AppConfig.MarketNewsGSZLUrl, this.gpcode);
		}
    	// With no code and no earlier URL, the WebView is left unconfigured and nothing loads.
    	if(this.reurl.trim().length()>0)
    	{
			webview = (WebView) findViewById(R.id.webview);
			webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式   
			webview.setVerticalScrollBarEnabled(false);  
			webview.setHorizontalScrollBarEnabled(false);  
			webview.setFocusable(false);
			webview.setBackgroundColor(Color.BLACK);
			 // 设置setWebViewClient对象   
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url,Bitmap favicon) {
					showProgress();
					reurl=url;
					super.onPageStarted(view, url, favicon);
				}
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					 // Returning true cancels every navigation inside the page, and nothing else
					 // handles it.
					 return true;   
				}
				@Override
				public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					hideProgress();
					super.onPageFinished(view, url);
				}
			}); 
			// Pages without a declared charset are read as GBK.
			webview.getSettings().setDefaultTextEncodingName("GBK"); 
			System.out.println("reurl:"+this.reurl);
	        webview.loadUrl(this.reurl);
    	}
    }
    
    private void showProgress() {  
   	 // runOnUiThread runs at once on the main thread and posts from any other thread.
   	 runOnUiThread(new Runnable() {
   		 @Override
            public void run() {  
               	progressBar.setVisibility(View.VISIBLE);
            }  
   	 });
    }  
   private void hideProgress() {  
   	 runOnUiThread(new Runnable() {
   		 @Override
            public void run() {  
        	   progressBar.setVisibility(View.GONE);
            }  
   	 });
   }
   
    private void registerReceiver() 
	{
		if (mDataReceiver == null) {
			mDataReceiver = new DataReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_NEWS2.NOTIFY");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mDataReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mDataReceiver, filter);
		}
	}
    private void unRegisterReceiver()
    {
		if (mDataReceiver != null) 
		{
			unregisterReceiver(mDataReceiver);
		}
    }
	@Override
	protected void onDestroy() 
	{
		unRegisterReceiver();
		if(webview!=null)
		{
			webview.destroy();
			webview=null;
		}
		super.onDestroy();
	}
	protected class DataReceiver extends BroadcastReceiver 
	{
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	// Keeps the last six digits, zero-padded. For example 1600519 becomes "600519" and 1
	    	// becomes "000001".
	    	gpcode=String.format("%06d", DataManager.getInstance().ActiveSecuritiesCode%1000000);
	    	initUI();
	    }
	}
}
