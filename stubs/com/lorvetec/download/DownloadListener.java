/*
 * Stand-in for com.lorvetec.download.DownloadListener, the listener of a media download module of
 * the maker's that is not in the tree and that no registry serves: told when the player's cache
 * holds a whole media file (the file, the address it came from, the progress reached, 100 when
 * whole).
 */
package com.lorvetec.download;

import java.io.File;

public interface DownloadListener {

    void onFileReceived(File file, String url, int progress);
}
