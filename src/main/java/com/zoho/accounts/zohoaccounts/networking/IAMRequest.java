/*
 * Wraps Volley's Request so that each accounts call gets its URL, headers, form parameters and raw
 * body prepared in one place, and its reply wrapped as an IAMResponse. Each constructor builds the
 * URL, stores the headers, params and body, and then sets a 60-second, no-retry policy. While
 * sending, Volley calls getHeaders, getParams and getBody. It then calls parseNetworkResponse and
 * finally deliverResponse, which passes a non-null response to the subclass through
 * deliverIAMResponse. Most steps also write what they send or receive to the SDK's network log.
 */
package com.zoho.accounts.zohoaccounts.networking;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;
import com.zoho.accounts.zohoaccounts.Log;

import java.util.HashMap;
import java.util.Map;

abstract class IAMRequest extends Request<IAMResponse> {

    /**
     * Zero retries with a backoff multiplier of 1 means each request is tried once, and a timeout
     * goes straight to the error path.
     */
    public static final int MAX_RETRIES = 0;
    public static final int REQUEST_TIMEOUT_MS = 60000;

    private final Map<String, String> headers;
    private final Map<String, String> params;
    private JsonObjectRequest requestBody;
    private byte[] body;

    /**
     * Static because it runs inside the super(...) call, before any field is set. Only GET puts
     * the params into the query string; other methods keep the URL as given and send the params
     * through getParams.
     */
    private static String buildUrl(int method, String url, final Map<String, String> params) {

        Uri uri = Uri.parse(url);

        if (method == Method.GET && params != null && !params.isEmpty()) {
            uri = IAMOAuth2SDKImpl.Companion.appendParamMap(uri, params);
        }

        Log.networkLog(getMethodAsString(method)+" - "+uri.toString());

        return uri.toString();
    }

    /**
     * Used only for logging: a method with no case here, such as Volley's HEAD (4), is logged as
     * "???? 4".
     */
    private static String getMethodAsString(int method) {
        switch (method) {
            case Method.GET:
                return "GET";
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
            case Method.DELETE:
                return "DELETE";
            default:
                return "???? " + method;
        }
    }


    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        Map<String, String> allParams = new HashMap<>(super.getHeaders());

        if (params != null && !params.isEmpty()) {
            Log.networkLog("PARAMS:\n" + params);
            allParams.putAll(params);
        }

        return allParams;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Starts from Volley's default headers and lays the caller's headers over them, so the
        // caller's value wins on a duplicate key. The merged map is logged only when the caller
        // passed headers.
        Map<String, String> finalHeaders = new HashMap<>(super.getHeaders());
        if (headers != null && !headers.isEmpty()) {
            finalHeaders.putAll(headers);
            Log.networkLog("REQUEST HEADERS:\n" + finalHeaders);
        }

        return finalHeaders;
    }

    IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers, byte[] body, Response.ErrorListener errorListener) {
        super(method, buildUrl(method, url, params), errorListener);
        this.headers = headers;
        this.params = params;
        this.body = body;

        setPolicies();
    }

    IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers, JsonObjectRequest body, Response.ErrorListener errorListener) {
        super(method, buildUrl(method, url, params), errorListener);
        this.headers = headers;
        this.params = params;
        this.requestBody = body;

        setPolicies();
    }

    /**
     * Every constructor calls this, so all requests share one 60-second timeout, no retries, and
     * no retry on server errors.
     */
    private void setPolicies() {
        this.setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, MAX_RETRIES, 1f));
        this.setShouldRetryServerErrors(false);
    }

    /**
     * The RequestFuture also serves as the error listener, so a caller can block on it to get the
     * failure.
     */
    IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers, byte[] body, RequestFuture<IAMResponse> future) {
        super(method, buildUrl(method, url, params), future);
        this.headers = headers;
        this.params = params;
        this.body = body;

        setPolicies();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        final byte[] bytesEncoded;

        // A raw body is sent Base64-encoded without line breaks rather than as the original bytes.
        // With no raw body, Volley builds the body from getParams.
        if (body != null) {
            bytesEncoded = android.util.Base64.encode(body, Base64.NO_WRAP);
            Log.networkLog(new String(bytesEncoded));
            return bytesEncoded;
        }

        return super.getBody();
    }

    @Override
    protected Response<IAMResponse> parseNetworkResponse(NetworkResponse response) {
        // Every reply that reaches this method is reported as a success, carrying its raw bytes
        // and headers; nothing is parsed here.
        return Response.success(new IAMResponse(response.data, response.headers), getCacheEntry());
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        super.deliverError(volleyError);

        volleyError.printStackTrace();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    protected void deliverResponse(IAMResponse response) {
        // A null response becomes a VolleyError whose message is the invalid_json_response code
        // name, so it goes down the error path instead of reaching deliverIAMResponse.
        if (response != null) {
            Log.networkLog("RESPONSE " + response.getStringResponse());
            Log.networkLog("RESPONSE HEADER:\n" + response.getHeader());
            deliverIAMResponse(response);
        } else {
            deliverError(new VolleyError(IAMErrorCodes.invalid_json_response.name()));
        }
    }

    /**
     * Subclasses receive each non-null response here, after it has been logged.
     */
    abstract void deliverIAMResponse(IAMResponse response);
}
