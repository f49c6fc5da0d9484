package com.lanvatia;

import android.content.Context;

import com.lanvatia.eval.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies engine resources shipped in the app's assets to files the native engine can open.
 */
public class AIEngineHelper {

    /**
     * Copies the asset to the app's files folder unless it is already there (or force is set) and
     * returns the file's path; null when the app has no such asset or the copy fails.
     */
    public static String extractResourceOnce(Context context, String name, boolean force) {
        File target = new File(context.getFilesDir(), name);
        if (target.isFile() && !force) {
            return target.getAbsolutePath();
        }
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Logger.error("lanvatia", "extractResourceOnce(" + name + ") fail: " + e.getMessage());
            target.delete();
            return null;
        }
        return target.getAbsolutePath();
    }
}
