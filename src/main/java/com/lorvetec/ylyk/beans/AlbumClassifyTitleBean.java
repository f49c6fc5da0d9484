/*
 * Models a two-level category tree for titles: a code and message around a list of first-level
 * entries, each holding its own list of second-level entries, with a selected flag on both levels.
 * All three classes implement Serializable so the whole tree, lists included, can be written
 * through Java serialization in one piece.
 */
package com.lorvetec.ylyk.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape, and adding or renaming a field makes previously serialized copies unreadable.
 */
public class AlbumClassifyTitleBean implements Serializable {
    private int code;
    private List<DataDTO> data;
    private String message;

    /**
     * This class must stay Serializable, because a non-serializable element in the data list would
     * make writing the outer object throw NotSerializableException; the concrete List type must be
     * serializable too, as ArrayList is.
     */
    public static class DataDTO implements Serializable {
        private int firstCategoryId;
        private String firstCategoryName;
        /**
         * This flag defaults to false and is independent of the second-level flags below; setting
         * one level does not change the other.
         */
        private boolean isSelected;
        private List<SecondCategoryListDTO> secondCategoryList;

        public static class SecondCategoryListDTO implements Serializable {
            private int id;
            private boolean isSelected;
            private String secondCategoryName;

            public int getId() {
                return this.id;
            }

            public String getSecondCategoryName() {
                return this.secondCategoryName;
            }

            public boolean isSelected() {
                return this.isSelected;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSecondCategoryName(String secondCategoryName) {
                this.secondCategoryName = secondCategoryName;
            }

            public void setSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }
        }

        public int getFirstCategoryId() {
            return this.firstCategoryId;
        }

        public String getFirstCategoryName() {
            return this.firstCategoryName;
        }

        public List<SecondCategoryListDTO> getSecondCategoryList() {
            return this.secondCategoryList;
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        public void setFirstCategoryId(int firstCategoryId) {
            this.firstCategoryId = firstCategoryId;
        }

        public void setFirstCategoryName(String firstCategoryName) {
            this.firstCategoryName = firstCategoryName;
        }

        public void setSecondCategoryList(List<SecondCategoryListDTO> secondCategoryList) {
            this.secondCategoryList = secondCategoryList;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }

    public int getCode() {
        return this.code;
    }

    public List<DataDTO> getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
