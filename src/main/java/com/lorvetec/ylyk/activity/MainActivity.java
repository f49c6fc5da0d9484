package com.lorvetec.ylyk.activity;

/**
 * The older version's main screen, whose place module.mainHome.MainActivity took: the desk tabs
 * ask a host of this kind to refresh its album list after a purchase, and listen for the learning
 * countdown it posts. The running app starts module.mainHome.MainActivity, so neither happens there.
 */
public class MainActivity extends com.lorvetec.ylyk.module.mainHome.MainActivity {

    /** Refreshes the host's list of bought albums; null while no list is shown. */
    public AlbumRefresher albumRefresher;

    public interface AlbumRefresher {
        void refresh();
    }

    /** The learning countdown's hours, minutes and seconds, posted on the EventBus. */
    public static class CountdownTime {
        private final int hours;
        private final int minutes;
        private final int seconds;

        public CountdownTime(int hours, int minutes, int seconds) {
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
