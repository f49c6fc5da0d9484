package com.lorvetec.ylyk.beans;

/**
 * The body of DELETE_RECORDS: the ids of the read-aloud records to delete.
 */
public class DeleteRecordId {

    public int[] recordId;
}
