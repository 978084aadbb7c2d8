package com.gardeza.utils;

public class EmojiUtils {
    // Parses a hexadecimal string (e.g. an emoji code point) into its int value.
    public static int getDecimal(String hexadecimal) {
        // Uppercasing lets lowercase digits match the digit table.
        String hex = hexadecimal.toUpperCase();
        int val = 0;
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            int d = "0123456789ABCDEF".indexOf(c);
            // Each digit shifts the total one hex place, e.g. "1F6" gives (1*16+15)*16+6 = 502.
            val = 16 * val + d;
        }
        return val;
    }
}
