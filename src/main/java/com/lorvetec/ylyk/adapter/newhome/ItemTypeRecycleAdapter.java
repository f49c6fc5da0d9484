/*
 * Binds the rows of one nested home list, choosing a layout per item type, and lets the quote row
 * share its content as an image. A share, send or save tap records its choice in three mutable
 * fields, then asks for storage permission. Once the permission callback has run, the view is
 * handed to the image share helper. The helper's onPathReady callback reads those fields to save
 * the picture to the album or pass it to shareToWeChat. Because the fields are shared by every
 * row, only the latest tap decides where the next image goes.
 */
package com.lorvetec.ylyk.adapter.newhome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.NewHomePageBean;
import com.lorvetec.ylyk.bean.ShareImageBean;
import com.lorvetec.ylyk.bean.WXShareBean;
import com.lorvetec.ylyk.view.share.ShareCallback;
import com.lorvetec.ylyk.presenter.share.ImageShareHelper;
import com.lorvetec.ylyk.utils.format.DurationFormatter;
import com.lorvetec.ylyk.utils.ImageSaver;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

@NBSInstrumented
public class ItemTypeRecycleAdapter extends BaseMultiItemQuickAdapter<NewHomePageBean.ListBean, BaseViewHolder> {
    /**
     * Set by the save button and cleared by both WeChat buttons; onPathReady checks it first, so a
     * save wins even when shareTarget still holds an earlier value.
     */
    private boolean saveToAlbum = false;
    /**
     * Either "people" or "pengyouquan" once a WeChat button is tapped; null until then, which
     * makes onPathReady do nothing unless a save was asked for.
     */
    private String shareTarget = null;
    /**
     * Holds the quote row's intro text and becomes the WeChat message title; stays at the previous
     * value after a save tap.
     */
    private String shareTitle = null;
    /**
     * Made once per adapter in the constructor; its callback reads the three fields above when the
     * image path is ready.
     */
    private final ImageShareHelper shareHelper;


    @Override
    protected void convert(BaseViewHolder helper, NewHomePageBean.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * Maps each item type to its layout. Type 0 has a layout but no case in bindItem, so those
     * rows are inflated and left unbound.
     */
    public ItemTypeRecycleAdapter(List<NewHomePageBean.ListBean> data) {
        super(data);
        addItemType(1, R.layout.item_newhome_recycle_text);
        addItemType(2, R.layout.item_newhome_recycle_voice);
        addItemType(3, R.layout.item_newhome_recycle_video);
        addItemType(4, R.layout.item_newhome_recycle_quotes);
        addItemType(0, R.layout.item_newhome_recycle_null);
        shareHelper = new ImageShareHelper(new ShareCallback() {

            @Override
            public void onImagesLoaded(List<ShareImageBean> list) {

            }

            @Override
            public void onPathReady(String path) {
                if (saveToAlbum) {
                    ImageSaver.save(getContext(), path);
                    Toast.makeText(getContext(), "图片已保存至相册", Toast.LENGTH_SHORT).show();
                } else if (shareTarget != null) {
                    WXShareBean wxShareBean = new WXShareBean();
                    wxShareBean.setTitle(shareTitle);
                    wxShareBean.setAbsolutePath(path);
                    shareToWeChat(shareTarget, wxShareBean);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public Context getContext() {
                return ItemTypeRecycleAdapter.this.getContext();
            }
        });
    }

    /**
     * Fills the row for its view type and wires the quote row's buttons. The title font is loaded
     * from assets on every bind, and each case may load another font.
     */
    protected void bindItem(final BaseViewHolder helper, final NewHomePageBean.ListBean item) {
        //设置字体
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-SemiBold.ttf");
        // The adapter position taken here decides whether the divider is hidden. With three items,
        // position 2 equals size minus 1 and hides the line, while positions 0 and 1 show it.
        final int pos = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imageView = helper.getView(R.id.imv_cover);
                Glide.with(YLApp.getAppContext()).load(item.getCover()).into(imageView);
                TextView textView = helper.getView(R.id.content);
                //设置字体
                Typeface typeContent = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
                textView.setTypeface(typeContent);
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.intro, item.getIntro());
                // The number is turned into text, because the view holder's setText with an int
                // would look it up as a resource id.
                helper.setText(R.id.vocabulary_Or_Duration, item.getVocabulary()+"");
                helper.setText(R.id.content, item.getContent());
                ((TextView) helper.getView(R.id.title)).setTypeface(typeFace);
                if (pos == getData().size() - 1) {
                    helper.setVisible(R.id.line, false);
                } else {
                    helper.setVisible(R.id.line, true);
                }
                break;
            case 2:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.intro, item.getIntro());
                // Voice and video rows show a formatted duration in the same view where text rows
                // show a number.
                helper.setText(R.id.vocabulary_Or_Duration, DurationFormatter.format(item.getDuration()));
                ((TextView) helper.getView(R.id.title)).setTypeface(typeFace);
                ImageView imageView1 = helper.getView(R.id.imv_cover);
                Glide.with(YLApp.getAppContext()).load(item.getCover()).into(imageView1);
                if (pos == getData().size() - 1) {
                    helper.setVisible(R.id.line, false);
                } else {
                    helper.setVisible(R.id.line, true);
                }
                break;

            case 3:
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.intro, item.getIntro());
                helper.setText(R.id.vocabulary_Or_Duration, DurationFormatter.format(item.getDuration()));
                ((TextView) helper.getView(R.id.title)).setTypeface(typeFace);
                // The video layout puts the cover into a different image view than the other row
                // types.
                ImageView imageView2 = helper.getView(R.id.imv_cover_bg);
                Glide.with(YLApp.getAppContext()).load(item.getCover()).into(imageView2);
                if (pos == getData().size() - 1) {
                    helper.setVisible(R.id.line, false);
                } else {
                    helper.setVisible(R.id.line, true);
                }
                break;

            case 4:
                // The date string must be at least 10 characters, or substring throws. For a
                // 12-character value, the month field shows characters 0 to 6 plus 10 to 11, and
                // the day shows 8 to 9; character 7 is dropped.
                String date = item.getWord_date().substring(0, 7);
                String day = item.getWord_date().substring(8, 10);
                String year = item.getWord_date().substring(10);
                helper.setText(R.id.day, day);
                helper.setText(R.id.mouth, date + year);
                helper.setText(R.id.like_num, item.getLike_count() + "");
                helper.setText(R.id.quotes_content, item.getIntro());
                helper.setText(R.id.quotes_author, "— " + item.getWord_author() + " —");
                Typeface contentQuote = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Medium.ttf");
                ((TextView) helper.getView(R.id.quotes_content)).setTypeface(contentQuote);
                // The like view's selected state mirrors the item's like flag, and any nonzero
                // value counts as liked.
                helper.getView(R.id.like_num).setSelected(item.getIsLike() != 0);
                // The position is read when the click happens, not when the row is bound, and
                // header rows are subtracted so the outer listener can index straight into the
                // data list.
                helper.getView(R.id.like_num).setOnClickListener(v -> setOnItemChildClick(v, helper.getAdapterPosition() - getHeaderLayoutCount()));
                Typeface dateQuotes = Typeface.createFromAsset(getContext().getAssets(), "font/CormorantGaramond-Regular.ttf");
                TextView tv_date = helper.getView(R.id.day);
                TextView tv_mouth = helper.getView(R.id.mouth);
                TextView tv_author_quotes = helper.getView(R.id.quotes_author);
                tv_date.setTypeface(dateQuotes);
                tv_mouth.setTypeface(dateQuotes);
                tv_author_quotes.setTypeface(dateQuotes);
                ImageView imageView3 = helper.getView(R.id.imv_cover);
                Glide.with(YLApp.getAppContext()).load(item.getCover()).into(imageView3);
                //控制分享layout
                final AutoLinearLayout shareLayout = helper.getView(R.id.share_show);
                helper.getView(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareLayout.getVisibility() == View.GONE) {
                            shareLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                helper.getView(R.id.share2pengyouquan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fields must be set before requestSharePermission, because the
                        // permission callback and then onPathReady read them later.
                        saveToAlbum = false;
                        shareTitle = item.getIntro();
                        shareTarget = "pengyouquan";
                        requestSharePermission(helper);
                    }
                });
                helper.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareLayout.getVisibility() == View.VISIBLE) {
                            shareLayout.setVisibility(View.GONE);
                        }

                    }
                });
                helper.getView(R.id.share2people).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveToAlbum = false;
                        shareTitle = item.getIntro();
                        shareTarget = "people";
                        requestSharePermission(helper);
                    }
                });
                helper.getView(R.id.saveLocal).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the album flag changes here, and onPathReady checks it before it
                        // looks at shareTarget.
                        saveToAlbum = true;
                        requestSharePermission(helper);
                    }
                });
                break;

        }
    }

    /**
     * Asks for storage permission and, once allowed, gives the row's content view to the share
     * helper to turn into an image. If the check fails, it opens the library's settings dialog
     * instead.
     */
    private void requestSharePermission(BaseViewHolder helper) {
        // Every row type that reaches this method must have a view with this id.
        final View view = helper.getView(R.id.content);
        AndPermission.with(getContext()).requestCode(100).permission(Permission.STORAGE)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(getContext(), rationale).show();
                    }
                }).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                if (AndPermission.hasPermission(getContext(), grantedPermissions)) {
                    shareHelper.share(view);
                } else {
                    // The cast requires getContext() to be an Activity, or it throws
                    // ClassCastException.
                    AndPermission.defaultSettingDialog((Activity) getContext(), 400).show();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // The failure path runs the same check as the success path, so it shares whenever
                // hasPermission still reports the permission as held.
                if (AndPermission.hasPermission(getContext(), deniedPermissions)) {
                    shareHelper.share(view);
                } else {
                    AndPermission.defaultSettingDialog((Activity) getContext(), 400).show();
                }
            }

        }).start();
    }

    /**
     * Builds a WeChat image message from the saved file path and sends it through the app's WeChat
     * API object. Any exception along the way is caught and printed, so callers get no error back.
     */
    public void shareToWeChat(String target, WXShareBean wxShareBean) {
        try {
            String title = wxShareBean.getTitle();
            String path = wxShareBean.getAbsolutePath();

            WXMediaMessage msg = new WXMediaMessage();
            WXImageObject wxImageObject = new WXImageObject();
            wxImageObject.imagePath = path;
            msg.mediaObject = wxImageObject;

            // A null title leaves the message title at its default; the description is always the
            // fixed text below.
            if (title != null) {
                msg.title = title;
            }
            msg.description = "学无用的英文，做自由的灵魂，和友邻一起睁眼看世界";

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = makeUniqueId("image");
            req.message = msg;
            // -1 marks a target that matches neither case, and in that case the request's scene is
            // left at its default.
            int where = -1;
            switch (target) {
                case "people":
                    where = SendMessageToWX.Req.WXSceneSession;
                    break;
                case "pengyouquan":
                    where = SendMessageToWX.Req.WXSceneTimeline;
                    break;
            }
            if (where != -1) {
                req.scene = where;
            }
            // The application context must be a YLApp, or this cast throws and the catch below
            // handles it.
            YLApp application = (YLApp)getContext().getApplicationContext();
            application.getWxApi().sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the current time in milliseconds to the tag, so "image" at 12345 ms gives "image12345".
     * Two calls in the same millisecond give the same id.
     */
    private String makeUniqueId(String tag) {
        return tag == null ? String.valueOf(System.currentTimeMillis())
                : (tag + System.currentTimeMillis());
    }
}
