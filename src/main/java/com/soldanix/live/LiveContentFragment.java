/*
 * Displays a pull-to-refresh, load-more RecyclerView of one content type, chosen by the "type"
 * argument, and fetches its rows page by page. onCreateView reads the type and binds views.
 * onActivityCreated picks one of four adapters, sets the empty-state texts, installs listeners and
 * starts the first request. loadData builds the list URL from the type, the paging cursor lastId,
 * the user id and the room account's lid, and hands the response to LiveContentDataCallback. All
 * adapters read the same items list of String[] rows, whose column layout depends on the type;
 * column 0 of the last row becomes the next cursor.
 */
package com.soldanix.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.action.FaceUtils.CenteredImageSpan;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.WeakHandler;
import com.soldanix.widget.RecyclerDecoration;
import com.soldanix.widget.SuperTextView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveContentFragment extends BaseFragment {
    /**
     * These are the values of the "type" argument, and they are also sent in the list request.
     * onActivityCreated switches on them to pick the adapter and the empty-state texts.
     */
    protected static final int TYPE_COURSE = 1;
    protected static final int TYPE_TIPS = 2;
    protected static final int TYPE_ARTICLE= 3;
    protected static final int TYPE_ASK_SHARES= 4;
    private TeacherProfile account;

    @Bind(R.id.srl_live_content_refreshLayout)
    SmartRefreshLayout srlLiveContentRefreshLayout;
    @Bind(R.id.rv_live_content)
    RecyclerView rvLiveContent;
    @Bind(R.id.kc)
    LinearLayout kc;
    private View rootView;
    RecyclerView.Adapter adapter;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Paging cursor sent with each request: "0" for the first page, then the column-0 value of the
     * last loaded row, which loadMore sets.
     */
    String lastId = "0";
    int type = TYPE_COURSE;
    /**
     * Rows shared by whichever adapter is active; each adapter reads columns by index, so the
     * column layout must match the type. Adapters with a header subtract headerCount from the
     * position before indexing this list.
     */
    LinkedList<String[]> items = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, the type stays TYPE_COURSE.
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }
        rootView = inflateView(R.layout.fragment_live_content);
        // Fills the @Bind fields through LiveContentFragment$$ViewBinder; every later view access
        // depends on it, and it throws if any required id is missing from the layout.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, before loadData runs, because the request URL uses account.lid.
        account = ((MyApplication)getActivity().getApplication()).getRoom();
        rvLiveContent.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        // Only types 1 and 2 (the course and tips lists) get the divider decoration; articles and
        // questions are drawn without it.
        if (type <= 2) {
            rvLiveContent.addItemDecoration(new RecyclerDecoration(hostActivity, 1));
        }
        srlLiveContentRefreshLayout.setEnableLoadMore(true);
        srlLiveContentRefreshLayout.setEnableRefresh(true);

        // Each case stores the adapter both in its typed field and in adapter, and sets the
        // empty-state texts in tvTop and tvBottom; only TYPE_ASK_SHARES hides the bottom link.
        switch (type) {
            case TYPE_COURSE:
                courseAdapter = new CourseAdapter();
                adapter = courseAdapter;
                rvLiveContent.setAdapter(courseAdapter);
                tvTop.setText("该播主未发布课程");
                tvBottom.setText("查看更多赚钱机会");
                tvBottom.setVisibility(View.VISIBLE);
                break;
            case TYPE_TIPS:
                tipsAdapter = new TipsAdapter();
                adapter = tipsAdapter;
                rvLiveContent.setAdapter(tipsAdapter);
                tvTop.setText("暂无锦囊");
                tvBottom.setText("查看更多赚钱机会");
                tvBottom.setVisibility(View.VISIBLE);
                break;
            case TYPE_ARTICLE:
                articleAdapter = new ArticleAdapter();
                adapter = articleAdapter;
                rvLiveContent.setAdapter(articleAdapter);
                tvTop.setText("该播主未发布文章");
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText("去看看最新精彩文章");
                break;
            case TYPE_ASK_SHARES:
                askSharesAdapter = new AskSharesAdapter();
                adapter = askSharesAdapter;
                rvLiveContent.setAdapter(askSharesAdapter);
                tvTop.setText("暂无数据");
                tvBottom.setVisibility(View.GONE);
                break;
        }

        loading.setVisibility(View.VISIBLE);

        initListeners();
        // At this point lastId still holds its initial "0".
        loadData();
    }

    /**
     * 刷新、加载监听
     */
    private void initListeners() {
        // Refresh, load-more and the bottom link's click are delegated to listener classes that
        // receive this fragment.
        srlLiveContentRefreshLayout.setOnRefreshListener(new LiveContentRefreshListener(this) );
        srlLiveContentRefreshLayout.setOnLoadMoreListener(new LiveContentLoadMoreListener(this));
        tvBottom.setOnClickListener(new LiveContentTabClickListener(this) );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view hierarchy is gone; the view fields must not be
        // used after this.
        ButterKnife.unbind(this);
    }

    final void loadData() {
        // Placeholders are filled in order: an empty string, the type, the cursor lastId, the
        // current user's id, and the room account's lid as text. The response goes to
        // LiveContentDataCallback with this fragment.
        String url = String.format(ApiUrls.LIVE_CONTENT_LIST, "", type, lastId,
                AppSession.getInstance().getUser().getUserId(), account.lid + "");
        getDataRequest2().request(url, new LiveContentDataCallback(this));
    }

    final void loadMore() {
        // Cursor paging: column 0 of the last row becomes lastId before the request. items must
        // not be empty, since LinkedList.getLast throws NoSuchElementException on an empty list.
        lastId = items.getLast()[0];
        loadData();
    }

    /**
     * List with an optional explanatory header at position 0, followed by one row per item. The
     * header shows only when items is non-empty and the "I_know_Course" preference, read once when
     * the adapter is built, is false.
     */
    class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final LiveContentFragment fragment = LiveContentFragment.this;
        public final int TYPE_HEADER = 0;
        public final int TYPE_COURSE_ITEM = 1;

        boolean knowCourse = PrefUtils.getCachePrefs().getBoolean("I_know_Course", false);
        /**
         * Recomputed in getItemCount, which RecyclerView calls before it lays out positions;
         * getItemViewType, isHeaderPosition and onBindViewHolder rely on that value.
         */
        int headerCount = 1;

        public int getDataCount() {
            return items.size();
        }

        public boolean isHeaderPosition(int position) {
            return headerCount != 0 && position < headerCount;
        }

        @Override
        public int getItemViewType(int position) {
            int dataCount = getDataCount();
            if (headerCount != 0 && position < headerCount) {
                return TYPE_HEADER;
            } else {
                return TYPE_COURSE_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new CourseAdapter.HeaderViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.header_what_is, parent, false));
            } else if (viewType == TYPE_COURSE_ITEM) {
                return new CourseAdapter.CourseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_list, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder h = (HeaderViewHolder)holder;
                h.tvWhatIsTitle.setText("课程是什么");
                h.tvWhatIsCon1.setText("1.学习战法、独家投资战法倾囊传授。");
                h.tvWhatIsCon2.setText("2.战法结合实战，训练营模拟盘买卖操作演示。");
                h.tvWhatIsCon3.setText("3.案例分析，最新个股成功案例剖析总结。");
                h.tvWhatIsOk.setOnClickListener(new CourseKnownClickListener(this));
            }else if (holder instanceof CourseViewHolder) {
                CourseViewHolder h = (CourseViewHolder)holder;
                try {
                    // Subtracting headerCount maps the adapter position to a row. Example: 3 rows
                    // with the preference false give headerCount 1 and 4 items, so position 0 is
                    // the header and position 2 reads items.get(1); with the header hidden,
                    // position 2 reads items.get(2).
                    String[] row = items.get(position - headerCount);
                    // Course row columns used here: 1 name, 2 image source, 3 description, 4
                    // original price, 5 current price, 6 a flag choosing ivYdy over tvCourse, 8
                    // video flag, and 9 a flag whose "0" shows tvTraincamp.
                    h.tvCourseName.setText(row[1]);
                    h.tvCourseName.getPaint().setFakeBoldText(true);
                    ImageLoader2.loadImage(5, row[2], h.ivPic, null, new int[]{R.drawable.no_img});
                    h.tvDescrip.setText(row[3]);
                    // An original price of exactly "0" hides the struck-through price; any other
                    // text is shown trimmed after "¥ ".
                    if (TextUtils.equals(row[4], "0")) {
                        h.tvNativePrice.setVisibility(View.GONE);
                    } else {
                        h.tvNativePrice.setVisibility(View.VISIBLE);
                        h.tvNativePrice.setText("¥ " + row[4].trim());
                        h.tvNativePrice.getPaint().setStrikeThruText(true);
                    }

                    // A current price of "0" shows the free label and hides both tvCourse and
                    // ivYdy. Otherwise the price is shown and column 6 decides: "1" shows ivYdy
                    // and hides tvCourse, and any other value does the reverse.
                    if (TextUtils.equals(row[5], "0")) {
                        h.tvNowPrice.setText("免费");
                        // tvCourse uses INVISIBLE, so it keeps its space in the layout, unlike
                        // ivYdy, which is set to GONE.
                        h.tvCourse.setVisibility(View.INVISIBLE);
                        h.ivYdy.setVisibility(View.GONE);
                    } else {
                        h.tvNowPrice.setVisibility(View.VISIBLE);
                        h.tvNowPrice.setText("¥ " + row[5].trim());

                        if (TextUtils.equals(row[6], "1")) {
                            h.ivYdy.setVisibility(View.VISIBLE);
                            h.tvCourse.setVisibility(View.INVISIBLE);
                        } else {
                            h.ivYdy.setVisibility(View.GONE);
                            h.tvCourse.setVisibility(View.VISIBLE);
                        }
                    }

                    h.ivVideoFlag.setVisibility(TextUtils.equals(row[8], "1") ?
                            View.VISIBLE : View.GONE); // 是否有视频
                    h.tvTraincamp.setVisibility(TextUtils.equals(row[9], "0") ?
                            View.VISIBLE : View.GONE);
                    h.tvTraincamp.setOnClickListener(new CourseEnterClickListener(this, row));

                    // The background and click listener are reset on every bind because holders
                    // are recycled across rows; the listener captures this row.
                    h.relaDetail.setBackgroundColor(getResources().getColor(R.color.col_itembgColor));
                    h.relaDetail.setOnClickListener(new CourseListOpenListener(this, row));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }

        @Override
        public int getItemCount() {
            try {
                // An empty list also drops the header, so it yields a count of 0 instead of a lone
                // header.
                if (getDataCount()==0) {
                    headerCount = 0;
                } else {
                    headerCount = knowCourse ? 0 : 1;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return  headerCount + getDataCount();
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_what_is_title)
            TextView tvWhatIsTitle;
            @Bind(R.id.tv_what_is_con_1)
            TextView tvWhatIsCon1;
            @Bind(R.id.tv_what_is_con_2)
            TextView tvWhatIsCon2;
            @Bind(R.id.tv_what_is_con_3)
            TextView tvWhatIsCon3;
            @Bind(R.id.tv_what_is_ok)
            TextView tvWhatIsOk;
            @Bind(R.id.lin_live_content_what_is)
            LinearLayout linLiveContentWhatIs;

            HeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
        class CourseViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_pic)
            ImageView ivPic;
            @Bind(R.id.iv_video_flag)
            ImageView ivVideoFlag;
            @Bind(R.id.fl_pic)
            FrameLayout flPic;
            @Bind(R.id.tv_course_name)
            TextView tvCourseName;
            @Bind(R.id.tv_descrip)
            TextView tvDescrip;
            @Bind(R.id.tv_now_price)
            TextView tvNowPrice;
            @Bind(R.id.tv_native_price)
            TextView tvNativePrice;
            @Bind(R.id.tv_course)
            SuperTextView tvCourse;
            @Bind(R.id.tv_traincamp)
            SuperTextView tvTraincamp;
            @Bind(R.id.rela_detail)
            RelativeLayout relaDetail;
            @Bind(R.id.iv_ydy)
            ImageView ivYdy;

            CourseViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * One row per item with no header, so adapter positions index items directly.
     */
    class AskSharesAdapter extends RecyclerView.Adapter<AskSharesAdapter.AskSharesViewHolder> {
        final LiveContentFragment fragment = LiveContentFragment.this;
        @Override
        public AskSharesAdapter.AskSharesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AskSharesAdapter.AskSharesViewHolder(
                    LayoutInflater.from(getActivity()).inflate(R.layout.item_question, parent, false));
        }

        @Override
        public void onBindViewHolder(AskSharesAdapter.AskSharesViewHolder holder, int position) {
            try {
                // Question row columns used here: 1 question, 4 name, 5 avatar image, 6 time, 7
                // direction flag, and 8 answer.
                String[] row = items.get(position);
                ImageLoader2.loadImage(row[5], holder.ivTx, null, new int[]{R.drawable.default_tx});
                holder.ivTx.setOnClickListener(new AskSharesUserClickListener(this, row));
                holder.tvQuestion.setText(row[1]);
                holder.tvName.setText(row[4]);
                holder.tvTime.setText(row[6]);
                // The flag "1" picks ic_zhang and "0" picks ic_die; any other value clears the
                // image, so a recycled holder does not keep an earlier row's icon.
                if (row[7].equals("1")) {
                    holder.ivZhangdie.setImageResource(R.drawable.ic_zhang);
                } else if (row[7].equals("0")) {
                    holder.ivZhangdie.setImageResource(R.drawable.ic_die);
                } else {
                    holder.ivZhangdie.setImageDrawable(null);
                }
                holder.tvAnswer.setText(row[8]);
                holder.linQuestion.setOnClickListener(new AskSharesQuestionClickListener(this, row));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class AskSharesViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_zhangdie)
            ImageView ivZhangdie;
            @Bind(R.id.tv_question)
            TextView tvQuestion;
            @Bind(R.id.tv_answer)
            TextView tvAnswer;
            @Bind(R.id.iv_tx)
            ImageView ivTx;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.lin_question)
            LinearLayout linQuestion;

            AskSharesViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 构造标题内容带标签的文本
     * @param tag 标签类型（1-5），其他值不加标签
     */
    private CharSequence buildTagTitle(String title, String tag) {
        // Tags "1" to "5" map to one of five label drawables; for any other tag res stays -1 and
        // the title comes back unchanged. A null tag makes the string switch throw a
        // NullPointerException.
        int res = -1;
        switch (tag) {
            case "1": res = R.drawable.bq_jn; break;
            case "2": res = R.drawable.bq_jy; break;
            case "3": res = R.drawable.bq_lj; break;
            case "4": res = R.drawable.bq_px; break;
            case "5": res = R.drawable.bq_rd; break;
        }
        if (res != -1) {
            // The label is drawn at a fixed 57 x 18 dp, whatever the drawable's own size.
            int with = DensityUtils.dp2px(getContext(), 57);
            int height = DensityUtils.dp2px(getContext(), 18);
            Drawable img = getResources().getDrawable(res);
            img.setBounds(0, 0, with, height);
            CenteredImageSpan span = new CenteredImageSpan(img);
            // Two spaces are appended and the span covers only the last one, so the first space is
            // a gap and the second is drawn as the image. Example: "Abc" becomes "Abc  " with
            // length 5, and the span covers index 4 to 5.
            title += "  ";
            int end = title.length();
            SpannableString ss = new SpannableString(title);
            ss.setSpan(span, end -1, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return ss.subSequence(0, end);
        } else {
            return title;
        }
    }

    /**
     * Matches tags written as [ic:name] and captures the name, which may hold any characters
     * except square brackets.
     */
    private String iconTagRegex = "\\[ic:([^\\[\\]]+)\\]";
    // 将文本中的 [ic:名称] 替换为对应图标
    public SpannableStringBuilder applyEmoticons(String str) {
        // Builds the result over the unchanged text and marks each resolved tag with an ImageSpan,
        // so the tag characters stay in the string but are drawn as the icon. Matching ignores
        // case, but the reflective field lookup does not.
        Pattern p = Pattern.compile(iconTagRegex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        while (m.find()) {
            String key  = m.group(1);
            try {
                // The name is looked up by reflection as a static field of R.drawable. An unknown
                // name throws, is caught, and the tag stays as plain text. A value that parses to
                // 0 is also left as text.
                Field field = R.drawable.class.getDeclaredField(key);
                int resId = ToolUtils.parseInt(field.get(null).toString());
                if (resId != 0) {
                    Drawable drawable = getResources().getDrawable(resId);
                    // The icon keeps its intrinsic size, unlike the fixed-size labels in
                    // buildTagTitle.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable);
                    int start = m.start();
                    // 5 is the length of "[ic:" plus "]", so the span covers the whole tag, the
                    // same range as m.end(). Example: "[ic:ic_tzgd_free]" has a 12-character name,
                    // giving end = start + 17.
                    int end = start + key.length() + 5;
                    ssb.setSpan(span, m.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ssb;
    }

    /**
     * One row per item with no header; the title may end in an inline icon tag that applyEmoticons
     * renders.
     */
    class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {
        final LiveContentFragment fragment = LiveContentFragment.this;

        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(
                    LayoutInflater.from(getActivity()).inflate(R.layout.item_tzgd, parent, false));
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder holder, int position) {
            try {
                String[] row =  items.get(position);
                // Article row columns used here: 1 title, 3 name, 4 avatar image, 5 a flag for the
                // title icon, 6 time, and 7 stock text.
                holder.tvName.setText(row[3]);
                holder.tvTime.setText(row[6]);
                // An empty or null stock text hides tvStock; it is made visible again explicitly
                // because holders are recycled.
                if (TextUtils.isEmpty(row[7])) {
                    holder.tvStock.setVisibility(View.GONE);
                } else {
                    holder.tvStock.setVisibility(View.VISIBLE);
                    holder.tvStock.setText(row[7]);
                }

                ImageLoader.loadStringIntoView( row[4], holder.ivTx, null, new int[]{R.drawable.default_tx});

                String title = row[1];
                // Any value other than "0" appends the [ic:ic_tzgd_free] tag after a space, and
                // applyEmoticons turns it into an icon.
                if (!row[5].equals("0")) {
                    title += " " + "[ic:ic_tzgd_free]";
                }
                holder.tvTitle.setText(applyEmoticons(title));
                holder.tvTitle.getPaint().setFakeBoldText(true);
                holder.linTzgd.setOnClickListener(new ArticleClickListener(this, row));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ArticleViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.cb_select_status)
            CheckBox cbSelectStatus;
            @Bind(R.id.iv_tx)
            ImageView ivTx;
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_stock)
            TextView tvStock;
            @Bind(R.id.lin)
            LinearLayout lin;
            @Bind(R.id.lin_tzgd)
            LinearLayout linTzgd;

            ArticleViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    WeakHandler textHelper = new WeakHandler();

    /**
     * Uses the same header scheme as CourseAdapter, driven by the "I_know_Tips" preference: a
     * header sits at position 0 only when items is non-empty and the preference is false.
     */
    class TipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        final LiveContentFragment fragment = LiveContentFragment.this;
        public final int TYPE_HEADER = 0;
        public final int TYPE_TIP = 1;

        boolean knowTips = PrefUtils.getCachePrefs().getBoolean("I_know_Tips", false);
        /**
         * getItemCount recomputes this before positions are used; positions map to rows the same
         * way as in CourseAdapter.
         */
        int headerCount = 1;

        public int getDataCount() {
            return items.size();
        }

        public boolean isHeaderPosition(int position) {
            return headerCount != 0 && position < headerCount;
        }

        @Override
        public int getItemViewType(int position) {
            int dataCount = getDataCount();
            if (headerCount != 0 && position < headerCount) {
                return TYPE_HEADER;
            } else {
                return TYPE_TIP;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new HeaderViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.header_what_is, parent, false));
            } else if (viewType == TYPE_TIP){
                return new TipsViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_strategy, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder h = (HeaderViewHolder)holder;
                h.tvWhatIsTitle.setText("锦囊是什么");
                h.tvWhatIsCon1.setText("1.推荐牛股，明确买卖点位及操作仓位。");
                h.tvWhatIsCon2.setText("2.实时提醒，精选个股动态实时把握。");
                h.tvWhatIsCon3.setText("3.趋势分析，专业股市分析思路和交易方法。");
                h.tvWhatIsOk.setOnClickListener(new TipsKnownClickListener(this));
            }else if ( holder instanceof TipsViewHolder) {
                TipsViewHolder h = (TipsViewHolder) holder;
                try {
                    // Tip row columns used here: 1 title, 2 label tag for buildTagTitle, 3 type
                    // code for the icon, 4 running days, and 6 intro.
                    String[] row = items.get(position - headerCount);
                    h.tvTitle.setText(buildTagTitle(row[1], row[2]));
                    h.tvTitle.setTextColor(getResources().getColor(R.color.col_tvColor2));
                    h.tvTitle.getPaint().setFakeBoldText(true);
                    h.tvIntro.setText(row[6]);
                    h.tvDays.setText("已运行" + row[4] + "天");
                    int res=-1;
                    // Type codes "1" to "4" choose an icon; any other code leaves res at -1, and
                    // the icon is hidden again on a recycled holder.
                    switch (row[3]) {
                        case "1":
                            res = R.drawable.icon_zs;break;
                        case "2":
                            res = R.drawable.icon_ts;break;
                        case "3":
                            res = R.drawable.icon_ys;break;
                        case "4":
                            res = R.drawable.icon_tz;break;
                    }
                    if (res > 0) {
                        h.ivType.setVisibility(View.VISIBLE);
                        h.ivType.setImageDrawable(getResources().getDrawable(res));
                    } else {
                        h.ivType.setVisibility(View.GONE);
                    }
                    // The click listener captures this row and is replaced on every bind.
                    h.relStrategy.setOnClickListener(new TipsHelpClickListener(this, row));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
        }

        @Override
        public int getItemCount() {
            try {
                // As in CourseAdapter, an empty list drops the header, so the count is 0.
                if (getDataCount()==0) {
                    headerCount = 0;
                } else {
                    headerCount = knowTips ? 0 : 1;
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return  headerCount + getDataCount();
        }

        /**
         * Has the same fields as CourseAdapter.HeaderViewHolder over the same header_what_is
         * layout; each adapter fills in its own texts.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_what_is_title)
            TextView tvWhatIsTitle;
            @Bind(R.id.tv_what_is_con_1)
            TextView tvWhatIsCon1;
            @Bind(R.id.tv_what_is_con_2)
            TextView tvWhatIsCon2;
            @Bind(R.id.tv_what_is_con_3)
            TextView tvWhatIsCon3;
            @Bind(R.id.tv_what_is_ok)
            TextView tvWhatIsOk;
            @Bind(R.id.lin_live_content_what_is)
            LinearLayout linLiveContentWhatIs;

            HeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
        class TipsViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.iv_type)
            ImageView ivType;
            @Bind(R.id.tv_intro)
            TextView tvIntro;
            @Bind(R.id.tv_days)
            TextView tvDays;
            @Bind(R.id.rel_strategy)
            RelativeLayout relStrategy;

            TipsViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }
    // adapter 持有
    TipsAdapter tipsAdapter;
    /**
     * onActivityCreated assigns only the field matching type, and adapter refers to that same
     * instance; the other fields stay null.
     */
    ArticleAdapter articleAdapter;
    CourseAdapter courseAdapter;
    AskSharesAdapter askSharesAdapter;

}
