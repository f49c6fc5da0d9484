/*
 * Holds one page of video entries, each with its title, media, thumbnail and subtitle addresses,
 * duration, counts, a like flag and a nested maker record. The outer class only hands out the
 * list, VideoListBean carries the per-video values, and UpMasterBean carries the maker's id,
 * nickname and avatar. All members are read through getters only. A video's identity is its
 * unique_id alone, so collections can find or drop a video that a later page repeats.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * One page of the older video lists: the videos with their maker ("up master").
 */
public class HomeVideoItemBean {

    /**
     * Null when no list was filled in; the getter returns this same list object, so changes a
     * caller makes to it show up in the bean.
     */
    private List<VideoListBean> video_list;

    public List<VideoListBean> getVideo_list() {
        return video_list;
    }

    public static class VideoListBean {
        private String unique_id;
        private String video_name_zh;
        private String video_url;
        private String thumb_url;
        private String subtitle_url;
        private String duration;
        private String like_count;
        private String comment_totals;
        private int is_like;
        private UpMasterBean up_master;

        public String getUnique_id() {
            return unique_id;
        }

        public String getVideo_name_zh() {
            return video_name_zh;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getSubtitle_url() {
            return subtitle_url;
        }

        public String getDuration() {
            return duration;
        }

        public String getLike_count() {
            return like_count;
        }

        public String getComment_totals() {
            return comment_totals;
        }

        public int getIs_like() {
            return is_like;
        }

        public UpMasterBean getUp_master() {
            return up_master;
        }

        /** The same video (by its id) in two pages is one item. */
        @Override
        public boolean equals(Object o) {
            // Equality needs a non-null unique_id on this item and ignores every other field, so
            // two copies with id "a" and like counts "3" and "5" still count as one item.
            return o instanceof VideoListBean && unique_id != null && unique_id.equals(((VideoListBean) o).unique_id);
        }

        @Override
        public int hashCode() {
            // Kept in step with equals by hashing the id alone; every item whose id is null hashes
            // to 0.
            return unique_id == null ? 0 : unique_id.hashCode();
        }
    }

    /**
     * Has no equals override, so two maker objects compare equal only when they are the same
     * instance.
     */
    public static class UpMasterBean {
        private String unique_id;
        private String nickname;
        private String avatar_url;

        public String getUnique_id() {
            return unique_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }
}
