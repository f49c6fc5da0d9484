package com.lorvetec.ylyk.beans.response;

import com.lorvetec.ylyk.beans.BaseResponseBean;

import java.util.List;

/**
 * Answer to the read-record upload: data lists the uuids of the records the server kept.
 */
public class UploadReadRecordResponse extends BaseResponseBean<List<String>> {
}
