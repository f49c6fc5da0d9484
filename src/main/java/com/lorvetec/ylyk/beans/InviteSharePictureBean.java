/*
 * Pairs a picture address with a selected flag, so a list of pictures can track which ones are
 * chosen.
 */
package com.lorvetec.ylyk.beans;

public class InviteSharePictureBean {

    private String pictureUrl;

    /**
     * Defaults false; the accessors are isSelected and setSelected.
     */
    private boolean isSelected;


    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
