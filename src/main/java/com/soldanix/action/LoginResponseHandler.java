/*
 * Bridges NetworkRequester's callback to LoginManager. A reply string goes to handleLoginResponse,
 * and a Volley error calls onFailure on each of the three listeners that is set, the same outcome
 * as a reply that fails to parse.
 */
package com.soldanix.action;

import com.android.volley.VolleyError;

class LoginResponseHandler implements NetworkRequester.ResponseCallback {
    final LoginManager owner;

    LoginResponseHandler(LoginManager loginManager2) {
        this.owner = loginManager2;
    }

    @Override // com.soldanix.action.NetworkRequester.ResponseCallback
    public void onSuccess(String responseString) {
        owner.handleLoginResponse(responseString);
    }

    @Override // com.soldanix.action.NetworkRequester.ResponseCallback
    public void onError2(VolleyError volleyError) {
        if (owner.loginListener != null) {
            owner.loginListener.onFailure();
        }
        if (owner.loginResultExtendedListener != null) {
            owner.loginResultExtendedListener.onFailure();
        }
        if (owner.loginBeanListener != null) {
            owner.loginBeanListener.onFailure();
        }
    }
}
