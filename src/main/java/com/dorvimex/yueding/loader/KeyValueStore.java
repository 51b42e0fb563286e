/*
 * Contract for a string-keyed store holding values of type T.
 */
package com.dorvimex.yueding.loader;

public interface KeyValueStore<T> {

	T get(String key);

	void set(String key, T value);

	void put(String key, T value);

	void putFlag(String key, boolean bo);

	boolean contains(String key);

	void clear();
}
