/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, and carries the
 * ciphertext as Base64 text. The constructor hashes KEY with SHA-256 into a 32-byte AES key and
 * builds the IV once. Both methods reuse those specs and re-init one shared Cipher, so one
 * instance must not serve two threads at once.
 */
package com.soldanix.simulatetrade.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
 * 密码相关类
 */
public class AesCipher {
    public static final String KEY = "YOUR_AES_KEY";
    private final Cipher cipher;
    private final SecretKeySpec keySpec;
    private AlgorithmParameterSpec ivSpec;

    public AesCipher() throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(KEY.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];
        // SHA-256 yields exactly 32 bytes, so the copy takes the whole digest and the key is 256
        // bits.
        System.arraycopy(digest.digest(), 0, keyBytes, 0, keyBytes.length);
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        keySpec = new SecretKeySpec(keyBytes, "AES");
        ivSpec = createIv();
    }

    public AlgorithmParameterSpec createIv() {
        return new IvParameterSpec(new byte[] {0,0,0,0,0,0,0,0,0,0 ,0 ,0 ,0 ,0 ,0,0});
    }

    public String encrypt(String value) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE , keySpec, ivSpec);
        byte[] cleartextBytes = cipher.doFinal(value.getBytes("UTF-8"));
        // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks. decrypt decodes with
        // the same flag, so the two stay compatible.
        return new String(Base64.encode(cleartextBytes,0), "UTF-8");
    }

    public String decrypt(String encrypted) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        byte[] encryptedBytes = Base64.decode(encrypted,0);
        byte[] cleartextBytes = cipher.doFinal(encryptedBytes);
        return new String(cleartextBytes, "UTF-8");
    }
}
