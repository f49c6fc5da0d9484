package com.lorvetec.ylyk.fragment.image;

/** The same avatar address resolver under the package one older list imports it from. */
public class AvatarUploader extends com.lorvetec.ylyk.fragment.upload.AvatarUploader {

    public AvatarUploader(ImageLoadCallback callback) {
        super(callback);
    }
}
