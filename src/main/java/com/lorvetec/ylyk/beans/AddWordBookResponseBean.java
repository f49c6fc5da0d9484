package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.WordBean;

/**
 * The word-book entry the server made for an added word (ADD_WORD_BOOK), cached with its wordRecordId.
 */
public class AddWordBookResponseBean {

    private int code;
    private WordBean data;

    public int getCode() {
        return code;
    }

    public WordBean getData() {
        return data;
    }
}
