/*
 * Multitype binder for an advertisement banner row. It inflates layout_guanggao into a holder with
 * a frame, a pager and an indicator group. On bind it builds an AdBannerView from the activity,
 * its data request and those three views. The provider keeps one banner at a time, tracking which
 * pager it was built on.
 */
package com.soldanix.live.livebg;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.AdBannerView;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.R;

public class ItemGgViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    /**
     * Shared across binds of the same holder. A bind to a new holder creates it again with that
     * holder's views.
     */
    public AdBannerView adPager;

    /**
     * The pager the current adPager was built on; it is compared by identity to tell whether a
     * bind hits the same holder.
     */
    private ViewPager adPagerVp;


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.gg_layout)
        FrameLayout gg_layout;
        @Bind(R.id.gg_vp)
        ViewPager gg_vp;
        @Bind(R.id.gg_group)
        LinearLayout gg_lin;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    protected void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, @android.support.annotation.NonNull Object item) {
        // The casts require EmptyViewHolder items; any other item type throws ClassCastException.
        onBindViewHolder((ViewHolder) holder, (EmptyViewHolder) item);
    }

    @Override
    @android.support.annotation.NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        return createViewHolder(inflater, root);
    }

    /**
     * Needs a BaseActivity because the banner is built with its getDataRequest.
     */
    public ItemGgViewProvider(BaseActivity activity) {
        this.activity = activity;
    }

    BaseActivity activity;

    @android.support.annotation.NonNull
    protected ViewHolder createViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        View root2 = inflater.inflate(R.layout.layout_guanggao, root, false);
        return new ViewHolder(root2);
    }

    protected void onBindViewHolder(@android.support.annotation.NonNull ViewHolder holder, @android.support.annotation.NonNull final EmptyViewHolder item) {
        // 广告轮播每个 holder 只创建一次
        if (adPager == null || adPagerVp != holder.gg_vp) {
            if (adPager != null) adPager.destroy();
            adPager = new AdBannerView(activity, activity.getDataRequest(), 7, holder.gg_layout, holder.gg_vp, holder.gg_lin);
            adPagerVp = holder.gg_vp;
        }
    }
}
