/*
 * Models an address record read from JSON by Gson, together with a nested list of live-session
 * entries. Each of those entries carries its own list of extra cover images. Fields whose Java
 * names end in X are bound to their JSON keys through @SerializedName; the rest use their field
 * names as keys under Gson's default naming. All three classes implement Serializable, so a whole
 * AddressBean, nested lists included, can be written out through Java serialization.
 */
package com.lorvetec.ylyk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddressBean implements Serializable {
    private String address;
    private String id;
    /**
     * Gson reads and writes this field under the JSON key user_id, so renaming the Java field
     * leaves the wire name unchanged, but editing the annotation does not.
     */
    @SerializedName("user_id")
    private String user_idX;
    private String recipients;
    private String mobilephone;
    @SerializedName("city")
    private String cityX;
    /**
     * Kept as a String, not a boolean, so whatever text the JSON carries for is_default is stored
     * as is, and callers must compare strings to test it.
     */
    @SerializedName("is_default")
    private String is_defaultX;
    private String subject;
    private String part_type;
    /**
     * Stays null when the JSON omits the key, because Gson does not create an empty list for a
     * missing key. Serialization works only if the list instance and every element in it are
     * serializable; the ArrayList Gson creates for a List field is.
     */
    private List<LivePromptListBean> live_prompt_list;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_idX() {
        return user_idX;
    }

    public void setUser_idX(String user_idX) {
        this.user_idX = user_idX;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getCityX() {
        return cityX;
    }

    public void setCityX(String cityX) {
        this.cityX = cityX;
    }

    public String getIs_defaultX() {
        return is_defaultX;
    }

    public void setIs_defaultX(String is_defaultX) {
        this.is_defaultX = is_defaultX;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPart_type() {
        return part_type;
    }

    public void setPart_type(String part_type) {
        this.part_type = part_type;
    }

    public List<LivePromptListBean> getLive_prompt_list() {
        return live_prompt_list;
    }

    public void setLive_prompt_list(List<LivePromptListBean> live_prompt_list) {
        this.live_prompt_list = live_prompt_list;
    }

    /**
     * One entry of live_prompt_list. Like the outer class, Gson fills it and it is serializable,
     * so the parent's list can be written out whole.
     */
    public static class LivePromptListBean implements Serializable {
        /**
         * The JSON key id lands here as an int, separate from the outer class's String id field.
         */
        @SerializedName("id")
        private int idX;
        private String title;
        private String subtitle;
        private String cover_bucket_sid;
        private String cover_url;
        private int reserve_number;
        /**
         * begin_time and end_time are plain ints stored as received. A missing key leaves 0, so a
         * zero here cannot be told apart from an absent value.
         */
        private int begin_time;
        private int end_time;
        private String live_url;
        private List<ExtCoverUrlBean> ext_cover_url;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }

        public void setCover_bucket_sid(String cover_bucket_sid) {
            this.cover_bucket_sid = cover_bucket_sid;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public int getReserve_number() {
            return reserve_number;
        }

        public void setReserve_number(int reserve_number) {
            this.reserve_number = reserve_number;
        }

        public int getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(int begin_time) {
            this.begin_time = begin_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        public void setExt_cover_url(List<ExtCoverUrlBean> ext_cover_url) {
            this.ext_cover_url = ext_cover_url;
        }

        /**
         * Element type of ext_cover_url. Gson fills its three string fields under their own names,
         * with no annotation renaming them.
         */
        public static class ExtCoverUrlBean implements Serializable {
            private String type;
            private String bucket_sid;
            private String url;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBucket_sid() {
                return bucket_sid;
            }

            public void setBucket_sid(String bucket_sid) {
                this.bucket_sid = bucket_sid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
