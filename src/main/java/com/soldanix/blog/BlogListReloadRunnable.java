/*
 * Requests the fragment's current page of blogs, leaving the page counter as it is, unlike the
 * refresh task.
 */
package com.soldanix.blog;

class BlogListReloadRunnable implements Runnable {
    final BlogListFragment.BlogListRefreshListener holder;

    BlogListReloadRunnable(BlogListFragment.BlogListRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.loadBlogs();
    }
}
