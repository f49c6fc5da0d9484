package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.WordBean;

import java.util.List;

/**
 * One page of the word book sync: words added or changed, record ids deleted, the next page to
 * ask for, and isEnd "1" on the last page.
 */
public class WordBookListRequestBean extends BaseResponseBean<WordBookListRequestBean.DataBean> {

    public static class DataBean {
        private List<WordBean> addList;
        private List<String> delList;
        private String isEnd;
        private int page;

        public List<WordBean> getAddList() {
            return addList;
        }

        public List<String> getDelList() {
            return delList;
        }

        public String getIsEnd() {
            return isEnd;
        }

        public int getPage() {
            return page;
        }
    }
}
