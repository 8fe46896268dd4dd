/*
 * Opens MyPostsActivity with the shown user placed in a Bundle under "user"; the Bundle is then
 * merged into the intent's extras.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.personalcenter.MyPostsActivity;

class MyPostsClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    MyPostsClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyPostsActivity.class);
        Bundle param = new Bundle();
        // putSerializable requires the user type to implement Serializable.
        param.putSerializable("user", activity.user);
        intent.putExtras(param);
        activity.startActivity(intent);
    }
}
