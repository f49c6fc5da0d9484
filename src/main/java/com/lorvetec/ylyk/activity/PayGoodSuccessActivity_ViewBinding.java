/*
 * Binds the views of a PayGoodSuccessActivity layout to the activity's fields by id, and sends
 * clicks on the back control and the add_xdy layout to the activity's onViewClicked. Construction
 * resolves every view at once and stops at the first missing or wrongly typed view. The two
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears all
 * bound fields and listeners, and it may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayGoodSuccessActivity_ViewBinding implements Unbinder {
    private PayGoodSuccessActivity target;

    /**
     * These are held apart from the activity's fields because unbind clears those fields before it
     * detaches the listeners.
     */
    private View imvBackView;
    private View addXdyView;

    @UiThread
    public PayGoodSuccessActivity_ViewBinding(PayGoodSuccessActivity target, View source) {
        this.target = target;

        View view;
        // imv_back is cast to TextView, not ImageView, so the layout must declare it as a TextView
        // or a subclass of it, or castView throws.
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", TextView.class);
        imvBackView = view;
        // The listener captures the constructor argument and so holds the activity until unbind
        // removes it. Both click sources share one handler, which has to branch on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each of the following lookups both finds and casts its view in one step, and none of
        // these views gets a listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dskShareImg = Utils.findRequiredViewAsType(source, R.id.dsk_share_img, "field 'dskShareImg'", ImageView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AutoFrameLayout.class);
        target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon, "field 'teacherIcon'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
        target.cardViewSuccess = Utils.findRequiredViewAsType(source, R.id.cardView_success, "field 'cardViewSuccess'", CardView.class);
        target.buyAlbumName = Utils.findRequiredViewAsType(source, R.id.buy_album_name, "field 'buyAlbumName'", TextView.class);
        target.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
        target.nowPriceLay = Utils.findRequiredViewAsType(source, R.id.now_price_lay, "field 'nowPriceLay'", AutoLinearLayout.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
        target.learnTime = Utils.findRequiredViewAsType(source, R.id.learn_time, "field 'learnTime'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AutoLinearLayout.class);
        target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", AutoRelativeLayout.class);
        target.textShow = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'textShow'", TextView.class);
        target.xdyIcon = Utils.findRequiredViewAsType(source, R.id.xdy_icon, "field 'xdyIcon'", ImageView.class);
        target.wxId = Utils.findRequiredViewAsType(source, R.id.wx_id, "field 'wxId'", TextView.class);
        target.addXdyLay = Utils.findRequiredViewAsType(source, R.id.add_xdy_lay, "field 'addXdyLay'", AutoLinearLayout.class);
        target.addDesk = Utils.findRequiredViewAsType(source, R.id.add_desk, "field 'addDesk'", TextView.class);
        target.addOrDesk = Utils.findRequiredViewAsType(source, R.id.addOrDesk, "field 'addOrDesk'", TextView.class);
        // add_xdy is a layout container that is made clickable here. Its id is separate from
        // add_xdy_lay, which is bound above as a plain field.
        view = Utils.findRequiredView(source, R.id.add_xdy, "field 'addXdy' and method 'onViewClicked'");
        target.addXdy = Utils.castView(view, R.id.add_xdy, "field 'addXdy'", AutoRelativeLayout.class);
        addXdyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.albumImg = Utils.findRequiredViewAsType(source, R.id.album_img, "field 'albumImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Setting the field to null before the clearing starts means a second unbind fails the
        // check above and throws.
        PayGoodSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields stops the activity from holding the views once unbind has run.
        target.imvBack = null;
        target.tvTitle = null;
        target.dskShareImg = null;
        target.top = null;
        target.teacherIcon = null;
        target.userName = null;
        target.userId = null;
        target.cardViewSuccess = null;
        target.buyAlbumName = null;
        target.nowPrice = null;
        target.nowPriceLay = null;
        target.oldPrice = null;
        target.learnTime = null;
        target.content = null;
        target.contentLay = null;
        target.textShow = null;
        target.xdyIcon = null;
        target.wxId = null;
        target.addXdyLay = null;
        target.addDesk = null;
        target.addOrDesk = null;
        target.addXdy = null;
        target.albumImg = null;

        // The views still point to their listeners, and the listeners point to the activity, so
        // each listener is removed before the stored view is dropped.
        imvBackView.setOnClickListener(null);
        imvBackView = null;
        addXdyView.setOnClickListener(null);
        addXdyView = null;
    }
}
