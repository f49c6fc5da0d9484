/*
 * Holds typed references to the eight controls of one inflated controller layout. The static
 * bind() is the only way to get an instance: it looks each control up by id under the given root,
 * stops with a NullPointerException naming the first id it cannot find, and otherwise passes all
 * of them to the private constructor. Callers then reach the controls through the public final
 * fields, and getRoot() hands back the same root view that bind() was given.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

/**
 * View binding for the warm-up video controller: play state, seek bar and times.
 */
public final class BjyBaseLayoutCoverPlayerControllerBinding implements ViewBinding {
    /**
     * The view bind() received; getRoot() returns it, and every other field refers to a view found
     * by searching it and its descendants.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView coverPlayerControllerImageViewPlayState;
    @NonNull
    public final ImageView coverPlayerControllerPauseIv;
    @NonNull
    public final ImageView coverPlayerControllerImageViewPlayZoom;
    @NonNull
    public final SeekBar coverPlayerControllerSeekBar;
    @NonNull
    public final TextView coverPlayerControllerTextViewCurrTime;
    @NonNull
    public final TextView coverPlayerControllerTextViewTotalTime;
    @NonNull
    public final TextView coverPlayerControllerSeekValueTv;
    @NonNull
    public final TextView coverPlayerControllerSeekTotalTv;

    /**
     * Private, so every instance comes from bind() and none of its fields can be null.
     */
    private BjyBaseLayoutCoverPlayerControllerBinding(@NonNull View rootView, @NonNull ImageView coverPlayerControllerImageViewPlayState, @NonNull ImageView coverPlayerControllerPauseIv, @NonNull ImageView coverPlayerControllerImageViewPlayZoom, @NonNull SeekBar coverPlayerControllerSeekBar, @NonNull TextView coverPlayerControllerTextViewCurrTime, @NonNull TextView coverPlayerControllerTextViewTotalTime, @NonNull TextView coverPlayerControllerSeekValueTv, @NonNull TextView coverPlayerControllerSeekTotalTv) {
        this.rootView = rootView;
        this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
        this.coverPlayerControllerPauseIv = coverPlayerControllerPauseIv;
        this.coverPlayerControllerImageViewPlayZoom = coverPlayerControllerImageViewPlayZoom;
        this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
        this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
        this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
        this.coverPlayerControllerSeekValueTv = coverPlayerControllerSeekValueTv;
        this.coverPlayerControllerSeekTotalTv = coverPlayerControllerSeekTotalTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the inflated controller layout. Lookups run in field order, so a root
     * that lacks both the seek bar and the total-time text fails on coverPlayerControllerSeekBar,
     * the first of the two checked, and returns no binding.
     */
    @NonNull
    public static BjyBaseLayoutCoverPlayerControllerBinding bind(@NonNull View rootView) {
        // findViewById infers its type from the assignment, so a view that has this id but is not
        // an ImageView fails here with a ClassCastException rather than at the null check below.
        ImageView coverPlayerControllerImageViewPlayState = rootView.findViewById(R.id.coverPlayerControllerImageViewPlayState);
        if (coverPlayerControllerImageViewPlayState == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerImageViewPlayState");
        }
        ImageView coverPlayerControllerPauseIv = rootView.findViewById(R.id.coverPlayerControllerPauseIv);
        if (coverPlayerControllerPauseIv == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerPauseIv");
        }
        ImageView coverPlayerControllerImageViewPlayZoom = rootView.findViewById(R.id.coverPlayerControllerImageViewPlayZoom);
        if (coverPlayerControllerImageViewPlayZoom == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerImageViewPlayZoom");
        }
        // The same holds for the one SeekBar: any other widget under this id fails the cast before
        // the null check runs.
        SeekBar coverPlayerControllerSeekBar = rootView.findViewById(R.id.coverPlayerControllerSeekBar);
        if (coverPlayerControllerSeekBar == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerSeekBar");
        }
        TextView coverPlayerControllerTextViewCurrTime = rootView.findViewById(R.id.coverPlayerControllerTextViewCurrTime);
        if (coverPlayerControllerTextViewCurrTime == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerTextViewCurrTime");
        }
        TextView coverPlayerControllerTextViewTotalTime = rootView.findViewById(R.id.coverPlayerControllerTextViewTotalTime);
        if (coverPlayerControllerTextViewTotalTime == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerTextViewTotalTime");
        }
        TextView coverPlayerControllerSeekValueTv = rootView.findViewById(R.id.coverPlayerControllerSeekValueTv);
        if (coverPlayerControllerSeekValueTv == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerSeekValueTv");
        }
        TextView coverPlayerControllerSeekTotalTv = rootView.findViewById(R.id.coverPlayerControllerSeekTotalTv);
        if (coverPlayerControllerSeekTotalTv == null) {
            throw new NullPointerException("Missing required view with ID: coverPlayerControllerSeekTotalTv");
        }
        // Reached only when all eight lookups found a view, so the new binding's fields are all
        // non-null.
        return new BjyBaseLayoutCoverPlayerControllerBinding(rootView, coverPlayerControllerImageViewPlayState, coverPlayerControllerPauseIv, coverPlayerControllerImageViewPlayZoom, coverPlayerControllerSeekBar, coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime, coverPlayerControllerSeekValueTv, coverPlayerControllerSeekTotalTv);
    }
}
