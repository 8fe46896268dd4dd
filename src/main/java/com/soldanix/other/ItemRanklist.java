/*
 * Shows one page-by-page ranking list inside a fragment, where the kind of ranking comes from the
 * integer argument "t". Pull-to-refresh and load-more both call RequestData with the page counter
 * p. The network callback stores the raw text in responseContent and posts message 4105 to
 * handler. On that message, decode turns the text into rows in mData, the adapter redraws, and the
 * list indicators stop. The fields p, mData and responseContent are shared by all these steps, and
 * p alone decides whether a response replaces the rows or is added to them. Tapping a row opens
 * MncgActivity for the user in that row.
 */
package com.soldanix.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ItemRanklist extends Fragment {

    private XListView lv;
    String responseContent;
    private MyAdapter adapter;
    /**
     * The next page to request, starting at 1; decode moves it on by one after each non-empty
     * response.
     */
    private int p = 1;
    /**
     * The ranking kind taken from the "t" argument; it goes into the request URL, and it picks the
     * label layout and whether values get a percent sign.
     */
    private int t;
    /**
     * Each row has at least five fields: [0] is read as aid, [1] as uid, [2] is the name, [3]
     * fills tvmc and [4] is the value shown in tvcon.
     */
    private List<String[]> mData = new ArrayList<String[]>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.item_ranklist, container, false);
        TextView mTextView = (TextView) contextView.findViewById(R.id.frag_tv);
        TextView mTextView2 = (TextView) contextView.findViewById(R.id.frag_tv2);
        Bundle mBundle = getArguments();
        String title = mBundle.getString("arg");
        t = mBundle.getInt("t");

        // For kind 6 the argument title goes into the second label and the first shows a fixed
        // text; any other kind shows the title in the first label.
        if (t==6){
            mTextView2.setText(title);
            mTextView.setText("月收益率");
        }else{
            mTextView.setText(title);
        }


        lv = (XListView) contextView.findViewById(R.id.frag_xlv);
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        adapter = new MyAdapter();
        lv.setAdapter(adapter);
        final Handler handler = new Handler();
        lv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting p to 1 before the request makes decode clear the old rows when
                        // the reply arrives, so a refresh replaces the list instead of adding to
                        // it.
                        p = 1;
                        // 刷新需加载的数据
                        RequestData(t, p);
                    }
                }, 0);

            }

            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多数据
                        RequestData(t, p);
                    }
                }, 0);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(getActivity(), MncgActivity.class);
                    Bundle bundle = new Bundle();
                    User user = new User();
                    // List positions are shifted by one against mData, so position 1 opens row 0;
                    // any exception here, such as a bad index or an unparsable id, is printed and
                    // the tap is ignored.
                    user.uid = MyUtil.toInteger(mData.get(position - 1)[1]);
                    user.aid = MyUtil.toInteger(mData.get(position - 1)[0]);
                    user.name = mData.get(position - 1)[2];
                    bundle.putSerializable("user", user);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A load starts only when no rows are held yet, so a view rebuilt over rows it already has
        // does not fetch again.
        if (mData.size() == 0) {
            lv.startLoadMore();
        }

        return contextView;
    }

    private class MyAdapter extends BaseAdapter {
        ViewHolder h = null;

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            if (v == null) {
                h = new ViewHolder();
                v = LayoutInflater.from(getActivity()).inflate(R.layout.item_game_ranklist_lv, null);
                h.tvmc = (TextView) v.findViewById(R.id.frag_mc);
                h.tvname = (TextView) v.findViewById(R.id.frag_name);
                h.tvcon = (TextView) v.findViewById(R.id.frag_con);
                v.setTag(h);
            } else
                h = (ViewHolder) v.getTag();
            String[] s = mData.get(position);
            h.tvmc.setText(s[3]);
            h.tvname.setText(s[2]);
            try {
                // A negative value is coloured green and zero or more red, so "-3.2" is green; if
                // the parse throws, the colour is left as it was.
                if (MyUtil.toFloat(s[4])<0){
                    h.tvcon.setTextColor(Color.GREEN);
                }else{
                    h.tvcon.setTextColor(Color.RED);
                }

            } catch (Exception e) {
            }
            // Kind 5 shows the value as it is, and every other kind adds a percent sign, so "12.5"
            // becomes "12.5%".
            if (t == 5) {
                h.tvcon.setText(s[4]);
            } else {
                h.tvcon.setText(s[4] + "%");
            }
            return v;
        }

        class ViewHolder {
            TextView tvmc, tvname, tvcon;
        }
    }

    // 获取数据
    private void RequestData(int t, int p) {
        RequestParameter mReqParams = new RequestParameter();
        mReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        mReqParams.postParams = null;
        mReqParams.requestType = RequestType.GET;
        mReqParams.responseDataType = ResponseDataType.TEXT;
        // The format string gets t, then the page p, then the current user's server UID, in that
        // order.
        mReqParams.url = String.format(AppConfig.Game_RankList, t, p,
                STDataManager.getInstance(getActivity()).getUserData().getServerUID());
        AppLogger.error("mReqParams.url", mReqParams.url);
        mReqParams.responseNotify = new IResponseNotify() {
            @Override
            public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2, String arg3) {
                // Only the text argument of the reply is kept; handing it on as message 4105 lets
                // decode and the adapter update run on the handler's thread and not inside the
                // network callback.
                responseContent = arg3;
                AppLogger.error("responseContent", responseContent + "___");
                sendMessage(4105);
            }
        };
        HttpHandler.getInstance().requestData(mReqParams);
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4105:
                    decode();
                    // decode must run before notifyDataSetChanged so the adapter counts the new
                    // rows; load-more is turned off only when fewer than 9 rows are held in total,
                    // for example when the first page returns 7.
                    adapter.notifyDataSetChanged();
                    onLode();
                    if (adapter.getCount() < 9) {
                        lv.setPullLoadEnable(false);
                    }
                    break;
            }

        }
    };

    protected void sendMessage(int MsgID) {
        Message message = new Message();
        message.what = MsgID;
        handler.sendMessage(message);

    }

    private void decode() {
        synchronized (new byte[0]) {
            // A null or empty reply returns early, leaving mData and p as they were.
            if (responseContent == null || responseContent.equals("")) {
                return;
            }
            // Rows are separated by "|" and fields by "~": "a~b~c~d~e|x~y" keeps the first row and
            // drops the second, which has only two fields.
            String[] item = responseContent.split("\\|");
            if (p == 1) {
                mData.clear();
            }
            for (int i = 0; i < item.length; i++) {
                String[] fields = item[i].split("\\~");
                if (fields.length >= 5) {
                    mData.add(fields);
                }
            }
            // p moves on even when no row had enough fields.
            p++;
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever of the two started the
     * request.
     */
    private void onLode() {
        lv.stopRefresh();
        lv.stopLoadMore();
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
