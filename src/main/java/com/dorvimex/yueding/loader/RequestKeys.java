/*
 * Builds a request URL by appending the numeric code to the server address and API path, so code
 * 12 gives a URL ending in "12".
 */
package com.dorvimex.yueding.loader;

import com.dorvimex.yueding.main.ServerConfig;

/**
 * Request URL per request code; DataLoader also uses it as the key that merges pending calls.
 */
public class RequestKeys {

    public static String keyOf(int requestCode) {
        return ServerConfig.serverUrl + ServerConfig.commonApiPath + requestCode;
    }
}
