package com.acme.thatsmenfp.Encryption;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the personal values SessionManager keeps (names, email, mobile, dob). The key is held in
 * the app. The output is Base64 of a random IV followed by the ciphertext; decrypt reverses it.
 * Null stays null, so that setting a value to null (at logout) clears it. Both throw on bad input
 * (not Base64, wrong key or padding).
 */
public class AESUtils {

    private static final byte[] KEY = "tM3nfP-l0c4lK3y!".getBytes();
    private static final String CIPHER_NAME = "AES/CBC/PKCS5Padding";

    public static String encrypt(String cleartext) throws Exception {
        if (cleartext == null) return null;
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER_NAME);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] data = cipher.doFinal(cleartext.getBytes("UTF-8"));
        byte[] out = new byte[iv.length + data.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(data, 0, out, iv.length, data.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted) throws Exception {
        if (encrypted == null) return null;
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(CIPHER_NAME);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
    }
}
