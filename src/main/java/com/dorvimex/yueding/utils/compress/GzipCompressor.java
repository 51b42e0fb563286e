/*
 * Adapts the gzip helpers of CompressUtils to Compressor, turning their checked exceptions into a
 * logged error and a null result.
 */
package com.dorvimex.yueding.utils.compress;

import com.dorvimex.yueding.utils.Logger;

public class GzipCompressor implements Compressor {
    @Override
    public byte[] compress(byte[] input) {
        byte[] ret = null;
        // Null input returns null without calling the helper.
        if (input != null) {
            try {
                ret = CompressUtils.gzipCompress(input);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("compress", "e = " + e.getMessage());
            }
        }
        return ret;
    }

    @Override
    public byte[] decompress(byte[] input) {
        byte[] ret = null;
        if (input != null) {
            try {
                ret = CompressUtils.gzipDecompress(input);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("decompress", "e = " + e.getMessage());
            }
        }
        return ret;
    }
}
