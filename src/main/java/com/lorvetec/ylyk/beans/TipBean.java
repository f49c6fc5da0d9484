/*
 * Holds one tip: an int image resource id with a title and detail text, all set through the only
 * constructor and changeable later through the setters.
 */
package com.lorvetec.ylyk.beans;

public class TipBean {

    /**
     * An int resource id, not an image object; with no no-argument constructor, each instance
     * receives this value at creation.
     */
    private int imageResource;
    private String title;
    private String detail;

    public TipBean(int imageResource, String title, String detail) {
        this.imageResource = imageResource;
        this.title = title;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getTitle() {
        return title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
