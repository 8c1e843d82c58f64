// Stand-in for the maker's encipher library Base16Encrypt: bytes as lower-case hex (ByteHexUtil).
package com.meizu.encipher.mzdes;

public class Base16Encrypt {

    public static String encode16ToString(byte[] bytes) {
        return ByteHexUtil.bytes2Hex(bytes);
    }
}
