/*
 * Volley request that takes its body parameters and headers from caller maps, uses a long retry
 * policy, and delivers the response body as a String decoded with the charset from the response
 * headers. A null response, non-200 status, empty body or unsupported charset becomes a ParseError
 * with a localized message. Every network error is replaced by a NetworkError, so the error
 * listener only ever sees these texts.
 */
package com.altaro.fangyangtuan.image;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MapRequest extends Request{

	private Map headers;
	protected final Map params;
	private final Response.Listener listener;

	public MapRequest(String url, Map headers,Map params,Response.Listener listener,Response.ErrorListener errorListener){
		// Method 0 is Volley's GET and 1 is POST, so passing params chooses POST and null params
		// chooses GET.
		this(params==null?0:1,url, headers, params,listener, errorListener);
	}
	
	public MapRequest(int method,String url, Map headers,Map params,Response.Listener listener,Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		// Sets a 2500 ms initial timeout and up to 10 retries; the backoff multiplier of 1.0 keeps
		// each timeout at 2500 ms.
		setRetryPolicy(new DefaultRetryPolicy(2500, 10,
						1.0f));
		this.headers = headers;
		this.params = params;
		this.listener = listener;
	}
	@Override
	public Map getHeaders() throws AuthFailureError {
		// Null maps fall back to Volley's defaults.
		return headers!=null?headers:super.getHeaders();
	}
	
	@Override
	protected Map getParams() throws AuthFailureError {
		return params!=null?params:super.getParams();
	}

	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		if(response ==null){
			return Response.error(new ParseError(new Throwable(
					App.getInstance().getString(R.string.toast_loading_failed))));
		}
		if(response.statusCode !=200){
			return Response.error(new ParseError(new Throwable(
					App.getInstance().getString(R.string.toast_network_error))));
		}
		Response result = null;
		try {
			String str = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// An empty body is treated as a failed load. The cache entry comes from the response's
			// caching headers.
			if (str != null && str.length() > 0) {
				result = Response.success(str,HttpHeaderParser.parseCacheHeaders(response));
			} else {
				result = Response.error(new ParseError(new Throwable(
						App.getInstance().getString(R.string.toast_loading_failed))));
			}
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(new Throwable(
					App.getInstance().getString(R.string.toast_loading_failed))));
		}
		return result;
	}
	
	@Override
	protected VolleyError parseNetworkError(VolleyError error) {
		// Replaces the incoming error, including its status and cause, with a fixed localized
		// network message.
		return new NetworkError(new Throwable(
				App.getInstance().getString(R.string.toast_network_error)));
	}
	
	@Override
	protected void deliverResponse(Object response) {
		// A null listener drops the parsed result silently.
		if(listener!=null){
			listener.onResponse(response);
		}
	}
	
	@Override
	public void cancel() {
		super.cancel();
	}
}
