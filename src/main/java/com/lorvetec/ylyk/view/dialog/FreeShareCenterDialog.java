package com.lorvetec.ylyk.view.dialog;

/**
 * The share dialog a playing video row opens: FreeShareBottomDialog under the player's names.
 */
public class FreeShareCenterDialog extends FreeShareBottomDialog {

    public static FreeShareCenterDialog newInstance() {
        return new FreeShareCenterDialog();
    }

    public void setType(String type) {
        setShareType(type);
    }

    public void setUniqueId(String uniqueId) {
        setShareId(uniqueId);
    }

    public void setTitle(String title) {
        setShareTitle(title);
    }
}
