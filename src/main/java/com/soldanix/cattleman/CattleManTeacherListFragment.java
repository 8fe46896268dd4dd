/*
 * Shows a pull-to-refresh list of teachers with an optional banner header, loaded page by page
 * from a server reply string. onActivityCreated builds the adapter and header, attaches the
 * listeners and requests the page held in pageIndex. handleTeacherListResponse parses the reply
 * into teacherList, switches load-more, refreshes the adapter and binds the header. Replies are
 * split on `<|>`: field 0 of "1" marks success, field 1 is the error message, field 2 of "0" means
 * no further page, field 3 holds the records and field 4 holds the header. Page 1 replaces the
 * list, and later pages append to it.
 */
package com.soldanix.cattleman;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

public class CattleManTeacherListFragment extends BaseFragment {

    private View rootView;

    @Bind(R.id.xlv_cattle_man_teacher)
    XListView xlvCattleManTeacher;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    private MyAdapter adapter;
    /**
     * Each entry is one record's fields; getView reads entries 1 to 5.
     */
    LinkedList<String[]> teacherList = new LinkedList<>();

    /**
     * Page number placed in the next request URL; when it is 1, the reply replaces the list.
     */
    int pageIndex = 1;
    /**
     * Field 1 of the header record; empty until a non-empty header arrives.
     */
    String headerLink = "";

    private HeaderView headerView;
    /**
     * Keeps the header from being added to the list more than once while this view lives.
     */
    private boolean headerAdded = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_cattle_man_teacher_list);
        // Because the view is bound here and unbound in onDestroyView, the bound fields are null
        // once the view is gone, which is why later callbacks check them.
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
        // initViews must run before initListeners, which sets a click listener on the header image
        // created in initViews.
        initViews();
        initListeners();
        requestTeacherList();
    }

    private void initViews() {
        loading.setVisibility(View.VISIBLE);
        headerView = new HeaderView();
        // A new header is created with each view, so the flag starts again with it.
        headerAdded = false;
        adapter = new MyAdapter();
        xlvCattleManTeacher.setAdapter(adapter);
        // Load-more starts off and is switched on only by a reply whose field 2 is not "0".
        xlvCattleManTeacher.setPullLoadEnable(false);
        xlvCattleManTeacher.setPullRefreshEnable(true);
    }

    private void initListeners() {
        xlvCattleManTeacher.setXListViewListener(new TeacherListRefreshListener(this));
        xlvCattleManTeacher.setOnItemClickListener(new TeacherListItemClickListener(this));
        headerView.ivTeacherListHead.setOnClickListener(new TeacherListAdClickListener(this));
    }

    /**
     * 牛人列表数据
     */
    final void requestTeacherList() {
        String strUrl = String.format(ApiUrls.cattleManTeacherListUrl, pageIndex);
        // The URL template takes the page number, and the callback is given this fragment.
        getDataRequest2().requestGet(strUrl, new TeacherListLoadCallback(this));
    }

    void handleTeacherListResponse(String data) {
        try {
            String[] resData = ToolUtils.splitNonEmpty(data, "<\\|>");
            if (TextUtils.equals(resData[0], "1")) {
                // Clearing only on page 1 makes a refresh replace the rows, while later pages
                // append.
                if (pageIndex == 1) {
                    teacherList.clear();
                }
                //判定是否刷新分页标志
                if (TextUtils.equals(resData[2], "0")) {
                    // These null checks cover a reply that arrives after onDestroyView has unbound
                    // the list.
                    if (xlvCattleManTeacher != null) {
                        xlvCattleManTeacher.setPullLoadEnable(false);
                    }
                } else {
                    if (xlvCattleManTeacher != null) {
                        xlvCattleManTeacher.setPullLoadEnable(true);
                    }
                }
                //列表数据绑定
                String[] strTeacherList = ToolUtils.splitNonEmpty(resData[3], "<~>");
                // Each `<~>`-separated record becomes one array of its `<^>`-separated fields,
                // appended in reply order.
                for (int i = 0, j = strTeacherList.length; i < j; i++) {
                    String[] info = ToolUtils.splitNonEmpty(strTeacherList[i], "<\\^>");
                    teacherList.add(info);
                }
                // Notifying makes the list query getCount again, which also updates the empty
                // hint.
                adapter.notifyDataSetChanged();
                //Header信息绑定
                bindHeader(resData[4]);
            } else {
                // On failure the message is toasted and the empty hint shown. Any exception while
                // parsing, such as a missing field, is caught and logged.
                ToastUtil.showShortToast(getActivity(), resData[1]);
                kc.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * 绑定header信息
     */
    private void bindHeader(String data) {
        // An empty header field leaves any existing header, image and link unchanged.
        if (!TextUtils.isEmpty(data)) {
            String[] rs = ToolUtils.splitNonEmpty(data, "<\\^>");
            // The header is added once for each view; later replies only reload its image and
            // link.
            if (!headerAdded) {
                xlvCattleManTeacher.addHeaderView(headerView.headerRoot);
                headerAdded = true;
            }
            // Header field 0 is the image loaded into the banner, and field 1 becomes headerLink.
            ImageLoader.loadStringIntoViewWithOptions(getActivity(), rs[0], headerView.ivTeacherListHead, null, ImageLoader.noImageResId);
            headerLink = rs[1];
            // The banner keeps a 375:188 ratio, so a screen width of 1080 px gives
            // 1080*188/375 = 541 px (541.44 truncated).
            float screenWidth = DensityUtils.getScreenWidth(getActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) screenWidth, (int) (screenWidth * 188 / 375));
            headerView.ivTeacherListHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headerView.ivTeacherListHead.setLayoutParams(params);
        }
    }

    final void stopLoading() {
        // Stops both the refresh and the load-more indicators; the check skips this once the view
        // is unbound.
        if (xlvCattleManTeacher != null) {
            xlvCattleManTeacher.stopLoadMore();
            xlvCattleManTeacher.stopRefresh();
        }
    }

    class MyAdapter extends BaseAdapter {
        final CattleManTeacherListFragment outer = CattleManTeacherListFragment.this;
        @Override
        public int getCount() {
            //同时根据列表是否为空切换空提示
            if (teacherList != null & kc != null) {
                if (teacherList.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                } else {
                    kc.setVisibility(View.GONE);
                }
            }
            return teacherList.size();
        }

        @Override
        public Object getItem(int position) {
            return teacherList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions.
            return position;
        }

        class ViewHolder {
            @Bind(R.id.civ_cattle_man_teacher_tx)
            CircleImageView civCattleManTeacherTx;
            @Bind(R.id.tv_cattle_man_teacher_name)
            TextView tvCattleManTeacherName;
            @Bind(R.id.tv_cattle_man_teacher_number)
            TextView tvCattleManTeacherNumber;
            @Bind(R.id.tv_cattle_man_teacher_theme)
            TextView tvCattleManTeacherTheme;
            @Bind(R.id.tv_cattle_man_teacher_introduce)
            TextView tvCattleManTeacherIntroduce;
            @Bind(R.id.tv_cattle_man_teacher_detail_introduce)
            TextView tvCattleManTeacherDetailIntroduce;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated with its holder stored in the tag; a recycled row reuses that
            // holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_cattle_man_teacher_list_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A record with fewer than six fields throws here, and the row shows only the fields
            // read before that.
            holder.tvCattleManTeacherName.setText("");
            holder.tvCattleManTeacherTheme.setText("");
            holder.tvCattleManTeacherNumber.setText("");
            holder.tvCattleManTeacherIntroduce.setText("");
            // Removing the listener first stops a recycled row from keeping the listener for an
            // earlier record when the current record fails to bind.
            holder.tvCattleManTeacherDetailIntroduce.setOnClickListener(null);
            try {
                // Field 0 is not shown here. Fields 1 to 5 are name, avatar source, theme,
                // certificate number and introduction.
                final String obj[] = teacherList.get(position);
                holder.tvCattleManTeacherName.setText(obj[1]);
                ImageLoader.loadStringIntoViewWithOptions(getActivity(), obj[2], holder.civCattleManTeacherTx,
                        null, ImageLoader.placeholderResId);
                holder.tvCattleManTeacherTheme.setText(obj[3]);
                holder.tvCattleManTeacherNumber.setText("执业证书编号：" + obj[4]);
                holder.tvCattleManTeacherIntroduce.setText(obj[5]);
                // The listener receives the adapter and the whole record.
                holder.tvCattleManTeacherDetailIntroduce.setOnClickListener(new TeacherAdapterClickListener(this, obj));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }
    }

    class HeaderView{
        @Bind(R.id.iv_teacher_list_head)
        ImageView ivTeacherListHead;
        View headerRoot;

        /**
         * Inflated with no parent, then bound, so ivTeacherListHead is set before initListeners
         * uses it.
         */
        HeaderView(){
            headerRoot = LayoutInflater.from(getActivity()).inflate(R.layout.header_cattle_man_teacher_list, null);
            ButterKnife.bind(this, headerRoot);
        }

    }

}
