package com.lorvetec.ylyk.mediaplayer;

import android.app.Service;
import android.os.Binder;

/**
 * What FreeMediaPlayerService hands a client that binds to it: the service itself.
 */
public class FreePlayerBinder extends Binder {

    private final Service service;

    public FreePlayerBinder(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
