/*
 * Holds one selectable item in public, mutable fields; the three-argument constructor leaves
 * monthType at 0, while the four-argument one sets it as well.
 */
package com.lorvetec.ylyk.beans;

public class AlbumFilterItem {
    public String content;
    public String id;
    public boolean isClicked;
    public int monthType;
    public AlbumFilterItem(String content, boolean isClicked, String id) {
        this.content = content;
        this.isClicked = isClicked;
        this.id=id;
    }
    public AlbumFilterItem(String content,boolean isClicked,String id,int monthType) {
        this.content = content;
        this.isClicked = isClicked;
        this.id=id;
        this.monthType=monthType;
    }
}
