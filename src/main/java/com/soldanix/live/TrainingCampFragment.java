/*
 * Shows one course's training camp feed. The screen has a header with a name, avatar and
 * explanation text, a pull-to-refresh XListView of trade rows and description rows, and a bottom
 * bar with renew, service and disclaimer links. onActivityCreated reads courseId and courseType
 * from the arguments, builds the header, attaches listeners and the adapter, then calls loadData,
 * which requests a URL built from the user, course and paging fields. handleResponse splits the
 * response text into header and bottom-bar state plus TrainingCampItem entries in items, and
 * MyAdapter renders that shared list with two recyclable row types. stopLoading hides the loading
 * view and ends the list's refresh and load-more states.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.AlxTextView;
import com.soldanix.widget.TextViewFixTouchConsume;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.LinkedList;

public class TrainingCampFragment extends BaseFragment {
    private View rootView;

    /**
     * Views filled from rootView by TrainingCampFragment$$ViewBinder. They become null after
     * onDestroyView, which is why getCount and stopLoading test them before use.
     */
    @Bind(R.id.xlv_training_camp)
    XListView xlvTrainingCamp;
    /**
     * MyAdapter.getCount makes this visible when items is empty and hides it otherwise.
     */
    @Bind(R.id.kc)
    TextView kc;
    /**
     * Visible from initViews until stopLoading hides it.
     */
    @Bind(R.id.loading)
    LinearLayout loading;

    /**
     * Gets text and becomes visible only when the response's renew flag is "1". With "0" or an
     * empty flag it is set INVISIBLE, so it still keeps its space in the bottom bar.
     */
    @Bind(R.id.tv_service_time)
    TextView tvServiceTime;
    @Bind(R.id.view_renew_line)
    View viewRenewLine;
    @Bind(R.id.tv_training_camp_renew)
    TextView tvTrainingCampRenew;
    @Bind(R.id.tv_training_camp_service)
    TextView tvTrainingCampService;
    @Bind(R.id.tv_training_camp_disclaimer)
    TextView tvTrainingCampDisclaimer;
    @Bind(R.id.lin_training_camp_bottom)
    LinearLayout linTrainingCampBottom;


    /**
     * Created in initViews. bindListeners dereferences its views, so initViews must run first.
     */
    private HeaderView header;
    private MyAdapter adapter;

    /**
     * One feed entry parsed from a single <~> entry in handleResponse. type holds the 101 to 104
     * code that getItemViewType and getView test. String fields start as empty strings rather than
     * null.
     */
    class TrainingCampItem {
        int type;

        int traderId;
        int uid;

        String name = "";
        String photoUrl = "";

        String date = "";
        String explanation = "";

        /**
         * Lives on the item rather than the holder, so a description row's expanded or collapsed
         * state survives recycling. setupViewAll reads it every time the row is bound.
         */
        boolean expanded = false;

        String stockCode = "";
        String stockName = "";
        String priceHigh = "";
        String priceLow = "";
        String position = "";
        String reportUrl = "";
        String reportTitle = "";
        /**
         * URLs split on | from the trade payload. loadPictures shows at most the first three, but
         * passes the whole list to the click listeners.
         */
        ArrayList<String> pictures = new ArrayList<>();

        private TrainingCampItem() {}
    }

    /**
     * Backing list shared by MyAdapter and handleResponse. handleResponse clears it when offset is
     * 0, appends the parsed entries, then notifies the adapter.
     */
    LinkedList<TrainingCampItem> items = new LinkedList<>();

    /**
     * Read from the "courseId" argument and passed into the request URL.
     */
    int courseId;
    /**
     * Keeps the default of 1 only when there are no arguments. With arguments, onActivityCreated
     * always overwrites it.
     */
    private int courseType = 1;
    /**
     * While this is 0, each response replaces the list instead of appending to it. It is the
     * fourth value in the request URL, followed by a literal 0 and pageNo.
     */
    int offset = 0;
    private int pageNo = 1;

    /**
     * Updated only from a non-empty segment 5 of a successful response. An empty segment hides the
     * arrow but keeps the previous link.
     */
    String arrowLink = "";
    /**
     * Created lazily on the first successful response, then reused and overwritten by later ones.
     */
    TeacherProfile userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_training_camp);
        // Binding here fills the fragment's @Bind fields, so they are ready before
        // onActivityCreated uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            courseId = getArguments().getInt("courseId");
            // getInt returns 0 for a missing key, so both a missing Course_type and an explicit 0
            // map to 2. For example, 0 gives 2 and 3 gives 3.
            courseType = getArguments().getInt("Course_type") == 0 ? 2 : getArguments().getInt("Course_type");
        }
        // The field initializer already creates the list, so this branch only runs if items was
        // set to null.
        if (items == null) {
            items = new LinkedList<>();
        }

        // Order matters: initViews creates header, and bindListeners attaches listeners to
        // header's views.
        initViews();
        bindListeners();

        // The adapter is set after initViews has added the header view, the order that
        // addHeaderView requires on older ListView versions. loadData then fetches the first page.
        adapter = new MyAdapter();
        xlvTrainingCamp.setAdapter(adapter);
        loadData();
    }

    private void initViews() {
        loading.setVisibility(View.VISIBLE);

        // Load-more stays off until a successful response enables it from segment 4.
        // Pull-to-refresh is always on.
        xlvTrainingCamp.setPullLoadEnable(false);
        xlvTrainingCamp.setPullRefreshEnable(true);

        header = new HeaderView();
        // The header is hidden until a response with status "1" shows it, so an error response
        // never reveals an empty header.
        header.rootView.setVisibility(View.GONE);
        xlvTrainingCamp.addHeaderView(header.rootView);

    }

    private void bindListeners() {
        xlvTrainingCamp.setXListViewListener(new TrainingCampListListener(this));

        header.ivArrow.setOnClickListener(new TrainCampUpdateClickListener(this));

        header.tvLive.setOnClickListener(new EnterLiveRoomClickListener(this));
        header.tvSx.setOnClickListener(new TrainingCampPrivateMessageClickListener(this));

        tvTrainingCampRenew.setOnClickListener(new CourseRenewClickListener(this));
        tvTrainingCampService.setOnClickListener(new OpenMessagesClickListener(this));
        tvTrainingCampDisclaimer.setOnClickListener(new TrainingCampDisclaimerClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, all nine bound fragment views are null. Code that runs later, such as
        // stopLoading, must check for null before using them.
        ButterKnife.unbind(this);
    }

    /**
     * Holds the list header's views. The constructor inflates header_training_camp and binds it
     * through TrainingCampFragment$HeaderView$$ViewBinder. It needs a non-null getActivity(),
     * which holds because initViews runs from onActivityCreated.
     */
    class HeaderView {
        View rootView;

        @Bind(R.id.civ_tx)
        CircleImageView civTx;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_live)
        TextView tvLive;
        @Bind(R.id.tv_sx)
        TextView tvSx;
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;
        @Bind(R.id.tv_training_camp_explanation)
        TextView tvTrainingCampExplanation;

        HeaderView() {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.header_training_camp, null);
            ButterKnife.bind(this, rootView);
        }
    }

    private static final int TYPE_TRADE = 0;
    private static final int TYPE_DESCRIPTION = 1;

    class MyAdapter extends BaseAdapter {
        final TrainingCampFragment fragment = TrainingCampFragment.this;
        /**
         * Line limit for a collapsed description. setupViewAll also measures the text against it
         * to decide whether the toggle is needed.
         */
        private final int maxLines = 6;

        /**
         * Besides returning the size, this toggles kc as the empty-list view every time the
         * ListView asks for the count. For example, 0 items show kc and 5 items hide it. The kc
         * test skips the toggle once the views are unbound.
         */
        @Override
        public int getCount() {
            if (items != null & kc != null) {
                if (items.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                } else {
                    kc.setVisibility(View.GONE);
                }
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two row layouts, one for TYPE_TRADE and one for TYPE_DESCRIPTION. ListView recycles a
         * row only into a position of the same type, which keeps the tag casts in getView valid.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Any code other than 101 stays TYPE_TRADE, and a failed lookup also falls back to it.
            // For example, 101 gives 1, while 104 and 999 both give 0.
            int type = TYPE_TRADE;
            try {
                // 101: description entry; 102: buy; 103: sell; 104: follow
                switch (items.get(position).type) {
                    case 101:
                        type = TYPE_DESCRIPTION;
                        break;
                    case 102:
                        type = TYPE_TRADE;
                        break;
                    case 103:
                        type = TYPE_TRADE;
                        break;
                    case 104:
                        type = TYPE_TRADE;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return type;
        }

        /**
         * Inflates a row and its holder on first use, or takes the holder from a recycled row's
         * tag. It then fills the holder from items.get(position) inside a try, so a bad item is
         * logged instead of aborting the list.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            BuyOrSellOrFollowHolder buyOrSellOrFollowHolder = null;
            DescriptionHolder descriptionHolder = null;
            if (convertView == null) {
                switch (itemViewType) {
                    case TYPE_TRADE:
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_training_camp_buy_or_sell_or_follow, null);
                        buyOrSellOrFollowHolder = new BuyOrSellOrFollowHolder(convertView);

                        // Each holder gets its own RichTextRenderer at text size 15. The renderer
                        // is created once per inflated row and reused whenever the row is
                        // recycled.
                        buyOrSellOrFollowHolder.richTextHelper = new RichTextRenderer(getActivity());
                        buyOrSellOrFollowHolder.richTextHelper.setTextSize(15);

                        convertView.setTag(buyOrSellOrFollowHolder);
                        break;
                    case TYPE_DESCRIPTION:
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_training_camp_description, null);
                        descriptionHolder = new DescriptionHolder(convertView);
                        descriptionHolder.richTextHelper = new RichTextRenderer(getActivity());
                        descriptionHolder.richTextHelper.setTextSize(15);

                        convertView.setTag(descriptionHolder);
                        break;
                }
            } else {
                switch (itemViewType) {
                    case TYPE_TRADE:
                        buyOrSellOrFollowHolder = (BuyOrSellOrFollowHolder) convertView.getTag();
                        break;
                    case TYPE_DESCRIPTION:
                        descriptionHolder = (DescriptionHolder) convertView.getTag();
                        break;
                }
            }

            try {
                TrainingCampItem item = items.get(position);
                switch (itemViewType) {
                    case TYPE_TRADE:
                        buyOrSellOrFollowHolder.tvTrainingCampDate.setText(item.date);

                        // Only codes 104, 102 and 103 set the flag here. Follow rows hide position
                        // and risk warning, while buy and sell rows show them, buy with the red
                        // background and sell with the green one.
                        if (item.type == 104) {
                            buyOrSellOrFollowHolder.tvTrainingCampFlag.setText("关注");
                            buyOrSellOrFollowHolder.tvTrainingCampFlag.setBackgroundResource(R.drawable.btn_yuanbian_red);
                            buyOrSellOrFollowHolder.tvTrainingCampPosition.setVisibility(View.GONE);
                            buyOrSellOrFollowHolder.tvTraincampRiskWarning.setVisibility(View.GONE);
                        } else if (item.type == 102) {
                            buyOrSellOrFollowHolder.tvTrainingCampFlag.setBackgroundResource(R.drawable.btn_yuanbian_red);
                            buyOrSellOrFollowHolder.tvTrainingCampFlag.setText("买入");
                            buyOrSellOrFollowHolder.tvTrainingCampPosition.setVisibility(View.VISIBLE);
                            buyOrSellOrFollowHolder.tvTraincampRiskWarning.setVisibility(View.VISIBLE);
                        } else if (item.type == 103) {
                            buyOrSellOrFollowHolder.tvTrainingCampFlag.setBackgroundResource(R.drawable.btn_yuanbian_green);
                            buyOrSellOrFollowHolder.tvTrainingCampFlag.setText("卖出");
                            buyOrSellOrFollowHolder.tvTrainingCampPosition.setVisibility(View.VISIBLE);
                            buyOrSellOrFollowHolder.tvTraincampRiskWarning.setVisibility(View.VISIBLE);
                        }

                        buyOrSellOrFollowHolder.tvTrainingCampName.setText(item.stockName);
                        buyOrSellOrFollowHolder.tvTrainingCampStockCode.setText(item.stockCode);

                        // The price shows a range only when the two ends differ. For example, low
                        // "10.5" and high "11.0" give "10.5 - 11.0", while "10.5" and "10.5" give
                        // just "10.5".
                        String price = item.priceLow;
                        if (!TextUtils.equals(item.priceLow, item.priceHigh)) {
                            price += " - " + item.priceHigh;
                        }
                        // Both lines are built as HTML, so the value after the fixed label appears
                        // in the color set by the font tag.
                        buyOrSellOrFollowHolder.tvTrainingCampEntrustedPrice.setText(Html.fromHtml(
                                "参考委托价<font color='#e04b48'>" + price + "</font>"));
                        buyOrSellOrFollowHolder.tvTrainingCampPosition.setText(Html.fromHtml(
                                "参考仓位<font color='#e04b48'>" + item.position + "</font>"));

                        // spaceLine is shown first, then hidden if either the explanation or the
                        // report URL is empty. It ends up visible only when both are present.
                        buyOrSellOrFollowHolder.spaceLine.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(item.explanation)) {
                            buyOrSellOrFollowHolder.spaceLine.setVisibility(View.GONE);
                            buyOrSellOrFollowHolder.tvTrainingCampExplanation.setVisibility(View.GONE);
                        } else {
                            buyOrSellOrFollowHolder.tvTrainingCampExplanation.setVisibility(View.VISIBLE);
                            // A fixed prefix is added to the explanation before the holder's
                            // renderer draws it as clickable rich text.
                            buyOrSellOrFollowHolder.richTextHelper.setClickableRichText(buyOrSellOrFollowHolder.tvTrainingCampExplanation, "备注: " + item.explanation, 1);
                        }

                        if (TextUtils.isEmpty(item.reportUrl)) {
                            buyOrSellOrFollowHolder.spaceLine.setVisibility(View.GONE);
                            buyOrSellOrFollowHolder.tvTrainingCampResearchReport.setVisibility(View.GONE);
                        } else {
                            buyOrSellOrFollowHolder.tvTrainingCampResearchReport.setVisibility(View.VISIBLE);
                            buyOrSellOrFollowHolder.tvTrainingCampResearchReport.setTextSize(15);
                            buyOrSellOrFollowHolder.tvTrainingCampResearchReport.setText(Html.fromHtml(
                                    "研报: <font color='#3aa4f5'>" + item.reportTitle + "</font>"));

                            // The listener is rebuilt with the current item on every bind, so a
                            // recycled row opens the report of the item it now shows.
                            buyOrSellOrFollowHolder.tvTrainingCampResearchReport.setOnClickListener(new HelpLaunchClickListener(this, item));

                        }
                        // Concatenating the two strings makes this test true only when both are
                        // empty. In that case the divider and the whole info block are hidden.
                        if (TextUtils.isEmpty(item.explanation + item.reportUrl)) {
                            buyOrSellOrFollowHolder.viewDividingLine.setVisibility(View.GONE);
                            buyOrSellOrFollowHolder.linTrainingCampInfo.setVisibility(View.GONE);
                        } else {
                            buyOrSellOrFollowHolder.viewDividingLine.setVisibility(View.VISIBLE);
                            buyOrSellOrFollowHolder.linTrainingCampInfo.setVisibility(View.VISIBLE);
                        }

                        // Like the report listener, this is rebound per position so that a tap
                        // uses the item currently shown.
                        buyOrSellOrFollowHolder.linTrainingCampStock.setOnClickListener(
                                new OpenStockDetailClickListener(this, item));
                        break;
                    case TYPE_DESCRIPTION:
                        // Every optional view is reset first, because the row may be recycled from
                        // another description item. setupViewAll and loadPictures then reveal only
                        // what this item needs.
                        descriptionHolder.tvTrainingCampViewAll.setVisibility(View.GONE);

                        descriptionHolder.linTrainingCampPic.setVisibility(View.GONE);
                        descriptionHolder.ivTrainingCampPic1.setVisibility(View.INVISIBLE);
                        descriptionHolder.ivTrainingCampPic2.setVisibility(View.INVISIBLE);
                        descriptionHolder.ivTrainingCampPic3.setVisibility(View.INVISIBLE);

                        descriptionHolder.tvTrainingCampDate.setText(item.date);
                        descriptionHolder.tvTrainingCampFlag.setText("说明");

                        // The text must be set before setupViewAll, which reads it back from the
                        // view to measure it.
                        descriptionHolder.richTextHelper.setClickableRichText(descriptionHolder.tvTrainingCampInfo, item.explanation, 1);
                        setupViewAll(descriptionHolder, item);
                        loadPictures(descriptionHolder, item.pictures);

                        break;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }

            return convertView;
        }

        /**
         * Measures the rendered text at the row's usable width to decide whether the toggle is
         * needed. If it is, the text is expanded or collapsed according to item.expanded.
         */
        private void setupViewAll(DescriptionHolder descriptionHolder, TrainingCampItem item) {
            String text;
            try {
                // Reading the text back from the view measures what the renderer actually
                // produced. If that read fails, an empty string is measured instead.
                text = descriptionHolder.tvTrainingCampInfo.getText().toString();
            } catch (Exception e) {
                text = "";
                AppLogger.logException(e);
            }
            // Usable width is the screen width minus dip2px(92). For example, a 1080-pixel-wide
            // screen where dip2px returns 276 gives 804.
            int width = (int) (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 92));
            int maxLneWidth = AlxTextView.measureTextViewHeight(descriptionHolder.tvTrainingCampInfo, text, width, maxLines)[0];
            // -1 means the text fits within maxLines, so no toggle is needed
            if (maxLneWidth != -1) {
                descriptionHolder.tvTrainingCampViewAll.setVisibility(View.VISIBLE);

                // Expanded removes the line limit and the ellipsis. Collapsed restores maxLines
                // with an end ellipsis. The toggle label changes to match.
                if (item.expanded) {
                    descriptionHolder.tvTrainingCampInfo.setMaxLines(Integer.MAX_VALUE);
                    descriptionHolder.tvTrainingCampInfo.setEllipsize(null);

                    descriptionHolder.tvTrainingCampViewAll.setText("收起文章");
                } else {
                    descriptionHolder.tvTrainingCampInfo.setMaxLines(maxLines);
                    descriptionHolder.tvTrainingCampInfo.setEllipsize(TextUtils.TruncateAt.END);

                    descriptionHolder.tvTrainingCampViewAll.setText("阅读全文");
                }
            }

            // The toggle listener is rebound on every call, even when the toggle stays hidden. It
            // receives the item and holder it acts on.
            descriptionHolder.tvTrainingCampViewAll.setOnClickListener(
                    new ToggleDescriptionClickListener(this, item, descriptionHolder));

        }

        /**
         * Fills up to three picture slots in order. getView has already set the slots INVISIBLE,
         * so unused slots keep their space without showing. A null or empty list leaves the whole
         * strip hidden.
         */
        private void loadPictures(DescriptionHolder descriptionHolder, ArrayList<String> pictures) {
            if (descriptionHolder == null || pictures == null) return;
            if (pictures.size() != 0) {
                descriptionHolder.linTrainingCampPic.setVisibility(View.VISIBLE);
            } else {
                return;
            }
            if (pictures.size() >= 1) {
                descriptionHolder.ivTrainingCampPic1.setVisibility(View.VISIBLE);

                // Every occurrence of "origin" in the URL is replaced with "360_360" before
                // loading, and noImageResId is passed in the options array.
                ImageLoader.loadStringIntoViewWithOptions(getActivity(), pictures.get(0).replace("origin", "360_360"),
                        descriptionHolder.ivTrainingCampPic1, null, new int[]{ImageLoader.noImageResId});
                // Each slot's listener receives the whole picture list, not just its own URL.
                descriptionHolder.ivTrainingCampPic1.setOnClickListener(
                        new ImageOpenFirstClickListener(this, pictures));
            }
            if (pictures.size() >= 2) {
                descriptionHolder.ivTrainingCampPic2.setVisibility(View.VISIBLE);

                ImageLoader.loadStringIntoViewWithOptions(getActivity(), pictures.get(1).replace("origin", "360_360"),
                        descriptionHolder.ivTrainingCampPic2, null, new int[]{ImageLoader.noImageResId});
                descriptionHolder.ivTrainingCampPic2.setOnClickListener(
                        new ImageOpenSecondClickListener(this, pictures));
            }
            if (pictures.size() >= 3) {
                descriptionHolder.ivTrainingCampPic3.setVisibility(View.VISIBLE);

                ImageLoader.loadStringIntoViewWithOptions(getActivity(), pictures.get(2).replace("origin", "360_360"),
                        descriptionHolder.ivTrainingCampPic3, null, new int[]{ImageLoader.noImageResId});
                descriptionHolder.ivTrainingCampPic3.setOnClickListener(
                        new ImageOpenThirdClickListener(this, pictures));
            }
        }


        /**
         * Views of one description row, bound by the constructor. getView assigns richTextHelper
         * right after construction, before the holder is stored in the tag.
         */
        class DescriptionHolder {
            @Bind(R.id.tv_training_camp_date)
            TextView tvTrainingCampDate;
            @Bind(R.id.tv_training_camp_flag)
            TextView tvTrainingCampFlag;
            @Bind(R.id.tv_training_camp_info)
            TextViewFixTouchConsume tvTrainingCampInfo;
            @Bind(R.id.tv_training_camp_view_all)
            TextView tvTrainingCampViewAll;
            @Bind(R.id.lin_training_camp_pic)
            LinearLayout linTrainingCampPic;
            @Bind(R.id.iv_training_camp_pic_1)
            ImageView ivTrainingCampPic1;
            @Bind(R.id.iv_training_camp_pic_2)
            ImageView ivTrainingCampPic2;
            @Bind(R.id.iv_training_camp_pic_3)
            ImageView ivTrainingCampPic3;

            public RichTextRenderer richTextHelper;

            DescriptionHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Views of one trade row, bound by the constructor. getView assigns richTextHelper right
         * after construction, before the holder is stored in the tag.
         */
        class BuyOrSellOrFollowHolder {
            @Bind(R.id.tv_training_camp_date)
            TextView tvTrainingCampDate;
            @Bind(R.id.tv_training_camp_flag)
            TextView tvTrainingCampFlag;
            @Bind(R.id.lin_training_camp_stock)
            LinearLayout linTrainingCampStock;
            @Bind(R.id.tv_training_camp_name)
            TextView tvTrainingCampName;
            @Bind(R.id.tv_training_camp_stock_code)
            TextView tvTrainingCampStockCode;
            @Bind(R.id.tv_training_camp_entrusted_price)
            TextView tvTrainingCampEntrustedPrice;
            @Bind(R.id.tv_training_camp_position)
            TextView tvTrainingCampPosition;
            @Bind(R.id.tv_training_camp_explanation)
            TextView tvTrainingCampExplanation;
            @Bind(R.id.tv_training_camp_research_report)
            TextView tvTrainingCampResearchReport;
            @Bind(R.id.view_dividing_line)
            View viewDividingLine;
            @Bind(R.id.lin_training_camp_info)
            LinearLayout linTrainingCampInfo;
            @Bind(R.id.space_line)
            Space spaceLine;
            @Bind(R.id.tv_traincamp_risk_warning)
            TextView tvTraincampRiskWarning;

            public RichTextRenderer richTextHelper;

            BuyOrSellOrFollowHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Fills ApiUrls.TRAINING_CAMP_URL in this order: user id, courseType, courseId, offset, a
     * literal 0 and pageNo. The format's placeholders must follow the same order.
     */
    final void loadData() {
        String url = String.format(ApiUrls.TRAINING_CAMP_URL, AppSession
                .getInstance().getUser().getUserId(), courseType, courseId, this.offset, 0, this.pageNo);
        getDataRequest2().request(url, new TrainingCampRequestCallback(this));
    }

    /**
     * An empty response returns without touching the list. Otherwise the adapter is notified on
     * both the normal path and the exception path, so whatever was parsed before a failure is
     * still displayed.
     */
    void handleResponse(String responseString) {
        if (TextUtils.isEmpty(responseString)) {
            return;
        }

        try {
            // Top-level fields are separated by <|>, entries by <~>, entry fields by <^>, trade fields by <*>
            String[] segments = ToolUtils.splitNonEmpty(responseString, "<\\|>");

            // Clearing happens before the status check, so a refresh that comes back with an error
            // message still empties the list.
            if (offset == 0) {
                items.clear();
            }

            // Segment 0 is the status. "1" means success, and any other value shows segment 1 as a
            // short toast.
            if (TextUtils.equals(segments[0], "1")) {
                header.rootView.setVisibility(View.VISIBLE);

                // Segment 3 controls the renew area. "0" or empty hides the renew link and
                // divider, "1" shows them with segment 2 as the service time, and any other value
                // leaves the previous state.
                if (TextUtils.equals(segments[3], "0") || TextUtils.isEmpty(segments[3])) {
                    tvTrainingCampRenew.setVisibility(View.GONE);
                    tvServiceTime.setVisibility(View.INVISIBLE);
                    viewRenewLine.setVisibility(View.GONE);
                } else if (TextUtils.equals(segments[3], "1")) {
                    tvTrainingCampRenew.setVisibility(View.VISIBLE);
                    tvServiceTime.setVisibility(View.VISIBLE);
                    tvServiceTime.setText("服务时间：" + segments[2]);
                    viewRenewLine.setVisibility(View.VISIBLE);

                }

                // Load-more is enabled only when segment 4 is exactly "1", so the next successful
                // response can switch it off again.
                xlvTrainingCamp.setPullLoadEnable("1".equals(segments[4]));

                if (TextUtils.isEmpty(segments[5])) {
                    header.ivArrow.setVisibility(View.GONE);
                } else {
                    header.ivArrow.setVisibility(View.VISIBLE);
                    arrowLink = segments[5];
                }
                header.tvTrainingCampExplanation.setText(segments[6]);

                // Segment 7 holds all feed entries, separated by <~>.
                String speciatTagString = segments[7];

                String[] textItems = ToolUtils.splitNonEmpty(speciatTagString, "<~>");
                for (String item : textItems) {
                    TrainingCampItem trainingCampItem = new TrainingCampItem();

                    // Each entry's fields are: 0 traderId, 1 uid, 2 name, 3 photo URL, 4 trade
                    // payload, 5 date. A missing index throws, which skips this and the remaining
                    // entries but keeps those already added.
                    String[] childSegments = ToolUtils.splitNonEmpty(item, "<\\^>");
                    trainingCampItem.traderId = ToolUtils.parseInt(childSegments[0]);
                    trainingCampItem.uid = ToolUtils.parseInt(childSegments[1]);
                    // The header name and avatar are set for every entry, so the last entry's
                    // values are the ones left on screen.
                    header.tvName.setText(childSegments[2]);
                    trainingCampItem.name = childSegments[2];
                    ImageLoader.loadStringIntoViewWithOptions(getActivity(), childSegments[3], header.civTx, null, new int[]{ImageLoader.placeholderResId});
                    trainingCampItem.photoUrl = childSegments[3];

                    String segmentString1 = childSegments[4];
                    // Trade payload order: 0 type, 1 explanation, 2 picture URLs joined by |, 3
                    // stock code, 4 stock name, 5 low price, 6 high price, 7 position, 8 report
                    // URL, 9 report title.
                    String[] childSegments2 = ToolUtils.splitNonEmpty(segmentString1, "<\\*>");
                    trainingCampItem.type = ToolUtils.parseInt(childSegments2[0]);

                    trainingCampItem.explanation = childSegments2[1];
                    trainingCampItem.stockCode = childSegments2[3];
                    trainingCampItem.stockName = childSegments2[4];
                    trainingCampItem.priceLow = childSegments2[5];
                    trainingCampItem.priceHigh = childSegments2[6];
                    trainingCampItem.position = childSegments2[7];
                    trainingCampItem.reportUrl = childSegments2[8];
                    trainingCampItem.reportTitle = childSegments2[9];

                    String[] photos = ToolUtils.splitNonEmpty(childSegments2[2], "\\|");
                    for (String picUrl : photos) {
                        trainingCampItem.pictures.add(picUrl);
                    }

                    trainingCampItem.date = childSegments[5];
                    items.add(trainingCampItem);
                }

                // userInfo takes uid, name and photo from the first item and lid from segment 8.
                // If the list is empty, getFirst throws before any of these are set, and the catch
                // below handles it.
                if (userInfo == null) {
                    userInfo = new TeacherProfile();
                }
                userInfo.uid = items.getFirst().uid;
                userInfo.name = items.getFirst().name;
                userInfo.photoUrl = items.getFirst().photoUrl;
                userInfo.lid = ToolUtils.parseInt(segments[8]);


            } else {
                ToastUtil.showShortToast(getActivity(), segments[1]);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any parse failure is logged here instead of crashing, and the adapter is still
            // refreshed with the items gathered so far.
            AppLogger.logException(e);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The null checks let this run after onDestroyView has unbound the views. Both refresh and
     * load-more are stopped, whichever one was active.
     */
    final void stopLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        if (xlvTrainingCamp != null) {
            xlvTrainingCamp.stopRefresh();
            xlvTrainingCamp.stopLoadMore();
        }
    }

}
