/*
 * Fills DeskFreeFragment's eight ButterKnife fields from a source view and clears them again on
 * unbind.
 */
package com.lorvetec.ylyk.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DeskFreeFragment_ViewBinding implements Unbinder {
    private DeskFreeFragment target;

    public DeskFreeFragment_ViewBinding(DeskFreeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message, so a layout mismatch fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.listenHistory = Utils.findRequiredViewAsType(source, R.id.listen_history, "field 'listenHistory'", ImageView.class);
        target.diskDownload = Utils.findRequiredViewAsType(source, R.id.disk_download, "field 'diskDownload'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", AutoLinearLayout.class);
        target.diskPlay = Utils.findRequiredViewAsType(source, R.id.disk_play, "field 'diskPlay'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutoLinearLayout.class);
        target.emptyAddDesk = Utils.findRequiredViewAsType(source, R.id.empty_add_desk, "field 'emptyAddDesk'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        DeskFreeFragment target = this.target;
        // A second unbind throws, and target is nulled before the fields so the binding cannot
        // clear them twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the fragment holds no references to the torn-down view
        // hierarchy.
        target.recyclerView = null;
        target.listenHistory = null;
        target.diskDownload = null;
        target.search = null;
        target.diskPlay = null;
        target.title = null;
        target.emptyAddDesk = null;
        target.empty = null;
    }
}
