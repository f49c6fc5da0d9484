package com.lorvetec.ylyk.bean;

import java.io.Serializable;

/**
 * One recorded course of an album in the older record list (AlbumRecordBean keeps them).
 */
public class RecordCourseBean implements Serializable {
}
