/*
 * Binds rows of a home-feed video list, turning each HomeVideoItemBean.VideoListBean into one
 * AutoCompleteAfterFullscreen player row with like and comment counts, author name and avatar. For
 * each row, bindVideoItem wires the share and playback callbacks, then asks a VideoResourceLoader
 * for the video, poster, avatar and subtitle. The loader's callbacks fill the player and record
 * resolved URLs in two position-keyed maps that callers read via getVideoUrls and getIconUrls.
 * Playback analytics use adapter-wide state (playStarted, playEnded, playDuration and a 4-second
 * ticker), so start and stop events from every row's player share one session. setFileSid must get
 * a non-null value before rows are bound.
 */
package com.lorvetec.ylyk.adapter.newhome;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.FileSidBean;
import com.lorvetec.ylyk.bean.HomeVideoItemBean;
import com.lorvetec.ylyk.fragment.video.VideoResourceLoader;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.crypto.EncryptUtil;
import com.lorvetec.ylyk.utils.time.DurationFormatter;
import com.lorvetec.ylyk.view.AutoCompleteAfterFullscreen;
import com.lorvetec.ylyk.view.dialog.FreeShareCenterDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing LoadMoreModule lets the base adapter provide its load-more module for paging.
 */
public class VideoNewHomeAdapter extends BaseQuickAdapter<HomeVideoItemBean.VideoListBean, BaseViewHolder> implements LoadMoreModule {
    private static final String TAG = "VideoNewHomeAdapter";
    /**
     * Only its null check is read here: while it is null, every bind returns without touching the
     * row.
     */
    private FileSidBean fileSid;

    /**
     * playStarted starts false and playEnded starts true. So the first onPlayStart opens a
     * session, and an onPlayStop before any start sends nothing.
     */
    private boolean playStarted = false;
    private boolean playEnded = true;
    /**
     * Seconds credited by the ticker in the current session; reset to 0 on start and again after
     * the end event is sent.
     */
    private int playDuration = 0;
    // Counts playback time in 4-second steps while a video is playing
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Rescheduling before counting keeps one message in flight. Because onPlayStart sends
            // the first message at once, the time is rounded up: stopping 9 s after start gives
            // ticks at 0, 4 and 8 s, so play_duration is 12.
            progressHandler.sendEmptyMessageDelayed(0, 4000);
            playDuration += 4;
            return false;
        }
    });

    /**
     * Called by the base adapter for each row it shows, including holders reused for a new item,
     * so everything set in bindVideoItem overwrites the previous item's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeVideoItemBean.VideoListBean item) {
        bindVideoItem(helper, item);
    }

    /**
     * layoutResId is the row layout. It must contain user_center, video_share, comment_like,
     * comment_this, videoplayer, user_icon and user_name, which bindVideoItem looks up.
     */
    public VideoNewHomeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Keyed by holder.getAdapterPosition() at bind time. That position counts header rows, unlike
     * the header-adjusted index passed to setOnItemChildClick, and a rebind at the same position
     * overwrites the entry.
     */
    private SparseArray<String> videoUrls = new SparseArray<>();
    private SparseArray<String> iconUrls = new SparseArray<>();

    protected void bindVideoItem(final BaseViewHolder holder, final HomeVideoItemBean.VideoListBean item) {
        if (fileSid == null) return;
        // One-element array so the share callback can read a URL that onImageReady writes later;
        // it stays null until the poster URL arrives.
        final String[] iconUrl = {null};
        // Captured once for the loader callbacks, whereas the click listeners below read the
        // position again at tap time and subtract the header rows.
        final int adapterPosition = holder.getAdapterPosition();
        holder.getView(R.id.user_center).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.video_share).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.comment_like).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));
        holder.getView(R.id.comment_this).setOnClickListener(v -> setOnItemChildClick(v, holder.getAdapterPosition() - getHeaderLayoutCount()));

        final String videoName = item.getVideo_name_zh();
        final AutoCompleteAfterFullscreen videoPlayer = (AutoCompleteAfterFullscreen) holder.getView(R.id.videoplayer);

        // A new callback object is set on every bind, replacing the one left by the row's previous
        // item.
        videoPlayer.setOnBackPressClick(new AutoCompleteAfterFullscreen.OnBackPressClick() {
            @Override
            public void onBackPress() {
            }

            @Override
            public void onShare(boolean isFullscreenAuto) {
                // The dialog gets an image only if the icon URL has already arrived; otherwise it
                // opens at once without one. getContext() must be an AppCompatActivity for either show
                // call.
                final FreeShareCenterDialog dialog = FreeShareCenterDialog.newInstance();
                dialog.setType("Video");
                dialog.setUniqueId(item.getUnique_id());
                dialog.setTitle(item.getVideo_name_zh());

                if (iconUrl[0] != null) {
                    Glide.with(YLApp.getContext()).downloadOnly().load(iconUrl[0]).into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                            String shareImagePath = resource.getAbsolutePath();
                            dialog.setImagePath(shareImagePath);
                            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "freeShareCenterDialog");
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "freeShareCenterDialog");
                        }
                    });
                } else {
                    dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "freeShareCenterDialog");
                }
            }
        });

        videoPlayer.setOnMediaChangeListener(new AutoCompleteAfterFullscreen.OnMediaChangeListener() {
            @Override
            public void onPlayStart() {
                // The guard turns repeated start callbacks into a single start event.
                // removeMessages before sending ensures only one tick chain runs.
                if (!playStarted) {
                    playStarted = true;
                    playEnded = false;
                    videoPlayer.getCurrentPositionWhenPlaying();
                    videoPlayer.getDuration();
                    playDuration = 0;
                    progressHandler.removeMessages(0);
                    progressHandler.sendEmptyMessage(0);
                    JSONObject jsonObject = new JSONObject();
                    // If a put throws, it and the fields after it are missing from the event,
                    // which is still sent.
                    try {
                        jsonObject.put("video_name", item.getVideo_name_zh());
                        jsonObject.put("video_ID", item.getUnique_id());
                        jsonObject.put("video_maker", item.getUp_master().getNickname());
                        jsonObject.put("video_category", item.getVideo_name_zh());
                        jsonObject.put("video_position", "首页");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsUtils.track("video_startplay", jsonObject);
                }
            }

            @Override
            public void onPlayStop() {
                // Only a session opened by onPlayStart is closed; stopping the ticker first
                // freezes playDuration for the report.
                if (!playEnded) {
                    playEnded = true;
                    playStarted = false;
                    progressHandler.removeMessages(0);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("video_name", item.getVideo_name_zh());
                        jsonObject.put("video_ID", item.getUnique_id());
                        jsonObject.put("video_maker", item.getUp_master().getNickname());
                        jsonObject.put("video_category", item.getVideo_name_zh());
                        jsonObject.put("play_duration", playDuration);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AnalyticsUtils.track("video_endplay", jsonObject);
                    playDuration = 0;
                }
            }

            @Override
            public void onPlayError() {
                Log.e(TAG, "onError");
            }

            @Override
            public void onPlayEnd() {
                Log.e(TAG, "onEnd");
            }
        });

        String video_url = item.getVideo_url();
        String thumb_url = item.getThumb_url();
        // The loader reports each resource with the type tag given to load(). onMediaReady handles
        // "video" and "srt", onImageReady handles "icon" and "userIcon", and any other tag is
        // ignored.
        final VideoResourceLoader loader = new VideoResourceLoader(new VideoResourceLoader.ResourceListener() {
            @Override
            public void onMediaReady(String path, String type) {
                switch (type) {
                    case "video":
                        videoUrls.put(adapterPosition, path);
                        // Gives the player its source and title in normal, non-fullscreen mode.
                        videoPlayer.setUp(path, videoName, Jzvd.SCREEN_NORMAL);
                        break;
                    case "srt":
                        // The file name comes from EncryptUtil.encrypt on the URL path only. URLs
                        // that differ only in their query string therefore share one cached .srt
                        // file and one OkGo tag.
                        String sub = Uri.parse(path).getPath();
                        String filename = EncryptUtil.encrypt(sub);
                        // Downloads into the app's external cache directory under that name plus
                        // ".srt".
                        OkGo.get(path).tag(filename).execute(new FileCallback(getContext().getExternalCacheDir().getAbsolutePath(), filename + ".srt") {
                            @Override
                            public void onSuccess(Object result, Call call, Response response) {
                                // The result is cast to File, and its absolute path is handed to
                                // the player as the subtitle source.
                                onFileReady((File) result, call, response);
                            }

                            public void onFileReady(File file, Call call, Response response) {
                                String videoPath = file.getAbsolutePath();

                                videoPlayer.setSubTitle(videoPath);
                            }

                            @Override
                            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                // On failure no subtitle is set, and the row plays without one.
                                super.onError(call, response, e);
                            }
                        });
                        break;
                }

            }

            @Override
            public void onImageReady(String url, String type) {
                switch (type) {
                    case "icon":
                        // Stores the URL for the share callback and the position map, then loads
                        // it as the poster; fallback(hold1) is shown when the URL is null.
                        iconUrl[0] = url;
                        iconUrls.put(adapterPosition, url);
                        Glide.with(getContext()).load(url).fallback(R.mipmap.hold1).into(videoPlayer.posterImageView);
                        break;
                    case "userIcon":
                        ImageView userIcon = holder.getView(R.id.user_icon);
                        Glide.with(getContext()).load(url).fallback(R.mipmap.hold1).into(userIcon);
                        break;
                }
            }
        });
        String like_count = item.getLike_count();
        String comment_totals = item.getComment_totals();
        TextView likeCount = holder.getView(R.id.comment_like);
        TextView commentsCount = holder.getView(R.id.comment_this);
        // like_count and comment_totals must parse as int; a NumberFormatException is not caught
        // and escapes convert().
        int count = Integer.parseInt(like_count);
        // Counts up to 999 show as they are. Larger ones are divided by 1000 with at most one
        // decimal: 1540 gives "1.5k", 2000 gives "2k".
        if (count <= 999) {
            likeCount.setText(count + "");
        } else {
            likeCount.setText(new DecimalFormat("#0.#").format(count * 1.0 / 1000) + "k");
        }
        count = Integer.parseInt(comment_totals);
        if (count <= 999) {
            commentsCount.setText(count + "");
        } else {
            commentsCount.setText(new DecimalFormat("#0.#").format(count * 1.0 / 1000) + "k");
        }
        // Any non-zero is_like marks the like view as selected.
        likeCount.setSelected(item.getIs_like() != 0);
        holder.setText(R.id.user_name, item.getUp_master().getNickname());
        String userIcon = item.getUp_master().getAvatar_url();
        String subtitle = item.getSubtitle_url();
        // The four loads share one try, so an exception from one skips the loads after it. A
        // failing video load leaves the poster, avatar and subtitle unrequested.
        try {
            loader.load(video_url, "video");
            loader.load(thumb_url, "icon");
            loader.load(userIcon, "userIcon");
            loader.load(subtitle, "srt");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or unparseable duration leaves the total-time text unchanged, which on a
        // reused holder is the previous item's value.
        try {
            String duration = DurationFormatter.format(Integer.parseInt(item.getDuration()));
            videoPlayer.totalTimeTextView.setText(duration);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the field itself. An entry appears only after the loader reports a video for that
     * position.
     */
    public SparseArray<String> getVideoUrls() {
        return videoUrls;
    }

    public SparseArray<String> getIconUrls() {
        return iconUrls;
    }

    /**
     * Rows bound while this was null stay unfilled until the adapter binds them again.
     */
    public void setFileSid(FileSidBean fileSid) {
        this.fileSid = fileSid;
    }
}
