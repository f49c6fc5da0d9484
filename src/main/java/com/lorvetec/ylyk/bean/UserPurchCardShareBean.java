/*
 * Data holder for a share card: course and album ids and names, counts and listen totals as
 * strings, several image strings, a highlight word list, and two nested objects for teacher info
 * and template text. The fields are declared in three groups between the methods, which Java
 * allows, and this order has no effect on the accessors. Nothing is computed. Each getter returns
 * what its setter stored, and nested objects and lists are shared by reference.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

public class UserPurchCardShareBean {
    /**
     * The getter returns the stored list itself, so a caller that edits it changes this bean. The
     * field is null until set.
     */
    private List<String> highlight_word;

    public List<String> getHighlight_word() {
        return highlight_word;
    }

    public void setHighlight_word(List<String> highlight_word) {
        this.highlight_word = highlight_word;
    }

    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private String album_id;
    private String course_id;
    private String course_name;
    /**
     * user_count, listen_days and listen_minute are strings, so any numeric use needs parsing by
     * the caller. An unset value is null, not zero.
     */
    private String user_count;
    private String course_english_name;
    private String verse_word;
    private String album_name;
    private String learning_target;
    /**
     * cover_url, album_cover and bg_url are independent image strings. None falls back to another
     * when empty.
     */
    private String cover_url;
    private String album_cover;
    /**
     * This avatar_url is separate from TeacherInfoBean.avatar_url, and setting one does not touch
     * the other.
     */
    private String avatar_url;
    private String bg_url;
    private String listen_days;
    private String listen_minute;
    private String album_intro;
    private String question;
    /**
     * Both nested objects stay null until set, so callers must check them before calling
     * teacher_info.getName() or templates.getTitle().
     */
    private TeacherInfoBean teacher_info;
    private TemplatesBean templates;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public String getCourse_english_name() {
        return course_english_name;
    }

    public void setCourse_english_name(String course_english_name) {
        this.course_english_name = course_english_name;
    }

    public String getVerse_word() {
        return verse_word;
    }

    public void setVerse_word(String verse_word) {
        this.verse_word = verse_word;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getLearning_target() {
        return learning_target;
    }

    public void setLearning_target(String learning_target) {
        this.learning_target = learning_target;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getAlbum_cover() {
        return album_cover;
    }

    public void setAlbum_cover(String album_cover) {
        this.album_cover = album_cover;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getListen_days() {
        return listen_days;
    }

    public void setListen_days(String listen_days) {
        this.listen_days = listen_days;
    }

    public String getListen_minute() {
        return listen_minute;
    }

    public void setListen_minute(String listen_minute) {
        this.listen_minute = listen_minute;
    }

    public String getAlbum_intro() {
        return album_intro;
    }

    public void setAlbum_intro(String album_intro) {
        this.album_intro = album_intro;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherInfoBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    public TemplatesBean getTemplates() {
        return templates;
    }

    public void setTemplates(TemplatesBean templates) {
        this.templates = templates;
    }

    /**
     * This is a static nested class, so it can be created without an outer UserPurchCardShareBean
     * instance. It holds just an avatar URL and a name.
     */
    public static class TeacherInfoBean {

        private String avatar_url;
        private String name;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static nested holder for one title, one qr_code string and three numbered footer strings.
     * The footers are separate fields, not a list, so a fourth footer would need its own field and
     * accessors.
     */
    public static class TemplatesBean {

        private String title;
        private String qr_code;
        private String footer1;
        private String footer2;
        private String footer3;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQr_code() {
            return qr_code;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public String getFooter1() {
            return footer1;
        }

        public void setFooter1(String footer1) {
            this.footer1 = footer1;
        }

        public String getFooter2() {
            return footer2;
        }

        public void setFooter2(String footer2) {
            this.footer2 = footer2;
        }

        public String getFooter3() {
            return footer3;
        }

        public void setFooter3(String footer3) {
            this.footer3 = footer3;
        }
    }
}
