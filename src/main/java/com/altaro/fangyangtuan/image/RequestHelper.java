/*
 * Holds one app-wide Volley queue, created when the class loads. Requests can carry a tag so that
 * a group can be cancelled together.
 */
package com.altaro.fangyangtuan.image;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.altaro.fangyangtuan.App;

public class RequestHelper {

	public static RequestQueue requestQueue = Volley
			.newRequestQueue(App.getInstance());

	public static void addRequest(Request request, Object tag) {
		// A null tag leaves the request's existing tag in place.
		if (tag != null) {
			request.setTag(tag);
		}
		requestQueue.add(request);
	}
	
    public static void cancelAll(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
