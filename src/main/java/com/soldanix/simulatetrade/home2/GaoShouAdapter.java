/*
 * Feeds a horizontal list whose entries each show an avatar, a name and a label. The activity is
 * given at construction, and setItems replaces the whole list, after which the caller has to
 * notify the adapter itself, as GaoShouLayoutViewProvider does. Each bound row reads its entry by
 * position, takes a local or remote avatar according to the activity's flag, and gets a click
 * listener that holds both the adapter and the entry.
 */
package com.soldanix.simulatetrade.home2;

import com.soldanix.core.AppSession;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.ActionCallback;
import com.soldanix.action.BitmapUtil;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.util.DialogUtil;
import com.soldanix.simulatetrade.utils.DisplayOptions;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.util.PriceUtil;
import com.soldanix.simulatetrade.application.AppConstants;

import java.util.ArrayList;

/**
 * 高手列表adapter
 */

public class GaoShouAdapter extends RecyclerView.Adapter<GaoShouAdapter.ViewHolder> {
    /**
     * Held by reference, with no copy. It stays null until setItems is called, and getItemCount
     * reports 0 until then.
     */
    private ArrayList<GaoShouInfo> items;
    HomeActivity activity;


    public GaoShouAdapter(HomeActivity activity) {
        this.activity=activity;
    }

    public void setItems(ArrayList<GaoShouInfo> gaoshouInfos) {
        this.items = gaoshouInfos;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the row; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_gao_shou, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GaoShouInfo info = items.get(position);
        holder.gaoshouName.setText(info.name);
        holder.gaoshouLabel.setText(info.label);
        // Local avatars are fixed by position: 0 through 7 map to tx_04 through tx_11. Any later
        // position clears the image in this branch.
        if (!activity.useRemoteAvatars) {
            switch (position) {
                case 0:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity, R.drawable.tx_04, 999));
                    break;
                case 1:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_05,999));
                    break;
                case 2:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_06,999));
                    break;
                case 3:
                   holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_07,999));
                    break;
                case 4:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_08,999));
                    break;
                case 5:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_09,999));
                    break;
                case 6:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_10,999));
                    break;
                case 7:
                    holder.gaoshouTx.setImageBitmap(BitmapUtil.decodeBitmap(activity,R.drawable.tx_11,999));
                    break;
                default:
                    // Clearing is needed because a recycled holder may still show the avatar from
                    // the row it displayed before.
                    holder.gaoshouTx.setImageDrawable(null);
                    break;
            }
        } else {
            // Remote avatars come from each entry's URL, so positions above 7 also get an image in
            // this branch.
            ImageLoader.getInstance().displayImage(info.avatarUrl,holder.gaoshouTx, DisplayOptions.getDefault());
        }
        // A new listener is built on every bind, so it holds the entry now at this position rather
        // than one from a recycled row.
        holder.itemHomeGaoshou.setOnClickListener(new GaoShouItemClickListener(this, info));
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setItems is called or after null is passed to it.
        return items != null ? items.size() : 0 ;
    }
    private void requestData(GaoShouInfo info,TextView id) {
        // The request is skipped while a dialog is already showing, so repeated taps send no
        // duplicate request.
        if(!DialogUtil.isShowing(activity)) {
            DialogUtil.show(activity,"请求中，请稍后...");
            // The URL template is filled with the entry id parsed as an integer and the current
            // session user's id. The response goes to a callback that holds this adapter and the
            // given TextView.
            String url = String.format(AppConstants.GAO_SHOU_REQUEST_URL, PriceUtil.parseInt(info.id),
                            AppSession.getInstance().getUser().getId());
            new ActionCallback(activity).request(url,new GaoShouRequestCallback(this,id));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.gaoshou_tx)
        ImageView gaoshouTx;
        @Bind(R.id.gaoshou_name)
        TextView gaoshouName;
        @Bind(R.id.gaoshou_label)
        TextView gaoshouLabel;
        @Bind(R.id.item_home_gaoshou)
        LinearLayout itemHomeGaoshou;

        ViewHolder(View view) {
            super(view);
            // Binds once per holder; when the holder is recycled, these fields keep pointing at
            // the same row views.
            ButterKnife.bind(this, view);
        }


    }
}
