package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * One row of the deep plan's chapter path: its chapters and its row type (0 a row of two, 1 and 3 a
 * row of three, 2 the first row, 4 to 7 the rows of the last one to four chapters).
 */
public class DeepHomeCourseBean {
    private int type;
    private List<OnlineDeepYPlanBean.ChaptersBean> chaptersBeans;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OnlineDeepYPlanBean.ChaptersBean> getChaptersBeans() {
        return chaptersBeans;
    }

    public void setChaptersBeans(List<OnlineDeepYPlanBean.ChaptersBean> chaptersBeans) {
        this.chaptersBeans = chaptersBeans;
    }
}
