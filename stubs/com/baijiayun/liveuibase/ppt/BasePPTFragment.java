// Stand-in for the live-class SDK's courseware panel base (com.baijiayun.liveuibase.ppt.BasePPTFragment): the
// subclass hands it the courseware view and the brush menu; checking one brush unchecks the others. Drawing itself
// is not rebuilt, so the brushes only keep their checked state.
package com.baijiayun.liveuibase.ppt;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.liveuibase.base.BasePadFragment;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;

public abstract class BasePPTFragment extends BasePadFragment {
    protected PPTView pptView;
    protected ConstraintLayout pptMenuLayout;
    protected DragConstraintLayout brushDragLayout;
    protected FrameLayout laserViewGroup;
    protected FrameLayout textEditViewGroup;
    protected CheckImageView eraserCheckImageView;
    protected CheckImageView doodleBrushCheckImageView;
    protected CheckImageView markBrushCheckImageView;
    protected CheckImageView graphBrushCheckImageView;
    protected CheckImageView selectBrushCheckImageView;
    protected CheckImageView wordBrushCheckImageView;
    protected CheckImageView laserBrushCheckImageView;
    protected AppCompatImageView eraserAllImageView;

    public abstract void initView();

    public abstract void initZXYBSDK();

    public abstract void showSpeakInviteDlg(int reqType);

    @Override
    public void init(@NonNull View view) {
        super.init(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initZXYBSDK();
    }

    protected void initBrushMenu() {
        final CheckImageView[] brushes = {eraserCheckImageView, doodleBrushCheckImageView, markBrushCheckImageView,
                graphBrushCheckImageView, selectBrushCheckImageView, wordBrushCheckImageView, laserBrushCheckImageView};
        for (final CheckImageView brush : brushes) {
            if (brush == null) continue;
            brush.setOnClickListener(v -> {
                boolean check = !brush.isChecked();
                for (CheckImageView other : brushes) if (other != null) other.setChecked(false);
                brush.setChecked(check);
            });
        }
    }
}
