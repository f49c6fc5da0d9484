package com.lorvetec.ylyk.bean;

/**
 * A magazine article's text, row by row: type "text" holds HTML words (zh_content its Chinese),
 * "image" a picture address.
 */
public class ForeignArticleInfoBean {

    public static class InfoBean {

        public static class ContentBean {
            private String type;
            private String content;
            private String zh_content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getZh_content() {
                return zh_content;
            }
        }
    }
}
