package com.altaro.fangyangtuan.image;

import com.a.a.a.j;
import com.a.a.n;
import com.a.a.p;
import com.altaro.fangyangtuan.App;

public class RequestHelper {

	/**
	 * One shared queue, created when this class loads.
	 */
	public static p requestQueue = j
			.a(App.getInstance());

	public static void addRequest(n request, Object tag) {
		// A request added without a tag cannot be cancelled through cancelAll.
		if (tag != null) {
			request.a(tag);
		}
		requestQueue.a(request);
	}
	
    public static void cancelAll(Object tag) {
        requestQueue.a(tag);
    }
}
