/*
 * Shows a course's lessons as a vertical RecyclerView under a load-more refresh layout, filled
 * from CourseSubscribeInfo events on the default EventBus. The fragment listens from onCreate to
 * onDestroy and binds views in onCreateView. onActivityCreated then wires the layout manager,
 * divider, adapter and load-more listener. onSuccess parses the event's delimited course text into
 * CourseItem objects in courseItems, which the inner CourseAdapter reads by position to fill each
 * row. An event with count 0 replaces the list, and any other count appends to it.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.RecyclerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CourseDirectoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseDirectoryFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @Bind(R.id.rv_course_directory)
    RecyclerView rvCourseDirectory;
    @Bind(R.id.refreshlayout_course_list)
    SmartRefreshLayout refreshLayoutCourseList;
    float scrollX,scrollY;
    int totalCount;
    String extraInfo;
    private CourseAdapter  adapter;
    /**
     * Cast from hostActivity in onActivityCreated, so the host must be a CourseListActivity or a
     * ClassCastException follows.
     */
    CourseListActivity activity;
    /**
     * onSuccess fills this list and the adapter reads it. It exists from construction, so
     * getItemCount returns 0 before any event arrives.
     */
    private List<CourseItem> courseItems = new ArrayList<>();
    public CourseDirectoryFragment() {
        // Required empty public constructor
    }

    public static CourseDirectoryFragment newInstance() {
        CourseDirectoryFragment fragment = new CourseDirectoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers before its views exist, so events can arrive while view fields
        // are still null; this is why onSuccess checks refreshLayoutCourseList and adapter for
        // null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_directory,container,false);
        // The views bound here stay set until ButterKnife.unbind in onDestroyView nulls them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate; without it the bus would keep a reference
        // to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (CourseListActivity) hostActivity;
        rvCourseDirectory.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        rvCourseDirectory.addItemDecoration(new RecyclerDecoration(hostActivity, LinearLayoutManager.VERTICAL));
        // The adapter is created here, after onCreateView has bound the views. onSuccess only
        // calls adapter.notifyDataSetChanged once this has run.
        adapter = new CourseAdapter();
        rvCourseDirectory.setAdapter(adapter);
        // Load-more starts enabled, and each event then turns it on or off from labels[2].
        refreshLayoutCourseList.setEnableLoadMore(true);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Only a load-more listener is set here; no pull-to-refresh listener is attached.
        refreshLayoutCourseList.setOnLoadMoreListener(new CourseDirectoryRefreshListener(this));
    }
    @Subscribe
    public void onSuccess(CourseSubscribeInfo courseSubscribeInfo){
        try {
            if (refreshLayoutCourseList != null) {
                refreshLayoutCourseList.finishLoadMore();
            }
            totalCount = courseSubscribeInfo.index;
            // courses are separated by "<~>", the fields of one course by "<^>"
            String[] courseList = courseSubscribeInfo.labels[5].split("<~>", -1);
            // A count of 0 marks a first page, so the old list is dropped before parsing. For
            // example, count 0 with 3 courses leaves 3 items, and a following event with count 20
            // and 3 more courses leaves 6.
            if (courseSubscribeInfo.count == 0){
                courseItems.clear();
            }
            if (refreshLayoutCourseList != null) {
                // Only the exact value "1" keeps load-more on; any other value, including "",
                // turns it off.
                refreshLayoutCourseList.setEnableLoadMore(courseSubscribeInfo.labels[2].equals("1"));
            }
            for (String courseStr : courseList) {
                // The -1 limit keeps trailing empty fields. For example,
                // "1<^>t<^>3<^>1<^>5<^>0<^>" yields 7 fields with an empty pub date.
                String[] course = courseStr.split("<\\^>", -1);
                // Courses with fewer than 7 fields are skipped silently. This includes the single
                // empty string that splitting an empty labels[5] yields. Fields beyond the seventh
                // are ignored.
                if (course.length >= 7) {
                    CourseItem item = new CourseItem();
                    item.id = course[0];
                    item.title = course[1];
                    // type and hasFee both come from field 3. hasFee is true when
                    // ToolUtils.parseInt of that field is above zero.
                    item.type = course[3];
                    item.hasFee = ToolUtils.parseInt(course[3]) > 0;
                    item.lessonNumber = course[4];
                    // Trimmed so that a padded value such as " 0 " still matches the "0" test in
                    // onBindViewHolder.
                    item.timeText = course[5].trim();
                    // isLive is true for every field-2 value except "3": "1" gives true and "3"
                    // gives false.
                    item.isLive = !TextUtils.equals("3", course[2]);
                    item.pubDate = course[6];

                    courseItems.add(item);
                }
            }
            if (adapter != null) {
                // A full refresh is used because the list may have been cleared as well as
                // appended to.
                adapter.notifyDataSetChanged();
            }
            extraInfo = courseSubscribeInfo.labels[11];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Adapts courseItems to item_course_details_list rows. The count and contents come straight
     * from the fragment's list, so any change to courseItems needs a notify call.
     */
    class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
        final CourseDirectoryFragment fragment = CourseDirectoryFragment.this;

        @Override
        public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CourseViewHolder(
                    LayoutInflater.from(getContext()).inflate(R.layout.item_course_details_list, parent, false));
        }

        @Override
        public void onBindViewHolder(CourseViewHolder holder, int position) {
            try {
                CourseItem courseItem = courseItems.get(position);
                if (TextUtils.equals(courseItem.timeText,"0")) {
                    holder.ivEve.setVisibility(View.VISIBLE);
                    holder.tvInfo.setText(courseItem.lessonNumber + "次");
                    holder.tvPubDate.setVisibility(View.VISIBLE);
                    // Only the row at position 0 gets the fixed prefix before its date; later rows
                    // show the bare pub date.
                    holder.tvPubDate.setText(position == 0 ? ("发布时间 " + courseItem.pubDate) : courseItem.pubDate);
                    holder.tvLiveEnter.setVisibility(View.GONE);
                    holder.tvEnter.setVisibility(View.VISIBLE);
                } else {
                    holder.ivEve.setVisibility(View.GONE);
                    holder.tvInfo.setText((courseItem.isLive ? "直播时间: " : "发布时间: ") + courseItem.timeText);
                    holder.tvPubDate.setVisibility(View.GONE);
                    holder.tvLiveEnter.setVisibility(View.VISIBLE);
                    holder.tvEnter.setVisibility(View.GONE);
                }
                holder.tvCourseTitle.setText(courseItem.title);
                // Holders are recycled, so the visibilities that type "0" hides below are set
                // again by the timeText branch above on every bind.
                if (TextUtils.equals(courseItem.type, "1")) {
                    holder.tvEnter.setText("试看");
                    holder.tvLiveEnter.setText("试看");
                } else if (TextUtils.equals(courseItem.type, "2")) {
                    holder.tvEnter.setText("阅读");
                    holder.tvLiveEnter.setText("阅读");
                } else if (TextUtils.equals(courseItem.type, "3")) {
                    holder.tvEnter.setText("播放");
                    holder.tvLiveEnter.setText("播放");
                } else if (TextUtils.equals(courseItem.type, "0")) {
                    holder.tvEnter.setVisibility(View.GONE);
                    holder.tvLiveEnter.setVisibility(View.GONE);
                }

                if (courseItem.isLive) {
                    holder.ivCourseIcon.setImageResource(R.drawable.ic_video);
                } else {
                    holder.ivCourseIcon.setImageResource(R.drawable.icon_txt);
                }
                // A new listener is made on each bind, carrying this position's item and the
                // adapter as its first argument.
                holder.relCourseDetailsItem.setOnClickListener(new CourseDirectoryItemClickListener(this, courseItem));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }

        @Override
        public int getItemCount() {
            return courseItems.size();
        }

        /**
         * The constructor binds the row's views into these fields by id.
         */
        class CourseViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_course_icon)
            ImageView ivCourseIcon;
            @Bind(R.id.tv_course_title)
            TextView tvCourseTitle;
            @Bind(R.id.iv_eve)
            ImageView ivEve;
            @Bind(R.id.tv_info)
            TextView tvInfo;
            @Bind(R.id.tv_enter)
            TextView tvEnter;
            @Bind(R.id.tv_pub_date)
            TextView tvPubDate;
            @Bind(R.id.tv_live_enter)
            TextView tvLiveEnter;
            @Bind(R.id.rel_course_details_item)
            RelativeLayout relCourseDetailsItem;

            CourseViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }
    /**
     * One parsed course. Every field holds text from the event except the two flags, which
     * onSuccess computes.
     */
    class CourseItem {
        String id;
        String title;
        boolean isLive;
        String type;
        boolean hasFee;
        String lessonNumber;
        String timeText;
        String pubDate;
    }

}
