/*
 * Renders one recommended live-room row from a RecomInfoItem, whose info supplies a String[] of
 * fields, and routes taps on the row by the room's state code. onCreateViewHolder inflates
 * item_live_recom_video, and ButterKnife fills the ViewHolder. onBindViewHolder casts the item and
 * calls bindItem, which reads fixed array positions: 1 avatar URL, 2 name, 5 title, 6 state, 7
 * start time and 9 promotion flag, plus 0, 3 and 4 for a tap on state "2". Any exception while
 * binding is printed, and the views not yet set keep their previous values.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;


public class ItemVideoProvider
        extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    Activity activity;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items must be RecomInfoItem instances; other types throw a ClassCastException here,
        // outside bindItem's try block.
        bindItem((ViewHolder) holder, (RecomInfoItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public ItemVideoProvider(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_live_recom_video, parent, false);
        return new ViewHolder(view);
    }


    protected void bindItem(@NonNull ViewHolder holder, @NonNull RecomInfoItem item) {
        try {

            // ss is final so the click listener below can still read it after bindItem returns.
            // Each rebind of a recycled holder installs a new listener over the new item's array.
            final String[] ss = item.info.getData();

            ImageLoader3.getInstance().displayImage(ss[1], holder.ivHead, ImageLoaders.getAvatarOptions());
            holder.tvName.setText(ss[2]);
            holder.tvTitle.setText(ss[5]);
            // Every branch sets all three status views because the holder may be recycled from a
            // row in another state. State "1" shows the preview view and the start time, e.g.
            // ss[7] "20:00" becomes "20:00" followed by the fixed suffix.
            if(ss[6].equals("1")){
                holder.tvLiving.setVisibility(View.INVISIBLE);
                holder.tvForeshow.setVisibility(View.VISIBLE);
                holder.tvStartTime.setVisibility(View.VISIBLE);
                holder.tvStartTime.setText(ss[7]+"开始");

            }else if(ss[6].equals("2")){
                holder.tvLiving.setVisibility(View.VISIBLE);
                holder.tvForeshow.setVisibility(View.INVISIBLE);
                holder.tvStartTime.setVisibility(View.GONE);

                Drawable drawable= activity.getResources().getDrawable(R.drawable.icon_video);
                // setCompoundDrawables draws the drawable within its own bounds, so the bounds are
                // set to its intrinsic size first; without them it would draw with empty bounds.
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

                holder.tvLiving.setText("视频直播中");
                holder.tvLiving.setCompoundDrawables(drawable, null, null, null);

            }else {
                holder.tvLiving.setVisibility(View.VISIBLE);
                holder.tvForeshow.setVisibility(View.INVISIBLE);
                holder.tvStartTime.setVisibility(View.GONE);

                Drawable drawable= activity.getResources().getDrawable(R.drawable.icon_pic);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

                holder.tvLiving.setText("图文直播中");
                holder.tvLiving.setCompoundDrawables(drawable, null, null, null);
            }

            // On click, state "1" does nothing and "0" opens the live room (VideoItemClickListener: ss[4] is
            // its lid). "2" opens LiveVideoActivity. Any other state is shown as live above but
            // does nothing on click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ss[6].equals("1")) return;//预告
                    if(ss[6].equals("0")){
                        new VideoItemClickListener(ItemVideoProvider.this, ss).onClick(view);
                    }else if(ss[6].equals("2")){
                        // Builds the extra for LiveVideoActivity: ss[0] parsed as an int lid,
                        // ss[4] as the video URL and ss[3] as the image.
                        LiveInforItem videoItem=new LiveInforItem();
                        videoItem.lid=Integer.parseInt(ss[0]);
                        videoItem.videoUrl=ss[4];
                        videoItem.Img=ss[3];

                        Intent intent =new Intent(activity, LiveVideoActivity.class);
                        intent.putExtra("liveinfo", videoItem);
                        activity.startActivity(intent);
                    }
                }
            });
            // Reached only if everything above succeeded. With fewer than ten fields, ss[9]
            // throws, the catch prints it, and the promotion view keeps its visibility from the
            // last bind.
            if(ss[9].equals("1")){
                holder.promotion.setVisibility(View.VISIBLE);
            }else{
                holder.promotion.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the row views that ButterKnife.bind fills in the constructor. The fields are
     * package-private so the binder class in this package can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.head_img)
        ImageView ivHead;

        @Bind(R.id.name)
        TextView tvName;

        @Bind(R.id.living)
        TextView tvLiving;

        @Bind(R.id.foreshow)
        TextView tvForeshow;

        @Bind(R.id.title)
        TextView tvTitle;

        @Bind(R.id.start_time)
        TextView tvStartTime;


        @Bind(R.id.promotion)
        TextView promotion;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
