/*
 * Carries a programme through a Parcel in a fixed order: three strings, then the teacher and cover
 * lists each as a Gson JSON string, then is_play as one byte. Reading follows the same order. A
 * new field must therefore be added at the same position in both the constructor and
 * writeToParcel, or every value after it is read from the wrong slot.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A programme of a free FM album: title, teachers, duration in seconds, covers and whether it plays.
 * It travels in a Bundle to the player, so it is Parcelable (the lists as JSON text).
 */
public class FMProgramListBean implements Parcelable {

    private String id;
    private String title;
    private String duration;
    private List<TeacherBean> teacher;
    private List<CoverBean> cover;
    private boolean is_play;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public List<CoverBean> getCover() {
        return cover;
    }

    public boolean isIs_play() {
        return is_play;
    }

    /**
     * This is the only setter in the class. The flag is carried through the parcel, so a copy
     * handed on keeps whatever value was set here.
     */
    public void setIs_play(boolean is_play) {
        this.is_play = is_play;
    }

    public static class TeacherBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class CoverBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    protected FMProgramListBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        duration = in.readString();
        // Each TypeToken fixes the element type, so Gson rebuilds TeacherBean and CoverBean
        // objects rather than maps. A list written as "null" reads back as null.
        teacher = new Gson().fromJson(in.readString(), new TypeToken<List<TeacherBean>>() {
        }.getType());
        cover = new Gson().fromJson(in.readString(), new TypeToken<List<CoverBean>>() {
        }.getType());
        is_play = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(new Gson().toJson(teacher));
        dest.writeString(new Gson().toJson(cover));
        // The flag goes as a byte, 1 for true and 0 for false, and is read back as byte != 0.
        dest.writeByte((byte) (is_play ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FMProgramListBean> CREATOR = new Creator<FMProgramListBean>() {
        @Override
        public FMProgramListBean createFromParcel(Parcel in) {
            return new FMProgramListBean(in);
        }

        @Override
        public FMProgramListBean[] newArray(int size) {
            return new FMProgramListBean[size];
        }
    };
}
