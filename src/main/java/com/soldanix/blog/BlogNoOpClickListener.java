/*
 * Click handler whose onClick does nothing, so clicks on its view have no effect.
 */
package com.soldanix.blog;

import android.view.View;

class BlogNoOpClickListener implements View.OnClickListener {
    final BlogActivity activity;

    BlogNoOpClickListener(BlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Do nothing
    }
}
