/*
 * Searches users by the text typed in search_et and lists each match's avatar and nickname.
 * SearchTextWatcher, the item click listener and SearchFollowUserLoadMoreListener each receive
 * this activity, and searchUsers sends a query whose reply goes to SearchFollowUserCallback. The
 * users list backs UserAdapter, and pageIndex is the page number sent with each query.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchFollowUserActivity extends BaseActivity {

    XListView listView;
    UserAdapter adapter;
    /**
     * Page number sent by searchUsers, starting at 1; searchUsers reads it but never changes it.
     */
    int pageIndex = 1;
    /**
     * Rows shown by UserAdapter; getCount and getView read it directly, so after it changes the
     * adapter needs notifyDataSetChanged for the list to show it.
     */
    List<UserInfo2> users = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_follow_user);
        listView = (XListView) findViewById(R.id.xlv);
        // Both pull gestures start disabled.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        adapter = new UserAdapter();
        listView.setAdapter(adapter);

        EditText searchEt = (EditText) findViewById(R.id.search_et);
        searchEt.addTextChangedListener(new SearchTextWatcher(this));
        listView.setOnItemClickListener(new SearchFollowUserItemClickListener(this));//条目点击事件
        listView.setXListViewListener(new SearchFollowUserLoadMoreListener(this, searchEt));//加载更多
    }

    @Override
    public void customBtn(View v) {
        finish();
    }

    class UserAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return users.size();
        }

        /**
         * getItem always returns null and getItemId always 0, so neither carries row data; a row's
         * user is users.get(position).
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates item_user only for a new row and keeps its two child views in a ViewHolder
            // tag, so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SearchFollowUserActivity.this).inflate(R.layout.item_user, null);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.user_tx);
                holder.nameView = (TextView) convertView.findViewById(R.id.user_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(users.get(position).nickName);
            ImageLoader3.getInstance().displayImage(users.get(position).txUrl, holder.avatarView, ImageLoaders.getAvatarOptions());

            return convertView;
        }

        private class ViewHolder {
            ImageView avatarView;
            TextView nameView;
        }
    }

    final void searchUsers(String key) {
        // Query values in order: the session's user id, the fixed value 2, the search key,
        // pageIndex and a page size of 20.
        String url =
                String.format(ApiUrls.SEARCH_USER_URL, AppSession.getInstance().getUser().getUserId(), 2, key, pageIndex, 20);
        getDataRequest().sendRequest(url, new SearchFollowUserCallback(this));
    }
}
