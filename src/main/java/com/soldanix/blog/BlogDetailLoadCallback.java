/*
 * Handles each page of the blog detail request. Page 1 also carries the post itself, which fills
 * the header views, the body, the collect icon and the subscribe button, and clears the comment
 * list. Every page appends its comment records, advances activity.page and turns load-more off
 * once the last page arrives. Success and error both first stop the list's refresh and load-more
 * indicators and hide the loading view.
 */
package com.soldanix.blog;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class BlogDetailLoadCallback implements NetworkRequester.ResponseCallback {
    final BlogActivity activity;

    BlogDetailLoadCallback(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.contentList.stopLoadMore();
        activity.contentList.stopRefresh();
        activity.loadingView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Sections are separated by <|>, records by <~>, record fields by <^>
        String[] blogInfo = result.split("<\\|>");
        // Section 0 is the status, where "1" means success; otherwise section 1 holds the message
        // to toast.
        if (!blogInfo[0].equals("1")) {
            ToastUtil.showShortToast(activity, blogInfo[1]);
            return;
        }
        String[] comments;
        if (activity.page == 1) {
            // On page 1, section 4 is the post, with fields joined by <~>: 0 user id, 1 nickname,
            // 2 txUrl, 3 title, 4 time, 5 body, 6 collect flag, 7 subscription flag. The comments
            // then move to section 5.
            String[] blog = blogInfo[4].split("<~>");
            activity.user.uid = ToolUtils.parseInt(blog[0]);
            activity.user.nickName = blog[1];
            activity.user.txUrl = blog[2];
            activity.nameView.setText(activity.user.nickName);
            activity.nameView.setOnClickListener(new BlogDetailUserClickListener(this));
            activity.titleView.setText(blog[3]);
            activity.timeView.setText(blog[4]);
            // The body is kept in pendingText so the font-size toggle can render it again.
            activity.pendingText = blog[5];
            activity.renderContent(activity.contentLayout, activity.pendingText);

            if (blog[6].endsWith("1")) {
                activity.collectRadio.setButtonDrawable(R.drawable.ic_collected);
            } else {
                activity.collectRadio.setButtonDrawable(R.drawable.ic_collect);
            }

            activity.setCustomBtnText(blog[7].equals("1") ? "已订阅" : "订阅");

            // Clearing here makes a reload of page 1 replace the comments instead of appending
            // duplicates.
            activity.comments.clear();
            activity.contentList.setPullLoadEnable(true);
            comments = blogInfo[5].split("<~>");
        } else {
            comments = blogInfo[4].split("<~>");
        }
        // Section 2 is the page count; for example, on page 3 of 3 load-more is switched off.
        if (activity.page == ToolUtils.parseInt(blogInfo[2])) {
            activity.contentList.setPullLoadEnable(false);
        }
        for (String str : comments) {
            String[] blog = str.split("<\\^>");
            // Records with a single field, such as an empty string, are skipped.
            if (blog.length > 1) {
                activity.comments.add(blog);
            }
        }
        // page now holds the number of the next page to request.
        activity.page++;
        activity.adapter.notifyDataSetChanged();
        // Only after the first page is page 2 or less, so focus moves to the title just once.
        if (activity.page <= 2) {
            activity.titleView.setFocusable(true);
            activity.titleView.setFocusableInTouchMode(true);
            activity.titleView.requestFocus();
        }
        // canCollect becomes true only after a page has loaded successfully.
        activity.canCollect = true;
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.contentList.stopLoadMore();
        activity.contentList.stopRefresh();
        activity.loadingView.setVisibility(View.GONE);
    }
}
