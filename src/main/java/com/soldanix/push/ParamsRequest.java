/*
 * A Volley string request that carries a form body: Volley calls getParams when it builds a POST
 * or PUT body, and this class returns the map given at construction.
 */
package com.soldanix.push;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A StringRequest whose POST form body is the push extras given at construction.
 */
class ParamsRequest extends StringRequest {
    final MiPushMessageReceiver receiver;
    final Map<String, String> params;

    ParamsRequest(MiPushMessageReceiver receiver, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, Map<String, String> params) {
        super(method, url, listener, errorListener);
        this.receiver = receiver;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley encodes only a non-empty map, so a null or empty map sends no body.
        return params;
    }
}
