/*
 * Shows the Huaxi securities page: onCreate inflates the layout once and wires its open and login
 * buttons to listeners that each hold this fragment, and onCreateView returns that prebuilt view,
 * so the listeners stay on the view that is shown.
 */
package com.soldanix.realTrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class HuaxiSecFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_huaxi_securities, null);

		rootView.findViewById(R.id.hxsec_open).setOnClickListener(
				new HuaxiOpenClickListener(this));

		rootView.findViewById(R.id.hxsec_login).setOnClickListener(
				new HuaxiLoginClickListener(this));
	}

}
