/*
 * Holds a live-course detail response as a tree of plain getter/setter beans: an outer envelope
 * with a numeric code, a message and a DataBean payload. The payload nests LiveBean (with its
 * SrtUrlBean and a list of SubTeacherBean), PullUrlsBean and ReplayUrlBean. No method computes
 * anything: every getter returns its field as stored and every setter overwrites it, so the beans
 * need no call order and share only the references they hold. Most values, including prices, ids
 * and flags, are kept as Strings, so any parsing or comparison happens in calling code. Nested
 * objects and lists stay null until assigned, so callers reaching into data, live or pullUrls must
 * check each level.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.Leson.CampGuideInfoBean;
import com.lorvetec.ylyk.beans.Leson.UserPopInfoBean;

import java.util.List;

public class LiveCourseDetailBean {

    /**
     * Primitive int, so an envelope whose code was never set reads 0, which cannot be told apart
     * here from an explicit 0.
     */
    private int code;
    /**
     * Payload reference; null until setData is called, so a chain like
     * getData().getLive().getCourseName() needs a null check at each step.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Course payload; every field starts at null, 0 or false except isCollect and landscape, which
     * carry explicit initial values that their setters can overwrite.
     */
    public static class DataBean {

        private String albumCoverUrl;
        private String albumGoodsId;
        private String albumGoodsName;
        private String albumId;
        private String buyButton;
        private String buyMessage;
        /**
         * campGuideInfo and userPopInfo are typed by beans from the Leson package and are held by
         * reference; both stay null until their setters run.
         */
        private CampGuideInfoBean campGuideInfo;
        /**
         * Kept as a String rather than a boolean, so callers compare its text; nothing here
         * restricts which values it may hold.
         */
        private String canListen;
        private String courseGoodsId;
        /**
         * courseId is a String here, while LiveBean and ReplayUrlBean store courseId as int, so
         * matching them needs a conversion; for example Integer.parseInt("12") gives 12, but it
         * throws NumberFormatException on null or non-numeric text.
         */
        private String courseId;
        private String goodsId;
        private String goodsName;
        /**
         * Starts at "0" rather than null, so a bean whose collect state was never set still
         * reports "0"; setIsCollect can replace it with any String, including null.
         */
        private String isCollect="0";
        private LiveBean live;
        /**
         * pullUrls and replayUrl are separate objects; both may be set at once, and this bean does
         * not choose which one applies.
         */
        private PullUrlsBean pullUrls;
        private ReplayUrlBean replayUrl;
        /**
         * Both prices are kept as text, so arithmetic or comparing salePrice with scribingPrice
         * needs parsing first; nothing here checks their format.
         */
        private String salePrice;
        private String scribingPrice;
        /**
         * int counter, 0 until setShareNum is called; no bounds or sign check is applied.
         */
        private int shareNum;
        /**
         * Primitive boolean, so it reads false unless setDownload(true) runs.
         */
        private boolean download;
        private UserPopInfoBean userPopInfo;
        /**
         * Defaults to true, so a bean whose flag is never set reports true from isLandscape; only
         * setLandscape(false) turns it off.
         */
        private boolean landscape=true;//是否横屏打开直播

        public String getAlbumCoverUrl() {
            return albumCoverUrl;
        }

        public String getAlbumGoodsId() {
            return albumGoodsId;
        }

        public String getAlbumGoodsName() {
            return albumGoodsName;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getBuyButton() {
            return buyButton;
        }

        public String getBuyMessage() {
            return buyMessage;
        }

        public CampGuideInfoBean getCampGuideInfo() {
            return campGuideInfo;
        }

        public String getCanListen() {
            return canListen;
        }

        public String getCourseGoodsId() {
            return courseGoodsId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        /**
         * Returns "0" for a fresh bean, or whatever setIsCollect last stored, including null.
         */
        public String getIsCollect() {
            return isCollect;
        }

        public LiveBean getLive() {
            return live;
        }

        public PullUrlsBean getPullUrls() {
            return pullUrls;
        }

        public ReplayUrlBean getReplayUrl() {
            return replayUrl;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getScribingPrice() {
            return scribingPrice;
        }

        public int getShareNum() {
            return shareNum;
        }


        public UserPopInfoBean getUserPopInfo() {
            return userPopInfo;
        }

        /**
         * Boolean fields use the is prefix (isDownload, isLandscape), while the String field
         * isCollect uses getIsCollect and setIsCollect.
         */
        public boolean isDownload() {
            return download;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public void setAlbumCoverUrl(String albumCoverUrl) {
            this.albumCoverUrl = albumCoverUrl;
        }

        public void setAlbumGoodsId(String albumGoodsId) {
            this.albumGoodsId = albumGoodsId;
        }

        public void setAlbumGoodsName(String albumGoodsName) {
            this.albumGoodsName = albumGoodsName;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        public void setBuyButton(String buyButton) {
            this.buyButton = buyButton;
        }

        public void setBuyMessage(String buyMessage) {
            this.buyMessage = buyMessage;
        }

        public void setCampGuideInfo(CampGuideInfoBean campGuideInfo) {
            this.campGuideInfo = campGuideInfo;
        }

        public void setCanListen(String canListen) {
            this.canListen = canListen;
        }

        public void setCourseGoodsId(String courseGoodsId) {
            this.courseGoodsId = courseGoodsId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public void setLive(LiveBean live) {
            this.live = live;
        }

        public void setPullUrls(PullUrlsBean pullUrls) {
            this.pullUrls = pullUrls;
        }

        public void setReplayUrl(ReplayUrlBean replayUrl) {
            this.replayUrl = replayUrl;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setScribingPrice(String scribingPrice) {
            this.scribingPrice = scribingPrice;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setUserPopInfo(UserPopInfoBean userPopInfo) {
            this.userPopInfo = userPopInfo;
        }

        /**
         * Per-lesson data; its courseId is an int, so an unset value reads 0 rather than null,
         * unlike the String courseId of DataBean.
         */
        public static class LiveBean {

            private String courseGoodsName;
            private int courseId;
            private String courseIndex;
            private String courseListUrl;
            private String courseName;
            private String courseUrl;
            private String desc;
            private String detailImageUrl;
            /**
             * finishTime and startTime are plain Strings; no parsing happens here, so ordering or
             * format checks fall to whoever reads them.
             */
            private String finishTime;
            private String introduction;
            /**
             * Text flag, whereas PopBean in MainPopBean stores isVideo as an int; compare
             * accordingly.
             */
            private String isVideo;
            /**
             * int count, 0 when unset; the bean does not update it by itself.
             */
            private int onlineNum;
            private String outline;
            /**
             * Null until setSrtUrls runs, so read it before calling getCn, getEn or getMix.
             */
            private SrtUrlBean srtUrls;
            private String startTime;
            private String status;
            /**
             * subTeacher is a single String, while mainTeacher holds a list of SubTeacherBean
             * objects; the two fields are stored independently.
             */
            private String subTeacher;
            private List<SubTeacherBean> mainTeacher;

            public String getCourseGoodsName() {
                return courseGoodsName;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseIndex() {
                return courseIndex;
            }

            public String getCourseListUrl() {
                return courseListUrl;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseUrl() {
                return courseUrl;
            }

            public String getDesc() {
                return desc;
            }

            public String getDetailImageUrl() {
                return detailImageUrl;
            }

            public String getFinishTime() {
                return finishTime;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getIsVideo() {
                return isVideo;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this bean; null if setMainTeacher was never called.
             */
            public List<SubTeacherBean> getMainTeacher() {
                return mainTeacher;
            }

            public int getOnlineNum() {
                return onlineNum;
            }

            public String getOutline() {
                return outline;
            }

            public SrtUrlBean getSrtUrls() {
                return srtUrls;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }

            public String getSubTeacher() {
                return subTeacher;
            }

            public void setCourseGoodsName(String courseGoodsName) {
                this.courseGoodsName = courseGoodsName;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseIndex(String courseIndex) {
                this.courseIndex = courseIndex;
            }

            public void setCourseListUrl(String courseListUrl) {
                this.courseListUrl = courseListUrl;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseUrl(String courseUrl) {
                this.courseUrl = courseUrl;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDetailImageUrl(String detailImageUrl) {
                this.detailImageUrl = detailImageUrl;
            }

            public void setFinishTime(String finishTime) {
                this.finishTime = finishTime;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setIsVideo(String isVideo) {
                this.isVideo = isVideo;
            }

            public void setMainTeacher(List<SubTeacherBean> mainTeacher) {
                this.mainTeacher = mainTeacher;
            }

            public void setOnlineNum(int onlineNum) {
                this.onlineNum = onlineNum;
            }

            public void setOutline(String outline) {
                this.outline = outline;
            }

            public void setSrtUrls(SrtUrlBean srtUrls) {
                this.srtUrls = srtUrls;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSubTeacher(String subTeacher) {
                this.subTeacher = subTeacher;
            }

            /**
             * Three independent String slots named cn, en and mix; any may be null, and none falls
             * back to another.
             */
            public static class SrtUrlBean {

                private String cn;
                private String en;
                private String mix;

                public String getCn() {
                    return cn;
                }

                public String getEn() {
                    return en;
                }

                public String getMix() {
                    return mix;
                }

                public void setCn(String cn) {
                    this.cn = cn;
                }

                public void setEn(String en) {
                    this.en = en;
                }

                public void setMix(String mix) {
                    this.mix = mix;
                }
            }

            /**
             * One entry of mainTeacher; every field, teacherId included, is a String and may be
             * null.
             */
            public static class SubTeacherBean {

                private String avatarUrl;
                private String brief;
                private String selfIntruduction;
                private String teacherId;
                private String teacherName;

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public String getBrief() {
                    return brief;
                }

                public String getSelfIntruduction() {
                    return selfIntruduction;
                }

                public String getTeacherId() {
                    return teacherId;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public void setBrief(String brief) {
                    this.brief = brief;
                }

                public void setSelfIntruduction(String selfIntruduction) {
                    this.selfIntruduction = selfIntruduction;
                }

                public void setTeacherId(String teacherId) {
                    this.teacherId = teacherId;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
            }
        }

        /**
         * One address per protocol key (flv, m3u8, rtmp, udp); they are independent Strings, so a
         * caller choosing among them must handle any of them being null.
         */
        public static class PullUrlsBean {

            private String flv;
            private String m3u8;
            private String rtmp;
            private String udp;

            public String getFlv() {
                return flv;
            }

            public String getM3u8() {
                return m3u8;
            }

            public String getRtmp() {
                return rtmp;
            }

            public String getUdp() {
                return udp;
            }

            public void setFlv(String flv) {
                this.flv = flv;
            }

            public void setM3u8(String m3u8) {
                this.m3u8 = m3u8;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }

            public void setUdp(String udp) {
                this.udp = udp;
            }
        }

        /**
         * Replay details; duration and fileSize are int, so neither can exceed 2147483647, and a
         * byte count of about 2 GiB or more would not fit.
         */
        public static class ReplayUrlBean {

            /**
             * int courseId, the same type as in LiveBean but not as in DataBean, where it is a
             * String.
             */
            private int courseId;
            private int duration;
            private int fileSize;
            private String videoUrl;

            public int getCourseId() {
                return courseId;
            }

            public int getDuration() {
                return duration;
            }

            public int getFileSize() {
                return fileSize;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }

    }
}
