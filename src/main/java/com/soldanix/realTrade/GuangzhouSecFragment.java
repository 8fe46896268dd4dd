/*
 * Shows the Guangzhou securities page: onCreate inflates the layout once and gives its open button
 * a GuangzhouOpenClickListener holding this fragment, so onCreateView only has to return that
 * prebuilt view each time it is asked.
 */
package com.soldanix.realTrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class GuangzhouSecFragment extends Fragment {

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
				R.layout.fragment_guangzhou_securities, null);

		rootView.findViewById(R.id.gzsec_open).setOnClickListener(
				new GuangzhouOpenClickListener(this));
	}

}
