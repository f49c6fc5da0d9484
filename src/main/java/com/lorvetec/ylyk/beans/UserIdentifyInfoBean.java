/*
 * Holds one identity choice: an int icon resource id, a display name and a selected flag that
 * starts false. With only the implicit no-argument constructor, values come in through the
 * setters.
 */
package com.lorvetec.ylyk.beans;

public class UserIdentifyInfoBean {
    private int userIdentifyIcon;
    private String userIdentifyName;
    private boolean isSelected;

    public int getUserIdentifyIcon() {
        return userIdentifyIcon;
    }

    public String getUserIdentifyName() {
        return userIdentifyName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserIdentifyIcon(int userIdentifyIcon) {
        this.userIdentifyIcon = userIdentifyIcon;
    }

    public void setUserIdentifyName(String userIdentifyName) {
        this.userIdentifyName = userIdentifyName;
    }
}
