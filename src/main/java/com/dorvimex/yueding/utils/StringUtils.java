/*
 * Turns any object into text through toString, so possibly null values can be shown or
 * concatenated.
 */
package com.dorvimex.yueding.utils;

/**
 * Null-safe text of an object: "" for null.
 */
public class StringUtils {

	public static String toText(Object o) {
		return o == null ? "" : o.toString();
	}
}
