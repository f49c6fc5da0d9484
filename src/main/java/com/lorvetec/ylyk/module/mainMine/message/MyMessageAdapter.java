/*
 * Binds message rows in one of three layouts chosen in convert. A message with a source shows the
 * reply text, the original comment with its pictures, and the course name. A message with no
 * source shows a reply from a fixed sender, unless the type is "course_msg", which shows a course
 * notice. Long texts are measured with StaticLayout and shortened behind an expand button, and the
 * expanded state is kept on the bean. Picture taps go through the two listener classes into
 * openBeanImages or openImageList, which start ImageZoomListActivity.
 */
package com.lorvetec.ylyk.module.mainMine.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.MyMessageBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.module.interaction.selectPicture.ImageZoomListActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.EllipsisUtils;
import com.lorvetec.ylyk.utils.TimeUtils;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MyMessageBean, BaseViewHolder> {

    /**
     * Three columns for both picture grids; the spacing decorations read the count back from their
     * layout manager.
     */
    private final int spanCount = 3;
    private int screenWidth;
    private int screenHeight;
    private int shortSide;       // 短边
    /**
     * Pixels taken off the screen width when measuring text: commentOffset (80dp) for the original
     * comment and replyOffset (48dp) for the reply text.
     */
    private int commentOffset;
    private int replyOffset;
    /**
     * When true, the reply text view is hidden and its line measurement and expand handling are
     * skipped.
     */
    private boolean isCompact;
    /**
     * Compared only with "course_msg", and only for rows without a source, to choose the course
     * notice layout.
     */
    private String messageType;

    public MyMessageAdapter(Context context, int layoutResId, List<MyMessageBean> data, boolean isCompact, String messageType) {
        super(layoutResId, data);
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        // shortSide is the smaller screen dimension, so it is the same in portrait and landscape;
        // for example, 1080 x 2340 gives 1080.
        if (screenWidth > screenHeight) {
            shortSide = screenHeight;
        } else {
            shortSide = screenWidth;
        }
        commentOffset = DensityUtils.dip2px(context, 80.0F);
        replyOffset = DensityUtils.dip2px(context, 48.0F);
        this.isCompact = isCompact;
        this.messageType = messageType;
    }

    /**
     * Colors exactly the first five characters, the length of each "发表…：" prefix. Shorter content
     * is colored in full.
     */
    private SpannableString colorPrefix(String content) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#006666"));
        spannableString.setSpan(foregroundColorSpan, 0, Math.min(5, content.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows a comment's pictures in one of two views. Two or more go into the grid RecyclerView,
     * exactly one goes into the single ImageView, and null or empty hides both. The layout
     * manager, decoration and adapter are rebuilt on every bind because the views come from a
     * reused holder.
     */
    private void bindImageGrid(final List<String> pictures, RecyclerView commentPics, ImageView commentPic) {
        if (pictures != null && pictures.size() > 1) {
            commentPics.setVisibility(View.VISIBLE);
            commentPic.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            commentPics.setLayoutManager(layoutManager);
            commentPics.setHasFixedSize(true);
            ((SimpleItemAnimator) commentPics.getItemAnimator()).setSupportsChangeAnimations(false);
            int itemDp;
            // Tablet thumbnails scale with the short screen side; phones use a fixed 98 before dp
            // conversion.
            if (PlayerState.isTablet) {
                itemDp = (int) (shortSide * 0.09074074074074075);
            } else {
                itemDp = 98;
            }
            int itemSize = DensityUtils.dp2px(itemDp);

            // 处理每列的水平间距
            for (int i = 0; i < commentPics.getItemDecorationCount(); ++i) {
                commentPics.removeItemDecorationAt(i);
            }
            // Existing decorations are removed first, so a reused RecyclerView does not stack this
            // bind's column offsets on a previous bind's.
            commentPics.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    int spanCount = layoutManager.getSpanCount();
                    int screenWidth = SystemUtils.getScreenWidth(view.getContext());
                    // The space left after three thumbnails and a 55dp margin is split into
                    // (spanCount-1)*spanCount parts, and column c shifts right by c parts. For
                    // example, width 1080px, item 294px and margin 165px leave 33px, so space is
                    // 5.5 and columns 0, 1 and 2 get offsets 0, 5 and 11.
                    double totalSpacing = (double) screenWidth - itemSize * spanCount - DensityUtils.dp2px(55);
                    double space = totalSpacing / ((spanCount - 1) * spanCount);
                    int column = position % spanCount;
                    outRect.left = (int) (space * column);
                }
            });
            ImageListAdapter itemAdapter = new ImageListAdapter(pictures, itemSize);
            commentPics.setAdapter(itemAdapter);
            // The tapped position goes through PicListClickListener to openImageList, which opens
            // the viewer on this list.
            itemAdapter.setOnItemClickListener(new PicListClickListener(this, pictures));
        } else if (pictures != null && pictures.size() == 1) {
            commentPics.setVisibility(View.GONE);
            commentPic.setVisibility(View.VISIBLE);
            if (pictures.size() > 0) {
                // Decodes into a square of dp2px(154)/1.2 pixels (385px at density 3), with center
                // crop and 4dp rounded corners.
                Glide.with(getContext()).load(pictures.get(0))
                        .override((int) (DensityUtils.dp2px(154) / 1.2f), (int) (DensityUtils.dp2px(154) / 1.2f))
                        .error(R.mipmap.note_default_icon5).placeholder(R.mipmap.note_default_icon5)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .apply(new com.bumptech.glide.request.RequestOptions().transform(new MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(DensityUtils.dp2px(4))))).into(commentPic);
            }
            // Unlike the grid, this click sends only the list, with no position extra.
            commentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pictures);
                    getContext().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            commentPics.setVisibility(View.GONE);
            commentPic.setVisibility(View.GONE);
        }
    }

    /**
     * Opens ImageZoomListActivity on the bean's reply pictures with the tapped index as the
     * "position" extra. The Unit return type suits Kotlin function callers, and the method returns
     * null.
     */
    private Unit startImageViewer(MyMessageBean bean, Integer position) {
        Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
        intent.putStringArrayListExtra("list", bean.getReplyPics());
        intent.putExtra("position", position);
        getContext().startActivity(intent);
        return null;
    }

    /**
     * Same as startImageViewer but for any picture list; the list must be an ArrayList, since it
     * is cast to one for the intent extra.
     */
    private Unit startImageListViewer(List pictures, Integer position) {
        Intent intent = new Intent(getContext(), ImageZoomListActivity.class);
        intent.putStringArrayListExtra("list", (ArrayList<String>) pictures);
        intent.putExtra("position", position);
        getContext().startActivity(intent);
        return null;
    }

    /**
     * Fills one recycled row. Holders are reused across all three layouts, so each branch sets the
     * visibility of the views it depends on.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyMessageBean item) {
        ImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.question_content);
        TextView acritique = helper.getView(R.id.expert_critique);
        TextView tv_time = helper.getView(R.id.question_time);
        TextView tv_nickName = helper.getView(R.id.tv_nickName);
        TextView expand_tv = helper.getView(R.id.expand_tv);
        RecyclerView rv_pic = helper.getView(R.id.rv_pic);
        LinearLayout ll_question = helper.getView(R.id.ll_question);
        TextView tv_question = helper.getView(R.id.tv_question);
        TextView comment_content = helper.getView(R.id.comment_content);
        TextView comment_expand_tv = helper.getView(R.id.comment_expand_tv);
        RecyclerView rv_comment_pic = helper.getView(R.id.rv_comment_pic);
        ImageView image_comment_pic = helper.getView(R.id.image_comment_pic);
        TextView tv_course_name = helper.getView(R.id.tv_course_name);
        // Source present: shows the other user, the reply text, the original comment and the
        // course name, and hides the question label and the reply picture grid.
        if (item.getSource() != null) {
            name.setVisibility(View.VISIBLE);
            tv_nickName.setVisibility(View.VISIBLE);
            ll_question.setVisibility(View.VISIBLE);
            tv_question.setVisibility(View.GONE);
            comment_content.setVisibility(View.VISIBLE);
            tv_course_name.setVisibility(View.VISIBLE);
            rv_pic.setVisibility(View.GONE);
            // Nickname and avatar are set only when the source carries a user; the avatar is
            // circle-cropped at dp2px(40)/1.2 pixels.
            if (item.getSource().getUser() != null) {
                tv_nickName.setText(item.getSource().getUser().getNickname());
                Glide.with(getContext()).load(item.getSource().getUser().getAvatarUrl()).circleCrop().placeholder(R.mipmap.note_rank_default_avatar)
                        .error(R.mipmap.note_rank_default_avatar)
                        .override((int) (DensityUtils.dp2px(40) / 1.2f), (int) (DensityUtils.dp2px(40) / 1.2f)).into(avatar);
            }
            tv_time.setText(TimeUtils.formatTime(item.getCreateTime()));
            // Both modes show the content, and only the full mode adds the reply text with its own
            // expand handling.
            if (isCompact) {
                name.setText(item.getContent());
                acritique.setVisibility(View.GONE);
            } else {
                name.setText(item.getContent());
                acritique.setVisibility(View.VISIBLE);
                String replyContent = item.getSource().getReplyContent();
                acritique.setText(replyContent);
                // Rows already expanded skip measurement and keep the full reply set above.
                if (item.getSource().isIs_expand()) {
                    expand_tv.setVisibility(View.GONE);
                } else {
                    // Measures the reply with the TextView's own paint at screen width minus
                    // replyOffset, so the line count is known before layout.
                    StaticLayout layout = new StaticLayout(replyContent, acritique.getPaint(), screenWidth - replyOffset,
                            Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
                    int lineCount = layout.getLineCount();
                    if (lineCount <= 3) {
                        expand_tv.setVisibility(View.GONE);
                    } else {
                        expand_tv.setVisibility(View.VISIBLE);
                        acritique.setText(EllipsisUtils.ellipsizeAtLine(layout, replyContent, 2));
                        expand_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                // The flag lives on the bean's source, so a later rebind takes the
                                // expanded branch. The comment text below reads the same flag, so
                                // expanding either text shows both in full after a rebind.
                                item.getSource().setIs_expand(true);
                                acritique.setText(replyContent);
                                expand_tv.setVisibility(View.GONE);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    }
                }
            }
            if (item.getSource() != null) {
                MyMessageBean.SourceBean.CommentBean comment = item.getSource().getComment();
                if (comment != null) {
                    String text = "";
                    // Maps the comment category to a prefix; any other category leaves the prefix
                    // empty.
                    switch (comment.getCategory()) {
                        case "message":
                            text = "发表留言：";
                            break;
                        case "question":
                            text = "发表提问：";
                            break;
                        case "note":
                            text = "发表笔记：";
                            break;
                    }
                    // Prefix and comment are measured and shortened together, so colorPrefix still
                    // finds the prefix at the start.
                    String all = text + item.getSource().getComment().getContent();
                    comment_content.setText(colorPrefix(all));
                    if (item.getSource().isIs_expand()) {
                        comment_expand_tv.setVisibility(View.GONE);
                    } else {
                        // Same three-line rule as the reply, but measured at screen width minus
                        // commentOffset.
                        StaticLayout layout = new StaticLayout(all, comment_content.getPaint(), screenWidth - commentOffset,
                                Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
                        if (layout.getLineCount() <= 3) {
                            comment_expand_tv.setVisibility(View.GONE);
                        } else {
                            comment_expand_tv.setVisibility(View.VISIBLE);
                            comment_content.setText(colorPrefix(EllipsisUtils.ellipsizeAtLine(layout, all, 2)));
                            comment_expand_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    item.getSource().setIs_expand(true);
                                    comment_content.setText(colorPrefix(all));
                                    comment_expand_tv.setVisibility(View.GONE);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                        }
                    }
                    // Runs only when a comment exists, so a source without a comment skips picture
                    // and course name binding.
                    bindImageGrid(item.getSource().getComment().getImgUrls(), rv_comment_pic, image_comment_pic);
                    // The course name is wrapped in 《》 title marks.
                    if (item.getSource() != null && item.getSource().getCourse() != null)
                        tv_course_name.setText(String.format("《%s》", item.getSource().getCourse().getCourseName()));
                }
            }
        } else {
            // No source and not a course notice: a fixed avatar, sender name and caption, with the
            // item content in comment_content and the item reply in the reply text view.
            if (!"course_msg".equals(messageType)) {
                avatar.setImageResource(R.mipmap.dc_news_my_friend);
                tv_nickName.setText("示例客服团队");
                name.setText("回复了你的反馈");
                comment_content.setText(item.getContent());
                acritique.setText(item.getReply());
                tv_question.setVisibility(View.VISIBLE);
                tv_course_name.setVisibility(View.GONE);
                comment_expand_tv.setVisibility(View.GONE);
                rv_comment_pic.setVisibility(View.GONE);
                image_comment_pic.setVisibility(View.GONE);
                rv_pic.setVisibility(View.GONE);
                // The reply grid is rebuilt only when reply pictures exist; otherwise it stays
                // hidden by the reset just above.
                if (item.getReplyPics() != null && item.getReplyPics().size() > 0) {
                    rv_pic.setVisibility(View.VISIBLE);
                    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
                    rv_pic.setLayoutManager(layoutManager);
                    rv_pic.setHasFixedSize(true);
                    ((SimpleItemAnimator) rv_pic.getItemAnimator()).setSupportsChangeAnimations(false);
                    int itemDp;
                    if (PlayerState.isTablet) {
                        // Reply thumbnails are larger than comment thumbnails: a larger share of
                        // the short side on tablets, and 106 on phones.
                        itemDp = (int) (shortSide * 0.09814814814814815);
                    } else {
                        itemDp = 106;
                    }
                    int itemSize = DensityUtils.dp2px(itemDp);
                    // 处理每列的水平间距
                    for (int i = 0; i < rv_pic.getItemDecorationCount(); ++i) {
                        rv_pic.removeItemDecorationAt(i);
                    }
                    rv_pic.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            super.getItemOffsets(outRect, view, parent, state);
                            int position = parent.getChildAdapterPosition(view);
                            int spanCount = layoutManager.getSpanCount();
                            int screenWidth = SystemUtils.getScreenWidth(view.getContext());
                            // Same column spacing formula as bindImageGrid, but with a 32dp margin
                            // in place of 55dp.
                            double totalSpacing = (double) screenWidth - itemSize * spanCount - DensityUtils.dp2px(32);
                            double space = totalSpacing / ((spanCount - 1) * spanCount);
                            int column = position % spanCount;
                            outRect.left = (int) (space * column);
                        }
                    });
                    ImageListAdapter itemAdapter = new ImageListAdapter(item.getReplyPics(), itemSize);
                    rv_pic.setAdapter(itemAdapter);
                    // Taps go through BeanPicClickListener to openBeanImages, which reads the
                    // pictures again from the bean's reply list.
                    itemAdapter.setOnItemClickListener(new BeanPicClickListener(this, item));
                }
                // Question pictures reuse the comment picture views; when there are none, those
                // views stay GONE from above.
                if (item.getQuestionPics() != null && item.getQuestionPics().size() > 0) {
                    bindImageGrid(item.getQuestionPics(), rv_comment_pic, image_comment_pic);
                }
            } else {
                // Course notice: title, content, divider, avatar and time are shown, and the other
                // layouts' views are hidden.
                TextView tvCourseMsgCourseName = helper.getView(R.id.tv_course_msg_course_name);
                TextView tvCourseMsgCourseContent = helper.getView(R.id.tv_course_msg_course_content);
                View courseMsgDividerLine = helper.getView(R.id.course_message_divider_line);
                tvCourseMsgCourseName.setVisibility(View.VISIBLE);
                tvCourseMsgCourseContent.setVisibility(View.VISIBLE);
                courseMsgDividerLine.setVisibility(View.VISIBLE);
                if (item.getAvtarUrl() != null) {
                    Glide.with(getContext()).load(item.getAvtarUrl()).circleCrop().placeholder(R.mipmap.note_rank_default_avatar)
                            .error(R.mipmap.note_rank_default_avatar)
                            .override((int) (DensityUtils.dp2px(40) / 1.2f), (int) (DensityUtils.dp2px(40) / 1.2f)).into(avatar);
                }
                tvCourseMsgCourseName.setText(item.getTitle());
                // The creation time is shown as received here, while the source branch formats it
                // with TimeUtils.
                tv_time.setText(item.getCreateTime());
                tvCourseMsgCourseContent.setText(item.getContent());
                name.setVisibility(View.GONE);
                acritique.setVisibility(View.GONE);
                tv_nickName.setVisibility(View.GONE);
                expand_tv.setVisibility(View.GONE);
                ll_question.setVisibility(View.GONE);
                comment_content.setVisibility(View.GONE);
                tv_course_name.setVisibility(View.GONE);
                comment_expand_tv.setVisibility(View.GONE);
                rv_comment_pic.setVisibility(View.GONE);
                image_comment_pic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for BeanPicClickListener; opens the viewer on the bean's reply pictures at the
     * given position.
     */
    public Unit openBeanImages(MyMessageBean beanId, Integer position) {
        startImageViewer(beanId, position);
        return null;
    }

    /**
     * Entry point for PicListClickListener; opens the viewer on the given list, which must be an
     * ArrayList, at the given position.
     */
    public Unit openImageList(List picList, Integer that) {
        startImageListViewer(picList, that);
        return null;
    }

}
