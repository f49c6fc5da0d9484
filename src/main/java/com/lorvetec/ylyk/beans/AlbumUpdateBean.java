/*
 * Pairs an int id with a category name, both fixed by the constructor; there are no setters, so a
 * changed value needs a new instance.
 */
package com.lorvetec.ylyk.beans;

public class AlbumUpdateBean {
    private int oldId;
    private String userCategoryName;

    public AlbumUpdateBean(int oldId, String userCategoryName) {
        this.oldId = oldId;
        this.userCategoryName = userCategoryName;
    }

    public int getOldId() {
        return oldId;
    }

    public String getUserCategoryName() {
        return userCategoryName;
    }
}
