package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The older foreign-magazine home page: its operation slots and its categories.
 */
public class ForeignMagazineHomeBean {

    private List<OperationPositionListBean> operation_position_list;
    private List<CategoryListBean> category_list;

    public List<OperationPositionListBean> getOperation_position_list() {
        return operation_position_list;
    }

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public static class OperationPositionListBean {
        private String subject;
        private String content;
        private String cover_url;
        private String cover_bucket_sid;

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }
    }

    public static class CategoryListBean {
        private String category_name;
        private String cover_url;
        private String cover_url_bucket_sid;

        public String getCategory_name() {
            return category_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_url_bucket_sid() {
            return cover_url_bucket_sid;
        }
    }
}
