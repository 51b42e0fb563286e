/*
 * Two-level cache with a ConcurrentHashMap in front of a delegate Cache. put stores in memory at
 * once and posts a CacheWriteTask, so the delegate write runs apart from the caller, while get
 * fills memory from the delegate on a miss. clear and remove touch memory only; clearAll, and
 * removeEntry with isMemoryOnly true, also reach the delegate.
 */
package com.dorvimex.yueding.cache;

import com.dorvimex.yueding.thread.ThreadHelper;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache implements Cache {
    /**
     * Package-private so CacheWriteTask can reach the delegate.
     */
    Cache delegate;

    /**
     * ConcurrentHashMap rejects null keys and values, so put with a null value throws before any
     * write is posted.
     */
    private Map<String, Object> entries = new ConcurrentHashMap<String, Object>();

    public MemoryCache(Cache cache) {
        this.delegate = cache;
    }

    @Override
    public boolean contains(String key, boolean isMemoryOnly) {
        if (entries.containsKey(key)) {
            return true;
        } else {
            // With isMemoryOnly true a memory miss falls back to the delegate; with false a miss
            // answers false.
            if (isMemoryOnly) {
                return containsPersisted(key);
            } else {
                return false;
            }
        }
    }

    public void removeEntry(String key, boolean isMemoryOnly) {
        entries.remove(key);
        if (isMemoryOnly) {
            delegate.remove(key);
        }
    }

    @Override
    public boolean clear() {
        entries.clear();
        return true;
    }

    public void clearAll() {
        entries.clear();
        delegate.clear();
    }

    public boolean containsPersisted(String key) {
        return delegate.contains(key, true);
    }

    @Override
    public Object get(String key, Type type) {
        Object value = entries.get(key);
        if (value == null) {
            // Example: after a restart entries is empty, so the first get reads the delegate and
            // keeps the result; a null from the delegate is not stored, so the next get asks the
            // delegate again.
            value = delegate.get(key, type);
            if (value != null) {
                entries.put(key, value);
            }
        }
        return value;
    }

    @Override
    public boolean put(String key, Object value, Type type) {
        entries.put(key, value);
        ThreadHelper.post(new CacheWriteTask(this, key, value, type));
        // Returns true before the delegate write has run.
        return true;
    }

    @Override
    public boolean remove(String key) {
        entries.remove(key);
        return true;
    }
}
