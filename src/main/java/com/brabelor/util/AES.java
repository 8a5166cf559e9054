/*
 * Turns a string into Base64 cipher text and back under a key given as any string. Both encrypt
 * and decrypt get a newly initialised Cipher from cipher, so no cipher state is shared between
 * calls. The same key string always yields the same key and IV on both sides.
 */
package com.brabelor.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in CBC mode with PKCS5 padding. The SHA-256 digest of the key string gives the key
 * (its first 16 bytes) and the IV (its last 16). The cipher text is Base64 text, so it can be
 * stored as a string; an empty text decrypts to an empty string.
 */
public class AES {

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        // The UTF-8 bytes are padded up to whole 16-byte blocks: "1234" (4 bytes) becomes one
        // block, 24 Base64 characters, while a 16-byte text gains a full pad block, 32 bytes or 44
        // characters.
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws GeneralSecurityException {
        // Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException, which
        // is not a GeneralSecurityException; a wrong key usually fails the padding check and
        // throws BadPaddingException.
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        // A key string of any length hashes to exactly 32 bytes, so the AES key length never
        // depends on the input.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }
}
