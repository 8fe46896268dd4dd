/*
 * Loads a paged list of the current user's gift records and shows them in an XListView. onCreate
 * reads the "type" argument, inflates and wires the whole view tree itself, and then issues the
 * first request. As a result, onCreateView only detaches and returns the cached rootView. The
 * request goes through the hosting BaseActivity's data request with a MyGiftLoadCallback bound to
 * this fragment. The adapter renders the shared gifts list of String[] rows, and each getCount
 * call also switches the empty-text view on or off.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends BaseFragment
{

    private View rootView;
    /**
     * Page number formatted into the request URL; starts at 1.
     */
    int pageIndex = 1;
    XListView listView;
    GiftListAdapter adapter;
    TextView emptyView;
    View loadingView;
    /**
     * Value of the "type" argument; 1 and 2 pick the role label in getView.
     */
    int giftType;
    /**
     * One String[] per record, read by the fixed indexes noted in getView.
     */
    List<String[]> gifts = new ArrayList<String[]>();

    protected Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Throws if no arguments Bundle was set. A missing "type" key yields 0, which sets no role
        // label.
        giftType = getArguments().getInt("type");
        // Building the views here means they exist before onCreateView and before anything the
        // load callback might touch.
        initView();
        loadGifts();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A View can have only one parent, and returning a view that is still attached throws
        // IllegalStateException. The cached root is therefore detached from any earlier container
        // first.
        if (rootView != null)
        {
            ViewGroup p = (ViewGroup) rootView.getParent();
            if (p != null)
            {
                p.removeView(rootView);
            }
        }
        return rootView;
    }

    public void initView()
    {
        // Inflated with a null root, so layout params declared on the layout's root element are
        // not applied.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.xlistview_notitlebar, null);
        listView = (XListView) rootView.findViewById(R.id.xlv);
        emptyView = (TextView) rootView.findViewById(R.id.kc);
        emptyView.setText("暂无记录");
        // Paging is driven only by pull-to-load-more; pull-to-refresh is off.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        adapter = new GiftListAdapter();
        listView.setAdapter(adapter);
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        listView.setXListViewListener(new MyGiftListListener(this));
    }

    /**
     * 请求数据
     */
    final void loadGifts()
    {
        // The format arguments are, in order: user uid, gift type, page number, and a page size of
        // 20. getContext() must be a BaseActivity, or the cast on the next statement throws
        // ClassCastException.
        String url = String.format(ApiUrls.GIFT_LIST_URL, AppSession.getInstance().getUser().getUid(),
                giftType, pageIndex, 20);
        ((BaseActivity) getContext()).getDataRequest().request(url, new MyGiftLoadCallback(this));
    }

    class GiftListAdapter extends BaseAdapter
    {

        class GiftViewHolder
        {
            public ImageView picture;
            public TextView price;
            public TextView name;
            public TextView time;
            public TextView quantity;
            public TextView status;
            public TextView roleLabel;
        }

        /**
         * Shared field reassigned on every getView call, so it is only meaningful during that
         * call.
         */
        GiftViewHolder holder = null;

        @Override
        public int getCount()
        {
            // The ListView calls getCount after notifyDataSetChanged, so the empty text tracks the
            // data: it is shown for 0 rows and hidden otherwise.
            if (gifts.size() == 0)
            {
                emptyView.setVisibility(View.VISIBLE);
            } else
            {
                emptyView.setVisibility(View.GONE);
            }
            return gifts.size();
        }

        @Override
        public Object getItem(int i)
        {
            return gifts.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The position doubles as the id; ids are not stable across reloads.
            return i;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent)
        {
            // A fresh row inflates the layout and stores its holder in the tag. A recycled row
            // reuses the holder found there.
            if (convertView == null)
            {
                holder = new GiftViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_mygift, null);
                holder.picture = (ImageView) convertView.findViewById(R.id.mg_gpic);
                holder.price = (TextView) convertView.findViewById(R.id.mg_price);
                holder.name = (TextView) convertView.findViewById(R.id.mg_name);
                holder.time = (TextView) convertView.findViewById(R.id.mg_time);
                holder.quantity = (TextView) convertView.findViewById(R.id.mg_con);
                holder.roleLabel = (TextView) convertView.findViewById(R.id.mg_fx);
                holder.status = (TextView) convertView.findViewById(R.id.mg_zt);
                convertView.setTag(holder);
            } else
            {
                holder = (GiftViewHolder) convertView.getTag();
            }
            //3:图片, 4:价格, 5:数量, 7:名称, 8:时间, 9:是否已兑换("0"为持有)

            ImageLoader3.getInstance().displayImage(gifts.get(position)[3], holder.picture, ImageLoaders.getNoImageOptions());
            // Every row must have at least 10 fields, because index 9 is read below; a shorter row
            // throws ArrayIndexOutOfBoundsException. For example, a price field of "50" displays
            // as "50赢家币".
            holder.price.setText(gifts.get(position)[4] + "赢家币");
            holder.name.setText(gifts.get(position)[7]);
            holder.time.setText(gifts.get(position)[8]);
            holder.quantity.setText("数量：" + gifts.get(position)[5]);
            // For any type other than 1 or 2, the label keeps the text of the layout or of a
            // recycled row.
            if (giftType == 1)
            {
                holder.roleLabel.setText("赠送者：");
            } else if (giftType == 2)
            {
                holder.roleLabel.setText("接收者：");
            }

            // Only the exact value "0" means held. Any other value, including an empty string,
            // shows as redeemed, and a null field throws.
            if (gifts.get(position)[9].equals("0"))
            {
                holder.status.setText("状态：持有");
            } else
            {
                holder.status.setText("状态：已兑换");
            }

            return convertView;
        }

    }

}
