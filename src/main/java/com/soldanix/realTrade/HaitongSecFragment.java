/*
 * Shows the Haitong securities page with login and open buttons. onCreate first initializes the
 * shared TradeManagerHolder instance, which the RT_ activities read their trade object from. It
 * then inflates the layout once and gives each button a listener holding this fragment, and
 * onCreateView returns that view.
 */
package com.soldanix.realTrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class HaitongSecFragment extends Fragment {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TradeManagerHolder.getInstance().init(getActivity());
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_haitong_securities, null);

		rootView.findViewById(R.id.ixrira_login).setOnClickListener(
				new HaitongLoginClickListener(this));

		rootView.findViewById(R.id.ixrira_open).setOnClickListener(
				new HaitongOpenClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 999 opens the hold-position screen; every other
		// result is ignored.
		if (requestCode == 1) {
			if (resultCode == 999) {
				startActivity(new Intent(getActivity(),
						RT_HoldPositionActivity.class));
			}
		}
	}
}
