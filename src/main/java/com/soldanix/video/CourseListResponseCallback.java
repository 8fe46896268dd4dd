/*
 * Applies a course list reply to the CourseListActivity screen. The reply is a string of fields
 * joined by <|>, with sub-fields joined by <^>, <~> and <*>. A first field of "1" means success,
 * and any other value shows the second field as a toast. On success it posts the raw fields on
 * EventBus, fills the teacher, course header, paging and price state on the activity, and picks
 * one of three price modes. It may then open a pending lesson's details. Any parse failure is only
 * logged, and the fields already applied stay on screen.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldanix.action.NetworkRequester;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DateUtil;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import org.greenrobot.eventbus.EventBus;

class CourseListResponseCallback implements NetworkRequester.ResponseCallback {
    final CourseListActivity activity;

    CourseListResponseCallback(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError2(com.android.volley.VolleyError networkError) {
        // A network failure replaces the loading box with the error view.
        ToastUtil.showShortToast(activity.context, "网络不给力啊");
        activity.loadingBox.setVisibility(View.GONE);
        activity.tvNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(String result) {
        // An empty reply leaves the loading box and the error view as they are.
        if (!TextUtils.isEmpty(result)) {
            activity.loadingBox.setVisibility(View.GONE);
            activity.tvNetworkError.setVisibility(View.GONE);
            try {
                String[] labels = result.split("<\\|>");
                if (TextUtils.equals(labels[0], "1")) {
                    CourseSubscribeInfo cs = new CourseSubscribeInfo();
                    cs.labels = labels;
                    cs.index = activity.courseId;
                    cs.count = activity.page;
                    // The event is posted before page is updated below, so its count carries the
                    // page value from before this reply.
                    EventBus.getDefault().post(cs);
                    // Teacher fields, in order: uid, name, photo URL, lid and fan count. An
                    // existing teacher object is reused and overwritten.
                    String[] userInfos = labels[3].split("<\\^>");
                    if (activity.teacher == null) {
                        activity.teacher = new TeacherProfile();
                    }
                    activity.teacher.uid = ToolUtils.parseInt(userInfos[0]);
                    activity.teacher.name = userInfos[1];
                    activity.teacher.photoUrl = userInfos[2];
                    activity.teacher.lid = ToolUtils.parseInt(userInfos[3]);
                    activity.tvBarCourseListName.setText(userInfos[1]);
                    activity.headerHolder.tvCourseListName.setText(userInfos[1]);
                    ImageLoader2.loadImage(userInfos[2], activity.headerHolder.ivCourseListTx, null, new int[]{});
                    activity.headerHolder.tvCourseListFans.setText("粉丝: " + userInfos[4]);
                    // The limit -1 keeps trailing empty fields. Without it, split drops them and
                    // reading index 6 could throw when the last fields are empty.
                    String[] subInfos = labels[4].split("<\\^>", -1);
                    activity.courseTitle = subInfos[1];
                    ImageLoader2.loadImage(activity.context, subInfos[2], activity.headerHolder.ivCourseListHead, null, new int[]{});
                    activity.setRiskLevel(subInfos[4]);
                    activity.headerHolder.linCourseListHeader.setVisibility(View.VISIBLE);
                    String[] trainCandAttributes = labels[5].split("<~>", -1);
                    // Only the last <~> entry is read, and its first <^> field becomes page. For
                    // example, "x<~>y<~>3<^>z" sets page to 3.
                    String[] counts = trainCandAttributes[trainCandAttributes.length - 1].split("<\\^>");
                    activity.page = ToolUtils.parseInt(counts[0]);
                    // Price fields used here: [0] the mode, [1] a value that counts as unlocked
                    // when positive and is formatted as the expiry date in mode 2, [3] the price
                    // text, [4] and [5] the course period, and one plan per entry from [6] on.
                    String[] priceStatus = labels[6].split("<\\^>");
                    activity.unlocked = ToolUtils.parseInt(priceStatus[1]) > 0;
                    // The camp icon is reset to hidden first, so only a mode 2 reply shows it,
                    // even if an earlier reply had shown it.
                    activity.ivCourseTraincamp.setVisibility(View.GONE);
                    // Mode 1 has a single price. The price bar shows only while the course is
                    // locked, and coursePrice keeps the shown text on the activity.
                    if (TextUtils.equals(priceStatus[0], "1")) {
                        activity.days = "0";
                        if (activity.unlocked) {//已全额解锁
                            activity.linCourseListPrice.setVisibility(View.GONE);
                        } else {
                            activity.linCourseListPrice.setVisibility(View.VISIBLE);
                        }
                        activity.tvCoursePrice.setText(priceStatus[3]);
                        activity.coursePrice = priceStatus[3];
                        activity.headerHolder.tvCourseFree.setVisibility(View.GONE);
                    } else if (TextUtils.equals(priceStatus[0], "2")) {
                        activity.headerHolder.tvCourseFree.setVisibility(View.GONE);
                        activity.ivCourseTraincamp.setVisibility(View.VISIBLE);
                        // In mode 2 with renew set, the expiry line, the plans list and the price
                        // bar all show, and the toggle label starts at the hide text. Without
                        // renew, an unlocked course shows only the expiry line, and a locked one
                        // shows the plans and the price bar.
                        if (activity.renew) {//续订
                            activity.headerHolder.tvTimeup.setText(DateUtil.formatDate(ToolUtils.parseLong(priceStatus[1])) + "服务到期");
                            activity.headerHolder.llRenew.setVisibility(View.VISIBLE);
                            activity.headerHolder.linSubscribe.setVisibility(View.VISIBLE);
                            activity.linCourseListPrice.setVisibility(View.VISIBLE);
                            activity.headerHolder.tvRenew.setText("隐藏");
                        } else {//不是续订
                            if (activity.unlocked) {
                                activity.headerHolder.tvTimeup.setText(DateUtil.formatDate(ToolUtils.parseLong(priceStatus[1])) + "服务到期");
                                activity.headerHolder.llRenew.setVisibility(View.VISIBLE);
                                activity.headerHolder.linSubscribe.setVisibility(View.GONE);
                                activity.linCourseListPrice.setVisibility(View.GONE);
                            } else {
                                activity.headerHolder.linSubscribe.setVisibility(View.VISIBLE);
                                activity.linCourseListPrice.setVisibility(View.VISIBLE);
                            }
                        }
                        // The list is rebuilt on every reply, so plans from an older reply never
                        // mix with new ones.
                        activity.subscribeList.clear();
                        boolean hasRed = false;
                        // Plans start at price index 6, so a plan's position is i - 6. With plans
                        // at 6, 7 and 8 where only 8 has locked set, selectedIndex becomes 2.
                        for (int i = 6; i < priceStatus.length; i++) {
                            // Each plan is read as ten <*> parts in a fixed order. A plan with
                            // fewer parts makes these reads throw, and parsing ends in the catch.
                            String[] subPrice = ToolUtils.splitNonEmpty(priceStatus[i], "<\\*>");
                            CourseListActivity.SubscribeInfo subscribeInfo = activity.new SubscribeInfo();
                            subscribeInfo.dayCount = subPrice[0];
                            subscribeInfo.price = subPrice[1];
                            subscribeInfo.placeholderPrice = subPrice[2];
                            subscribeInfo.dailyPrice = subPrice[3];
                            subscribeInfo.locked = TextUtils.equals(subPrice[4], "1");
                            subscribeInfo.discount = subPrice[5];
                            subscribeInfo.originalPrice = subPrice[6];
                            subscribeInfo.unit = subPrice[7];
                            subscribeInfo.experienceText = subPrice[8];
                            subscribeInfo.days = subPrice[9];
                            // the first matching plan becomes the adapter's selected position
                            if (!hasRed && subscribeInfo.locked) {
                                // The selection, and with it hasRed, is recorded only when the
                                // adapter already exists.
                                if (activity.subscribeAdapter != null) {
                                    hasRed = true;
                                    activity.subscribeAdapter.selectedIndex = i - 6;
                                }
                            }
                            activity.subscribeList.add(subscribeInfo);
                        }
                        if (activity.subscribeAdapter != null) {
                            activity.subscribeAdapter.notifyDataSetChanged();
                        }
                        LinearLayout.LayoutParams layoutParams;
                        // Both layouts are 75 dp tall. Up to three plans get 15 dp margins on both
                        // sides, and more plans keep only the left margin.
                        if (activity.subscribeList.size() <= 3) {
                            layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity.context, 75.0F));
                            layoutParams.setMargins(DensityUtils.dp2px(activity.context, 15.0F), 0, DensityUtils.dp2px(activity.context, 15.0F), 0);
                        } else {
                            layoutParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity.context, 75.0F));
                            layoutParams.setMargins(DensityUtils.dp2px(activity.context, 15.0F), 0, 0, 0);
                        }
                        activity.headerHolder.rvSubscribeList.setLayoutParams(layoutParams);
                        // When no plan was selected, the subscribe button shows the sold-out text,
                        // turns grey and is disabled.
                        if (!hasRed) {
                            activity.tvCourseSubscibe.setText("已售完");
                            activity.tvCourseSubscibe.setBackgroundColor(activity.getResources().getColor(R.color.col_gray));
                            activity.tvCourseSubscibe.setEnabled(false);
                        }
                    } else if (TextUtils.equals(priceStatus[0], "3")) {//免费课程
                        // Mode 3 hides the price bar and the slogan view, yet the slogan text is
                        // still set below.
                        activity.days = "0";
                        activity.headerHolder.tvCourseFree.setVisibility(View.VISIBLE);
                        activity.linCourseListPrice.setVisibility(View.GONE);
                        activity.headerHolder.tvSlogon.setVisibility(View.GONE);
                    }
                    // The slogan is built for every mode from subInfos[6] and price fields 4 and
                    // 5, so those indexes must exist even for a free course.
                    String courseSlogon = subInfos[6] + "\n开课时间" + priceStatus[4] + "至" + priceStatus[5];
                    activity.headerHolder.tvSlogon.setText(courseSlogon);
                    // Only the exact value "0" means not subscribed; any other text, including an
                    // empty one, counts as subscribed.
                    activity.subscribed = !TextUtils.equals(labels[7], "0");
                    if (activity.unlocked && activity.jumpCourseDetailsId != 0) {//已解锁且有待跳转的课程时，跳往课程详情
                        Bundle bundle = new Bundle();
                        bundle.putInt("courseId", activity.courseId);
                        bundle.putInt("courseDid", activity.jumpCourseDetailsId);
                        CourseDetailsActivity.start(activity.context, bundle);
                        // The pending id is reset after the details open, so a later reply for the
                        // same course does not open them again.
                        activity.jumpCourseDetailsId = 0;
                    }
                } else {
                    ToastUtil.showShortToast(activity.context, labels[1]);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
