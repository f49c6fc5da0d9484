package com.lorvetec.ylyk.global;

import com.lorvetec.ylyk.utils.UserSession;

import java.io.File;

/**
 * Where the app keeps its files: downloads per user, album and course under the external files
 * folder, caches, recordings and decrypted media.
 */
public class FilePaths {

    public static final String externalRootDir = rootDir();
    public static final String audioCacheDir = YLYKApplication.getInstance().getCacheDir() + "/audio";
    public static final String videoCacheDir = YLYKApplication.getInstance().getCacheDir() + "/video";
    public static final String RECORD_DIR = externalRootDir + "/record/";
    public static final String userReadDir = externalRootDir + "/read/";

    private static String rootDir() {
        File dir = YLYKApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = YLYKApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** The user's folder is named by the hash of the user id, the form the players know a local file by. */
    public static String getUserRootDir() {
        return externalRootDir + "/download/" + Math.abs(UserSession.getUserId().hashCode());
    }

    public static String getUserDir(String albumGoodsId) {
        return getUserRootDir() + "/" + albumGoodsId;
    }

    public static String getUserSubDir(String albumGoodsId, String courseGoodsId) {
        return getUserDir(albumGoodsId) + "/" + courseGoodsId;
    }

    public static String getUserFileDir(String albumGoodsId, String courseGoodsId, String name) {
        return getUserSubDir(albumGoodsId, courseGoodsId) + "/" + name;
    }

    public static String getUserFilePath(String albumGoodsId, String courseGoodsId, String name) {
        return getUserFileDir(albumGoodsId, courseGoodsId, name) + ".mp3";
    }

    public static String getYlFilePath(String albumGoodsId, String courseGoodsId, String name) {
        return getUserFileDir(albumGoodsId, courseGoodsId, name) + ".yl";
    }

    public static String getCoverPath(String albumGoodsId, String courseGoodsId) {
        return getUserDir(albumGoodsId) + "/cover" + courseGoodsId;
    }

    /** Folder of the decrypted copy of the media file playing now. */
    public static String getSoDir() {
        return YLYKApplication.getInstance().getCacheDir() + "/so";
    }

    public static String getSoPath(String url) {
        return getSoDir() + "/" + new File(url).getName();
    }
}
