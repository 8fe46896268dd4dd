/*
 * Screen that lists comments in an XListView with pull-to-refresh and load-more, plus a RadioGroup
 * of tabs. The adapter draws rows from the comments list, while four category lists (all, good,
 * medium, bad) are grouped in commentLists. Loading sends a request through HttpHandler with the
 * tab type as callParams, and CommentLoadCallback reports back. postMessage turns results into
 * Messages for CommentListHandler, and refresh or load-more gestures are queued on mainHandler as
 * tasks.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.BaseTradeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CBGCommentListActivity extends BaseTradeActivity {
    XListView listView;
    /**
     * Backing list for the adapter; its size is what getCount returns.
     */
    List<String[]> comments = new ArrayList<String[]>();
    CommentAdapter adapter;
    List<String[]> allComments = new ArrayList<String[]>();
    List<String[]> goodComments = new ArrayList<String[]>();
    List<String[]> mediumComments = new ArrayList<String[]>();
    List<String[]> badComments = new ArrayList<String[]>();

    /**
     * Groups the four category lists in a fixed order: all, good, medium, bad.
     */
    List[] commentLists = new List[]{allComments, goodComments, mediumComments, badComments};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbgcomment_list);
        initTitleBar();
        setTitleText("评价（123456条）");
        listView = (XListView) findViewById(R.id.cbgcomm_lv);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new RefreshListener());
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        tabGroup = (RadioGroup) findViewById(R.id.cbgcomm_group);
        tabGroup.setOnCheckedChangeListener(new CommentTabCheckedListener(this));
    }

    /**
     * Builds a GET request with no post body that expects a text response and hands it to the
     * HttpHandler instance; the type travels along as callParams.
     */
    void loadComments(int type) {
        RequestParameter request = new RequestParameter();
        request.postParams = null;
        request.callParams = type;
        request.requestType = RequestType.GET;
        request.responseDataType = ResponseDataType.TEXT;
        request.serverResponseType = ServerResponseType.DYNAMIC;
        AppLogger.info("url", request.url);

        // Results arrive through CommentLoadCallback, which is given this activity.
        request.responseNotify = new CommentLoadCallback(this);

        HttpHandler.getInstance().requestData(request);
    }

    /**
     * Returns false when text is null or empty or when splitting it on '~' throws, and true
     * otherwise.
     */
    boolean parseResponse(String text, int type) {
        synchronized (new byte[0]) {
            try {
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
                text.split("\\~");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    /**
     * Adapter whose row count follows comments; rows are recycled by storing a ViewHolder as the
     * view's tag.
     */
    class CommentAdapter extends BaseAdapter {
        private ViewHolder holder;

        @Override
        public int getCount() {
            return comments.size();
        }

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
            // A new row is inflated and its TextViews looked up once; a recycled row reuses the
            // holder from its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(CBGCommentListActivity.this).inflate(R.layout.item_cbg_comment, null);
                holder.contentView = (TextView) convertView.findViewById(R.id.cbgcomm_content);
                holder.fromView = (TextView) convertView.findViewById(R.id.cbgcomm_from);
                holder.dateView = (TextView) convertView.findViewById(R.id.cbgcomm_time);
                holder.timeView = (TextView) convertView.findViewById(R.id.cbgcomm_time);
                holder.typeView = (TextView) convertView.findViewById(R.id.cbgcomm_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            return convertView;
        }

        private class ViewHolder {
            TextView typeView;
            TextView dateView;
            TextView timeView;
            TextView contentView;
            TextView fromView;
        }
    }

    private Handler mainHandler = new Handler();
    private Handler eventHandler = new CommentListHandler(this);
    RadioGroup tabGroup;

    /**
     * Packs an action code, a result string and an int argument into a Message and sends it to
     * eventHandler.
     */
    void postMessage(int action, String result, int arg) {
        Message msg = new Message();
        msg.what = action;
        msg.obj = result;
        msg.arg1 = arg;
        eventHandler.sendMessage(msg);
    }

    /**
     * Bridges XListView gestures to tasks; activity() gives those tasks the enclosing activity.
     */
    class RefreshListener implements XListView.XListViewListener {

        private RefreshListener() {}

        CBGCommentListActivity activity() {
            return CBGCommentListActivity.this;
        }

        @Override
        public void onRefresh() {
            // A zero delay still queues the task, so it runs on mainHandler's thread after the
            // current gesture callback returns, not inside it.
            mainHandler.postDelayed(new RefreshTask(this), 0);
        }

        @Override
        public void onLoadMore() {
            // Load-more is queued the same way, as a LoadMoreTask.
            mainHandler.postDelayed(new LoadMoreTask(this), 0);

        }
    }
}
