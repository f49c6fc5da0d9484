/*
 * Encrypts and decrypts strings with DES, carrying the cipher bytes as Base64 text. encrypt and
 * decrypt use the key from AppConfig and the provider's default DES transformation. decryptWithKey
 * takes its key as an argument and names DES/ECB/PKCS5Padding explicitly. The first two turn every
 * failure into an empty string, while decryptWithKey lets exceptions reach the caller.
 */
package com.lorvetec.ylyk.utils;

import android.util.Base64;

import com.lorvetec.ylyk.global.AppConfig;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption and decryption with Base64-encoded cipher text.
 */
public class DesCipher {
    public static String encrypt(String encryptString) {
        return encryptDes(encryptString);
    }

    public static String decrypt(String decryptString) {
        return decryptDes(decryptString);
    }

    private static String encryptDes(String plainText) {
        try {
            // DESKeySpec uses only the first 8 bytes of the key and throws if fewer are given; the
            // catch turns that into "".
            DESKeySpec desKeySpec = new DESKeySpec(AppConfig.desKey.getBytes("UTF-8"));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptData = cipher.doFinal(plainText.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks in long output, and the decode in decryptDes
            // accepts them.
            return Base64.encodeToString(encryptData, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    private static String decryptDes(String encryptText) {
        // Null or empty input returns "" without touching the cipher.
        if (encryptText == null || "".equals(encryptText)) {
            return "";
        }

        try {
            DESKeySpec desKeySpec = new DESKeySpec(AppConfig.desKey.getBytes("UTF-8"));
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
            byte[] decryptedData = Base64.decode(encryptText, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] plainText = cipher.doFinal(decryptedData);
            // The plain bytes become text using the platform default charset.
            return new String(plainText);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptWithKey(String encryptedPwd, String desKey) throws Exception {
        // A null encryptedPwd throws here, and a wrong key or bad padding surfaces as an exception
        // from doFinal.
        byte[] decodedPwd = Base64.decode(encryptedPwd.getBytes(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes("UTF-8"));
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decryptedPassword = cipher.doFinal(decodedPwd);
        return new String(decryptedPassword);
    }
}
