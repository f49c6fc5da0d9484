/*
 * Binds one program row of an album: the title, a line of teacher names with the duration, a cover
 * loaded through Glide with a random placeholder, and a play-state icon. When the item's is_play
 * flag is set, the icon is animated and both texts turn to #00C0AD. Otherwise a stop icon is shown
 * and the texts are set to black and translucent black. Each branch sets the icon and both
 * colours, so a recycled row does not keep the state of the item it showed before.
 */
package com.lorvetec.ylyk.adapter.radiostation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.FMProgramListBean;
import com.lorvetec.ylyk.glide.RoundCornerTransform;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class FreeFMAlbumCourseAdapter extends BaseQuickAdapter<FMProgramListBean, BaseViewHolder> {

    public FreeFMAlbumCourseAdapter(@LayoutRes int layoutResId, @Nullable List<FMProgramListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FMProgramListBean item) {
        bindCourseView(helper, item);
    }


    protected void bindCourseView(BaseViewHolder helper, FMProgramListBean item) {
        helper.setText(R.id.tv_program_content, item.getTitle());
        // Each name is followed by a space, so two teachers give "A B " and the line later reads
        // "A B | 2'5"". With no teachers the line starts with "| ".
        String teacherNames = "";
        int size = item.getTeacher().size();
        for (int i = 0; i < size; i++) {
            teacherNames += item.getTeacher().get(i).getName() + " ";
        }
        // The duration is taken as whole seconds; a null or non-numeric value throws
        // NumberFormatException and stops the bind.
        int totalTimes = Integer.parseInt(item.getDuration());
        // Minutes and seconds are not zero-padded: 125 gives 125 / 60 = 2 and 125 % 60 = 5, so
        // "2'5"" followed by a newline.
        String totalTime = (totalTimes / 60) + "'" + totalTimes % 60 + "\"\n";
        helper.setText(R.id.tv_program_name_time, teacherNames + "| " + totalTime);
        int random = (int) (Math.random() * 9.0d);
        if (random >= YLApp.placeholderImages.length) {
            random = 8;
        }
        // This assumes the cover list has at least one entry, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        Glide.with(YLApp.getContext()).load(item.getCover().get(0).getUrl()).transform(new BitmapTransformation[]{new CenterCrop(), new RoundCornerTransform(YLApp.getContext(), 2)}).placeholder(YLApp.placeholderImages[random]).error(YLApp.placeholderImages[random]).diskCacheStrategy(DiskCacheStrategy.ALL).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView) helper.getView(R.id.iv_program_fm));
        if (item.isIs_play()) {
            // When useFrameAnimation() is true, the GIF's frames are decoded and replayed by an
            // AnimationDrawable; otherwise Glide shows the resource as a still bitmap.
            if (YLApp.useFrameAnimation()) {
                try {
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    // A new GifDrawable and new frame bitmaps are built on every bind of a playing
                    // row. If decoding throws IOException, the trace is printed and the icon view
                    // is not updated.
                    GifDrawable gifDrawable = new GifDrawable(getContext().getResources(), R.mipmap.fm_dialog_playing);
                    for (int i = 0; i < gifDrawable.getNumberOfFrames(); i++) {
                        Bitmap bitmap = gifDrawable.seekToFrameAndGet(i);
                        //每一帧动画停留的时间
                        animationDrawable.addFrame(new BitmapDrawable(bitmap), 50);
                    }
                    //设置是否循环播放
                    animationDrawable.setOneShot(false);
                    ((ImageView) helper.getView(R.id.iv_dialog_program_play)).setImageDrawable(animationDrawable);
                    // The AnimationDrawable shows nothing moving until start() is called.
                    animationDrawable.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // asBitmap() decodes a single frame, so this branch shows a still image; the disk
                // cache is skipped for this local resource.
                Glide.with(YLApp.getContext()).asBitmap().load(Integer.valueOf(R.mipmap.fm_dialog_playing)).placeholder(R.mipmap.fm_dialog_playing).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.iv_dialog_program_play));
            }
            helper.setTextColor(R.id.tv_program_content, Color.parseColor("#00C0AD"));
            helper.setTextColor(R.id.tv_program_name_time, Color.parseColor("#00C0AD"));
        } else {
            Glide.with(YLApp.getContext()).load(Integer.valueOf(R.mipmap.dialog_fm_stop)).placeholder(R.mipmap.dialog_fm_stop).error(R.mipmap.dialog_fm_stop).diskCacheStrategy(DiskCacheStrategy.ALL).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into((ImageView) helper.getView(R.id.iv_dialog_program_play));
            helper.setTextColor(R.id.tv_program_content, Color.parseColor("#000000"));
            // #99000000 is black with alpha 0x99, about 60% opacity, so the second line reads
            // lighter than the title.
            helper.setTextColor(R.id.tv_program_name_time, Color.parseColor("#99000000"));
        }
    }

}
