/*
 * Decrypts Base64 text with a JCE cipher whose transformation, charset and key-algorithm names are
 * held as masked shorts and rebuilt on every call. decrypt takes three slices of the shared array
 * through decodeString, decodes the payload, sets up the cipher with key and IV bytes in the
 * rebuilt charset, and reads the plaintext back in that same charset.
 */
package com.dorleria.codec.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AESUtil {
    /**
     * The slices [0,20), [20,25) and [25,28) that decrypt reads cover all 28 entries, each slice
     * with its own mask.
     */
    private static short[] encodedStrings = {31859, 31863, 31841, 31773, 31857, 31856, 31857, 31773, 31842, 31865, 31857, 31841,
            31751, 31842, 31827, 31830, 31830, 31835, 31836, 31829, 23077, 23076, 23094, 23133, 23112, 23154, 23158,
            23136};

    // XOR-decodes encodedStrings[start, end) with the given mask
    private static String decodeString(int start, int end, int mask) {
        int length = end - start;
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(out);
    }

    public static String decrypt(String data, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Every checked failure from the charset lookup, cipher lookup or decryption is declared
        // and reaches the caller unchanged.
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(decodeString(0, 20, 31794));
        String charset = decodeString(20, 25, 23152);
        // A key or IV of unsuitable length is rejected here, before doFinal runs.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), decodeString(25, 28, 23091)), new IvParameterSpec(iv.getBytes(charset)));
        return new String(cipher.doFinal(encrypted), charset);
    }
}
