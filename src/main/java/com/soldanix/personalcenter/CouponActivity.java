/*
 * Shows the current session user's coupons in a pull-to-refresh list, with a header for typing and
 * redeeming a coupon code and a footer that links to past coupons. onCreate binds the views and
 * builds the header, footer, error popup and adapter in initViews. It then prefills the code from
 * the launching URI's "key" parameter or from the "couponPW" extra, shows the loading panel and
 * requests the current page. Requests go through loadCoupons, and their replies are handled by
 * CouponCallback. The adapter renders the shared coupons list, showing one placeholder row when
 * that list is empty. exchangeCoupon sends a code with its reply handled by CouponAddCallback, and
 * showErrorPopup shows a message over the input row for two seconds.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.SuperTextView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

/**
 * 我的优惠券页
 */
public class CouponActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Row types for the adapter: a single placeholder row when there are no coupons, otherwise one
     * coupon row per entry.
     */
    private static final int VIEW_TYPE_EMPTY = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Posts the delayed popup dismissal; its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Page number sent with each list request; refresh resets it to 1 and load-more adds 1.
     */
    int page = 1;
    /**
     * Each entry is read by index in getView: 1 is the coupon kind, 2 the name, 3 the value, 4 the
     * spend threshold, 6 the validity text, 7 the course text and 8 the days remaining.
     */
    ArrayList<String[]> coupons = new ArrayList<>();
    MyAdapter adapter;
    HeadHolder headHolder;
    TextView errorText;
    PopupWindow popupWindow;

    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, CouponActivity.class);
        if (extras != null)
            intent.putExtras(extras);
        // CLEAR_TOP brings an existing instance of this screen forward, closing any screens
        // stacked above it, instead of adding a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Must run before initViews, which uses xlv.
        ButterKnife.bind(this);
        setTitleText("我的优惠券");
        setCustomBtnText("优惠券说明");
        xlv.setXListViewListener(this);
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        // initViews creates headHolder, so it has to run before the prefill below writes into
        // etCoupon.
        initViews();
        Uri uri = getIntent().getData();
        if (uri != null) {
            String couponPW = uri.getQueryParameter("key");
            headHolder.etCoupon.setText(couponPW);
        } else {
            Bundle extras = getIntent().getExtras();
            // When the Intent has no extras, the input is left unchanged; a missing or empty
            // couponPW clears it.
            if (headHolder != null && extras != null) {
                String couponPW = extras.getString("couponPW");
                headHolder.etCoupon.setText(TextUtils.isEmpty(couponPW) ? "" : couponPW);
            }
        }
        loading.setVisibility(View.VISIBLE);
        loadCoupons();
    }

    private void loadCoupons() {
        // The user id, a fixed 1 and the page are filled into the URL template in that order, so
        // the request fails if no user is in the session.
        String url = String.format(ApiUrls.couponListUrl, AppSession.getInstance().getUser().getUserId(), 1, page);
        getDataRequest().request(url, new CouponCallback(this));
    }

    private void initViews() {
        View headView = LayoutInflater.from(this).inflate(R.layout.head_coupon, null);
        headHolder = new HeadHolder(headView);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_not_exchange, null);
        errorText = (TextView) view.findViewById(R.id.tv_error);
        popupWindow = new PopupWindow(this);
        // Popup spans the screen width less 34dp and is 170dp tall; the transparent background
        // lets outside touches dismiss it.
        popupWindow.setWidth((int) DensityUtils.getScreenWidth(this) - DensityUtils.dpToPx(this, 34));
        popupWindow.setHeight(DensityUtils.dpToPx(this, 170));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        popupWindow.setContentView(view);
        headHolder.etCoupon.addTextChangedListener(new CouponTextWatcher(this));
        headHolder.tvGet.setOnClickListener(new CouponRedeemClickListener(this));
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_coupon, null);
        footView.findViewById(R.id.tv_past_coupon).setOnClickListener(new PastCouponClickListener(this));
        // Header and footer are added before setAdapter, so they wrap the coupon rows from the
        // first layout.
        xlv.addHeaderView(headView);
        xlv.addFooterView(footView);
        adapter = new MyAdapter();
        xlv.setAdapter(adapter);
    }

    final void showErrorPopup() {
        int[] location;
        location = new int[2];
        // Places the popup's top-left corner at the input row's screen position, so it covers the
        // row.
        headHolder.llEdit.getLocationOnScreen(location);
        popupWindow.showAtLocation(headHolder.llEdit, Gravity.NO_GRAVITY, location[0], location[1]);
        if (popupWindow.isShowing()) {
            // Dismissal is scheduled only if the popup actually opened, 2000 ms later.
            handler.postDelayed(new CouponDismissRunnable(this), 2000);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending dismissal so it cannot run against a destroyed screen or a nulled
        // popup.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void customBtn(View v) {
        HelpActivity.launch(this, "优惠券说明", ApiUrls.couponHelpUrl, false);
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1; the result callback receives this page number through the
        // activity's field.
        page = 1;
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadCoupons();
    }

    class MyAdapter extends BaseAdapter {
        final CouponActivity activity = CouponActivity.this;

        @Override
        public int getCount() {
            int count = 0;
            try {
                // An empty list still yields one row, the placeholder; for example 0 coupons gives
                // 1 row and 3 coupons give 3 rows.
                count = coupons.size() == 0 ? 1 : coupons.size();
            } catch (Exception e) {
                e.printStackTrace();
                count = coupons.size();
            }
          return count;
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
        public int getViewTypeCount() {

            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on whether the list is empty, so every position shares one
            // type at any moment.
            return coupons.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                int type = getItemViewType(position);
                ViewHolder holder = null;
                // Placeholder views carry no holder; only coupon rows are inflated with a
                // ViewHolder stored in their tag for reuse.
                if (convertView == null) {
                    if (type == VIEW_TYPE_EMPTY) {
                        convertView = LayoutInflater.from(CouponActivity.this)
                                .inflate(R.layout.view_coupon_nodata, null);
                    } else {
                        convertView = LayoutInflater.from(CouponActivity.this).inflate(
                                R.layout.item_coupon, null);
                        holder = new ViewHolder(convertView);
                        convertView.setTag(holder);
                    }
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                if (type == VIEW_TYPE_EMPTY) {
                    return convertView;
                }

                final String[] coupon = coupons.get(position);
                holder.tvCouponName.setText(coupon[2]);
                // Days remaining decide the badge: below 0 hides it, 0 or 1 shows "限今日", and 2 or
                // more show the count, for example "5" gives "剩5日".
                if (ToolUtils.parseInt(coupon[8]) < 0) {
                    // 已过期
                    holder.tvRemainDate.setVisibility(View.GONE);
                } else if (ToolUtils.parseInt(coupon[8]) < 2) {
                    holder.tvRemainDate.setVisibility(View.VISIBLE);
                    holder.tvRemainDate.setText("限今日");
                } else {
                    holder.tvRemainDate.setVisibility(View.VISIBLE);
                    holder.tvRemainDate.setText("剩" + coupon[8] + "日");
                }
                holder.tvCouponDuring.setText(coupon[6]);
                // Kind "1" shows the value with a ¥ prefix; any other kind shows it with a 折
                // suffix, for example "8.5" becomes "8.5折".
                if (coupon[1].equals("1")) {
                    // 抵扣券
                    holder.tvValue.setText(Html.fromHtml("<small>¥</small><big>" + coupon[3]
                            + "</big>"));
                } else {
                    // 打折券
                    holder.tvValue.setText(Html.fromHtml("<big>" + coupon[3]
                            + "</big><small>折</small>"));
                }
                // A threshold above 0 shows "满X可用", for example "100" gives "满100可用"; 0 or less
                // hides the line.
                if (ToolUtils.parseFloat(coupon[4]) > 0) {
                    holder.tvMaxValue.setVisibility(View.VISIBLE);
                    holder.tvMaxValue.setText("满" + coupon[4] + "可用");
                } else {
                    holder.tvMaxValue.setVisibility(View.GONE);
                }
                holder.tvCourse.setText(coupon[7]);
                // 立即使用按钮
                holder.tvUseNow.setVisibility(ToolUtils.parseInt(coupon[8]) >= 0 ? View.VISIBLE
                        : View.GONE);
                // A new listener is set on every bind so a reused row acts on its current coupon,
                // not the one it showed before.
                holder.tvUseNow.setOnClickListener(new CouponItemClickListener(this, coupon));
            } catch (Exception e) {
                // Any exception while filling a row is printed, and the row is returned as it
                // stands.
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_value)
            TextView tvValue;
            @Bind(R.id.tv_max_value)
            TextView tvMaxValue;
            @Bind(R.id.tv_coupon_name)
            TextView tvCouponName;
            @Bind(R.id.tv_coupon_during)
            TextView tvCouponDuring;
            @Bind(R.id.tv_remain_date)
            TextView tvRemainDate;
            @Bind(R.id.tv_use_now)
            SuperTextView tvUseNow;
            @Bind(R.id.tv_course)
            TextView tvCourse;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    static class HeadHolder {
        @Bind(R.id.et_coupon)
        EditText etCoupon;
        @Bind(R.id.tv_get)
        TextView tvGet;
        @Bind(R.id.ll_edit)
        LinearLayout llEdit;

        HeadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 兑换优惠券码
     */
    public void exchangeCoupon(String key) {
        // The user id and the entered key fill the exchange URL template; the reply goes to
        // CouponAddCallback.
        String url = String.format(ApiUrls.exchangeCouponUrl, AppSession.getInstance().getUser().getUserId(),
                key);
        getDataRequest().request(url, new CouponAddCallback(this));
    }

}
