/*
 * Resets the fragment held by the refresh listener to page 1 and loads the blogs again.
 */
package com.soldanix.blog;

class BlogListRefreshRunnable implements Runnable {
    final BlogListFragment.BlogListRefreshListener holder;

    BlogListRefreshRunnable(BlogListFragment.BlogListRefreshListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.page = 1;
        holder.fragment.loadBlogs();
    }
}
