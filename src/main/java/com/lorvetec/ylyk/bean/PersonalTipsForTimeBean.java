package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A page of a user's notes and discussion answers as the older tips lists show them; is_followed 1
 * when the viewer follows the user.
 */
public class PersonalTipsForTimeBean {

    private int is_followed;
    private List<InfoListBean> info_list;

    public int getIs_followed() {
        return is_followed;
    }

    public List<InfoListBean> getInfo_list() {
        return info_list;
    }

    /** One tip: its text, and the id, page, module and kind a tap opens it by. */
    public static class InfoListBean {
        private String id;
        private String page;
        private String model_id;
        private String kind;
        private String content;

        public String getId() {
            return id;
        }

        public String getPage() {
            return page;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getKind() {
            return kind;
        }

        public String getContent() {
            return content;
        }

        /** The user's note on a course (its text, course and album). */
        public static class NoteAnswerListBean {
            private String content;
            private String course_id;
            private String album_id;

            public NoteAnswerListBean(String content, String course_id, String album_id) {
                this.content = content;
                this.course_id = course_id;
                this.album_id = album_id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
