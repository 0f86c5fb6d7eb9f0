/*
 * Derives a DES key and runs the platform DES cipher over byte arrays in either direction. Both
 * public methods build the same eight-character base key. They then either use it directly, when
 * the key string is null, or encrypt the caller's key string under it and use that ciphertext as
 * the real key. encryptDES and decryptDES turn those bytes into a SecretKey and run a single
 * doFinal call, so decrypt with the same key string reverses encrypt.
 */
package com.valtato.signpad.security;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityDES {
	
	/**
	 * Throws on a null src; any failure while building the key or running the cipher reaches the
	 * caller as an exception.
	 */
	public static byte[] encrypt(byte[] src,String key) throws Exception {
		if (null == src) {
			throw new  Exception("The encrypt data is not valid...");
		}
		// The base key is cut to, or padded with '*' up to, eight characters, because DESKeySpec
		// reads eight key bytes and rejects fewer; a six-character string gets two asterisks.
		String ourkey = "indigo";
		int n=ourkey.length();
		if (n>8) ourkey = ourkey.substring(0, 8);
		else 
		for(int i=0;i<(8-n); i++) ourkey=ourkey+"*";

		byte[] realkey = null;
		// With a key string, the real key is that string encrypted under the base key; DESKeySpec
		// later reads only its first eight bytes.
		if (null == key) realkey = ourkey.getBytes();
		else realkey = encryptDES(key.getBytes(), ourkey.getBytes());
		return encryptDES(src, realkey);
	}	
	
	/**
	 * Must derive the key exactly as encrypt does, or the output will not match the bytes that
	 * were encrypted.
	 */
	public static byte[] decrypt(byte[] src,String key) throws Exception {
		if (null == src) {
			throw new  Exception("The decrypt data is not valid...");
		}
		String ourkey = "indigo";
		int n=ourkey.length();
		if (n>8) ourkey = ourkey.substring(0, 8);
		else 
		for(int i=0;i<(8-n); i++) ourkey=ourkey+"*";

		byte[] realkey = null;
		if (null == key) realkey = ourkey.getBytes();
		else realkey = encryptDES(key.getBytes(), ourkey.getBytes());
		
		return decryptDES(src, realkey);
	}
	
    /**
     * Encrypt source data using the special key
     * 
     * @param src
     *        byte[]
     * @param keys
     *        byte[]
     * @return byte[]
     */
    private static byte[] encryptDES(byte[] src, byte[] keys) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            IllegalStateException, IllegalBlockSizeException, BadPaddingException {
        SecureRandom sr = new SecureRandom();
        // Takes the first eight bytes of keys; an array shorter than eight bytes raises
        // InvalidKeyException.
        DESKeySpec dks = new DESKeySpec(keys);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        byte[] encryptedData = cipher.doFinal(src);
        return encryptedData;
    }

    /**
     * Decrypt a ciphered source using a special key
     * 
     * @param src
     *        byte[]
     * @param keys
     *        byte[]
     * @return byte[]
     */
    private static byte[] decryptDES(byte[] src, byte[] keys) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException,
            IllegalStateException, IllegalBlockSizeException, BadPaddingException {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(keys);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        // using DES in ECB mode
        Cipher cipher = Cipher.getInstance("DES");
        // Key and transformation must match encryptDES for the bytes to round-trip.
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        byte[] decryptedData = cipher.doFinal(src);
        return decryptedData;
    }	
}
