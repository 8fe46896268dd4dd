/*
 * Shows a training-camp message stream in a pull-to-refresh list, with a collapsible notice
 * header, service-period controls and an input box for posting. onCreate reads the course
 * arguments, builds the views and adapter, and starts requestList. parseList turns a
 * "<|>"-delimited response into Record objects in the shared items list and updates the header
 * widgets. MyAdapter renders each Record either as a message row or as a trade row. Posts go out
 * through searchList, and results handed back from another screen are merged at the head by
 * prependItems in onActivityResult; lastId, showType and hostId feed both the request URLs and the
 * row rendering.
 */
package com.soldanix.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.ExpandableTextView;
import com.soldanix.widget.MyEditText;
import com.soldanix.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

public class TrainCampFragment extends BaseFragment {

    /**
     * View-type codes returned by getItemViewType; both must stay below getViewTypeCount (3),
     * because ListView indexes its recycle pools by them.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_DEAL = 2;
    private View rootView;
    /**
     * Host user id taken from field 7 of a list response; rows whose userId equals it show the
     * host badge.
     */
    private int hostId;
    RichTextRenderer textRenderer;
    private TextView serviceTimeView;
    private TextView renewView;
    private TextView faqView;
    private TextView dutyView;
    RotateAnimation expandAnim;
    RotateAnimation collapseAnim;
    /**
     * Paging cursor passed into the list and post URLs; while it is 0, parseList empties items
     * before adding the new page.
     */
    int lastId = 0;
    /**
     * Filter mode sent with every request and restored from the "traincampShowType" preference
     * (default 1); stopLoading picks icon_klz_2x for 0 and icon_klz_h_2x for any other value.
     */
    int showType = 1;
    PopupWindow popupWindow;
    PopupWindow servicePopup;
    ImageView onlyHostView;
    XListView listView;
    MyEditText inputView;
    TextView emptyView;
    /**
     * Rows in display order. A LinkedList suits the head insertion done by prependItems and the
     * head and tail reads done by searchList and onActivityResult.
     */
    LinkedList<Record> items = new LinkedList<>();
    MyAdapter adapter;
    View loadingView;
    private View noticeLayout;
    ExpandableTextView noticeText;
    ImageView arrowView;
    private View verticalLine;
    int courseId;
    /**
     * Course type used in list requests; onCreate turns a 0 or missing argument into 2.
     */
    private int courseType = 1;



    /**
     * Inflates nothing: the view tree is built by initViews during onCreate, which runs before
     * this in the fragment lifecycle.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 for a missing key, so a bundle without "Course_type" yields courseType
        // 2 and one without "courseId" yields 0; with no bundle at all, courseType keeps its
        // default of 1.
        if (getArguments() != null) {
            courseId = getArguments().getInt("courseId");
            courseType = getArguments().getInt("Course_type");
            courseType = courseType == 0 ? 2 : getArguments().getInt("Course_type");
        }
        // Both calls must precede setAdapter, which needs listView from initViews and adapter from
        // initAdapter.
        initAdapter();
        initViews();
        listView.setAdapter(adapter);
        final Handler handler = new Handler();
        listView.setXListViewListener(new TrainCampListListener(this, handler));
        listView.setOnItemClickListener(new TrainCampItemClickListener(this));
        // Restored before requestList because showType is formatted into the request URL.
        showType = PrefUtils.getSetPrefs().getInt("traincampShowType", 1);
        requestList();
        // Stays visible until stopLoading hides it.
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        textRenderer = new RichTextRenderer(hostActivity);
    }

    /**
     * Shows a reply/copy popup for one record. position indexes items directly, not the ListView,
     * which also counts the notice header added in initViews. Any failure, such as an out-of-range
     * index, is only printed.
     */
    void showReplyPopup(View v, int position) {
        try {
            final Record record = items.get(position);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hudong, null);
            popupWindow = new PopupWindow(getActivity());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // Not focusable, so the input and list keep focus; setting a background drawable is
            // what lets outside touches dismiss the popup.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            view.findViewById(R.id.pop_huifu).setOnClickListener(
                    new ReplayOpenClickListener(this, record));
            view.findViewById(R.id.pop_copy).setOnClickListener(new CopyTextClickListener(this, record));
            int width = v.getWidth();
            int height = v.getHeight();
            // Offsets from the anchor's bottom-left, e.g. a 400×120 anchor gives x +200 and y
            // −120, so the popup starts at the anchor's horizontal middle, level with its top
            // edge.
            popupWindow.showAsDropDown(v, width / 2, -1 * height);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds every view of the fragment and wires its listeners; it must run before anything reads
     * rootView, listView or the header widgets.
     */
    private void initViews() {
        rootView = inflateView(R.layout.xlistview_train_camp);
        listView = (XListView) rootView.findViewById(R.id.jl_lv);
        emptyView = (TextView) rootView.findViewById(R.id.kc);
        verticalLine = rootView.findViewById(R.id.vertical_line);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        inputView = (MyEditText) rootView.findViewById(R.id.jl_et);
        Button jlBtn = (Button) rootView.findViewById(R.id.jl_btn);
        ImageView hdbq = (ImageView) rootView.findViewById(R.id.hud_bq);
        hdbq.setVisibility(View.VISIBLE);
        hdbq.setOnClickListener(new TrainCampRefreshClickListener(this));
        // Input passes the special-character filter first and is then capped at 500 characters.
        inputView.setFilters(new InputFilter[] {new SpecialCharFilter(),
                new InputFilter.LengthFilter(500)});
        // Face tokens are bracketed with a "face:" or "C7^" prefix, e.g. "[face:abc]"; the name
        // group cannot contain brackets.
        inputView.setFaceRegex("\\[(face:|C7\\^)([^\\[\\]]+)\\]");
        jlBtn.setOnClickListener(new SendMessageClickListener(this));
        View noticeView =
                LayoutInflater.from(hostActivity).inflate(R.layout.head_train_notice, null);
        noticeText = (ExpandableTextView) noticeView.findViewById(R.id.expand_text_view);
        noticeLayout = noticeView.findViewById(R.id.ll_notice);
        arrowView = (ImageView) noticeView.findViewById(R.id.iv_arrow);
        noticeText.setmIsShowArrow(false);
        arrowView.setOnClickListener(new TriggerClickListener(this));
        // Flips the arrow 180° about its centre in 300 ms. fillAfter keeps the final angle;
        // without it, the arrow would snap back when the animation ends.
        expandAnim =
                new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        expandAnim.setDuration(300);
        expandAnim.setFillAfter(true);
        collapseAnim =
                new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        collapseAnim.setDuration(300);
        collapseAnim.setFillAfter(true);

        noticeText.setOnExpandStateChangeListener(new ExpandStateChangeListener(this));

        // Added here, before onCreate calls setAdapter, because older ListView versions require
        // header views to be added first.
        listView.addHeaderView(noticeView);
        serviceTimeView = (TextView) rootView.findViewById(R.id.tv_service_time);
        renewView = (TextView) rootView.findViewById(R.id.tv_renew);
        faqView = (TextView) rootView.findViewById(R.id.tv_faq);
        dutyView = (TextView) rootView.findViewById(R.id.tv_duty);
        onlyHostView = (ImageView) rootView.findViewById(R.id.iv_only_host);

        dutyView.setOnClickListener(new TrainCampDisclaimerClickListener(this));
        renewView.setOnClickListener(new TrainCampCourseClickListener(this));
        onlyHostView.setOnClickListener(new TrainCampViewToggleListener(this));
        faqView.setOnClickListener(new TrainCampLocationClickListener(this));
    }

    /**
     * Opens a dialog holding the face panel, which is tied to inputView so that chosen faces go
     * into the input box.
     */
    final void showInputDialog() {
        Dialog inputDialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        View uv = FaceUtils.showFacePanel(getActivity(), inputView, 1);
        inputDialog.setContentView(uv);
        inputDialog.show();
    }

    /**
     * Ensures items is non-null before the adapter, which reads it on every call, is created.
     */
    private void initAdapter() {
        if (items == null) {
            items = new LinkedList<>();
        }
        adapter = new MyAdapter();
    }

    final void reload() {
        requestList();
    }

    final void requestList() {

        // Requests the page after lastId for the current courseType, courseId and showType; the
        // response is handled by TrainCampLoadCallback.
        String url =
                String.format(ApiUrls.TRAIN_CAMP_LIST_URL, AppSession.getInstance().getUser().getUserId(),
                        courseType, courseId, lastId, 0, showType);

        ((BaseActivity) getActivity()).getDataRequest().request(url, new TrainCampLoadCallback(this));
    }

    /**
     * Returns true when a response was decoded, including a non-success status shown as a toast.
     * It returns false for null or blank data, the "-100" and "-1" codes, an empty record field,
     * or any exception. The header widgets are updated before records are read.
     */
    boolean parseList(String data) {
        try {
            if (data != null && !data.trim().equals("")) {
                if (data.equals("-100") || data.equals("-1")) {
                    return false;
                }
                // The -1 limit keeps trailing empty fields, e.g. "1<|>a<|>" gives ["1","a",""], so
                // fixed indexes stay aligned.
                String[] array = data.split("<\\|>", -1);
                // This clear runs before the status check, so a first-page reply with a
                // non-success status still leaves the list empty.
                if (lastId == 0) {
                    items.clear();
                }
                if (array[0].equals("1")) {
                    listView.setPullLoadEnable(array[4].equals("1"));
                    if (TextUtils.isEmpty(array[5])) {
                        noticeLayout.setVisibility(View.GONE);
                    } else {
                        noticeLayout.setVisibility(View.VISIBLE);
                        noticeText.setText(array[5]);
                    }

                    // An empty or "0" field 3 hides the service-end text and the renew link;
                    // otherwise field 2 is shown as the end time.
                    if (TextUtils.isEmpty(array[3]) || array[3].equals("0")) {
                        serviceTimeView.setVisibility(View.INVISIBLE);
                        renewView.setVisibility(View.INVISIBLE);
                        verticalLine.setVisibility(View.GONE);
                    } else {
                        serviceTimeView.setVisibility(View.VISIBLE);
                        renewView.setVisibility(View.VISIBLE);
                        serviceTimeView.setText("服务截止：" + array[2]);
                        verticalLine.setVisibility(View.VISIBLE);
                    }

                    // Returning false here leaves the header updated but adds no records.
                    if (TextUtils.isEmpty(array[6])) {
                        return false;
                    }
                    String[] more = array[6].split("<~>");
                    // Stored before the rows are parsed; getView compares every row's userId
                    // against it.
                    hostId = ToolUtils.parseInt(array[7]);
                    if (hostActivity instanceof TrainCampActivity) {
                        ((TrainCampActivity) hostActivity).setCampId(hostId);
                    }
                    for (int i = 0; i < more.length; i++) {
                        String[] its = more[i].split("<\\^>", -1);
                        Record item = new Record();
                        // A short record raises on the missing index and is still added, with
                        // every field it did not reach left at its default from Record.
                        try {
                            item.id = ToolUtils.parseInt(its[0].trim());
                            item.userId = ToolUtils.parseInt(its[1]);
                            item.nickname = its[2];
                            item.avatarUrl = its[3];
                            // More than four "<*>" parts marks a trade, e.g.
                            // "1<*>x<*>600000<*>Name<*>10.5"; parts 0, 2, 3 and 4 hold the
                            // direction, code, name and price, and part 1 is skipped.
                            String[] split = its[4].split("<\\*>", -1);
                            if (split.length > 4) {
                                item.isDeal = true;
                                item.direction = split[0];
                                item.stockCode = split[2];
                                item.stockName = split[3];
                                item.price = split[4];
                            } else {

                                item.content = its[4];
                            }
                            item.time = its[5];
                            item.num = ToolUtils.parseInt(its[6]);
                            item.title = its[7];
                            item.subContent = its[8];
                        } catch (Exception ig) {
                        }
                        items.add(item);

                    }
                } else {
                    // For a non-success status, field 1 holds the message shown to the user.
                    ToastUtil.showShortToast(hostActivity, array[1]);
                }
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * One list row; the string fields default to "" so that getView never passes null to setText,
     * even for partly parsed records.
     */
    class Record {
        int id = 0;
        int userId = 0;
        int code = 0;
        int num = 0;
        String nickname = "";
        String content = "";
        String time = "";
        String avatarUrl = "";
        String title = "";
        String subContent = "";

        boolean isDeal;
        String direction = "";
        String stockName = "";
        String stockCode = "";
        String price = "";

        private Record() {
        }
    }

    /**
     * Posts msg for the course with courseType fixed at 2; the reply goes to
     * TrainCampSendCallback. If UTF-8 encoding throws, the raw text is sent.
     */
    void searchList(String msg) {
        try {
            msg = URLEncoder.encode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The cursor becomes the id of the head row, or 0 for an empty list, and is formatted as
        // the last URL argument.
        if (items != null && items.size() > 0) {
            lastId = items.getFirst().id;
        } else {
            lastId = 0;
        }

        String url =
                String.format(ApiUrls.TRAIN_CAMP_SEND_URL, AppSession.getInstance().getUser().getUserId(), 2,
                        courseId, 0, msg, showType, lastId);

        ((BaseActivity) getActivity()).getDataRequest().request(url, new TrainCampSendCallback(this));
    }

    /**
     * Adapts items to the list; each row is a message or a trade, chosen by Record.isDeal.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Explicit reference to the enclosing fragment, for code that needs it.
         */
        final TrainCampFragment fragment = TrainCampFragment.this;

        /**
         * Id获取
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 总数
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * One more than the highest type code used (2), since ListView indexes its recycle pools
         * by the type.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Falls back to TYPE_DEAL if reading the row fails, e.g. when position is out of range.
         */
        @Override
        public int getItemViewType(int position) {
            int type = TYPE_TEXT;
            try {
                Record thourghTheRainPro = items.get(position);
                type = thourghTheRainPro.isDeal ? TYPE_DEAL : TYPE_TEXT;
            } catch (Exception e) {
                AppLogger.logException(e);
                type = TYPE_DEAL;
            }
            return type;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgHolder holder = null;
            CourseDealHolder courseDealHolder = null;
            int type = getItemViewType(position);
            if (convertView == null) {
                switch (type) {
                    case TYPE_TEXT:
                        convertView =
                                LayoutInflater.from(hostActivity).inflate(R.layout.item_train_camp, null);
                        holder = new MsgHolder(convertView);
                        convertView.setTag(holder);
                        break;
                    case TYPE_DEAL:
                        convertView =
                                LayoutInflater.from(hostActivity).inflate(R.layout.item_train_camp_trade,
                                        null);
                        courseDealHolder = new CourseDealHolder(convertView);
                        convertView.setTag(courseDealHolder);
                        break;
                    default:
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_TEXT: {
                        holder = (MsgHolder) convertView.getTag();
                    }
                    break;
                    case TYPE_DEAL: {
                        courseDealHolder = (CourseDealHolder) convertView.getTag();
                    }
                    break;
                    default:
                        break;
                }
            }

            try {
                // A fresh renderer per row, so the line spacing and colour set for the reply below
                // do not leak into other rows.
                RichTextRenderer renderer = new RichTextRenderer(hostActivity);
                final Record record = items.get(position);
                switch (type) {
                    case TYPE_TEXT: {
                        ImageLoader2.displayImage(record.avatarUrl, holder.iv, null,
                                new int[] {R.drawable.default_tx});
                        holder.tvTime.setText(record.time);
                        holder.tvName.setText(record.nickname);
                        try {
                            renderer.fillLayoutWithC5(holder.tvCon, record.content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Joins the title and the quoted text, e.g. title "A" and subContent "B"
                        // give "A：B"; the view is hidden when subContent is empty.
                        String replyCon = record.title + "：" + record.subContent;
                        if( TextUtils.isEmpty(record.subContent) ){
                            holder.tvyCon.setVisibility(View.GONE);
                        }else {
                            holder.tvyCon.setVisibility(View.VISIBLE);
                            renderer.setLineSpacingDp(7.0f);
                            renderer.setTextColor(getResources().getColor(R.color.col_tvColor3));
                            renderer.fillLayoutWithC5(holder.tvyCon, replyCon);
                        }
                        if (record.userId == hostId) {
                            holder.tvLiver.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvLiver.setVisibility(View.GONE);
                        }
                    }
                    break;
                    case TYPE_DEAL: {
                        if (record.userId == hostId) {
                            courseDealHolder.hdLiver.setVisibility(View.VISIBLE);
                        } else {
                            courseDealHolder.hdLiver.setVisibility(View.GONE);
                        }
                        courseDealHolder.hdName.setText(record.nickname);
                        courseDealHolder.hdTime.setText(record.time);
                        ImageLoader2.displayImage(record.avatarUrl, courseDealHolder.hdTx, null,
                                new int[] {R.drawable.default_tx});

                        // Direction "1" gets the red text colour and the btn_yuanbian_3 button
                        // style; any other value, including "", gets the green colour and the
                        // btn_yuanbianxian_cc style.
                        if (record.direction.equals("1")) {
                            courseDealHolder.buySell
                                    .setTextColor(getResources().getColor(R.color.col_tvColor_red));
                            courseDealHolder.buySell.setText("买入");
                            courseDealHolder.followBuy.setText("跟买");
                            courseDealHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.btn_yuanbian_3));
                            courseDealHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor));
                        } else {
                            courseDealHolder.buySell.setText("卖出");
                            courseDealHolder.buySell.setTextColor(getResources().getColor(
                                    R.color.col_gupiao_green));
                            courseDealHolder.followBuy.setText("行情");
                            courseDealHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(
                                    R.drawable.btn_yuanbianxian_cc));
                            courseDealHolder.followBuy.setTextColor(getResources().getColor(
                                    R.color.col_btnTextColor2));
                        }
                        // Keeps the code's last six digits, zero-padded, e.g. "2000123" → 123 →
                        // "Name(000123)".
                        courseDealHolder.dealStock.setText(String.format("%s(%06d)", record.stockName,
                                ToolUtils.parseInt(record.stockCode) % 1000000));
                        // Here `this` is the adapter, not the fragment, so both listeners receive
                        // the adapter together with the row's record.
                        courseDealHolder.dealStock.setOnClickListener(new StockQueryClickListener(this, record));
                        courseDealHolder.stockPrice.setText(record.price);
                        courseDealHolder.followBuy.setOnClickListener(new TradeOrQueryClickListener(this, record));
                    }
                    break;
                    default:
                        break;
                }

            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }

        /**
         * Views of a trade row, bound by ButterKnife in the constructor.
         */
        class CourseDealHolder {
            @Bind(R.id.hd_tx)
            ImageView hdTx;

            @Bind(R.id.hd_name)
            TextView hdName;

            @Bind(R.id.hd_liver)
            TextView hdLiver;

            @Bind(R.id.hd_time)
            TextView hdTime;

            @Bind(R.id.lin)
            LinearLayout lin;

            @Bind(R.id.buy_sell)
            TextView buySell;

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

        /**
         * Views of a message row; tvCon and tvyCon are layouts that the renderer fills with rich
         * text.
         */
        class MsgHolder {
            @Bind(R.id.hd_tx)
            ImageView iv;

            @Bind(R.id.hd_name)
            TextView tvName;

            @Bind(R.id.hd_liver)
            TextView tvLiver;

            @Bind(R.id.hd_time)
            TextView tvTime;

            @Bind(R.id.lin)
            LinearLayout lin;

            @Bind(R.id.tc_content)
            LinearLayout tvCon;

            @Bind(R.id.hd_ycontent)
            LinearLayout tvyCon;

            @Bind(R.id.rel_train_camp)
            RelativeLayout relTrainCamp;

            MsgHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Merges a "<|>" response at the head of items: field 0 is the status and field 2 holds
     * "<~>"-separated records. Records are decoded as in parseList, and any exception is only
     * printed.
     */
    void prependItems(String data) {
        try {
            String[] array = data.split("<\\|>", -1);
            if (array[0].equals("1")) {
                if (!TextUtils.isEmpty(array[2])) {
                    String[] more = array[2].split("<~>", -1);
                    // Walks the records backwards and inserts each one at the head, so records A,
                    // B, C end up as A, B, C at the top of the list.
                    for (int i = more.length - 1; i >= 0; i--) {
                        // Without the -1 limit, trailing empty fields are dropped, so a record
                        // ending in empty fields throws on its[8] and keeps the defaults for the
                        // fields it did not reach.
                        String[] its = more[i].split("<\\^>");
                        Record item = new Record();
                        try {
                            item.id = ToolUtils.parseInt(its[0].trim());
                            item.userId = ToolUtils.parseInt(its[1]);
                            item.nickname = its[2];
                            item.avatarUrl = its[3];
                            String[] split = ToolUtils.splitString(its[4], "<\\*>");
                            if (split.length > 4) {
                                item.isDeal = true;
                                item.direction = split[0];
                                item.stockCode = split[2];
                                item.stockName = split[3];
                                item.price = split[4];
                            } else {
                                item.content = its[4];
                            }
                            item.time = its[5];
                            item.num = ToolUtils.parseInt(its[6]);
                            item.title = its[7];
                            item.subContent = its[8];
                        } catch (Exception ig) {
                        }
                        items.addFirst(item);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ends every loading indicator and syncs the filter icon with showType.
     */
    final void stopLoading() {
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (showType == 0) {
            onlyHostView.setImageDrawable(getResources().getDrawable(R.drawable.icon_klz_2x));
        } else {
            onlyHostView.setImageDrawable(getResources().getDrawable(R.drawable.icon_klz_h_2x));
        }
    }

    /**
     * Shows the service popup above a screen point. Its three entries are wired to listeners that
     * receive this fragment.
     */
    void showServicePopup(int[] location) {
        View contentView = LayoutInflater.from(hostActivity).inflate(R.layout.pop_service, null);
        contentView.findViewById(R.id.tv_service_srvice).setOnClickListener(
                new TrainCampDialogCloseListener(this));
        contentView.findViewById(R.id.tv_service_appeal).setOnClickListener(
                new TrainCampDialogDismissListener(this));
        contentView.findViewById(R.id.tv_service_).setOnClickListener(
                new TrainCampDialogHideListener(this));

        servicePopup = new PopupWindow(hostActivity);
        servicePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        servicePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        servicePopup.setOutsideTouchable(true);
        servicePopup.setFocusable(true);
        servicePopup.setContentView(contentView);
        servicePopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        // 这里一定要先measure
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Gravity 0 takes x and y from the window's top-left. E.g. location (300, 800), a 200×100
        // popup and 5dp = 10px give x = 300 − 100 − 10 = 190 and y = 700, placing the popup just
        // above the point.
        servicePopup.showAtLocation(faqView, 0,
                location[0] - width / 2 - DensityUtils.dip2px(hostActivity, 5), location[1] - height);

    }

    /**
     * Opens a private-message screen with a fixed receiver id and name; CLEAR_TOP drops any
     * activities above an existing instance of that screen.
     */
    final void openCustomerService() {
        Intent intent = new Intent(hostActivity, PrivateMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("revuid", 556170);
        bundle.putString("name", "示例客服");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Only result code 100 is handled: its "res" extra is merged at the head, the list is
     * refreshed, and the empty view and load-more are then updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            prependItems(data.getStringExtra("res"));
            adapter.notifyDataSetChanged();

            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setPullLoadEnable(false);
            } else {
                emptyView.setVisibility(View.GONE);
                // A tail row with id 0 disables loading more.
                if (items.getLast().id == 0) {
                    listView.setPullLoadEnable(false);
                }
            }


        }
    }


}
