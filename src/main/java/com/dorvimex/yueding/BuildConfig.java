package com.dorvimex.yueding;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
