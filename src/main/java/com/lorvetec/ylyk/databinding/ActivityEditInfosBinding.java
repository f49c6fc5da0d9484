/*
 * Binds the activity_edit_infos layout, exposing its EditText and two TextViews as fields and
 * accepting an EditInfosActivity as its one variable. Each static inflate and bind overload ends
 * in the constructor, which pulls the views out of the id table and schedules a first rebind.
 * Pending work is a flag word guarded by synchronizing on the binding. executeBindings only clears
 * it, since no view here is set from an expression.
 */
package com.lorvetec.ylyk.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.EditInfosActivity;

public class ActivityEditInfosBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for mapBindings: slot 0 is the root layout and slots 1 to 3 are et, tv_size
        // and tv_total, so four slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et, 1);
        sViewsWithIds.put(R.id.tv_size, 2);
        sViewsWithIds.put(R.id.tv_total, 3);
    }

    // views
    public final EditText et;
    // variables
    private EditInfosActivity mActivity;
    private final LinearLayout rootLayout;
    public final TextView tvSize;
    public final TextView tvTotal;
    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 0x2 and executeBindings resets
     * it to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityEditInfosBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.et = (EditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag, which bind checked; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.tvSize = (TextView) bindings[2];
        this.tvTotal = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityEditInfosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditInfosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEditInfosBinding) DataBindingUtil.<ActivityEditInfosBinding>inflate(inflater, R.layout.activity_edit_infos,
                root, attachToRoot, bindingComponent);
    }

    public static ActivityEditInfosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditInfosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the layout tag is checked like any
        // other view.
        return bind(inflater.inflate(R.layout.activity_edit_infos, null, false), bindingComponent);
    }

    public static ActivityEditInfosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditInfosBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here instead of having its
        // children cast into the wrong fields.
        if (!"layout/activity_edit_infos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditInfosBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and routed to setActivity; any other id returns false.
        if (1 == variableId) {
            setActivity((EditInfosActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(EditInfosActivity Activity) {
        // Stores the activity without setting a dirty flag or requesting a rebind; nothing in
        // executeBindings reads it.
        this.mActivity = Activity;
    }

    public EditInfosActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

}
