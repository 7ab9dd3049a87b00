package com.altaro.fangyangtuan.image;

import com.a.a.a.f;
import com.a.a.e;
import com.a.a.j;
import com.a.a.k;
import com.a.a.m;
import com.a.a.n;
import com.a.a.r;
import com.a.a.w;
import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MapRequest extends n{

	private Map headers;
	protected final Map params;
	private final r.b_2 listener;

	public MapRequest(String url, Map headers,Map params,r.b_2 listener,r.a_2 errorListener){
		// A null params map selects method 0. Any non-null map, even an empty one, selects 1.
		this(params==null?0:1,url, headers, params,listener, errorListener);
	}
	
	public MapRequest(int method,String url, Map headers,Map params,r.b_2 listener,r.a_2 errorListener) {
		super(method, url, errorListener);
		a(new e(2500, 10,
						1.0f));
		this.headers = headers;
		this.params = params;
		this.listener = listener;
	}
	@Override
	public Map i() {
		// A null map falls back to the superclass result.
		return headers!=null?headers:super.i();
	}
	
	@Override
	protected Map n() {
		return params!=null?params:super.n();
	}

	@Override
	protected r a(k response) {
		if(response ==null){
			r.a(new m(new Throwable(
					App.getInstance().getString(R.string.toast_loading_failed))));
		}
		if(response.a !=200){
			r.a(new m(new Throwable(
					App.getInstance().getString(R.string.toast_network_error))));
		}
		r result = null;
		try {
			// The body is decoded with the charset derived from the response headers. An unknown
			// charset or an empty body both produce the loading-failed error.
			String str = new String(response.b,
					f.a(response.c));
			if (str != null && str.length() > 0) {
				result = r.a(str,f.a(response));
			} else {
				result = r.a(new m(new Throwable(
						App.getInstance().getString(R.string.toast_loading_failed))));
			}
		} catch (UnsupportedEncodingException e) {
			result = r.a(new m(new Throwable(
					App.getInstance().getString(R.string.toast_loading_failed))));
		}
		return result;
	}
	
	@Override
	protected w a(w error) {
		return new j(new Throwable(
				App.getInstance().getString(R.string.toast_network_error)));
	}
	
	@Override
	protected void b(Object response) {
		// A null listener makes delivery a no-op.
		if(listener!=null){
			listener.a(response);
		}
	}
	
	@Override
	public void g() {
		super.g();
	}
}
