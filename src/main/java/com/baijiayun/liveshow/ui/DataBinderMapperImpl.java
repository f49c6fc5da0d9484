/*
 * Turns a layout resource id plus its inflated root into a data binding for this module's two
 * layouts, and answers the reverse lookups (root tag to layout id, BR id to variable name) from
 * two lazily built tables. getDataBinder first maps the resource id to a small local code, then
 * checks the root's tag, then constructs the matching BindingImpl. A layout this mapper does not
 * know yields null or 0 rather than an exception, so a merging mapper can ask the next mapper.
 * collectDependencies names the baseAdapters mapper so that a merging mapper adds it as well.
 */
package com.baijiayun.liveshow.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBindingImpl;
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their bindings. A layout's root view carries the tag
 * "layout/<name>_0", which is checked before the binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean the layout is not one of this mapper's.
     */
    private static final int LAYOUT_BJYSHOWFRAGMENTLOADINGPAD = 1;
    private static final int LAYOUT_BJYSHOWFRAGMENTPADERROR = 2;

    /**
     * Keyed by R.layout id, valued by local code; sized for the two entries put in the static
     * block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bjy_show_fragment_loading_pad, LAYOUT_BJYSHOWFRAGMENTLOADINGPAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bjy_show_fragment_pad_error, LAYOUT_BJYSHOWFRAGMENTPADERROR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id from another module, for example the id of a layout with no entry here, gives 0
        // and returns null at once, before the view is touched.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A root with no tag was not inflated from a data-binding layout, so a known layout id
        // with an untagged view is treated as an error rather than a miss.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag must be exactly "layout/<name>_0" for the requested layout; a root carrying
        // another layout's tag throws IllegalArgumentException that includes the tag it received.
        switch (localizedLayoutId) {
            case LAYOUT_BJYSHOWFRAGMENTLOADINGPAD:
                if ("layout/bjy_show_fragment_loading_pad_0".equals(tag)) {
                    return new BjyShowFragmentLoadingPadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bjy_show_fragment_loading_pad is invalid. Received: " + tag);
            case LAYOUT_BJYSHOWFRAGMENTPADERROR:
                if ("layout/bjy_show_fragment_pad_error_0".equals(tag)) {
                    return new BjyShowFragmentPadErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bjy_show_fragment_pad_error is invalid. Received: " + tag);
        }
        // Reached only if a code in INTERNAL_LAYOUT_ID_LOOKUP has no case above.
        return null;
    }

    /**
     * Returns null for every layout id, so no layout here is bound from several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Inverse of the tag check in getDataBinder: "layout/bjy_show_fragment_pad_error_0" gives
     * R.layout.bjy_show_fragment_pad_error, while a null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Touching InnerLayoutIdLookup here is what first loads its class and fills its table, so
        // the map costs nothing until a tag lookup is made.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives null for any id missing from InnerBrLookup, for example BR.user (7).
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new one-element list with a new baseAdapters mapper on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Names for four of the BR ids: _all 0, errorFragment 2, errorModel 3, loadingFragment 5. The
     * other BR ids have no entry here.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.errorFragment, "errorFragment");
            sKeys.put(BR.errorModel, "errorModel");
            sKeys.put(BR.loadingFragment, "loadingFragment");
        }
    }

    /**
     * Holds exactly the tags getDataBinder accepts, each mapped to its R.layout id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/bjy_show_fragment_loading_pad_0", R.layout.bjy_show_fragment_loading_pad);
            sKeys.put("layout/bjy_show_fragment_pad_error_0", R.layout.bjy_show_fragment_pad_error);
        }
    }
}
