/*
 * Shows a pull-to-refresh list of live rooms of list type 1, titled 已关注. onCreate wires an adapter
 * and listeners to the list. A guest then gets refresh turned off and no request; anyone else sees
 * the loading view while page 1 is asked for. requestPage sends the URL to
 * LiveFollowResponseCallback, and the adapter draws each String[] in items as one row whose follow
 * button gets an UnfollowClickListener.
 */
package com.soldanix.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LiveFollowActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if this screen is already in the task, the activities
     * above it are closed rather than a second copy being stacked on top.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LiveFollowActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    XListView listView;
    private TextView emptyView;
    View loadingView;
    /**
     * Private and only set here, so it is always 1 in this activity; every guest check below
     * therefore turns on isGuest() alone.
     */
    private int listType = 1;
    int pageIndex = 1;
    /**
     * Each entry is one row whose fields getView reads by index; package visibility lets other
     * classes in this package fill it.
     */
    List<String[]> items = new ArrayList<>();
    LiveFollowActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_follow);
        setTitleText("已关注");
        initViews();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.kc);
        listView = (XListView) findViewById(R.id.xlv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        adapter = new LiveFollowActivityAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(new LiveFollowRefreshListener(this));
        listView.setOnItemClickListener(new LiveFollowItemClickListener(this));
        loadingView = findViewById(R.id.loading);
        // A guest gets an inert list: refresh is disabled and nothing is requested, so items stays
        // empty and getCount shows emptyView.
        if (AppSession.getInstance().getUser().isGuest() && listType == 1) {
            listView.setPullRefreshEnable(false);

        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadData();
        }
    }


    /**
     * A guest is sent to LoginActivity instead of loading; otherwise pageIndex returns to 1 first,
     * so a reload never continues from a later page.
     */
    public void loadData() {
        if (AppSession.getInstance().getUser().isGuest() && listType == 1) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            pageIndex = 1;
            requestPage();
        }
    }

    /**
     * The format arguments go in the order list type, page, user id, and the reply is handed to
     * LiveFollowResponseCallback, which holds this activity.
     */
    final void requestPage() {
        String url = String.format(ApiUrls.LIVE_LIST_URL,
                listType, pageIndex, AppSession.getInstance().getUser().getUserId());
        getDataRequest().requestGet(url, new LiveFollowResponseCallback(this));
    }


    class LiveFollowActivityAdapter extends BaseAdapter {
        /**
         * Gives code that holds only the adapter, such as the UnfollowClickListener built in
         * getView, a way back to the activity.
         */
        final LiveFollowActivity activity = LiveFollowActivity.this;

        @Override
        public int getCount() {
            // getCount doubles as the empty-state switch: each time the list reads the count,
            // emptyView is shown if items is empty and hidden otherwise.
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
         * Shared across calls; each getView reassigns it before use, so it always refers to the
         * row being bound.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // One holder is made per inflated row and kept as the view's tag, so a recycled
                // convertView reuses its bound widgets.
                if (convertView == null) {
                    convertView = LayoutInflater.from(LiveFollowActivity.this).inflate(R.layout.item_live_recommend, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Row fields used are 1 name, 2 topic, 5 live flag, 6 avatar and 8 follow flag. A
                // row shorter than nine fields throws. The catch logs it, and the view is returned
                // with the fields not reached left blank, so a recycled view shows nothing from an
                // earlier row.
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
                // Only the exact string "1" counts as live, giving 直播中 on red; any other value,
                // such as "0" or "", gives 准备中 on gray.
                if (row[5].equals("1")) {
                    holder.tvStatus.setText("直播中");
                    holder.tvStatus.setBackgroundColor(getResources().getColor(R.color.col_tvColor_red));
                } else {
                    holder.tvStatus.setText("准备中");
                    holder.tvStatus.setBackgroundColor(getResources().getColor(R.color.col_gray));
                }

                ImageLoader.loadStringIntoViewWithOptions(LiveFollowActivity.this, row[6], holder.ivTx, null, new int[]{R.drawable.default_tx});

                // 关注
                setFollowState(holder.tvFollow, row[8]);
                // Rebuilt on every bind with the current position, so a recycled view never keeps
                // the position of the row it showed before.
                holder.tvFollow.setOnClickListener(new UnfollowClickListener(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * "1" gives gray 已关注 with no icon; any other value gives red 关注 with the add icon on the
         * left. A null flag throws, and getView's catch absorbs it.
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
