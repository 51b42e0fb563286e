package com.umeng.socialize.utils;

/**
 * Stand-in for a Umeng social SDK utility class (name as the app imports it); the app only declares a field of
 * this type.
 */
public class l {
}
