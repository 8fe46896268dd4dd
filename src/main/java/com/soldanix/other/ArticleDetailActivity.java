/*
 * Shows the definition of a term in a WebView. The term arrives as the "name" intent extra,
 * NounDao looks up its HTML, and the page is loaded with no base URL. When the extra is missing or
 * empty, nothing is loaded and the title is left unset.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.widget.scan.NounDao;

public class ArticleDetailActivity extends TitleBarActivity{
	private WebView webview;
	private NounDao dao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		registerReceiver();
		
		webview = (WebView) findViewById(R.id.webview);
		initData();
	}
	
	private void initData() {
		String name = getIntent().getStringExtra("name");
		if (!TextUtils.isEmpty(name)) {
			// 读取词库内容
			dao = new NounDao(this);
			String detail = dao.findOne(name);
			webview.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
			setTitleText("股票术语");
		}
	}
}
