/*
 * Shows one tab of a user's home page as a vertical list of courses, tips, articles or questions,
 * chosen by the integer "type" argument. onActivityCreated picks the adapter and empty-state texts
 * for that type, shows the loading view and sends the first request, handing this fragment to the
 * callback object. All four adapters read the same dataList of String arrays, whose column
 * meanings depend on the type. Paging sends the first column of the last row as the cursor for the
 * next request. Two helpers render a trailing tag icon after a title, and turn [ic:name] markers
 * into drawable images.
 */
package com.soldanix.simulatetrade;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.soldanix.action.FaceUtils;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.RecyclerDecoration;
import com.soldanix.widget.SuperTextView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MasterHandContentFragment extends BaseFragment {

    private View rootView;
    /**
     * Profile being shown, read from the host activity; loadData substitutes an empty UserInfo2 if
     * it is null.
     */
    private UserInfo2 userInfo;
    private CourseAdapter courseAdapter;
    private TipsAdapter tipsAdapter;
    private ArticleAdapter articleAdapter;
    private AskSharesAdapter askSharesAdapter;
    /**
     * Whichever of the four adapters matches contentType, held under the common raw adapter type.
     */
    RecyclerView.Adapter adapter;
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.kc)
    LinearLayout kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Parent fragment, cast in onActivityCreated, so this fragment must be nested inside a
     * MasterHandCenterFragment.
     */
    MasterHandCenterFragment centerFragment;


    /**
     * Rows shared by all four adapters; each adapter reads its own column layout. Index 0 of every
     * row is used as the paging cursor.
     */
    LinkedList<String[]> dataList = new LinkedList<>();
    /**
     * Paging cursor sent with each request; "0" means the first page.
     */
    String lastItemId = "0";
    /**
     * Selects the tab, with values from TYPE_COURSE to TYPE_ASK; it defaults to courses when the
     * fragment has no arguments.
     */
    int contentType = 1;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;
    protected boolean canLoadMore = true;


    /**
     * Matches "[ic:name]" where the name contains no square brackets; group 1 captures the name.
     */
    private String iconTagRegex = "\\[ic:([^\\[\\]]+)\\]";


    /**
     * These values are both the "type" argument and the content type placed in the request URL.
     */
    protected static final int TYPE_COURSE = 1;
    protected static final int TYPE_TIPS = 2;
    protected static final int TYPE_ARTICLE = 3;
    protected static final int TYPE_ASK = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With arguments but no "type" key, getInt returns 0, which matches none of the switch
        // cases in onActivityCreated.
        if (getArguments() != null) {
            contentType = getArguments().getInt("type");
        }
        rootView = inflateView(R.layout.fragment_master_hand_content);
        // Binding must happen here, because onActivityCreated uses rvContent, tvTop and the other
        // bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host activity, so this fragment only works inside UserHomeActivity.
        userInfo = ((UserHomeActivity) getActivity()).user;
        centerFragment = (MasterHandCenterFragment) getParentFragment();
        rvContent.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        // Only the course and tips lists (types 1 and 2) get the divider decoration.
        if (contentType <= TYPE_TIPS) {
            rvContent.addItemDecoration(new RecyclerDecoration(hostActivity, 1));
        }
        // Each case points adapter and the typed adapter field at the same instance and sets the
        // empty-state texts; only the question tab hides tvBottom.
        switch (contentType) {
            case TYPE_COURSE:
                courseAdapter = new CourseAdapter();
                adapter = courseAdapter;
                rvContent.setAdapter(courseAdapter);
                tvTop.setText("该播主未发布课程");
                tvBottom.setText("查看更多赚钱机会");
                tvBottom.setVisibility(View.VISIBLE);
                break;
            case TYPE_TIPS:
                tipsAdapter = new TipsAdapter();
                adapter = tipsAdapter;
                rvContent.setAdapter(tipsAdapter);
                tvTop.setText("暂无锦囊");
                tvBottom.setText("查看更多赚钱机会");
                tvBottom.setVisibility(View.VISIBLE);
                break;
            case TYPE_ARTICLE:
                articleAdapter = new ArticleAdapter();
                adapter = articleAdapter;
                rvContent.setAdapter(articleAdapter);
                tvTop.setText("该播主未发布文章");
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText("去看看最新精彩文章");
                break;
            case TYPE_ASK:
                askSharesAdapter = new AskSharesAdapter();
                adapter = askSharesAdapter;
                rvContent.setAdapter(askSharesAdapter);
                tvTop.setText("暂无数据");
                tvBottom.setVisibility(View.GONE);
                break;
        }
        // The loading view is made visible before the first request is sent.
        loading.setVisibility(View.VISIBLE);
        initBottomClick();
        loadData();
    }

    /**
     * 初始化下方点击监听器
     */
    private void initBottomClick() {
        // The listener receives this fragment, so the bottom link's action depends on the
        // fragment's state, such as contentType.
        tvBottom.setOnClickListener(new MasterHandContentTabClickListener(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Avoids a null dereference when reading uid; an empty profile supplies whatever default
        // uid UserInfo2 has.
        if (userInfo == null) {
            userInfo = new UserInfo2();
        }
        // Fills the URL template with, in order, the uid as text, the content type, the paging
        // cursor, the session user's type and an empty final value.
        String path = String.format(ApiUrls.MASTER_HAND_CONTENT_URL, "" + userInfo.uid, Integer.valueOf(contentType),
                lastItemId, Integer.valueOf(AppSession.getInstance().getUser().getUserType()), "");
        // The response is handled by MasterHandContentLoadCallback, which is given this fragment.
        getDataRequest2().request(path, new MasterHandContentLoadCallback(this));
    }

    protected void loadMore() {
        // Uses the id column of the last loaded row as the next cursor; getLast throws on an empty
        // list, so this must only run after at least one row has loaded.
        lastItemId = dataList.getLast()[0];
        loadData();
    }


    /**
     * 在标题后面添加标签图标
     * param  type 标签类型
     */

    private CharSequence buildTitleWithIcon(String title, String type) {
        // Icon size in dp, converted to pixels only when a known tag type is given.
        int width = 57;
        int height = 18;
        int image = -1;
        CharSequence charSequence = title;
        // Tag types "1" to "5" each map to a label drawable; any other value leaves image at -1,
        // and the title is returned unchanged as plain text.
        switch (type) {
            case "1":
                image = R.drawable.bq_jn;
                break;
            case "2":
                image = R.drawable.bq_jy;
                break;
            case "3":
                image = R.drawable.bq_lj;
                break;
            case "4":
                image = R.drawable.bq_px;
                break;
            case "5":
                image = R.drawable.bq_rd;
                break;
        }
        if (image != -1) {
            width = DensityUtils.dpToPx(getContext(), width);
            height = DensityUtils.dpToPx(getContext(), height);
            Drawable drawable = getResources().getDrawable(image);
            drawable.setBounds(0, 0, width, height);
            FaceUtils.CenteredImageSpan span = new FaceUtils.CenteredImageSpan(drawable);
            // Two spaces are appended and the icon replaces only the last one, so one space
            // separates text from icon; for "ABC", the result is "ABC  " with length 5, and the
            // span covers index 4 to 5.
            title += "  ";
            int mLen = title.length();
            SpannableString spannable = new SpannableString(title);
            spannable.setSpan(span, mLen - 1, mLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // subSequence over the full length returns the text with the image span attached.
            charSequence = spannable.subSequence(0, mLen);
        }
        return charSequence;
    }


    /**
     * 将[ic:xxx]标签替换为对应的图标
     * param text
     */
    public SpannableStringBuilder buildEmoticonText(String text) {
        // Matching is case-insensitive, but the captured name is used exactly as written in the
        // reflective field lookup below.
        Matcher m = Pattern.compile(iconTagRegex, Pattern.CASE_INSENSITIVE).matcher(text);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        while (m.find()) {
            String key = m.group(1);
            try {
                // Looks up a static field of R.drawable with the tag's name; an unknown name
                // throws NoSuchFieldException, which is caught below, and the tag then stays as
                // plain text.
                Field iconResource = R.drawable.class.getDeclaredField(key);
                Object obj = iconResource.get(null);
                // The resource id is read by converting the field value to text and parsing it
                // back; a result of 0 leaves the tag as text.
                int resId = ToolUtils.parseInt(obj.toString());
                if (resId != 0) {
                    Drawable drawable = getResources().getDrawable(resId);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable);
                    int start = m.start();
                    // The tag's length is the name plus 5 characters for "[ic:" and "]"; for
                    // "[ic:ic_tzgd_free]", the name has 12 characters, so the span covers 17
                    // characters, which is the whole tag.
                    int end = start + key.length() + 5;
                    spannable.setSpan(span, m.start(), end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // The failure only affects this tag; the loop continues with the next match.
                e.printStackTrace();
            }
        }

        return spannable;
    }


    class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
        /**
         * Explicit reference to the enclosing fragment, kept as a field on the adapter.
         */
        final MasterHandContentFragment fragment = MasterHandContentFragment.this;


        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters, but not attached, as RecyclerView
            // requires.
            return new CourseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_course_list, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, final int position) {
            try {
                // Course row columns: 1 name, 2 image URL, 3 description, 4 original price, 5
                // current price, 6 subscribed flag, 8 video flag, 9 training camp flag.
                String[] strings = dataList.get(position);
                //课程名
                holder.tvCourseName.setText(strings[1]);
                holder.tvCourseName.getPaint().setFakeBoldText(true);
                //设置课程图片
                ImageLoader2.loadImageWithOption(5, strings[2], holder.ivPic, null, new int[]{R.drawable.no_img});
                //描述
                holder.tvDescrip.setText(strings[3]);
                //设置原价
                if (TextUtils.equals(strings[4], "0")) {
                    holder.tvNativePrice.setVisibility(View.GONE);
                } else {
                    holder.tvNativePrice.setVisibility(View.VISIBLE);
                    holder.tvNativePrice.setText("¥ " + strings[4].trim());
                    holder.tvNativePrice.getPaint().setStrikeThruText(true);
                }
                //设置现价
                if (TextUtils.equals(strings[5], "0")) {
                    holder.tvNowPrice.setText("免费");
                    holder.tvCourse.setVisibility(View.INVISIBLE);
                    holder.ivYdy.setVisibility(View.GONE);
                } else {
                    holder.tvNowPrice.setVisibility(View.VISIBLE);
                    holder.tvNowPrice.setText("¥ " + strings[5].trim());
                    if (TextUtils.equals(strings[6], "1")) {
                        //已订阅
                        holder.ivYdy.setVisibility(View.VISIBLE);
                        holder.tvCourse.setVisibility(View.INVISIBLE);
                    } else {
                        holder.ivYdy.setVisibility(View.GONE);
                        holder.tvCourse.setVisibility(View.VISIBLE);
                    }
                }
                //设置视频标志
                holder.ivVideoFlag.setVisibility(TextUtils.equals(strings[8], "1") ? View.VISIBLE : View.GONE);
                //设置训练营
                holder.tvTraincamp.setVisibility(TextUtils.equals(strings[9], "0") ? View.VISIBLE : View.GONE);
                // The click listener gets the adapter and this row's array, so clicks act on the
                // data bound at this moment.
                holder.tvTraincamp.setOnClickListener(new CourseItemClickListener(this, strings));
                //设置背景色
                holder.relaDetail.setBackgroundColor(getResources().getColor(R.color.col_itembgColor));
                //设置item点击事件
                holder.relaDetail.setOnClickListener(new CourseListClickListener(this, strings));
            } catch (Exception e) {
                // A short array or other failure is logged, and the row keeps whatever was set
                // before the exception.
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            // All four adapters report the size of the same dataList, so only the adapter for the
            // current type should be attached.
            return dataList.size();
        }

        /**
         * 课程列表
         */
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

            CourseViewHolder(View itemView) {
                super(itemView);
                // Fills the @Bind fields above through the matching ViewBinder class for this
                // holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /*
    *锦囊
    * */
    class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipsViewHolder> {
        final MasterHandContentFragment fragment = MasterHandContentFragment.this;


        @Override
        public TipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TipsViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_strategy, parent, false));
        }

        @Override
        public void onBindViewHolder(TipsViewHolder holder, final int position) {
            try {
                // Tips row columns: 1 title, 2 tag type for the title icon, 3 tips type, 4 days
                // running, 6 intro.
                String[] strings = dataList.get(position);
                //设置标题，显示图标
                holder.tvTitle.setText(buildTitleWithIcon(strings[1], strings[2]));
                holder.tvTitle.setTextColor(getResources().getColor(R.color.col_tvColor2));
                holder.tvTitle.getPaint().setFakeBoldText(true);
                //设置简介
                holder.tvIntro.setText(strings[6]);
                //设置运行天数
                holder.tvDays.setText("已运行" + strings[4] + "天");
                //设置锦囊类型图标
                int viconImage = -1;
                // Types "1" to "4" each select a type icon; any other value leaves -1.
                switch (strings[3]) {
                    case "1":
                        viconImage = R.drawable.icon_zs;
                        break;
                    case "2":
                        viconImage = R.drawable.icon_ts;
                        break;
                    case "3":
                        viconImage = R.drawable.icon_ys;
                        break;
                    case "4":
                        viconImage = R.drawable.icon_tz;
                        break;
                }
                // Resource ids are positive, so -1 hides the icon; setting visibility in both
                // branches also clears a recycled row's icon.
                if (viconImage > 0) {
                    holder.ivType.setVisibility(View.VISIBLE);
                    holder.ivType.setImageDrawable(getResources().getDrawable(viconImage));
                } else {
                    holder.ivType.setVisibility(View.GONE);
                }
                holder.relStrategy.setOnClickListener(new TipsItemClickListener(this, strings));
            } catch (Exception e) {
                // Logged only; a row that fails partway stays partly bound.
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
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

            TipsViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /*
    *投资感悟
    * */
    class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {
        final MasterHandContentFragment fragment = MasterHandContentFragment.this;


        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_tzgd, parent, false));
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder holder, final int position) {
            try {
                // Article row columns: 1 title, 3 author name, 4 avatar URL, 5 free flag, 6 time,
                // 7 stock text.
                String[] strings = dataList.get(position);
                holder.tvName.setText(strings[3]);
                //设置时间
                holder.tvTime.setText(strings[6]);
                /**
                 * 设置股票信息
                 */
                if (TextUtils.isEmpty(strings[7])) {
                    holder.tvStock.setVisibility(View.GONE);
                } else {
                    holder.tvStock.setVisibility(View.VISIBLE);
                    holder.tvStock.setText(strings[7]);
                }
                /**
                 * 头像
                 */
                ImageLoader.loadStringIntoView(strings[4], holder.ivTx, null, new int[]{R.drawable.default_tx});
                //设置文章免费标签
                String title = strings[1];
                // Any value other than "0" appends the free tag, which buildEmoticonText then
                // replaces with its icon; "Title" becomes "Title [ic:ic_tzgd_free]".
                if (!strings[5].equals("0")) {
                    title += " [ic:ic_tzgd_free]";
                }
                holder.tvTitle.setText(buildEmoticonText(title));
                holder.tvTitle.getPaint().setFakeBoldText(true);
                //设置点击事件
                holder.linTzgd.setOnClickListener(new ArticleItemClickListener(this, strings));
            } catch (Exception e) {
                // Logged only; a failure partway leaves the row partly bound.
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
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

            ArticleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /*
    *提问
    * */
    class AskSharesAdapter extends RecyclerView.Adapter<AskSharesAdapter.AskSharesViewHolder> {
        final MasterHandContentFragment fragment = MasterHandContentFragment.this;


        @Override
        public AskSharesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AskSharesViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_question, parent, false));
        }

        @Override
        public void onBindViewHolder(AskSharesViewHolder holder, final int position) {
            try {
                // Question row columns: 1 question, 4 nickname, 5 avatar URL, 6 time, 7 rise/fall
                // flag, 8 answer.
                String[] strings = dataList.get(position);
                //设置头像
                ImageLoader2.loadImage(strings[5], holder.ivTx, null, new int[]{R.drawable.default_tx});
                //头像点击事件
                holder.ivTx.setOnClickListener(new AskSharesUserClickListener(this, strings));
                //设置问题
                holder.tvQuestion.setText(strings[1]);
                //设置昵称
                holder.tvName.setText(strings[4]);
                //设置问题时间
                holder.tvTime.setText(strings[6]);
                //设置涨跌标志   1涨，0跌，其他不显示
                if (strings[7].equals("1")) {
                    holder.ivZhangdie.setImageResource(R.drawable.ic_zhang);
                } else if (strings[7].equals("0")) {
                    holder.ivZhangdie.setImageResource(R.drawable.ic_die);
                } else {
                    // Clearing the drawable keeps a recycled row from showing the previous row's
                    // arrow.
                    holder.ivZhangdie.setImageDrawable(null);
                }
                //设置回答
                holder.tvAnswer.setText(strings[8]);
                //设置item点击事件
                holder.linQuestion.setOnClickListener(new AskSharesQuestionClickListener(this, strings));
            } catch (Exception e) {
                // Logged only; the row keeps whatever was bound before the failure.
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }


        class AskSharesViewHolder extends RecyclerView.ViewHolder {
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
            @Bind(R.id.iv_zhangdie)
            ImageView ivZhangdie;
            @Bind(R.id.lin_question)
            LinearLayout linQuestion;

            AskSharesViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
