package com.lorvetec.ylyk.bean;

/**
 * Whether the learner's deep plan has a study group (issetCwGroup 1), which shows its rankings.
 */
public class IsSetGroupBean {
    private int issetCwGroup;

    public int getIssetCwGroup() {
        return issetCwGroup;
    }
}
