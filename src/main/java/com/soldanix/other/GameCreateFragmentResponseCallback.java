/*
 * Handles the server reply for the create-game fragment. The reply is split on the literal <|>
 * separator. When the first field is 1, the third field becomes the fragment's tip text. Errors
 * and all other codes change nothing.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;

class GameCreateFragmentResponseCallback implements NetworkRequester.ResponseCallback {
	GameCreateFragmentResponseCallback(GameCreateFragment fragment) {
		super();
		this.fragment = fragment;
	}
	final GameCreateFragment fragment;
	public void onError2(com.android.volley.VolleyError w) {
    }

    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // The pipe is escaped because split takes a regex. For example, "1<|>a<|>b" gives
            // ["1","a","b"], and b is shown.
            String fields[] = response.split("<\\|>");
            if (fields[0].equals("1")) {
                fragment.tipText.setText(fields[2]);
            }
        }
    }
}
