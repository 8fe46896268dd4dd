package com.soldanix.simulatetrade.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Links with the user's fields filled in (ToolUtils). */
@RunWith(RobolectricTestRunner.class)
public class LinkAndPictureTest {

	@Test
	public void aLinkWithNoQueryKeepsItsSchemeWhenTheUserIdIsFilledIn() {
		AppSession.getInstance().getUser().setUid(5001);
		Intent open = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class)
				.putExtra("urlid", "http://127.0.0.1:9/help/{uid}");
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, open).setup().get();
		WebView web = (WebView) help.findViewById(R.id.webview);
		assertEquals("http://127.0.0.1:9/help/5001", Shadows.shadowOf(web).getLastLoadedUrl());
	}
}
