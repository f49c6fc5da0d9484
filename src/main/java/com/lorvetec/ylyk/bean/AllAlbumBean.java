package com.lorvetec.ylyk.bean;

/**
 * The older "all albums" page's parts: the category tree with its albums, the genre, the specials
 * and the teachers (AllAlbumListBean, TreeBean and PayUpdateLocalData hold them).
 */
public class AllAlbumBean {

    public static class TREEBean {

        public static class AlbumTreeBean {
        }
    }

    public static class GenreBean {
    }

    public static class SpecialBean {
    }

    public static class TeacherBean {
    }
}
