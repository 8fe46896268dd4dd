/*
 * Takes over the WebView's alert handling. onJsAlert builds the dialog itself, and the page's
 * script stays paused until result.confirm() runs from the only button; the dialog cannot be
 * cancelled.
 */
package com.soldanix.simulatetrade.application;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's JavaScript alert() as a dialog with one OK button.
 */
public class AlertWebChromeClient extends WebChromeClient {

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		new AlertDialog.Builder(view.getContext())
				.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				})
				.setCancelable(false)
				.show();
		// Returning true tells the WebView the alert is handled here, so it shows none of its own.
		return true;
	}
}
