// Stand-in for the maker's encipher library ByteHexUtil: bytes as lower-case hex.
package com.meizu.encipher.mzdes;

public class ByteHexUtil {

    public static String bytes2Hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
