/*
 * Shows a paged feed of discussion posts for the signed-in user and lets the user like or unlike
 * them. loadPosts requests one page and hands the reply to DiscussLoadCallback. Rows live in posts
 * as String[], like state lives in likes at the same index, and MyAdapter renders both. Like taps
 * flip the local state at once and then send the request, and clickLike, fed by EventBus on the
 * main thread, can overwrite the state of one pending row.
 */
package com.soldanix.personalcenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.TextViewFixTouchConsume;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscussFragment extends BaseFragment implements XListView.IXListViewListener {
    MyAdapter adapter;
    /**
     * posts and likes are read by the same position, so likes must have an entry for every index
     * of posts, or that row's getView fails and is left partly filled.
     */
    ArrayList<String[]> posts = new ArrayList<String[]>();
    ArrayList<DiscussItem> likes = new ArrayList<DiscussItem>();
    /**
     * Page number sent with each request; it starts at 1, is reset to 1 by refresh and is
     * incremented by load-more.
     */
    int page = 1;
    @Bind(R.id.xlv)
    XListView listView;
    @Bind(R.id.kc)
    TextView emptyView;
    @Bind(R.id.loading)
    LinearLayout loading;
    private View rootView;
    private RichTextRenderer textHelper;
    /**
     * Row index whose like state the next DiscussItem event replaces; -1 means none, and clickLike
     * resets it to -1 after use.
     */
    int pendingLikePosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadPosts() {
        String url = String.format(ApiUrls.DISCUSS_POSTS_URL, AppSession.getInstance().getUser().getUserId(), 2, page);
        ((BaseActivity) getActivity()).getDataRequest().requestGet(url, new DiscussLoadCallback(this));
    }

    private void initView() {
        // Load-more starts disabled here, so only pull-to-refresh is active after setup.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DiscussItemClickListener(this));
        textHelper = new RichTextRenderer(hostActivity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_msg);
        // Views must be bound before initView, which uses listView, emptyView and loading.
        ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the pair must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        initView();
        loadPosts();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPosts();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so load-more asks for the page after the last one
        // requested.
        page++;
        loadPosts();
    }

    void requestPraise(int position, int resourceId, View view) {
        // The request is sent only when showLoginPrompt returns false. The local like state flips
        // first, so the row updates before the server answers, and the callback receives the
        // position to act on.
        if (!DialogUtils.showLoginPrompt(hostActivity)) {
            toggleLikeState(position, view);
            String url = String.format(ApiUrls.DISCUSS_PRAISE_URL, AppSession.getInstance().getUser().getUserId(), 1, resourceId);
            getDataRequest2().requestGet(url, new DiscussLikeCallback(this, position));
        }
    }

    void requestCancelPraise(int position, int resourceId, View view) {
        // Same flow as requestPraise, but using the cancel URL and DiscussVoteCallback.
        if (!DialogUtils.showLoginPrompt(hostActivity)) {
            toggleLikeState(position, view);
            String url = String.format(ApiUrls.DISCUSS_CANCEL_PRAISE_URL, AppSession.getInstance().getUser().getUserId(), 1, resourceId);
            getDataRequest2().requestGet(url, new DiscussVoteCallback(this, position));
        }
    }

    private void toggleLikeState(int position, View view) {
        // Flips liked and moves likeCount one step in the same direction: a row at false with 3
        // becomes true with 4, and flipping it back gives false with 3.
        likes.get(position).liked = !likes.get(position).liked;
        if (likes.get(position).liked) {
            likes.get(position).likeCount++;
        } else {
            likes.get(position).likeCount--;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it changes adapter data. It ignores the event unless
     * pendingLikePosition holds a row index, and then copies liked and likeCount into that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLike(DiscussItem event) {
        if (pendingLikePosition >= 0) {
            likes.get(pendingLikePosition).liked = event.liked;
            likes.get(pendingLikePosition).likeCount = event.likeCount;
            adapter.notifyDataSetChanged();
            pendingLikePosition = -1;
        }

    }

    class MyAdapter extends BaseAdapter {
        final DiscussFragment fragment = DiscussFragment.this;

        @Override
        public int getCount() {
            // getCount also toggles visibility as a side effect: with no posts the empty view is
            // shown and the list hidden, otherwise the reverse. Exceptions here are printed and
            // the count is still returned.
            try {
                if (posts.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            DiscussHolder holder = null;
            try {
                // Reuses the holder stored as the recycled view's tag; new rows are inflated and
                // get a fresh holder.
                if (convertView != null) {
                    holder = (DiscussHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(hostActivity)
                            .inflate(R.layout.item_discuss, null);
                    holder = new DiscussHolder(convertView);
                    convertView.setTag(holder);
                }
                final String[] data = posts.get(position);
                // data[6] packs further fields split on <^>: index 1 is the title, 2 the content
                // and 5 the comment count.
                String[] datas2 = data[6].split("<\\^>");
                String from = "-";
                // data[0] picks the source label: 1, 2 and 5 have labels, and any other value
                // keeps the default "-".
                switch (ToolUtils.parseInt(data[0])) {
                    case 1:
                        from = "社区";
                        break;
                    case 2:
                        from = "博客";
                        break;
                    case 5:
                        from = "投资观点";
                        break;
                }
                holder.cbpostsFrom.setText("来自：" + from);
                ImageLoader2.displayImage(data[3], holder.cbpostsTx,
                        null, R.drawable.default_tx);
                holder.cbpostsName.setText(data[2]);
                holder.cbpostsTime.setText(data[1]);

                textHelper.setClickableRichText(holder.cbpostsTitle, datas2[1], 2);
                textHelper.setClickableRichText(holder.cbpostsContent, datas2[2], 2);

                // A count of zero or less shows the plain label instead of the number, and the
                // button icon follows liked.
                if (likes.get(position).likeCount <= 0) {

                    holder.cbpostsZan.setText("赞");
                } else {

                    holder.cbpostsZan.setText(likes.get(position).likeCount + "");
                }

                if (likes.get(position).liked) {
                    holder.cbpostsZan.setButtonDrawable(R.drawable.ic_liked_2);
                } else {
                    holder.cbpostsZan.setButtonDrawable(R.drawable.ic_like_2);
                }
                holder.cbpostsZan.setOnClickListener(new DiscussVoteClickListener(this, data, position, datas2));
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a 15dp square first.
                Drawable gz = getResources().getDrawable(R.drawable.ic_comment);
                gz.setBounds(0, 0, DensityUtils.dpToPx(hostActivity, 15), DensityUtils.dpToPx(hostActivity, 15));
                holder.cbpostsComments.setCompoundDrawables(gz, null, null, null);
                if (ToolUtils.parseInt(datas2[5]) <= 0) {
                    holder.cbpostsComments.setText("评论");
                } else {
                    holder.cbpostsComments.setText(datas2[5]);
                }

                holder.click.setOnClickListener(new DiscussUserClickListener(this, data));
                if (data[5].equals("1")) {
                    holder.divider.setVisibility(View.VISIBLE);
                } else {
                    holder.divider.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                // Any failure while filling the row, such as a short array or a missing likes
                // entry, is printed, and the view is returned as filled so far.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds a row's views so getView can skip repeated lookups; the constructor binds them
         * with ButterKnife.
         */
        class DiscussHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.cbposts_title)
            TextView cbpostsTitle;
            @Bind(R.id.cbposts_content)
            TextViewFixTouchConsume cbpostsContent;
            @Bind(R.id.cbposts_sort)
            TextView cbpostsSort;
            @Bind(R.id.cbposts_zan)
            RadioButton cbpostsZan;
            @Bind(R.id.cbposts_comments)
            TextView cbpostsComments;
            @Bind(R.id.v)
            View divider;
            @Bind(R.id.click)
            View click;

            DiscussHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
