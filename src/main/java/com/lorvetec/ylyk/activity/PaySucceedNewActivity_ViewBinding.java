/*
 * Binds eleven views of a PaySucceedNewActivity layout to the activity's fields by id, with no
 * click handling, and clears them again in unbind. Construction fails if any id is missing or any
 * view has the wrong class, and unbind may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaySucceedNewActivity_ViewBinding implements Unbinder {
    private PaySucceedNewActivity target;

    @UiThread
    public PaySucceedNewActivity_ViewBinding(PaySucceedNewActivity target, View source) {
        this.target = target;

        // Each call finds and casts its view in one step. tv_finish and add_xdy are bound here as
        // plain fields only, and no listener is attached to them.
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
        target.textShow = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'textShow'", TextView.class);
        target.xdyIcon = Utils.findRequiredViewAsType(source, R.id.xdy_icon, "field 'xdyIcon'", ImageView.class);
        target.wxId = Utils.findRequiredViewAsType(source, R.id.wx_id, "field 'wxId'", TextView.class);
        target.addXdyLay = Utils.findRequiredViewAsType(source, R.id.add_xdy_lay, "field 'addXdyLay'", AutoLinearLayout.class);
        target.addXdy = Utils.findRequiredViewAsType(source, R.id.add_xdy, "field 'addXdy'", AutoRelativeLayout.class);
        target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because the field is nulled right after this check, a repeated unbind throws instead of
        // clearing again.
        PaySucceedNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners were set, so clearing these fields is all unbind needs to do to release the
        // views.
        target.tvFinish = null;
        target.tvName = null;
        target.tvId = null;
        target.webview = null;
        target.userImg = null;
        target.textShow = null;
        target.xdyIcon = null;
        target.wxId = null;
        target.addXdyLay = null;
        target.addXdy = null;
        target.tvPaySuccess = null;
    }
}
