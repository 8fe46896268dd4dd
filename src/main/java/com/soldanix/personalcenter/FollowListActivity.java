/*
 * Shows a user's follow or fan list in a pull-to-refresh list, loaded from a remote list endpoint
 * 20 rows per page. onCreate reads the uid, type and usertype extras and picks the title. For a
 * zero uid it also puts the signed-in user's id into uid and shows the custom button, then it
 * wires the list and fires the first load. Result callbacks and the refresh, click and checkbox
 * listeners are separate classes that receive this activity or its adapter, and they work through
 * the shared follows, total and page fields. customBtn flips hideMode and redraws, so each user
 * row swaps its icon for a checkbox.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class FollowListActivity extends BaseActivity {

    XListView listView;
    FollowAdapter adapter;

    private TextView emptyView;
    View loadingView;

    /**
     * Whose list is shown; a 0 extra means the viewer's own list, and onCreate then overwrites it
     * with the signed-in user's id.
     */
    private int uid;
    /**
     * 1 selects the followed list and 2 the fans list; it picks the title and is sent with every
     * request, and any other value leaves the title unset.
     */
    private int type;

    int total = 0;
    /**
     * Page index sent with each list request, starting at 1; it is shared with the refresh
     * listener and load callback, which receive this activity.
     */
    int page = 1;

    /**
     * Row layout: index 2 name, 3 avatar URL (for users used only when present), 4 hidden flag
     * (broadcasters: theme). Index 4 is always read, so every row needs at least five entries.
     */
    List<String[]> follows = new ArrayList<>();

    /**
     * Chooses the row style in getView (0 users, 1 broadcasters), is sent with the list request,
     * and picks between the two own-list titles when type is 1.
     */
    int userType;
    /**
     * False shows each user row's icon, true shows its checkbox; only customBtn changes it.
     */
    private boolean hideMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);

        Intent intent = getIntent();
        uid = intent.getIntExtra("uid", 0);
        type = intent.getIntExtra("type", 1);
        userType = intent.getIntExtra("usertype", 0);

        // The title choice and the custom button depend on the original extra, so this check must
        // run before uid is overwritten below.
        if (uid == 0) {

            if (type == 1) {
                if (userType == 1) {
                    setTitleText("我关注的播主");
                } else {
                    setTitleText("我的关注");
                }

            } else if (type == 2) {
                setTitleText("我的粉丝");
            }

            // From here on both user slots in the list URL carry the signed-in id when the viewer
            // opened their own list.
            uid = AppSession.getInstance().getUser().getUserId();
            setCustomBtnText("隐藏");
        } else {
            if (type == 1) {
                setTitleText("Ta的关注");
            } else if (type == 2) {
                setTitleText("Ta的粉丝");
            }
        }

        emptyView = (TextView) this.findViewById(R.id.kc);
        loadingView = this.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        listView = (XListView) this.findViewById(R.id.xlv);
        // Only pull-to-refresh is enabled; loading further pages by pulling up is switched off
        // here.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);

        adapter = new FollowAdapter();
        listView.setAdapter(adapter);
        // The listener gets the activity itself, giving it the package-visible fields and
        // loadFollows.
        listView.setXListViewListener(new FollowListRefreshListener(FollowListActivity.this));

        loadFollows();

        listView.setOnItemClickListener(new FollowListItemClickListener(FollowListActivity.this));
    }

    @Override
    public void customBtn(View view) {
        // The label is set for the state being entered, then the flag flips; notifyDataSetChanged
        // re-runs getView so every visible row swaps between icon and checkbox.
        if (!hideMode) {
            setCustomBtnText("完成");
        } else {
            setCustomBtnText("隐藏");
        }

        hideMode = !hideMode;
        adapter.notifyDataSetChanged();
    }

    final void requestPage(int totals, int paged) {
        DialogUtils.showProgress(FollowListActivity.this, "请稍后...");
        // Unlike loadFollows, this URL always carries the signed-in user's id, never uid, and its
        // four values must match the placeholder order of FOLLOW_UPDATE.
        String url = String.format(ApiUrls.FOLLOW_UPDATE, totals, type, AppSession.getInstance().getUser().getUserId(), paged);
        getDataRequest().request(url, new FollowListFollowCallback(FollowListActivity.this));
    }

    final void loadFollows() {
        // Arguments in order: signed-in id, listed uid, type, userType, current page and a fixed
        // page size of 20; the order must match the placeholders in FOLLOW_LIST.
        String url = String.format(ApiUrls.FOLLOW_LIST, AppSession.getInstance().getUser().getUserId(), uid, type, userType, page, 20);
        getDataRequest().request(url, new FollowListLoadCallback(FollowListActivity.this));
    }

    /**
     * Reads follows directly, so any change to that list needs a notifyDataSetChanged call before
     * the list view sees it.
     */
    class FollowAdapter extends BaseAdapter {
        final FollowListActivity activity = FollowListActivity.this;
        /**
         * One holder shared by all getView calls and overwritten for each row, so it is only valid
         * for the row currently being bound.
         */
        private FollowHolder holder;

        private FollowAdapter() {
        }

        @Override
        public int getCount() {

            // The empty view is toggled here as a side effect, because the list view asks for the
            // count again after each data change.
            if (follows.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            return follows.size();
        }

        @Override
        public Object getItem(int position) {
            return follows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String[] item = follows.get(position);

            // userType 0 rows are users with the hide box; userType 1 rows are broadcasters, name
            // and photo only.
            if (userType == 0) {
                if (convertView == null) {
                    holder = new FollowHolder();
                    convertView = LayoutInflater.from(FollowListActivity.this).inflate(R.layout.item_user, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.user_tx);
                    holder.ivView = (ImageView) convertView.findViewById(R.id.user_iv);
                    holder.hideCheck = (CheckBox) convertView.findViewById(R.id.user_hide);
                    convertView.setTag(holder);
                } else {
                    holder = (FollowHolder) convertView.getTag();
                }

                holder.nameView.setText(item[2]);

                if (item.length > 3) {
                    ImageLoader3.getInstance().displayImage(item[3], holder.avatarView, ImageLoaders.getDefaultOptions());
                }

                if (hideMode) {
                    holder.ivView.setVisibility(View.GONE);
                    holder.hideCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.ivView.setVisibility(View.VISIBLE);
                    holder.hideCheck.setVisibility(View.GONE);
                }

                // The old listener is removed before setChecked, so a recycled row doesn't report
                // the previous row's position when its box is set; a fresh listener for this
                // position is attached afterwards.
                holder.hideCheck.setOnCheckedChangeListener(null);
                // A row whose hidden flag is "0" shows ticked; any other text, such as "1", shows
                // unticked.
                holder.hideCheck.setChecked(item[4].equals("0"));
                holder.hideCheck.setOnCheckedChangeListener(new FollowListCheckedListener(FollowAdapter.this, position));

            } else if (userType == 1) {
                // Broadcaster rows keep no holder, so the views are looked up on each call, and
                // the avatar at index 3 is loaded without a length check.
                if (convertView == null) {
                    convertView = LayoutInflater.from(FollowListActivity.this).inflate(R.layout.item_user, null);
                }
                ((TextView) convertView.findViewById(R.id.user_name)).setText(item[2]);
                ImageLoader3.getInstance().displayImage(item[3], (ImageView) convertView.findViewById(R.id.user_tx), ImageLoaders.getDefaultOptions());
            }

            return convertView;
        }

        private class FollowHolder {
            TextView titleView;
            TextView subtitleView;
            TextView nameView;
            ImageView avatarView;
            ImageView ivView;
            CheckBox hideCheck;
        }

    }
}
