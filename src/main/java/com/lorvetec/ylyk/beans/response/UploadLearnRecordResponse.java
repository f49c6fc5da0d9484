package com.lorvetec.ylyk.beans.response;

import com.lorvetec.ylyk.beans.BaseResponseBean;

import java.util.List;

/**
 * Answer to the learn-record upload: data lists the uuids of the records the server kept.
 */
public class UploadLearnRecordResponse extends BaseResponseBean<List<String>> {
}
