/*
 * Links DeskFragment's three view fields to its layout and routes clicks on the search and audio
 * views to the fragment's single onViewClicked, which tells them apart by view id. The two
 * clickable views are also kept in fields here, so that unbind can remove their listeners after
 * nulling the fragment's fields. findRequiredView and castView fail when a view is missing or has
 * the wrong type.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoFrameLayout;

public class DeskFragment_ViewBinding implements Unbinder {
    private DeskFragment target;

    private View ivSearchView;
    private View imvAudioView;

    @UiThread
    public DeskFragment_ViewBinding(final DeskFragment target, View source) {
        this.target = target;

        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", AutoFrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_audio, "field 'imvAudio' and method 'onViewClicked'");
        target.imvAudio = Utils.castView(view, R.id.imv_audio, "field 'imvAudio'", ImageView.class);
        imvAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment = null;
        target.ivSearch = null;
        target.imvAudio = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, so no
        // click reaches it after unbind.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        imvAudioView.setOnClickListener(null);
        imvAudioView = null;
    }
}
