/*
 * Holds a single compile-time boolean switch, set to true.
 */
package com.dorvimex.yueding.main;

public final class FeatureFlags {
    public final static boolean enabled = true;
}
