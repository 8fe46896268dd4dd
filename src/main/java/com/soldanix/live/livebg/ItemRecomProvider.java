/*
 * Fills one row of a multitype list from the string array carried by a RecomInfoWrapper: author
 * image and name, title, rich-text body, a row of thumbnails, two click targets and a type label.
 * items[7] chooses the label texts and whether an extra title line is shown. Any exception during
 * binding resets every view, so a recycled holder shows blanks instead of the previous row's
 * content.
 */
package com.soldanix.live.livebg;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;


public class ItemRecomProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {
    Activity activity;


    public ItemRecomProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(activity).inflate(R.layout.item_live_recom_text, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object adData) {
        // Items here must be RecomInfoWrapper; other types throw ClassCastException.
        bindItem((ViewHolder) holder, (RecomInfoWrapper) adData);
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull RecomInfoWrapper infoWrapper) {
        try {
            // Indices 1, 2, 4, 5, 6 and 7 are always read, and index 8 only when items[7] is "2".
            String[] items = infoWrapper.info.getData();
            ImageLoader.loadStringIntoViewWithOptions(activity, items[1], holder.dtTx, null,new int[]{R.drawable.default_tx});
            holder.dtName.setText(items[2]);
            holder.dtTitle.setText(items[6]);

            RichTextRenderer richTextRenderer = new RichTextRenderer(activity);
            richTextRenderer.setTextSize(16);
            // The body text goes through RichTextRenderer at size 16 rather than a plain setText.
            richTextRenderer.setPlainRichText(holder.tvContent, items[4], 1);

            // image urls separated by <*>, three images per row
            String[] imgs = ToolUtils.splitString(items[5], "<\\*>");
            // Each thumbnail gets a third of the screen width less 50dp. For example, a
            // 1080px-wide screen where 50dp converts to 150px gives (1080 - 150) / 3 = 310px.
            int wt = (int) (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 50f)) / 3;
            // Clearing first matters because holders are reused; without it, thumbnails from
            // earlier rows would pile up in nrv.
            holder.nrv.removeAllViews();

            for (String imgS : imgs
                    ) {
                // Empty pieces, e.g. from a trailing separator, add no view.
                if (!TextUtils.isEmpty(imgS)) {
                    ImageView iv_img = new ImageView(activity);
                    LinearLayout.LayoutParams postParams = new LinearLayout.LayoutParams(wt, DensityUtils.dp2px(activity, 100f));
                    // Top and right margins are 10dp each, and the height is a fixed 100dp
                    // whatever the image.
                    postParams.setMargins(0, DensityUtils.dp2px(activity, 10f), DensityUtils.dp2px(activity, 10f), 0);
                    iv_img.setLayoutParams(postParams);
                    iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader2.loadImage(activity, imgS, iv_img, null, new int[]{R.drawable.no_img});
                    holder.nrv.addView(iv_img);
                }

            }
            // Both listeners are built from this provider and the current row's full items array.
            holder.relaTx.setOnClickListener(new UserHomeClickListener(this, items));
            holder.itemView.setOnClickListener(new RecomItemClickListener(this, items));

            // An items[7] equal to "1" selects the first pair of texts; every other value,
            // including "2", gets the second pair.
            holder.tvTypeName.setText(items[7].equals("1") ? "-更新了直播" : "-发布了观点");
            holder.tvGetinType.setText(items[7].equals("1") ? "进入直播室 >" : "查看全文 >");
            // Only "2" shows the extra title from items[8]; "3", for example, uses the non-"1"
            // texts and hides it.
            if (items[7].equals("2")) {
                holder.tvTzgdTitle.setVisibility(View.VISIBLE);
                holder.tvTzgdTitle.setText(items[8]);
            } else {
                holder.tvTzgdTitle.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            // Reached when, for instance, items has fewer entries than an index read above. Views
            // set before the failure are overwritten here, so no half-filled row remains.
            exception.printStackTrace();
            holder.dtTx.setImageResource(R.drawable.default_tx);
            holder.dtName.setText("");
            holder.dtTitle.setText("");
            holder.tvContent.setText("");
            holder.nrv.removeAllViews();
            holder.relaTx.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            holder.tvTypeName.setText("");
            holder.tvGetinType.setText("");
            holder.tvTzgdTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are set by ButterKnife.bind in the constructor; nrv is the LinearLayout that bindItem
     * refills with ImageViews on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dt_tx)
        CircleImageView dtTx;
        @Bind(R.id.dt_name)
        TextView dtName;
        @Bind(R.id.tv_type_name)
        TextView tvTypeName;
        @Bind(R.id.dt_title)
        TextView dtTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.nrv)
        LinearLayout nrv;
        @Bind(R.id.tv_getin_type)
        TextView tvGetinType;
        @Bind(R.id.tv_tzgd_title)
        TextView tvTzgdTitle;
        @Bind(R.id.rela_tx)
        RelativeLayout relaTx;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
