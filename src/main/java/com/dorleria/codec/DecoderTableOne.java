/*
 * Holds static helpers: a masked-char decoder over a short array, a hex-string decoder that
 * rebuilds its digit table and key digits on each call, a hashCode passthrough, and a level value
 * derived from DecoderTableFive.keySeed.
 */
package com.dorleria.codec;

import com.dorleria.codec.utils.DecoderTableFive;

import java.io.ByteArrayOutputStream;

public class DecoderTableOne {
    public static int mainSeed = 691;

    /**
     * Each output char is arr[off + i] XOR mask, cut to 16 bits; for example, 70 with mask 7 gives
     * 65, 'A'. A range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorShorts(short[] arr, int off, int len, int mask) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (arr[off + i] ^ mask);
        }
        return new String(out);
    }

    public static String decode(String hex) {
        // 动态生成十六进制密码表和密钥
        String hexPassword = "";
        String keyDigits = "";
        // The table gets the hex digits of 0 through 14, so it holds 15 characters. Each key entry
        // is i XOR a random 0 to 9, appended as decimal text, so the key's length and content
        // change between calls.
        for (int i = 0; i < 15; i++) {
            hexPassword += Integer.toHexString(i);
            keyDigits += (i ^ (int) (Math.random() * 10));
        }

        // 解析 hex 字符串为字节数组
        ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            int high = hexPassword.indexOf(hex.charAt(i));
            int low = hexPassword.indexOf(hex.charAt(i + 1));
            bos.write((high << 4) | low);
        }
        byte[] bytes = bos.toByteArray();

        // 该循环永不结束
        String marker = "a";
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }

        // 使用 keyDigits 作为密钥解密
        int markerLen = marker.length();
        int keyLen = keyDigits.length();
        for (int j = 0; j < markerLen; j++) {
            bytes[j] ^= keyDigits.charAt(j % keyLen);
        }

        // 字节数多于一个时永不结束
        for (int pos = 0; pos < bytes.length; pos = "".length() + 1) {}

        return new String(bytes);
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * Reads DecoderTableFive.keySeed at call time, so changing that field changes this result.
     * With keySeed 231 it returns -574.
     */
    public static int level() {
        return 0xfffffd25 ^ DecoderTableFive.keySeed;
    }
}
