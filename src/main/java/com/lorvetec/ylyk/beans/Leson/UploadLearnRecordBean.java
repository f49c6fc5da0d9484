package com.lorvetec.ylyk.beans.Leson;

import com.lorvetec.ylyk.beans.db.LessonRecordBean;

import java.util.List;

/**
 * Body of the learn-record upload: the lesson records of one batch.
 */
public class UploadLearnRecordBean {

    private List<LessonRecordBean> records;

    public UploadLearnRecordBean(List<LessonRecordBean> records) {
        this.records = records;
    }

    public List<LessonRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<LessonRecordBean> records) {
        this.records = records;
    }
}
