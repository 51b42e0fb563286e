/*
 * HttpClient-based Volley stack that rebuilds the body of JsonPostRequest POSTs. Before sending,
 * it swaps in a UrlEncodedFormEntity built from the request's post params; other requests pass
 * straight to the base hook.
 */
package com.dorvimex.yueding.loader;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpClientStack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class UrlEncodedHttpStack extends HttpClientStack{
    public UrlEncodedHttpStack(HttpClient client) {
        super(client);
    }

    @Override
    protected void onPrepareRequest(HttpUriRequest request, Request<?> r) throws IOException {
        // Only requests that carry a body and come from a JsonPostRequest are touched.
        if (request instanceof HttpEntityEnclosingRequest) {
            if(r instanceof JsonPostRequest) {
                HttpEntityEnclosingRequest entityRequest = (HttpEntityEnclosingRequest) request;
                // Any Content-Type set earlier is removed; the form entity carries its own content
                // type.
                entityRequest.removeHeaders(CONTENT_TYPE);

                List<NameValuePair> bodyParams = toNameValuePairs(((JsonPostRequest) r).getPostParams());
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(bodyParams, HTTP.UTF_8);
                // Not chunked, so the body is sent with a Content-Length.
                entity.setChunked(false);
                entityRequest.setEntity(entity);
            }
        }

        // Runs after the swap, for every request.
        super.onPrepareRequest(request, r);
    }

    private static final String CONTENT_TYPE = "Content-Type";

    /**
     * One pair per map key, in the map's iteration order; values are copied as they are, null
     * included.
     */
    private static List<NameValuePair> toNameValuePairs(Map<String, String> params) {
        List<NameValuePair> result = new ArrayList<NameValuePair>(params.size());
        for (String key : params.keySet()) {
            result.add(new BasicNameValuePair(key, params.get(key)));
        }
        return result;
    }
}
