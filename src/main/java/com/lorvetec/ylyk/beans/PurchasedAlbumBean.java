/*
 * Models the bought-album answer as a code plus a DataBean whose albumList holds one AlbumListBean
 * per album. Every value is a read-only String apart from the teacher list, so ids, amounts and
 * end times come back exactly as sent, and any comparison or arithmetic must parse them first.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * The user's bought albums (PURCHASED_ALBUMS): status is overdue, expired or notExpired; source tells how
 * the album was obtained ("order" for a paid one).
 */
public class PurchasedAlbumBean {

    /**
     * There is no message field, so a failure carries only its code.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AlbumListBean> albumList;

        public List<AlbumListBean> getAlbumList() {
            return albumList;
        }

        public static class AlbumListBean {

            private String albumFlag;
            private String albumGoodsId;
            private String albumPaymentUrl;
            private String effectiveEndTime;
            private String iconUrl;
            private String name;
            private String realPayAmount;
            private String source;
            /**
             * Plain text matching one of the three states, not an enum, so an unknown value passes
             * through unchanged.
             */
            private String status;
            /**
             * A list, unlike the single teacher String of PurchasedCourseBean's entries.
             */
            private List<String> teachers;

            public String getAlbumFlag() {
                return albumFlag;
            }

            public String getAlbumGoodsId() {
                return albumGoodsId;
            }

            public String getAlbumPaymentUrl() {
                return albumPaymentUrl;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getName() {
                return name;
            }

            public String getRealPayAmount() {
                return realPayAmount;
            }

            public String getSource() {
                return source;
            }

            public String getStatus() {
                return status;
            }

            public List<String> getTeachers() {
                return teachers;
            }
        }
    }
}
