package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The live albums the user bought (cached under "MY_BUY_LIVE_ALBUM_LIST"): each with its id and
 * the start and end of its broadcast, in seconds.
 */
public class LiveAlbumMyBean {
    private List<LiveAlbumBean> live_album;

    public List<LiveAlbumBean> getLive_album() {
        return live_album;
    }

    public static class LiveAlbumBean {
        private int live_album_id;
        private long start_time;
        private long end_time;

        public int getLive_album_id() {
            return live_album_id;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
