/*
 * Holds the category answer: getData().getCategoryList() yields ClassifyItem entries. Their
 * selected flag is the only value with a setter, so the pick can change in place while id and name
 * stay as received.
 */
package com.lorvetec.ylyk.beans;

import java.util.ArrayList;

/**
 * The user's desk categories (DESK_CLASSIFY_LIST); selected is the pick in the category pop.
 */
public class ClassifyBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ArrayList<ClassifyItem> categoryList;

        public ArrayList<ClassifyItem> getCategoryList() {
            return categoryList;
        }
    }

    public static class ClassifyItem {

        private int categoryId;
        private String userCategoryName;
        /**
         * Defaults to false for every entry until setSelected marks one; nothing here keeps only
         * one entry selected.
         */
        private boolean selected;

        public int getCategoryId() {
            return categoryId;
        }

        public String getUserCategoryName() {
            return userCategoryName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
