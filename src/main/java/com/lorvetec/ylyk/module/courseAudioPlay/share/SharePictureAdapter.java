/*
 * Builds the share-picture cards shown in a RecyclerView. convert fills a card's body from the
 * course data given through setCourseData, from the cached user name and avatar, and from cached
 * album and question strings. onBindViewHolder, after the base adapter's binding, sizes the card
 * for tablet or phone, sets its side margins by position, dims it when not selected and loads its
 * picture. convert does nothing until setCourseData has supplied data, so cards bound earlier stay
 * unfilled until bound again. Both binding paths catch any exception and report it instead of
 * letting it propagate.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.CourseShareBean;
import com.lorvetec.ylyk.beans.CourseShareDataBean;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.TypefaceCache;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;

import java.util.List;

public class SharePictureAdapter extends BaseQuickAdapter<CourseShareDataBean, BaseViewHolder> {
    /**
     * Null until setCourseData is called; convert skips every card while it is null.
     */
    private CourseShareBean.DataBean      courseData;
    /**
     * The same list passed to the base adapter, read here by position to size and style each card.
     */
    private List<CourseShareDataBean>     pictures;
    private Context                       context;

    public SharePictureAdapter(Context context, int layoutResId, List<CourseShareDataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.pictures = data;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions) {
        try {
            // The base binding runs first; the code below then replaces the item view's layout
            // parameters and alpha.
            super.onBindViewHolder(holder, positions);
            // The size check keeps a position past the end of the list from throwing on get.
            if (pictures != null && pictures.size() > positions) {
                final CourseShareDataBean item = pictures.get(positions);
                ViewGroup.MarginLayoutParams layoutParams;
                RequestOptions options;
                // Tablet cards are 506 dp wide, or 306 dp in landscape; phone cards are 300 dp, or
                // 326 dp when DeviceUtils.isXiaomiDevice returns true. The height -1 is the
                // match-parent value. In both cases an unselected card is drawn at 70% opacity.
                if (PlayerState.isTablet) {
                     options = new RequestOptions().
                            placeholder(R.mipmap.share_invite_icon_def).
                            error(R.mipmap.share_invite_icon_def).
                            transform(new RoundedCorners(8)).
                            diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    int width = DensityUtils.dp2px(506);
                    if (DeviceUtils.isLandscape(getContext())) {
                        width = DensityUtils.dp2px(306);
                    }
                    layoutParams = new RecyclerView.LayoutParams(width, -1);
                    if (item.isSelected()) {
                        holder.itemView.setAlpha(1.0f);
                    } else {
                        holder.itemView.setAlpha(0.7f);
                    }
                } else {
                    options = new RequestOptions().
                            placeholder(R.mipmap.share_invite_icon_def).
                            error(R.mipmap.share_invite_icon_def).circleCrop().transform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(8))).
                            diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    int width = DensityUtils.dp2px(300);
                    if (DeviceUtils.isXiaomiDevice()) {
                        width = DensityUtils.dp2px(326);
                    }
                    layoutParams = new RecyclerView.LayoutParams(width, -1);
                    if (item.isSelected()) {
                        holder.itemView.setAlpha(1.0f);
                    } else {
                        holder.itemView.setAlpha(0.7f);
                    }
                }
                // With three pictures, position 0 gets left 30 dp and right 10 dp, position 1 gets
                // 10 and 10, and position 2 gets 10 and 30. With two pictures, position 1 takes
                // the 30 dp right margin instead. A single picture on a tablet gets a 65 dp left
                // margin. Positions from 3 on keep the zero margins of the new layout params.
                switch (positions) {
                    case 0:
                        if (pictures.size() == 1 && PlayerState
                                        .isTablet) {
                            layoutParams.rightMargin = DensityUtils.dp2px(10);
                            layoutParams.leftMargin = DensityUtils.dp2px(65);
                        } else {
                            layoutParams.rightMargin = DensityUtils.dp2px(10);
                            layoutParams.leftMargin = DensityUtils.dp2px(30);
                        }
                        break;
                    case 1:
                        if (pictures.size() < 3) {
                            layoutParams.rightMargin = DensityUtils.dp2px(30);
                            layoutParams.leftMargin = DensityUtils.dp2px(10);
                        } else {
                            layoutParams.rightMargin = DensityUtils.dp2px(10);
                            layoutParams.leftMargin = DensityUtils.dp2px(10);
                        }
                        break;
                    case 2:
                        layoutParams.rightMargin = DensityUtils.dp2px(30);
                        layoutParams.leftMargin = DensityUtils.dp2px(10);
                        break;
                    default:
                        break;
                }
                holder.itemView.setLayoutParams(layoutParams);
                AppCompatImageView imageView = holder.itemView
                        .findViewById(R.id.course_data_bean_course_share_picture_1);
                // Glide shows the placeholder while loading and again if the load fails.
                com.bumptech.glide.Glide.with(context).load(item.getCourseSharePicture()).apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseShareDataBean item) {
        try {
            // Without course data there is nothing to show, so the card is left as inflated.
            if (courseData == null) {
                return;
            }
            if (item instanceof CourseShareDataBean) {
                AppCompatTextView nickNameTv = helper.itemView.findViewById(R.id.tv_nick_name);
                AppCompatTextView daysTv = helper.itemView.findViewById(R.id.share_pic_course_dayCounts_id);
                AppCompatTextView studyCountTv = helper.itemView.findViewById(R.id.share_pic_course_course_learn_counts_id);
                AppCompatTextView courseEntitleTv = helper.itemView.findViewById(R.id.tv_title);
                AppCompatTextView courseChtitleTv = helper.itemView.findViewById(R.id.course_data_bean_course_chinese_title_id2);
                TextView albumsTv = helper.itemView.findViewById(R.id.share_pic_course_albums_id);
                View line = helper.itemView.findViewById(R.id.share_pic_course_line);
                TextView questionOneTv = helper.itemView.findViewById(R.id.share_pic_course_question_one);
                TextView questionTwoTv = helper.itemView.findViewById(R.id.share_pic_course_question_two);
                LinearLayout qusLayoutOne = helper.itemView.findViewById(R.id.share_pic_course_qus_layout);
                LinearLayout qusLayoutTwo = helper.itemView.findViewById(R.id.share_pic_course_qus_layout_two);
                AppCompatImageView userHeadIcon = helper.itemView.findViewById(R.id.user_data_bean_avatarUrl_id);
                AppCompatImageView qrCodeIcon = helper.itemView.findViewById(R.id.course_data_bean_qr_code_id);
                // Name and avatar come from the cached user values, with empty strings as
                // defaults.
                String nickName = (String) CacheStore.getUserValue("nickName", "");
                String avatarUrl = (String) CacheStore.getUserValue("avatarUrl", "");
                nickNameTv.setText(nickName);
                // The avatar is cropped to a circle at 1/1.2 of 45 dp per side. For example, if
                // dp2px(45) gives 135, each side is 112 pixels after the int cast.
                com.bumptech.glide.Glide.with(context).load(avatarUrl).error(R.mipmap.default_avatar).placeholder
                        (R.mipmap.default_avatar).circleCrop().override(((int) (DensityUtils.dp2px(45) / 1.2f)),
                                (int) (DensityUtils.dp2px(45) / 1.2f)).into(userHeadIcon);
                daysTv.setText(String.valueOf(courseData.getAccLearnDayCount()));
                studyCountTv.setText(context.getString(R.string.share_picture_study_count,
                        courseData.getLearnWithCount()));
                courseEntitleTv.setTypeface(TypefaceCache.loadTypeface("font/share_title.ttf", context));
                // With an English title, the card shows it as the main title and the Chinese title
                // below. Otherwise the Chinese title goes in the main title view and the second
                // title view is not set.
                if (!TextUtils.isEmpty(courseData.getCourseEnglishTitle())) {
                    courseEntitleTv.setText(courseData.getCourseEnglishTitle());
                    courseChtitleTv.setText(courseData.getCourseChineseTitle());
                } else {
                    courseEntitleTv.setText(courseData.getCourseChineseTitle());
                }

                String albumName = CacheStore.getString("key_share_course_Layout_album_name");
                String question_one = CacheStore.getString("key_share_course_Layout_question_one");
                String question_two = CacheStore.getString("key_share_course_layout_question_two");
                // The divider and first question row appear only for a non-empty first question.
                // The second question is shown only when the first is present as well.
                if (!TextUtils.isEmpty(question_one)) {
                    line.setVisibility(View.VISIBLE);
                    qusLayoutOne.setVisibility(View.VISIBLE);
                    questionOneTv.setText(question_one);
                    if (!TextUtils.isEmpty(question_two)) {
                        qusLayoutTwo.setVisibility(View.VISIBLE);
                        questionTwoTv.setText(question_two);
                    }
                }

                // The caption wraps the cached album name in a fixed Chinese phrase and title
                // marks. It is set only when a name is cached.
                if(!TextUtils.isEmpty(albumName)){
                    albumsTv.setText("摘自专辑《" + albumName + "》");
                }

                // Without a share activity URL, Glide loads the QR image from getShareQrContent at
                // 1/1.2 of 60 dp per side. Otherwise the URL is encoded locally into a 600 by 600
                // pixel QR bitmap, which is used only if encoding returned one.
                if (TextUtils.isEmpty(courseData.getShareActivityErUrl())){
                    com.bumptech.glide.Glide.with(context).asBitmap().override(((int) (DensityUtils.dp2px(60) / 1.2f)),
                            (int) (DensityUtils.dp2px(60) / 1.2f))
                            .load(courseData.getShareQrContent())
                            .into(qrCodeIcon);
                }else {
                    Bitmap bitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(courseData.getShareActivityErUrl(), 600 , 600, null);
                    if(bitmap != null){
                        qrCodeIcon.setImageBitmap(bitmap);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Must be set before the cards bind, or the cards bound again afterwards, for convert to fill
     * them.
     */
    public void setCourseData(CourseShareBean.DataBean courseData) {
        this.courseData = courseData;
    }
}
