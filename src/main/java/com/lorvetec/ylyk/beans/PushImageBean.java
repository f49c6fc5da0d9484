/*
 * Tracks one image by its local path, its network path, an int state and an upload uuid, and can
 * be built with either of two constructors. The three-argument constructor leaves
 * upload_image_uuid at its initializer value. The four-argument constructor overwrites it with the
 * caller's value, which may be null.
 */
package com.lorvetec.ylyk.beans;

public class PushImageBean {
    private int image_state;
    private String local_image_path;
    private String net_image_path;
    /**
     * Initialized here because the three-argument constructor never assigns it.
     * getUpload_image_uuid therefore returns a non-null value unless a null is passed in through
     * the setter or the four-argument constructor.
     */
    private String upload_image_uuid = "";

    public PushImageBean(String local_image_path, String net_image_path, int image_state) {
        this.local_image_path = local_image_path;
        this.net_image_path = net_image_path;
        this.image_state = image_state;
    }

    public int getImage_state() {
        return image_state;
    }

    public String getLocal_image_path() {
        return local_image_path;
    }

    public String getNet_image_path() {
        return net_image_path;
    }

    public String getUpload_image_uuid() {
        return upload_image_uuid;
    }

    public void setImage_state(int image_state) {
        this.image_state = image_state;
    }

    public void setLocal_image_path(String local_image_path) {
        this.local_image_path = local_image_path;
    }

    public void setNet_image_path(String net_image_path) {
        this.net_image_path = net_image_path;
    }

    public void setUpload_image_uuid(String upload_image_uuid) {
        this.upload_image_uuid = upload_image_uuid;
    }

    public PushImageBean(String local_image_path, String net_image_path, int image_state, String upload_image_uuid) {
        this.local_image_path = local_image_path;
        this.net_image_path = net_image_path;
        this.image_state = image_state;
        this.upload_image_uuid = upload_image_uuid;
    }
}
