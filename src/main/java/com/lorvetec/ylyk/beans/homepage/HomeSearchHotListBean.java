package com.lorvetec.ylyk.beans.homepage;

import com.lorvetec.ylyk.beans.BaseResponseBean;

import java.util.List;

/**
 * Answer to SEARCH_HOT_LIST: the hot keywords that rotate in the home search box.
 */
public class HomeSearchHotListBean extends BaseResponseBean<List<HomeSearchHotListBean.DataBean>> {

    public static class DataBean {
        private String keyWord;

        public String getKeyWord() {
            return keyWord;
        }
    }
}
