package com.caldemex.component.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Keys for the caches: file-safe names for URLs, and 64-bit hashes for disk records. */
public final class CacheKeyGenerator {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CacheKeyGenerator() {}

    /** The MD5 of the text in lower-case hex, usable as a file name. */
    public static String generate(String text) {
        try {
            final byte[] digest = MessageDigest.getInstance("MD5").digest(toKeyBytes(text));
            final StringBuilder key = new StringBuilder(32);
            for (byte b : digest) {
                key.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] toKeyBytes(String key) {
        return key.getBytes(UTF8);
    }

    /** 64-bit FNV-1a of the bytes. */
    public static long hash(byte[] bytes) {
        long hash = 0xcbf29ce484222325L;
        for (byte b : bytes) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }
}
