/*
 * Holds a list of Local entries. Each entry pairs an album id string with a course id string. The
 * list is stored and returned as given, with no copy or check.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

public class LocalTipsBeanAlbum {
    private List<Local> localTipsBeanAlba;

    public List<Local> getLocalTipsBeanAlba() {
        return localTipsBeanAlba;
    }

    public void setLocalTipsBeanAlba(List<Local> localTipsBeanAlba) {
        this.localTipsBeanAlba = localTipsBeanAlba;
    }

    /**
     * Local is a non-static, package-private inner class. Each instance needs an enclosing
     * LocalTipsBeanAlbum (outer.new Local()), and code outside this package cannot name the type,
     * even though the public getter returns List<Local>.
     */
    class Local {
        private String albumId;

        private String courseId;


        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getAlbumId() {
            return albumId;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }
    }
}
