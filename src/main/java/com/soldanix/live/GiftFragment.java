/*
 * Shows a two-column grid of gifts loaded from the server for the signed-in user. onCreateView
 * inflates the root view, and onActivityCreated then wires the RecyclerView to an adapter over the
 * shared gifts list and requests the list. The reply arrives in onSuccess, which rebuilds gifts
 * and refreshes the adapter. Tapping a cell goes to a GiftClickListener, and pausing the fragment
 * reports false to the background controller.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.BooleanListener;
import com.soldanix.model.Gift;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment implements NetworkRequester.ResponseCallback {
    /**
     * Shared by onSuccess, which rebuilds it, and by the adapter, which reads it by position.
     */
    List<Gift> gifts = new ArrayList<>();
    View rootView;
    GiftAdapter adapter;
    private RecyclerView giftList;
    BooleanListener backgroundController;
    String title, subtitle;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView is set in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated.
        giftList = (RecyclerView) rootView.findViewById(R.id.gift_gv);
        giftList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        giftList.setAdapter(adapter = new GiftAdapter());
        loadGifts();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(R.layout.activity_gift);
        return rootView;
    }

    private void loadGifts() {
        // The current user's id is filled into the gift-list URL template, and this fragment
        // receives the reply as the callback.
        String url = String.format(ApiUrls.GIFT_LIST, AppSession.getInstance().getUser().getUserId());
        getDataRequest2().requestGet(url, this);
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Fields of the reply are separated by "<|>", and field 0 is the status, with "1"
            // meaning success. On success, fields 3 and 4 hold the title and subtitle and field 5
            // holds the gift records. Otherwise, field 1 carries the message shown as a toast.
            String[] items = response.split("<\\|>");
            if (items[0].equals("1")) {
                // Clearing first makes each successful reply replace the list rather than add to
                // it.
                gifts.clear();
                title = items[3];
                subtitle = items[4];
                String[] details = items[5].split("<~>");
                for (String s : details) {
                    try {
                        // Records are separated by "<~>", and each holds five "<^>" fields: id,
                        // name, price, picture URL and unit. A record with fewer fields throws
                        // inside the try and is skipped while the rest still load. Unit "coin"
                        // shows as 赢家币 and any other value as 积分.
                        String[] giftInfo = s.split("<\\^>");
                        Gift gift = new Gift();
                        gift.setId(ToolUtils.parseInt(giftInfo[0]));
                        gift.setName(giftInfo[1]);
                        gift.setPrice(ToolUtils.parseFloat(giftInfo[2]));
                        gift.setPicUrl(giftInfo[3]);
                        gift.setGiftUnit(giftInfo[4].equals("coin") ? "赢家币" : "积分");
                        gifts.add(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();


            } else {
                ToastUtil.showShortToast(getContext(), items[1]);
            }
        }

    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {

    }

    class GiftAdapter extends RecyclerView.Adapter {
        final GiftFragment fragment = GiftFragment.this;
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((GiftViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public GiftViewHolder inflateHolder(ViewGroup parent, int eventType) {
            return new GiftViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_gift_gv, parent, false));
        }

        public void bindHolder(GiftViewHolder holder, int position) {
            ImageLoader3.getInstance().displayImage(gifts.get(position).getPicUrl(), holder.giftImage, ImageLoaders.giftOptions());
            holder.giftName.setText(gifts.get(position).getName());
            holder.giftPrice.setText(gifts.get(position).getPrice() + "");
            // A new listener is attached on every bind, so a recycled holder gets one for its
            // current position.
            holder.itemView.setOnClickListener(new GiftClickListener(this, holder));
            holder.giftUnit.setText(gifts.get(position).getGiftUnit());
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView giftName, giftPrice, giftUnit;

        public GiftViewHolder(View itemView) {
            super(itemView);
            giftImage = (ImageView) itemView.findViewById(R.id.gift_gv_img);
            giftName = (TextView) itemView.findViewById(R.id.gift_gv_name);
            giftPrice = (TextView) itemView.findViewById(R.id.gift_gv_price);
            giftUnit = (TextView) itemView.findViewById(R.id.gift_unit);
        }
    }

    /**
     * Must be called before the fragment first pauses, since onPause calls the controller without
     * a null check.
     */
    public void setBackgroundController(BooleanListener controller) {
        backgroundController = controller;
    }

    @Override
    public void onPause() {
        super.onPause();
        backgroundController.onChanged(false);
    }
}
