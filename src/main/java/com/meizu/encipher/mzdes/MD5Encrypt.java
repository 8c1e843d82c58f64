/*
 * Gives MD5 digests of strings and bytes through Sign: hashMd5 encodes the digest with
 * Base16Encrypt, and the sign overloads use Sign.sign's hex path.
 */
package com.meizu.encipher.mzdes;

import java.nio.charset.Charset;

public class MD5Encrypt {
	
	final static Charset CHARSET = Charset.forName("UTF-8");
	
	public static String hashMd5(String dataStr) {
		// Null or empty input returns an empty string, unlike sign, which returns null for null or
		// blank input.
		if (dataStr == null || dataStr.isEmpty()) {
			return "";
		}
		return Base16Encrypt.encode16ToString(Sign.hashSign(dataStr.getBytes(CHARSET), "MD5"));
	}
	
    public static String sign (int arg) {
        return sign ( String.valueOf ( arg ) );
    }
    public static String signToUpperCase(String data)
    {
        String signed = sign(data);
        return signed == null ? null : signed.toUpperCase();
    }
    public static String sign(String data)
    {
       return Sign.sign(data, "MD5");
    }

    public static byte[] sign(byte[] input)
    {
       return Sign.hashSign(input, "MD5");
    }
    
}
