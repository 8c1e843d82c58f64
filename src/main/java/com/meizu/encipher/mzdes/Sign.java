/*
 * Computes message digests with java.security.MessageDigest: hashSign hashes raw bytes, and sign
 * hashes a string's UTF-8 bytes and turns the digest into hex via ByteHexUtil.
 */
package com.meizu.encipher.mzdes;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sign {
    public static byte[] hashSign(byte[] input, String algorithmName)
    {
      try
      {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithmName);
        
        messageDigest.reset();
        messageDigest.update(input);
        byte[] digest = messageDigest.digest();
       
        return digest;
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
      // Reached only when the algorithm name is unknown, after the stack trace is printed.
      return null;
    }

    public static String sign(String data, String algorithmName)
    {
      // Null, empty or whitespace-only strings return null without hashing; the check trims, but
      // the hashed bytes are not trimmed, so " a" is hashed with its space.
      if ((data == null) || (data.trim().equals(""))) {
    	  
        return null;
      }
      try
      {
        return ByteHexUtil.bytes2Hex(hashSign(data.getBytes("UTF-8"), algorithmName));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      return null;
    }
}
