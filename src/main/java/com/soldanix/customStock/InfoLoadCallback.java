/*
 * Turns InfoFragment's information response into its three row lists. With status "1" it rebuilds
 * the news, notice and research lists from the delimited text, switches each section between its
 * list view and its empty-state text, and refreshes all three adapters. Any other status shows the
 * server's message as a toast and leaves lists and views untouched. If parsing throws, every
 * section shows its empty-state text.
 */
package com.soldanix.customStock;

import com.android.volley.VolleyError;

import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class InfoLoadCallback implements NetworkRequester.ResponseCallback {
    final InfoFragment fragment;

    InfoLoadCallback(InfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Network errors change nothing: the lists, views and adapters keep their previous state.
     */
    @Override
    public void onError2(VolleyError error) {
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Sections are split on "<|>": [0] status, [1] message, [2] news, [3] notices, [4]
            // research. Rows within a section use "<~>" and columns use "<^>"; an empty section
            // adds no row (a row needs its six columns up to the link).
            String[] parts = response.split("<\\|>", -1);
            // A status other than "1" needs section [1] for the toast; a response with no "<|>" at
            // all throws here and lands in the catch block.
            if (!parts[0].equals("1")) {
                ToastUtil.showShortToast(this.fragment.hostActivity, parts[1]);
            } else {
                // Clearing before parsing means each successful response replaces the news rows
                // rather than appending to them.
                this.fragment.newsList.clear();

                String[] arrayfromNewsList = parts[2].split("<~>");
                for (String newsArray : arrayfromNewsList) {
                    String[] fields = newsArray.split("<\\^>");
                    if (fields.length > 5) this.fragment.newsList.add(fields);
                }

                // Each section's visibility is chosen from its own list size, so one empty section
                // shows its text while the others still show lists.
                if (this.fragment.newsList.size() == 0) {
                    this.fragment.infoTvNews.setVisibility(View.VISIBLE);
                    this.fragment.infoLvNews.setVisibility(View.GONE);
                } else {
                    this.fragment.infoTvNews.setVisibility(View.GONE);
                    this.fragment.infoLvNews.setVisibility(View.VISIBLE);
                }

                this.fragment.noticeList.clear();
                String[] arrayfromNewsListB = parts[3].split("<~>");
                for (String newsListB : arrayfromNewsListB) {
                    String[] fields = newsListB.split("<\\^>");
                    if (fields.length > 5) this.fragment.noticeList.add(fields);
                }
                if (this.fragment.noticeList.size() == 0) {
                    this.fragment.infoTvNotice.setVisibility(View.VISIBLE);
                    this.fragment.infoLvNotice.setVisibility(View.GONE);
                } else {
                    this.fragment.infoTvNotice.setVisibility(View.GONE);
                    this.fragment.infoLvNotice.setVisibility(View.VISIBLE);
                }


                this.fragment.researchList.clear();
                String[] arrayfromResearchList = parts[4].split("<~>");
                for (String researchList : arrayfromResearchList) {
                    String[] fields = researchList.split("<\\^>");
                    if (fields.length > 5) this.fragment.researchList.add(fields);
                }
                if (this.fragment.researchList.size() == 0) {
                    this.fragment.infoTvResearch.setVisibility(View.VISIBLE);
                    this.fragment.infoLcResearch.setVisibility(View.GONE);
                } else {
                    this.fragment.infoTvResearch.setVisibility(View.GONE);
                    this.fragment.infoLcResearch.setVisibility(View.VISIBLE);
                }

                // Adapters are notified only after all three lists are rebuilt, so every list view
                // redraws from finished data.
                this.fragment.newsAdapter.notifyDataSetChanged();
                this.fragment.noticeAdapter.notifyDataSetChanged();
                this.fragment.researchAdapter.notifyDataSetChanged();
            }
        } catch(Exception e){
            this.fragment.infoTvNews.setVisibility(View.VISIBLE);
            this.fragment.infoLvNews.setVisibility(View.GONE);
            this.fragment.infoTvNotice.setVisibility(View.VISIBLE);
            this.fragment.infoLvNotice.setVisibility(View.GONE);
            this.fragment.infoTvResearch.setVisibility(View.VISIBLE);
            this.fragment.infoLcResearch.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
