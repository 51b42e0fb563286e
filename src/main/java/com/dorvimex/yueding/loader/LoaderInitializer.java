/*
 * Keeps one Volley request queue in a static field, created by init from the given context and
 * read back through getQueue.
 */
package com.dorvimex.yueding.loader;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue every ApiManager shares; MainApp builds it at start.
 */
public class LoaderInitializer {

    private static RequestQueue queue;

    public static void init(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Null until init has run.
     */
    public static RequestQueue getQueue() {
        return queue;
    }
}
