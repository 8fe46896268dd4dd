/*
 * List fragment that pages rows from tzgdListUrl into an XListView, shaped by its "type" and
 * "free" arguments. onCreate builds the whole view, registers with EventBus and sends the first
 * request; onCreateView only hands back that prepared view. Each request sends pageStart as its
 * offset: refresh resets it to 0, load-more takes field 0 of the last row, and onSuccess clears
 * the rows only when the offset is 0. For type 1 the reply also carries ad rows, which fill a
 * ViewPager header that is added to the list once and rebuilt on later replies.
 */
package com.soldanix.tzgd;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldanix.action.Holders;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TzgdFragment extends BaseFragment implements NetworkRequester.ResponseCallback,
        XListView.IXListViewListener {

    View rootView;
    ViewPager adPager;
    XListView listView;
    View loadingView;

    View cursorView;
    /**
     * One sixth of the screen width in pixels, set when the ad header is first built. For example,
     * a 1080-pixel-wide screen gives 180.
     */
    float cursorWidth;

    /**
     * Runs on the posting thread for each IntHolder posted while the fragment is registered, which
     * is between onCreate and onDetach. The value replaces freeFlag, which requestData sends as
     * the third URL argument, and the list then reloads from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void setFree(Holders.IntHolder holder) {
        freeFlag = holder.value;
        onRefresh();
    }

    SimpleListAdapter adapter;
    /**
     * This is the offset sent with each request. A value of 0 marks a fresh first page, which also
     * makes onSuccess clear the existing rows.
     */
    int pageStart = 0;
    int type;
    int freeFlag = 0;
    /**
     * Each entry is one row from the reply, split on "<^>". onLoadMore reads field 0 of the last
     * entry as the next offset.
     */
    LinkedList<String[]> items = new LinkedList<>();
    LinkedList<String[]> adItems = new LinkedList<>();
    /**
     * Matches markers of the form [ic:name] and captures name, which applyIconSpans looks up as a
     * field of R.drawable.
     */
    String iconPattern = "\\[ic:([^\\[\\]]+)\\]";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view already exists from onCreate, so every call returns the same instance.
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the register in onCreate, so setFree stops receiving events once the fragment is
        // detached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The view is inflated here rather than in onCreateView. This means listView and
        // loadingView exist before the request that onRefresh sends at the end of this method.
        rootView = inflateView(R.layout.xlistview_notitlebar);
        listView = (XListView) rootView.findViewById(R.id.xlv);
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setDividerHeight(0);
        listView.setXListViewListener(this);
        Bundle args = getArguments();
        // Arguments must be set, or getInt is called on null. A missing key reads as 0.
        type = args.getInt("type");
        freeFlag = args.getInt("free");
        setupAdapter();
        onRefresh();
    }

    private void setupAdapter() {
        // The adapter is given the same items list that onSuccess fills, so new rows show after
        // notifyDataSetChanged.
        adapter = new TzgdFragmentAdapter(this, getContext(), items, R.layout.item_tzgd);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FragmentItemClickListener(this));
    }

    /**
     * Covers each [ic:name] marker with an ImageSpan of the drawable whose R.drawable field is
     * named name, sized to its intrinsic bounds. The span length is name.length() + 5, the five
     * characters of "[ic:" and "]"; for example, [ic:up] spans 7 characters from the match start.
     * An unknown name throws NoSuchFieldException, which is caught, so that marker stays plain
     * text. CASE_INSENSITIVE only loosens the "ic" prefix, because the field lookup is still
     * case-sensitive.
     */
    public SpannableStringBuilder applyIconSpans(String from) {
        Pattern pattern = Pattern.compile(iconPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(from);
        SpannableStringBuilder builder = new SpannableStringBuilder(from);
        while (matcher.find()) {
            String name = matcher.group(1);
            try {
                Field field = R.drawable.class.getDeclaredField(name);
                // The static field's value is read through its string form. A result of 0 skips
                // the span.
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

    private void requestData() {
        // The template is filled in order with the signed-in user's id, type, freeFlag, pageStart
        // and a page size of 20.
        String url = String.format(ApiUrls.tzgdListUrl,
                AppSession.getInstance().getUser().getUid(),
                type, freeFlag, pageStart, 20);
        getDataRequest2().requestGet(url, this);
    }

    @Override
    public void onRefresh() {
        pageStart = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        if (items.size() > 0) {
            // The next offset comes from the last row's first field, so rows must begin with a
            // number. With no rows there is nothing to page past, and the footer is simply
            // stopped.
            pageStart = ToolUtils.parseInt(items.getLast()[0]);
            requestData();
        } else {
            listView.stopLoadMore();
        }
    }

    /**
     * Set once the header view has been added, so later calls to addAdHeader only rebuild the
     * pager instead of adding a second header.
     */
    boolean headerAdded = false;

    private void addAdHeader() {
        // 广告信息
        if (headerAdded) {
            refreshAdPager();
        } else {
            View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_tzgd, null);
            adPager = (ViewPager) header.findViewById(R.id.viewpager);
            cursorView = header.findViewById(R.id.ivcursor);
            int screenWidth = DensityUtils.getScreenWidth(getContext());
            cursorWidth = screenWidth / 6f;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
            lp.width = (int) cursorWidth;
            cursorView.setLayoutParams(lp);
            adPager.addOnPageChangeListener(new FragmentPageChangeListener(this));
            // adPager must already be assigned, because refreshAdPager sets its adapter.
            refreshAdPager();
            listView.addHeaderView(header);
            headerAdded = true;
        }
    }

    ArrayList<TzgdAdviewFragment> adFragments = new ArrayList<>();

    private void refreshAdPager() {
        // The ad fragment list is rebuilt from adItems on every call. The pager then gets a new
        // TzgdPagerAdapter that is given this fragment and the child fragment manager.
        adFragments.clear();
        for (int i = 0; i < adItems.size(); i++) {
            TzgdAdviewFragment fm = TzgdAdviewFragment.newInstance(adItems.get(i));
            adFragments.add(fm);
        }
        adPager.setAdapter(new TzgdPagerAdapter(this, getChildFragmentManager()));
    }

    @Override
    public void onSuccess(String result) {
        // The loading view and both pull indicators are reset before any parsing, so empty, failed
        // and successful replies all end the spinners.
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
        if (!TextUtils.isEmpty(result)) {
            // After splitting on "<|>", field 0 is the status, field 1 the message on failure,
            // field 2 a more-pages flag, field 4 the list rows and field 5 the ad rows. Rows are
            // separated by "<~>", and fields inside a row by "<^>".
            String[] results = result.split("<\\|>");
            if (results[0].equals("1")) {
                if (pageStart == 0) {
                    items.clear();
                }
                // A value of "0" turns load-more off; any other value turns it back on.
                if (results[2].equals("0")) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }
                if (results.length > 4) {
                    String[] datas = results[4].split("<~>");
                    for (String data : datas) {
                        String[] item = data.split("<\\^>");
                        // Rows with at most one field are dropped. This includes the single empty
                        // string that splitting an empty section produces.
                        if (item.length > 1) {
                            items.add(item);
                        }
                    }
                }
                // For type 1, adItems is cleared on every successful reply, including load-more
                // pages. The header is only built or rebuilt when field 5 is present.
                if (type == 1) {
                    adItems.clear();
                    if (results.length > 5) {
                        String[] datas = results[5].split("<~>");
                        for (int i = 0; i < datas.length; i++) {
                            String[] item = datas[i].split("<\\^>");
                            if (item.length > 1) {
                                adItems.add(item);
                            }
                        }
                        addAdHeader();
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                // Any status other than "1" shows field 1 as a toast and leaves the rows
                // untouched.
                ToastUtil.showShortToast(getContext(), results[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
    }

}
