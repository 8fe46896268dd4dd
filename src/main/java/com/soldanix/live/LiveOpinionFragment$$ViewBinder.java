/*
 * Binds the ten view fields of LiveOpinionFragment from its inflated layout, and clears them
 * again. ButterKnife.bind(this, rootView) in the fragment calls bind, and ButterKnife.unbind(this)
 * in onDestroyView calls unbind. In between, the fragment reads these fields directly.
 */
package com.soldanix.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.simulatetrade.R;

/**
 * Bounded by LiveOpinionFragment so that subclasses of the fragment can reuse the same binder.
 * Every field is package-visible on the target, which lets this class assign it directly.
 */
public class LiveOpinionFragment$$ViewBinder<T extends LiveOpinionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup follows the same pattern. findRequiredView fails if the id is absent from
        // the source layout, and castView fails if the view is not of the field's type. The quoted
        // string names the field in either error message.
        target.ivLiveOpinionAdTrumpet = (ImageView) finder.castView(finder.findRequiredView(source,
                R.id.iv_live_opinion_ad_trumpet, "field 'ivLiveOpinionAdTrumpet'"), R.id.iv_live_opinion_ad_trumpet,
                "field 'ivLiveOpinionAdTrumpet'");
        target.vfLiveOpinionAd = (ViewFlipper) finder.castView(finder.findRequiredView(source,
                R.id.vf_live_opinion_ad, "field 'vfLiveOpinionAd'"), R.id.vf_live_opinion_ad, "field 'vfLiveOpinionAd'");
        target.ivLiveOpinionAdClose = (ImageView) finder.castView(finder.findRequiredView(source,
                R.id.iv_live_opinion_ad_close, "field 'ivLiveOpinionAdClose'"), R.id.iv_live_opinion_ad_close,
                "field 'ivLiveOpinionAdClose'");
        target.linLiveOpinionAd = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.lin_live_opinion_ad, "field 'linLiveOpinionAd'"), R.id.lin_live_opinion_ad,
                "field 'linLiveOpinionAd'");
        target.tvLiveOpinionNewMsg = (TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_live_opinion_new_msg, "field 'tvLiveOpinionNewMsg'"), R.id.tv_live_opinion_new_msg,
                "field 'tvLiveOpinionNewMsg'");
        target.srlLiveOpinionRefreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source,
                R.id.srl_live_opinion_refreshLayout, "field 'srlLiveOpinionRefreshLayout'"),
                R.id.srl_live_opinion_refreshLayout, "field 'srlLiveOpinionRefreshLayout'");
        target.xrvLiveOpinion = (RecyclerView) finder.castView(finder.findRequiredView(source,
                R.id.xrv_live_opinion, "field 'xrvLiveOpinion'"), R.id.xrv_live_opinion, "field 'xrvLiveOpinion'");
        target.tvLiveOpinionSupport = (TextView) finder.castView(finder.findRequiredView(source,
                R.id.tv_live_opinion_support, "field 'tvLiveOpinionSupport'"), R.id.tv_live_opinion_support,
                "field 'tvLiveOpinionSupport'");
        // The description string here names the id rather than the field, so a lookup failure for
        // titleView is reported as field 'kc'.
        target.titleView = (TextView) finder.castView(finder.findRequiredView(source, R.id.kc, "field 'kc'"),
                R.id.kc, "field 'kc'");
        target.loading = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.loading,
                "field 'loading'"), R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(final T target) {
        // Every bound field is nulled so the fragment holds no views once its view is destroyed.
        // The fragment's null checks on these fields depend on this.
        target.ivLiveOpinionAdTrumpet = null;
        target.vfLiveOpinionAd = null;
        target.ivLiveOpinionAdClose = null;
        target.linLiveOpinionAd = null;
        target.tvLiveOpinionNewMsg = null;
        target.srlLiveOpinionRefreshLayout = null;
        target.xrvLiveOpinion = null;
        target.tvLiveOpinionSupport = null;
        target.titleView = null;
        target.loading = null;
    }
}
