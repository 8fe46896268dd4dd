/*
 * Lists the user's coupons page by page in an XListView with pull-to-refresh. loadCoupons requests
 * a page and unpacks the nested response into one String[] per coupon. It then replaces the
 * coupons list for page 1 or appends to it for later pages, and MyAdapter renders that list. The
 * page field is shared state: onRefresh resets it to 1, onLoadMore advances it, and an empty later
 * page rolls it back. The title-bar button opens a help page about coupons.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

/**
 * 功能描述：过期优惠卷
 */
public class PastCouponActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Reads the activity's coupons list directly, so notifyDataSetChanged must follow every change
     * to that list.
     */
    MyAdapter adapter;
    /**
     * The 1-based page number sent with each request. onLoadMore increments it before requesting,
     * and onRefresh resets it.
     */
    int page = 1;
    /**
     * One entry per displayed coupon, each holding the fields of one record. Page 1 replaces the
     * contents and later pages append.
     */
    ArrayList<String[]> coupons = new ArrayList<>();

    /**
     * The bundle is optional here and is only copied when it is not null.
     */
    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, PastCouponActivity.class);
        if (bundle != null) {
            starter.putExtras(bundle);
        }
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_coupon);
        ButterKnife.bind(this);
        setTitleText("我的优惠券");
        setCustomBtnText("优惠券说明");

        adapter = new MyAdapter();
        xlv.setPullLoadEnable(false);
        xlv.setAdapter(adapter);
        loadCoupons();
        xlv.setEmptyView(tvNodata);
        xlv.setXListViewListener(this);
    }

    private void loadCoupons() {
        // The URL pattern takes the user id, a fixed 0, and the current page, in that order.
        String url = String.format(ApiUrls.MY_COUPON_LIST_URL, AppSession.getInstance().getUser().getUserId(),
                0, page);
        AppLogger.debug("url==" + url);
        getDataRequest().sendRequest(url, new DefaultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                AppLogger.debug("onSuccess=" + result);
                // The refresh indicator is stopped before parsing, so it ends even when the
                // response is malformed.
                xlv.stopRefresh();
                try {
                    // A first field of "1" means success. The second field is split on <$>, its
                    // third piece on <~>, that piece's second part on <@> into coupon strings, and
                    // each coupon string on <^> into its fields.
                    String[] data = ToolUtils.splitString(result, "<\\|>");
                    if (TextUtils.equals(data[0], "1")) {
                        String[] dataBig = ToolUtils.splitNonEmpty(data[1], "<\\$>");
                        String[] dataVip = ToolUtils.splitNonEmpty(dataBig[2], "<~>");
                        String[] dataCoupon = ToolUtils.splitString(dataVip[1], "<@>");
                        // This local list shadows the field, which is why the field is reached
                        // through PastCouponActivity.this.
                        ArrayList<String[]> coupons = new ArrayList<>();
                        for (String couponStr : dataCoupon) {
                            coupons.add(ToolUtils.splitNonEmpty(couponStr, "<\\^>"));
                        }
                        // An empty page 1 clears the list so the empty view appears. An empty
                        // later page undoes the increment and shows an end-of-list toast. For
                        // example, if page 3 comes back empty, page returns to 2 and the next
                        // load-more asks for page 3 again.
                        if (coupons.isEmpty()) {
                            if (page == 1) {
                                PastCouponActivity.this.coupons.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                page--;
                                ToastUtil.showShortToast(PastCouponActivity.this, getString(R.string.end2));
                            }
                        } else {
                            if (page == 1) {
                                PastCouponActivity.this.coupons.clear();
                            }
                            PastCouponActivity.this.coupons.addAll(coupons);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-success response shows its second field as a toast and leaves the
                        // list unchanged.
                        ToastUtil.showShortToast(PastCouponActivity.this, data[1]);
                    }

                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                xlv.stopRefresh();
            }
        });
    }

    @Override
    public void customBtn(View view) {
        HelpActivity.launch(this, "优惠券说明", ApiUrls.COUPON_HELP_URL, false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadCoupons();
    }

    /**
     * Item ids are list positions, and each item is the coupon's String[].
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;
            try {
                // A recycled row already carries its ViewHolder in the tag, so only new rows are
                // inflated and bound.
                if (view != null) {
                    viewHolder = (ViewHolder) view.getTag();
                } else {
                    view = LayoutInflater.from(PastCouponActivity.this).inflate(R.layout.item_past_coupon, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                }
                String[] coupon = coupons.get(position);
                // Fields used per coupon: 1 is the type ("1" for an amount, anything else for a
                // discount rate), 2 the name, 3 the value, 4 the minimum spend, 6 the validity
                // period, and 7 the course.
                viewHolder.tvCouponName.setText(coupon[2]); // 优惠卷名称
                viewHolder.tvCouponDuring.setText(coupon[6]); // 使用期限
                if (coupon[1].equals("1")) {
                    // A minimum spend above 0 shows a line such as "满100可用" for "100". Otherwise
                    // the line is hidden, which is needed because a recycled row may still show a
                    // previous coupon's line.
                    if (ToolUtils.parseFloat(coupon[4]) > 0) {
                        viewHolder.tvMaxValue.setVisibility(View.VISIBLE);
                        viewHolder.tvMaxValue.setText("满" + coupon[4] + "可用");
                    } else {
                        viewHolder.tvMaxValue.setVisibility(View.GONE);
                    }
                    SpannableString value = new SpannableString("¥" + coupon[3]);
                    // The span covers index 0 to 1, only the "¥" sign, and shrinks it to 11sp next
                    // to the amount.
                    value.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.tvValue.setText(value); // 金额
                } else {
                    SpannableString value = new SpannableString(coupon[3] + "折");
                    // For "8.5", the text is "8.5折", and the span runs from index 3 to 4, covering
                    // just "折" at 16sp.
                    value.setSpan(new AbsoluteSizeSpan(16, true), coupon[3].length(),
                            coupon[3].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.tvValue.setText(value); // 金额
                    // Hidden explicitly for discount coupons because recycled rows may carry a
                    // visible line from an amount coupon.
                    viewHolder.tvMaxValue.setVisibility(View.GONE);
                }
                viewHolder.tvCourse.setText(coupon[7]);   // 使用课程
            } catch (Exception e) {
                // A short record only prints the stack trace, and the row is still returned with
                // whatever was set before the failure.
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Holds the row's text views. The constructor binds them through the generated binder, and
         * the holder is then kept in the row's tag.
         */
        class ViewHolder {
            @Bind(R.id.tv_value)
            TextView tvValue;               // 优惠卷金额
            @Bind(R.id.tv_max_value)
            TextView tvMaxValue;
            @Bind(R.id.tv_coupon_name)
            TextView tvCouponName;             // 优惠卷名称
            @Bind(R.id.tv_coupon_during)
            TextView tvCouponDuring;           // 使用期限
            @Bind(R.id.tv_course)
            TextView tvCourse;              // 使用课程

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
