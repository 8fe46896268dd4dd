/*
 * Shows a paged, pull-to-refresh list of blog entries fetched as delimited text over HTTP, with
 * the list kind chosen by the "type" intent extra. Pull gestures in XListener post requestData to
 * the main thread. requestData builds a GET URL from type, uid, buid and pageNo, and tags the
 * response with the page it asked for. The handler drops a response whose page no longer matches
 * pageNo. Otherwise decode appends the parsed records to data and advances pageNo, and MyAdapter
 * renders data. pageNo is shared state: onRefresh resets it to 1, and decode clears the list only
 * when it is 1.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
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
import com.soldanix.data.STDataManager;
import com.soldanix.pojo.User;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客列表 Activity
 */
public class BlogListActivity extends Activity
{
    /**
     * emptyView shows the empty-list text. more opens BlogTabActivity and is made visible only for
     * type 4 when no records arrived.
     */
    private TextView               emptyView,more;
    private int                    type    = 0;
    private XListView              listView;
    private MyAdapter              adapter;
    /**
     * The next page to request, starting at 1. decode increments it after each non-empty response.
     */
    private int                    pageNo  = 1;
    /**
     * uid is filled from the current user only for type 3, and buid comes from the "buid" extra.
     * Both default to 0 and both go into every request URL.
     */
    private int uid,buid;
    /**
     * Each record is one response row split on '~': index 0 is the blog id, 1 the title, 2 the
     * content, 3 the time, 5 the hits, 6 the author uid, 7 the author name and 8 the avatar URL.
     */
    private List<String[]>         data    = new ArrayList<String[]>();
    @Override
    protected void onResume()
    {
        // For type 3 the user id is read again on every resume, so later requests use whichever
        // user is current.
        if(type==3)
        uid=STDataManager.getInstance(this).getUserData().getServerUID();
        super.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);

        findViewById(R.id.head).setVisibility(View.GONE);
        more=(TextView) findViewById(R.id.more);
        emptyView = (TextView) findViewById(R.id.kc);
        emptyView.setText("未发表博客");
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        buid=intent.getIntExtra("buid", 0);
        if(type==3){
            uid=STDataManager.getInstance(this).getUserData().getServerUID();
        // Type 3 lists favourites, so it gets its own empty text.
        emptyView.setText("您还没有收藏");
        }
        listView = (XListView) findViewById(R.id.xlv);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new XListener());
        listView.setDividerHeight(0);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        // Starts loading the first page as soon as the list is set up.
        listView.startLoadMore();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3)
            {
                try
                {
                    // Click positions are one ahead of data indices, so position 1 opens
                    // data.get(0). A bad index or a short record is caught and only printed.
                    String s[] = data.get(pos - 1);
                    Intent it = new Intent(BlogListActivity.this, BloggerTabActivity.class);
                    it.putExtra("blogid", MyUtil.toInteger(s[0]));
                    Bundle bd = new Bundle();
                    User u = new User();
                    u.uid = MyUtil.toInteger(s[6]);
                    u.name = s[7];
                    u.txUrl = s[8];
                    bd.putSerializable("user", u);
                    it.putExtras(bd);
                    startActivity(it);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(BlogListActivity.this,BlogTabActivity.class));
            }
        });
    }

    private class XListener implements XListView.IXListViewListener
    {
        @Override
        public void onRefresh()
        {
            // Posting with zero delay runs the request on the main thread after the listener
            // returns, the same thread on which handleMessage reads pageNo.
            handler2.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Restarting at page 1 makes decode clear the current records before it adds
                    // new ones.
                    pageNo = 1;
                    requestData();
                }
            }, 0);
        }

        @Override
        public void onLoadMore()
        {
            handler2.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    requestData();
                }
            }, 0);
        }
    }

    private class MyAdapter extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return data.size();
        }

        @Override
        public Object getItem(int p)
        {
            return data.get(p);
        }

        @Override
        public long getItemId(int p)
        {
            return p;
        }

        /**
         * A single field shared by all getView calls, reassigned to the holder of whichever row is
         * being bound.
         */
        ViewHolder holder = null;

        @Override
        public View getView(int p, View v, ViewGroup arg2)
        {
            if (v == null)
            {
                // A new row inflates item_blog once and caches its views in the tag, and recycled
                // rows reuse them.
                holder = new ViewHolder();
                v = LayoutInflater.from(BlogListActivity.this).inflate(R.layout.item_blog, null);
                holder.tv_content = (TextView) v.findViewById(R.id.blog_content);
                holder.tv_name = (TextView) v.findViewById(R.id.blog_name);
                holder.tv_time = (TextView) v.findViewById(R.id.blog_time);
                holder.tv_title = (TextView) v.findViewById(R.id.blog_title);
                holder.tv_hits = (TextView) v.findViewById(R.id.blog_hits);
                holder.iv_tx = (ImageView) v.findViewById(R.id.blog_tx);
                v.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) v.getTag();
            }
            try
            {
                // A record with fewer than nine fields throws here, and the row keeps whatever
                // text it showed before.
                String s[] = data.get(p);
                holder.tv_title.setText(s[1]);
                holder.tv_content.setText(s[2]);
                holder.tv_time.setText(s[3]);
                holder.tv_hits.setText(s[5]);
                holder.tv_name.setText(s[7]);
                ImageLoader.getInstance().displayImage(s[8], holder.iv_tx, ImgLoader.getTxOptions());
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return v;
        }

        class ViewHolder
        {
            TextView tv_title, tv_content, tv_hits, tv_time,tv_name;
            ImageView iv_tx;
        }
    }

    private Handler handler2 = new Handler();

    private void requestData()
    {
        RequestParameter rp = new RequestParameter();
        rp.postParams = null;
        rp.requestType = RequestType.GET;
        rp.responseDataType = ResponseDataType.TEXT;
        rp.serverResponseType = ServerResponseType.DYNAMIC;
        rp.url = String.format(AppConfig.Blog_ListUrl, type,uid,buid,pageNo);
        // Captures the page this request is for, so the response can be checked against pageNo
        // after pageNo may have changed.
        final int page = pageNo;
        AppLogger.error("url", rp.url);
        rp.responseNotify = new IResponseNotify()
        {
            @Override
            public void dataNotify(RequestParameter arg0, byte[] arg1, int arg2, String resCon)
            {
                AppLogger.error("resCon", resCon + "___");
                // Routes the response through handler, so decoding and list updates run on the
                // main thread. arg1 carries the requested page.
                handler.sendMessage(handler.obtainMessage(4099, page, 0, resCon));
            }
        };
        HttpHandler.getInstance().requestData(rp);
    }

    protected Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            String res = (String) msg.obj;
            switch (msg.what)
            {
                case 4099:
                    // A response for a page other than the current one has been superseded.
                    if (msg.arg1 != pageNo)
                    {
                        listView.stopLoadMore();
                        break;
                    }
                    decode(res);
                    // If the list is still empty after decoding, further loading is disabled and
                    // the empty text is shown.
                    if (data.size() == 0)
                    {
                        listView.setPullLoadEnable(false);
                        emptyView.setVisibility(View.VISIBLE);
                        if(type==4)
                        more.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        emptyView.setVisibility(View.GONE);
                        more.setVisibility(View.GONE);
                    }
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /** 解析数据 */
    private boolean decode(String res)
    {
        synchronized (new byte[0])
        {
            try
            {
                // A null or empty response leaves both data and pageNo unchanged.
                if (res == null || res.length() == 0)
                    return false;
                if (pageNo == 1)
                {
                    data.clear();
                    listView.setPullLoadEnable(true);
                }
                // Rows are separated by '|' and fields by '~'. For "1~A~b~t~x~9~7~N~u|#end#", one
                // record is added, then the '#end#' row stops parsing and disables load-more.
                String arr[] = res.split("\\|");
                for (int i = 0; i < arr.length; i++)
                {
                    if (arr[i].length() == 0)
                        continue;
                    String[] aa = arr[i].split("\\~");
                    if (aa[0].equals("#end#"))
                    {
                        listView.setPullLoadEnable(false);
                        break;
                    }
                    data.add(aa);
                }
                // Advances after any non-empty response, including one that held only the '#end#'
                // row.
                pageNo++;
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }
    }

    protected void sendMessage(int msgID, String res)
    {
        Message msg = new Message();
        msg.what = msgID;
        msg.obj = res;
        // Passes res to handler under msgID with arg1 left at 0. For id 4099, handleMessage
        // compares that 0 against pageNo.
        handler.sendMessage(msg);
    }
}
