/*
 * Loads a single URL into a WebView inside a fragment. The URL travels through the arguments
 * bundle set by newInstance, is read back in onCreate, and is loaded by setupWebView once
 * onCreateView has inflated the layout and bound wb. ButterKnife is unbound in onDestroyView, so
 * wb is only set between view creation and view destruction.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AlertWebChromeClient;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 新股 webview fragment
 */
public class NewStockFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String url2;
    private String extraParam;

    @Bind(R.id.webView)
    WebView wb;
    int extraInt;
    String title = "";
    String url = "";
    String stockCode = "";

    /**
     * Arguments go into a bundle and are read back in onCreate, not from fields. url2 is stored under
     * ARG_PARAM1.
     */
    public static NewStockFragment newInstance(String url2, String extraParam) {
        NewStockFragment fragment = new NewStockFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url2);
        args.putString(ARG_PARAM2, extraParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no arguments were set. url2 then stays null.
        if (getArguments() != null) {
            this.url2 = getArguments().getString(ARG_PARAM1);
            this.extraParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewInflate =  inflater.inflate(R.layout.fragment_new_stock, container, false);
        // Binding has to come before setupWebView, which dereferences wb.
        ButterKnife.bind(this, viewInflate);
        setupWebView();
        return viewInflate;
    }

    private void setupWebView() {
        // Caching is off so each load goes to the network, scroll bars are hidden and JavaScript
        // is enabled; page events go to NewStockFragmentWebViewClient and chrome events go to
        // AlertWebChromeClient.
        WebSettings settings = wb.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wb.setVerticalScrollBarEnabled(false);
        wb.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        wb.setWebViewClient(new NewStockFragmentWebViewClient(this));
        wb.setWebChromeClient(new AlertWebChromeClient());
        // This runs on every onCreateView, so each recreated view loads url2 again from the start.
        wb.loadUrl(ToolUtils.replaceUserPlaceholders(this.url2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
