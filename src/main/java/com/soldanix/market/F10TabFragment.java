/*
 * Shows one F10 page of a stock in a WebView. onCreate picks a URL template by the type argument
 * (0 to 5), fills in the stock code and user placeholders, inflates the view and starts loading.
 * The page therefore loads once per fragment instance, and onCreateView only hands back that
 * prebuilt view. showLoading and showError switch the progress and error views on the UI thread.
 * handleBack lets the host's back key step through the page history before closing the host.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AlertWebChromeClient;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class F10TabFragment extends BaseFragment {

	private int pageType;
	private String pageUrl;
	private String stockName;
	private int stockCode;
	private View rootView;

	View loadingView;
	View kcView;
	WebView webView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			stockName = getArguments().getString("name");
			stockCode = getArguments().getInt("code");
			pageType = getArguments().getInt("type");
		}

		switch (pageType) {
			case 0:
				pageUrl = ApiUrls.F10_SUMMARY_URL;
				break;
			case 1:
				pageUrl = ApiUrls.F10_FINANCE_URL;
				break;
			case 2:
				pageUrl = ApiUrls.F10_HOLDER_URL;
				break;
			case 3:
				pageUrl = ApiUrls.F10_NOTICE_URL;
				break;
			case 4:
				pageUrl = ApiUrls.F10_NEWS_URL;
				break;
			case 5:
				pageUrl = ApiUrls.F10_REPORT_URL;
				break;
		}

		// The chosen template must hold a format placeholder that accepts an int, such as %d. The
		// code is substituted before the user placeholders are replaced.
		pageUrl = String.format(pageUrl, stockCode);
		pageUrl = ToolUtils.replaceUserPlaceholders(pageUrl);

		// 加载视图
		rootView = inflateView(R.layout.fragment_fragment10);

		loadingView = rootView.findViewById(R.id.show_request_progress_bar);
		kcView = rootView.findViewById(R.id.kc);

		webView = (WebView) rootView.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Clears the WebView cache on every creation, so each instance fetches the page afresh.
		webView.clearCache(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setFocusable(false);
		webView.setWebViewClient(new NewsWebViewClient(F10TabFragment.this));
		// Pages that declare no charset are decoded as GBK.
		webView.getSettings().setDefaultTextEncodingName("GBK");
		AlertWebChromeClient alertWebChrome = new AlertWebChromeClient();
		webView.setWebChromeClient(alertWebChrome);

		webView.loadUrl(pageUrl);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 视图复用时先从原父容器中移除
		if (rootView != null) {

			// The same view is returned each time the pager recreates this fragment's view. It
			// must first be removed from its old parent, because a view can have only one parent.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	final void showLoading() {
		try {
			// Posted to the UI thread so the call may come from any thread. If the fragment is
			// detached, getActivity() returns null, and the resulting exception is caught and
			// printed.
			F10TabFragment.this.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					loadingView.setVisibility(View.VISIBLE);
					webView.stopLoading();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showError() {
		try {
			F10TabFragment.this.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					loadingView.setVisibility(View.GONE);
					kcView.setVisibility(View.VISIBLE);
					webView.stopLoading();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by F10Activity for the visible tab. It goes back one page when the WebView has
	 * history and otherwise finishes the host. It does nothing while hostActivity is null.
	 */
	public void handleBack() {
		if (hostActivity != null) {
			if (webView == null) {
				hostActivity.finish();
			} else if (webView.canGoBack()) {
				webView.goBack();
			} else {
				hostActivity.finish();
			}
		}
	}

}
