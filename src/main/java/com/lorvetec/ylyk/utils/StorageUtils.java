package com.lorvetec.ylyk.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of the phone's own storage (internal true) or of the shared external storage (internal
 * false), in GB as plain number strings ("12.34") that the download lists parse and add up. A
 * storage that is absent counts as "0".
 */
public class StorageUtils {

    /** Whether the storage can be read now. */
    public static boolean checkStorage(Context context, boolean internal) {
        File dir = storageDir(context, internal);
        return dir != null && dir.exists();
    }

    public static String getTotalSize(Context context, boolean internal) {
        if (!checkStorage(context, internal)) return "0";
        StatFs stat = new StatFs(storageDir(context, internal).getPath());
        return toGb(stat.getBlockCountLong() * stat.getBlockSizeLong());
    }

    /** Bytes an app may still write. */
    public static String getAvailableSize(Context context, boolean internal) {
        if (!checkStorage(context, internal)) return "0";
        StatFs stat = new StatFs(storageDir(context, internal).getPath());
        return toGb(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    /** Bytes not in use, including those kept back for the system. */
    public static String getFreeSize(Context context, boolean internal) {
        if (!checkStorage(context, internal)) return "0";
        StatFs stat = new StatFs(storageDir(context, internal).getPath());
        return toGb(stat.getFreeBlocksLong() * stat.getBlockSizeLong());
    }

    private static File storageDir(Context context, boolean internal) {
        if (internal) return Environment.getDataDirectory();
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return null;
        return context.getExternalFilesDir(null);
    }

    private static String toGb(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024f * 1024f * 1024f));
    }
}
