/*
 * Volley POST request that sends form fields and leaves parsing to a RequestDelegate: the delegate
 * supplies the fields through getPostParams and turns the NetworkResponse into a typed Response.
 * getBody URL-encodes those fields as UTF-8 form data, matching getBodyContentType.
 */
package com.dorvimex.yueding.loader;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class JsonPostRequest<T> extends JsonRequest<T> {
    public JsonPostRequest(String url, RequestDelegate<T> delegate, Response.Listener<T> result, Response.ErrorListener error) {
        // The JSON body is null; getBody sends the form from getPostParams instead.
        super(Request.Method.POST, url, null, result, error);
        this.delegate = delegate;
        // 30 second initial timeout, at most one retry, backoff multiplier 1.0.
        setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return delegate.parseNetworkResponse(response);
    }

    @Override
    public Map<String, String> getPostParams(){
        return delegate.getPostParams();
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() {
        // Example: a map of a to "x y" and b to "1" gives a=x+y&b=1, in the map's iteration order,
        // with & only between pairs. getPostParams is called anew on each getBody call.
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : getPostParams().entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return form.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    private RequestDelegate<T> delegate;

    public interface RequestDelegate<T>{

        Map<String, String> getPostParams();

        Response<T> parseNetworkResponse(NetworkResponse response) ;
    }
}
