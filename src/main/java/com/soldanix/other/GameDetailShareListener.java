/*
 * Builds share text from the detail screen's title view and hands it to the activity's share
 * builder. The share text joins a fixed lead-in, the current title in brackets and a fixed
 * download address. A separate title, content and target address are set before share runs.
 */
package com.soldanix.other;

import android.view.View;

class GameDetailShareListener implements View.OnClickListener {
	GameDetailShareListener(GameDetailActivity gamedetailactivity) {
		super();
		activity = gamedetailactivity;
	}
	final GameDetailActivity activity;
    public void onClick(View view) {
    	// The title is read at click time, so the text reflects whatever the title view shows
    	// then.
    	String title = "\u6211\u53c2\u52a0\u4e86\u3010" + activity.titleView.getText().toString()+"\u3011\u4f60\u4e5f\u6765\u8bd5\u8bd5\u53ef\u80fd\u4e2d\u5956\u54e6\uff01"
    			+ "\u8be6\u7ec6\u8bf7\u70b9\u51fbhttp://a.app.qq.com/o/simple.jsp?pkgname=com.soldanix.simulatetrade \u5206\u4eab\u81ea @\u793a\u4f8b\u5e73\u53f0\u7f51";
    	activity.getUmengShare()
        .setShareText(title)
        .setTitle("\u7092\u80a1\u5927\u8d5b\u5f00\u542f\u5168\u6c11\u4e2d\u5956\u65f6\u4ee3-\u793a\u4f8b\u5e73\u53f0")
        .setContent("\u6211\u53c2\u52a0\u4e86\u3010" + activity.titleView.getText().toString()+"\u3011\u4f60\u4e5f\u6765\u8bd5\u8bd5\u53ef\u80fd\u4e2d\u5956\u54e6\uff01")
        .setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.soldanix.simulatetrade").share();
    }
}
