/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, building a new Cipher
 * on each call from a string key and IV. Decrypt only reverses encrypt when it is given the same
 * key and IV strings.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final String ALGORITHM = "AES";

	private AesCipher() {
	}

	public static byte[] encrypt(String iv, String key, byte[] orig)
			throws Exception {
		// The key string must give 16, 24 or 32 bytes and the IV string 16 bytes, or init throws.
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec,
				new IvParameterSpec(iv.getBytes()));
		return cipher.doFinal(orig);
	}

	public static byte[] decrypt(String iv, String key, byte[] orig)
			throws Exception {
		SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), ALGORITHM);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keySpec,
				new IvParameterSpec(iv.getBytes()));
		return cipher.doFinal(orig);
	}

}
