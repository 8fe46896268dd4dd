/*
 * Binds the fragment's views once its layout is inflated. bind looks up each required view by id,
 * casts it into the matching field, and sends list row taps to itemClick. unbind nulls the same
 * five fields so the fragment drops its view references after the view is destroyed.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CattleManAlreadyBuyFragment$$ViewBinder<T extends CattleManAlreadyBuyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so the layout must contain every id used
        // here. The same looked-up view serves both as the field and as the owner of the click
        // listener.
        view = finder.findRequiredView(source, R.id.xlv, "field 'mXlv' and method 'itemClick'");
        target.mXlv = finder.castView(view, R.id.xlv, "field 'mXlv'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The raw adapter position is passed through unchanged, because itemClick
                // subtracts the header count itself.
                target.itemClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'");
        target.tvTop = finder.castView(view, R.id.tv_top, "field 'tvTop'");
        view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
        target.tvBottom = finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
        view = finder.findRequiredView(source, R.id.kc, "field 'nodataLView'");
        target.nodataLView = finder.castView(view, R.id.kc, "field 'nodataLView'");
    }

    @Override
    public void unbind(T target) {
        target.mXlv = null;
        target.loading = null;
        target.tvTop = null;
        target.tvBottom = null;
        target.nodataLView = null;
    }
}
