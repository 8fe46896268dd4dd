/*
 * Builds the scrolling ticker in QM_MinuteFragment from a "<|>"-separated reply. The reply's first
 * field must be "1", its third holds entries split on "<~>", and each entry's fields are split on
 * "<^>". Each usable entry becomes a clickable TextView added to the fragment's flipper, which
 * then starts flipping. Any exception is logged instead of propagating.
 */
package com.soldanix.market;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理跑马灯广告数据的网络回调。
 */
class TickerResponseListener implements NetworkRequester.ResponseCallback {

    final QM_MinuteFragment fragment;

    TickerResponseListener(QM_MinuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resData) {
        if (TextUtils.isEmpty(resData)) {
            return;
        }

        try {
            final String[] parts;
            parts = ToolUtils.splitNonEmpty(resData, "<\\|>");
            AppLogger.error("resData==>>" + resData);
            if (TextUtils.equals(parts[0], "1")) {
                final List<String[]> items = new ArrayList<String[]>();
                // For example, "1<|>x<|>a<^>b<^>Hello<^>c<^>d<|>5" yields one entry showing
                // "Hello" and flipping every 5 seconds.
                String[] entries = ToolUtils.splitNonEmpty(parts[2], "<~>");
                String[] fields;
                int i;
                for (i = 0; i < entries.length; i++) {
                    fields = ToolUtils.splitNonEmpty(entries[i], "<\\^>");

                    // Entries with fewer than five fields are dropped; shown ones need index 2 for
                    // text, and indices 0 and 4 for clicks.
                    if (fields.length > 4) {
                        items.add(fields);
                    }
                }
                if (items.size() == 0) {
                    fragment.adLayout.setVisibility(View.GONE);
                } else {
                    fragment.adLayout.setVisibility(View.VISIBLE);
                    // A single entry is added twice, giving the flipper two children, so flipping
                    // still animates between views.
                    if (items.size() == 1) {
                        items.add(items.get(0));
                    }
                    final List<View> list = new ArrayList<View>();
                    for (i = 0; i < items.size(); i++) {
                        TextView textView = new TextView(fragment.getActivity());
                        textView.setTextSize(14);
                        // 17 is Gravity.CENTER, which centres the text both ways.
                        textView.setGravity(17);
                        textView.setTextColor(fragment.getResources().getColor(R.color.white));
                        textView.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(items.get(i)[2]);
                        // Every listener shares this items list and gets its own position, so
                        // clicks read fields 0 and 4 of the matching entry.
                        textView.setOnClickListener(new TickerItemClickListener(this, items, i));
                        list.add(textView);
                    }
                    for (i = 0; i < list.size(); i++) {
                        fragment.adFlipper.addView(list.get(i));
                    }
                    fragment.adFlipper.setInAnimation(fragment.getActivity(),
                            R.anim.anim_come_in);
                    fragment.adFlipper.setOutAnimation(fragment.getActivity(),
                            R.anim.anim_get_out);
                    // This inner try lets a missing or bad fourth field fall back to the flipper's
                    // default interval without stopping the flipping.
                    try {
                        int interval = ToolUtils.parseInt(parts[3]);
                        // The interval is read in seconds, so 5 becomes 5000 ms; zero or a
                        // negative value keeps the default.
                        if (interval > 0) {
                            fragment.adFlipper.setFlipInterval(interval * 1000);
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }

                    fragment.adFlipper.startFlipping();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }
}
