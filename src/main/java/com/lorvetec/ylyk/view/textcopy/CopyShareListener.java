package com.lorvetec.ylyk.view.textcopy;

/** Told of a passage the user chose to share. */
public interface CopyShareListener {
    void onShare(String shareInfo);
}
