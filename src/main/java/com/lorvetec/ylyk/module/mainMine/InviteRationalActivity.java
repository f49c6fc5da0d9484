/*
 * Shows a horizontally paged gallery of invite posters and lets the user share the current poster
 * through WeChatManager with platform 0 or 1, save it, or copy the invite link. initData builds
 * the RecyclerView, asks the presenter for pictures and user auth, and wires the scroll listeners.
 * The public setters setInviteViewDates and setCheckPermissionData store invite and permission
 * data; the poster list is repeated many times and opened at its middle so paging seems endless.
 * When a scroll settles, onPictureSelected records currentPosition, and a delayed lookup turns it
 * into currentItemView, the view captured as a bitmap for saving and sharing. A permission code of
 * 5261142 makes save, copy and share show a dialog instead.
 */
package com.lorvetec.ylyk.module.mainMine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.InviteShareBean;
import com.lorvetec.ylyk.beans.InviteSharePictureBean;
import com.lorvetec.ylyk.beans.NoPermissionBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.ViewCaptureUtils;
import com.lorvetec.ylyk.widget.GalleryItemDecoration;
import com.lorvetec.ylyk.widget.dialog.CopyInviteTextDialog;
import com.lorvetec.ylyk.widget.dialog.NoPermissionDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State is filled in stages: list data first, then a position once a scroll settles, then the
 * captured view after a delayed lookup, so each action checks the stage it needs.
 */
public class InviteRationalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_invite_pictures)
    RecyclerView mRvInvitePictures;
    @BindView(R.id.tv_mine_invitation)
    AppCompatTextView mTvMineInvitation;
    @BindView(R.id.tv_activity_rules)
    TextView mTvActivityRules;
    @BindView(R.id.ll_viewpager_index)
    LinearLayout mLlViewpagerIndex;

    @BindView(R.id.rl_invitation_tips_layout)
    RelativeLayout mRlInvitationTipsLayout;
    @BindView(R.id.cv_bottom_layout)
    CardView mCvBottomLayout;

    @BindView(R.id.tv_invitation_tips)
    AppCompatTextView mTvInvitationTips;

    @BindView(R.id.tv_weichat)
    AppCompatTextView mTvWeichat;
    @BindView(R.id.tv_weichat_moment)
    AppCompatTextView mTvWeichatMoment;
    @BindView(R.id.tv_save_pic)
    AppCompatTextView mTvSavePic;
    @BindView(R.id.tv_cope_url)
    AppCompatTextView mTvCopeUrl;

    @BindView(R.id.iv_weichat)
    AppCompatImageView mIvWeiChat;
    @BindView(R.id.iv_weichat_moment)
    AppCompatImageView mIvWeichatMoment;
    @BindView(R.id.iv_save_pic)
    AppCompatImageView mIvSavePic;
    @BindView(R.id.iv_cope_url)
    AppCompatImageView mIvCopeUrl;


    /**
     * Child view found by id inside the current item by locatePictureView and captured by save and
     * share; it stays null, or still points at an earlier item, until a delayed lookup finds a
     * laid-out holder.
     */
    private View currentItemView;
    /**
     * Adapter position in the repeated pictureList, not an index into the real images;
     * currentPosition % pictureCount gives the real image index.
     */
    private int currentPosition = 0;
    /**
     * QR content of the first share entry; passed to the adapter and copied by the copy-link
     * action, which copies this initial value if data has not arrived.
     */
    private String shareUrl = "";
    /**
     * Count of distinct images before repetition; starting at 1 keeps currentPosition %
     * pictureCount from dividing by zero before data arrives.
     */
    private int pictureCount = 1;
    /**
     * Invite texts offered in CopyInviteTextDialog before a share; when the list is empty the
     * share goes straight to the bitmap.
     */
    private ArrayList<String>inviteMessages = new ArrayList<>();

    /**
     * One dot per distinct image, built once by createIndicators; null until the first data load
     * that has images.
     */
    private ImageView[] indicators;
    private InvitePictureAdapter pictureAdapter;

    /**
     * Backing list of the adapter; refilled and repeated in setInviteViewDates, and its items'
     * selected flags are rewritten in onPictureSelected.
     */
    private ArrayList<InviteSharePictureBean> pictureList = new ArrayList<>();
    private InviteDataPresenter presenter;
    /**
     * Last invite data received, possibly null; the rules and my-invite clicks read their URLs
     * from it.
     */
    private InviteShareBean inviteShareData;
    /**
     * Permission result; only ever replaced by a non-null value.
     */
    private NoPermissionBean permissionData;
    /**
     * Display width in pixels, read in initData; used as the right edge when scaling items and for
     * the centring offset.
     */
    private int screenWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_view;
    }

    @Override
    protected com.lorvetec.ylyk.contract.RequestSender createPresenter() {
        presenter = new InviteDataPresenter(this);
        return presenter;
    }

    /**
     * Runs on the main thread for each WxEvent posted while registered; only code 65540 shows the
     * share-success toast, every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(WxEvent event) {
        if (event.getCode() == 65540) {
            ToastUtils2.showToast(this,"分享成功");
        }
    }

    @Override
    protected void initView() {
        // Registration here pairs with unregister in onDestroy, so events are received between the
        // two.
        DeviceUtils.setImmersiveMode(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // One try block covers the whole setup: an exception partway reports to the crash reporter
        // and leaves the later steps, including initLayoutParams, undone.
        try {
            mTvTitle.setText("分享海报得好礼");
            presenter.requestPictures();
            presenter.requestUserAuth();
            // The adapter holds pictureList itself, so later changes to the list only need
            // notifyDataSetChanged.
            pictureAdapter = new InvitePictureAdapter(getBaseContext(), R.layout.item_share_picture, pictureList);
            mRvInvitePictures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mRvInvitePictures.setAdapter(pictureAdapter);
            // attachToRecyclerView throws if the RecyclerView already has a fling listener, so the
            // snap helper is attached only when none is set.
            if (mRvInvitePictures.getOnFlingListener() == null) {
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(mRvInvitePictures);
            }
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Pads get neither the gallery decoration nor the scale effect in onScrolled.
            boolean canFlip = !SystemUtils.isPad(getBaseContext());

            if (canFlip) {
                mRvInvitePictures.addItemDecoration(new GalleryItemDecoration());
            }

            // Adds equal top and bottom padding when height*3 exceeds width*4, that is when the
            // list is taller than 4:3. For width 300 and height 600, w is 1200 and h is 1800, so
            // padding is (1800-1200)/3 = 200 on each side; otherwise padding is reset to zero.
            mRvInvitePictures.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                int w = (right - left) * 4;
                int h = (bottom - top) * 3;
                if (h > w) {
                    int padding = (h - w) / 3;
                    v.setPadding(0, padding, 0, padding);
                }else {
                    v.setPadding(0, 0, 0, 0);
                }
            });
            mRvInvitePictures.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Only a settled scroll picks a position;
                        // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no
                        // item fits fully, which onPictureSelected has to handle.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                int position = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                                onPictureSelected(position);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Each visible child is scaled by how centred it is: left is its distance from
                    // the list's left edge, right its distance to the screen's right edge.
                    if (canFlip){
                        int childCount = recyclerView.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = recyclerView.getChildAt(i);
                            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

                            float left = child.getLeft();
                            float right = screenWidth - child.getRight();
                            float scale = 0;
                            if (left >= 0 && right >= 0) {
                                // Ratio of the smaller gap to the larger, 1 when the child is
                                // centred; a child hanging off either edge keeps 0.
                                scale = Math.min(left, right) * 1.0f / Math.max(left, right);
                            }

                            // Maps the ratio into 0.9 to 1.0. Example: left 50 and right 150 give
                            // scale 1/3, so the factor is 0.9 + 0.0333 = 0.933; a child off an
                            // edge shrinks to 0.9.
                            float scaleFactor = 0.9f + scale * (1.0f - 0.9f);
                            child.setLayoutParams(layoutParams);
                            child.setScaleY(scaleFactor);
                            child.setScaleX(scaleFactor);
                        }
                    }

                }
            });
            DeviceUtils.setStatusBarColorCompat(getWindow(), Color.parseColor("#FFFFFF"));
            // Runs after the bound views exist, because it replaces their layout params.
            initLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The click set mixes R ids with raw numeric ids, and each raw id matches exactly one case
     * below, so changing an id means changing both places.
     */
    @OnClick({R.id.iv_back, R.id.tv_activity_rules,R.id.tv_mine_invitation,2131363515,2131363513,2131363504,
    2131363406})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_mine_invitation:
                // Both link clicks do nothing until invite data with a non-null data part has
                // arrived.
                if (inviteShareData != null && inviteShareData.getData() != null){
                    WebViewActivity.open(this,inviteShareData.getData().getMyInvite());
                }
                break;
            case R.id.tv_activity_rules:
                if (inviteShareData != null && inviteShareData.getData() != null){
                    WebViewActivity.open(this,inviteShareData.getData().getInviteRule());
                }
                break;
            // The two share cases differ only in the tracking label and the platform value passed
            // to handleShare.
            case 2131363515:
                SensorsTracker.trackShareClick("微信");
                handleShare(0);
                break;
            case 2131363513:
                SensorsTracker.trackShareClick("朋友圈");
                handleShare(1);
                break;
            // Save path: the same permission gate as handleShare, then the current item is
            // captured at its measured size and saved.
            case 2131363504:
                try {
                    SensorsTracker.trackShareClick("保存到本地");
                    // When the code matches but the message is null, no dialog appears and nothing
                    // is saved.
                    if ( null != permissionData && 5261142 == permissionData.getCode()){
                        if (permissionData.getMessage() != null){
                            BaseDialogFragment dialog = new NoPermissionDialog("", permissionData.getMessage());
                            dialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog click opens the renewal link of the first
                                    // permission data entry unless that link equals the empty
                                    // string.
                                    if (!"".equals(permissionData.getData().get(0).getRenewalLink())){
                                        WebViewActivity.open(InviteRationalActivity.this,permissionData.getData().get(0).getRenewalLink());
                                    }
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "NoPermissionDialog");
                        }
                    }else {
                        // With no located view yet, this tap only schedules a lookup, so a second
                        // tap is needed to save.
                        if (null != currentItemView) {
                            Bitmap bitmap = ViewCaptureUtils.captureView(currentItemView, currentItemView.getMeasuredWidth(), currentItemView.getMeasuredHeight());
                            if (null != bitmap) {
                                ImageSaveUtils.saveBitmap(currentItemView.getContext(), bitmap);
                            }
                        } else {
                            locatePictureViewDelayed(currentPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                break;
            case 2131363406:
                try {
                    SensorsTracker.trackShareClick("复制链接");
                    if ( null != permissionData && 5261142 == permissionData.getCode()){
                        if (permissionData.getMessage() != null){
                            BaseDialogFragment dialog = new NoPermissionDialog("", permissionData.getMessage());
                            dialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!"".equals(permissionData.getData().get(0).getRenewalLink())){
                                        WebViewActivity.open(InviteRationalActivity.this,permissionData.getData().get(0).getRenewalLink());
                                    }
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "NoPermissionDialog");
                        }
                    }else {
                        // Copies shareUrl and reports the result of copyToClipboard in a toast.
                        if (SystemUtils.copyToClipboard(getBaseContext(), shareUrl)) {
                            ToastUtils2.showToast(getBaseContext(),"复制链接成功");
                        } else {
                            ToastUtils2.showToast(getBaseContext(),"复制链接失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Scrolls to the remembered position and re-locates its view, so currentItemView matches the
     * item shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mRvInvitePictures.scrollToPosition(currentPosition);
        locatePictureViewDelayed(currentPosition);
    }

    /**
     * Replaces the layout params of the header, tip and share views with ones built in code: 50dp
     * bars and 15dp margins for a pad in landscape, 44dp bars below a status-bar-height margin
     * otherwise. Because setLayoutParams replaces the whole object, any rule or margin from the
     * XML that is not re-added here is dropped.
     */
    private void initLayoutParams(){
        RelativeLayout.LayoutParams titleParams;
        RelativeLayout.LayoutParams backParams;
        RelativeLayout.LayoutParams actRulerParams;
        LinearLayout.LayoutParams inviteTipTextParams;

        LinearLayout.LayoutParams weiChatIconParams;
        LinearLayout.LayoutParams wechatMomentIconParams;
        LinearLayout.LayoutParams savePicIconParams;
        LinearLayout.LayoutParams copyUrlIconParams;

        LinearLayout.LayoutParams wechatTextParams;
        LinearLayout.LayoutParams wechatMomentTextParams;
        LinearLayout.LayoutParams savePicTextParams;
        LinearLayout.LayoutParams copyUrlTextParams;

        LinearLayout.LayoutParams bottomLayoutParams;
        LinearLayout.LayoutParams indexLayoutParams;

        // PlayerState.isLandscape is read once here from initData; the params are not rebuilt
        // later in this class.
        if (PlayerState.isLandscape && SystemUtils.isPad(getBaseContext())) {
            mTvTitle.setTextSize(20);
            mTvActivityRules.setTextSize(18);
            titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50));
            backParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(50), DensityUtils.dp2px(50));
            actRulerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(50));
            weiChatIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            wechatMomentIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            savePicIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            copyUrlIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            inviteTipTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wechatTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wechatMomentTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            savePicTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            copyUrlTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


            titleParams.topMargin = DensityUtils.dp2px(15);
            backParams.topMargin = DensityUtils.dp2px(15);
            actRulerParams.rightMargin = DensityUtils.dp2px(15);
            actRulerParams.topMargin = DensityUtils.dp2px(15);
            inviteTipTextParams.topMargin = DensityUtils.dp2px(15);
            inviteTipTextParams.leftMargin = DensityUtils.dp2px(25);
            inviteTipTextParams.rightMargin = DensityUtils.dp2px(25);

            bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indexLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indexLayoutParams.gravity = Gravity.CENTER;

            weiChatIconParams.topMargin =  DensityUtils.dp2px(5);
            wechatMomentIconParams.topMargin =  DensityUtils.dp2px(5);
            savePicIconParams.topMargin =  DensityUtils.dp2px(5);
            copyUrlIconParams.topMargin =  DensityUtils.dp2px(5);

            wechatTextParams.bottomMargin = DensityUtils.dp2px(5);
            wechatMomentTextParams.bottomMargin = DensityUtils.dp2px(5);
            savePicTextParams.bottomMargin = DensityUtils.dp2px(5);
            copyUrlTextParams.bottomMargin = DensityUtils.dp2px(5);
        } else {
            mTvTitle.setTextSize(18);
            mTvActivityRules.setTextSize(16);
            titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44));
            backParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            actRulerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(44));
            inviteTipTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            weiChatIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            wechatMomentIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            savePicIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            copyUrlIconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44));
            wechatTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            wechatMomentTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            savePicTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            copyUrlTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // On phones the bottom share card gets a fixed 100dp height; on a landscape pad it
            // wraps its content.
            bottomLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(100));
            indexLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indexLayoutParams.gravity = Gravity.CENTER;

            // Header items are offset by the status bar height, where the pad branch uses a fixed
            // 15dp.
            titleParams.topMargin = DensityUtils.getStatusBarHeight(getBaseContext());

            actRulerParams.topMargin = DensityUtils.getStatusBarHeight(getBaseContext());
            backParams.topMargin = DensityUtils.getStatusBarHeight(getBaseContext());
            backParams.leftMargin = DensityUtils.dp2px(14);
            actRulerParams.rightMargin = DensityUtils.dp2px(14);

            inviteTipTextParams.topMargin = DensityUtils.dp2px(25);
            inviteTipTextParams.bottomMargin = DensityUtils.dp2px(25);
            inviteTipTextParams.leftMargin = DensityUtils.dp2px(40);
            inviteTipTextParams.rightMargin = DensityUtils.dp2px(40);

            mIvBack.setPadding(DensityUtils.dp2px(10),DensityUtils.dp2px(10),DensityUtils.dp2px(10),DensityUtils.dp2px(10));
            mIvBack.setScaleType(ImageView.ScaleType.FIT_XY);


            weiChatIconParams.topMargin =  DensityUtils.dp2px(22);
            wechatMomentIconParams.topMargin =  DensityUtils.dp2px(22);
            savePicIconParams.topMargin =  DensityUtils.dp2px(22);
            copyUrlIconParams.topMargin =  DensityUtils.dp2px(22);

            wechatTextParams.topMargin = DensityUtils.dp2px(6);
            wechatMomentTextParams.topMargin = DensityUtils.dp2px(6);
            savePicTextParams.topMargin = DensityUtils.dp2px(6);
            copyUrlTextParams.topMargin = DensityUtils.dp2px(6);
        }

        // Rules shared by both branches are added after the branch, so either set of params
        // receives them.
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        inviteTipTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        mIvWeiChat.setLayoutParams(weiChatIconParams);
        mIvWeichatMoment.setLayoutParams(wechatMomentIconParams);
        mIvSavePic.setLayoutParams(savePicIconParams);
        mIvCopeUrl.setLayoutParams(copyUrlIconParams);

        actRulerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mTvWeichat.setLayoutParams(wechatTextParams);
        mTvWeichatMoment.setLayoutParams(wechatMomentTextParams);
        mTvSavePic.setLayoutParams(savePicTextParams);
        mTvCopeUrl.setLayoutParams(copyUrlTextParams);

        mIvBack.setLayoutParams(backParams);
        mTvTitle.setLayoutParams(titleParams);
        mRlInvitationTipsLayout.setLayoutParams(inviteTipTextParams);
        mTvActivityRules.setLayoutParams(actRulerParams);

        // CardView takes elevation in pixels, not dp.
        mCvBottomLayout.setCardElevation(100);
        mCvBottomLayout.setLayoutParams(bottomLayoutParams);
        mLlViewpagerIndex.setLayoutParams(indexLayoutParams);
    }

    /**
     * Null results are ignored, so an earlier permission result stays in force.
     */
    public void setCheckPermissionData(NoPermissionBean permissionData){
        if (permissionData != null){
            this.permissionData = permissionData;
        }
    }

    /**
     * Clears pictureList even when the new data is null, then fills it only from the first share
     * entry and only when that entry has at least one image URL; title, tip text, QR content and
     * invite messages come from the same entry. The rules and my-invite links are shown only when
     * non-null and non-empty.
     */
    public void setInviteViewDates(InviteShareBean inviteShowcaseBean) {
        try {
            this.inviteShareData = inviteShowcaseBean;
            pictureList.clear();

            if (inviteShowcaseBean != null && this.inviteShareData.getData() != null) {
                if (this.inviteShareData.getData().getInviteShare() != null && this.inviteShareData.getData().getInviteShare().getShareList() != null
                        && this.inviteShareData.getData().getInviteShare().getShareList().size() > 0){
                    mTvTitle.setText(this.inviteShareData.getData().getInviteShare().getShareTitle());
                    mTvInvitationTips.setText(this.inviteShareData.getData().getInviteShare().getShareText());

                    InviteShareBean.DataDTO.InviteShareDTO.ShareListDTO listDTO = this.inviteShareData.getData().getInviteShare().getShareList().get(0);
                    if (listDTO.getImgUrls() != null && listDTO.getImgUrls().size() > 0){
                        shareUrl = listDTO.getShareQrContent();
                        pictureAdapter.setQrContent(shareUrl);
                        pictureCount = listDTO.getImgUrls().size();

                        // One bean per real image URL, in the order the URLs arrive.
                        for (int i = 0; i < listDTO.getImgUrls().size(); i++) {
                            InviteSharePictureBean pictureBean = new InviteSharePictureBean();
                            pictureBean.setPictureUrl(listDTO.getImgUrls().get(i));
                            pictureList.add(pictureBean);
                        }

                        // 列表自身重复翻倍 11 次
                        for (int i = 0; i < 11; i++) {
                            // Each pass doubles the list, so n images become n * 2^11 = 2048n
                            // items; with 3 images that is 6144. The copies are the same bean
                            // objects, so setSelected on one item marks every repeat of that
                            // image.
                            pictureList.addAll(pictureList);
                        }
                        // Indicators are built only on the first load; a later load with a
                        // different image count keeps the old dots.
                        createIndicators(mLlViewpagerIndex,listDTO.getImgUrls().size());
                        // The centre index is 1024n, a multiple of n, so the list opens on the
                        // first real image, matching the solid first dot.
                        scrollToCenterDelayed(370);
                        pictureAdapter.notifyDataSetChanged();
                        inviteMessages.clear();
                        inviteMessages.addAll(listDTO.getInviteMsg());

                    }
                }

                // Each link label is visible only when its URL is non-null and not the empty
                // string.
                if (this.inviteShareData.getData().getInviteRule() != null && !"".equals(this.inviteShareData.getData().getInviteRule())){
                    mTvActivityRules.setVisibility(View.VISIBLE);
                }else {
                    mTvActivityRules.setVisibility(View.GONE);
                }

                if (this.inviteShareData.getData().getMyInvite() != null && !"".equals(this.inviteShareData.getData().getMyInvite())){
                    mTvMineInvitation.setVisibility(View.VISIBLE);
                }else {
                    mTvMineInvitation.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Needs a located item view, otherwise it schedules a lookup and returns without sharing. With
     * storage permission it captures the view at its current size and shares only if the capture
     * differs from a new empty bitmap of the same size and config.
     */
    private void shareBitmap(int platform) {
        try {
            if (currentItemView == null) {
                locatePictureViewDelayed(currentPosition);
                return;
            }
            if (SystemUtils.hasStoragePermission()) {
                Bitmap bitmap = ViewCaptureUtils.captureView(currentItemView, currentItemView.getWidth(), currentItemView.getHeight());
                // 压缩到丢弃数据的输出流
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {

                    }
                });
                // 截图不是空白图时才分享
                if (!bitmap.sameAs(Bitmap.createBitmap(
                        bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()))) {
                    // The share is posted 200 ms later on the item view, using the bitmap captured
                    // now.
                    currentItemView.postDelayed(() ->
                            WeChatManager.INSTANCE.shareImage(bitmap, platform), 200);
                }
            } else {
                // Without storage permission only a toast is shown; no permission request is made
                // here.
                ToastUtils2.showToast(getBaseContext(), getBaseContext().getString(R.string.tip_grant_permission_to_send_wechat_tips));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The 200 ms delay gives a preceding scroll time to lay out the target item; if it still has
     * no holder, currentItemView keeps its previous value.
     */
    private void locatePictureViewDelayed(int position) {
        mRvInvitePictures.postDelayed(() -> locatePictureView(position), 200);
    }

    /**
     * Hides the list and dots, jumps to the middle of pictureList, then scrolls back by
     * screenWidth/2 - 50 pixels, for example 490 on a 1080-pixel screen, and shows both again
     * after delay ms. Nothing is scrolled while the list has fewer than two items, but the list is
     * still hidden and re-shown.
     */
    private void scrollToCenterDelayed(int delay) {
        // 先隐藏列表，跳到中间位置后延时再显示
        mRvInvitePictures.setVisibility(View.INVISIBLE);
        mLlViewpagerIndex.setVisibility(View.INVISIBLE);
        int centerPosition = pictureList.size() / 2;
        if (centerPosition > 0 && centerPosition < pictureList.size()) {
            mRvInvitePictures.scrollToPosition(centerPosition);
            mRvInvitePictures.smoothScrollBy(-screenWidth / 2 + 50, 0);
        }
        // showPictureList runs even when no jump happened, so the list never stays hidden.
        mRvInvitePictures.postDelayed(this::showPictureList, delay);
    }

    /**
     * Does nothing once indicators exist. Builds count dots, the first solid and the rest hollow,
     * with 5-pixel side margins.
     */
    private void createIndicators(LinearLayout parent, int count) {
        if (indicators != null) {
            return;
        }
        indicators = new ImageView[count];
        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(getBaseContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            indicators[i] = imageView;
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.shape_invite_indicator_solid);
            } else {
                indicators[i].setBackgroundResource(R.drawable.shape_invite_indicator_hollow);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Raw pixels, so the dot spacing does not scale with screen density.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            parent.addView(imageView, layoutParams);
        }
    }
    /**
     * Makes only the dot at position solid; an index outside the array, such as -1, leaves every
     * dot hollow.
     */
    private void updateIndicators(int position) {
        if (indicators == null) {
            return;
        }
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(R.drawable.shape_invite_indicator_solid);
            } else {
                indicators[i].setBackgroundResource(R.drawable.shape_invite_indicator_hollow);
            }
        }
    }
    /**
     * Looks up the holder for an adapter position and keeps the child with the fixed id inside it;
     * a position with no laid-out holder changes nothing.
     */
    private void locatePictureView(int position) {
        RecyclerView.ViewHolder holder = mRvInvitePictures
                .findViewHolderForAdapterPosition(position);
        if (holder != null) {
            currentItemView = holder.itemView.findViewById(2131363986);
        }
    }

    private void showPictureList() {
        mRvInvitePictures.setVisibility(View.VISIBLE);
        mLlViewpagerIndex.setVisibility(View.VISIBLE);
    }

    /**
     * Same permission gate as save and copy. Otherwise, with invite texts present, the text dialog
     * comes first: choosing a text copies it, and the poster is shared when the dialog is
     * dismissed; with no texts the poster is shared at once.
     */
    private void handleShare(int platform) {
        try {
            if (null != permissionData && 5261142 == permissionData.getCode()){
                if (permissionData.getMessage() != null){
                    BaseDialogFragment dialog = new NoPermissionDialog("", permissionData.getMessage());
                    dialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(permissionData.getData().get(0).getRenewalLink())){
                                WebViewActivity.open(InviteRationalActivity.this,permissionData.getData().get(0).getRenewalLink());
                            }
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "NoPermissionDialog");
                }
            }else {
                // inviteMessages is created at declaration and only cleared and refilled, so the
                // size check decides the path.
                if (inviteMessages != null && inviteMessages.size() > 0){
                    CopyInviteTextDialog textDialog = new CopyInviteTextDialog("",inviteMessages);
                    textDialog.setListener(new CopyInviteTextDialog.OnCopyTextListener() {
                        @Override
                        public void onTextSelected(String text) {
                            if (SystemUtils.copyToClipboard(getBaseContext(), text)) {
                                ToastUtils2.showToast(getBaseContext(),"复制文案成功");
                            } else {
                                ToastUtils2.showToast(getBaseContext(),"复制文案失败");
                            }
                        }
                    });
                    textDialog.show(getSupportFragmentManager(), "CopyInviteTextDialog");
                    textDialog.setDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            shareBitmap(platform);
                        }
                    });
                }else {
                    shareBitmap(platform);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * On a pad the item after the first completely visible one becomes current, so a NO_POSITION
     * -1 there becomes 0 and triggers re-centring. Example on a phone with 3 images (6144 items):
     * settling on 6143, the last index, calls scrollToCenterDelayed(150) and lights dot 6143 % 3 =
     * 2.
     */
    private void onPictureSelected(int position) {
        if (SystemUtils.isPad(getBaseContext())){
            currentPosition = position + 1;
        }else {
            currentPosition = position;
        }

        // Reaching either end of the repeated list re-centres it so paging can continue in both
        // directions.
        if (currentPosition == 0 || currentPosition == pictureList.size() - 1) {
            scrollToCenterDelayed(150);
        }
        locatePictureViewDelayed(currentPosition);
        // A phone position of -1 gives -1 % pictureCount = -1 in Java, which updateIndicators
        // treats as no dot.
        updateIndicators(currentPosition % pictureCount);

        // The bounds check skips -1 and positions past the end before indexing.
        if (currentPosition != - 1 && pictureList.size() > currentPosition){
            for (int i = 0; i < pictureList.size(); i++) {
                pictureList.get(i).setSelected(false);
            }

            // Since repeats share beans, this flag is set on every copy of the current image, and
            // the full refresh redraws them all.
            pictureList.get(currentPosition).setSelected(true);
            pictureAdapter.notifyDataSetChanged();
        }
    }
}
