/*
 * Encrypts and decrypts strings with fixed built-in keys and IVs, using DES or AES in CBC mode
 * with PKCS5 padding, and carries the ciphertext as Base64 text. It also converts between byte
 * arrays and two-digit hex strings. Every call builds its own Cipher, so the methods share only
 * the constant key and IV arrays and need no call order.
 */
package com.calnonex.ezMobile;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {
	public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";
	/**
	 * Eight bytes, the DES key length, paired with the eight-byte IV_64 because DES works on
	 * 64-bit blocks.
	 */
	private static byte KEY_64[] = { 0, 0, 0, 0, 0, 0, 0, 0 };
	private static byte IV_64[] = { 55, 103, -10, 79, 36, 99, -89, 3 };
	/**
	 * Thirty-two bytes, so the AES methods use a 256-bit key, and IV_128 matches the 16-byte AES
	 * block.
	 */
	private static byte KEY_256[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 
			0, 0, 0, 0, 0, 
			0, 0, 0, 0, 0, 
			0, 0, 0, 0, 0, 0, 0 };

	private static byte IV_128[] = { 55, 103, -10, 79, 36, 99, -89, 3, 45, 86,
			65, 34, 87, 45, 2, 99 };

	public static String encryptDES(String encryptString) throws Exception {
		IvParameterSpec zeroIv = new IvParameterSpec(IV_64);
		SecretKeySpec key = new SecretKeySpec(KEY_64, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// Mode 1 is Cipher.ENCRYPT_MODE and 2 is DECRYPT_MODE. Text becomes bytes in the platform
		// default charset and is rebuilt the same way, so both ends must share that charset.
		cipher.init(1, key, zeroIv);
		byte encryptedData[] = cipher.doFinal(encryptString.getBytes());
		return Base64.encodeToString(encryptedData, 0);
	}

	public static String decryptDES(String decryptString) throws Exception {
		byte byteMi[] = Base64.decode(decryptString, 0);
		IvParameterSpec zeroIv = new IvParameterSpec(IV_64);
		SecretKeySpec key = new SecretKeySpec(KEY_64, "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(2, key, zeroIv);
		byte decryptedData[] = cipher.doFinal(byteMi);
		return new String(decryptedData);
	}

	public static String byte2HexString(byte b[]) {
		StringBuffer sb = new StringBuffer();
		String tmp = null;
		int j = b.length;
		for (int i = 0; i < b.length; i++) {
			// Masking with 255 drops sign extension: byte -10 becomes 246, printed f6, and byte 3
			// prints 3, which the next branch pads to 03.
			tmp = Integer.toHexString(b[i] & 255);
			if (tmp.length() == 1)
				sb.append((new StringBuilder("0")).append(tmp).toString());
			else
				sb.append(tmp);
		}

		return sb.toString();
	}

	public static byte[] String2Byte(String hexString) {
		// Odd-length input returns null instead of throwing.
		if (hexString.length() % 2 == 1)
			return null;
		byte byteStr[] = new byte[hexString.length() / 2];
		for (int i = 0; i < hexString.length();) {
			// Each pair is parsed with a 0x prefix and then narrowed, so f6 gives 246, whose
			// byteValue is -10.
			byteStr[i / 2] = Integer.decode(
					(new StringBuilder("0x")).append(
							hexString.substring(i, i + 2)).toString())
					.byteValue();
			i += 2;
		}

		return byteStr;
	}

	public static String encryptAES(String encryptString) throws Exception {
		IvParameterSpec zeroIv = new IvParameterSpec(IV_128);
		SecretKeySpec key = new SecretKeySpec(KEY_256, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(1, key, zeroIv);
		byte encryptedData[] = cipher.doFinal(encryptString.getBytes());
		return Base64.encodeToString(encryptedData, 0);
	}

	public static String decryptAES(String decryptString) throws Exception {
		IvParameterSpec zeroIv = new IvParameterSpec(IV_128);
		SecretKeySpec key = new SecretKeySpec(KEY_256, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
		cipher.init(2, key, zeroIv);
		byte decryptedData[] = cipher.doFinal(Base64.decode(decryptString, 0));
		return new String(decryptedData);
	}
}
