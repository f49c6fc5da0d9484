/*
 * Holds a response for choosing a user identity and purpose: a code and message around data with
 * the current purposeId and statusId plus a list of selectable statuses, each with its own list of
 * purposes. Both the status and purpose levels carry an isSelected flag that setSelected changes
 * in place, so a screen can mark choices on the same objects it displays. statusId in the data
 * starts as an empty string, while every other String field in this file starts as null.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class UserIdentifyBean {

    private int code;
    private UserIdentifyData data;
    private String message;

    public int getCode() {
        return code;
    }

    public UserIdentifyData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UserIdentifyData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class UserIdentifyData {

        private String purposeId;
        /**
         * Starts as "" so getStatusId returns an empty string rather than null when nothing is
         * set; setStatusId(null) still replaces it with null.
         */
        private String statusId = "";
        private List<UserIdentifyList> selectList;

        public String getPurposeId() {
            return purposeId;
        }

        public List<UserIdentifyList> getSelectList() {
            return selectList;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }

        public void setSelectList(List<UserIdentifyList> selectList) {
            this.selectList = selectList;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        /**
         * One selectable status; its statusId is separate from the data-level statusId, so marking
         * a status selected does not update that field.
         */
        public static class UserIdentifyList {

            /**
             * False until set; read through isSelected() and written through setSelected().
             */
            private boolean isSelected;
            private String statusId;
            private String statusImg;
            private String statusName;
            /**
             * Each status carries its own purposes, so a purpose is found under its status;
             * nothing here stops the same purposeId from appearing under several statuses.
             */
            private List<PurposeInfoItem> purposeList;

            public List<PurposeInfoItem> getPurposeList() {
                return purposeList;
            }

            public String getStatusId() {
                return statusId;
            }

            public String getStatusImg() {
                return statusImg;
            }

            public String getStatusName() {
                return statusName;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setPurposeList(List<PurposeInfoItem> purposeList) {
                this.purposeList = purposeList;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setStatusId(String statusId) {
                this.statusId = statusId;
            }

            public void setStatusImg(String statusImg) {
                this.statusImg = statusImg;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public static class PurposeInfoItem {
                private String purposeName;
                private String purposeId;
                /**
                 * A per-item flag, so marking one purpose leaves the others unchanged; keeping a
                 * single choice means the caller clears the rest.
                 */
                private boolean isSelected;

                public String getPurposeId() {
                    return purposeId;
                }

                public String getPurposeName() {
                    return purposeName;
                }

                public boolean isSelected() {
                    return isSelected;
                }

                public void setPurposeId(String purposeId) {
                    this.purposeId = purposeId;
                }

                public void setPurposeName(String purposeName) {
                    this.purposeName = purposeName;
                }

                public void setSelected(boolean selected) {
                    isSelected = selected;
                }
            }

        }
    }
}
