/*
 * Shows the hot-post tab. onCreate registers with EventBus, builds the root view once, adds a
 * header holding top posts and an ad banner, and starts the first load. onCreateView returns that
 * same root each time. loadPosts requests HOT_POST_URL with a page cursor and hands the reply to
 * HotPostLoadCallback; pull-to-refresh resets the cursor to 0, and load-more uses the last post's
 * id. Like events arriving on the main thread update the post at pendingLikeIndex when it is
 * non-negative, and onDestroy unregisters from EventBus.
 */
package com.soldanix.bbs;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.AdBannerView;
import com.soldanix.core.AppSession;
import com.soldanix.model.Post;
import com.soldanix.personalcenter.DiscussItem;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotPostFragment extends BaseFragment {
    private View rootView;
    XListView listView;
    PostListAdapter postAdapter;
    private AdBannerView bannerManager;
    int page = 0;
    View loadingView;
    List<String[]> topPosts = new ArrayList<>();
    LinearLayout headerLayout;
    /**
     * Uses -1 to mean no row is waiting for a like result. clickLike applies one event and then
     * resets it.
     */
    int pendingLikeIndex = -1;

    /**
     * 复用已创建的根视图，先从旧的父容器中移除
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so rootView is already built. It is detached from any
        // old parent first, because a view with a parent cannot be added to another.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        rootView = inflateView(R.layout.xlistview_post);
        // The host activity must be a BBSActivity, or this cast throws.
        postAdapter = new PostListAdapter(getContext(), ((BBSActivity) getContext()).getDataRequest());

        listView = (XListView) rootView.findViewById(R.id.xlv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new RefreshListener());
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_hot_post, null);
        headerLayout = (LinearLayout) header.findViewById(R.id.cbh_toplayout);

        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(DensityUtils.dip2px(getContext(), 10f));
        // Adds the header before setAdapter, which ListView required before API 19.
        listView.addHeaderView(header);
        listView.setAdapter(postAdapter);
        listView.setOnItemClickListener(new HotPostListItemClickListener(this));
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        loadPosts();
        FrameLayout adParent = (FrameLayout) header.findViewById(R.id.gg_layout);
        ViewPager dvp = (ViewPager) header.findViewById(R.id.gg_vp);
        LinearLayout dotLayout = (LinearLayout) header.findViewById(R.id.gg_group);
        bannerManager = new AdBannerView(getActivity(), ((BBSActivity) getContext()).getDataRequest(), 2, adParent, dvp, dotLayout);

    }

    @Override
    public void onDestroy() {
        // Stops the banner's auto-scroll before leaving EventBus and tearing down.
        bannerManager.stopAutoScroll();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    private class RefreshListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            page = 0;
            loadPosts();
        }

        @Override
        public void onLoadMore() {
            // An empty list restarts from cursor 0. Otherwise the last post's id becomes the
            // cursor; a last id of 5321, for example, requests with page 5321.
            if (postAdapter.getCount() < 1) page = 0;
            else {
                Post last = (Post) postAdapter.getItems().getLast();
                page = last.id;
            }
            loadPosts();

        }
    }

    private void loadPosts() {
        // Fills the URL with the user id, the current page cursor and 20.
        String url = String.format(ApiUrls.HOT_POST_URL, AppSession.getInstance().getUser().getUserId(), page, 20);
        ((BaseActivity) getContext()).getDataRequest().requestGet(url, new HotPostLoadCallback(this));
    }

    /**
     * 添加置顶
     */
    void addTopPost(final String[] topPost) {
        // Shows element 2 of the row as the title and passes the whole row to the click listener.
        // Any exception, such as a row with fewer than three elements, is printed and the row is
        // skipped.
        try {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_post_top, null);
            TextView poSt = (TextView) v.findViewById(R.id.toppost_title);
            poSt.setText(topPost[2]);
            v.setOnClickListener(new PostTidClickListener(this, topPost));
            headerLayout.addView(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLike(DiscussItem event){
        if(pendingLikeIndex>=0){
            ((Post) postAdapter.getItems().get(pendingLikeIndex)).isLike=event.liked;
            ((Post) postAdapter.getItems().get(pendingLikeIndex)).likeCount=event.likeCount;
            postAdapter.notifyDataSetChanged();
            pendingLikeIndex=-1;
        }
    }

}
