/*
 * Screen that lists one other user's posts from otherTzgdListUrl. A header shows that user's
 * avatar, name, sign, post count and a follow label. The viewed uid comes from the "uid" extra,
 * and every successful reply refreshes both the header profile and the rows. Paging uses an
 * offset: refresh resets it to 0, load-more takes field 0 of the last row, and a reply clears the
 * rows only when the offset is 0. Header clicks open the user's home page, send a follow request
 * after the login check, or open TzgdActivity.
 */
package com.soldanix.tzgd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TzgdOtherActivity extends BaseActivity implements NetworkRequester.ResponseCallback,
        XListView.IXListViewListener {
    private XListView listView;
    View loadingView;
    HeadView headView;
    LinkedList<String[]> items = new LinkedList<>();
    private SimpleListAdapter<String[]> adapter;
    /**
     * The profile of the user being viewed. At start only uid is known; the other fields arrive
     * with the first successful reply.
     */
    private UserInfo2 user = new UserInfo2();
    /**
     * This is the offset sent with each request. A value of 0 marks a fresh first page, which also
     * makes onSuccess clear the existing rows.
     */
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzgd_other);
        Intent intent = getIntent();
        // A missing extra gives uid 0, which is still sent with the request.
        user.uid = intent.getIntExtra("uid", 0);
        setTitleText("文章列表");
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        listView = (XListView) findViewById(R.id.xlv);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // bindHeader must run before the next line because it creates headView and inflates its
        // headerView. The header is added to the list before the adapter is set.
        bindHeader();
        listView.addHeaderView(headView.headerView);
        createAdapter();
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setXListViewListener(this);
        onRefresh();
        listView.setOnItemClickListener(new OtherItemClickListener(this));
    }

    private void requestData() {
        // The template is filled in order with the signed-in user's id, the viewed user's uid,
        // offset and a page size of 20.
        String url = String.format(ApiUrls.otherTzgdListUrl,
                AppSession.getInstance().getUser().getUid(),
                user.uid, offset, 20);
        getDataRequest().requestGet(url, this);
    }

    private void createAdapter() {
        adapter = new TzgdOtherAdapter(this, mContext, items, R.layout.item_tzgd);
    }

    /**
     * Handles [ic:name] markers the same way as TzgdFragment.applyIconSpans. Each marker is
     * covered by an ImageSpan of the R.drawable field named name, spanning name.length() + 5
     * characters; for example, [ic:hot] covers 8. An unknown name throws, the exception is caught,
     * and that marker stays plain text.
     */
    public SpannableStringBuilder applyIconSpans(String from) {
        Pattern pattern = Pattern.compile("\\[ic:([^\\[\\]]+)\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(from);
        SpannableStringBuilder builder = new SpannableStringBuilder(from);
        while (matcher.find()) {
            String name = matcher.group(1);
            try {
                Field field = R.drawable.class.getDeclaredField(name);
                int icon = ToolUtils.parseInt(field.get(null).toString());
                if (icon != 0) {
                    Drawable d = getResources().getDrawable(icon);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(d);
                    builder.setSpan(span, matcher.start(), matcher.start() + name.length() + 5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return builder;
    }

    /**
     * An inner class, so onClick reads the activity's mContext and user and calls its
     * getDataRequest and startActivity directly.
     */
    class HeadView {
        final TzgdOtherActivity activity = TzgdOtherActivity.this;
        /**
         * Field initializers run before the constructor body, so this inflation happens before
         * ButterKnife.bind reads headerView. mContext must already be set when HeadView is
         * created.
         */
        View headerView = LayoutInflater.from(TzgdOtherActivity.this.mContext).inflate(R.layout.header_tzgd_other, null);
        @Bind(R.id.tzgd_tx)
        ImageView tzgdTx;
        @Bind(R.id.tzgd_name)
        TextView tzgdName;
        @Bind(R.id.tzgd_qm)
        TextView tzgdQm;
        @Bind(R.id.tzgd_follow)
        TextView tzgdFollow;
        @Bind(R.id.tzgd_count)
        TextView tzgdCount;
        @Bind(R.id.btn_kc)
        Button btnKc;
        @Bind(R.id.kc)
        LinearLayout kc;

        HeadView() {
            // Fills the @Bind fields through the generated binder and attaches onClick to tzgd_tx,
            // tzgd_follow and btn_kc.
            ButterKnife.bind(this, headerView);
        }

        @OnClick({R.id.tzgd_tx, R.id.tzgd_follow, R.id.btn_kc})
        public void onClick(View view) {
            Intent intent;
            switch (view.getId()) {
                case R.id.tzgd_tx:
                    intent = new Intent(mContext, UserHomeActivity.class);
                    // The whole user object is passed, so fields filled by the last reply go along
                    // with it. Before any reply, only uid is set.
                    intent.putExtra("user", user);
                    // If UserHomeActivity is already in the task, the activities above it are
                    // closed rather than a new copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case R.id.tzgd_follow:
                    // The progress dialog and the follow request happen only when showLoginPrompt
                    // returns false.
                    if (!DialogUtils.showLoginPrompt(mContext)) {
                        DialogUtils.showProgress((Activity) mContext, "加载中，请稍后...");
                        // followAuthorUrl takes the viewed uid first and the signed-in user's id
                        // second, the reverse of the order used by the list URL.
                        getDataRequest().requestGet(String.format(ApiUrls.followAuthorUrl,
                                user.uid,
                                AppSession.getInstance().getUser().getUid()), new HeadViewFollowCallback(this));
                    }
                    break;
                case R.id.btn_kc:
                    startActivity(new Intent(mContext, TzgdActivity.class));
                    break;
            }
        }
    }

    private void bindHeader() {
        headView = new HeadView();
        // Only uid has been set at this point, so nickName and txUrl hold whatever UserInfo2
        // starts with. onSuccess sets them again from the reply.
        headView.tzgdName.setText(user.nickName);
        ImageLoader3.getInstance().displayImage(user.txUrl, headView.tzgdTx, ImageLoaders.getAvatarOptions());
    }

    @Override
    public void onRefresh() {
        offset = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        if (items.size() > 0) {
            // The next offset comes from the last row's first field, so rows must begin with a
            // number. With no rows, the footer is simply stopped.
            offset = ToolUtils.parseInt(items.getLast()[0]);
            requestData();
        } else {
            listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(String result) {
        // The loading view and both pull indicators are reset before any parsing, so every reply
        // ends the spinners.
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (!TextUtils.isEmpty(result)) {
            // After splitting on "<|>", field 0 is the status, field 1 the message on failure,
            // field 2 a more-pages flag, field 3 the post count, field 4 the profile record and
            // field 5 the rows.
            String[] results = result.split("<\\|>");
            if (results[0].equals("1")) {
                if (offset == 0) {
                    items.clear();
                }
                if (results[2].equals("0")) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                // The count is placed inside the label text; for example, "12" shows 文章（12）.
                headView.tzgdCount.setText("文章（"+results[3]+"）");
                // The profile record is split on "<^>" and applied only when it has at least five
                // fields: uid, nickName, txUrl, sign, and a follow flag. A flag of "1" selects
                // 取消订阅 and any other value selects 订阅.
                String[] userInfo = results[4].split("<\\^>");
                if (userInfo.length > 4) {
                    // uid is replaced by the id from the reply, so later profile and follow clicks
                    // use that value.
                    user.uid = ToolUtils.parseInt(userInfo[0]);
                    user.nickName = userInfo[1];
                    user.txUrl = userInfo[2];
                    user.sign = userInfo[3];
                    String followText;
                    if (userInfo[4].equals("1")) {
                        followText = "取消订阅";
                    }else {
                        followText = "订阅";
                    }
                    headView.tzgdFollow.setText(followText);
                    headView.tzgdName.setText(user.nickName);
                    headView.tzgdQm.setText(user.sign);
                    ImageLoader3.getInstance().displayImage(user.txUrl, headView.tzgdTx,
                            ImageLoaders.getAvatarOptions());
                }
                if (results.length > 5) {
                    String[] datas = results[5].split("<~>");
                    for (String data : datas) {
                        String[] item = data.split("<\\^>");
                        // Rows with at most one field are dropped. This includes the single empty
                        // string that splitting an empty section produces.
                        if (item.length > 1) {
                            items.add(item);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any status other than "1" shows field 1 as a toast and leaves the header and
                // rows untouched.
                ToastUtil.showShortToast(mContext, results[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // Errors only reset the indicators. The rows stay as they were, but offset keeps the value
        // the failed request used.
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
