// Stand-in for the live-class SDK's com.baijiayun.liveuibase.widgets.common.CheckImageView: an image button with a
// checked state, used for the whiteboard brush menu.
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class CheckImageView extends AppCompatImageView {
    private boolean checked;

    public CheckImageView(Context context) { this(context, null); }
    public CheckImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }
}
