/*
 * Shows one advertised blog entry in a small fragment: an image, the author's avatar and name, a
 * title and a time. newInstance stores the record array in the arguments and onCreate reads it
 * back. onCreateView binds the views and fills them with bindData. Views are unbound in
 * onDestroyView.
 */
package com.soldanix.tzgd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

public class TzgdAdviewFragment extends BaseFragment {

	String[] adData;

	/**
	 * The array is kept in the arguments bundle, so the platform can rebuild the fragment with the
	 * same data.
	 */
	public static TzgdAdviewFragment newInstance(String[] data) {
		TzgdAdviewFragment f = new TzgdAdviewFragment();
		Bundle args = new Bundle();
		args.putStringArray("data", data);
		f.setArguments(args);
		return f;
	}

	@Bind(R.id.iv) ImageView iv;
	@Bind(R.id.tzgd_tx) ImageView tzgdTx;
	@Bind(R.id.tzgd_name) TextView tzgdName;
	@Bind(R.id.tzgd_time) TextView tzgdTime;
	@Bind(R.id.tzgd_title) TextView tzgdTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments adData stays null, and bindData then fails on its first index.
		if (getArguments() != null)
			adData = getArguments().getStringArray("data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tzgd_adview, container, false);
		ButterKnife.bind(this,view);
		bindData(adData);
		return view;
	}

	/**
	 * Needs bound views and a record of at least eight fields: 1 image, 2 title, 4 name, 5 avatar,
	 * 7 time. It can also be called again with a new record to refill an existing view.
	 */
	public void bindData(String[] data) {
		this.adData = data;
		ImageLoader2.loadImage(hostActivity, adData[1], iv, null, new int[0]);
		ImageLoader3.getInstance().displayImage(adData[5], tzgdTx, ImageLoaders.getAvatarOptions());
		tzgdTitle.setText(adData[2]);
		tzgdTime.setText(adData[7]);
		tzgdName.setText(adData[4]);
		adLayout.setOnClickListener(new TzgdAdviewItemClickListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after super so the binder clears the view fields only once the view is torn down.
		ButterKnife.unbind(this);
	}

	@Bind(R.id.ad_layout) RelativeLayout adLayout;

	@OnClick(R.id.ad_layout)
	public void onClick() {}
}
