/*
 * Connects DeepExamHomepageFragment's button and restart text fields to views found by ID, and
 * clears them on unbind. A missing or mistyped view makes the constructor throw. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.lorvetec.ylyk.fragment.deep;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class DeepExamHomepageFragment_ViewBinding implements Unbinder {
    private DeepExamHomepageFragment target;

    @UiThread
    public DeepExamHomepageFragment_ViewBinding(DeepExamHomepageFragment deepExamHomepageFragment, View source) {
        this.target = deepExamHomepageFragment;
        deepExamHomepageFragment.btnStartTest = Utils.findRequiredViewAsType(source, R.id.btn_start_test, "field 'btnStartTest'", Button.class);
        deepExamHomepageFragment.tvRestartTest = Utils.findRequiredViewAsType(source, R.id.tv_restart_test, "field 'tvRestartTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeepExamHomepageFragment target = this.target;
        // The first call clears target and both fields. A later call finds target null and throws.
        if (target!= null) {
            this.target = null;
            target.btnStartTest = null;
            target.tvRestartTest = null;
        }else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
