/*
 * Wraps the JCE DES cipher for byte arrays and strings. CBCEncrypt and CBCDecrypt build a DES key
 * from the key bytes and run DES/CBC/PKCS5Padding with the given IV. When any step throws, they
 * print the error and return null. DESAndBase64Encrypt and DESAndBase64Decrypt encode the key
 * string once in the given charset and use those same bytes as both key and IV, with Base64 around
 * the ciphertext. encrypt64 is a separate path that uses the provider's default DES transformation
 * and no IV.
 */
package com.meizu.encipher.mzdes;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * <p>DES 算法加解密。</p>
 * 
 */
public class DES {

	public static byte[] CBCDecrypt(byte[] data, byte[] keybyte,byte[] keyiv){  
Key k=null;
		
		try {
			// DESKeySpec takes the first 8 bytes as the key and throws for fewer than 8; the
			// exception lands in the catch and the method returns null.
			DESKeySpec desKeySpec = new DESKeySpec(keybyte);
			k = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
			AlgorithmParameterSpec paramSpec = new IvParameterSpec(keyiv);




			final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");



			// For CBC the IV must be exactly 8 bytes, otherwise init throws and null is returned.
			cipher.init(Cipher.DECRYPT_MODE, k, paramSpec);

			return cipher.doFinal(data);
        }
		catch(Exception e) { 
			System.err.println("DES算法，解密出错。");
			e.printStackTrace();
        } 
		return null;      
       
    }
	public static byte[] CBCEncrypt(byte[] data, byte[] keybyte,byte[] keyiv){  
		Key k=null;
		
		try {
			DESKeySpec desKeySpec = new DESKeySpec(keybyte);
			k = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
			AlgorithmParameterSpec paramSpec = new IvParameterSpec(keyiv);




			final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");



			cipher.init(Cipher.ENCRYPT_MODE, k, paramSpec);

			return cipher.doFinal(data);
        }
		catch(Exception e) { 
			System.err.println("DES算法，加密数据出错!");
			e.printStackTrace();
        } 
		return null;      
       
    }
	
	
	public static String DESAndBase64Decrypt(String dataStr,String keyData,String charset) throws UnsupportedEncodingException{
		//进行base64解码
		byte[] bas64KeyValue=Base64Encrypt.decodeToBytes(dataStr);
		byte[] keybyte=keyData.getBytes(charset);
		// The key bytes double as the IV, so the key string has to encode to exactly 8 bytes in
		// this charset for decryption to succeed.
		byte[] iv=keyData.getBytes(charset);
		byte[] plain=CBCDecrypt(bas64KeyValue,keybyte,iv);
		// A null from CBCDecrypt (bad key, IV, padding or ciphertext) is passed on as null instead
		// of being decoded.
		return plain==null ? null : new String(plain,charset);
	}
	public static String DESAndBase64Encrypt(String dataStr,String keyData,String charset) throws UnsupportedEncodingException{
		byte[] keybyte=keyData.getBytes(charset);
		byte[] iv=keyData.getBytes(charset);
		byte[] keyvalue=CBCEncrypt(dataStr.getBytes(charset),keybyte,iv);

		return new String( Base64Encrypt.encode(keyvalue));		
	}

	public static String encrypt64(String encryptString, String encryptKey) {
		try {
			if(encryptString!=null){
				if( encryptString.length()>=1 ){
					byte[] keyData = encryptKey.getBytes("UTF-8");
					DESKeySpec desKeySpec = new DESKeySpec(keyData);
					Key secureKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
					Cipher cipher = Cipher.getInstance("DES");
					cipher.init(Cipher.ENCRYPT_MODE, secureKey);
					// This getBytes call uses the platform default charset, while the key above is
					// encoded as UTF-8.
					byte[] pv = cipher.doFinal(encryptString.getBytes());
					return new String( Base64Encrypt.encode(pv));
				}
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			return null;
		}
		// Null or empty input yields an empty string and a failure yields null, so callers can
		// tell the two apart.
		return "";
	}
}
