/*
 * Shows a profile page built from a string array passed in the fragment arguments under "datas".
 * onCreateView inflates the layout and binds the views. When data is present, onActivityCreated
 * takes the user from the UserHomeActivity host and the parent MasterHandCenterFragment, then
 * calls bindData. bindData runs seven loaders, each splitting one element (indexes 3 to 8) with
 * ToolUtils on "<~>" or "<\\^>" and filling one section: live room, tips, courses, introduction,
 * labels, about and record. Each loader catches its own exceptions, so a malformed section leaves
 * the others filled. refreshData reruns the same loaders with a new array once the view exists.
 */
package com.soldanix.simulatetrade;

import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.action.FaceUtils.CenteredImageSpan;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.LabelsView;
import com.soldanix.widget.SuperTextView;

import java.util.ArrayList;

public class MasterHandMainFragment extends BaseFragment {

    /**
     * Element roles by index: 3 is the row shared by the introduction and record, 4 the live row,
     * 5 the tips list, 6 the courses list, 7 the labels and 8 the about text. Set only from the
     * arguments.
     */
    private String[] datas;
    /**
     * Non-null once onCreateView has run; refreshData uses it as the sign that the bound views
     * exist.
     */
    private View rootView;
    @Bind(R.id.tv_live_theme)
    TextView tvLiveTheme;
    @Bind(R.id.tv_live_state)
    TextView tvLiveState;
    @Bind(R.id.lin_liveroom)
    LinearLayout linLiveroom;
    @Bind(R.id.lin_live_link)
    LinearLayout linLiveLink;

    /**
     * loadLive fills lid, uid and liveState here before attaching the live-room click listener,
     * which is handed this fragment. The single instance is overwritten on every refresh.
     */
    TeacherProfile liveParams = new TeacherProfile();

    /**
     * Taken from the host activity in onActivityCreated; loadLive reads its uid, so it must be set
     * before any live row with flag "1" is bound.
     */
    private UserInfo2 userInfo;

    @Bind(R.id.lin_tips_link)
    LinearLayout linTipsLink;
    @Bind(R.id.tv_tips_content_title_1)
    TextView tvTipsContentTitle1;
    @Bind(R.id.tv_tips_content_time_1)
    TextView tvTipsContentTime1;
    @Bind(R.id.rel_tips_content_1)
    RelativeLayout relTipsContent1;
    @Bind(R.id.tv_tips_content_title_2)
    TextView tvTipsContentTitle2;
    @Bind(R.id.tv_tips_content_time_2)
    TextView tvTipsContentTime2;
    @Bind(R.id.rel_tips_content_2)
    RelativeLayout relTipsContent2;
    @Bind(R.id.lin_tips)
    LinearLayout linTips;
    @Bind(R.id.lin_course)
    LinearLayout linCourse;
    @Bind(R.id.lin_course_link)
    LinearLayout linCourseLink;
    @Bind(R.id.iv_pic_1)
    ImageView ivPic1;
    @Bind(R.id.iv_video_flag_1)
    ImageView ivVideoFlag1;
    @Bind(R.id.fra_pic_1)
    FrameLayout fraPic1;
    @Bind(R.id.tv_course_name_1)
    TextView tvCourseName1;
    @Bind(R.id.tv_course_descrip_1)
    TextView tvCourseDescrip1;
    @Bind(R.id.tv_course_price_1)
    TextView tvCoursePrice1;
    @Bind(R.id.tv_course_original_price_1)
    TextView tvCourseOriginalPrice1;
    @Bind(R.id.tv_course_buy_1)
    SuperTextView tvCourseBuy1;
    @Bind(R.id.rel_course_detail_1)
    RelativeLayout relCourseDetail1;
    @Bind(R.id.iv_pic_2)
    ImageView ivPic2;
    @Bind(R.id.iv_video_flag_2)
    ImageView ivVideoFlag2;
    @Bind(R.id.fra_pic_2)
    FrameLayout fraPic2;
    @Bind(R.id.tv_course_name_2)
    TextView tvCourseName2;
    @Bind(R.id.tv_course_descrip_2)
    TextView tvCourseDescrip2;
    @Bind(R.id.tv_course_price_2)
    TextView tvCoursePrice2;
    @Bind(R.id.tv_course_original_price_2)
    TextView tvCourseOriginalPrice2;
    @Bind(R.id.tv_course_buy_2)
    SuperTextView tvCourseBuy2;
    @Bind(R.id.rel_course_detail_2)
    RelativeLayout relCourseDetail2;
    @Bind(R.id.lin_introduce_link)
    LinearLayout linIntroduceLink;
    @Bind(R.id.lin_introduce_info)
    LinearLayout linIntroduceInfo;
    @Bind(R.id.lin_introduce)
    LinearLayout linIntroduce;
    @Bind(R.id.lin_label_link)
    LinearLayout linLabelLink;
    @Bind(R.id.lin_label)
    LinearLayout linLabel;
    @Bind(R.id.lin_about_link)
    LinearLayout linAboutLink;
    @Bind(R.id.lin_about)
    LinearLayout linAbout;
    @Bind(R.id.lin_record_link)
    LinearLayout linRecordLink;
    @Bind(R.id.tv_record_jigou)
    TextView tvRecordJigou;
    @Bind(R.id.tv_record_lce)
    TextView tvRecordLce;
    @Bind(R.id.lin_record)
    LinearLayout linRecord;
    @Bind(R.id.lin_about_content)
    LinearLayout linAboutContent;

    /**
     * Cast from getParentFragment in onActivityCreated, so a parent of another type fails there.
     */
    MasterHandCenterFragment centerFragment;
    @Bind(R.id.tv_live_more)
    TextView tvLiveMore;
    @Bind(R.id.tv_tips_more)
    TextView tvTipsMore;
    @Bind(R.id.tv_course_more)
    TextView tvCourseMore;
    @Bind(R.id.labv_label)
    LabelsView labvLabel;
    @Bind(R.id.nes_sv_master_hand_main)
    NestedScrollView nesSvMasterHandMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are optional. Without a "datas" array the field stays null, and
        // onActivityCreated then skips binding data and attaching listeners.
        if (getArguments() != null) {
            datas = getArguments().getStringArray("datas");

        }
        // Inflated through BaseFragment.inflateView, not through the inflater and container passed
        // in. ButterKnife.bind then fills every @Bind field and fails if any id is missing from
        // this layout.
        rootView = inflateView(R.layout.fragment_master_hand_main);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (datas != null) {
            // Assumes the host is UserHomeActivity; any other activity makes this cast throw.
            UserHomeActivity parent = (UserHomeActivity) getActivity();
            userInfo = parent.user;

            centerFragment = (MasterHandCenterFragment) getParentFragment();
            // bindData runs before setListeners. Both happen only here, while refreshData calls
            // bindData alone, so the two header listeners are attached once per view creation.
            bindData(datas);
            setListeners();
        }
    }

    private void setListeners() {
        // Header links of the course and tips sections; each listener receives this fragment and
        // is attached even when its section has no items.
        linCourseLink.setOnClickListener(new MasterHandMainTab1ClickListener(this));
        linTipsLink.setOnClickListener(new MasterHandMainTab2ClickListener(this));
    }

    /**
     * Only loadLive depends on state set earlier (userInfo). A short or malformed element stops
     * just its own loader, though views that loader already changed keep their new state.
     */
    private void bindData(String[] datas) {
        loadLive(datas);
        loadTips(datas);
        loadCourses(datas);
        loadIntroduce(datas);
        loadLabels(datas);
        loadAbout(datas);
        loadRecord(datas);
    }

    private void loadIntroduce(String[] datas) {
        try {
            // datas[3] is split on <^> and field 8 is rendered as rich text into linIntroduceInfo.
            // A row with fewer than nine fields throws an index error, which the catch logs.
            String row = datas[3];
            String[] strs = ToolUtils.split(row, "<\\^>");
            new RichTextRenderer(getContext()).fillLayoutWithC5(linIntroduceInfo, strs[8]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void loadAbout(String[] datas) {
        try {
            // A null element makes trim throw, and the catch logs it. Whitespace-only text, such
            // as "  ", trims to empty and hides the section.
            String about = datas[8];

            if (TextUtils.isEmpty(about.trim())) {
                linAbout.setVisibility(View.GONE);
            } else {
                linAbout.setVisibility(View.VISIBLE);
                new RichTextRenderer(getContext()).fillLayoutWithC5(linAboutContent, datas[8]);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void loadRecord(String[] datas) {
        try {
            // Same row as loadIntroduce, split again here. Fields 4 and 9 are read, so the row
            // needs at least ten fields.
            String row = datas[3];
            String[] strs = ToolUtils.split(row, "<\\^>");

            // Blank or whitespace-only values show the "- - -" placeholder; otherwise the
            // untrimmed text is shown.
            tvRecordLce.setText(TextUtils.isEmpty(strs[4].trim()) ? "- - -" : strs[4]);
            tvRecordJigou.setText(TextUtils.isEmpty(strs[9].trim()) ? "- - -" : strs[9]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void loadLabels(String[] datas) {
        try {
            String labelRow = datas[7];
            // datas[7] holds labels joined by <^>; they are copied one by one into the ArrayList
            // handed to setLabels.
            String[] labels = ToolUtils.splitNonEmpty(labelRow, "<\\^>");
            ArrayList<String> lbStrings = new ArrayList<>();
            for (String str : labels) {
                lbStrings.add(str);
            }
            labvLabel.setLabels(lbStrings);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void loadLive(String[] datas) {
        try {
            String liveRow = datas[4];
            // Live row fields used: 0 is the flag, 1 lid, 2 the theme, 4 the state.
            String[] live = ToolUtils.split(liveRow, "<\\^>");

            // Only flag "1" shows the live room; any other value hides it and attaches no
            // listener.
            if (TextUtils.equals(live[0], "1")) {
                linLiveroom.setVisibility(View.VISIBLE);
                tvLiveTheme.setText(live[2]);
                // States 0 and 2 both show "准备中" (preparing) on gray, and 1 shows "直播中" (live) on
                // red. Any other value leaves the label's previous text and color.
                int lstate = ToolUtils.parseInt(live[4]);
                switch (lstate) {
                    case 0:
                        tvLiveState.setText("准备中");
                        tvLiveState.setBackgroundColor(getResources().getColor(R.color.col_gray));
                        break;
                    case 1:
                        tvLiveState.setText("直播中");
                        tvLiveState.setBackgroundColor(getResources().getColor(R.color.col_tvColor_red));
                        break;
                    case 2:
                        tvLiveState.setText("准备中");
                        tvLiveState.setBackgroundColor(getResources().getColor(R.color.col_gray));
                        break;
                }

                liveParams.lid = ToolUtils.parseInt(live[1]);
                // Throws if userInfo was never set. The catch below prints it, and the listener is
                // not attached on that pass.
                liveParams.uid = userInfo.uid;
                liveParams.liveState = lstate;
                linLiveroom.setOnClickListener(new MasterHandMainLiveRoomClickListener(this));
            } else {
                linLiveroom.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Unlike the other loaders, failures here go to printStackTrace rather than AppLogger.
            e.printStackTrace();
        }
    }

    private void loadTips(String[] datas) {
        try {
            String tipsRow = datas[5];
            // datas[5] lists tips joined by <~>. Each tip is a <^> row using field 1 for the
            // title, 2 for the icon code and 4 for the time, and only the first two tips are
            // shown.
            String[] tips = ToolUtils.splitNonEmpty(tipsRow, "<~>");

            // Empty list: the header reads "暂无锦囊" (no tips yet) and both rows hide.
            if (tips.length == 0) {
                tvTipsMore.setText("暂无锦囊");
                relTipsContent1.setVisibility(View.GONE);
                relTipsContent2.setVisibility(View.GONE);
            } else {
                tvTipsMore.setText("更多");

                // Always true inside this branch. Row 2 is hidden first, so a refresh from two
                // tips down to one does not leave the earlier second row visible.
                if (tips.length > 0) {
                    relTipsContent1.setVisibility(View.VISIBLE);
                    relTipsContent2.setVisibility(View.GONE);
                    String tipRow = tips[0];
                    String[] arrTip = ToolUtils.split(tipRow, "<\\^>");
                    // buildTitleWithIcon appends the icon for code arrTip[2] to the title.
                    tvTipsContentTitle1.setText(buildTitleWithIcon(arrTip[1], arrTip[2]));
                    tvTipsContentTime1.setText(arrTip[4]);
                    relTipsContent1.setOnClickListener(new MasterHandMainHelpClickListener(this, arrTip));
                }

                if (tips.length > 1) {
                    relTipsContent2.setVisibility(View.VISIBLE);
                    String tipRow = tips[1];
                    String[] arrTip = ToolUtils.split(tipRow, "<\\^>");
                    tvTipsContentTitle2.setText(buildTitleWithIcon(arrTip[1], arrTip[2]));
                    tvTipsContentTime2.setText(arrTip[4]);
                    relTipsContent2.setOnClickListener(new MasterHandMainHelpItemClickListener(this, arrTip));
                }
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }

    private void loadCourses(String[] datas) {
        try {
            String courseRow = datas[6];
            // datas[6] lists courses joined by <~>. Each course is split with splitNonEmpty on <^>
            // and uses field 1 for the name, 2 the image, 3 the description, 4 the price and 6 the
            // original price.
            String[] courses = ToolUtils.splitNonEmpty(courseRow, "<~>");

            // Empty list: the header reads "暂无课程" (no courses yet) and both cards hide.
            if (courses.length == 0) {
                tvCourseMore.setText("暂无课程");
                relCourseDetail1.setVisibility(View.GONE);
                relCourseDetail2.setVisibility(View.GONE);
            } else {
                tvCourseMore.setText("更多");

                if (courses.length > 0) {
                    relCourseDetail1.setVisibility(View.VISIBLE);
                    relCourseDetail2.setVisibility(View.GONE);
                    String courseRow1 = courses[0];
                    String[] arrCourse1 = ToolUtils.splitNonEmpty(courseRow1, "<\\^>");
                    tvCourseName1.setText(arrCourse1[1]);
                    ImageLoader.loadStringIntoViewWithOptions(this, arrCourse1[2], ivPic1, null, R.drawable.no_img);
                    tvCourseDescrip1.setText(arrCourse1[3]);
                    // The price "免费" (free) is shown as is, and the button then reads "立即查看" (view
                    // now). Any other value gets a ¥ prefix, so "99" becomes "¥99", and the button
                    // reads "购买课程" (buy course).
                    tvCoursePrice1.setText(TextUtils.equals(arrCourse1[4], "免费") ? "免费" : "¥" + arrCourse1[4]);
                    if (TextUtils.equals(arrCourse1[4], "免费")) {
                        tvCourseBuy1.setText("立即查看");
                    } else {
                        tvCourseBuy1.setText("购买课程");
                    }

                    // A non-blank field 6 is shown as a struck-through ¥ original price; a blank
                    // one hides it. The strike-through is set on the view's paint, so it stays set
                    // across later refreshes.
                    if (!TextUtils.isEmpty(arrCourse1[6].trim())) {
                        tvCourseOriginalPrice1.setText("¥" + arrCourse1[6]);
                        tvCourseOriginalPrice1.getPaint().setStrikeThruText(true);
                        tvCourseOriginalPrice1.setVisibility(View.VISIBLE);
                    } else {
                        tvCourseOriginalPrice1.setVisibility(View.GONE);
                    }

                    relCourseDetail1.setOnClickListener(new MasterHandMainCourseClickListener(this, arrCourse1));
                }

                if (courses.length > 1) {
                    // The second card appears only with two or more courses; any later entries are
                    // not shown.
                    relCourseDetail2.setVisibility(View.VISIBLE);
                    //课程数据集合
                    String courseRow2 = courses[1];
                    String[] arrCourse2 = ToolUtils.splitNonEmpty(courseRow2, "<\\^>");
                    tvCourseName2.setText(arrCourse2[1]);
                    ImageLoader.loadStringIntoViewWithOptions(this, arrCourse2[2], ivPic2, null, R.drawable.no_img);
                    tvCourseDescrip2.setText(arrCourse2[3]);
                    tvCoursePrice2.setText(TextUtils.equals(arrCourse2[4], "免费") ? "免费" : "¥" + arrCourse2[4]);

                    if (TextUtils.equals(arrCourse2[4], "免费")) {
                        tvCourseBuy2.setText("立即查看");
                    } else {
                        tvCourseBuy2.setText("购买课程");
                    }

                    if (!TextUtils.isEmpty(arrCourse2[6].trim())) {
                        tvCourseOriginalPrice2.setText("¥" + arrCourse2[6]);
                        tvCourseOriginalPrice2.getPaint().setStrikeThruText(true);
                        tvCourseOriginalPrice2.setVisibility(View.VISIBLE);
                    } else {
                        tvCourseOriginalPrice2.setVisibility(View.GONE);
                    }

                    relCourseDetail2.setOnClickListener(new MasterHandMainCourseItemClickListener(this, arrCourse2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the binder's unbind; rootView, datas and liveParams
        // keep their values.
        ButterKnife.unbind(this);
    }

    // Appends the label icon for the given type code as an image span after the title
    private CharSequence buildTitleWithIcon(String title, String icon) {
        // -1 means no matching code. Any code other than "1" to "5" returns the title unchanged,
        // and a null code makes the String switch throw NullPointerException, which the calling
        // loader catches.
        int res = -1;
        switch (icon) {
            case "1":
                res = R.drawable.bq_jn;
                break;
            case "2":
                res = R.drawable.bq_jy;
                break;
            case "3":
                res = R.drawable.bq_lj;
                break;
            case "4":
                res = R.drawable.bq_px;
                break;
            case "5":
                res = R.drawable.bq_rd;
                break;
        }
        if (res != -1) {
            // The icon is drawn at 57 by 18 dp, converted to pixels for the current screen
            // density.
            int width = DensityUtils.dpToPx(getContext(), 57.0F);
            int height = DensityUtils.dpToPx(getContext(), 18.0F);
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, width, height);
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            // Two spaces are appended, and the image span covers only the last one, leaving one
            // plain space between title and icon. For title "abc", marker is "abc  " of length 5
            // and the span covers index 4 to 5.
            String marker = title + "  ";
            int mTotalLength = marker.length();
            SpannableString mSpan = new SpannableString(marker);
            mSpan.setSpan(imageSpan, mTotalLength - 1, mTotalLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The subsequence runs over the full length, so the whole marker is returned together
            // with its span.
            return mSpan.subSequence(0, mTotalLength);
        } else {
            return title;
        }
    }

    /**
     * Reloads all sections from a new array; does nothing before onCreateView has set rootView, or
     * when strings is null. It does not update the datas field or reattach the header listeners.
     */
    protected void refreshData(String[] strings) {
        if (rootView == null) return;
        if (strings != null) {
            bindData(strings);
        }
    }
}
