/*
 * Shows one user's main posts in an XListView backed by PostListAdapter. The user comes from the
 * "user" extra. When there are no extras, the extra is null, or its uid equals the session user's,
 * the session user's own info is used and the title becomes "我的主贴"; any other user gets "TA主贴".
 * loadPosts requests a page of that user's posts and passes this activity to
 * MyPostsRequestCallback.
 */
package com.soldanix.personalcenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldanix.bbs.PostListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.XListView;

//我的主贴
public class MyPostsActivity extends BaseActivity
{
    XListView listView;
    PostListAdapter postAdapter;
    TextView emptyView;
    View loadingView;
    private UserInfo2 user = new UserInfo2();
    /**
     * Passed as the page argument; it starts at 0 on this screen.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        Bundle data = getIntent().getExtras();
        if (data != null)
        {
            user = (UserInfo2) data.getSerializable("user");
            setTitleText("TA主贴");
            // Falling back to the session user here means the URL in loadPosts always has a user
            // to format.
            if (user == null || user.uid == AppSession.getInstance().getUser().getUid())
            {
                user = AppSession.getInstance().getUser().getUserInfo();
                setTitleText("我的主贴");
            }
        } else
        {
            user = AppSession.getInstance().getUser().getUserInfo();
            setTitleText("我的主贴");
        }

        postAdapter = new PostListAdapter(this, getDataRequest());
        listView = (XListView) findViewById(R.id.xlv);
        emptyView = (TextView) findViewById(R.id.kc);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; left unset, the bounds are empty and nothing is drawn.
        Drawable topnopost = getResources().getDrawable(R.drawable.nopost);
        topnopost.setBounds(0, 0, topnopost.getIntrinsicWidth(), topnopost.getIntrinsicHeight());
        emptyView.setCompoundDrawables(null, topnopost, null, null);
        emptyView.setText("暂无主贴");
        // Only pull-to-refresh is enabled; load-more starts off.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setAdapter(postAdapter);
        listView.setXListViewListener(new MyPostsRefreshListener(this));
        listView.setOnItemClickListener(new MyPostsItemClickListener(this));
        loadPosts();
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载主贴数据
     */
    final void loadPosts()
    {
        // The format arguments are, in order: the chosen user's uid, the page number, and a page
        // size of 20.
        String url = String.format(ApiUrls.USER_POSTS_URL, user.uid,
                pageIndex, 20);
        getDataRequest().request(url, new MyPostsRequestCallback(this));
    }
}
