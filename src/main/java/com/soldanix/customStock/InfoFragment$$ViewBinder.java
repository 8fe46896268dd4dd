/*
 * Butterknife-style binder for InfoFragment. It copies ten views from the source onto the
 * fragment's fields and installs six click listeners. Three of them go on the section headers
 * info_notice, info_news and info_research, which are also fields. The other three go on iv,
 * hq_iv_hangye and hq_iv_gainian, which exist only as click targets. Each listener is built with
 * this binder and the target. InfoFragment binds twice, once in initViews and again in
 * onCreateView, and each bind reruns this method, reassigning the fields and replacing the
 * listeners. unbind clears the ten fields, and is reached through the fragment's onDestroyView.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.NoScrollListView;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single `view` variable is reused for every lookup, so each setOnClickListener
        // applies to the view found just before it. Each find, cast and listener group must stay
        // together when lines are reordered.
        View view;
        view = finder.findRequiredView(source, R.id.info_notice, "field 'infoNotice' and method 'onClick'");
        target.infoNotice = finder.castView(view, R.id.info_notice, "field 'infoNotice'");
        // The header is both a field and a click target, so the listener goes on the same view
        // that was just cast.
        view.setOnClickListener(new InfoFragmentClickA(this, target));
        view = finder.findRequiredView(source, R.id.info_lv_notice, "field 'infoLvNotice'");
        target.infoLvNotice = finder.castView(view, R.id.info_lv_notice, "field 'infoLvNotice'");
        view = finder.findRequiredView(source, R.id.info_news, "field 'infoNews' and method 'onClick'");
        target.infoNews = finder.castView(view, R.id.info_news, "field 'infoNews'");
        view.setOnClickListener(new InfoFragmentClickB(this, target));
        view = finder.findRequiredView(source, R.id.info_lv_news, "field 'infoLvNews'");
        target.infoLvNews = finder.castView(view, R.id.info_lv_news, "field 'infoLvNews'");
        view = finder.findRequiredView(source, R.id.info_research, "field 'infoResearch' and method 'onClick'");
        target.infoResearch = finder.castView(view, R.id.info_research, "field 'infoResearch'");
        view.setOnClickListener(new InfoFragmentClickC(this, target));
        view = finder.findRequiredView(source, R.id.info_lc_research, "field 'infoLcResearch'");
        target.infoLcResearch = finder.castView(view, R.id.info_lc_research, "field 'infoLcResearch'");
        view = finder.findRequiredView(source, R.id.hq_scroll, "field 'hqScroll'");
        target.hqScroll = finder.castView(view, R.id.hq_scroll, "field 'hqScroll'");
        view = finder.findRequiredView(source, R.id.info_tv_notice, "field 'infoTvNotice'");
        target.infoTvNotice = finder.castView(view, R.id.info_tv_notice, "field 'infoTvNotice'");
        view = finder.findRequiredView(source, R.id.info_tv_news, "field 'infoTvNews'");
        target.infoTvNews = finder.castView(view, R.id.info_tv_news, "field 'infoTvNews'");
        view = finder.findRequiredView(source, R.id.info_tv_research, "field 'infoTvResearch'");
        target.infoTvResearch = finder.castView(view, R.id.info_tv_research, "field 'infoTvResearch'");
        // These three ids have no fields; only their listeners are installed, and unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv, "method 'onClick'");
        view.setOnClickListener(new InfoFragmentClickD(this, target));
        view = finder.findRequiredView(source, R.id.hq_iv_hangye, "method 'onClick'");
        view.setOnClickListener(new InfoFragmentClickE(this, target));
        view = finder.findRequiredView(source, R.id.hq_iv_gainian, "method 'onClick'");
        view.setOnClickListener(new InfoFragmentClickF(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; the listeners stay attached to the views, which remain reachable
        // through the fragment's rootView.
        target.infoNotice = null;
        target.infoLvNotice = null;
        target.infoNews = null;
        target.infoLvNews = null;
        target.infoResearch = null;
        target.infoLcResearch = null;
        target.hqScroll = null;
        target.infoTvNotice = null;
        target.infoTvNews = null;
        target.infoTvResearch = null;
    }
}
