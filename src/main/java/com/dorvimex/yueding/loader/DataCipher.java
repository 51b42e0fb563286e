/*
 * Turns UTF-8 text into one-line Base64 and back, so decrypt after encrypt returns the original
 * text.
 */
package com.dorvimex.yueding.loader;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Cipher of the "data" form field and of the reply body: Base64 without line wraps of the UTF-8
 * text. encrypt and encode are the same transform; decrypt is its inverse.
 */
public class DataCipher {

    public static String encrypt(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String cipher) {
        // trim drops surrounding whitespace, and DEFAULT also accepts line-wrapped input, so
        // wrapped replies still decode.
        return new String(Base64.decode(cipher.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
