/*
 * Contract for a two-way byte transform, where decompress undoes compress.
 */
package com.dorvimex.yueding.utils.compress;

public interface Compressor {
    byte[] compress(byte[] input);

    byte[] decompress(byte[] input);
}
