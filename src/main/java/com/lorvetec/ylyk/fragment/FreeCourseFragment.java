/*
 * Shows one free course's cover, name, teacher name, teacher avatar and intro, all taken from a
 * serialized course bean passed in the fragment arguments. newInstance writes the bean and
 * position into a Bundle, initView binds the views and reads them back, and initData fills the
 * views from the bean, so initView must run before initData. Images are loaded with Glide, and
 * clicks on the course_info row arrive in onViewClicked.
 */
package com.lorvetec.ylyk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.FreeAlbumListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeCourseFragment extends YLBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.imv_album)
    ImageView imv_album;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_info_title)
    TextView tv_info_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.imv_head)
    CircleImageView imv_head;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.course_info)
    LinearLayout course_info;

    private int position;

    private FreeAlbumListBean.InfoBean infoBean;

    public static FreeCourseFragment newInstance(int position, boolean showTourismHint,
                                                 FreeAlbumListBean.InfoBean fcbBean) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("desc", showTourismHint);
        args.putSerializable("infoBean", fcbBean);
        FreeCourseFragment fragment = new FreeCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

        String headUrl = "";
        try {
            // Any failure while getting the first teacher's avatar, such as an empty teacher list,
            // is caught and printed, and the avatar view is left as it was.
            headUrl = infoBean.getTecahers().get(0).getAvatar_url();
            Glide.with(this).load(headUrl).into(imv_head);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The plain cover is the default; the loop has no break, so the last ext cover of type
        // "1_1" wins: types "1_1" (A), "16_9" (B), "1_1" (C) give C.
        String coursePicUrl = infoBean.getCover_url();
        if (null != infoBean.getExt_cover_url()) {
            for (int i = 0; i < infoBean.getExt_cover_url().size(); i++) {
                FreeAlbumListBean.InfoBean.ExtCoverUrlBean extCoverUrlBean
                        = infoBean.getExt_cover_url().get(i);
                if (extCoverUrlBean.getType().equals("1_1")) {
                    coursePicUrl = extCoverUrlBean.getUrl();
                }
            }
        }

        String teacherName = infoBean.getTeacher_name();
        String course_name = infoBean.getName();
        String describeText = infoBean.getIntro();

        // Glide caches both the source and the transformed image on disk and shows the hold11_1
        // placeholder while loading.
        Glide.with(this).load(coursePicUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.hold11_1).into(imv_album);
        tv_teacher_name.setText(teacherName);
        tv_course_name.setText(course_name);
        tv_info.setText(describeText);
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        // Reads back the Bundle written by newInstance; the bean is deserialized from the same
        // "infoBean" key.
        position = bundle.getInt("position");
        infoBean = (FreeAlbumListBean.InfoBean) bundle.getSerializable("infoBean");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_free_course, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in initView; a repeated unbind throws.
        unbinder.unbind();
    }


    @OnClick(R.id.course_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_info:
                break;
        }
    }

}
