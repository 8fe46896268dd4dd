/*
 * Connects VideoPlayActivity's fields to the views of its content layout, and later undoes that
 * link. bind looks up thirteen views by id in source, casts each to its field's type and stores it
 * on target; the consult, buy and share views also get a click listener that forwards to
 * target.onClick. The activity calls ButterKnife.bind(this) in onCreate right after
 * setContentView, so the layout is in place when bind runs. unbind clears the same thirteen
 * fields.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.simulatetrade.R;

public class VideoPlayActivity$$ViewBinder<T extends com.soldanix.video.VideoPlayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids makes bind throw,
     * with the quoted description naming the field in the message. castView likewise fails when
     * the view's class does not match the field's declared type.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gsvideoview, "field 'gsvideoview'");
        target.gsvideoview = finder.castView(view, R.id.gsvideoview, "field 'gsvideoview'");
        view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
        target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
        view = finder.findRequiredView(source, R.id.rel_toolbar, "field 'relToolbar'");
        target.relToolbar = finder.castView(view, R.id.rel_toolbar, "field 'relToolbar'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_zixun, "field 'tvZixun' and method 'onClick'");
        target.tvZixun = finder.castView(view, R.id.tv_zixun, "field 'tvZixun'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // re-enabled on the main thread, so a fast double tap reaches onClick once. All three
        // listeners share the single target.onClick, which tells them apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
        target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goumaitishi, "field 'tvGoumaitishi'");
        target.tvGoumaitishi = finder.castView(view, R.id.tv_goumaitishi, "field 'tvGoumaitishi'");
        view = finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
        target.linBottom = finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
        view = finder.findRequiredView(source, R.id.videoview_layout, "field 'videoviewLayout'");
        target.videoviewLayout = finder.castView(view, R.id.videoview_layout, "field 'videoviewLayout'");
        view = finder.findRequiredView(source, R.id.tv_liuliangtishi, "field 'tvLiuLiangTiShi'");
        target.tvLiuLiangTiShi = finder.castView(view, R.id.tv_liuliangtishi, "field 'tvLiuLiangTiShi'");
        view = finder.findRequiredView(source, R.id.tv_jixuguankan, "field 'tvJiXuGuanKan'");
        target.tvJiXuGuanKan = finder.castView(view, R.id.tv_jixuguankan, "field 'tvJiXuGuanKan'");
        view = finder.findRequiredView(source, R.id.lv_share, "field 'lvShare' and method 'onClick'");
        target.lvShare = finder.castView(view, R.id.lv_share, "field 'lvShare'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.video_loading, "field 'videoLoading'");
        target.videoLoading = finder.castView(view, R.id.video_loading, "field 'videoLoading'");
    }

    /**
     * Nulls every field that bind set, so any later access to these views through the activity
     * sees null.
     */
    @Override public void unbind(T target) {
        target.gsvideoview = null;
        target.xlv = null;
        target.relToolbar = null;
        target.tvPrice = null;
        target.tvZixun = null;
        target.tvBuy = null;
        target.tvGoumaitishi = null;
        target.linBottom = null;
        target.videoviewLayout = null;
        target.tvLiuLiangTiShi = null;
        target.tvJiXuGuanKan = null;
        target.lvShare = null;
        target.videoLoading = null;
    }
}
