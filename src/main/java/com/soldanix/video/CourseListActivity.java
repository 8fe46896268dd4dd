/*
 * Shows one course page, taking the course id from a deep-link URI's id parameter or from intent
 * extras. It builds a header with a horizontal list of subscribe options and a three-tab
 * ViewPager, attaches click listeners, then requests the course data through loadCourseInfo.
 * SubscribeAdapter renders subscribeList and, while binding the row at selectedIndex, copies that
 * option's price and days into coursePrice and days. buyCourse passes those values, with the
 * teacher and title, to VideoBuyActivity. Any returning activity result resets the renew label and
 * reloads from page 0.
 */
package com.soldanix.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.model.TeacherProfile;
import com.soldanix.other.LoginActivity;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.PagerSlidingTabStrip;
import com.soldanix.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class CourseListActivity extends BaseActivity {


    @Bind(R.id.iv_course_list_back)
    ImageView ivCourseListBack;
    @Bind(R.id.iv_course_list_share)
    ImageView ivCourseListShare;
    @Bind(R.id.iv_course_service)
    ImageView ivCourseService;
    @Bind(R.id.iv_course_traincamp)
    ImageView ivCourseTraincamp;
    @Bind(R.id.tv_network_error)
    TextView tvNetworkError;
    @Bind(R.id.tv_course_price)
    TextView tvCoursePrice;
    @Bind(R.id.tv_course_consulting)
    TextView tvCourseConsulting;
    @Bind(R.id.tv_course_subscibe)
    TextView tvCourseSubscibe;
    @Bind(R.id.lin_course_list_price)
    LinearLayout linCourseListPrice;
    @Bind(R.id.loading_box)
    LinearLayout loadingBox;
    @Bind(R.id.psts)
    PagerSlidingTabStrip psts;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.appbar_course_list)
    AppBarLayout appbarCourseList;
    @Bind(R.id.iv_bar_course_list_back)
    ImageView ivBarCourseListBack;
    @Bind(R.id.iv_bar_course_list_share)
    ImageView ivBarCourseListShare;
    @Bind(R.id.tv_bar_course_list_name)
    TextView tvBarCourseListName;
    @Bind(R.id.tv_bar_course_list_line)
    TextView tvBarCourseListLine;
    @Bind(R.id.rel_bar_course_list_title)
    RelativeLayout relBarCourseListTitle;
    @Bind(R.id.toolbar_course_list)
    Toolbar toolbarCourseList;
    //头布局相关的
    HeaderHolder headerHolder;
    /**
     * buyCourse reads teacher.photoUrl and teacher.name, so this must hold a profile before a
     * subscribed, non-guest user with a price taps buy.
     */
    TeacherProfile teacher;
    Context context;
    /**
     * Set in onCreate from either the URI id parameter or the int extra courseId. A missing int
     * extra gives Bundle's default of 0, and only -1 closes the page there.
     */
    int courseId;
    String courseTitle;
    /**
     * Overwritten each time SubscribeAdapter binds the selected row. While this is null or empty,
     * buyCourse shows a price-error toast instead of buying.
     */
    String coursePrice;
    //三个子页面
    CourseIntroFragment introFragment;
    CourseDirectoryFragment directoryFragment;
    CourseHistoryFragment historyFragment;
    SubscribeAdapter subscribeAdapter;
    String[] tabTitles = new String[]{"介绍", "目录", "战绩"};

    /**
     * Gates buyCourse: while false, tapping buy opens the risk-assessment dialog instead of the
     * purchase screen.
     */
    boolean subscribed = false;
    /**
     * Sent as the days extra to VideoBuyActivity until a bound selected row replaces it with that
     * option's days.
     */
    String days = "0";
    //是否来自通知
    private boolean fromNotify = false;

    boolean unlocked = false;
    boolean renew = false;//是否是续订
    //跳转详情所必须的参数
    public int jumpCourseDetailsId = 0;

    /**
     * A notification start sets fromNotify, and leaving the page then starts HomeActivity before
     * finishing, so the user lands on the home screen.
     */
    @Override
    public void onBackPressed() {
        if (fromNotify) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    /**
     * Applies the same notification rule before handing over to the base class's back handling.
     */
    @Override
    public void back(View v) {
        if (fromNotify) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.back(v);
    }

    /*
     *控制是否清空页面
     */
    public static void startClearTop(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtras(bundle);
        // If this page is already in the task, every activity above it is closed rather than
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Backs SubscribeAdapter: getItemCount returns its size and bindHolder reads its rows by
     * position.
     */
    List<SubscribeInfo> subscribeList = new ArrayList<>();

    /**
     * Page number formatted into the course-info URL; reloadCourse resets it to 0, while
     * refreshCourse keeps it.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);
        context = this;
        Bundle bundle = new Bundle();
        // The URI path stores the id as a string and parses it with ToolUtils.parseInt. On that
        // path isRenew and the jump id stay at their defaults.
        Uri uri = getIntent().getData();//外部链接跳转时从URI读取课程id
        if (uri != null) {
            bundle.putString("courseId", uri.getQueryParameter("id"));
            courseId = ToolUtils.parseInt(bundle.getString("courseId"));
        } else {//程序内部跳转
            bundle = getIntent().getExtras();
            courseId = bundle.getInt("courseId");
            renew = bundle.getBoolean("isRenew");
            jumpCourseDetailsId = bundle.getInt("toJumpCourseDetailsDid", 0);

        }
        // Read outside the branch, so both deep-link and in-app starts can set the notification
        // flag.
        fromNotify = getIntent().getBooleanExtra("notify", false);
        if (courseId == -1) {
            ToastUtil.showShortToast(context, "课程不存在");
            finish();
        }

        loadingBox.setVisibility(View.VISIBLE);
        //绑定头布局

        headerHolder = new HeaderHolder(((ViewGroup) (findViewById(android.R.id.content))).getChildAt(0));

        // Sets the strike-through flag on the label's paint once; later text changes keep the
        // flag.
        headerHolder.tvSubscribeOriginalPrice.getPaint().setStrikeThruText(true);
        //初始化认购列表
        headerHolder.rvSubscribeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subscribeAdapter = new SubscribeAdapter();
        headerHolder.rvSubscribeList.setAdapter(subscribeAdapter);

        // With three tabs, a limit of 2 keeps every fragment created from any selected page; on
        // tab 0, for example, tabs 1 and 2 both stay alive.
        vp.setOffscreenPageLimit(2);

        vp.setAdapter(new CourseListPagerAdapter(this, getSupportFragmentManager()));
        psts.setViewPager(vp);
        headerHolder.linCourseListHeader.setVisibility(View.GONE);
        // bindListeners needs headerHolder, and the first request is only sent after every
        // listener is in place.
        bindListeners();
        reloadCourse();

    }

    /**
     * Each listener receives this activity, so it can reach its fields and methods. The top bar
     * and the collapsing toolbar have separate back and share buttons, handled by separate
     * listener classes.
     */
    private void bindListeners() {

        appbarCourseList.addOnOffsetChangedListener(new CourseListOffsetChangedListener(this));


        headerHolder.tvCourseLiveRoom.setOnClickListener(new CourseListLiveListener(this));

        ivBarCourseListBack.setOnClickListener(new CourseListBackListener(this));
        ivCourseListBack.setOnClickListener(new CourseListCloseListener(this));
        ivBarCourseListShare.setOnClickListener(new CourseListShareListener(this));
        ivCourseListShare.setOnClickListener(new ShareClickListener(this));
        ivCourseService.setOnClickListener(new PrivateMessageClickListener(this));
        ivCourseTraincamp.setOnClickListener(new TrainCampClickListener(this));
        tvCourseConsulting.setOnClickListener(new CourseListMessageListener(this));
        tvCourseSubscibe.setOnClickListener(new CourseListClickListener(this));

        //续订按钮
        headerHolder.tvRenew.setOnClickListener(new CourseListRenewToggleListener(this));
    }

    /**
     * Does nothing when DialogUtils.isBlocked returns true. Otherwise the checks run in this
     * order: subscribed false opens the risk dialog, a guest goes to login, an empty price shows a
     * toast, and only then is VideoBuyActivity started.
     */
    final void buyCourse() {
        if (DialogUtils.isBlocked(context)) ;
        else {
            if (subscribed) {// 已评测则购买
                //游客先登录
                if (AppSession.getInstance().getUser().isGuest()) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else if (TextUtils.isEmpty(coursePrice)) {
                    ToastUtil.showShortToast(context, "价格错误");
                } else {
                    Intent intent = new Intent(context, VideoBuyActivity.class);
                    intent.putExtra("tx", teacher.photoUrl);
                    intent.putExtra("name", teacher.name);
                    // A null or empty course title is sent as an empty string.
                    intent.putExtra("title", TextUtils.isEmpty(courseTitle) ? "" : courseTitle);
                    intent.putExtra("price", coursePrice);
                    intent.putExtra("cid", courseId);
                    intent.putExtra("days", days);
                    intent.putExtra("targetType", "9");
                    // Request code 291 is not checked in onActivityResult, so any result reloads
                    // the page.
                    startActivityForResult(intent, 291);
                }
            } else {// 否则先评测

                // The dialog's only action is CourseListRiskTestListener.
                new AlertDialogBuilder(context).build()
                        .setMessage("\n尊敬的用户：为了更好的了解自身风险承受能力，选择合适的产品。请先完成风险承受能力测评，谢谢。\n")
                        .setPositiveButton("立即评测", new CourseListRiskTestListener(this))
                        .show();
            }
        }
    }

    /**
     * Starts again from page 0; refreshCourse instead repeats the request for the current page.
     */
    public void reloadCourse() {
        page = 0;
        refreshCourse();
    }

    public void refreshCourse() {
        loadCourseInfo();
    }

    //初始化页面数据
    public void loadCourseInfo() {
        // The URL pattern takes the user id, course id and page in that order, and the response
        // goes to CourseListResponseCallback with this activity.
        String url = String.format(ApiUrls.COURSE_INFO_URL, AppSession.getInstance().getUser().getUserId(), courseId,
                page);
        getDataRequest().requestGet(url, new CourseListResponseCallback(this));
    }


    public void loadSubscribeOptions(String targetType) {
        // Formats the options URL with the user id, a fixed 1 and the caller's targetType, and
        // hands the response to CourseListErrorCallback.
        String url = String.format(ApiUrls.SUBSCRIBE_OPTIONS_URL, AppSession.getInstance().getUser().getUserId(), 1, targetType);
        getDataRequest().requestGet(url, new CourseListErrorCallback(this));
    }

    /**
     * Ignores requestCode and resultCode, so every return resets the renew label to 续订 and reloads
     * from page 0, including a return without a purchase.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        headerHolder.tvRenew.setText("续订");
        reloadCourse();
    }

    /**
     * Only shows a label and never hides the other two, so labels shown by earlier calls stay
     * visible. Text other than the three risk strings changes nothing, and a null s throws
     * NullPointerException from the String switch.
     */
    final void setRiskLevel(String s) {
        switch (s) {
            case "低风险":
                headerHolder.tvCourseLowRisk.setVisibility(View.VISIBLE);
                break;
            case "中风险":
                headerHolder.tvCourseMediumRisk.setVisibility(View.VISIBLE);
                break;
            case "高风险":
                headerHolder.tvCourseHighRisk.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Index 1 is the 目录 entry of tabTitles.
     */
    protected void selectDirectoryTab() {
        if (vp != null) vp.setCurrentItem(1);
    }

    /**
     * ButterKnife binds into rootView, so the IDs are looked up in whatever tree the caller
     * passes; here that is the whole activity layout.
     */
    class HeaderHolder {
        @Bind(R.id.lin_course_list_header)
        LinearLayout linCourseListHeader;
        @Bind(R.id.tv_course_high_risk)
        TextView tvCourseHighRisk;
        @Bind(R.id.tv_course_medium_risk)
        TextView tvCourseMediumRisk;
        @Bind(R.id.tv_course_low_risk)
        TextView tvCourseLowRisk;
        @Bind(R.id.tv_course_free)
        TextView tvCourseFree;
        @Bind(R.id.iv_course_list_head)
        ImageView ivCourseListHead;
        @Bind(R.id.iv_course_list_tx)
        ImageView ivCourseListTx;
        @Bind(R.id.tv_course_list_name)
        TextView tvCourseListName;
        @Bind(R.id.tv_course_list_fans)
        TextView tvCourseListFans;
        @Bind(R.id.tv_course_live_room)
        TextView tvCourseLiveRoom;
        @Bind(R.id.lin_subscribe)
        LinearLayout linSubscribe;
        @Bind(R.id.rv_subscribe_list)
        RecyclerView rvSubscribeList;
        @Bind(R.id.tv_subscribe_original_price)
        TextView tvSubscribeOriginalPrice;
        @Bind(R.id.tv_subscribe_price)
        TextView tvSubscribePrice;
        @Bind(R.id.tv_subscribe_date)
        TextView tvSubscribeDate;
        @Bind(R.id.tv_timeup)
        TextView tvTimeup;
        @Bind(R.id.tv_renew)
        SuperTextView tvRenew;
        @Bind(R.id.ll_renew)
        LinearLayout llRenew;
        @Bind(R.id.tv_slogon)
        TextView tvSlogon;

        HeaderHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Uses the activity's subscribeList, context, headerHolder and purchase fields directly, so
     * binding a row also changes activity state.
     */
    class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.SubscribeHolder> {
        final CourseListActivity activity = CourseListActivity.this;
        /**
         * Position whose row is styled as selected and whose price and days are copied into the
         * activity when that row is bound.
         */
        protected int selectedIndex = 0;//默认0的时候就是第一个item

        @Override
        public void onBindViewHolder(SubscribeHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public SubscribeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        class SubscribeHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_subscribe_day)
            TextView tvSubscribeDay;
            @Bind(R.id.tv_subscribe_money)
            TextView tvSubscribeMoney;
            @Bind(R.id.tv_subscribe_discount)
            TextView tvSubscribeDiscount;
            @Bind(R.id.tv_subscribe_experience)
            TextView tvSubscribeExperience;
            @Bind(R.id.rel_subscribe)
            RelativeLayout relSubscribe;

            SubscribeHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

        public SubscribeHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for its layout params but not attached, since RecyclerView
            // attaches item views itself.
            return new SubscribeHolder(LayoutInflater.from(context).inflate(R.layout.item_subscribe_info, parent, false));
        }

        @Override
        public int getItemCount() {
            return subscribeList.size();
        }


        /**
         * 绑定布局
         *
         * @param holder
         * @param position
         */
        public void bindHolder(SubscribeHolder holder, int position) {
            // Card width derives from a third of the screen minus dp2px(context, 30). On a 1080-px
            // screen where that call yields 90, itemWidth is 330. Up to three cards are itemWidth
            // - dp2px(10) wide, and more than three are itemWidth - dp2px(20) wide. Any exception
            // is logged and leaves the row partly styled.
            try {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                int totalWidth = screenWidth - DensityUtils.dp2px(context, 2 * 15);
                int itemWidth = totalWidth / 3;
                RelativeLayout.LayoutParams params;
                if (getItemCount() <= 3) {
                    params = new RelativeLayout.LayoutParams(itemWidth - DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 75));
                    // Only position 2 loses its right margin, so with exactly three cards the last
                    // one ends flush. With one or two cards every card keeps the margin.
                    if (position != 2)
                        params.setMargins(0, 0, DensityUtils.dp2px(context, 15), 0);
                } else {
                    params = new RelativeLayout.LayoutParams(itemWidth - DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 75));
                    params.setMargins(0, 0, DensityUtils.dp2px(context, 15), 0);
                }
                holder.relSubscribe.setLayoutParams(params);

                SubscribeInfo item = subscribeList.get(position);
                // dayCount is wrapped in big text before the unit; dayCount 3 with the default
                // unit 个月 renders as a large 3 followed by 个月.
                holder.tvSubscribeDay.setText(Html.fromHtml("<big>" + item.dayCount + "</big> " + item.unit));
                holder.tvSubscribeMoney.setText("（" + item.dailyPrice + "/天）");
                if (selectedIndex == position) {//根据选择框进行设置
                    // The price labels are updated through a post to the row's view, so they
                    // change on a later UI-thread pass, while coursePrice and days change at once.
                    // If the selected row is never bound, the activity fields keep their old
                    // values.
                    holder.itemView.post(new SubscribePriceUpdater(this, item));

                    coursePrice = item.price;
                    days = item.days;
                    if (!TextUtils.isEmpty(item.originalPrice)) {
                        headerHolder.tvSubscribeOriginalPrice.setVisibility(View.VISIBLE);
                        holder.itemView.post(new OriginalPriceUpdater(this, item));
                    } else headerHolder.tvSubscribeOriginalPrice.setVisibility(View.GONE);
                    holder.relSubscribe.setBackgroundResource(R.drawable.btn_zhijiaoxian_red);
                    holder.tvSubscribeDay.setTextColor(getResources().getColor(R.color.col_mainColor));
                    holder.tvSubscribeMoney.setTextColor(getResources().getColor(R.color.col_mainColor));
                } else {
                    // Unselected rows get plain text colors, with a flat background color when
                    // unlocked and the gray drawable when locked.
                    if (!item.locked) {
                        holder.tvSubscribeDay.setTextColor(getResources().getColor(R.color.col_tvColor2));
                        holder.tvSubscribeMoney.setTextColor(getResources().getColor(R.color.col_tvColor2));
                        holder.relSubscribe.setBackgroundColor(getResources().getColor(R.color.col_home_search_edt_hint_color));
                    } else {
                        holder.relSubscribe.setBackgroundResource(R.drawable.btn_zhijiaoxian_gray);
                        holder.tvSubscribeDay.setTextColor(getResources().getColor(R.color.col_tvColor2));
                        holder.tvSubscribeMoney.setTextColor(getResources().getColor(R.color.col_tvColor2));
                    }

                }
                // An empty or null discount or experience text hides its label, so a recycled row
                // does not show a previous option's text.
                if (!TextUtils.isEmpty(item.discount)) {
                    holder.tvSubscribeDiscount.setVisibility(View.VISIBLE);
                    holder.tvSubscribeDiscount.setText(item.discount);//根据折扣
                } else {
                    holder.tvSubscribeDiscount.setVisibility(TextView.GONE);
                }
                if (!TextUtils.isEmpty(item.experienceText)) {
                    holder.tvSubscribeExperience.setVisibility(View.VISIBLE);
                    holder.tvSubscribeExperience.setText(item.experienceText);
                } else {
                    holder.tvSubscribeExperience.setVisibility(TextView.GONE);
                }
                // Only items with locked set get a SubscribeOptionClickListener holding this row's
                // position; this method never clears a listener.
                if (item.locked)
                    holder.relSubscribe.setOnClickListener(new SubscribeOptionClickListener(this, position));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

    }

    /**
     * One subscribe option as shown in a row. price has no default and can be null, which
     * buyCourse rejects through its empty-price check. dailyPrice, unit and days have display
     * defaults, and discount and experienceText default to empty, which hides their labels.
     */
    class SubscribeInfo {
        String price;//购买价格
        String placeholderPrice = "----";
        String dailyPrice = "--";//按天均价
        String dayCount;
        String discount = "";//折扣
        String experienceText = "";//体验信息
        String originalPrice;//原价
        String unit = "个月";
        String days = "0";
        boolean locked;
    }
}
