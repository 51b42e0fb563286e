/*
 * VolleyError subtype for API failures; each of its four constructors passes its argument
 * unchanged to the matching VolleyError constructor.
 */
package com.dorvimex.yueding.loader;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ApiError extends VolleyError{
    public ApiError() {
        super();
       }

    public ApiError(NetworkResponse exception) {
        super(exception);
    }

    public ApiError(Throwable cause) {
        super(cause);
    }

    public ApiError(String exceptionMessage) {
        super(exceptionMessage);
    }
}
