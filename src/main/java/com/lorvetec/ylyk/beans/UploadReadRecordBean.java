/*
 * Wraps a list of ReadRecordUploadBean records in one object, keeping the exact list reference
 * given to the constructor or setter, so later changes to that list show through getRecords.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.ReadRecordUploadBean;

import java.util.List;

public class UploadReadRecordBean {

    private List<ReadRecordUploadBean> records;

    public UploadReadRecordBean(List<ReadRecordUploadBean> records) {
        this.records = records;
    }

    public List<ReadRecordUploadBean> getRecords() {
        return records;
    }

    public void setRecords(List<ReadRecordUploadBean> records) {
        this.records = records;
    }
}
