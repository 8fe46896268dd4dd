/*
 * Builds share data for the head post and opens the activity's share panel. The URL is
 * shareUrlFormat filled with the post id, and the content is cut to 50 characters.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;

/** 分享 */
class PostShareClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostShareClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.headPost.content;
		String easeContent = content;
		if (easeContent.length() > 50) {
			easeContent = easeContent.substring(0, 50);
		}

		// For example, 80-character content gives its first 50 characters in the text and content,
		// and the first 20 of those as summary and brief. Shorter content is used whole.
		String text = activity.headPost.title + "  "
				+ String.format(ApiUrls.shareUrlFormat, activity.headPost.id)
				+ "  " + easeContent + "  (分享自@示例平台  模拟炒股客户端)";

		String title = activity.headPost.title;
		String shortTitle = easeContent;

		if (shortTitle.length() > 20) {
			shortTitle = shortTitle.substring(0, 20);
		}

		activity.getUmengShare()
				.setShareText(text)
				.setTitle(title)
				.setContent(easeContent)
				.setSummary(shortTitle)
				.setBrief(shortTitle)
				.setTargetUrl(String.format(ApiUrls.shareUrlFormat, activity.headPost.id)).show();

	}
}
