/*
 * Shows a course's introduction: a rich-text description, a study button, a content-provider block
 * and a disclaimer, each set from the labels of CourseSubscribeInfo events on the default
 * EventBus. The fragment listens from onCreate to onDestroy, but its views are bound only between
 * onCreateView and onDestroyView. onSuccess therefore returns early when they are null. Tapping
 * the study button asks the host CourseListActivity to switch to its directory tab.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CourseIntroFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseIntroFragment extends BaseFragment {

    private RichTextRenderer htmlRenderer;

    @Bind(R.id.lin_course_list_about)
    LinearLayout linCourseListAbout;
    @Bind(R.id.lin_course_list_content_provider)
    LinearLayout linCourseListContentProvider;
    @Bind(R.id.tv_course_list_disclaimer)
    TextView tvCourseListDisclaimer;
    @Bind(R.id.lin_course_list_disclaimer)
    LinearLayout linCourseListDisclaimer;
    @Bind(R.id.bt_to_study)
    Button btToStudy;

    public CourseIntroFragment() {
        // Required empty public constructor
    }

    public static CourseIntroFragment newInstance() {
        CourseIntroFragment fragment = new CourseIntroFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The renderer is made once per fragment and reused for every event.
        htmlRenderer = new RichTextRenderer(hostActivity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_intro,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.bt_to_study)
    public void onClick() {
        ((CourseListActivity)getContext()).selectDirectoryTab();
    }
    @Subscribe
    public void onSuccess(CourseSubscribeInfo courseSubscribeInfo){
        // One null check covers all the views, since they are bound and unbound together.
        if (linCourseListAbout == null) {
            return;
        }
        // The fourth field, at index 3, is the text rendered into linCourseListAbout. A
        // description with fewer than four fields throws ArrayIndexOutOfBoundsException, which
        // this method does not catch.
        String[] description = courseSubscribeInfo.labels[4].split("<\\^>", -1);
        htmlRenderer.fillLayoutWithC5(linCourseListAbout, description[3]);
        // The second piece of labels[6] is read as the lesson count. A count of 5 shows the study
        // button, and 0 or any negative count hides it.
        int lessonCount = ToolUtils.parseInt(ToolUtils.splitString(courseSubscribeInfo.labels[6], "<\\^>")[1]);
        if (lessonCount > 0) {
            btToStudy.setVisibility(View.VISIBLE);
        } else {
            btToStudy.setVisibility(View.GONE);
        }
        // Only the exact value "1" shows the content-provider block.
        if (TextUtils.equals(courseSubscribeInfo.labels[8],"1")){
            linCourseListContentProvider.setVisibility(View.VISIBLE);
        } else {
            linCourseListContentProvider.setVisibility(View.GONE);
        }
        // labels[9] serves as both flag and text: "0" hides the disclaimer, and any other value,
        // even "", is shown as the disclaimer text.
        if (TextUtils.equals(courseSubscribeInfo.labels[9],"0")){
            linCourseListDisclaimer.setVisibility(View.GONE);
        } else {
            linCourseListDisclaimer.setVisibility(View.VISIBLE);
            tvCourseListDisclaimer.setText(courseSubscribeInfo.labels[9]);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
