/*
 * Holds a float use_time and a string overcome_percentage and makes them Parcelable. writeToParcel
 * writes the float, then the string. The Parcel constructor reads them back in that order, and
 * CREATOR wraps the constructor for the platform.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PreviewLearnResultBean implements Parcelable {

    private float use_time;
    private String overcome_percentage;


    protected PreviewLearnResultBean(Parcel in) {
        // The order matters: reading the string first would take the float's bytes as string data
        // and shift the second read.
        use_time = in.readFloat();
        overcome_percentage = in.readString();
    }

    public static final Creator<PreviewLearnResultBean> CREATOR = new Creator<PreviewLearnResultBean>() {
        @Override
        public PreviewLearnResultBean createFromParcel(Parcel in) {
            return new PreviewLearnResultBean(in);
        }

        @Override
        public PreviewLearnResultBean[] newArray(int size) {
            return new PreviewLearnResultBean[size];
        }
    };

    public float getUse_time() {
        return use_time;
    }

    public void setUse_time(float use_time) {
        this.use_time = use_time;
    }

    public String getOvercome_percentage() {
        return overcome_percentage;
    }

    public void setOvercome_percentage(String overcome_percentage) {
        this.overcome_percentage = overcome_percentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloat(use_time);
        parcel.writeString(overcome_percentage);
    }
}
