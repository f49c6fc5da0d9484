package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * One day of the free radio programme: its day kind and its programmes.
 */
public class RadioFreeFMBean {

    private int date_type;
    private List<ProgramListBean> program_list;

    public int getDate_type() {
        return date_type;
    }

    public List<ProgramListBean> getProgram_list() {
        return program_list;
    }

    public static class ProgramListBean {
        private String start_time;
        private List<TeacherBean> teacher;
        private AlbumBean album;
        /** Marks the programme playing now in the programme list; not sent by the server. */
        private transient boolean selete;

        public void setSelete(boolean selete) {
            this.selete = selete;
        }

        public String getStart_time() {
            return start_time;
        }

        public List<TeacherBean> getTeacher() {
            return teacher;
        }

        public AlbumBean getAlbum() {
            return album;
        }
    }

    public static class TeacherBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class AlbumBean {
        private int has_subscribed;

        public int getHas_subscribed() {
            return has_subscribed;
        }
    }
}
