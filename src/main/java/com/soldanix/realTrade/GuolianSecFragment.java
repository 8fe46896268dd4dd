/*
 * Shows the Guolian securities page: onCreate inflates the layout once and attaches a
 * GuolianOpenClickListener holding this fragment to the open button, and onCreateView returns that
 * prebuilt view rather than building another.
 */
package com.soldanix.realTrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class GuolianSecFragment extends Fragment {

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
				R.layout.fragment_guolian_securities, null);

		rootView.findViewById(R.id.glsec_open).setOnClickListener(
				new GuolianOpenClickListener(this));
	}

}
