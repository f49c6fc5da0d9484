/*
 * Implements a slide-up panel for writing and publishing a course interaction: trimmed text, one
 * of four categories (message, note, question, bug) and up to nine images. pushImages holds the
 * picked images plus, while there are fewer than nine, one trailing placeholder with state 0 that
 * acts as the add button; the other states are 1 uploading, 2 uploaded and 3 failed, and each
 * upload result is matched back by a random UUID. Upload results and the publish outcome arrive as
 * EventBus events handled on the main thread. The draft is stored per course id as JSON through
 * InteractionPushSaveManager and restored by initData. setCourseInfo or show must run before any
 * image or reset call, and release unregisters from EventBus.
 */
package com.lorvetec.ylyk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.InteractionPushSaveBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.PushImageBean;
import com.lorvetec.ylyk.beans.QiNiuUploadImageBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.gen.InteractionPushSaveManager;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.SoftKeyboardObserver;
import com.lorvetec.ylyk.module.interaction.InteractionPresenter;
import com.lorvetec.ylyk.module.interaction.InteractionPushImageAdapter;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.ImageCompressEngine;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.KeyboardUtils2;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.ImageEngineHolder;
import com.lorvetec.ylyk.widget.changeSkin.Skinnable;
import com.lorvetec.ylyk.widget.dialog.InteractionAutoSaveDialog;
import com.lorvetec.ylyk.widget.dialog.InteractionPushImgErrorDialog;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHeightListener;
import com.lorvetec.ylyk.widget.keyboard.KeyboardHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as its own TextWatcher for both input fields, as the keyboard-height listener for
 * KeyboardHelper, and as a Skinnable target for theme refreshes.
 */
public class InteractionPushView extends RelativeLayout implements TextWatcher, KeyboardHeightListener, Skinnable {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Read from styleable index 0 before inflation; when true, initView starts in the single-line
     * layout (rlBottom plus tvBackBan) instead of the full editor.
     */
    private boolean banMode = false;
    @BindView(R.id.rv_push_interaction_img)
    RecyclerView rvPushInteractionImg;
    @BindView(R.id.ns_push_interaction)
    NestedScrollView nestedScrollView;
    /**
     * Replaced on every initData call. reset, onUploadSuccess and onUploadFailed dereference it
     * without a check, so initData must have run first.
     */
    InteractionPushImageAdapter imageAdapter;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.edit_push_interaction)
    PLEditText editPushInteraction;
    @BindView(R.id.iv_fail_info)
    ImageView ivFailInfo;
    @BindView(R.id.iv_con_icon_pic)
    ImageView ivConIconPic;
    @BindView(R.id.tv_push_question)
    TextView tvPushQuestion;
    @BindView(R.id.tv_push_bug)
    TextView tvPushBug;
    @BindView(R.id.tv_push_note)
    TextView tvPushNote;
    @BindView(R.id.tv_push_leave_message)
    TextView tvPushLeaveMessage;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.tv_back_ban)
    TextView tvBackBan;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * True while the full multi-line editor is shown and false in the single-line layout; it is
     * reported to inputListener on every switch.
     */
    private boolean editMode;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.interaction_push_bottom)
    LinearLayout interactionPushBottom;
    @BindView(R.id.et_ban)
    EditText etBan;
    @BindView(R.id.iv_icon_close)
    ImageView ivIconClose;
    @BindView(R.id.tv_ban)
    TextView tvBan;

    /**
     * Optional host callback; every use checks for null, so leaving it unset only skips
     * notifications.
     */
    private InputListener inputListener;
    /**
     * Key of the stored draft: every draft lookup, insert and delete parses it with
     * DurationUtils.parseLong.
     */
    private String courseId ="";
    private String lessonId ="";
    /**
     * Always one of the four keys handled in initData and getCategory, and it changes together
     * with the radio styling in updateCategoryButtons.
     */
    private String category = "message";
    /**
     * Trimmed text of whichever field last fired afterTextChanged, so whitespace-only input is
     * stored as empty.
     */
    private String content = "";
    /**
     * Besides the images, holds at most one state-0 placeholder, always in the last slot and only
     * while fewer than nine images are present; several size checks below rely on this layout.
     */
    private List<PushImageBean> pushImages = new ArrayList<>();
    /**
     * Written 100 ms after the observer callback, so a back press within that window still sees
     * the previous keyboard state.
     */
    private boolean keyboardShowing = false;
    private KeyboardHelper keyboardHelper;
    /**
     * Stays 0 until a positive height is recorded; applyKeyboardPadding does nothing while it is
     * 0.
     */
    private int keyboardHeight = 0;
    /**
     * Latches after the first positive height, so later height reports are ignored for padding.
     */
    private boolean keyboardHandled = false;
    /**
     * True from show until close; exposed through isInputOpened.
     */
    private boolean opened;
    /**
     * Kept so a still-attached failed-image dialog can be removed before a new one is shown.
     */
    private InteractionPushImgErrorDialog errorDialog;

    private String courseTitle ="";
    private String classId ="";
    private String sourceId ="";
    private InteractionPresenter presenter;
    /**
     * Read from styleable index 1 and true when the attribute is absent. It selects the inflated
     * layout and every themed resource lookup, and refreshSkin returns early when it is false.
     */
    private boolean darkTheme;
    /**
     * Created only once, on the first initData, so repeated initData calls do not stack keyboard
     * listeners.
     */
    private SoftKeyboardObserver keyboardObserver;

    /**
     * Visible while any image is uploading; updateImageState sets its max and progress.
     */
    @BindView(R.id.progressBar_upload)
    ProgressBar progressBarUpload;
    /**
     * Shows how many images are uploaded once none are pending and none have failed.
     */
    @BindView(R.id.tv_success_Num)
    TextView tvSuccessNum;

    public InteractionPushView(Context context) {
        this(context,null);
    }

    public InteractionPushView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * readAttributes must run before initView, because initView reads darkTheme to pick the layout
     * and banMode to choose which section is visible.
     */
    public InteractionPushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initView(context);
    }

    SoftKeyboardObserver.KeyboardListener keyboardListener = new SoftKeyboardObserver.KeyboardListener() {

        @Override
        public void onKeyboardHidden() {
            // Each callback creates a new Handler; the handler's looper comes from the calling
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardShowing = false;
                }
            },100);

        }

        @Override
        public void onKeyboardShown(final int height) {

           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   keyboardShowing = true;
               }
           },100);
        }
    };

    /**
     * Hides the keyboard only when the content scrolls forward by more than 5 dp in one step. For
     * example, with 5 dp = 10 px, a change from scrollY 100 to 120 (20 px) hides it, while a 6 px
     * step or any backward scroll does not.
     */
    NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY - oldScrollY > DensityUtils.dpToPx(5)) {
                hideKeyboard();
            }
        }
    };

    /**
     * Posted from initView, so the helper starts after the view's current setup has finished
     * rather than inside the constructor.
     */
    private void refreshKeyboardLayout() {
        keyboardHelper.start();
    }

    // 读取自定义属性：是否禁言模式、是否深色主题
    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 0 holds the ban-mode flag and index 1 holds the dark-theme flag. Recycling the
        // TypedArray after reading both values returns it to the system pool.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InteractionPushView);
        banMode = array.getBoolean(0,false);
        darkTheme = array.getBoolean(1,true);
        array.recycle();
    }
    /**
     * These four flags mirror the last updateCategoryButtons call so refreshSkin can redraw the
     * same selection; leaveMessageSelected starts true to match the default "message" category.
     */
    private boolean noteSelected;
    private boolean questionSelected;
    private boolean bugSelected;
    private boolean leaveMessageSelected = true;

    /**
     * Styles each of the four category buttons as selected or unselected from its own flag.
     * Callers pass exactly one true value, but the method itself does not enforce that. The icons
     * need explicit 16 dp bounds because setCompoundDrawables draws a drawable with whatever
     * bounds it already has, and one selected and one normal Drawable instance are shared by all
     * four buttons.
     */
    private void updateCategoryButtons(boolean leaveMessage, boolean note, boolean question, boolean bug) {
        int iconSize = DensityUtils.dip2px(getContext(), 16.0f);
        Drawable iconNormal = getResources().getDrawable(ThemeResources.getRadioDrawableRes(darkTheme, false));
        iconNormal.setBounds(0, 0, iconSize, iconSize);
        Drawable iconSelected = getResources().getDrawable(ThemeResources.getRadioDrawableRes(darkTheme, true));
        iconSelected.setBounds(0, 0, iconSize, iconSize);

        leaveMessageSelected = leaveMessage;
        if (leaveMessage) {
            tvPushLeaveMessage.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, true)));
            tvPushLeaveMessage.setCompoundDrawables(iconSelected, null, null, null);
            tvPushLeaveMessage.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, true));
        } else {
            tvPushLeaveMessage.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, false)));
            tvPushLeaveMessage.setCompoundDrawables(iconNormal, null, null, null);
            tvPushLeaveMessage.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, false));
        }

        noteSelected = note;
        if (note) {
            tvPushNote.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, true)));
            tvPushNote.setCompoundDrawables(iconSelected, null, null, null);
            tvPushNote.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, true));
        } else {
            tvPushNote.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, false)));
            tvPushNote.setCompoundDrawables(iconNormal, null, null, null);
            tvPushNote.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, false));
        }

        questionSelected = question;
        if (question) {
            tvPushQuestion.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, true)));
            tvPushQuestion.setCompoundDrawables(iconSelected, null, null, null);
            tvPushQuestion.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, true));
        } else {
            tvPushQuestion.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, false)));
            tvPushQuestion.setCompoundDrawables(iconNormal, null, null, null);
            tvPushQuestion.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, false));
        }

        bugSelected = bug;
        if (bug) {
            tvPushBug.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, true)));
            tvPushBug.setCompoundDrawables(iconSelected, null, null, null);
            tvPushBug.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, true));
        } else {
            tvPushBug.setTextColor(getResources().getColor(ThemeResources.getCardColorRes(darkTheme, false)));
            tvPushBug.setCompoundDrawables(iconNormal, null, null, null);
            tvPushBug.setBackgroundResource(ThemeResources.getCheckDrawableRes(darkTheme, false));
        }
    }

    private void initData() {

        // initData runs from both setCourseInfo and show, so the watcher is removed before it is
        // added to avoid doubling afterTextChanged calls on either field.
        editPushInteraction.removeTextChangedListener(this);
        editPushInteraction.addTextChangedListener(this);
        etBan.removeTextChangedListener(this);
        etBan.addTextChangedListener(this);
        // The draft is looked up by course id alone; the user id stored with it is not compared
        // here.
        InteractionPushSaveBean byId = InteractionPushSaveManager.INSTANCE.getById(DurationUtils.parseLong(courseId));
        if (byId != null) {
            category = byId.getCategory();
            // A stored category outside the four keys leaves the button styling from the previous
            // state.
            switch (category) {
                case "message":
                    updateCategoryButtons(true, false, false, false);
                    break;
                case "note":
                    updateCategoryButtons(false, true, false, false);
                    break;
                case "question":
                    updateCategoryButtons(false, false, true, false);
                    break;
                case "bug":
                    updateCategoryButtons(false, false, false, true);
                    break;
            }
            editPushInteraction.setText(byId.getContent());
            editPushInteraction.setSelection(byId.getContent().length());
            etBan.setText(byId.getContent());
            etBan.setSelection(byId.getContent().length());
            // Restores the whole list, placeholder included, as saved by saveAndClose; at save
            // time every uploading entry was rewritten as failed, so a restored draft has no
            // entries waiting for upload events.
            pushImages = new Gson().fromJson(byId.getJson_push_image_beans(), new TypeToken<List<PushImageBean>>() {
            }.getType());
            // The tag "initData" never equals a random UUID string, so this call changes no entry;
            // it only recounts states to refresh the progress bar, failure icon and success
            // counter.
            updateImageState("initData", "");
            // Overrides the unconditional enable that updateImageState applies when nothing is
            // uploading: publish stays enabled only with text or with at least one real image
            // (size above 1 because of the placeholder).
            if (TextUtils.isEmpty(byId.getContent()) && pushImages.size() <= 1) {
                tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, false)));
                tvPush.setClickable(false);
            } else {
                tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, true)));
                tvPush.setClickable(true);
            }
        } else {
            // Without a saved draft, the list is reset to just the placeholder whenever it is
            // empty or no text has been entered, and publish is disabled.
            if (pushImages.size()<=0||TextUtils.isEmpty(content)){
                pushImages.clear();
                pushImages.add(new PushImageBean("", "", 0));
                tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, false)));
                tvPush.setClickable(false);
            }
        }
        // Three columns, so the nine-image maximum fills three rows.
        rvPushInteractionImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter shares the pushImages instance, so later in-place edits only need
        // notifyDataSetChanged. Code that assigns a new list (as the draft restore does) must be
        // followed by a new adapter, which this line provides.
        imageAdapter = new InteractionPushImageAdapter(2131558882, pushImages,darkTheme);
        rvPushInteractionImg.setAdapter(imageAdapter);
        imageAdapter.addChildClickViewIds(R.id.tv_upload_failed,R.id.iv_add,R.id.iv_delete,R.id.iv_image);
        imageAdapter.setOnItemChildClickListener(imageChildClickListener);
        nestedScrollView.setOnScrollChangeListener(scrollListener);
        if (keyboardObserver == null) {
            keyboardObserver = new SoftKeyboardObserver(rlRoot);
            keyboardObserver.addKeyboardListener(keyboardListener);
        }
        // Moving focus to the publish button keeps the multi-line field from starting focused.
        editPushInteraction.clearFocus();
        tvPush.requestFocus();

        refreshSkin();
    }

    /**
     * Opens the gallery for at most selectSize images, with compression and this panel's
     * permission hook. For each result, the path chosen is the original path when the original was
     * requested, the compressed path otherwise, and failing both, the first non-empty of original,
     * compressed, sandbox, real and plain path; media with none of these are skipped.
     */
    private void openImagePicker(int selectSize) {
        PictureSelector.create((Activity) getContext())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineHolder.getInstance()).setCompressEngine(new ImageCompressEngine())
                .setMaxSelectNum(selectSize).isPreviewFullScreenMode(false).isFastSlidingSelect(true).setPermissionsInterceptListener(new CameraPermissionListener(this))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<String> path = new ArrayList<>();
                        for (LocalMedia media : result) {
                            if (media.isOriginal() && !TextUtils.isEmpty(media.getOriginalPath())) {
                                path.add(media.getOriginalPath());
                            } else if (!media.isOriginal() && !TextUtils.isEmpty(media.getCompressPath())) {
                                path.add(media.getCompressPath());
                            } else {
                                if (!TextUtils.isEmpty(media.getOriginalPath())) {
                                    path.add(media.getOriginalPath());
                                } else if (!TextUtils.isEmpty(media.getCompressPath())) {
                                    path.add(media.getCompressPath());
                                } else if (!TextUtils.isEmpty(media.getSandboxPath())) {
                                    path.add(media.getSandboxPath());
                                } else if (!TextUtils.isEmpty(media.getRealPath())) {
                                    path.add(media.getRealPath());
                                } else if (!TextUtils.isEmpty(media.getPath())) {
                                    path.add(media.getPath());
                                }
                            }
                        }
                        // Removes the trailing placeholder. This step assumes the last entry is
                        // the placeholder, which holds because the picker is only opened from the
                        // add slot.
                        pushImages.remove(pushImages.size() - 1);
                        if (path.size() > 0) {
                            // Publish stays disabled while the new images upload; updateImageState
                            // re-enables it once no entry is in state 1.
                            tvPush.setClickable(false);
                            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, false)));

                        }
                        for (int i = 0; i < path.size(); i++) {
                            String uuid = UUID.randomUUID().toString();
                            // Each new entry starts in state 1 with its own UUID, which upload
                            // events later use to find it.
                            pushImages.add(new PushImageBean(path.get(i), "", 1, uuid));
                            progressBarUpload.setVisibility(VISIBLE);
                        }
                        // The whole list is passed here; upload results come back through
                        // eventBusDo.
                        presenter.requestImageTokens(pushImages);
                        // Re-adds the placeholder only while there is room. For example, with 3
                        // images the picker allows 6 more; picking all 6 gives 9 entries and no
                        // placeholder, while picking 2 gives 5 images plus the placeholder.
                        if (pushImages.size() < 9) {
                            PushImageBean pushImageBean = new PushImageBean("", "", 0);
                            pushImages.add(pushImageBean);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    OnItemChildClickListener imageChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            switch (view.getId()) {
                // Opens a preview for real images only. The preview list skips the placeholder,
                // and because the placeholder is always last, the tapped position still indexes
                // the same image in medias.
                case R.id.iv_image:
                    if (pushImages.get(position).getImage_state() > 0) {
                        ArrayList<LocalMedia> medias = new ArrayList<>();
                        for (int i = 0; i < pushImages.size(); i++) {
                            // 跳过“添加图片”占位项
                            if (pushImages.get(i).getImage_state() == 0) {
                                continue;
                            }
                            LocalMedia media = new LocalMedia();
                            media.setPath(pushImages.get(i).getLocal_image_path());
                            media.setOriginalPath(pushImages.get(i).getLocal_image_path());
                            medias.add(media);
                        }
                        PictureSelector.create((Activity) getContext())
                                .openPreview()
                                .setImageEngine(ImageEngineHolder.getInstance())
                                .isPreviewFullScreenMode(false)
                                .startActivityPreview(position, false, medias);
                    }
                    break;
                // Asks for storage permissions first; pickRemaining is passed to CallbackAction as
                // the follow-up that opens the picker.
                case R.id.iv_add:
                    hideKeyboard();
                    PermissionDialogUtils.requestPermissions((BaseActivity) getContext(),
                            "存储权限申请",
                            "为了你能够正常使用互动、更换头像、图片上传等服务，" +
                                    "晨光学堂需要访问你的存储权限，你可以选择是否授予访问权限。",
                            "晨光学堂需要你的\"存储\"权限。请前往设置中心进行权限授权", new CallbackAction(this::pickRemaining), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                // Retries one failed image. A fresh UUID means any late event for the old attempt
                // no longer matches this entry, and subList(position, position + 1) sends only
                // this entry.
                case R.id.tv_upload_failed:
                    String uuid = UUID.randomUUID().toString();
                    pushImages.get(position).setImage_state(1);
                    pushImages.get(position).setUpload_image_uuid(uuid);
                    presenter.requestImageTokens(pushImages.subList(position, position + 1));
                    imageAdapter.notifyDataSetChanged();
                    break;
                // When the list is full (9 images, no placeholder), a placeholder is appended
                // before the removal, so position still points at the tapped image. For example, 9
                // images become 10 entries, then 8 images plus the placeholder.
                case R.id.iv_delete:
                    if ((pushImages.size() >= 9 && pushImages.get(pushImages.size() - 1).getImage_state() != 0)) {
                        pushImages.add(new PushImageBean("", "", 0));
                    }
                    pushImages.remove(position);
                    imageAdapter.notifyDataSetChanged();
                    updateImageState("iv_delete", "");
                    // Must follow updateImageState, which enables publish whenever nothing is
                    // uploading; this call disables it again if no text and no image remain.
                    updatePushButtonState();
                    break;
                default:
                    break;
            }
        }

        // pushImages.size() includes the placeholder, so 10 - size equals the number of free image
        // slots out of nine; for example, 2 images plus the placeholder give size 3 and allow 7
        // more.
        public Unit pickRemaining() {
            int remainingCount = 10 - pushImages.size();
            openImagePicker(remainingCount);
            return null;
        }
    };
    private int maxLength = 200;

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    /**
     * Undoes the keyboard helper and the EventBus registration made in initView; without this call
     * the bus keeps delivering events to this view.
     */
    public void release() {
        keyboardHelper.close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the panel to an empty "message" post with only the placeholder. Clearing both fields
     * fires afterTextChanged, which empties content as well.
     */
    public void reset() {
        editPushInteraction.setText("");
        etBan.setText("");
        category = "message";
        updateCategoryButtons(true, false, false, false);
        content = "";
        pushImages.clear();
        pushImages.add(new PushImageBean("", "", 0));
        imageAdapter.notifyDataSetChanged();
        tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, false)));
        tvPush.setClickable(false);
    }

    InteractionAutoSaveDialog autoSaveDialog;

    /**
     * Hides the keyboard and either discards or stores the draft, then closes. Returns at once if
     * the reminder dialog is already attached, so repeated taps do not open a second one.
     */
    public void saveAndClose() {
        hideKeyboard();
        if (autoSaveDialog != null && autoSaveDialog.isAdded())
            return;
        // An untouched panel (no text, only the placeholder, default category) deletes any stored
        // draft for this course instead of saving an empty one.
        if (TextUtils.isEmpty(content) && content.length() <= 0 && pushImages.size() <= 1 && "message".equals(category)) {
            InteractionPushSaveManager.INSTANCE.deleteById(DurationUtils.parseLong(courseId));
            close();
            return;
        }
        // Entries still uploading are stored as failed; this also changes the live list, and
        // publish then routes them through the failed-image dialog.
        for (int i = 0; i < pushImages.size(); i++) {
            if (pushImages.get(i).getImage_state() == 1) {
                pushImages.get(i).setImage_state(3);
            }
        }
        // Updates the existing draft row for this course or inserts a new one, storing the user
        // id, category, text and the full image list as JSON.
        InteractionPushSaveBean interactionPushSaveBean = InteractionPushSaveManager.INSTANCE.getById(DurationUtils.parseLong(courseId));
        if (interactionPushSaveBean != null) {
            interactionPushSaveBean.setCourse_id(DurationUtils.parseLong(courseId));
            interactionPushSaveBean.setContent(content);
            interactionPushSaveBean.setCategory(category);
            interactionPushSaveBean.setUser_id(UserSession.getUserId());
            interactionPushSaveBean.setJson_push_image_beans(new Gson().toJson(pushImages));
            InteractionPushSaveManager.INSTANCE.update(interactionPushSaveBean);
        } else {
            InteractionPushSaveBean saveBean = new InteractionPushSaveBean();
            saveBean.setCourse_id(DurationUtils.parseLong(courseId));
            saveBean.setContent(content);
            saveBean.setCategory(category);
            saveBean.setUser_id(UserSession.getUserId());
            saveBean.setJson_push_image_beans(new Gson().toJson(pushImages));
            InteractionPushSaveManager.INSTANCE.insert(saveBean);
        }
        // The reminder dialog appears until its tv_look button stores the flag. Either dialog
        // button closes the panel; without the dialog, the panel closes right away.
        if (!CacheStore.getValue("string_write_interaction_remind", Boolean.FALSE)) {
            autoSaveDialog = new InteractionAutoSaveDialog("本次编辑已自动保存", true);
            autoSaveDialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_img_erro_push:
                            close();
                            break;
                        case R.id.tv_look:
                            CacheStore.put("string_write_interaction_remind", Boolean.TRUE);
                            close();
                            break;
                        default:
                            break;
                    }
                }
            });
            autoSaveDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "interactionHintDialog");
        } else {
            close();
        }
    }

    /**
     * Does nothing while the global PlayerState lock is set or before any keyboard height is
     * known, and applies padding only on API 23 and above.
     */
    public void applyKeyboardPadding() {
        if (PlayerState.lockKeyboardPadding) return;
        if (keyboardHeight == 0) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            KeyboardPaddingUtils.setBottomPadding(viewBottom, keyboardHeight);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Shared by both input fields. Publish is enabled by non-blank text or by at least one real
     * image (size above 1). For example, "  " with only the placeholder trims to "" and disables
     * it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        content = s.toString().trim();
        if (content.length() > 0) {
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, true)));
            tvPush.setClickable(true);
        } else if (pushImages.size() > 1) {
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, true)));
            tvPush.setClickable(true);
        } else {
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, false)));
            tvPush.setClickable(false);
        }
    }

    /**
     * All five values must be set before initData, because the draft lookup depends on courseId.
     */
    public void setCourseInfo(String courseTitle, String courseId, String classId, String sourceId,String lessonId) {
        this.courseTitle = courseTitle;
        this.courseId = courseId;
        this.classId = classId;
        this.sourceId = sourceId;
        this.lessonId = lessonId;
        initData();
    }

    /**
     * Switches to the single-line field and copies content into it, so text typed in either mode
     * carries over; the setText call also fires afterTextChanged.
     */
    private void showBanMode() {
        rlBottom.setVisibility(VISIBLE);
        rlTop.setVisibility(GONE);
        nestedScrollView.setVisibility(GONE);
        etBan.requestFocus();
        etBan.setText(content);
        etBan.setSelection(content.length());
        editMode = false;
        if (inputListener != null) {
            inputListener.onModeChanged(editMode);
        }
    }

    /**
     * Same rule as afterTextChanged, but it reads the multi-line field's current untrimmed text
     * instead of content.
     */
    private void updatePushButtonState() {
        if (!TextUtils.isEmpty(editPushInteraction.getText().toString())) {
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, true)));
            tvPush.setClickable(true);
        } else if (pushImages.size() > 1) {
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, true)));
            tvPush.setClickable(true);
        } else {
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, false)));
            tvPush.setClickable(false);
        }
    }

    private void showLoading() {
        ((BaseActivity) getContext()).showLoadingDialog();
    }

    private void hideLoading() {
        ((BaseActivity) getContext()).dismissLoadingDialog();
    }

    /**
     * Counterpart of showBanMode: shows the full editor and copies content into the multi-line
     * field.
     */
    private void showEditMode() {
        editMode = true;
        rlTop.setVisibility(VISIBLE);
        nestedScrollView.setVisibility(VISIBLE);
        rlBottom.setVisibility(GONE);
        editPushInteraction.requestFocus();
        editPushInteraction.setText(content);
        editPushInteraction.setSelection(content.length());
        if (inputListener != null) {
            inputListener.onModeChanged(editMode);
        }
    }

    /**
     * Slides the panel up from one full height below its place over 200 ms. Both the visibility
     * change and the start are posted 100 ms later, so callers such as show finish their setup
     * first. When the slide ends, padding is applied and the soft keyboard is shown.
     */
    private void animateIn() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(200);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 特定华为机型使用固定的键盘高度
                if (isHuaweiDevice()) {
                    // This fixed value replaces any measured height on that model;
                    // onKeyboardHeightChanged ignores heights on the same device, so this is the
                    // only value used there.
                    keyboardHeight = 835;
                }
                applyKeyboardPadding();
                KeyboardUtils2.showSoftInput();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                startAnimation(translateAnimation);
            }
        }, 100);
    }

    /**
     * Slides the panel down by its own height over 200 ms, starting 100 ms after the call.
     */
    private void animateOut() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(200);
        // The view is set to GONE once the slide-out ends.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(translateAnimation);
            }
        }, 100);
    }

    /**
     * Sets the mode layout, marks the panel open and posts the slide-in before initData runs. Any
     * exception is printed and sent to the crash reporter instead of being thrown to the caller.
     */
    public void show(boolean editMode) {
        try {
            this.editMode = editMode;
            if (editMode) {
                showEditMode();
            } else {
                showBanMode();
            }
            opened = true;
            animateIn();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Only the dark-theme variant responds to skin changes. Skin types 0, 1 and 2 each pick a
     * color set for the scroll area and both fields; any other value skips those changes but still
     * redraws the images, the publish button and the category buttons.
     */
    @Override
    public void refreshSkin() {
        if (!darkTheme) {
            return;
        }
        ThemeResources.applySkin(rlRoot);
        switch (PlayerState.skinType) {
            case 0:
                nestedScrollView.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                etBan.setBackgroundResource(2131231611);
                etBan.setTextColor(getResources().getColor(2131099879));
                etBan.setHintTextColor(getResources().getColor(2131099924));
                editPushInteraction.setTextColor(getResources().getColor(2131099879));
                editPushInteraction.setHintTextColor(getResources().getColor(2131099924));
                break;
            case 1:
                nestedScrollView.setBackgroundColor(getResources().getColor(2131099859));
                etBan.setBackgroundResource(2131231409);
                etBan.setTextColor(getResources().getColor(2131099983));
                etBan.setHintTextColor(getResources().getColor(2131099904));
                editPushInteraction.setTextColor(getResources().getColor(2131099983));
                editPushInteraction.setHintTextColor(getResources().getColor(2131099904));
                break;
            case 2:
                nestedScrollView.setBackgroundColor(getResources().getColor(2131099946));
                etBan.setBackgroundResource(2131231473);
                etBan.setTextColor(getResources().getColor(2131099879));
                etBan.setHintTextColor(getResources().getColor(2131099924));
                editPushInteraction.setTextColor(getResources().getColor(2131099879));
                editPushInteraction.setHintTextColor(getResources().getColor(2131099924));
                break;
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        updatePushButtonState();
        updateCategoryButtons(leaveMessageSelected, noteSelected, questionSelected, bugSelected);
    }

    /**
     * Routes bus events by code: the first two carry an upload result bean for onUploadSuccess and
     * onUploadFailed; the third confirms publishing, which removes the draft, resets and closes
     * the panel; the fourth carries an error string shown as a toast. Both publish codes dismiss
     * the loading dialog that the publish click opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {
            case 69633:
                onUploadSuccess((QiNiuUploadImageBean) event.getMessage());
                break;
            case 69634:
                onUploadFailed((QiNiuUploadImageBean) event.getMessage());
                break;
            case 69639:
                ToastUtils2.showToast(getContext(), "已提交审核");
                SensorsTracker.trackCoursePublish(getCategory(), sourceId, lessonId);
                InteractionPushSaveBean pushSaveBean = InteractionPushSaveManager.INSTANCE.getById(DurationUtils.parseLong(courseId));
                if (pushSaveBean != null) {
                    InteractionPushSaveManager.INSTANCE.deleteById(DurationUtils.parseLong(courseId));
                }
                reset();
                close();
                tvSuccessNum.setVisibility(GONE);
                hideLoading();
                break;
            case 69640:
                Toast.makeText(getContext(), (String) event.getMessage(), Toast.LENGTH_SHORT).show();
                hideLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the category key to the label sent with the publish tracking event; an unknown key
     * yields an empty string.
     */
    private String getCategory() {
        switch (category) {
            case "message":
                return "留言";
            case "note":
                return "笔记";
            case "question":
                return "提问";
            case "bug":
                return "报错";
        }
        return "";
    }

    public interface PushCallback {
        void onCallback();
    }

    /**
     * onModeChanged reports each mode switch and close; onContentChanged receives the current text
     * when the panel closes.
     */
    public static interface InputListener {
        void onModeChanged(boolean editMode);

        void onContentChanged(String newContent);
    }

    /**
     * Runs from the constructor after readAttributes. The context must be an Activity for
     * KeyboardHelper and a BaseActivity for the presenter, because both are cast without a check.
     * The EventBus registration made here is undone only by release.
     */
    private void initView(Context context) {

        // 注册键盘监听
        keyboardHelper = new KeyboardHelper((Activity) getContext());
        post(this::refreshKeyboardLayout);
        keyboardHelper.setKeyboardHeightListener(this);
        EventBus.getDefault().register(this);
        //根据是否黑夜 使用相应布局
        View view = LayoutInflater.from(context).inflate(darkTheme ? 2131558707 : 2131558706, this, true);
        ButterKnife.bind(this, view);
        if (banMode) {
            rlTop.setVisibility(GONE);
            nestedScrollView.setVisibility(GONE);
            rlBottom.setVisibility(VISIBLE);
            tvBackBan.setVisibility(VISIBLE);
        } else {
            rlTop.setVisibility(VISIBLE);
            nestedScrollView.setVisibility(VISIBLE);
            rlBottom.setVisibility(GONE);
            tvBackBan.setVisibility(GONE);
        }

        presenter = new InteractionPresenter((BaseActivity) context);

        // Returning false lets the field still handle the touch normally (focus and cursor) after
        // the padding and keyboard calls.
        etBan.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                applyKeyboardPadding();
                KeyboardUtils2.showSoftInput();
                return false;
            }
        });
        editPushInteraction.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                applyKeyboardPadding();
                KeyboardUtils2.showSoftInput();
                return false;
            }
        });
    }

    /**
     * Marks the entry whose UUID matches: the "error" path sets state 3 and clears its server
     * path, and any other path sets state 2 and stores it. Then it counts states over the whole
     * list. For example, with one uploaded image, one uploading image and the placeholder, a
     * success event for the second image gives 0 uploading and 2 uploaded, so the bar hides and
     * the counter shows "2".
     */
    private void updateImageState(String uuid, String netPath) {
        int underway = 0;
        int success = 0;
        int fail = 0;
        for (int i = 0; i < pushImages.size(); i++) {
            if (pushImages.get(i).getUpload_image_uuid().equals(uuid)) {
                if (netPath.equals("error")) {
                    pushImages.get(i).setImage_state(3);
                    pushImages.get(i).setNet_image_path("");
                } else {
                    pushImages.get(i).setImage_state(2);
                    pushImages.get(i).setNet_image_path(netPath);
                }
            }
            if (1 == pushImages.get(i).getImage_state()) {
                underway++;
            }
            if (2 == pushImages.get(i).getImage_state()) {
                success++;
            }
            if (3 == pushImages.get(i).getImage_state()) {
                // Only a flag: one failure or several show the same icon.
                fail = 1;
            }

        }
        if (underway > 0) {
            progressBarUpload.setVisibility(VISIBLE);
            // The max counts every entry, placeholder included, and progress is the number still
            // uploading; for example, 3 uploading images plus the placeholder give progress 3 of
            // 4.
            progressBarUpload.setMax(pushImages.size());
            progressBarUpload.setProgress(underway);
        } else {
            // Publish is enabled here even with no text and no images; callers that need the
            // stricter rule recompute it afterwards.
            tvPush.setClickable(true);
            tvPush.setTextColor(getResources().getColor(ThemeResources.getBorderColorRes(darkTheme, true)));
            // While any entry has failed, the success counter keeps whatever state it had before.
            if (fail != 0) {
                ivFailInfo.setVisibility(VISIBLE);
            } else {
                ivFailInfo.setVisibility(GONE);
                if (success > 0) {
                    tvSuccessNum.setVisibility(VISIBLE);
                    tvSuccessNum.setText("" + success);
                } else {
                    tvSuccessNum.setVisibility(GONE);
                }
            }
            progressBarUpload.setVisibility(GONE);
        }
    }

    /**
     * A back press first dismisses the keyboard, then saves and closes a visible panel; otherwise
     * it is left to other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardShowing) {
                hideKeyboard();
                return true;
            } else if (getVisibility() == VISIBLE) {
                saveAndClose();
                return true;
            }
        }
        return false;
    }

    /**
     * Records only the first positive height, and never on the device matched by the device check,
     * which uses the fixed height from animateIn. A zero height clears the bottom padding, but the
     * stored height is kept. For example, reports of 700 then 650 leave keyboardHeight at 700.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height > 0) {
            if (isHuaweiDevice()) {
                return;
            }
            if (keyboardHandled) {
                return;
            }
            keyboardHandled = true;
            keyboardHeight = height;
            applyKeyboardPadding();
        } else {
            KeyboardPaddingUtils.setBottomPadding(viewBottom, 0);
        }
    }

    @OnClick({R.id.iv_icon_close, R.id.tv_push_leave_message, R.id.tv_push_note, R.id.tv_push_question, R.id.tv_push_bug, R.id.tv_push, R.id.iv_close, R.id.tv_back_ban, R.id.tv_ban, R.id.iv_con_icon_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_con_icon_pic:
                // The fall-through into the tv_ban case is intentional.
                KeyboardUtils2.hideSoftInput(this);
                // 继续进入编辑模式
            case R.id.tv_ban:
                showEditMode();
                break;
            case R.id.iv_icon_close:
            case R.id.iv_close:
                saveAndClose();
                break;
            case R.id.tv_back_ban:
                hideKeyboard();
                showBanMode();
                break;
            case R.id.tv_push:
                // Blocks repeated taps before any check runs.
                ClickUtils.setTemporarilyDisabled(tvPush, 3);
                if (!SystemUtils.isNetworkAvailable()) {
                    ToastUtils2.showToast(getContext(), "网络连接不可用，请检查");
                    return;
                }
                List<String> netImagePath = new ArrayList<>();
                // Entries are checked in list order, so the first entry that is still uploading or
                // has failed decides: an uploading one only shows a toast, and a failed one opens
                // the failed-image dialog.
                for (int i = 0; i < pushImages.size(); i++) {
                    if (!TextUtils.isEmpty(pushImages.get(i).getNet_image_path())) {
                        netImagePath.add(pushImages.get(i).getNet_image_path());
                    }
                    if (1 == pushImages.get(i).getImage_state()) {
                        ToastUtils2.showToast(getContext(),"图片上传未完成，请稍后发布");
                        return;
                    }
                    if (3 == pushImages.get(i).getImage_state()) {
                        // Removes a previous dialog that is still attached before showing a new
                        // one, so two are never stacked.
                        if (errorDialog != null && errorDialog.isAdded()) {
                            ((BaseActivity) getContext()).getSupportFragmentManager().beginTransaction().remove(errorDialog).commit();
                        }
                        errorDialog = new InteractionPushImgErrorDialog( "发布图片", darkTheme);
                        errorDialog.setClickListener(submitClickListener);
                        errorDialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), "InteractionPushImgErroDialog");
                        return;
                    }
                }
                // Needs at least one uploaded image or non-blank text; the placeholder has no
                // server path and is never collected.
                if (netImagePath.size() <= 0 && TextUtils.isEmpty(content)) {
                    ToastUtils2.showToast(getContext(), "请选择发布内容");
                    return;
                }
                hideKeyboard();
                showLoading();
                // The result arrives later through eventBusDo, which also dismisses the loading
                // dialog.
                presenter.pushInteraction(courseTitle,courseId,classId,sourceId,content, category, netImagePath);
                break;
            // Each category tap sets the key and the radio styling together, so getCategory, the
            // saved draft and refreshSkin stay in step.
            case R.id.tv_push_question:
                category = "question";
                updateCategoryButtons(false, false, true, false);
                break;
            case R.id.tv_push_bug:
                category = "bug";
                updateCategoryButtons(false, false, false, true);
                break;
            case R.id.tv_push_note:
                category = "note";
                updateCategoryButtons(false, true, false, false);
                break;
            case R.id.tv_push_leave_message:
                category = "message";
                updateCategoryButtons(true, false, false, false);
                break;
        }
    }

    /**
     * Confirming in the failed-image dialog publishes with only the images that finished
     * uploading, since failed entries have an empty server path. Uploads still in progress block
     * it, as they do in the main publish path.
     */
    BaseDialogFragment.ViewClickListener submitClickListener = new BaseDialogFragment.ViewClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    List<String> netImagePath = new ArrayList<>();
                    for (int i = 0; i < pushImages.size(); i++) {
                        if (1 == pushImages.get(i).getImage_state()) {
                            ToastUtils2.showToast(getContext(),"图片上传未完成，请稍后发布");
                            return;
                        }
                        if (!TextUtils.isEmpty(pushImages.get(i).getNet_image_path())) {
                            netImagePath.add(pushImages.get(i).getNet_image_path());
                        }
                    }
                        if (netImagePath.size() <= 0 && TextUtils.isEmpty(content)) {
                            ToastUtils2.showToast(getContext(), "请选择发布内容");
                            return;
                        }
                        hideKeyboard();
                        showLoading();
                        presenter.pushInteraction(courseTitle,courseId,classId,sourceId,content, category, netImagePath);

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the slide-out and hands the current text to the host with the mode reported as false;
     * the stored draft is not touched here.
     */
    public void close() {
        opened = false;
        animateOut();
        if (inputListener != null) {
            inputListener.onContentChanged(content);
            inputListener.onModeChanged(false);
        }
    }

    public void hideKeyboard() {
        // The multi-line field's window token also serves the single-line field, since both are in
        // the same window.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editPushInteraction.getWindowToken(), 0);
    }

    /**
     * Places the bottom bar directly above the keyboard: y = screen height - keyboard height - bar
     * height - status bar height. For example, 2000 - 800 - 150 - 60 gives 990. It is skipped
     * while the bar has not been laid out (height 0).
     */
    public void setBottomLocation(int keyboardHeight) {
        int bottomHeight = interactionPushBottom.getHeight();
        if (bottomHeight > 0)
            interactionPushBottom.setY(((DensityUtils.getScreenHeight((Activity) getContext()) - keyboardHeight) - bottomHeight) - DensityUtils.getStatusBarHeight(getContext()));
    }

    public void setInputListener(InputListener newInputListener) {
        inputListener = newInputListener;
    }

    public void onUploadSuccess(final QiNiuUploadImageBean imageBean) {
        updateImageState(imageBean.getUuid(), imageBean.getNetPath());
        imageAdapter.notifyDataSetChanged();
    }

    public void onUploadFailed(QiNiuUploadImageBean imageBean) {
        // The "error" string is the marker updateImageState treats as a failed upload.
        updateImageState(imageBean.getUuid(), "error");
        imageAdapter.notifyDataSetChanged();
    }

    public boolean isHuaweiDevice() {
        // Compares the manufacturer and model, joined with no separator, against one fixed string.
        return TextUtils.equals("HUAWEIMHA-AL00", com.blankj.utilcode.util.DeviceUtils.getManufacturer() + com.blankj.utilcode.util.DeviceUtils.getModel());
    }

    /**
     * True between show and close.
     */
    public boolean isInputOpened() {
        return opened;
    }
}
