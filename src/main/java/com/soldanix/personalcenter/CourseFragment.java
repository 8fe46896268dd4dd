/*
 * Lists rows fetched from the course message list URL for the current user in a pull-to-refresh
 * XListView with two row layouts. onCreateView binds the views, sets up the list and MyAdapter,
 * and requests the first page; onRefresh and onLoadMore change pageIndex and request again, with
 * CourseCallback receiving each response. Each row in courses is a String[] whose element 0 is a
 * numeric type code, 1 the time, 2 the name, 3 an image URL, 5 a flag for v and 6 a payload split
 * on "<^>".
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.SuperTextView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class CourseFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Created in initListView and set on xlv; it reads courses directly.
     */
    MyAdapter adapter;
    /**
     * One String[] per row; getView indexes up to element 6 for every row, so a row needs at least
     * seven fields to bind.
     */
    ArrayList<String[]> courses = new ArrayList<>();
    /**
     * Page number sent with each request; it starts at 1, is reset to 1 by onRefresh and is raised
     * by one in onLoadMore.
     */
    int pageIndex = 1;
    /**
     * Row type values returned by getItemViewType; both must stay below getViewTypeCount.
     */
    private static final int VIEW_TYPE_COURSE = 1;
    private static final int VIEW_TYPE_COURSE_DEAL = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadData() {
        // Fills COURSE_MSG_LIST_URL with the user id, the constant 3 and pageIndex, in that order.
        // The host activity must be a BaseActivity, since the request goes through its
        // getDataRequest() after a cast.
        String url = String.format(ApiUrls.COURSE_MSG_LIST_URL, AppSession.getInstance().getUser().getUserId(), 3, pageIndex);
        AppLogger.debug("url==" + url);
        ((BaseActivity) getActivity()).getDataRequest().requestGet(url, new CourseCallback(this));
    }

    private void initListView() {
        // Pull-to-load is off and pull-to-refresh on, so onRefresh is the gesture this setup
        // enables.
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new CourseItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_msg);
        // Binding must come before initListView, which dereferences xlv and loading; loadData runs
        // last so the list and adapter are in place before the request starts.
        ButterKnife.bind(this, rootView);

        initListView();
        loadData();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls xlv, kc and loading through the generated binder; code touching them afterwards
        // sees null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading, so each call asks for the next page; from pageIndex 1 the
        // request carries 2.
        pageIndex++;
        loadData();
    }

    class MyAdapter extends BaseAdapter {
        final CourseFragment fragment = CourseFragment.this;
        @Override
        public int getCount() {
            // getCount also shows kc and hides xlv when courses is empty, and the reverse
            // otherwise, on every call. After onDestroyView nulls kc and xlv these calls would
            // throw NullPointerException; the catch keeps the size being returned.
            try{
                if (courses.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                    xlv.setVisibility(View.GONE);
                } else {
                    kc.setVisibility(View.GONE);
                    xlv.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            return courses.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only code 12 can give the deal layout: its payload is split on "<^>" and any first
            // piece other than "1" selects VIEW_TYPE_COURSE_DEAL. For data[6] "2<^>x<^>y" temp[0]
            // is "2", giving type 2; codes not listed, such as 7, keep the default 1.
            String[] data = courses.get(position);
            int type = 1;
            switch (ToolUtils.parseInt(data[0])) {
                case 6:
                    type = VIEW_TYPE_COURSE;
                    break;
                case 8:
                    type = VIEW_TYPE_COURSE;
                    break;
                case 10:
                    type = VIEW_TYPE_COURSE;
                    break;
                case 11:
                    type = VIEW_TYPE_COURSE;
                    break;
                case 12:
                    String[] temp = data[6].split("<\\^>");
                    if(temp[0].equals("1")){
                        type = VIEW_TYPE_COURSE;
                    }else{
                        type = VIEW_TYPE_COURSE_DEAL;
                    }
                    break;
                case 13:
                    type = VIEW_TYPE_COURSE;
                    break;
                case 14:
                    type = VIEW_TYPE_COURSE;
                    break;
            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires each view type to be at least 0 and below this count; types 1 and
            // 2 satisfy it.
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return courses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an item's id changes when rows before it are inserted or
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CourseHolder holder = null;
            CourseDealHolder dealHolder = null;

            // The type decides which holder is created or read back; ListView hands back a
            // convertView from a row of the same type, so the tag cast matches.
            int type = getItemViewType(position);

            if (convertView == null) {
                switch (type) {
                    case VIEW_TYPE_COURSE:
                        // Inflating with a null parent ignores the root's layout params; the
                        // holder is kept in the tag for reuse.
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_course,
                                null);
                        holder = new CourseHolder(convertView);
                        convertView.setTag(holder);
                        break;
                    case VIEW_TYPE_COURSE_DEAL:
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_course_deal,
                                null);
                        dealHolder = new CourseDealHolder(convertView);
                        convertView.setTag(dealHolder);
                        break;
                }

            } else {
                switch (type) {
                    case VIEW_TYPE_COURSE:
                        holder = (CourseHolder) convertView.getTag();
                        break;
                    case VIEW_TYPE_COURSE_DEAL:
                        dealHolder = (CourseDealHolder) convertView.getTag();
                        break;
                }
            }

            try {
                // All binding is inside the try: a row with too few fields or pieces throws, the
                // trace is printed, and the row is returned with whatever was set before the
                // failure.
                String[] data = courses.get(position);
                String[] temp = data[6].split("<\\^>");
                switch (type) {
                    case VIEW_TYPE_COURSE:
                        // The source label defaults to 课程, uses 锦囊 for code 13 and is then
                        // overwritten with 尊享操盘 for code 14.
                        holder.cbpostsFrom.setText("来自：" + (TextUtils.equals(data[0], "13") ? "锦囊" : "课程"));
                        if (TextUtils.equals(data[0], "14")) {
                            holder.cbpostsFrom.setText("来自：尊享操盘");
                        }
                        ImageLoader2.loadImage(data[3], holder.cbpostsTx, null,
                                new int[] { R.drawable.default_tx });
                        // The title piece depends on the code: 12 reads temp[3], 11 and 13 read
                        // temp[2], 14 builds a string, and any other code reads temp[1], each HTML
                        // piece parsed by Html.fromHtml. For code 6 with data[6] "a<^>Intro" the
                        // title is "Intro".
                        if (ToolUtils.parseInt(data[0]) == 12) {
                            holder.courseName.setText(Html.fromHtml(temp[3]));
                        } else if (ToolUtils.parseInt(data[0]) == 11) {
                            holder.courseName.setText(Html.fromHtml(temp[2]));
                        } else if (ToolUtils.parseInt(data[0]) == 13) {
                            holder.courseName.setText(Html.fromHtml(temp[2])); // 锦囊
                        } else if (ToolUtils.parseInt(data[0]) == 14) {
                            // A code-14 payload with fewer than seven fields clears the title.
                            // Name, time, click listener and v are still set for this row.
                            if (temp.length < 7) {
                                // 格式不对
                                holder.courseName.setText("");
                            } else {
                                // temp[2] equal to "1" picks 买入, any other value 卖出.
                                String strType = temp[2].equals("1") ? "买入" : "卖出";
                                // With temp[1] to temp[6] being T, 1, c, n, 9.5 and 200 the text
                                // is 【T】买入n(c)价格9.5元数量200股.
                                String content = "【" + temp[1] + "】" + strType + temp[4] + "(" + temp[3]
                                        + ")价格" + temp[5] + "元数量" + temp[6] + "股";
                                holder.courseName.setText(content);
                            }
                        } else {
                            holder.courseName.setText(Html.fromHtml(temp[1])); // 课程
                        }
                        holder.cbpostsName.setText(data[2]);
                        holder.cbpostsTime.setText(data[1]);

                        // Here this is the adapter, not the fragment; a new listener holding this
                        // row's data replaces the one left on the recycled view.
                        holder.click.setOnClickListener(new CourseUserClickListener(this, data));
                        // Both branches are needed because a recycled row keeps the visibility set
                        // for its previous item; v shows only when data[5] is "1".
                        if (data[5].equals("1")) {
                            holder.v.setVisibility(View.VISIBLE);
                        } else {
                            holder.v.setVisibility(View.GONE);
                        }
                        break;
                    case VIEW_TYPE_COURSE_DEAL:
                        dealHolder.cbpostsFrom.setText("来自：课程");
                        ImageLoader2.loadImage(data[3], dealHolder.cbpostsTx, null,
                                new int[] { R.drawable.default_tx });
                        dealHolder.cbpostsName.setText(data[2]);
                        dealHolder.cbpostsTime.setText(data[1]);
                        // The fourth payload piece is split again on "<*>"; the -1 limit keeps
                        // trailing empty strings, so "1<*>a<*>" yields three elements instead of
                        // two.
                        String[] dealCourse = temp[3].split("<\\*>", -1);
                        String courseName = temp[2] + "模拟操作";
                        dealHolder.tvCourseName.setText(courseName);
                        // A first field of "1" gives red buy styling with a 跟买 button; anything
                        // else gives blue sell styling with a 行情 button. Both branches set the
                        // same six properties, so a recycled row loses its old styling.
                        if (dealCourse[0].equals("1")) { // 买入
                            dealHolder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_red));
                            dealHolder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                            dealHolder.buySell.setText("买入");
                            dealHolder.followBuy.setText("跟买");
                            dealHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbian_3));
                            dealHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor));
                        } else { // 卖出
                            dealHolder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_blue));
                            dealHolder.buySell.setText("卖出");
                            dealHolder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_blue));
                            dealHolder.followBuy.setText("行情");
                            dealHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbianxian_cc));
                            dealHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor2));
                        }
                        // Keeps the last six digits of dealCourse[2] and zero-pads them: "1234567"
                        // becomes 234567 and "42" becomes 000042, shown after the name from
                        // dealCourse[3].
                        dealHolder.dealStock.setText(String.format("%s(%06d)", dealCourse[3],
                                ToolUtils.parseInt(dealCourse[2]) % 1000000));
                        // Tapping the stock text passes the whole dealCourse array to
                        // CourseActionClickListener.
                        dealHolder.dealStock.setOnClickListener(new CourseActionClickListener(this, dealCourse));
                        dealHolder.stockPrice.setText(dealCourse[4]);
                        // The follow button's listener gets both the deal fields and the full row.
                        dealHolder.followBuy
                                .setOnClickListener(new CourseTradeClickListener(this, dealCourse, data));
                        // The deal row uses CourseUserHomeClickListener where the plain row uses
                        // CourseUserClickListener.
                        dealHolder.click.setOnClickListener(new CourseUserHomeClickListener(this, data));
                        if (data[5].equals("1")) {
                            dealHolder.v.setVisibility(View.VISIBLE);
                        } else {
                            dealHolder.v.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Holds the views of one item_course row; its constructor binds them through the generated
         * CourseHolder binder.
         */
        class CourseHolder {
            @Bind(R.id.click)
            View click;
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            ImageView v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.course_name)
            TextView courseName;
            @Bind(R.id.huifu)
            RelativeLayout huifu;

            CourseHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holds the views of one item_course_deal row, bound in its constructor, adding the trade
         * widgets the plain holder lacks.
         */
        class CourseDealHolder {
            @Bind(R.id.click)
            View click;
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            ImageView v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.tv_course_name)
            TextView tvCourseName;
            @Bind(R.id.buy_sell)
            SuperTextView buySell;
            @Bind(R.id.deal_stock)
            TextView dealStock;
            @Bind(R.id.deal_price)
            TextView dealPrice;
            @Bind(R.id.stock_price)
            TextView stockPrice;
            @Bind(R.id.follow_buy)
            TextView followBuy;
            @Bind(R.id.huifu)
            RelativeLayout huifu;

            CourseDealHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
