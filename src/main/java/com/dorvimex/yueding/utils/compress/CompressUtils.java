/*
 * Compresses and restores byte arrays in memory with gzip or zlib streams, and extracts a zip file
 * from disk into a directory. The two formats are separate: gzipCompress output goes back through
 * gzipDecompress, and deflate output goes back through inflate. gzipDecompress and readStream
 * share copyStream, which drains an InputStream in fixed chunks. unzip reports its outcome to a
 * listener instead of throwing.
 */
package com.dorvimex.yueding.utils.compress;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CompressUtils {
    public static byte[] gzipCompress(byte[] input) throws Exception {
        GZIPOutputStream gos = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(
                1000);

        try {
            gos = new GZIPOutputStream(baos);
            gos.write(input);
            gos.flush();
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (gos != null)
                    gos.close();
            } catch (Exception ex) {
            }
        }

        return baos.toByteArray();
    }

    public static byte[] gzipDecompress(byte[] input) throws Exception {
        byte[] ret = null;
        ByteArrayInputStream bais = null;
        GZIPInputStream gs = null;

        try {
            bais = new ByteArrayInputStream(input);
            // The constructor reads the gzip header at once, so input that is not gzip throws here
            // and is rethrown to the caller.
            gs = new GZIPInputStream(bais);
            ret = readStream(gs);

        } catch (Exception e) {
            throw e;
        } finally {
            if (bais != null)
                bais.close();
            if (gs != null)
                gs.close();
        }

        return ret;
    }

    /**
     * Reads the stream to its end and returns every byte in one array; the stream is left open for
     * the caller.
     */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        copyStream(in, os);

        return os.toByteArray();
    }

    private static final int BUFF_SIZE = 1024 * 4;

    /**
     * Copies until read returns -1 and returns the byte count; neither stream is closed. For a
     * 10000-byte source, each read fills at most 4096 bytes, for example 4096 + 4096 + 1808,
     * giving 10000.
     */
    public static int copyStream(InputStream in, OutputStream out)
            throws IOException {
        int Total = 0;
        byte[] b = new byte[BUFF_SIZE];
        for (int i; ; ) {
            i = in.read(b);
            if (-1 == i)
                break;
            out.write(b, 0, i);
            Total += i;
        }
        return Total;
    }

    /**
     * deflate
     */
    public static byte[] deflate(byte[] data) throws Exception {
        ByteArrayOutputStream baos = null;
        try {
            // create ByteArrayOutputStream
            baos = new ByteArrayOutputStream();

            // compress
            Deflater def = new Deflater();
            def.setInput(data);
            // Calling finish before the loop lets deflate drain all output; finished() turns true
            // only after the last compressed byte is returned.
            def.finish();

            // compress data
            byte[] buffer = new byte[1024];
            while (!def.finished()) {
                baos.write(buffer, 0, def.deflate(buffer));
            }

            // flush ByteArrayOutputStream
            baos.flush();
            byte[] ret = baos.toByteArray();
            return ret;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
    }

    /**
     * inflate
     */
    public static byte[] inflate(byte[] data) throws Exception {
        ByteArrayOutputStream baos = null;
        try {
            // create ByteArrayOutputStream
            baos = new ByteArrayOutputStream();

            // uncompress
            Inflater infl = new Inflater();
            infl.setInput(data);

            // uncompress data
            byte[] buffer = new byte[1024];
            // Loops until the Inflater reaches the end marker of the zlib stream; input that ends
            // early throws an IOException.
            while (!infl.finished()) {
                int count = infl.inflate(buffer);
                // A zero count with needsInput means the data ended before the stream did. With
                // needsDictionary, the stream asks for a preset dictionary, which is never set
                // here. Either case would otherwise loop forever.
                if (count == 0 && (infl.needsInput() || infl.needsDictionary())) {
                    infl.end();
                    throw new IOException("incomplete zlib data");
                }
                baos.write(buffer, 0, count);
            }
            infl.end();

            // flush ByteArrayOutputStream
            baos.flush();
            byte[] ret = baos.toByteArray();
            return ret;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
    }

    /**
     * Extracts each entry into outPathString, then calls listener with true when the archive
     * opened, was walked and closed. A failure inside one entry is only logged, and the loop moves
     * on to the next entry.
     */
    public static void unzip(String zipFileString, String outPathString, Callbacks.OnTextResultListener listener) {
        boolean ret = false;
        try {
            ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(new FileInputStream(
                    zipFileString)));
            ZipEntry zipEntry;

            while ((zipEntry = inZip.getNextEntry()) != null) {
                try {

                    byte[] buffer = new byte[1024 * 3000];
                    String szName = zipEntry.getName();
                    // The path is joined as a plain string, so outPathString needs a trailing
                    // separator: "/data/out/" with "a/b.txt" gives "/data/out/a/b.txt".
                    File folder = new File(outPathString + szName);
                    // skip entries that would land outside the target directory
                    if (!folder.getCanonicalPath().startsWith(new File(outPathString).getCanonicalPath() + File.separator)) {
                        // For "../x" under "/data/out/", the canonical path "/data/x" lacks the
                        // "/data/out/" prefix, so the entry is skipped.
                        continue;
                    }
                    if (zipEntry.isDirectory()) {
                        folder.mkdirs();
                        continue;
                    }
                    // Parent folders are made here because an archive may list a file without its
                    // directory entry.
                    File dir = new File(folder.getParent());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileOutputStream out = new FileOutputStream(folder);
                    BufferedOutputStream bos = new BufferedOutputStream(out, 1024 * 3000);
                    int len = 0;
                    // ZipInputStream returns -1 at the end of the current entry, not of the
                    // archive, so this copies one file.
                    while ((len = inZip.read(buffer, 0, buffer.length)) != -1) {
                        bos.write(buffer, 0, len);

                    }
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("unzip", "1, e = " + e.getMessage());
                }
            }
            inZip.close();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("unzip", "2, e = " + e.getMessage());
        }

        if (listener != null) {
            listener.onTextResult(ret, outPathString);
        }
    }
}
