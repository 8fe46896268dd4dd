/*
 * Shows a scrolling list of live-room opinions with pull-to-refresh and load-more, a flipping ad
 * banner, and a like counter for the current room. onActivityCreated reads the room from the
 * application, builds the adapter over two shared lists, wires the listeners and issues the first
 * list request. The server reply is a "<|>"-delimited string, which handleOpinionResponse splits
 * into status, banner ads, a pinned item and opinion entries. While the fragment is started and
 * visible, a Timer polls every 20 seconds for a new-opinion count. That count is stored in
 * supportCount and announced to the handler as message 4105.
 */
package com.soldanix.live;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.CacheMode;
import com.cf8.network.http.RequestMethod;
import com.cf8.network.http.ResponseType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.action.LiveGiftDialog;
import com.soldanix.core.AppSession;
import com.soldanix.model.CommunityFeedItem;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.WeakHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveOpinionFragment extends BaseFragment {

    @Bind(R.id.iv_live_opinion_ad_trumpet)
    ImageView ivLiveOpinionAdTrumpet;
    @Bind(R.id.vf_live_opinion_ad)
    ViewFlipper vfLiveOpinionAd;
    @Bind(R.id.iv_live_opinion_ad_close)
    ImageView ivLiveOpinionAdClose;
    @Bind(R.id.lin_live_opinion_ad)
    LinearLayout linLiveOpinionAd;
    @Bind(R.id.tv_live_opinion_new_msg)
    TextView tvLiveOpinionNewMsg;
    @Bind(R.id.srl_live_opinion_refreshLayout)
    SmartRefreshLayout srlLiveOpinionRefreshLayout;
    @Bind(R.id.xrv_live_opinion)
    RecyclerView xrvLiveOpinion;
    @Bind(R.id.tv_live_opinion_support)
    TextView tvLiveOpinionSupport;
    @Bind(R.id.kc)
    TextView titleView;
    @Bind(R.id.loading)
    LinearLayout loading;

    /**
     * Both lists are handed to the adapter by reference, so adapter updates and the id reads here
     * see the same contents. They are volatile because the timer thread reads them in
     * fetchNewOpinions.
     */
    volatile LinkedList<CommunityFeedItem> opinions = new LinkedList<>();
    private volatile LinkedList<CommunityFeedItem> newOpinions = new LinkedList<>();
    LiveOpinionAdapter adapter = null;
    WeakHandler clock = new WeakHandler();
    String pendingText = "";
    /**
     * Written from the HTTP callback in parseSupportCount; 0 after an unparsable reply.
     */
    volatile int supportCount = 0;
    /**
     * Gates the timer poll. It is true only between startAdFlipping and stopAdFlipping, so pausing
     * or hiding the fragment stops polling even while the timer keeps firing.
     */
    private boolean adRunning = false;
    private boolean viewCreated = false;
    /**
     * Query parameters kept between requests. loadOpinions formats the current values into the
     * list URL, and showNewMessages sets them before reloading.
     */
    int direction = 0;
    int pivotId = 0;

    private View rootView;
    private Drawable likeOffDrawable;
    Drawable likeOnDrawable;
    private TeacherProfile liveInfo;

    /**
     * Constructed with the fragment's field initialisers, so it is tied to the thread that creates
     * the fragment. Background callbacks reach it through sendMessageWhat.
     */
    protected Handler handler = new LiveOpinionHandler(this);


    private ResponseCallback responseCallback = new ResponseCallback();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflateView(R.layout.fragment_live_opinion);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewCreated = true;
        updateSupportView();
        initAdapter();
        setupRecyclerView();
        bindListeners();

        loadOpinions();
    }

    private void initAdapter() {
        // The text size comes from the "liveTextSize" preference and falls back to 16 when it is
        // unset.
        adapter = new LiveOpinionAdapter(getActivity(), opinions, newOpinions, liveInfo.name);
        int textSize = PrefUtils.getSetPrefs().getInt("liveTextSize", 16);
        setAdapterTextSize(textSize);
    }


    public void setAdapterTextSize(int textSize) {
        adapter.setTextSize(textSize);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until onCreateView has set rootView. When it runs, it refreshes liveInfo from
     * the application's current room, and then sets the count text and the on or off like icon
     * from that room. setBounds is required because setCompoundDrawables draws at the drawable's
     * bounds.
     */
    public void updateSupportView() {

        if (rootView != null) {
            liveInfo = MyApplication.getInstance().getRoom();

            likeOffDrawable = getResources().getDrawable(R.drawable.icon_like_off);
            likeOffDrawable.setBounds(0, 0, likeOffDrawable.getIntrinsicWidth(), likeOffDrawable.getIntrinsicHeight());
            likeOnDrawable = getResources().getDrawable(R.drawable.icon_like_on);
            likeOnDrawable.setBounds(0, 0, likeOnDrawable.getIntrinsicWidth(), likeOnDrawable.getIntrinsicHeight());

            if (tvLiveOpinionSupport != null) {
                tvLiveOpinionSupport.setText(liveInfo.supportCount + "");
                if (liveInfo.isSupport) {
                    tvLiveOpinionSupport.setCompoundDrawables(likeOnDrawable, null, null, null);
                } else {
                    tvLiveOpinionSupport.setCompoundDrawables(likeOffDrawable, null, null, null);
                }

            }

        }
    }


    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        xrvLiveOpinion.setLayoutManager(layoutManager);
        srlLiveOpinionRefreshLayout.setEnableLoadMore(true);
        srlLiveOpinionRefreshLayout.setEnableRefresh(true);
        xrvLiveOpinion.setAdapter(adapter);
    }

    private void bindListeners() {

        srlLiveOpinionRefreshLayout.setOnRefreshListener(new LiveOpinionRefreshListener(this));

        srlLiveOpinionRefreshLayout.setOnLoadMoreListener(new LiveOpinionLoadListener(this));

        tvLiveOpinionSupport.setOnClickListener(new LiveOpinionRetryClickListener(this));

        ivLiveOpinionAdClose.setOnClickListener(new LiveOpinionAdCloseClickListener(this));
    }

    /**
     * Hides the loading overlay and ends both the refresh and the load-more animations. The null
     * checks let it run after unbind, for example from a late network callback.
     */
    final void finishRefresh() {
        if (loading != null)
            loading.setVisibility(View.GONE);
        if (srlLiveOpinionRefreshLayout != null) {
            srlLiveOpinionRefreshLayout.finishLoadMore();
            srlLiveOpinionRefreshLayout.finishRefresh();
        }
    }

    protected void sendMessageWhat(int id) {
        Message msg1 = new Message();
        msg1.what = id;
        handler.sendMessage(msg1);
    }

    /**
     * Sets direction to 1 and reloads, then jumps to the top. The pivot is the first new opinion's
     * id only when both lists are non-empty and that id is positive. For example, with newOpinions
     * starting at id 523 the request carries pivotId 523; with newOpinions empty it carries 0.
     */
    public void showNewMessages() {
        if (tvLiveOpinionNewMsg != null && xrvLiveOpinion != null) {
            tvLiveOpinionNewMsg.setVisibility(View.GONE);
            direction = 1;
            if (opinions.size() > 0 && newOpinions.size() > 0 && newOpinions.getFirst().id > 0) {
                pivotId = newOpinions.getFirst().id;
            } else {
                pivotId = 0;
            }
            loadOpinions();
            xrvLiveOpinion.getLayoutManager().scrollToPosition(0);
        }
    }

    final void loadOpinions() {
        // When offline, the method shows a toast and calls finishRefresh so a pull-to-refresh
        // spinner does not stay spinning; no request is sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showShortToast(getActivity(), "网络不给力");
            finishRefresh();
            return;
        }

        String url = String.format(ApiUrls.LIVE_OPINION_LIST_URL,
                liveInfo.lid, AppSession.getInstance().getUser().getUserId(), direction, pivotId);

        getDataRequest2().request(url, new LiveOpinionRequestCallback(this));
    }

    /**
     * The reply is split on the regex "<|>", escaped here. Field 0 is the status. When it is "1",
     * fields 2 to 5 carry the banner ads, the pinned item, the opinion entries and the append
     * flag; otherwise field 1 is shown as a toast. Any exception, such as a reply with fewer
     * fields, is printed and the method returns false. It otherwise returns whatever
     * adapter.addOpinions reports.
     */
    boolean handleOpinionResponse(String content) {

        synchronized (new byte[0]) {

            boolean new_content = false;
            if (!TextUtils.isEmpty(content)) {
                try {

                    String[] split = ToolUtils.splitNonEmpty(content, "<\\|>");

                    if (TextUtils.equals(split[0], "1")) {

                        boolean append;
                        // Only the exact value "-1" turns append off. "1" and any other value
                        // append. For example, "1<|>ok<|>a<|>p<|>items<|>-1" gives append false.
                        if (!TextUtils.equals(split[5], "1") && TextUtils.equals(split[5], "-1")) {
                            append = false;
                        } else {
                            append = true;
                        }

                        updateAdBanner(split[2]);
                        adapter.setPinned(split[3]);
                        new_content = adapter.addOpinions(split[4], append);

                    } else {
                        ToastUtil.showShortToast(hostActivity, split[1]);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return new_content;
        }
    }


    /**
     * Runs only when MyApplication.receiveMessageEnabled is set. An empty adString returns early
     * and leaves the current banner untouched. Ads are separated by "<~>" and each ad's fields by
     * "<^>". Field 2 is the displayed text, and the whole field array goes to the click listener.
     * An ad with fewer than three fields throws; the exception is logged and the flipper keeps its
     * previous children.
     */
    private void updateAdBanner(String adString) {

        if (MyApplication.receiveMessageEnabled) {
            if (TextUtils.isEmpty(adString)) {
                return;
            }

            try {
                List<String[]> ads = new ArrayList<>();
                String splashers[] = ToolUtils.splitNonEmpty(adString, "<~>");
                for (String line : splashers) {
                    String[] adLine = ToolUtils.splitNonEmpty(line, "<\\^>");
                    ads.add(adLine);
                }
                if (ads.size() == 0) {
                    linLiveOpinionAd.setVisibility(View.GONE);
                } else {
                    if (MyApplication.receiveMessageEnabled) {
                        linLiveOpinionAd.setVisibility(View.VISIBLE);
                    }
                    if (ads.size() == 1) {
                        //如果只有一条，就复制一条和它一样的信息。
                        ads.add(ads.get(0));
                    }
                    // A fresh TextView is built for every ad, and the old children are removed
                    // before the new ones are added, so repeated replies do not stack banners.
                    List<TextView> views = new ArrayList<>();
                    TextView ad = null;
                    for (int i = 0; i < ads.size(); i++) {
                        final String[] ad1 = ads.get(i);
                        ad = new TextView(getContext());
                        ad.setTextSize(14f);
                        ad.setGravity(Gravity.CENTER);
                        ad.setTextColor(getResources().getColor(R.color.col_tvColor2));
                        ad.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        ad.setSingleLine(true);
                        ad.setEllipsize(TextUtils.TruncateAt.END);
                        ad.setText(ad1[2]);
                        ad.setOnClickListener(new LiveOpinionLinkClickListener(this, ad1));
                        views.add(ad);
                    }
                    vfLiveOpinionAd.removeAllViews();
                    for (int i = 0; i < views.size(); i++) {
                        vfLiveOpinionAd.addView(views.get(i));
                    }
                    vfLiveOpinionAd.setInAnimation(getContext(), R.anim.anim_come_in);
                    vfLiveOpinionAd.setOutAnimation(getContext(), R.anim.anim_get_out);
                    vfLiveOpinionAd.startFlipping();
                }

            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }


    /**
     * Called from the Timer thread every 20 seconds while the fragment is not hidden. adRunning
     * further restricts it to the window between onResume and onPause.
     */
    protected void onAdTick() {
        if (adRunning) fetchNewOpinions();
    }

    private void fetchNewOpinions() {
        final String key;
        HttpRequest req = new HttpRequest();
        req.cacheMode = CacheMode.DYNAMIC;
        req.headers = null;
        req.requestMethod = RequestMethod.GET;
        req.responseType = ResponseType.TEXT;
        int newOpinionId = 0;
        // The newest known opinion id is sent only when both lists hold items; otherwise the count
        // request carries 0.
        if (opinions.size() > 0 && newOpinions.size() > 0) {
            newOpinionId = newOpinions.getFirst().id;
        }
        key = String.format(ApiUrls.LIVE_NEW_OPINION_COUNT_URL, liveInfo.lid, newOpinionId);
        req.key = key;
        req.callback = responseCallback;
        HttpTaskQueue.getInstance().addRequest(req);
    }

    /**
     * One shared instance serves every poll. It runs on whichever thread HttpTaskQueue delivers
     * on, so it touches no views and only posts message 4105. A null responseString leaves
     * supportCount unchanged but still posts the message.
     */
    class ResponseCallback implements HttpCallback {

        @Override
        public void onResponse(HttpRequest req, byte[] data, int statusCode, String responseString) {
            if (responseString != null) {
                parseSupportCount(responseString);
            }
            sendMessageWhat(4105);
        }
    }

    private void parseSupportCount(String content) {
        try {
            supportCount = ToolUtils.parseInt(content);
        } catch (NumberFormatException exp) {
            supportCount = 0;
        }
    }

    /**
     * The request is sent only when DialogUtils.showLoginPrompt returns false. The URL carries the
     * user id and the room lid.
     */
    final void requestLiveInfo() {

        if (!DialogUtils.showLoginPrompt(getActivity())) {
            String url = String.format(ApiUrls.LIVE_SUPPORT_URL, AppSession.getInstance().getUser().getUserId(), liveInfo.lid);

            ((BaseActivity) getActivity()).getDataRequest().request(url, new OpinionSupportCallback(this));
        }
    }

    /**
     * The gift dialog needs a room with a name and a positive uid; otherwise nothing happens
     * beyond the login check.
     */
    protected void showGiftDialog() {
        if (!DialogUtils.showLoginPrompt(getContext())) {

            if (liveInfo != null && liveInfo.name != null && liveInfo.uid > 0) {
                new LiveGiftDialog((BaseActivity) getActivity(), liveInfo).build();
            }
        }
    }


    /**
     * Read by RefreshTask on the Timer thread, hence volatile.
     */
    public volatile boolean hidden = false;

    @Override
    public void onResume() {
        super.onResume();
        hidden = false;
        startAdFlipping();
    }

    @Override
    public void onPause() {
        super.onPause();
        hidden = true;
        stopAdFlipping();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated) {
            if (isVisibleToUser) {
                hidden = false;
                startAdFlipping();
            } else {
                hidden = true;
                stopAdFlipping();
            }
        }
    }

    /**
     * adRunning is set even when the flipper is not bound yet, so polling resumes regardless of
     * the view state.
     */
    protected void startAdFlipping() {
        adRunning = true;
        if (vfLiveOpinionAd == null) {
            return;
        }
        boolean flipping = vfLiveOpinionAd.isFlipping();
        if (!flipping) {
            vfLiveOpinionAd.startFlipping();
        }
    }

    protected void stopAdFlipping() {
        adRunning = false;
        if (vfLiveOpinionAd == null) {
            return;
        }
        boolean flipping = vfLiveOpinionAd.isFlipping();
        if (flipping) {
            vfLiveOpinionAd.stopFlipping();
        }
    }

    /**
     * Runs on the Timer's own background thread, not the UI thread.
     */
    protected class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (!hidden) {
                onAdTick();
            }
        }
    }

    protected Timer refreshTimer;
    protected RefreshTask refreshTask;
    private static final int REFRESH_INTERVAL_MS = 20 * 1000;
    public boolean timerDisabled = false;

    @Override
    public void onStart() {
        super.onStart();
        stopRefreshTimer();
        startRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    protected void startRefreshTimer() {
        if (timerDisabled || hidden) {
            return;
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }
        if (refreshTask == null) {
            refreshTask = new RefreshTask();
        }
        // The first tick fires after one full interval (20 000 ms), not immediately, and ticks
        // then repeat at that fixed rate.
        refreshTimer.scheduleAtFixedRate(this.refreshTask, REFRESH_INTERVAL_MS, REFRESH_INTERVAL_MS);
    }

    /**
     * A cancelled Timer cannot be reused, so both references are dropped here, and the next start
     * builds a new Timer and task.
     */
    protected void stopRefreshTimer() {
        hidden = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        refreshTask = null;
    }


}
