/*
 * Wrapper with a numeric code, a message and an invitation payload. DataDTO holds the rule text,
 * the caller's own invite value and an InviteShareDTO. InviteShareDTO in turn holds the share
 * title, text, QR content and a list of ShareListDTO entries. Each ShareListDTO describes one
 * shareable item with goods, reward, status and audit fields plus image and message lists.
 * Everything is plain get and set with no checks, so any level may be null.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class InviteShareBean {

    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int code;
    private DataDTO data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataDTO {

        /**
         * inviteRule and myInvite are strings; myInvite is not parsed into a number here.
         */
        private String inviteRule;
        private InviteShareDTO inviteShare;
        private String myInvite;

        public String getInviteRule() {
            return inviteRule;
        }

        public InviteShareDTO getInviteShare() {
            return inviteShare;
        }

        public String getMyInvite() {
            return myInvite;
        }

        public void setInviteRule(String inviteRule) {
            this.inviteRule = inviteRule;
        }

        public void setInviteShare(InviteShareDTO inviteShare) {
            this.inviteShare = inviteShare;
        }

        public void setMyInvite(String myInvite) {
            this.myInvite = myInvite;
        }

        /**
         * Share settings; its shareQrContent is separate from the one on each ShareListDTO, and no
         * code here copies one into the other.
         */
        public static class InviteShareDTO {

            private String shareQrContent;
            private String shareText;
            private String shareTitle;
            /**
             * Null until set; each element is one shareable item.
             */
            private List<ShareListDTO> shareList;

            public List<ShareListDTO> getShareList() {
                return shareList;
            }

            public String getShareQrContent() {
                return shareQrContent;
            }

            public String getShareText() {
                return shareText;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public void setShareList(List<ShareListDTO> shareList) {
                this.shareList = shareList;
            }

            public void setShareQrContent(String shareQrContent) {
                this.shareQrContent = shareQrContent;
            }

            public void setShareText(String shareText) {
                this.shareText = shareText;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            /**
             * One shareable item; the int fields goodsId, id, rewardsVal and status read 0 when
             * never set, which cannot be told apart from a real 0.
             */
            public static class ShareListDTO {

                /**
                 * createTime, updateTime, creator and reviser are kept as strings with no date
                 * parsing.
                 */
                private String createTime;
                private String creator;
                private int goodsId;
                private String goodsType;
                private int id;
                private String reviser;
                /**
                 * rewardsType is text while rewardsVal is an int; the two are stored side by side
                 * with no link enforced here.
                 */
                private String rewardsType;
                private int rewardsVal;
                private String shareQrContent;
                /**
                 * status is a raw int, and this class defines no named constants for its values.
                 */
                private int status;
                private String updateTime;
                /**
                 * imgUrls and inviteMsg are independent string lists, and nothing keeps their
                 * lengths matched.
                 */
                private List<String> imgUrls;
                private List<String> inviteMsg;

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreator() {
                    return creator;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public int getId() {
                    return id;
                }

                public List<String> getImgUrls() {
                    return imgUrls;
                }

                public List<String> getInviteMsg() {
                    return inviteMsg;
                }

                public String getReviser() {
                    return reviser;
                }

                public String getRewardsType() {
                    return rewardsType;
                }

                public int getRewardsVal() {
                    return rewardsVal;
                }

                public String getShareQrContent() {
                    return shareQrContent;
                }

                public int getStatus() {
                    return status;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsType(String goodsType) {
                    this.goodsType = goodsType;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImgUrls(List<String> imgUrls) {
                    this.imgUrls = imgUrls;
                }

                public void setInviteMsg(List<String> inviteMsg) {
                    this.inviteMsg = inviteMsg;
                }

                public void setReviser(String reviser) {
                    this.reviser = reviser;
                }

                public void setRewardsType(String rewardsType) {
                    this.rewardsType = rewardsType;
                }

                public void setRewardsVal(int rewardsVal) {
                    this.rewardsVal = rewardsVal;
                }

                public void setShareQrContent(String shareQrContent) {
                    this.shareQrContent = shareQrContent;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }
}
