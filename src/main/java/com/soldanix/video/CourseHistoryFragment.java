/*
 * Shows a course page in a WebView whose address comes from CourseSubscribeInfo events on the
 * default EventBus. The fragment listens from onCreate to onDestroy, but the WebView is bound only
 * between onCreateView and onDestroyView. success therefore returns early when no view is bound.
 * Each event refills the request headers from the session, installs new clients and then loads the
 * page.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AlertWebChromeClient;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CourseHistoryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseHistoryFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String courseId;
    private String courseName;
    float scrollX,scrollY;
    @Bind(R.id.webView)
    WebView webView;
    String url = "";
    /**
     * Passed to loadUrl as extra HTTP headers. The same map is reused, so each event overwrites
     * the same five keys.
     */
    Map<String,String> requestParams = new HashMap<>();
    public CourseHistoryFragment() {
        // Required empty public constructor
    }

    public static CourseHistoryFragment newInstance() {
        CourseHistoryFragment fragment = new CourseHistoryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_history,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With LOAD_NO_CACHE, each load fetches the page again instead of reusing a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setFocusable(false);
    }

    @Subscribe
    public void success(CourseSubscribeInfo courseSubscribeInfo){
        // Events can arrive after onDestroyView has nulled webView, because the fragment stays
        // registered until onDestroy.
        if (webView == null) {
            return;
        }
        requestParams.put("token", LoginManager.notice);
        // The user id is turned into a string by concatenation with "".
        requestParams.put("uid", "" + AppSession.getInstance().getUser().getUserId());
        requestParams.put("app", "android");
        requestParams.put("ver", ApkFileName.getVersionName(getActivity()));
        requestParams.put("imei", ApkFileName.getImei(getActivity()));
        initWebView();
        // labels[10] is passed through ToolUtils.buildUrl to get the address, which is loaded with
        // the headers above.
        webView.loadUrl(ToolUtils.buildUrl(courseSubscribeInfo.labels[10]), requestParams);
    }
    /**
     * Runs on every event, so each load replaces the previous clients and download listener with
     * new instances.
     */
    private void initWebView() {
        webView.setWebViewClient(new CourseHistoryWebViewClient(this));
        webView.setDownloadListener(new CourseHistoryDownloadListener(this));
        // Pages that declare no charset are decoded as GBK.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        webView.setWebChromeClient(new AlertWebChromeClient());
    }
}
