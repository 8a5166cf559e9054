/*
 * Returns raw 16-byte digests; the file overload feeds the digest chunk by chunk, so a large file
 * is never held in memory whole.
 */
package com.brabelor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of a string (its UTF-8 bytes) and of a file's content.
 */
public class MD5 {

    public static byte[] makeMd5(String str) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A file that cannot be read throws UncheckedIOException.
     */
    public static byte[] makeMd5(File file) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            // A 20000-byte file is read as 8192, 8192 and 3616 bytes, then read returns -1 and the
            // loop ends; an empty file gives -1 at once and the digest of no bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return md.digest();
    }
}
