/*
 * Shows the Guangfa securities page: onCreate inflates the layout once and gives its open button a
 * GuangfaOpenClickListener holding this fragment, and onCreateView returns that same view instead
 * of inflating a new one.
 */
package com.soldanix.realTrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class GuangfaSecFragment extends Fragment {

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
				R.layout.fragment_guangfa_securities, null);

		rootView.findViewById(R.id.gfsec_open).setOnClickListener(
				new GuangfaOpenClickListener(this));
	}

}
