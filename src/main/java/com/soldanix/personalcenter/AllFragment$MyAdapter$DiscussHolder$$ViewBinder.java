/*
 * Binds the eleven views of a discussion row, the image, name, time, source, title, body, like and
 * comment views among them, into the holder and clears them on unbind. It runs when
 * DiscussHolder's constructor calls ButterKnife.bind on a freshly inflated row; every lookup must
 * succeed or binding throws, so the discuss layout must define each id.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AllFragment$MyAdapter$DiscussHolder$$ViewBinder<T extends AllFragment.MyAdapter.DiscussHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cbposts_tx, "field 'cbpostsTx'");
        target.cbpostsTx = finder.castView(view, R.id.cbposts_tx, "field 'cbpostsTx'");
        view = finder.findRequiredView(source, R.id.cbposts_name, "field 'cbpostsName'");
        target.cbpostsName = finder.castView(view, R.id.cbposts_name, "field 'cbpostsName'");
        view = finder.findRequiredView(source, R.id.cbposts_time, "field 'cbpostsTime'");
        target.cbpostsTime = finder.castView(view, R.id.cbposts_time, "field 'cbpostsTime'");
        view = finder.findRequiredView(source, R.id.cbposts_from, "field 'cbpostsFrom'");
        target.cbpostsFrom = finder.castView(view, R.id.cbposts_from, "field 'cbpostsFrom'");
        view = finder.findRequiredView(source, R.id.cbposts_title, "field 'cbpostsTitle'");
        target.cbpostsTitle = finder.castView(view, R.id.cbposts_title, "field 'cbpostsTitle'");
        view = finder.findRequiredView(source, R.id.cbposts_content, "field 'cbpostsContent'");
        // cbpostsContent is declared as TextViewFixTouchConsume, so the view under cbposts_content
        // must be that widget or a subclass for this cast to pass.
        target.cbpostsContent = finder.castView(view, R.id.cbposts_content, "field 'cbpostsContent'");
        view = finder.findRequiredView(source, R.id.cbposts_sort, "field 'cbpostsSort'");
        target.cbpostsSort = finder.castView(view, R.id.cbposts_sort, "field 'cbpostsSort'");
        view = finder.findRequiredView(source, R.id.cbposts_zan, "field 'cbpostsZan'");
        // The like control is cast to RadioButton because getView calls setButtonDrawable on it to
        // show the liked or unliked icon.
        target.cbpostsZan = finder.castView(view, R.id.cbposts_zan, "field 'cbpostsZan'");
        view = finder.findRequiredView(source, R.id.cbposts_comments, "field 'cbpostsComments'");
        target.cbpostsComments = finder.castView(view, R.id.cbposts_comments, "field 'cbpostsComments'");
        view = finder.findRequiredView(source, R.id.click, "field 'click'");
        // click and v are both plain View fields here, so they take the found view as it is.
        target.click = view;
        view = finder.findRequiredView(source, R.id.v, "field 'v'");
        target.v = view;

    }

    @Override public void unbind(T target) {
        target.cbpostsTx = null;
        target.cbpostsName = null;
        target.cbpostsTime = null;
        target.cbpostsFrom = null;
        target.cbpostsTitle = null;
        target.cbpostsContent = null;
        target.cbpostsSort = null;
        target.cbpostsZan = null;
        target.cbpostsComments = null;
        target.click = null;
        target.v = null;
    }
}
