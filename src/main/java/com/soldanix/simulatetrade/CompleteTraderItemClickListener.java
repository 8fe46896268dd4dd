/*
 * Opens the detail screen for a tapped record, passing the fragment's trader as the serializable
 * "user" extra and the record's first field as "sid".
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CompleteTraderItemClickListener implements AdapterView.OnItemClickListener {
    final CompleteTraderFragment fragment;

    CompleteTraderItemClickListener(CompleteTraderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(fragment.getActivity(), CompleteTraderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", fragment.trader);
            // position - 1 maps the list position to a records index, with position 0 taken by a
            // row before the records; any failure here, such as an out-of-range index, is caught
            // and only logged.
            bundle.putString("sid", fragment.records.get(position - 1)[0]);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
