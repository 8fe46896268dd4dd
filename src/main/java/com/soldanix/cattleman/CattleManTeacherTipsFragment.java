/*
 * Shows a pull-to-refresh list of one teacher's tips for the signed-in user. onActivityCreated
 * reads teacherUid, installs MyAdapter and the listeners, then calls requestTips, which sends a
 * GET built from the user's uid, teacherUid and pageIndex with a callback holding this fragment.
 * handleTipsResponse splits the delimited reply into String[] rows in tipRows, the list MyAdapter
 * reads, and notifies the adapter. Each row becomes a title with an optional tag image, an intro,
 * a type icon, a running-days label and a free-trial button.
 */
package com.soldanix.cattleman;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils.CenteredImageSpan;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * 牛人老师提示列表
 */
public class CattleManTeacherTipsFragment extends BaseFragment {

    @Bind(R.id.xlv_cattle_man_teacher_tips)
    XListView xlvCattleManTeacherTips;
    @Bind(R.id.kc)
    TextView kc; // 无数据时显示
    @Bind(R.id.loading)
    LinearLayout loading;

    private MyAdapter listAdapter; // 提示列表
    /**
     * Filled by handleTipsResponse and read by MyAdapter, which takes cells by fixed index from
     * each array.
     */
    LinkedList<String[]> tipRows = new LinkedList<>(); // 提示数据行
    /**
     * Sent in the URL as a string; "0" marks the first page, whose reply replaces tipRows instead
     * of appending to it.
     */
    String pageIndex = "0";
    private View rootView;

    /**
     * Stays -1 when the fragment has no "teacherUid" argument, and that -1 then goes into the
     * request URL.
     */
    private int teacherUid = -1; // 老师UID

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_cattle_man_teacher_tips);

        // Fields marked @Bind stay null until this call, and onDestroyView sets them back to null through
        // ButterKnife.unbind.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read before requestTips because the URL is built from teacherUid.
        if (getArguments() != null) {
            teacherUid = getArguments().getInt("teacherUid", -1);
        }

        // setupList must run before the request, since handleTipsResponse calls
        // notifyDataSetChanged on the adapter it creates.
        setupList();
        setupListeners();

        requestTips();
    }

    private void setupList() {
        loading.setVisibility(View.VISIBLE);

        listAdapter = new MyAdapter();
        xlvCattleManTeacherTips.setAdapter(listAdapter);
        xlvCattleManTeacherTips.setPullLoadEnable(false);
        xlvCattleManTeacherTips.setPullRefreshEnable(true);
    }

    private void setupListeners() {
        xlvCattleManTeacherTips.setXListViewListener(new TeacherTipsRefreshListener(this));
        xlvCattleManTeacherTips.setOnItemClickListener(new CattleManTeacherTipsItemClickListener(this));
    }

    /*
     * 请求老师提示
     */
    final void requestTips() {
        // The format string receives, in order, the session user's uid, teacherUid and pageIndex.
        String url = String.format(ApiUrls.TEACHER_TIPS_URL, AppSession.getInstance().getUser().getUid(), teacherUid, pageIndex);
        getDataRequest2().requestGet(url, new CattleManTeacherTipsLoadCallback(this));
    }

    /*
     * 解析老师提示返回数据
     * 返回数据格式: 1代表请求成功，否则<|>失败原因；成功时<|>是否有下一页(1或0)<|>以<~>分隔的行，行内以<^>分隔
     */
    void handleTipsResponse(String retResult) {
        try {
            // Example reply "1<|>a<|>1<|>x<^>y<~>z": splits[0] "1" means success, splits[2] "1"
            // enables loading more, and splits[3] yields two rows, [x, y] and [z]. A success reply
            // with fewer than four parts throws and ends in the catch below.
            String[] splits = ToolUtils.splitNonEmpty(retResult, "<\\|>");
            if (TextUtils.equals(splits[0], "1")) { // 请求成功

                // Any other pageIndex appends the new rows after those already held.
                if (TextUtils.equals(pageIndex, "0")) { // 如果是第一页，先清空
                    tipRows.clear();
                }

                // 是否有下页
                if (TextUtils.equals(splits[2], "0")) {
                    // The null checks cover a reply arriving after onDestroyView has unbound the
                    // list.
                    if (xlvCattleManTeacherTips != null) {
                        xlvCattleManTeacherTips.setPullLoadEnable(false); // 关闭上拉加载更多
                    }
                } else {
                    if (xlvCattleManTeacherTips != null) {
                        xlvCattleManTeacherTips.setPullLoadEnable(true); // 开启上拉加载更多
                    }
                }

                // 解析表格数据
                String[] rows = ToolUtils.splitNonEmpty(splits[3], "<~>");
                for (String row : rows) {
                    String[] cells = ToolUtils.splitNonEmpty(row, "<\\^>");
                    tipRows.add(cells);
                }

                listAdapter.notifyDataSetChanged();

            } else {
                // On failure splits[1] holds the message shown; tipRows is left unchanged and kc
                // is made visible.
                ToastUtil.showShortToast(getActivity(), splits[1]);
                kc.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception stops parsing here and is only logged, so notifyDataSetChanged is
            // skipped.
            AppLogger.logException(e);
        }
    }


    /*
     * 停止列表载入
     */
    final void stopListLoading() {
        // Stops whichever of the refresh and load-more indicators is running; the null check
        // covers a call after the view is unbound.
        if (xlvCattleManTeacherTips != null) {
            xlvCattleManTeacherTips.stopLoadMore();
            xlvCattleManTeacherTips.stopRefresh();
        }

    }

    class MyAdapter extends BaseAdapter {
        /**
         * Gives access to the enclosing fragment through the adapter instance that getView passes
         * to TeacherTipsAdapterClickListener.
         */
        final CattleManTeacherTipsFragment outer = CattleManTeacherTipsFragment.this;

        @Override
        public int getCount() {

            // 数据列表和空视图都存在时才切换空视图
            boolean fine = tipRows != null & kc != null;
            // The list asks for the count after each notifyDataSetChanged, so this also switches
            // kc: visible for zero rows, gone otherwise.
            if (fine) {
                if (tipRows.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                } else {
                    kc.setVisibility(View.GONE);
                }
            }

            return tipRows.size();
        }

        @Override
        public Object getItem(int position) {
            return tipRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A recycled convertView already carries its ViewHolder as tag, so inflation and view
            // lookup happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_cattle_man_teacher_tips, null);
                vh = new ViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }


            try {
                // Cells used are 2 title, 3 intro, 5 tag code, 6 type code, 7 days and 13
                // free-trial marker; a row with fewer than 14 cells throws, is logged, and keeps
                // whatever was set before the failing index.
                String[] rowData = tipRows.get(position);

                // 标题
                vh.tvTeacherTipsTitle.setText(buildTitle(rowData[2], rowData[5]));
                vh.tvTeacherTipsTitle.setTextColor(getResources().getColor(R.color.col_tvColor2));
                vh.tvTeacherTipsTitle.getPaint().setFakeBoldText(true);

                // 简介
                vh.tvTeacherTipsIntro.setText(rowData[3]);

                // 是否免费
                vh.tvTeacherTipsFree.setVisibility(View.GONE);

                // 类型图标
                int typeRes = -1;
                // Codes "1" to "3" only pick an icon; "4" also shows tvTeacherTipsFree, reset to
                // GONE just above so a recycled row never keeps it. Any other code leaves typeRes
                // at -1 and hides the icon.
                switch (rowData[6]) {
                    case "1":
                        typeRes = R.drawable.icon_zs;
                        break;
                    case "2":
                        typeRes = R.drawable.icon_ts;
                        break;
                    case "3":
                        typeRes = R.drawable.icon_ys;
                        break;
                    case "4":
                        typeRes = R.drawable.icon_tz;
                        vh.tvTeacherTipsFree.setVisibility(View.VISIBLE);
                        break;
                }
                if (typeRes > 0) {
                    vh.ivTeacherTipsType.setVisibility(View.VISIBLE);
                    vh.ivTeacherTipsType.setImageDrawable(getResources().getDrawable(typeRes));
                } else {
                    vh.ivTeacherTipsType.setVisibility(View.GONE);
                }

                // 执行天数
                vh.tvTeacherTipsDays.setText("已运行" + rowData[7] + "天");

                // 是否可以试听
                if (!TextUtils.isEmpty(rowData[13]) && vh.tvTeacherTipsFree.getVisibility() == View.GONE) {
                    // Reached only when cell 13 is non-empty and the type is not "4"; type "4"
                    // with cell 13 "x" hides this button because the free label is shown.
                    vh.tvTeacherFreeTaste.setVisibility(View.VISIBLE);

                    // 设置试听事件响应
                    vh.tvTeacherFreeTaste.setOnClickListener(new TeacherTipsAdapterClickListener(this, rowData));

                } else {
                    vh.tvTeacherFreeTaste.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                AppLogger.logException(e);
            }


            return convertView;
        }

        /**
         * 标题栏标签
         */
        private CharSequence buildTitle(String title, String tagCode) {

            int tagRes = -1;
            // Tag codes "1" to "5" choose a tag image; any other code returns the title unchanged.
            switch (tagCode) {
                case "1":
                    tagRes = R.drawable.bq_jn;
                    break;
                case "2":
                    tagRes = R.drawable.bq_jy;
                    break;
                case "3":
                    tagRes = R.drawable.bq_lj;
                    break;
                case "4":
                    tagRes = R.drawable.bq_px;
                    break;
                case "5":
                    tagRes = R.drawable.bq_rd;
                    break;
            }

            if (tagRes != -1) {
                // The 57 by 18 dp size is converted to pixels so the tag keeps its physical size
                // on every screen density.
                int width = DensityUtils.dpToPx(getActivity(), 57.0F);
                int height = DensityUtils.dpToPx(getActivity(), 18.0F);

                Drawable imgDrawable = getResources().getDrawable(tagRes);
                imgDrawable.setBounds(0, 0, width, height);  //设置边界
                CenteredImageSpan imgSpan = new CenteredImageSpan(imgDrawable);

                // Two spaces are appended and the image span covers only the last one, leaving one
                // as a gap: for title "ABC", tagTitle is "ABC  ", Length is 5 and the span covers
                // 4 to 5.
                String tagTitle = title + "  ";
                int Length = tagTitle.length();
                int tagIndex = Length - 1;

                SpannableString spanString = new SpannableString(tagTitle);
                spanString.setSpan(imgSpan, tagIndex, Length, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);


                return spanString.subSequence(0, Length);
            }


            return title;
        }

        class ViewHolder {
            /**
             * 老师标题
             */
            @Bind(R.id.tv_teacher_tips_title)
            TextView tvTeacherTipsTitle;
            /**
             * 类型图标
             */
            @Bind(R.id.iv_teacher_tips_type)
            ImageView ivTeacherTipsType;
            /**
             * 老师简介
             */
            @Bind(R.id.tv_teacher_tips_intro)
            TextView tvTeacherTipsIntro;

            /**
             * 执行天数
             */
            @Bind(R.id.tv_teacher_tips_days)
            TextView tvTeacherTipsDays;
            @Bind(R.id.tv_teacher_tips_free)
            TextView tvTeacherTipsFree;

            /**
             * 免费试听
             */
            @Bind(R.id.tv_teacher_free_taste)
            TextView tvTeacherFreeTaste;

            /**
             * Binding goes through the generated ViewHolder$$ViewBinder, which fails if the item
             * layout lacks any of the six ids.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
