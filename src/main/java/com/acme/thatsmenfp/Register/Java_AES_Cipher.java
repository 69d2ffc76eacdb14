/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, first fitting the
 * caller's key string to exactly 16 characters. encrypt returns the Base64 ciphertext and the
 * Base64 IV joined by a colon, and decrypt splits that same form, so both methods share the
 * key-fitting rule and the output format. Both methods catch every exception and return null
 * instead of throwing.
 */
package com.acme.thatsmenfp.Register;

import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Java_AES_Cipher
{
    /**
     * Keys are padded with '0' characters or cut to this many characters; their UTF-8 bytes form a
     * 16-byte AES-128 key only when every character is single-byte.
     */
    private static int CIPHER_KEY_LEN = 16;
    private static String CIPHER_NAME = "AES/CBC/PKCS5PADDING";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String encrypt(String cKey, String iVector, String value)
    {
        try
        {
            // For example, the key "abc" gets thirteen '0' characters appended, giving
            // "abc0000000000000".
            if (cKey.length() < CIPHER_KEY_LEN)
            {
                int numPad = CIPHER_KEY_LEN - cKey.length();
                for (int i = 0; i < numPad; i++)
                {
                    cKey = cKey+"0";
                }
            }
            else if (cKey.length() > CIPHER_KEY_LEN)
            {
                cKey = cKey.substring(0, CIPHER_KEY_LEN);
            }

            // The IV string's UTF-8 bytes must be 16 long for CBC, otherwise init throws and null
            // is returned.
            IvParameterSpec iv = new IvParameterSpec(iVector.getBytes("UTF-8"));

            SecretKeySpec skeySpec = new SecretKeySpec(cKey.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encryptedData = cipher.doFinal((value.getBytes()));

            String base64_EncryptedData = Base64.getEncoder().encodeToString(encryptedData);
            String base64_IV = Base64.getEncoder().encodeToString(iVector.getBytes("UTF-8"));

            // The result looks like "<ciphertext>:<iv>"; standard Base64 output never contains
            // ':', so decrypt can split on it.
            return base64_EncryptedData + ":" + base64_IV;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            System.out.println("erooror=="+ex.getMessage());
        }
        return null;
    }

    public static String decrypt(String cKey, String encrypted)
    {
        try
        {
            // Input without a colon leaves parts with one element, so reading parts[1] throws and
            // the method returns null.
            String[] parts = encrypted.split(":");

            while (cKey.length() < CIPHER_KEY_LEN)
            {
                cKey = cKey+"0";
            }
            if (cKey.length() > CIPHER_KEY_LEN)
            {
                cKey = cKey.substring(0, CIPHER_KEY_LEN);
            }

            IvParameterSpec iv = new IvParameterSpec(Base64.getDecoder().decode(parts[1]));
            SecretKeySpec skeySpec = new SecretKeySpec(cKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64.getDecoder().decode(parts[0]));

            return new String(original);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
}
