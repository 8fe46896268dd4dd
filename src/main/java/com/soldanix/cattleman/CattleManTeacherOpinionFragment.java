/*
 * Shows one teacher's opinions in a pull-to-refresh list, filled from a server reply written as
 * delimited text. onActivityCreated reads the teacher uid from the arguments, sets up the list and
 * its listeners, then requests the page after lastId. loadData hands this fragment to
 * TeacherOpinionLoadCallback, and handleResponse parses a reply into string arrays in items before
 * notifying the adapter. stopLoading ends the list's refresh and load-more indicators. The adapter
 * reads items and also toggles the kc empty view.
 */
package com.soldanix.cattleman;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * @Todo：观点
 */
public class CattleManTeacherOpinionFragment extends BaseFragment {

    private View rootView;
    @Bind(R.id.xlv_cattle_man_teacher_opinion)
    XListView xlvCattleManTeacherOpinion;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;

    /**
     * Each entry holds one row's fields split on <^>. getView reads index 1 as the title, 2 as the
     * content, 3 as the time and 4 as the source.
     */
    LinkedList<String[]> items = new LinkedList<>();
    /**
     * A value of "0" marks a first-page request, and handleResponse then replaces items instead of
     * appending to them.
     */
    String lastId = "0";
    private MyAdapter adapter;
    private int teacherUid = -1;

    // Inflates the fragment layout and binds its views
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_cattle_man_teacher_opinion);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // Releases the bound views
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // Reads the teacher id from the arguments and starts loading
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherUid = bundle.getInt("teacherUid", -1);
        }
        initViews();
        setListeners();
        loadData();
    }

    private void initViews() {
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        xlvCattleManTeacherOpinion.setAdapter(adapter);
        // Load-more starts off and is switched on only when a reply's third field is not "0".
        xlvCattleManTeacherOpinion.setPullLoadEnable(false);
        xlvCattleManTeacherOpinion.setPullRefreshEnable(true);
    }

    private void setListeners() {
        xlvCattleManTeacherOpinion.setXListViewListener(new TeacherOpinionRefreshListener(this));
        xlvCattleManTeacherOpinion.setOnItemClickListener(new TeacherOpinionItemClickListener(this));
    }

    final void loadData() {
        // The uid and lastId fill the URL pattern in that order; for example, uid 42 with lastId
        // "0" asks for the first page.
        String urlLoadData = String.format(ApiUrls.teacherOpinionUrl, Integer.valueOf(teacherUid), lastId);
        getDataRequest2().requestGet(urlLoadData, new TeacherOpinionLoadCallback(this));
    }

    void handleResponse(String response) {
        try {
            // The reply is split on <|>, a pipe escaped for the regex. result[0] is the status,
            // result[1] a message, result[2] a more-pages flag and result[3] the optional row
            // list. Any missing index or other exception is logged and swallowed.
            String[] result = ToolUtils.splitNonEmpty(response, "<\\|>");
            if (TextUtils.equals(result[0], "1")) {
                // Clearing only for the first page keeps a pull-to-refresh from duplicating rows.
                if (TextUtils.equals(lastId, "0")) {
                    items.clear();
                }
                if (TextUtils.equals(result[2], "0")) {
                    // The list view is null once onDestroyView has unbound it, which can happen
                    // before a late reply arrives.
                    if (xlvCattleManTeacherOpinion != null){
                        xlvCattleManTeacherOpinion.setPullLoadEnable(false);
                    }
                } else {
                    if (xlvCattleManTeacherOpinion != null) {
                        xlvCattleManTeacherOpinion.setPullLoadEnable(true);
                    }
                }
                // A reply with only three fields adds no rows but still refreshes the adapter.
                if (result.length > 3) {
                    String[] listStr = ToolUtils.splitNonEmpty(result[3], "<~>");
                    for (String value : listStr) {
                        String[] singleStr = ToolUtils.splitNonEmpty(value, "<\\^>");
                        items.add(singleStr);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // On a non-"1" status, result[1] is shown as a toast and the empty view is
                // revealed.
                ToastUtil.showShortToast(getActivity(), result[1]);
                kc.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    final void stopLoading() {
        // Both stop calls run so that whichever gesture started the request is ended.
        if (xlvCattleManTeacherOpinion != null) {
            xlvCattleManTeacherOpinion.stopLoadMore();
            xlvCattleManTeacherOpinion.stopRefresh();
        }
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Besides counting rows, this shows kc when items is empty and hides it otherwise. The
            // toggle is skipped when kc is null after unbind.
            boolean result = true;
            result &= items != null;
            result &= kc != null;
            if (result) {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // New rows are inflated from hostActivity without a parent, and the holder is
                // stored in the tag so recycled rows reuse it.
                convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_cattle_man_teacher_opinion, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                String[] item = items.get(position);
                holder.tvTeacherOpinionTitle.setText(item[1]);
                // An empty title hides the title view, so rows without one collapse.
                holder.tvTeacherOpinionTitle.setVisibility(TextUtils.isEmpty(item[1]) ? View.GONE : View.VISIBLE);
                holder.tvTeacherOpinionCon.setText(item[2]);

                holder.tvTeacherOpinionTime.setText(item[3]);
                holder.tvTeacherOpinionFrom.setText(item[4]);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_teacher_opinion_title)
            TextView tvTeacherOpinionTitle;
            @Bind(R.id.tv_teacher_opinion_con)
            TextView tvTeacherOpinionCon;
            @Bind(R.id.tv_teacher_opinion_time)
            TextView tvTeacherOpinionTime;
            @Bind(R.id.tv_teacher_opinion_from)
            TextView tvTeacherOpinionFrom;
            @Bind(R.id.tv_teacher_opinion_look)
            TextView tvTeacherOpinionLook;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
