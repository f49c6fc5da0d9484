package com.lorvetec.ylyk.beans.homepage;

/**
 * One entry of the home feed's category list: a category, or with categoryType "magazine" an
 * album, shown with its icon and name.
 */
public class HomeCategoryListBean {

    private String categoryId;
    private String categoryName;
    private String categoryIcon;
    private String categoryType;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public String getCategoryType() {
        return categoryType;
    }
}
