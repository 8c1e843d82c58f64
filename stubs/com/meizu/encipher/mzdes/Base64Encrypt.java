// Stand-in for the maker's encipher library Base64Encrypt: standard Base64 without line breaks (the platform's).
package com.meizu.encipher.mzdes;

import android.util.Base64;

public class Base64Encrypt {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decodeToBytes(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
