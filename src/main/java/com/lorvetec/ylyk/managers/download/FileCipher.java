package com.lorvetec.ylyk.managers.download;

import com.lorvetec.ylyk.global.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The downloaded media files' protection. toggleEncryption scrambles the head of a file in place
 * with the app key, and the same call restores it. decryptFile writes a plain copy of a file the
 * server sent DES-encrypted (ECB, PKCS5) with the given key. The listener is called before return.
 */
public class FileCipher {

    private static final int HEADER_SIZE = 1024;

    public interface Listener {
        void onComplete();

        void onError(Exception e);
    }

    public static void toggleEncryption(String path, Listener listener) {
        byte[] key = AppConfig.DECRYPT_KEY.getBytes(StandardCharsets.UTF_8);
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            byte[] head = new byte[(int) Math.min(HEADER_SIZE, file.length())];
            file.readFully(head);
            for (int i = 0; i < head.length; i++) {
                head[i] ^= key[i % key.length];
            }
            file.seek(0);
            file.write(head);
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onComplete();
    }

    public static void decryptFile(String key, String srcPath, String dstPath, Listener listener) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            new File(dstPath).getParentFile().mkdirs();
            try (InputStream in = new CipherInputStream(new FileInputStream(srcPath), cipher);
                 OutputStream out = new FileOutputStream(dstPath)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onComplete();
    }
}
