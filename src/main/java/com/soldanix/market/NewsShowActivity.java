/*
 * Shows one news article in a WebView and lets the user step to the previous or next article of a
 * list passed in the launching Intent. onCreate picks one of two modes from the extras: URL
 * fragments with a news code, or a list id with article ids. Each mode builds the page URL from an
 * AppConfig format string and an index into its list. The prev and next buttons move that index
 * and reload, while MyWebViewClient drives the progress indicator, tracks the current URL and
 * sends image links to a separate viewer.
 */
package com.soldanix.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.soldanix.action.NetworkRequester;
import com.soldanix.action.ShareDialog;
import com.soldanix.live.ImageActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;

public class NewsShowActivity extends Activity {

	private WebView webview = null;
	private String reurl = "";

	/**
	 * The list position and the arrays are static, so they are shared by every instance of this
	 * activity and stay until the next onCreate overwrites them.
	 */
	private static int listid = 0;
	private static int[] ids;
	private static int id = 0;
	/**
	 * True when the launcher passed from=NewsActivity; picks which array and URL format the
	 * prev/next buttons use.
	 */
	private boolean from = false;

	private static String urls[];
	private static int newsCode = 0;

	private ImageView ivnext, ivpre;
	private CheckBox cbTextSize;

	private View progressBar;


	// 首先在您的Activity中添加如下成员变量
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = super.getIntent();
		Bundle bundle = intent.getExtras();
		String fromValue = bundle.getString("from");
		if (bundle != null && fromValue != null
				&& fromValue.equals("NewsActivity"))
		{

			id = bundle.getInt("id");
			urls = bundle.getStringArray("urls");
			newsCode = bundle.getInt("newsCode");
			from = true;
			// A URL is built only when id indexes the array; otherwise reurl keeps its initial
			// value.
			if (urls.length > id)
			{
				reurl = String.format(AppConfig.News_Content, newsCode, urls[id]);
			}
		}
		else
		{
			listid = bundle.getInt("listid");
			ids = bundle.getIntArray("ids");
			id = bundle.getInt("id");
			from = false;
			if (ids.length > id)
			{
				reurl = String.format(AppConfig.MarketSingleNewsUrl, listid,
						ids[id]);
			}
		}

		setContentView(R.layout.web_ggzl);
		ivnext = (ImageView) findViewById(R.id.news_next);
		ivpre = (ImageView) findViewById(R.id.news_pre);
		progressBar = findViewById(R.id.show_request_progress_bar);
		hideProgress();
		System.out.println(reurl);
		webview = (WebView) findViewById(R.id.webview);
		WebSettings setting = webview.getSettings();
		// Skips the cache so each load, including prev/next, fetches the page fresh.
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setFocusable(false);
		webview.setWebViewClient(new MyWebViewClient());
		// Pages that declare no charset are decoded as GBK.
		webview.getSettings().setDefaultTextEncodingName("GBK");
		System.out.println("reurl:" + reurl);
		webview.loadUrl(reurl);
		cbTextSize = (CheckBox) findViewById(R.id.cbTextSize);
		// Checked enlarges page text one step and unchecked restores normal size; the setting
		// applies to the current and later pages.
		cbTextSize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked)
			{
				if (isChecked)
				{
					webview.getSettings().setTextSize(WebSettings.TextSize.LARGER);
				}
				else
				{
					webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				}
			}
		});
		ivpre.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Steps back one article in whichever list the mode uses; at index 0 only a toast
				// is shown and nothing reloads.
				if (from)
				{
					if (id > 0)
					{
						id -= 1;
						reurl = String.format(AppConfig.News_Content, newsCode,
								urls[id]);
						webview.loadUrl(reurl);
					}
					else
					{
						Toast.makeText(NewsShowActivity.this, "前面没有了",
								Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					if (id > 0)
					{
						id -= 1;
						reurl = String.format(AppConfig.MarketSingleNewsUrl,
								listid, ids[id]);
						webview.loadUrl(reurl);
					}
					else
					{
						Toast.makeText(NewsShowActivity.this, "前面没有了",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		ivnext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (from)
				{
					// Stops at the last index: with three URLs, id 2 shows the toast instead of
					// loading urls[3].
					if (id < urls.length - 1)
					{
						id += 1;
						reurl = String.format(AppConfig.News_Content, newsCode,
								urls[id]);
						webview.loadUrl(reurl);
					}
					else
					{
						Toast.makeText(NewsShowActivity.this, "后面没有了",
								Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					if (id < ids.length - 1)
					{
						id += 1;
						reurl = String.format(AppConfig.MarketSingleNewsUrl,
								listid, ids[id]);
						webview.loadUrl(reurl);
					}
					else
					{
						Toast.makeText(NewsShowActivity.this, "后面没有了",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		tvShare = (TextView) findViewById(R.id.news_tvShare);

		tvShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String shareTitle = "我在使用@财富赢家模拟炒股，随时关注财经热点新闻，查看个股资金流向！快来下载吧！http://dwz.cn/v2WbY";

				// Opens the share dialog with fixed text and no image.
				new ShareDialog(NewsShowActivity.this, new NetworkRequester(NewsShowActivity.this))
						.setText(shareTitle).setBitmap(null).show();
			}

		});
	}

	private TextView tvShare;

	/**
	 * Public with a single View parameter, the signature a layout's android:onClick attribute
	 * requires; it just closes the screen.
	 */
	public void back(View v)
	{
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null)
		{
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Marks the analytics session active; onPause ends it.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	class MyWebViewClient extends WebViewClient
	{
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Each page start shows the spinner and records the URL, so reurl follows links the
			// user taps, not only prev/next loads.
			showProgress();
			reurl = url;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Image links open ImageActivity with the URL under the "url" key; the extension test
			// matches only all-lower or all-upper endings such as .jpg or .JPG.
			if (url.endsWith(".jpg") || url.endsWith(".JPG")
					|| url.endsWith(".png") || url.endsWith(".PNG")
					|| url.endsWith(".jpeg") || url.endsWith(".JPEG"))
			{

				Intent intent = new Intent(NewsShowActivity.this,
						ImageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				intent.putExtras(bundle);

				startActivity(intent);

			}
			else
			{
				// Other links load in this WebView; returning true below tells WebView the app
				// handled the URL itself.
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			hideProgress();
			super.onPageFinished(view, url);
		}
	}

	private void showProgress()
	{
		// Posts to the UI thread so it can be called from any thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				progressBar.setVisibility(View.VISIBLE);
			}
		});
	}

	public boolean onKeyDown(int keyCoder, KeyEvent event)
	{
		// Back first walks the WebView history and closes the activity only when no history is
		// left. Both cases return true to consume the key, while other keys get the default
		// handling.
		if (webview.canGoBack() && keyCoder == KeyEvent.KEYCODE_BACK)
		{
			webview.goBack();
		}
		else if (keyCoder == KeyEvent.KEYCODE_BACK)
		{
			finish();
		}
		else
		{
			return super.onKeyDown(keyCoder, event);
		}
		return true;

	}

	private void hideProgress()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
