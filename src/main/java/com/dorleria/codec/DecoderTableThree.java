package com.dorleria.codec;

public class DecoderTableThree {
    public static int tableSeed = 418;

    /**
     * With tableSeed 418 this returns 851.
     */
    public static int level() {
        return 0x2f1 ^ tableSeed;
    }

    /**
     * Gives its argument back unchanged: RemoteDialog reaches it only in blocks that a positive
     * level() keeps shut.
     */
    public static String decode(String hex) {
        return hex;
    }
}
