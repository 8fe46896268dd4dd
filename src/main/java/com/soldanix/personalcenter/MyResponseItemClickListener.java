/*
 * Opens PostContentActivity for a tapped row of MyResponseActivity. It passes field 1 of the row
 * as "tid", field 0 as "sid", and "showself" set to 1.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MyResponseItemClickListener implements AdapterView.OnItemClickListener {
    final MyResponseActivity activity;

    MyResponseItemClickListener(MyResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try{
				Intent i = new Intent(activity,PostContentActivity.class);
				// List position minus one indexes responses. A lookup or launch exception is
				// printed and swallowed, so nothing opens.
				i.putExtra("tid", ToolUtils.parseInt(activity.responses.get(position - 1)[1]));
				i.putExtra("sid", ToolUtils.parseInt(activity.responses.get(position - 1)[0]));
				i.putExtra("showself",1);
				activity.startActivity(i);
			}catch (Exception e){
				e.printStackTrace();
			}
    }
}
