/*
 * Creates a guide page that stores an image and a color in its arguments, then shows that image as
 * the background of its inflated layout.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldanix.simulatetrade.R;

public class GuideFragment extends Fragment{
    private static final String sectionIconKey = "section-icon";
    private static final String sectionColorKey = "section-color";

    /**
     * Arguments are stored in a Bundle rather than constructor fields, so they remain available
     * when the fragment is recreated.
     */
    public static GuideFragment newInstance(int sectionColor, int sectionIcon) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(sectionIconKey, sectionIcon);
        bundle.putInt(sectionColorKey, sectionColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_guide, container, false);
        // The stored drawable id becomes the page background; newInstance must have been used so
        // that the arguments exist.
        rootView.setBackgroundResource(getArguments().getInt(
                sectionIconKey));
        return rootView;
    }
}
