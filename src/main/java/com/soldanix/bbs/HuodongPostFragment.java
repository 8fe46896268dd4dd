/*
 * Shows a list of activity posts. onCreate builds the root view and list once, sets 15 dp spacing,
 * wires HuodongRefreshListener and HuodongItemClickListener, and starts the first load;
 * onCreateView returns that same root each time. loadActivities requests ACTIVITY_POST_URL with
 * lastId as cursor and hands the reply to HuodongLoadCallback. HuodongAdapter renders each
 * postList row with either an ended label or its end date, plus a full-width image.
 */
package com.soldanix.bbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * Activity post list. Each row is a String[] in postList: 1 is the title, 9 the image URL, 12 is "1"
 * once ended, and 13 the end date.
 */
public class HuodongPostFragment extends BaseFragment {
    XListView listView;
    HuodongAdapter adapter;
    View rootView;
    View loadingView;
    /**
     * Starts at 0 and is sent as the cursor on each request.
     */
    int lastId = 0;
    /**
     * Uses a LinkedList, so postList.get(position) in getView walks the list and costs time
     * proportional to the position.
     */
    LinkedList<String[]> postList = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches the reused root from its old parent, because a view can belong to only one
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        rootView = inflateView(R.layout.xlistview_notitlebar);
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        listView = (XListView) rootView.findViewById(R.id.xlv);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        // Removes the divider drawable, which also resets the divider height. The height must
        // therefore be set afterwards to keep the 15 dp gap.
        listView.setDivider(null);
        listView.setDividerHeight(DensityUtils.dip2px(getContext(), 15f));
        listView.setXListViewListener(new HuodongRefreshListener(this));
        listView.setOnItemClickListener(new HuodongItemClickListener(this));
        adapter = new HuodongAdapter();
        listView.setAdapter(adapter);
        loadActivities();
    }


    void loadActivities() {
        // Fills the URL with the user id, the constants 10000001 and 1, the lastId cursor and 20.
        String url = String.format(ApiUrls.ACTIVITY_POST_URL, AppSession.getInstance().getUser().getUserId(), 10000001, 1, lastId, 20);
        ((BaseActivity) getContext()).getDataRequest().requestGet(url, new HuodongLoadCallback(this));
    }

    class HuodongAdapter extends BaseAdapter {
        /**
         * Keeps the holder as an adapter field that every getView call reassigns, so it is only
         * meaningful within one call.
         */
        ViewHolder holder = null;

        private HuodongAdapter() {
        }

        @Override
        public int getCount() {
            return postList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem always returns null, so clicks have to read rows from postList by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row and caches its views in a tag only for new rows; recycled rows reuse
            // the holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_post_huodong, null);
                holder = new ViewHolder();
                holder.endTime = (TextView) convertView.findViewById(R.id.cbaction_endtime);
                holder.title = (TextView) convertView.findViewById(R.id.cbaction_title);
                holder.pic = (ImageView) convertView.findViewById(R.id.cbaction_pic);
                holder.endLabel = (TextView) convertView.findViewById(R.id.cbaction_end);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String[] data = postList.get(position);
            holder.title.setText(data[1]);

            // Only the exact string "1" counts as ended; any other value shows the end date.
            if (data[12].equals("1")) {//已结束
                holder.endLabel.setVisibility(View.VISIBLE);
                holder.endTime.setVisibility(View.GONE);
            } else {
                holder.endTime.setText("结束日期：" + data[13]);
                holder.endTime.setVisibility(View.VISIBLE);
                holder.endLabel.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.pic.getLayoutParams();
            params.width = (int) DensityUtils.getScreenWidth(getContext());
            // Divides before multiplying, and integer division truncates. A width of 1080 gives
            // 1080 / 125 = 8, then 8 * 39 = 312.
            params.height = params.width / 125 * 39;
            holder.pic.setLayoutParams(params);
            // Loads the row's image URL into the view, with R.drawable.img_loading passed as the
            // placeholder option.
            ImageLoader.loadStringIntoViewWithOptions(getActivity(), data[9], holder.pic, null, new int[]{R.drawable.img_loading});
            return convertView;
        }

        private class ViewHolder {
            TextView title;
            TextView endTime;
            TextView endLabel;
            ImageView pic;
        }
    }
}
