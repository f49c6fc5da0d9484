package com.lorvetec.ylyk.mediaplayer;

import android.os.Binder;

/**
 * What DeepPlayerService hands a client that binds to it: the service itself.
 */
public class DeepPlayerBinder extends Binder {

    private final DeepPlayerService service;

    public DeepPlayerBinder(DeepPlayerService service) {
        this.service = service;
    }

    public DeepPlayerService getService() {
        return service;
    }
}
