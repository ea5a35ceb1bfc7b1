/*
 * Decrypts hex-encoded RC4 ciphertext under a UTF-8 key: hexToBytes parses the input, rc4
 * schedules the key and then XORs the keystream over the data, and decrypt chains both and reads
 * the result as UTF-8.
 */
package com.obtania.toast.utils;

import java.nio.charset.StandardCharsets;

public abstract class Rc4Util {
    public static String decrypt(String hex, String key) {
        return new String(rc4(hexToBytes(hex), key.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            // Character.digit returns -1 for a non-hex character, and an odd length throws at
            // charAt(i + 1).
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static byte[] rc4(byte[] data, byte[] key) {
        int i = 0;
        int j = 0;
        byte[] state = new byte[256];
        for (int k = 0; k < 256; k++) {
            state[k] = (byte) k;
        }
        for (int k = 0; k < 256; k++) {
            byte b = state[k];
            // Signed bytes give the same index after & 255; for example, b 5, key byte -128 and j
            // 0 give 133. An empty key throws ArithmeticException.
            j = ((b + j) + key[k % key.length]) & 255;
            state[k] = state[j];
            state[j] = b;
        }
        byte[] out = new byte[data.length];
        int x = 0;
        int y = 0;
        while (i < data.length) {
            x = (x + 1) & 255;
            byte b2 = state[x];
            y = (y + b2) & 255;
            state[x] = state[y];
            state[y] = b2;
            // After the swap, state[x] + b2 is the sum of the swapped pair, which indexes the
            // keystream byte, so the same call both encrypts and decrypts.
            out[i] = (byte) (state[(state[x] + b2) & 255] ^ data[i]);
            i++;
        }
        return out;
    }
}
