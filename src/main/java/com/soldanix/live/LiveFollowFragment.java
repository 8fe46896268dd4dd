/*
 * Lists live rooms for the list type passed as the "type" argument, with pull-to-refresh. The view
 * tree is built and the first page requested in onCreate, before any container exists, and
 * onCreateView only hands back that single rootView. Requests go through getDataRequest2 to
 * LiveFollowFragmentResponseCallback. The adapter draws each String[] in items as a row whose
 * follow button gets a FollowFragmentUnfollowClickListener carrying the adapter and position.
 */
package com.soldanix.live;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LiveFollowFragment extends BaseFragment {

    /**
     * The type stored here becomes listType in onCreate; 1 is the value the guest checks single
     * out.
     */
    public static LiveFollowFragment newInstance(int type) {
        LiveFollowFragment newFragment = new LiveFollowFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        newFragment.setArguments(args);
        return newFragment;
    }

    private View rootView;
    XListView listView;
    private TextView emptyView;
    View loadingView;
    private int listType = 1;
    int pageIndex = 1;
    List<String[]> items = new ArrayList<>();
    LiveFollowFragmentAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initViews so that the guest check and the request URL both see the passed
        // type.
        listType = getArguments().getInt("type");
        // Building the views here rather than in onCreateView means the first load runs once per
        // fragment instance, not each time the view is recreated.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view may have only one parent, and adding one that still has a parent throws, so a
        // rootView kept from an earlier call is removed from its old container before being
        // returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initViews() {
        rootView = inflateView(R.layout.xlistview_notitlebar);
        emptyView = (TextView) rootView.findViewById(R.id.kc);
        listView = (XListView) rootView.findViewById(R.id.xlv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new LiveFollowFragmentAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(new LiveFollowFragmentRefreshListener(this));
        listView.setOnItemClickListener(new LiveFollowFragmentItemClickListener(this));
        loadingView = rootView.findViewById(R.id.loading);
        // Only a guest with listType 1 is blocked, with refresh off and no request; a guest with
        // another type, say 2, loads like anyone else.
        if (AppSession.getInstance().getUser().isGuest() && listType == 1) {
            listView.setPullRefreshEnable(false);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }
    }


    /**
     * Guest with type 1 is sent to LoginActivity; otherwise the load restarts from page 1, so a
     * refresh never continues from a later page.
     */
    public void loadData() {
        if (AppSession.getInstance().getUser().isGuest() && listType == 1) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            pageIndex = 1;
            requestPage();
        }
    }

    /**
     * URL arguments are list type, page and user id in that order; the reply goes to
     * LiveFollowFragmentResponseCallback, which holds this fragment.
     */
    final void requestPage() {
        String url = String.format(ApiUrls.LIVE_LIST_URL,
                listType, pageIndex, AppSession.getInstance().getUser().getUserId());
        getDataRequest2().requestGet(url, new LiveFollowFragmentResponseCallback(this));
    }


    class LiveFollowFragmentAdapter extends BaseAdapter {
        /**
         * Lets code that receives only the adapter, such as the click listener built in getView,
         * reach the fragment.
         */
        final LiveFollowFragment fragment = LiveFollowFragment.this;

        @Override
        public int getCount() {
            // Each time the list reads the count, emptyView is shown when items is empty and
            // hidden otherwise.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Shared across calls and reassigned at the start of each getView, so it always refers to
         * the row being bound.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // The holder is created once per inflated row and stored as its tag, so recycled
                // views reuse the bound widgets.
                if (convertView == null) {
                    convertView = LayoutInflater.from(LiveFollowFragment.this.getContext()).inflate(R.layout.item_live_recommend, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Row fields used are 1 name, 2 topic, 5 live flag, 6 avatar and 8 follow flag. A
                // shorter row throws. The catch logs it and returns the view with the fields not
                // reached left blank, so a recycled view shows nothing from an earlier row.
                holder.tvName.setText("");
                holder.tvZhuti.setText("");
                holder.tvStatus.setText("");
                holder.tvStatus.setBackgroundColor(0);
                holder.ivTx.setImageResource(R.drawable.default_tx);
                holder.tvFollow.setText("");
                holder.tvFollow.setCompoundDrawables(null, null, null, null);
                holder.tvFollow.setOnClickListener(null);
                String[] row = items.get(position);
                holder.tvName.setText(row[1]);
                holder.tvZhuti.setText(row[2]);
                // Exact "1" means live, 直播中 on red; any other value shows 离开 on gray.
                if (row[5].equals("1")) {
                    holder.tvStatus.setText("直播中");
                    holder.tvStatus.setBackgroundColor(getResources().getColor(R.color.col_tvColor_red));
                } else {
                    holder.tvStatus.setText("离开");
                    holder.tvStatus.setBackgroundColor(getResources().getColor(R.color.col_gray));
                }

                ImageLoader.loadStringIntoViewWithOptions(LiveFollowFragment.this.getActivity(), row[6], holder.ivTx, null, new int[]{R.drawable.default_tx});

                // 关注
                setFollowState(holder.tvFollow, row[8]);
                // A new listener with the current position is set on every bind, so a recycled
                // view never keeps an older row's position.
                holder.tvFollow.setOnClickListener(new FollowFragmentUnfollowClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Flag "1" shows gray 已关注 with no icon; anything else shows red 关注 with the add icon on
         * the left. A null flag throws into getView's catch.
         */
        void setFollowState(TextView tvFollow, String row) {
            if (row.equals("1")) {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getResources().getColor(R.color.col_gray));
                tvFollow.setCompoundDrawables(null, null, null, null);
            } else {
                tvFollow.setText("关注");
                tvFollow.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_tzgd_add);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
                tvFollow.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * The constructor fills these fields through LiveFollowFragment$ViewHolder$$ViewBinder, which
     * throws if the row layout lacks one of the five ids.
     */
    class ViewHolder {
        @Bind(R.id.iv_tx)
        CircleImageView ivTx;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_zhuti)
        TextView tvZhuti;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_follow)
        TextView tvFollow;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}
