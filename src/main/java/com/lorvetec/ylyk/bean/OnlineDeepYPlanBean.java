package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The learner's deep plan: its scores, how many days it has run, its status ("2" finished) and its
 * chapters in order.
 */
public class OnlineDeepYPlanBean {
    private String id;
    private String status;
    private String current_score;
    private String target_score;
    private int number_of_days;
    private List<ChaptersBean> chapters;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrent_score() {
        return current_score;
    }

    public String getTarget_score() {
        return target_score;
    }

    public int getNumber_of_days() {
        return number_of_days;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    /**
     * One chapter: type "1" knowledge guidance, "2" quiz, "3" graduation; status "0" locked, "1"
     * open, "2" done; perform_step "4" when its guidance is worked through. position numbers the
     * guidance chapters from 1 and is not part of the server's data.
     */
    public static class ChaptersBean {
        private String id;
        private String name;
        private String type;
        private String status;
        private String perform_step;
        private transient int position;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPerform_step() {
            return perform_step;
        }

        public void setPerform_step(String perform_step) {
            this.perform_step = perform_step;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
