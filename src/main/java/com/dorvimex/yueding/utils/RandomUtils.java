/*
 * Builds a string of the requested length by picking each character uniformly from the 62 letters
 * and digits with one shared java.util.Random; length 0 gives an empty string, and a negative
 * length makes the StringBuilder constructor throw.
 */
package com.dorvimex.yueding.utils;

import java.util.Random;

/**
 * Random tokens of letters and digits, for file names and error ids.
 */
public class RandomUtils {

	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final Random random = new Random();

	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
