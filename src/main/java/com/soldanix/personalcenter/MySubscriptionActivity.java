/*
 * Shows the list of bloggers the user subscribes to and lets each row be unsubscribed. The list
 * request's reply is posted to handler as message 4099, where decode parses it into data and the
 * adapter redraws. Each row's unsubscribe button records its row index in id and sends
 * requestSubscribe with type 0. That reply arrives as 4101, and decodeSubscribe drops row id on
 * success. Tapping a row opens the blogger's page with a User built from that row's record.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.action.MyDialog;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.BloggerTabActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我订阅的博客
 *
 */
public class MySubscriptionActivity extends TitleBarActivity {

    private XListView listView;

    private TextView emptyView;

    private MyAdapter adapter;

    /**
     * Each entry is one record split from the list reply: [0] blogger id, [1] nickname, [2] avatar
     * URL. The adapter, both decoders and both click handlers read or change this shared list.
     */
    private List<String[]> data = new ArrayList<String[]>();

    /**
     * Passed as the second format argument of the subscribe URL, after the server uid.
     */
    private String pwd = "";

    /**
     * Row index of the most recent unsubscribe click, read when its 4101 reply is decoded; a later
     * click overwrites it.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        setTitleText("订阅的博客");
        registerReceiver();

        listView = (XListView) findViewById(R.id.xlv);
        emptyView = (TextView) findViewById(R.id.kc);
        emptyView.setText("您还没有订阅");
        // Pull-to-refresh stays off; the list is only fetched through the load-more listener.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // A Handler made here posts to this thread's looper, so with zero delay
                // requestData runs after the current callback returns.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        requestData();
                    }
                }, 0);
            }
        });
        listView.startLoadMore();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.error("onItemClick", position + "___");
                try {
                    // The click position is one ahead of the data index, so position 1 maps to
                    // data.get(0). An out-of-range position throws and is caught below.
                    String[] ss = data.get(position - 1);

                    Intent it = new Intent(MySubscriptionActivity.this, BloggerTabActivity.class);
                    Bundle b = new Bundle();
                    User user = new User();
                    user.name=ss[1];
                    user.txUrl=ss[2];
                    // The User carries id, nickname and avatar from the record; the id string is
                    // turned into an int by MyUtil.toInteger.
                    user.uid=MyUtil.toInteger(ss[0]);
                    b.putSerializable("user", user);
                    it.putExtras(b);
                    // If BloggerTabActivity is already in the task, the activities above it are
                    // finished and it is brought to the front.
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder field is shared by all getView calls and reassigned on each, either freshly
         * built or read back from the recycled view's tag.
         */
        private ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MySubscriptionActivity.this).inflate(R.layout.item_myguanzhu, null);
                holder.tvCon = (TextView) convertView.findViewById(R.id.mgz_tv);
                holder.tvName = (TextView) convertView.findViewById(R.id.mgz_name);
                holder.tvQxDy = (TextView) convertView.findViewById(R.id.mgz_qxgz);
                holder.ivTx = (ImageView) convertView.findViewById(R.id.mgz_tx);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String[] s = data.get(position);
            holder.tvName.setText(s[1]);
            ImageLoader.getInstance().displayImage(s[2], holder.ivTx, ImgLoader.getTxOptions());
            // The content text view from the shared item layout is hidden for this list.
            holder.tvCon.setVisibility(View.GONE);
            holder.tvQxDy.setText("取消订阅");
            holder.tvQxDy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The final position is captured per row and copied to id so decodeSubscribe
                    // knows which row to remove once the server confirms.
                    id = position;
                    MyDialog.loadingDialog(MySubscriptionActivity.this, "提交中...");
                    // Type 0 is the value this button sends with the blogger id taken from record
                    // field [0].
                    requestSubscribe(MyUtil.toInteger(data.get(position)[0]), 0);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView tvCon, tvName, tvQxDy;
            ImageView ivTx;
        }
    }

    /**
     * 订阅/取消订阅博主
     *
     * @param id 博主id
     * @param type 操作类型
     */
    private void requestSubscribe(int id, int type) {
        RequestParameter parameter = new RequestParameter();
        parameter.postParams = null;
        parameter.requestType = RequestType.GET;
        parameter.responseDataType = ResponseDataType.TEXT;
        parameter.serverResponseType = ServerResponseType.DYNAMIC;
        // Format arguments in order: server uid, pwd, blogger id, operation type.
        parameter.url = String.format(AppConfig.Blog_Subscribe, STDataManager.getInstance(this).getUserData().getServerUID(), pwd, id, type);
        AppLogger.error("url", parameter.url);

        parameter.responseNotify = new IResponseNotify() {

            @Override
            public void dataNotify(RequestParameter requestParameter, byte[] data, int responseCode, String resCon) {
                AppLogger.error("resCon", resCon + "___");
                // The reply is forwarded to handler, so parsing and view updates run on the thread
                // that created handler.
                sendMessage(4101, resCon);
            }
        };
        HttpHandler.getInstance().requestData(parameter);
    }

    private boolean decodeSubscribe(String resCon) {
        synchronized (new byte[0]) {
            try {
                if (resCon == null || resCon.length() == 0) {
                    return false;
                }
                String sg = "";
                // The reply is read as an integer. For example, "1" removes row id and refreshes;
                // "-2" only shows a message; any unlisted value shows the raw reply.
                switch (MyUtil.toInteger(resCon)) {
                    case -1:
                        sg = "无权操作";
                        break;
                    case -2:
                        sg = "无需取消,您没有订阅过该博主";
                        break;
                    case -3:
                        sg = "操作失败，稍后重试";
                        break;
                    case 1:
                        sg = "成功";
                        // id is an int, so this removes by index rather than by value.
                        data.remove(id);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        sg = "操作失败:" + resCon;
                        break;
                }
                MyUtil.toastMessage(this, sg);
                // True means a message was shown, including for error codes; false means an empty
                // reply or an exception.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 请求我的订阅列表
     */
    private void requestData() {
        RequestParameter parameter = new RequestParameter();
        parameter.postParams = null;
        parameter.requestType = RequestType.GET;
        parameter.responseDataType = ResponseDataType.TEXT;
        parameter.serverResponseType = ServerResponseType.DYNAMIC;
        // The list URL takes only the server uid.
        parameter.url = String.format(AppConfig.Blog_SubscriptionList, STDataManager.getInstance(this).getUserData().getServerUID());
        AppLogger.error("url", parameter.url);

        parameter.responseNotify = new IResponseNotify() {

            @Override
            public void dataNotify(RequestParameter requestParameter, byte[] data, int responseCode, String resCon) {
                AppLogger.error("resCon", resCon + "___");
                sendMessage(4099, resCon);
            }
        };
        HttpHandler.getInstance().requestData(parameter);
    }

    private boolean decode(String resCon) {
        synchronized (new byte[0]) {
            try {
                if (resCon == null || resCon.equals("")) {
                    return false;
                }
                // Records are separated by "|" and fields by "~". For example,
                // "12~Ann~a.png|13~Bo~" gives ["12","Ann","a.png"] and ["13","Bo",""]. The -1
                // limit keeps the trailing empty avatar field.
                String[] s = resCon.split("\\|");
                for (int i = 0; i < s.length; i++) {
                    String[] ss = s[i].split("\\~", -1);// [0]=id;[1]=昵称;[2]=头像
                    // Records with fewer than two fields, such as an empty trailing segment, are
                    // skipped.
                    if (ss.length > 1) {
                        // Records are appended without clearing data, so a second reply would add
                        // to the existing rows.
                        data.add(ss);
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The message id selects the branch in handler: 4099 for the list, 4101 for subscribe.
     */
    protected void sendMessage(int MsgID, String res) {
        Message message = new Message();
        message.what = MsgID;
        message.obj = res;
        handler.sendMessage(message);
    }

    /**
     * Created with the activity, so it is bound to the thread that builds the activity.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            if (msg.what == 4099) {
                // The load-more footer is stopped whether or not parsing succeeds.
                listView.stopLoadMore();
                boolean cc = decode(result);
                if (cc) {
                    adapter.notifyDataSetChanged();
                }
                // The empty view is only ever made visible here and below, never hidden again.
                if (data.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Load-more is turned off after the first list reply, so the list is fetched only
                // once per screen.
                listView.setPullLoadEnable(false);
            } else if (msg.what == 4101) {
                decodeSubscribe(result);
                if (data.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Closes the loading dialog opened by the unsubscribe click, after the result
                // toast.
                MyDialog.dismissLoadingDialog();
            }
        }
    };
}
