/*
 * Wraps one ArrayList of Integer ids; the getter returns the held list itself, so changes made
 * through it appear in the bean.
 */
package com.lorvetec.ylyk.beans.desk;

import java.util.ArrayList;

public class DeskSortCategoryIdBean {
    private ArrayList<Integer> deskCategoryUserRelationIds;

    public ArrayList<Integer> getDeskCategoryUserRelationIds() {
        return deskCategoryUserRelationIds;
    }

    public void setDeskCategoryUserRelationIds(ArrayList<Integer> deskCategoryUserRelationIds) {
        this.deskCategoryUserRelationIds = deskCategoryUserRelationIds;
    }
}
