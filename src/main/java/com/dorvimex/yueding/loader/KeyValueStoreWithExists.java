/*
 * Adds an exists query to the key-value store contract, alongside contains.
 */
package com.dorvimex.yueding.loader;

public interface KeyValueStoreWithExists<T> extends KeyValueStore<T> {

	boolean exists(String key);

}
