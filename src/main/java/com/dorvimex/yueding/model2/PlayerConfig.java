/*
 * An empty type that CollectionItem holds as its player configuration.
 */
package com.dorvimex.yueding.model2;

public class PlayerConfig {
}
