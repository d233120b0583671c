/*
 * Encrypts bytes with an RSA public key under PKCS#1 v1.5 padding, and builds that key from
 * Base64-encoded X.509 data. loadPublicKey supplies the PublicKey that encryptData needs. The two
 * share only the fixed algorithm and transformation strings.
 */
package com.sysalor.aiservice.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtils {

    private static String algorithm = "RSA";

    private static String transformation = "RSA/ECB/PKCS1Padding";


    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // PKCS#1 v1.5 allows at most the key size minus 11 bytes per block, so 117 matches a
            // 1024-bit (128-byte) key. For example, 300 bytes are encrypted as 117, 117 and 66,
            // giving 3 x 128 = 384 output bytes.
            int MAX_ENCRYPT_BLOCK = 117;
            int dataLen ;
            // 对数据分段加密
            while ((dataLen = inputLen - offSet) > 0) {
                if (dataLen > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, dataLen);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null key or a key too small for 117-byte blocks, yields null
        // rather than an exception.
        return null;
    }

    /**
     * get key from base64 string
     */
    public static PublicKey loadPublicKey(String publicKeyData)
            throws Exception {
        try {
            byte[] bytes = Base64.decode(publicKeyData, Base64.DEFAULT);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    bytes);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

            PublicKey key = keyFactory.generatePublic(keySpec);
            return key;

        } catch (NoSuchAlgorithmException e) {
            // Each failure becomes a plain Exception with a Chinese message: no such algorithm,
            // invalid public key, or empty key data. The cause is not attached, and bad Base64
            // escapes uncaught as IllegalArgumentException.
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }
}
