/*
 * Runnable that writes one entry into a MemoryCache's delegate; MemoryCache.put builds one per
 * write and hands it to ThreadHelper.post, and the delegate's return value is dropped.
 */
package com.dorvimex.yueding.cache;

import java.lang.reflect.Type;

class CacheWriteTask implements Runnable {
    final String key;
    final Object value;
    final Type type;
    final MemoryCache outer;

    CacheWriteTask(MemoryCache outer, String key, Object value, Type type) {
        this.outer = outer;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    public void run() {
        outer.delegate.put(key, value, type);
    }
}
