/*
 * Key-value store of typed objects; get needs the Type to rebuild a value, and each change reports
 * success as a boolean.
 */
package com.dorvimex.yueding.cache;

import java.lang.reflect.Type;

public interface Cache {
    public boolean contains(String key, boolean isMemoryOnly);

    public Object get(String key, Type type);

    public boolean put(String key, Object value, Type type);

    public boolean remove(String key);

    public boolean clear();
}
