package com.lorvetec.ylyk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An album on the older desk: its cover (and covers by shape, "3_4" for books), name, how many
 * lessons it has and has had updated, whether it is finished ("1") and the lesson last studied;
 * desk_info tells the desk entry's id, type ("2" for a book) and place on the desk. type tells what
 * the entry opens (1 album, 2 subject, 4 live album); paytype_id how the album is sold.
 */
public class DeskDataBean implements Serializable {
    private int type;
    private int paytype_id;
    private String desc;
    private String album_id;
    private String name;
    private String cover_url;
    private List<ExtCoverUrlBean> ext_cover_url;
    private String course_count;
    private String update_course_count;
    private String is_finished;
    private String listen_course_set;
    private DeskInfoBean desk_info;

    public String getAlbum_id() {
        return album_id;
    }

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<ExtCoverUrlBean> getExt_cover_url() {
        return ext_cover_url;
    }

    public String getCourse_count() {
        return course_count;
    }

    public String getUpdate_course_count() {
        return update_course_count;
    }

    public void setUpdate_course_count(String update_course_count) {
        this.update_course_count = update_course_count;
    }

    public int getType() {
        return type;
    }

    public int getPaytype_id() {
        return paytype_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getListen_course_set() {
        return listen_course_set;
    }

    public DeskInfoBean getDesk_info() {
        return desk_info;
    }

    public static class ExtCoverUrlBean implements Serializable {
        @SerializedName("type")
        private String typeX;
        private String url;

        public String getTypeX() {
            return typeX;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class DeskInfoBean implements Serializable {
        private String id;
        private String type;
        private String desk_sort;

        public String getDesk_sort() {
            return desk_sort;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
