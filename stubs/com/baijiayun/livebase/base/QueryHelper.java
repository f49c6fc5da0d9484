// Stand-in for the live-class SDK's view query helper (the `$` field of livebase's BaseDialogFragment): finds a
// view by id in the dialog's content and sets its text, visibility, enabled and selected state and click action.
package com.baijiayun.livebase.base;

import android.view.View;
import android.widget.TextView;

public class QueryHelper {
    private final View root;
    private View current;

    public QueryHelper(View root) { this.root = root; }

    public QueryHelper id(int id) { current = root == null ? null : root.findViewById(id); return this; }
    public View view() { return current; }
    public QueryHelper text(CharSequence text) { if (current instanceof TextView) ((TextView) current).setText(text); return this; }
    public QueryHelper visibility(int visibility) { if (current != null) current.setVisibility(visibility); return this; }
    public QueryHelper enable(boolean enable) { if (current != null) current.setEnabled(enable); return this; }
    public QueryHelper setSelected(boolean selected) { if (current != null) current.setSelected(selected); return this; }
    public QueryHelper clicked(View.OnClickListener listener) { if (current != null) current.setOnClickListener(listener); return this; }
}
